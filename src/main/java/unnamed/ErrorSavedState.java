/*
 * Saves and restores an error text and a shown flag as a view's saved state, written to a parcel
 * after the superclass state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.customview.view.AbsSavedState;

public final class ErrorSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ErrorSavedState> CREATOR = new SavedStateCreator((byte) 11);
    public CharSequence error;
    public boolean errorShown;

    public ErrorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads in the same order that writeToParcel writes: superclass state, then the error
        // text, then the flag as an int where 1 means true and any other value means false.
        this.error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.errorShown = parcel.readInt() == 1;
    }

    @Override // androidx.customview.view.AbsSavedState
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + this.error + "}";
    }

    @Override // androidx.customview.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        TextUtils.writeToParcel(this.error, parcel, flags);
        parcel.writeInt(this.errorShown ? 1 : 0);
    }

    /**
     * Leaves error null and errorShown false until the caller sets them.
     */
    public ErrorSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
