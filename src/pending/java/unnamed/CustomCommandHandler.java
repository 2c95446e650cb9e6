/*
 * One class serves several callback interfaces, and most of them read the single string value. As
 * a splitter strategy it returns a SeparatorIterator over the input. As an emoji callback it
 * excludes spans equal to value. As a signature factory it uses value as the provider name. As an
 * HTTP initializer it sets value as the User-Agent. As a future callback it logs failures naming
 * value as a custom command.
 */
package unnamed;

import android.text.TextUtils;

import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.media3.common.util.Log;
import androidx.media3.session.SessionResult;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.common.base.Splitter;
import com.google.common.util.concurrent.FutureCallback;

import java.security.Signature;
import java.util.Iterator;

public final class CustomCommandHandler implements HttpRequestInitializer, SignatureFactory, FutureCallback, SplitStrategy, EmojiMatchCallback {
    public final byte mode;
    /**
     * Stays null after the mode-only constructor until something assigns it.
     */
    public String value;

    public CustomCommandHandler(String value, byte mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public Iterator iterator(Splitter splitter, CharSequence charSequence) {
        // The iterator receives this handler, the splitter and the text to split.
        return new SeparatorIterator(this, splitter, charSequence, (byte) 1);
    }

    // Marks the emoji as excluded when it matches the value and stops processing
    @Override
    public boolean processEmoji(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer typefaceEmojiRasterizer) {
        // Compares the matched span from start up to end with value. A null value matches only a null
        // span.
        if (TextUtils.equals(charSequence.subSequence(start, end), this.value)) {
            typefaceEmojiRasterizer.setExclusion(true);
            return false;
        }
        return true;
    }

    // The value, when set, names the security provider
    @Override
    public Signature createSignature(String algorithm) {
        try {
            switch (this.mode) {
                case 6:
                    String provider = this.value;
                    // A null value falls back to the default provider lookup instead of naming
                    // one.
                    return provider != null ? Signature.getInstance(algorithm, provider) : Signature.getInstance(algorithm);
            }
            String provider = this.value;
            return provider != null ? Signature.getInstance(algorithm, provider) : Signature.getInstance(algorithm);
        } catch (Throwable throwable) {
            // A missing algorithm or provider raises a checked exception, which leaves through
            // sneakyThrow although createSignature declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override // com.google.api.client.http.HttpRequestInitializer
    public void initialize(HttpRequest httpRequest) {
        // value is passed as-is as the request's User-Agent header.
        httpRequest.getHeaders().setUserAgent(this.value);
    }

    @Override // com.google.common.util.concurrent.FutureCallback
    public void onFailure(Throwable th) {
        // th.getMessage() may be null; string concatenation then prints it as null.
        Log.w("MediaNtfMng", "custom command " + this.value + " produced an error: " + th.getMessage(), th);
    }

    @Override // com.google.common.util.concurrent.FutureCallback
    public void onSuccess(Object obj) {
        SessionResult sessionResult = (SessionResult) obj;
    }

    /**
     * Leaves value null, so the methods that read it see null until it is assigned.
     */
    public CustomCommandHandler(byte mode) {
        this.mode = mode;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
