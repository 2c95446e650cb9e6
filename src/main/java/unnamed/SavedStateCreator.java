/*
 * Being a ClassLoaderCreator lets a parcel pass its class loader. Both read paths build
 * ErrorSavedState, whatever the kind.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of a saved view state; kind 11 makes {@link ErrorSavedState}.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public SavedStateCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new ErrorSavedState(parcel, classLoader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Callers that give no class loader get null passed to ErrorSavedState.
        return new ErrorSavedState(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array so arrays of this state can be read from a parcel.
        return new ErrorSavedState[size];
    }
}
