/*
 * Runs one GraphQL mutation on a freshly created client and routes the outcome to callbacks.
 * Success and partial success pass the data to onResult, while failure goes to errorHandler as a
 * CommandError. Nothing is delivered when the handler reports that its view is gone.
 */
package unnamed

import com.apollographql.apollo.api.Mutation
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.graphql.MightyGraphQLClientFactory
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.media.universal.UploadSessionApi
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.graphql.error.NetworkResult

import timber.log.Timber

class UploadMutationCoroutine(private val mutation: Mutation<*>, private val handler: SubscriptionHandler?, private val onResult: (Any?) -> Any?, private val errorHandler: MNConsumer<CommandError>) {
  suspend operator fun invoke() {
    val client = MightyGraphQLClientFactory.create()
    // The client is closed in finally, so it is released even when execute throws; that exception
    // then propagates and neither callback runs.
    val result = try {
      client.execute(mutation)
    } finally {
      client.close()
    }

    // A null handler skips this check, so the result is delivered whenever no handler was given.
    if (handler != null && !handler.isViewAvailable()) {
      return
    } else if (result is NetworkResult.Success) {
      onResult.invoke(result.data)
    } else if (result is NetworkResult.PartialSuccess) {
      Timber.w("Universal upload mutation partial success: " + result.errors)
      onResult.invoke(result.data)
    } else if (result is NetworkResult.Failure) {
      errorHandler.accept(UploadSessionApi.toCommandError(result.error))
    } else {
      throw NoWhenBranchMatchedException()
    }
  }
}
