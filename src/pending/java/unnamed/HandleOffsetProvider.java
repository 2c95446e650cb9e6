/*
 * Reports a text field selection handle position on demand. It asks the selection manager for the
 * start handle when the flag is true and for the end handle otherwise.
 */
package unnamed;

import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

public final class HandleOffsetProvider implements OffsetProvider {
    public final boolean isStartHandle;
    public final TextFieldSelectionManager selectionManager;

    public HandleOffsetProvider(TextFieldSelectionManager textFieldSelectionManager, boolean isStartHandle) {
        this.selectionManager = textFieldSelectionManager;
        this.isStartHandle = isStartHandle;
    }

    @Override // androidx.compose.foundation.text.selection.OffsetProvider
    public final long provide_F1C5BW0() {
        // Read anew on each call, so the value follows the manager's current selection instead of
        // a stored copy.
        return this.selectionManager.getHandlePosition_tuRUvjQ$foundation(this.isStartHandle);
    }
}
