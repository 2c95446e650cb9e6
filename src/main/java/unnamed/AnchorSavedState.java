/*
 * Holds a list anchor as a position and an offset, and writes both ints to a Parcel in that order;
 * CREATOR rebuilds instances from such a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AnchorSavedState implements Parcelable {
   public static final Parcelable.Creator<AnchorSavedState> CREATOR = new ParcelableCreator((byte)14);
   public int anchorPosition;
   public int anchorOffset;

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("SavedState{mAnchorPosition=");
      builder.append(this.anchorPosition);
      builder.append(", mAnchorOffset=");
      return StringHelper.appendAndBuild(builder, this.anchorOffset, "}");
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.anchorPosition);
      dest.writeInt(this.anchorOffset);
   }
}
