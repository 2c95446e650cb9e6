/*
 * Adapts a MediaParser InputReader to the media3 DataReader interface by forwarding each read
 * unchanged. The inputReader field must be set before read is called; castNonNull does not check
 * it, so a null reader throws NullPointerException at the call.
 */
package unnamed;

import android.media.MediaParser;

import androidx.media3.common.DataReader;
import androidx.media3.common.util.Util;

import java.io.IOException;

public final class MediaParserDataReader implements DataReader {
    public MediaParser.InputReader inputReader;

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return Util.castNonNull(inputReader).read(buffer, offset, readLength);
    }
}
