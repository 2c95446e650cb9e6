package unnamed;

import com.syrino.android.presenters.utils.SubscriptionHandler;

import io.reactivex.disposables.Disposable;

/**
 * Runs a command that was sent without a handler, or whose handler is gone. It has no view, so its
 * results are always delivered; and no lifecycle, so it keeps no subscription: such a request runs
 * until it ends or its command is cancelled.
 */
public final class CommandFallbackHandler implements SubscriptionHandler
{
    @Override
    public void addSubscription(Disposable disposable)
    {
    }

    @Override
    public boolean isViewAvailable()
    {
        return true;
    }
}
