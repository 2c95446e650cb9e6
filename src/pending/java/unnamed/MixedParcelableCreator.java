/*
 * Parcelable creator shared by two types: the kind byte picks the type, both when an object is
 * rebuilt from a parcel and when a typed array is allocated.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.perf.metrics.Trace;

public final class MixedParcelableCreator implements Parcelable.Creator {
    // 0 creates Trace instances, any other value ReviewInfo instances.
    public final byte kind;

    public MixedParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return new Trace(parcel, false);
            default:
                // Reads the pending intent first and then an int, where any nonzero value means
                // true; the parcel must have been written in that order.
                return new ReviewInfoImpl((PendingIntent) parcel.readParcelable(ReviewInfo.class.getClassLoader()), parcel.readInt() != 0);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new Trace[size];
            default:
                return new ReviewInfo[size];
        }
    }
}
