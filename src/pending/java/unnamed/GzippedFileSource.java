/*
 * Supplies one named file to a Crashlytics report as a gzip-compressed payload. getStream opens
 * the file only when it exists and is a regular file. toFilePayload reads that stream in 8192-byte
 * chunks through a GZIPOutputStream into memory, then wraps the bytes with filename. A missing
 * file or any IOException gives null instead of a payload. reportName is only returned by
 * getReportName.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public final class GzippedFileSource implements SessionFileSource {
    public final String filename;
    public final String reportName;
    public final File file;

    public GzippedFileSource(String filename, String reportName, File file) {
        this.filename = filename;
        this.reportName = reportName;
        this.file = file;
    }

    @Override
    public final String getReportName() {
        return this.reportName;
    }

    // Gzips the file's contents into a payload; null when the file is missing or unreadable
    @Override
    public final CrashlyticsReport.FilesPayload.File toFilePayload() {
        // Stays null unless compression and all closes succeed; the check at the end turns null
        // into a null payload.
        byte[] contents = null;
        try {
            byte[] buffer = new byte[8192];
            // Each nested catch below closes one stream and attaches any close failure as a
            // suppressed exception before rethrowing, innermost stream first.
            InputStream stream = getStream();
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                    try {
                        if (stream != null) {
                            while (true) {
                                int read = stream.read(buffer);
                                // read returns -1 at end of stream, and 0 also ends the loop; for
                                // example, a 20000-byte file reads 8192, 8192 and 3616 bytes, then
                                // -1.
                                if (read <= 0) {
                                    break;
                                }
                                gZIPOutputStream.write(buffer, 0, read);
                            }
                        } else {
                            // No stream means the file is absent or not a regular file; the empty
                            // gzip streams are closed and null is returned.
                            gZIPOutputStream.close();
                            byteArrayOutputStream.close();
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException unused) {
                                }
                            }
                            return null;
                        }
                        // finish() writes the gzip trailer. Reading the output buffer before this would
                        // give truncated, undecodable output.
                        gZIPOutputStream.finish();
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        gZIPOutputStream.close();
                        byteArrayOutputStream.close();
                        if (stream != null) {
                            stream.close();
                        }
                        // contents is set only after every stream is closed, so an IOException
                        // while closing also leaves it null.
                        contents = byteArray;
                    } catch (Throwable th) {
                        try {
                            gZIPOutputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                } catch (Throwable th3) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                    throw th3;
                }
            } catch (Throwable th5) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable th6) {
                        th5.addSuppressed(th6);
                    }
                }
                throw th5;
            }
        } catch (IOException unused2) {
        }
        if (contents != null) {
            return CrashlyticsReport.FilesPayload.File.builder().setContents(contents).setFilename(this.filename).build();
        }
        return null;
    }

    @Override
    public final InputStream getStream() {
        File file = this.file;
        // Together the checks exclude directories, and a file that disappears after them is caught
        // as FileNotFoundException.
        if (file.exists() && file.isFile()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException unused) {
                return null;
            }
        }
        return null;
    }
}
