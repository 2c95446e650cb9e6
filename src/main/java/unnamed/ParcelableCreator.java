/*
 * Every call builds an AnchorSavedState, whatever the kind. A parcel is read back in the order it
 * was written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator; kind 14 reads an {@link AnchorSavedState} (position, then offset).
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        AnchorSavedState state = new AnchorSavedState();
        // Position comes before offset; swapping the two reads would mix up the two ints.
        state.anchorPosition = parcel.readInt();
        state.anchorOffset = parcel.readInt();
        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array for reading arrays of these states from a parcel.
        return new AnchorSavedState[size];
    }
}
