/*
 * Supplies the captured text field state's current text each time it is invoked. Kinds 0 to 3
 * convert the text to a String. Kind 4, higher kinds and negative kinds return the text object as
 * it is.
 */
package unnamed;

import androidx.compose.foundation.text.input.TextFieldState;

import com.syrino.android.features.networkdiscovery.screens.compose.NetworkDiscoveryScreenKt;

import kotlin.jvm.functions.Function0;

/**
 * Reads the text of the captured {@code TextFieldState}, as a string or as
 * is, depending on {@code kind}.
 */
public final class TextFieldStateReader implements Function0
{
    public final byte kind;
    public final TextFieldState state;

    public TextFieldStateReader(TextFieldState state, byte kind)
    {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke()
    {
        // Negative bytes also reach the default branch, so any kind outside 0 to 3 yields the raw
        // text rather than a String.
        switch (this.kind)
        {
            case 0:
            {
                return this.state.getText().toString();
            }
            case 1:
            {
                return this.state.getText().toString();
            }
            case 2:
            {
                return this.state.getText().toString();
            }
            case 3:
            {
                float padding = NetworkDiscoveryScreenKt.getScreenPadding();
                return this.state.getText().toString();
            }
            case 4:
            {
                // Callers that built kind 4 or above must not cast the result to String.
                return (this.state.getText());
            }
            default:
            {
                return (this.state.getText());
            }
        }
    }
}
