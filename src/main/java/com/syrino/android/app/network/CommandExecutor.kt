package com.syrino.android.app.network

import com.google.gson.JsonParseException
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.graphql.beginMaintenanceFlow
import com.syrino.android.app.graphql.beginSessionExpiryFlow
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.managers.Config
import com.syrino.android.data.constants.ErrorCode
import com.syrino.android.data.constants.ServerErrorPolicy
import com.syrino.android.presenters.utils.JsonConverter
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import unnamed.MaintenanceModeInterceptor
import java.io.IOException

/** Runs the app's REST requests against the backend at Config.getServerUrl(). */
object CommandExecutor {

    /** Debug switch: while on, debug builds see every response as a 503 (MaintenanceModeInterceptor). */
    @Volatile
    var isMaintenanceModeEnabled: Boolean = false

    /** The HTTP client of every backend call, GraphQL included; it sends no token of its own. */
    @JvmStatic
    val baseHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(MaintenanceModeInterceptor()).build()
    }

    /** The REST client: [baseHttpClient] sending the session's token (AppSession.getRequestToken). */
    @JvmStatic
    val httpClient: OkHttpClient by lazy {
        baseHttpClient.newBuilder()
            .addInterceptor { chain ->
                val token = AppSession.getRequestToken()
                val request = chain.request().newBuilder()
                if (token != null) request.header("Authorization", "Bearer $token")
                chain.proceed(request.build())
            }
            .build()
    }

    private var serviceUrl: String? = null
    private var service: CommandService? = null

    /** The REST service at the current server URL; built again when the setting changes. */
    @JvmStatic
    val commandService: CommandService
        @Synchronized get() {
            val url = Config.getServerUrl()
            if (service == null || url != serviceUrl) {
                service = Retrofit.Builder()
                    .baseUrl(url)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(JsonConverter.gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(CommandService::class.java)
                serviceUrl = url
            }
            return service!!
        }

    /**
     * Runs the command's source off the main thread and calls back on the main thread exactly once:
     * [onSuccess] with the first item, or [onError] with a CommandError. An HTTP status that the
     * command retries on runs its retry source instead. Nothing is called back once the handler's
     * view is gone or the command is cancelled.
     */
    @JvmStatic
    fun <T> asyncExecute(
        handler: SubscriptionHandler,
        command: Command<T>,
        onSuccess: MNConsumer<T>,
        onError: MNConsumer<CommandError>,
    ): Disposable = execute(handler, command, command.source, onSuccess, onError)

    private fun <T> execute(
        handler: SubscriptionHandler,
        command: Command<T>,
        source: Observable<T>,
        onSuccess: MNConsumer<T>,
        onError: MNConsumer<CommandError>,
    ): Disposable {
        val disposable = source.firstOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value -> deliver(handler, command) { onSuccess.accept(value) } },
                { throwable ->
                    val status = (throwable as? HttpException)?.code()
                    val retrySource = command.retrySource
                    if (status != null && retrySource != null && command.shouldRetry(status)) {
                        command.markRetry()
                        command.disposable = execute(handler, command, retrySource, onSuccess, onError)
                    } else {
                        val error = toCommandError(throwable, command.errorPolicy)
                        deliver(handler, command) { onError.accept(error) }
                    }
                },
            )
        handler.addSubscription(disposable)
        return disposable
    }

    private fun deliver(handler: SubscriptionHandler, command: Command<*>, callback: () -> Unit) {
        if (handler.isViewAvailable()) {
            callback()
        } else {
            Timber.d("Dropping a result: its view is gone")
            command.active = false
        }
    }

    /** The CommandError for a failed request; 401 and 503 also start their recovery flows. */
    @JvmStatic
    fun toCommandError(throwable: Throwable, policy: ServerErrorPolicy): CommandError = when (throwable) {
        is HttpException -> {
            val status = throwable.code()
            val response = throwable.response()
            val routes = policy == ServerErrorPolicy.DEFAULT
            if (status == 401 && routes) AppUtil.runOnUiThread(::beginSessionExpiryFlow)
            if (status == 503 && routes) AppUtil.runOnUiThread(::beginMaintenanceFlow)
            val code = if (status == 401) ErrorCode.AUTHENTICATION_FAIL else ErrorCode.RETROFIT_ERROR
            if (response != null) CommandError.fromResponse(code, response)
            else CommandError(status, code, CommandError.retrofitError().message)
        }
        is IOException -> CommandError.networkError()
        is JsonParseException, is NoSuchElementException -> CommandError.badResponse()
        else -> {
            Timber.e(throwable, "Request failed")
            CommandError.genericError()
        }
    }
}
