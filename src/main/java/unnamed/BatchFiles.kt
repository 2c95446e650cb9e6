/*
 * Holds a data file and an optional metadata file, with value equality on both; a null metaFile
 * adds 0 to the hash, which is then file.hashCode() times 31.
 */
package unnamed

import java.io.File

public class BatchFiles(
    public val file: File,
    public val metaFile: File?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatchFiles) return false
        return file == other.file && metaFile == other.metaFile
    }

    override fun hashCode(): Int = file.hashCode() * 31 + (metaFile?.hashCode() ?: 0)

    override fun toString(): String = "Batch(file=$file, metaFile=$metaFile)"
}
