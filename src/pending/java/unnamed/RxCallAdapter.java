/*
 * Retrofit call adapter that turns a call into a reactive type. It wraps the call in an
 * observable, can map the stream of responses, can move subscription onto a scheduler, and finally
 * converts the result to the type picked by the flags. The flags are checked in a fixed order, so
 * the first true one decides.
 */
package unnamed;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class RxCallAdapter implements CallAdapter {
    public final Type responseType;
    public final Scheduler scheduler;
    public final boolean isAsync;
    public final boolean isResult;
    public final boolean isBody;
    public final boolean isFlowable;
    public final boolean isSingle;
    public final boolean isMaybe;
    public final boolean isCompletable;

    public RxCallAdapter(Type responseType, Scheduler scheduler, boolean isAsync, boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle, boolean isMaybe, boolean isCompletable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override // retrofit2.CallAdapter
    public final Object adapt(Call call) {
        Observable observable;
        // isAsync selects byte 0 for CallObservable and byte 1 otherwise; one class serves both
        // cases.
        if (this.isAsync) {
            observable = new CallObservable(call, (byte) 0);
        } else {
            observable = new CallObservable(call, (byte) 1);
        }
        // isResult takes precedence over isBody, and when neither is set the stream of responses
        // is kept as it is.
        if (this.isResult) {
            observable = new ResponseObservable(observable, (byte) 1);
        } else if (this.isBody) {
            observable = new ResponseObservable(observable, (byte) 0);
        }
        Scheduler scheduler = this.scheduler;
        // With a null scheduler, subscription stays on the thread that subscribes.
        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler);
        }
        // Checked in the order Flowable, Single, Maybe, Completable; if isSingle and isMaybe are
        // both true, the result is singleOrError. MISSING adds no backpressure handling.
        if (this.isFlowable) {
            return observable.toFlowable(BackpressureStrategy.MISSING);
        }
        if (this.isSingle) {
            return observable.singleOrError();
        }
        if (this.isMaybe) {
            return observable.singleElement();
        }
        if (this.isCompletable) {
            return observable.ignoreElements();
        }
        // With no type flag set, the observable itself is returned after passing through the
        // RxJavaPlugins assembly hook.
        return RxJavaPlugins.onAssembly(observable);
    }

    @Override // retrofit2.CallAdapter
    public final Type responseType() {
        return this.responseType;
    }
}
