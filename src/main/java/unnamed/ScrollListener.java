package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.syrino.android.app.callbacks.OnScrollChangedEvent;
import com.syrino.android.app.callbacks.OnScrollChangedEventObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits an event to the observer for each scroll change of the view, until disposed, when it
 * leaves the view's tree observer.
 */
public final class ScrollListener extends MainThreadDisposable implements ViewTreeObserver.OnScrollChangedListener
{
    public final OnScrollChangedEventObservable source;
    public final View view;
    public final Observer<? super OnScrollChangedEvent> observer;

    public ScrollListener(OnScrollChangedEventObservable source, View view, Observer<? super OnScrollChangedEvent> observer)
    {
        this.source = source;
        this.view = view;
        this.observer = observer;
    }

    @Override
    public void onScrollChanged()
    {
        if (!isDisposed()) observer.onNext(new OnScrollChangedEvent(view));
    }

    @Override
    protected void onDispose()
    {
        view.getViewTreeObserver().removeOnScrollChangedListener(this);
    }
}
