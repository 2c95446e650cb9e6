/*
 * Renders one custom-field input in Jetpack Compose, choosing the widget by the variant byte set
 * at construction: 0 date, 1 date range, 2 number, 3 phone, 4 recurring date, and any other value
 * URL. The constructor captures the field, its error state, the modifier, the value-change
 * callback and two int masks. invoke is then called with a Composer and an Integer, and it
 * forwards every captured value to the chosen composable. Every branch passes the same arguments
 * in the same order, so the captured fields must match the signature of each composable.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.syrino.android.features.customfields.components.DateCustomFieldInputKt;
import com.syrino.android.features.customfields.components.DateRangeCustomFieldInputKt;
import com.syrino.android.features.customfields.components.NumberCustomFieldInputKt;
import com.syrino.android.features.customfields.components.PhoneCustomFieldInputKt;
import com.syrino.android.features.customfields.components.RecurringDateCustomFieldInputKt;
import com.syrino.android.features.customfields.components.UrlCustomFieldInputKt;
import com.syrino.android.features.customfields.models.CustomField;
import com.syrino.android.features.customfields.models.CustomFieldErrorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CustomFieldInputRenderer implements Function2 {
    /**
     * Selects the branch in invoke. Bytes outside 0 to 4 fall through to the URL input instead of
     * failing.
     */
    public final byte variant;
    /**
     * Compose changed mask. invoke ORs in the value 1 and passes the result through
     * updateChangedFlags before each call.
     */
    public final int changed;
    /**
     * Second mask, handed to the composable unmodified as its last argument.
     */
    public final int changed1;
    public final CustomField customField;
    public final CustomFieldErrorState errorState;
    public final Modifier modifier;
    /**
     * Value-change callback for the rendered input. It is stored here and forwarded as is, and
     * nothing in this class calls it.
     */
    public final Function1 onValueChange;

    public CustomFieldInputRenderer(CustomField customField, CustomFieldErrorState errorState, Modifier modifier, Function1 onValueChange, int changed, int changed1, byte variant) {
        this.variant = variant;
        this.customField = customField;
        this.errorState = errorState;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * p0 must be a Composer and p1 an Integer. A wrong type throws ClassCastException, and a null
     * p1 throws NullPointerException when it is unboxed. Returns Unit once the composable has been
     * emitted.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                ((Integer) p1).intValue();
                CustomField customField = this.customField;
                CustomFieldErrorState customFieldErrorState = this.errorState;
                Modifier modifier = this.modifier;
                Function1 function1 = this.onValueChange;
                // Setting the lowest bit of the mask forces the composable to run instead of being
                // skipped. updateChangedFlags then adjusts the mask before it is passed on.
                int i = this.changed | 1;
                int i2 = this.changed1;
                DateCustomFieldInputKt.DateCustomFieldInput(customField, customFieldErrorState, modifier, function1, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(i), i2);
                return Unit.INSTANCE;
            case 1:
                ((Integer) p1).intValue();
                CustomField customField2 = this.customField;
                CustomFieldErrorState customFieldErrorState2 = this.errorState;
                Modifier modifier2 = this.modifier;
                Function1 function12 = this.onValueChange;
                int i3 = this.changed | 1;
                int i4 = this.changed1;
                DateRangeCustomFieldInputKt.DateRangeCustomFieldInput(customField2, customFieldErrorState2, modifier2, function12, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(i3), i4);
                return Unit.INSTANCE;
            case 2:
                ((Integer) p1).intValue();
                CustomField customField3 = this.customField;
                CustomFieldErrorState customFieldErrorState3 = this.errorState;
                Modifier modifier3 = this.modifier;
                Function1 function13 = this.onValueChange;
                int i5 = this.changed | 1;
                int i6 = this.changed1;
                NumberCustomFieldInputKt.NumberCustomFieldInput(customField3, customFieldErrorState3, modifier3, function13, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(i5), i6);
                return Unit.INSTANCE;
            case 3:
                ((Integer) p1).intValue();
                // Reading this static field initializes PhoneCustomFieldInputKt if that class is
                // not yet initialized.
                float dimension = PhoneCustomFieldInputKt.dimension;
                CustomField customField4 = this.customField;
                CustomFieldErrorState customFieldErrorState4 = this.errorState;
                Modifier modifier4 = this.modifier;
                Function1 function14 = this.onValueChange;
                int i7 = this.changed | 1;
                int i8 = this.changed1;
                PhoneCustomFieldInputKt.PhoneCustomFieldInput(customField4, customFieldErrorState4, modifier4, function14, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(i7), i8);
                return Unit.INSTANCE;
            case 4:
                ((Integer) p1).intValue();
                CustomField customField5 = this.customField;
                CustomFieldErrorState customFieldErrorState5 = this.errorState;
                Modifier modifier5 = this.modifier;
                Function1 function15 = this.onValueChange;
                int i9 = this.changed | 1;
                int i10 = this.changed1;
                RecurringDateCustomFieldInputKt.RecurringDateCustomFieldInput(customField5, customFieldErrorState5, modifier5, function15, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(i9), i10);
                return Unit.INSTANCE;
            // Reached for variant 5 and for any other byte, including negative ones, so an
            // out-of-range variant still renders a URL input.
            default:
                ((Integer) p1).intValue();
                CustomField customField6 = this.customField;
                CustomFieldErrorState customFieldErrorState6 = this.errorState;
                Modifier modifier6 = this.modifier;
                Function1 function16 = this.onValueChange;
                int i11 = this.changed | 1;
                int i12 = this.changed1;
                UrlCustomFieldInputKt.UrlCustomFieldInput(customField6, customFieldErrorState6, modifier6, function16, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(i11), i12);
                return Unit.INSTANCE;
        }
    }
}
