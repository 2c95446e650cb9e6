/*
 * Writes single bytes, 16-bit and 32-bit integers and byte arrays to a wrapped stream, with the
 * integer byte order chosen per instance. All writes go through one DataOutputStream built on the
 * same stream passed to the FilterOutputStream parent. The integer writers split a value by shift
 * and mask and emit the bytes most- or least-significant first, and the unsigned variants check
 * the range before delegating. Any I/O failure leaves the write methods as an unchecked throwable
 * through sneakyThrow, so callers declare no throws clause.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianDataOutputStream extends FilterOutputStream {
    public final DataOutputStream dataOut;
    /**
     * Read on every integer write, so changing it switches the order for later writes; null makes
     * writeInt and writeShort write nothing.
     */
    public ByteOrder byteOrder;
    public EndianDataOutputStream(OutputStream stream, ByteOrder byteOrder) {
        super(stream);
        dataOut = new DataOutputStream(stream);
        this.byteOrder = byteOrder;
    }
    public void writeByte(int val) {
        try {
            dataOut.write(val);
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    public void writeInt(int val) {
        try {
            // Example: 0x11223344 goes out as 44 33 22 11 little-endian and as 11 22 33 44
            // big-endian.
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                // Write from LSB to MSB
                dataOut.write((val & 0xFF)); // LSB (Least Significant Byte)
                dataOut.write((val >>> 8) & 0xFF);
                dataOut.write((val >>> 16) & 0xFF);
                dataOut.write((val >>> 24) & 0xFF); // MSB (Most Significant Byte)
            } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
                // Write from MSB to LSB
                dataOut.write((val >>> 24) & 0xFF); // MSB
                dataOut.write((val >>> 16) & 0xFF);
                dataOut.write((val >>> 8) & 0xFF);
                dataOut.write(val & 0xFF); // LSB
            }
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    public void writeShort(short val) {
        try {
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                // Write from LSB to MSB
                dataOut.write(val & 0xFF); // LSB (Least Significant Byte)
                dataOut.write((val >>> 8) & 0xFF);
            } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
                dataOut.write((val >>> 8) & 0xFF);
                dataOut.write(val & 0xFF);
            }
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    // 32 bit
    public void writeUnsignedInt(long val) {
        // Negative values pass this check and are written as their low 32 bits, so -1 becomes FF
        // FF FF FF; values above the limit write nothing and are only reported.
        if (val <= 0xFFFFFFFFL) {
            writeInt((int) val);
        } else {
            DebugLogger.report("val is larger than the maximum value of a 32-bit unsigned integer");
        }
    }
    // 16 bit
    public void writeUnsignedShort(int val) {
        // 65535 is written as FF FF, while 65536 writes nothing; negative ints pass and keep their
        // low 16 bits.
        if (val <= 0xFFFF) {
            writeShort((short) val);
        } else {
            DebugLogger.report("val is larger than the maximum value of a 16-bit unsigned integer");
        }
    }
    @Override
    public void write(byte[] buffer) {
        try {
            dataOut.write(buffer);
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    @Override
    public void write(byte[] buffer, int off, int len) {
        try {
            dataOut.write(buffer, off, len);
        } catch(Throwable t) {
            throw sneakyThrow(t);
        }
    }
    // Rethrows any exception, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
