/*
 * Wraps another media DataSource and decrypts its bytes with AES in CBC mode with PKCS7 padding,
 * using a key and IV fixed at construction. open builds and initializes a cipher, wraps the
 * upstream in a DataSourceInputStream and a CipherInputStream, and opens the upstream; read then
 * pulls decrypted bytes from that stream. The cipherStream field is the state these share: open
 * sets it, read requires it to be non-null, and close clears it and closes upstream only when it
 * was set. URI, response headers and transfer listeners go straight to upstream.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedDataSource implements DataSource {
    /**
     * Set by open and cleared by close; null means no open session, and read asserts against that.
     */
    public CipherInputStream cipherStream;
    public final byte[] iv;
    public final byte[] key;
    public final DataSource upstream;

    /**
     * Key and IV are stored as passed; the cipher checks them only when open initializes it.
     */
    public EncryptedDataSource(DataSource dataSource, byte[] key, byte[] iv) {
        this.upstream = dataSource;
        this.key = key;
        this.iv = iv;
    }

    @Override // androidx.media3.datasource.DataSource
    public final void addTransferListener(TransferListener transferListener) {
        Assertions.checkNotNull(transferListener);
        this.upstream.addTransferListener(transferListener);
    }

    @Override // androidx.media3.datasource.DataSource
    public final void close() throws IOException {
        // Because cipherStream is nulled here, a second close call skips the upstream close.
        if (this.cipherStream != null) {
            this.cipherStream = null;
            this.upstream.close();
        }
    }

    @Override // androidx.media3.datasource.DataSource
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override // androidx.media3.datasource.DataSource
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override // androidx.media3.datasource.DataSource
    public final long open(DataSpec dataSpec) throws IOException {
        try {
            // A fresh cipher is created and initialized on every open, so no decryption state
            // carries over from an earlier session.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
            try {
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
                // DataSourceInputStream would otherwise open upstream on the first read; the
                // explicit open below does it now, so upstream errors surface from this method.
                DataSourceInputStream inputStream = new DataSourceInputStream(this.upstream, dataSpec);
                this.cipherStream = new CipherInputStream(inputStream, cipher);
                inputStream.open();
                // The length is unknown, since padding makes the decrypted size differ from the
                // upstream size.
                return C.LENGTH_UNSET;
            } catch (InvalidAlgorithmParameterException | InvalidKeyException e) {
                ErrorLogger.report(e);
                // A rejected key or IV is reported, then thrown as an IOException. cipherStream
                // stays null, so close will not touch upstream.
                throw new IOException(e);
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // A device without support for this algorithm or padding is handled the same way:
            // reported, then rethrown as IOException.
            ErrorLogger.report(e);
            throw new IOException(e);
        }
    }

    @Override // androidx.media3.common.DataReader
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // Fails at once when read is called before open or after close.
        Assertions.checkNotNull(this.cipherStream);
        int read = this.cipherStream.read(buffer, offset, length);
        // Any negative count from the stream is reported as end of input.
        if (read < 0) {
            return C.RESULT_END_OF_INPUT;
        }
        return read;
    }
}
