/*
 * Wraps a consumer so that a command is marked finished before its result is passed on.
 * acceptThrows clears the command's active flag and disposable, then forwards the value. A kind of
 * 0 forwards the value as is; any other kind first casts it to CommandError.
 */
package unnamed;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.Command;
import com.syrino.android.app.network.CommandError;

import java.io.Serializable;

public final class CommandConsumer implements MNConsumer, Serializable {
    public final byte kind;

    public final Command command;

    public final MNConsumer consumer;

    @Override
    public final void acceptThrows(Object value) {

        switch(kind) {
            case 0:
        this.command.active = false;
        this.command.disposable = null;
        this.consumer.accept(value);
        return;
            default:
        // For any non-zero kind, a value that is not a CommandError throws ClassCastException
        // before the command is touched.
        CommandError error = (CommandError) value;
        this.command.active = false;
        this.command.disposable = null;
        this.consumer.accept(error);
            }
    }

    public CommandConsumer(Command command, MNConsumer consumer, byte kind) {
        this.kind = kind;
        this.command = command;
        this.consumer = consumer;
    }

}
