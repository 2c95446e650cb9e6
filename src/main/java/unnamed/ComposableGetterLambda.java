/*
 * Packs many one-argument callbacks into one Function1 class: the byte lambdaId chosen at
 * construction picks a switch branch in invoke, and every branch returns Unit.INSTANCE. No branch
 * stores the argument or touches other state. Each branch only casts the argument to the type it
 * expects, then unboxes a number or boolean or checks an object for null, so a wrong argument
 * fails at the call.
 */
package unnamed;

import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.features.customfields.models.CustomField;
import com.syrino.android.features.memberclusters.models.ClusterViewMode;
import com.syrino.android.features.members.compose.models.MembersRosterFilter;
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableGetterLambda implements Function1 {
    /**
     * Fixed per instance; ids 0 to 28 have their own branch, and any other value, negative
     * included, falls to the default branch.
     */
    public final byte lambdaId;

    /**
     * Stores the id only; nothing checks its range.
     */
    public ComposableGetterLambda(byte lambdaId) {
        this.lambdaId = lambdaId;
    }

    /**
     * A value of the wrong type throws ClassCastException, and null throws NullPointerException in
     * every unboxing or null-checked branch.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Shared return value; every branch, default included, returns it.
        Unit unit = Unit.INSTANCE;
        switch (this.lambdaId) {
            // Number branches call intValue, longValue or floatValue only for the cast and
            // unboxing and discard the result, so an Integer 7 and a Long 7 both pass case 0.
            case 0:
                ((Number) obj).intValue();
                return unit;
            // Boolean branches accept only a Boolean; a Number such as 1 throws
            // ClassCastException.
            case 1:
                ((Boolean) obj).booleanValue();
                return unit;
            // Object branches cast, then call checkNotNullParameter with the name "it", so null
            // fails with a message naming that parameter.
            case 2:
                MembersRosterFilter it = (MembersRosterFilter) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 3:
                ClusterViewMode it2 = (ClusterViewMode) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return unit;
            case 4:
                ((Number) obj).intValue();
                return unit;
            case 5:
                ((Boolean) obj).booleanValue();
                return unit;
            case 6:
                ((Number) obj).longValue();
                return unit;
            case 7:
                ((Number) obj).longValue();
                return unit;
            case 8:
                MembersRosterFilter it3 = (MembersRosterFilter) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                return unit;
            case 9:
                MembersRosterFilter it4 = (MembersRosterFilter) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                return unit;
            case 10:
                MembersRosterFilter it5 = (MembersRosterFilter) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                return unit;
            case 11:
                LocalDate it6 = (LocalDate) obj;
                Intrinsics.checkNotNullParameter(it6, "it");
                return unit;
            case 12:
                LocalDate it7 = (LocalDate) obj;
                Intrinsics.checkNotNullParameter(it7, "it");
                return unit;
            case 13:
                LocalDate it8 = (LocalDate) obj;
                Intrinsics.checkNotNullParameter(it8, "it");
                return unit;
            case 14:
                CustomField it9 = (CustomField) obj;
                Intrinsics.checkNotNullParameter(it9, "it");
                return unit;
            case 15:
                CustomField it10 = (CustomField) obj;
                Intrinsics.checkNotNullParameter(it10, "it");
                return unit;
            case 16:
                CustomField it11 = (CustomField) obj;
                Intrinsics.checkNotNullParameter(it11, "it");
                return unit;
            case 17:
                Network it12 = (Network) obj;
                Intrinsics.checkNotNullParameter(it12, "it");
                return unit;
            case 18:
                Network it13 = (Network) obj;
                Intrinsics.checkNotNullParameter(it13, "it");
                return unit;
            // Cases 19 to 22 never read the argument, so any value, null included, is accepted.
            case 19:
                return unit;
            case 20:
                return unit;
            case 21:
                return unit;
            case 22:
                return unit;
            case 23:
                ((Number) obj).floatValue();
                return unit;
            case 24:
                ((Number) obj).floatValue();
                return unit;
            case 25:
                CustomField it16 = (CustomField) obj;
                Intrinsics.checkNotNullParameter(it16, "it");
                return unit;
            case 26:
                CustomField it17 = (CustomField) obj;
                Intrinsics.checkNotNullParameter(it17, "it");
                return unit;
            case 27:
                CustomField it18 = (CustomField) obj;
                Intrinsics.checkNotNullParameter(it18, "it");
                return unit;
            case 28:
                CustomField it19 = (CustomField) obj;
                Intrinsics.checkNotNullParameter(it19, "it");
                return unit;
            // Any id outside 0 to 28 lands here and expects a non-null ProfileEditScrollTarget.
            default:
                ProfileEditScrollTarget it20 = (ProfileEditScrollTarget) obj;
                Intrinsics.checkNotNullParameter(it20, "it");
                return unit;
        }
    }
}
