/*
 * Keeps an in-memory index of cached content, mapping each key to a CachedContent with an integer
 * id and each id back to its key, and reports changes to a storage back end. The constructor picks
 * a primary storage and an optional secondary; commit initializes them, loads the maps and deletes
 * the secondary. getOrAddContent and removeContent change the maps and tell the primary storage,
 * and applyPendingRemovals writes changes before freeing ids of removed entries. readMetadata and
 * writeMetadata share one layout: a count, then key, length and bytes per entry.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.cache.DefaultContentMetadata;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CachedContentIndex {
    public final HashMap<String, CachedContent> keyToContent;
    /**
     * Id to key, sorted by id; a removed id that was already stored maps to null until
     * applyPendingRemovals, so it is not handed out again.
     */
    public final SparseArray<String> idToKey;
    public final SparseBooleanArray pendingRemovals;
    /**
     * Ids created since the last applyPendingRemovals; removing such content frees its id at once.
     */
    public final SparseBooleanArray newIds;
    public final ContentIndexStorage primaryIndex;
    public ContentIndexStorage secondaryIndex;

    public CachedContentIndex(DatabaseProvider databaseProvider, File file, byte[] secretKey, boolean encrypt, boolean preferFileIndex) {
        DatabaseContentIndexStorage databaseIndex;
        // At least one of databaseProvider or file is required; both null fails the state check.
        Assertions.checkState((databaseProvider == null && file == null) ? false : true);
        this.keyToContent = new HashMap<>();
        this.idToKey = new SparseArray<>();
        this.pendingRemovals = new SparseBooleanArray();
        this.newIds = new SparseBooleanArray();
        if (databaseProvider != null) {
            databaseIndex = new DatabaseContentIndexStorage(databaseProvider);
        } else {
            databaseIndex = null;
        }
        FileContentIndexStorage fileIndex = file != null ? new FileContentIndexStorage(new File(file, "cached_content_index.exi"), secretKey, encrypt) : null;
        // Database wins unless a file directory is given and preferFileIndex is true: a provider
        // and a file with preferFileIndex false give database primary and file secondary, while
        // only a file gives file primary and no secondary.
        if (databaseIndex != null && (fileIndex == null || !preferFileIndex)) {
            this.primaryIndex = databaseIndex;
            this.secondaryIndex = fileIndex;
        } else {
            this.primaryIndex = Util.castNonNull(fileIndex);
            this.secondaryIndex = databaseIndex;
        }
    }

    public static DefaultContentMetadata readMetadata(DataInputStream dataInputStream) throws IOException {
        int entryCount = dataInputStream.readInt();
        HashMap hashMap = new HashMap();
        for (int i = 0; i < entryCount; i++) {
            String key = dataInputStream.readUTF();
            int valueSize = dataInputStream.readInt();
            if (valueSize < 0) {
                UnsupportedTypeThrower.fail(ErrorMessages.appendValue(valueSize, "Invalid value size: "));
                return null;
            }
            // Values are read in chunks of at most 10 MiB so a bogus size can't allocate everything up front
            int min = Math.min(valueSize, 10485760);
            byte[] value = Util.EMPTY_BYTE_ARRAY;
            int position = 0;
            // For a value size of 25 MiB the chunks are 10, 10 and 5 MiB, the array growing to 10,
            // 20 and 25 MiB; a size of 0 skips the loop and keeps the empty array.
            while (position != valueSize) {
                int nextPosition = position + min;
                value = Arrays.copyOf(value, nextPosition);
                dataInputStream.readFully(value, position, min);
                min = Math.min(valueSize - nextPosition, 10485760);
                position = nextPosition;
            }
            hashMap.put(key, value);
        }
        return new DefaultContentMetadata(hashMap);
    }

    /**
     * Writes the layout readMetadata reads: entry count, then per entry a UTF key, the value
     * length and the raw bytes.
     */
    public static void writeMetadata(DefaultContentMetadata metadata, DataOutputStream output) throws IOException {
        Set<Map.Entry<String, byte[]>> entrySet = metadata.entrySet();
        output.writeInt(entrySet.size());
        for (Map.Entry<String, byte[]> entry : entrySet) {
            output.writeUTF((String) entry.getKey());
            byte[] value = (byte[]) entry.getValue();
            output.writeInt(value.length);
            output.write(value);
        }
    }

    public final CachedContent getContent(String key) {
        return (CachedContent) keyToContent.get(key);
    }

    public final CachedContent getOrAddContent(String key) {
        CachedContent cachedContent = (CachedContent) keyToContent.get(key);
        if (cachedContent == null) {
            int id;
            SparseArray<String> sparseArray = idToKey;
            // SparseArray keeps keys ascending, so the new id is one past the largest: ids {0, 1,
            // 5} give 6, and an empty array gives 0.
            int size = sparseArray.size();
            if (size == 0) {
                id = 0;
            } else {
                id = sparseArray.keyAt(size - 1) + 1;
            }
            // On overflow, fall back to the lowest id that is not in use
            if (id < 0) {
                // Scans for the first gap, so ids {0, 1, 3} give 2; ids mapped to null still count
                // as used.
                int i = 0;
                for (; i < size && i == sparseArray.keyAt(i); i++) {
                }
                id = i;
            }
            cachedContent = new CachedContent(id, key, DefaultContentMetadata.EMPTY);
            keyToContent.put(key, cachedContent);
            sparseArray.put(id, key);
            // Marked new so a removal before the next applyPendingRemovals frees the id at once.
            this.newIds.put(id, true);
            this.primaryIndex.onContentAdded(cachedContent);
        }
        return cachedContent;
    }

    public final void commit(long timestampMs) throws IOException {
        ContentIndexStorage primary = this.primaryIndex;
        primary.initialize(timestampMs);
        ContentIndexStorage secondary = this.secondaryIndex;
        if (secondary != null) {
            secondary.initialize(timestampMs);
        }
        ContentIndexStorage sourceIndex;
        SparseArray<String> sparseArray;
        HashMap<String, CachedContent> hashMap;
        // The primary is loaded when it has data or when no secondary with data exists; otherwise
        // the secondary's data is loaded and stored into the primary.
        if (primary.exists() || (secondary = this.secondaryIndex) == null || !secondary.exists()) {
            primary.load(this.keyToContent, this.idToKey);
        } else {
            // Only the secondary index has data: load from it and copy everything into the primary one
            sourceIndex = this.secondaryIndex;
            sparseArray = this.idToKey;
            hashMap = this.keyToContent;
            sourceIndex.load(hashMap, sparseArray);
            primary.storeAll(hashMap);
        }
        // Any secondary is deleted and forgotten after loading, so a later commit uses only the
        // primary.
        ContentIndexStorage leftoverIndex = this.secondaryIndex;
        if (leftoverIndex != null) {
            leftoverIndex.delete();
            this.secondaryIndex = null;
        }
    }

    public final void removeContent(String key) {
        CachedContent cachedContent = (CachedContent) keyToContent.get(key);
        // Content still holding spans or locked ranges, or an unknown key, is left untouched.
        if (cachedContent != null && cachedContent.spans.isEmpty() && cachedContent.lockedRanges.isEmpty()) {
            keyToContent.remove(key);
            int id = cachedContent.id;
            boolean isNew = this.newIds.get(id);
            this.primaryIndex.onContentRemoved(cachedContent, isNew);
            SparseArray<String> sparseArray = idToKey;
            if (isNew) {
                sparseArray.remove(id);
                this.newIds.delete(id);
            } else {
                // An id already stored keeps its slot with a null key until applyPendingRemovals,
                // so neither the max-plus-one rule nor the gap scan reuses it meanwhile.
                sparseArray.put(id, null);
                this.pendingRemovals.put(id, true);
            }
        }
    }

    public final void applyPendingRemovals() throws IOException {
        // Changes are stored first; if that throws, the pending ids stay reserved.
        this.primaryIndex.storeChanges(this.keyToContent);
        SparseBooleanArray sparseBooleanArray = this.pendingRemovals;
        int size = sparseBooleanArray.size();
        for (int i = 0; i < size; i++) {
            idToKey.remove(sparseBooleanArray.keyAt(i));
        }
        sparseBooleanArray.clear();
        this.newIds.clear();
    }
}
