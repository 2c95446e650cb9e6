/*
 * Defers a modification-time comparison of file against other until get is called, then returns
 * the answer as a Boolean. Mode 0 asks whether file is newer; any other mode value asks whether it
 * is older. An IOException from the path check passes out of get.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FileAgeComparison implements IOSupplier {
    public final byte mode;
    public final File file;
    public final File other;

    public FileAgeComparison(File file, File other, byte mode) {
        this.mode = mode;
        this.file = file;
        this.other = other;
    }

    @Override
    public final Object get() throws IOException {
        switch (mode) {
            case 0: {
                BigInteger bigInteger = FileUtils.ONE_KB_BI;
                return PathUtils.isNewer(file.toPath(), other.toPath());
            }
            // This branch covers every mode value except 0, including negative ones.
            default: {
                BigInteger bigInteger = FileUtils.ONE_KB_BI;
                return PathUtils.isOlder(file.toPath(), other.toPath());
            }
        }
    }
}
