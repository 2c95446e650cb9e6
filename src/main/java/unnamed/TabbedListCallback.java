/*
 * Adapts a result callback for a tabbed child list: by mode it forwards a loaded list or a command
 * error to the wrapped consumer, then clears the fragment's loading flag.
 */
package unnamed;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedChildListFragment;

import java.io.Serializable;
import java.util.List;

public final class TabbedListCallback implements MNConsumer, Serializable {
    public final byte mode;
    public final MNConsumer consumer;
    public final LegacyBaseTabbedChildListFragment fragment;

    public TabbedListCallback(MNConsumer consumer, LegacyBaseTabbedChildListFragment fragment, byte mode) {
        this.mode = mode;
        this.consumer = consumer;
        this.fragment = fragment;
    }

    @Override // com.syrino.android.app.callbacks.MNConsumer
    public final void acceptThrows(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                // getClass() throws on a null result before the consumer runs; the error branch
                // does the same.
                list.getClass();
                this.consumer.accept(list);
                // The flag is cleared only after the consumer returns, so if the consumer throws,
                // the fragment stays loading.
                this.fragment.isLoading = false;
                break;
            default:
                CommandError commandError = (CommandError) obj;
                commandError.getClass();
                this.consumer.accept(commandError);
                this.fragment.isLoading = false;
                break;
        }
    }
}
