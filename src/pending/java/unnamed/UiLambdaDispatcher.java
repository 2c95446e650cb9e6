/*
 * Runs one of many small UI, accessibility and navigation behaviours as a one-argument callback,
 * chosen by a kind byte fixed at construction. Each invoke call casts its argument to the type its
 * case expects. It then hands the argument to a static helper, sets semantics on a receiver,
 * builds a saved-state-backed object from creation extras, unwraps a context, or sets up an
 * animation builder. Results vary by case: Unit, Boolean true, or a computed value. The final kind
 * field is the only state, so one instance takes the same branch on every call.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.AnimBuilder;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavController;
import androidx.navigation.compose.BackStackEntryIdViewModel;
import androidx.navigation.internal.NavBackStackEntryImpl;

import com.syrino.android.features.feed.compose.cards.components.articlebody.NativeInlineMediaPlaceholder;
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryItemModel;

import io.intercom.android.sdk.m5.conversation.ui.components.MessageMetadataKt;
import io.intercom.android.sdk.m5.navigation.MessagesDestinationKt;

import java.time.YearMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 whose behaviour is picked by kind; each case casts its argument, so passing the wrong
 * type throws ClassCastException.
 */
public final class UiLambdaDispatcher implements Function1 {
    /**
     * Read on every invoke call and never reassigned, so callers pick a behaviour once by
     * constructing with the right value.
     */
    public final byte kind;

    /**
     * The value is not checked here, so a kind with no case of its own only shows up at invoke
     * time, as a cast failure in the default branch.
     */
    public UiLambdaDispatcher(byte kind) {
        this.kind = kind;
    }

    /**
     * The return type is plain Object, so each caller must know which kind it built and cast the
     * result to match.
     */
    @Override
    public final Object invoke(Object obj) {
        // Any kind not listed, negative ones included, falls to the default branch and is cast to
        // AnimBuilder.
        switch (this.kind) {
            case 0:
                // The helper's result is passed back unchanged as this call's result, and the same
                // holds for cases 1 to 6.
                return MessageMetadataKt.b((SemanticsPropertyReceiver) obj);
            case 1:
                return MessagesDestinationKt.d((NavArgumentBuilder) obj);
            case 2:
                return MessagesDestinationKt.c((NavArgumentBuilder) obj);
            case 3:
                return MessagesDestinationKt.e((AnimatedContentTransitionScope) obj);
            case 4:
                return MessagesDestinationKt.b((AnimatedContentTransitionScope) obj);
            case 5:
                return MessagesDestinationKt.f((AnimatedContentTransitionScope) obj);
            case 6:
                return MessagesDestinationKt.a((AnimatedContentTransitionScope) obj);
            case 7:
                // Test tags are matched as exact strings, so editing the text changes what UI
                // tests find.
                SemanticsPropertiesKt.setTestTag((SemanticsPropertyReceiver) obj, "Mini Event Card Component");
                return Unit.INSTANCE;
            case 8:
                SemanticsPropertiesKt.setTestTag((SemanticsPropertyReceiver) obj, "Mini Event Card Component Time");
                return Unit.INSTANCE;
            case 9:
                // Cases 9, 10 and 12 ignore the argument and always return true.
                return Boolean.TRUE;
            case 10:
                return Boolean.TRUE;
            case 11:
                // Cases 11 and 23 do the same thing: they mark the receiver as a traversal group
                // so that accessibility services read its children together.
                SemanticsPropertiesKt.setTraversalGroup((SemanticsPropertyReceiver) obj, true);
                return Unit.INSTANCE;
            case 12:
                return Boolean.TRUE;
            case 13:
                // Marks the receiver's node as a dialog, then returns Unit like the other
                // semantics cases.
                SemanticsPropertiesKt.dialog((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            case 14:
                // Halves the value, e.g. 24f becomes 12f; a null argument throws on unboxing.
                return Float.valueOf(((Float) obj).floatValue() * 0.5f);
            // The intValue call unboxes the argument, so null throws NullPointerException;
            // otherwise the same Integer comes back, for example 7 in gives 7 out.
            case 15:
                ((Integer) obj).intValue();
                return (Integer) obj;
            // The getClass call on the cast value serves only as a null check, so null throws and
            // any YearMonth gives Unit.
            case 16:
                ((YearMonth) obj).getClass();
                return Unit.INSTANCE;
            // Unboxes only to reject null, and discards the number.
            case 17:
                ((Integer) obj).intValue();
                return Unit.INSTANCE;
            // Cases 18 to 21 are identical: each null-checks a MultiImageGalleryItemModel and
            // returns Unit.
            case 18:
                ((MultiImageGalleryItemModel) obj).getClass();
                return Unit.INSTANCE;
            case 19:
                ((MultiImageGalleryItemModel) obj).getClass();
                return Unit.INSTANCE;
            case 20:
                ((MultiImageGalleryItemModel) obj).getClass();
                return Unit.INSTANCE;
            case 21:
                ((MultiImageGalleryItemModel) obj).getClass();
                return Unit.INSTANCE;
            case 22:
                ParagraphInfo paragraphInfo = (ParagraphInfo) obj;
                // Half-open range text, e.g. start 0 and end 12 give "[0, 12)".
                return "[" + paragraphInfo.getStartIndex() + ", " + paragraphInfo.getEndIndex() + ")";
            case 23:
                SemanticsPropertiesKt.setTraversalGroup((SemanticsPropertyReceiver) obj, true);
                return Unit.INSTANCE;
            case 24:
                // Throws on null before the top value is read and returned; case 25 does the same
                // for left.
                NativeInlineMediaPlaceholder nativeInlineMediaPlaceholder = (NativeInlineMediaPlaceholder) obj;
                nativeInlineMediaPlaceholder.getClass();
                return nativeInlineMediaPlaceholder.getTop();
            case 25:
                NativeInlineMediaPlaceholder nativeInlineMediaPlaceholder2 = (NativeInlineMediaPlaceholder) obj;
                nativeInlineMediaPlaceholder2.getClass();
                return nativeInlineMediaPlaceholder2.getLeft();
            case 26:
                CreationExtras extras = (CreationExtras) obj;
                // Null-checks the extras before the saved-state handle is built from them.
                extras.getClass();
                return new NavBackStackEntryImpl.a_2(SavedStateHandleSupport.createSavedStateHandle(extras));
            case 27:
                CreationExtras creationExtras = (CreationExtras) obj;
                // Unlike case 26, there is no explicit null check before the saved-state handle is
                // created from the extras.
                return new BackStackEntryIdViewModel(SavedStateHandleSupport.createSavedStateHandle(creationExtras));
            case 28:
                Context context = (Context) obj;
                NavController.Companion companion = NavController.Companion;
                // The null check runs before the instanceof test, so a null context throws instead
                // of giving null.
                context.getClass();
                // Unwraps one layer only; a Context that is not a ContextWrapper gives null.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            default:
                AnimBuilder builder = (AnimBuilder) obj;
                NavController.Companion companion2 = NavController.Companion;
                // Null-checks the builder before both setters run, so null throws before any
                // change is made.
                builder.getClass();
                // Enter and exit are both set to 0.
                builder.setEnter(0);
                builder.setExit(0);
                return Unit.INSTANCE;
        }
    }
}
