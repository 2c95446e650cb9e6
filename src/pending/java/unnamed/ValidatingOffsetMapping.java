/*
 * Wraps an OffsetMapping and returns its answers unchanged. For in-range offsets, it first hands
 * each result to a helper together with the length on the other side and the input offset. The
 * same three fields are also filled by constructors that store arrays or a SparseArray instead of
 * a mapping.
 */
package unnamed;

import android.util.SparseArray;

import androidx.compose.foundation.text.ValidatingOffsetMappingKt;
import androidx.compose.ui.text.input.OffsetMapping;

public final class ValidatingOffsetMapping implements OffsetMapping {
    public final Object delegate;
    public final int originalLength;
    public final int transformedLength;

    /**
     * Stores an empty 256-slot array of this class as delegate and sets both lengths to zero.
     */
    public ValidatingOffsetMapping() {
        this.delegate = new ValidatingOffsetMapping[256];
        this.originalLength = 0;
        this.transformedLength = 0;
    }

    public ValidatingOffsetMapping(OffsetMapping offsetMapping, int originalLength, int transformedLength) {
        this.delegate = offsetMapping;
        this.originalLength = originalLength;
        this.transformedLength = transformedLength;
    }

    public ValidatingOffsetMapping(int i, int i2, SparseArray sparseArray) {
        this.originalLength = i;
        this.transformedLength = i2;
        this.delegate = sparseArray;
    }

    @Override // androidx.compose.ui.text.input.OffsetMapping
    public final int originalToTransformed(int offset) {
        int originalToTransformed = ((OffsetMapping) this.delegate).originalToTransformed(offset);
        // For example, with originalLength 5, offsets 0 to 5 go to the helper along with
        // transformedLength, while 6 or -1 return the delegate's result directly.
        if (offset >= 0 && offset <= this.originalLength) {
            ValidatingOffsetMappingKt.a(originalToTransformed, this.transformedLength, offset);
        }
        return originalToTransformed;
    }

    @Override // androidx.compose.ui.text.input.OffsetMapping
    public final int transformedToOriginal(int offset) {
        int transformedToOriginal = ((OffsetMapping) this.delegate).transformedToOriginal(offset);
        // The same rule mirrored: the bounds come from transformedLength and the helper gets
        // originalLength.
        if (offset >= 0 && offset <= this.transformedLength) {
            ValidatingOffsetMappingKt.b(transformedToOriginal, this.originalLength, offset);
        }
        return transformedToOriginal;
    }

    // Mode 2 allocates a lookup table; any other mode keeps the low three bits of i2 (0 meaning 8).
    public ValidatingOffsetMapping(int i, int i2, byte b) {
        switch (b) {
            case 2:
                this.delegate = new short[256][][];
                this.originalLength = i;
                this.transformedLength = i2;
                return;
            default:
                this.delegate = null;
                this.originalLength = i;
                int i3 = i2 & 7;
                // For example, i2 = 13 gives 13 & 7 = 5, while i2 = 16 gives 0, which is stored as
                // 8.
                this.transformedLength = i3 == 0 ? 8 : i3;
                return;
        }
    }
}
