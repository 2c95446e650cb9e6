/*
 * Every method except invoke(double) and test behaves the same whatever the mode, so one instance
 * serves as an identity function, a no-op consumer or canceller, a cache-key builder, a byte
 * stream factory, a registrar pass-through or a redirect-following retry rule. The static helpers
 * build a message by appending their arguments in a fixed order with no separators, then throw.
 * The only instance state is the mode byte, which is set once in the constructor.
 */
package unnamed;

import android.view.ScrollCaptureSession;

import androidx.compose.runtime.CancellationHandle;
import androidx.compose.ui.graphics.colorspace.ColorSpaceKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;

import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.RetryStrategy;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.JsonIOException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.apache.commons.io.function.IOBiConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.output.AbstractByteArrayOutputStream;

// Shared small implementations selected by mode, plus static throw helpers.
public final class MultiModeHelper implements AbstractByteArrayOutputStream.InputStreamConstructor, CacheKeyFactory, CancellationHandle, RetryStrategy, DoubleFunction, ComponentRegistrarProcessor, IOBiConsumer, IOFunction, IOPredicate, IOTriConsumer {
    /**
     * Fixed at construction and read only by invoke(double) and test; a value matching no listed
     * case gets that method's default branch.
     */
    public final byte mode;

    public MultiModeHelper(byte mode) {
        this.mode = mode;
    }

    /**
     * These helpers never return normally. The compiler still sees void, so callers need their own
     * return or throw after the call.
     */
    public static void throwIllegalArgumentBuilder(StringBuilder sb, Object obj) {
        sb.append(obj);
        String string = sb.toString();
        throw new IllegalArgumentException(string);
    }

    /**
     * Appends to whatever sb already holds and modifies the caller's builder. For example, sb "Bad
     * " with 1, "x", 2 gives the message "Bad 1x2".
     */
    public static void throwIllegalArgumentBuilderAll(StringBuilder sb, Object obj, Object obj2, Object obj3) {
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        String string = sb.toString();
        throw new IllegalArgumentException(string);
    }

    public static void throwIllegalArgumentFormatted(String str, int i, Object obj) {
        // The message order is str, then i, then obj. For example, ("index ", 3, "!") gives "index
        // 3!".
        String string = new StringBuilder(str).append(i).append(obj).toString();
        throw new IllegalArgumentException(string);
    }

    public static void throwIllegalArgumentValue(Object obj, String str) {
        String string = new StringBuilder(str).append(obj).toString();
        throw new IllegalArgumentException(string);
    }

    public static void throwIllegalArgumentWithValues(Object obj, int i, int i2, String str) {
        // The order differs from the parameter order: str, i, obj, then i2. For example, (" to ",
        // 0, 5, "Range ") gives "Range 0 to 5".
        String string = new StringBuilder(str).append(i).append(obj).append(i2).toString();
        throw new IllegalArgumentException(string);
    }

    public static void throwIllegalArgument(int i, String str) {
        String string = new StringBuilder(str).append(i).toString();
        throw new IllegalArgumentException(string);
    }

    /**
     * This is the only helper that declares a checked exception, so each caller must catch
     * IOException or declare it.
     */
    public static void throwIoException(int i, String str) throws IOException {
        String string = new StringBuilder(str).append(i).toString();
        throw new IOException(string);
    }

    public static void throwJsonIoException(Object obj, String str) {
        // obj.toString() is called first, so a null obj yields NullPointerException instead of
        // JsonIOException.
        throw new JsonIOException(new StringBuilder(str).append(obj.toString()).toString());
    }

    public static void throwNullPointer(String str) {
        throw new NullPointerException(str);
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static ScrollCaptureSession asScrollCaptureSession(Object obj) {
        // The cast is unchecked at compile time. A non-null obj of another type throws
        // ClassCastException, and null is returned as null.
        return (ScrollCaptureSession) obj;
    }

    public static void throwIndexOutOfBounds(int i, int i2, Object obj) {
        // There is no prefix string, so the message starts with i. For example, (7, 3, " out of ")
        // gives "7 out of 3".
        String string = new StringBuilder().append(i).append(obj).append(i2).toString();
        throw new IndexOutOfBoundsException(string);
    }

    /**
     * Both accept overloads ignore their arguments in every mode.
     */
    @Override
    public void accept(Object obj, Object obj2) {
    }

    @Override
    public void accept(Object obj, Object obj2, Object obj3) {
    }

    @Override
    public Object apply(Object obj) {
        // Returns its input unchanged in every mode.
        return obj;
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        // The cache key is the explicit DataSpec key when set, else the full URI string. Unkeyed
        // requests for the same URI therefore share one cache entry.
        String key = dataSpec.key;
        return key != null ? key : dataSpec.uri.toString();
    }

    @Override
    public void cancel() {
    }

    @Override
    public InputStream construct(byte[] buffer, int offset, int length) {
        // For example, (buf, 4, 10) reads buf[4] through buf[13].
        return new ByteArrayInputStream(buffer, offset, length);
    }

    @Override
    public double invoke(double d) {
        // Modes 15 and 16 use the same parameters. Modes 17/18 form an HLG OETF/EOTF pair, and 19
        // plus the default form the ST 2048 pair. Any mode not listed falls to the ST 2048 EOTF.
        switch (this.mode) {
            case 15:
                ColorSpaces colorSpaces = ColorSpaces.INSTANCE;
                // The abs variants apply the curve to the magnitude of d and restore its sign, so
                // negative inputs mirror positive ones.
                return ColorSpaceKt.absRcpResponse(d, 0.9478672985781991d, 0.05213270142180095d, 0.07739938080495357d, 0.04045d, 2.4d);
            case 16:
                ColorSpaces colorSpaces2 = ColorSpaces.INSTANCE;
                return ColorSpaceKt.absResponse(d, 0.9478672985781991d, 0.05213270142180095d, 0.07739938080495357d, 0.04045d, 2.4d);
            case 17:
                return ColorSpaces.INSTANCE.transferHlgOetf$ui_graphics(ColorSpaces.e, d);
            case 18:
                return ColorSpaces.INSTANCE.transferHlgEotf$ui_graphics(ColorSpaces.e, d);
            case 19:
                return ColorSpaces.INSTANCE.transferSt2048Oetf$ui_graphics(ColorSpaces.f, d);
            default:
                return ColorSpaces.INSTANCE.transferSt2048Eotf$ui_graphics(ColorSpaces.f, d);
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's own component list with no filtering or copying done here.
        return componentRegistrar.getComponents();
    }

    @Override
    public Object shouldRetry(Object obj, Object obj2) {
        // These casts assume the retry caller passes a BackendRequest and a BackendResponse. Any
        // other type throws ClassCastException.
        BackendRequest backendRequest = (BackendRequest) obj;
        BackendResponse backendResponse = (BackendResponse) obj2;
        URL url = backendResponse.redirectUrl;
        // A redirect produces a new request to the redirect URL that keeps the original body and
        // API key. A null return signals that no further request should be made.
        if (url != null) {
            Logging.d("CctTransportBackend", "Following redirect to: %s", url);
            return new BackendRequest(backendResponse.redirectUrl, backendRequest.requestBody, backendRequest.apiKey);
        }
        return null;
    }

    @Override
    public boolean test(Object obj) {
        // Only mode 26 rejects; every other mode accepts any input.
        switch (this.mode) {
            case 26:
                return false;
            default:
                return true;
        }
    }
}
