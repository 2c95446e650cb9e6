package unnamed;

import com.syrino.android.presenters.utils.SubscriptionHandler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Runs a command that was sent without a handler, or whose handler is gone: it has no view, so its
 * results are always delivered, and it keeps the subscriptions until they end.
 */
public final class CommandFallbackHandler implements SubscriptionHandler
{
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void addSubscription(Disposable disposable)
    {
        subscriptions.add(disposable);
    }

    @Override
    public boolean isViewAvailable()
    {
        return true;
    }
}
