/*
 * A no-argument action bound to one gallery item. Invoking it passes the stored item to the
 * one-argument callback and returns Unit.
 */
package unnamed;

import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GalleryItemAction implements Function0 {
    public final byte kind;
    public final Function1 callback;
    public final MultiImageGalleryItemModel item;

    public GalleryItemAction(Function1 callback, MultiImageGalleryItemModel item, byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Each of the four branches makes the same call, so kind changes nothing about what invoke
        // does; any value, including one outside 0 to 2, reaches the callback with the item.
        switch (kind) {
            case 0:
                callback.invoke(item);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(item);
                return Unit.INSTANCE;
            case 2:
                callback.invoke(item);
                return Unit.INSTANCE;
            default:
                callback.invoke(item);
                return Unit.INSTANCE;
        }
    }
}
