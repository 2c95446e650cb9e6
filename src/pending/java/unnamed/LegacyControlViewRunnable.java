/*
 * Runs one of two actions against a player control view: tag 0 calls the view's f(), and every
 * other tag hides the view. The view is fixed at construction and only acted on when run executes.
 */
package unnamed;

import androidx.media3.ui.LegacyPlayerControlView;

/**
 * Runs one of two actions on a {@link LegacyPlayerControlView}, selected by {@code tag}.
 */
@SuppressWarnings({"rawtypes", "KotlinInternalInJava"})
public final class LegacyControlViewRunnable implements Runnable{
    public final LegacyPlayerControlView view;
    public final byte tag;

    public LegacyControlViewRunnable(LegacyPlayerControlView view, byte tag) {
        this.tag = tag;
        this.view = view;
    }
    @SuppressWarnings("KotlinInternalInJava")
    @Override
    public void run() {
        switch (tag){
            case 0 -> {
                view.f();
            }
            default -> {
                view.hide();
            }
        }
    }
}
