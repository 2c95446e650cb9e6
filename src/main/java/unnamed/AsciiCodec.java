/*
 * Declares two-way conversion between objects and ASCII byte arrays.
 */
package unnamed;

public interface AsciiCodec {
    byte[] toAsciiString(Object value);

    Object parseAsciiString(byte[] data);
}
