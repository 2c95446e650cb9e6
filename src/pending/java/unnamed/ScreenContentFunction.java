/*
 * Runs one of thirty composable calls, chosen by caseId, and passes it the stored target and extra
 * along with the Composer given as the first invoke argument. A caller builds one instance with
 * two captured values, its change flags and a case byte, then hands it to whatever invokes it with
 * a Composer. The cast in each branch fixes the types that target and extra must have, and a
 * mismatched pair throws ClassCastException. Every branch except case 6 ignores the second invoke
 * argument and returns Unit.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;

import com.syrino.android.app.analytics.screentime.ScreenTimeEffectKt;
import com.syrino.android.app.analytics.screentime.ScreenTimeEvent;
import com.syrino.android.app.analytics.screentime.ScreenVariant;
import com.syrino.android.app.scope.MNUserScope;
import com.syrino.android.data.models.Person;
import com.syrino.android.data.models.User;
import com.syrino.android.features.feed.compose.screens.pinnedfeed.PinnedFeedFragment;
import com.syrino.android.features.feed.compose.screens.savedposts.SavedPostsFragment;
import com.syrino.android.features.feed.screens.PostDetailFragment;
import com.syrino.android.features.media.attachments.BaseAttachment;
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryDetailFragment;
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryFragment;
import com.syrino.android.features.notifications.screens.NotificationFragment;
import com.syrino.android.features.onboarding.external.screens.searchnetwork.screens.NetworkSearchScreenKt;
import com.syrino.android.features.payments.screens.PastDuePopup;
import com.syrino.android.features.profile.models.PersonState;
import com.syrino.android.features.profile.models.UserState;
import com.syrino.android.features.profile.screens.ProfileEditFragment;
import com.syrino.android.features.profile.screens.ProfileEditScreenKt;
import com.syrino.android.features.profile.screens.ProfileFragment;
import com.syrino.android.features.profile.screens.ProfileScreenKt;
import com.syrino.android.features.quiz.screens.QuizFragment;
import com.syrino.android.features.quiz.screens.QuizQuestionFragment;
import com.syrino.android.features.quiz.screens.QuizQuestionScreenKt;
import com.syrino.android.features.quiz.screens.QuizResultsFragment;
import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData;
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel;
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarState;
import com.syrino.android.ui.screens.PlaceholderFragment;

import io.intercom.android.sdk.m5.home.ui.components.NewConversationCardKt;
import io.intercom.android.sdk.models.OpenMessengerResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentFunction implements Function2 {
   /**
    * Picks the branch in invoke: 0 to 28 have their own cases, and every other value, negatives
    * included, falls to the default.
    */
   public final byte caseId;
   /**
    * First argument of the chosen call; the type it must have depends on caseId.
    */
   public final Object target;
   /**
    * Second argument of the chosen call, such as a content lambda, padding, a state object or a
    * model, cast by each branch.
    */
   public final Object extra;
   /**
    * Change flags saved at construction; every branch but case 6 sets their lowest bit and passes
    * them through updateChangedFlags.
    */
   public final int changedFlags;

   public ScreenContentFunction(Object target, Object extra, int changedFlags, byte caseId) {
      this.caseId = caseId;
      this.target = target;
      this.extra = extra;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {

      byte caseId = this.caseId;
      int changedFlags = this.changedFlags;
      Object extra = this.extra;
      Object target = this.target;
      switch(caseId) {
         // Needs a DrawerState and a Function3 for DrawerPredictiveBackHandler. The saved flags
         // get their lowest bit set before updateChangedFlags, so 4 becomes 5 and 5 stays 5.
         case 0: {
            DrawerState drawerState = (DrawerState)target;
            Function3 function3 = (Function3)extra;
            Composer composer = (Composer)composerObject;

            NavigationDrawerKt.DrawerPredictiveBackHandler(drawerState, function3, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Target must be an InteractionSource and extra a Shape; both go to NavigationItemKt.c
         // with the same flag adjustment as case 0.
         case 1: {
            InteractionSource interactionSource = (InteractionSource)target;
            Shape shape = (Shape)extra;
            Composer composer = (Composer)composerObject;

            NavigationItemKt.c(interactionSource, shape, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Cases 2, 8, 11 to 15, 19, 23, 24, 26 and 27 share one shape: the target's Screen method
         // receives extra as its Function2.
         case 2: {
            NetworkDiscoveryDetailFragment networkDiscoveryDetailFragment = (NetworkDiscoveryDetailFragment)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            networkDiscoveryDetailFragment.Screen(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Extra must be PaddingValues, which NetworkDiscoveryFragment.Body receives.
         case 3: {
            NetworkDiscoveryFragment networkDiscoveryFragment = (NetworkDiscoveryFragment)target;
            PaddingValues paddingValues = (PaddingValues)extra;
            Composer composer = (Composer)composerObject;

            networkDiscoveryFragment.Body(paddingValues, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // A DrilldownSelectionModel and a Function1 go to NetworkSearchScreen.
         case 4: {
            DrilldownSelectionModel drilldownSelectionModel = (DrilldownSelectionModel)target;
            Function1 function1 = (Function1)extra;
            Composer composer = (Composer)composerObject;

            NetworkSearchScreenKt.NetworkSearchScreen(drilldownSelectionModel, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Same argument shape as case 4, but target is a DrilldownRendererData.RegularItem and
         // the call is RegularItemRow.
         case 5: {
            DrilldownRendererData.RegularItem regularItem = (DrilldownRendererData.RegularItem)target;
            Function1 function1 = (Function1)extra;
            Composer composer = (Composer)composerObject;

            NetworkSearchScreenKt.RegularItemRow(regularItem, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // The only branch that reads the second invoke argument, cast to Integer, and that passes
         // changedFlags without adjustment. It returns whatever NewConversationCardKt.b returns
         // instead of Unit, and a non-Integer second argument throws ClassCastException.
         case 6: {
            OpenMessengerResponse.NewConversationData.HomeCard homeCard = (OpenMessengerResponse.NewConversationData.HomeCard)target;
            Function0 function0 = (Function0)extra;
            Composer composer = (Composer)composerObject;

            return NewConversationCardKt.b(homeCard, function0, changedFlags, composer, (Integer)changedObject);
         }

         // Cases 7 and 8 both target a NotificationFragment, so only the case byte decides whether
         // extra is read as a BoxScopeInstance or as a Function2.
         case 7: {
            NotificationFragment notificationFragment = (NotificationFragment)target;
            BoxScopeInstance boxScopeInstance = (BoxScopeInstance)extra;
            Composer composer = (Composer)composerObject;

            notificationFragment.BoxContent(boxScopeInstance, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         case 8: {
            NotificationFragment notificationFragment = (NotificationFragment)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            notificationFragment.Screen(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // ScaffoldDecoration and TopBarDecoration, in cases 9 and 10, both expose Decoration,
         // which takes extra as a Function2.
         case 9: {
            ScaffoldDecoration scaffoldDecoration = (ScaffoldDecoration)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            scaffoldDecoration.Decoration(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         case 10: {
            TopBarDecoration topBarDecoration = (TopBarDecoration)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            topBarDecoration.Decoration(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Target must be a PastDuePopup.
         case 11: {
            PastDuePopup pastDuePopup = (PastDuePopup)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            pastDuePopup.Screen(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Target must be a PinnedFeedFragment.
         case 12: {
            PinnedFeedFragment pinnedFeedFragment = (PinnedFeedFragment)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            pinnedFeedFragment.Screen(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Target must be a PlaceholderFragment.
         case 13: {
            PlaceholderFragment placeholderFragment = (PlaceholderFragment)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            placeholderFragment.Screen(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Target must be a PostDetailFragment.
         case 14: {
            PostDetailFragment postDetailFragment = (PostDetailFragment)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            postDetailFragment.Screen(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Target must be a ProfileEditFragment.
         case 15: {
            ProfileEditFragment profileEditFragment = (ProfileEditFragment)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            profileEditFragment.Screen(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Cases 16 and 17 both take a User as target; the byte decides whether extra is a
         // Function0 for UserHeader or a TextFieldState for UserTextField.
         case 16: {
            User user = (User)target;
            Function0 function0 = (Function0)extra;
            Composer composer = (Composer)composerObject;

            ProfileEditScreenKt.UserHeader(user, function0, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         case 17: {
            User user = (User)target;
            TextFieldState textFieldState = (TextFieldState)extra;
            Composer composer = (Composer)composerObject;

            ProfileEditScreenKt.UserTextField(user, textFieldState, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // A UserState.Success and a ScrollState go to EditContent.
         case 18: {
            UserState.Success success = (UserState.Success)target;
            ScrollState scrollState = (ScrollState)extra;
            Composer composer = (Composer)composerObject;

            ProfileEditScreenKt.EditContent(success, scrollState, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Target must be a ProfileFragment.
         case 19: {
            ProfileFragment profileFragment = (ProfileFragment)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            profileFragment.Screen(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Cases 20 to 22 all take an MNUserScope as target, and extra must be a Person, a
         // CollapsingToolbarState or a PersonState.Success respectively.
         case 20: {
            MNUserScope userScope = (MNUserScope)target;
            Person person = (Person)extra;
            Composer composer = (Composer)composerObject;

            ProfileScreenKt.PersonHeader(userScope, person, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         case 21: {
            MNUserScope userScope = (MNUserScope)target;
            CollapsingToolbarState collapsingToolbarState = (CollapsingToolbarState)extra;
            Composer composer = (Composer)composerObject;

            ProfileScreenKt.CollapsingToolbar(userScope, collapsingToolbarState, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         case 22: {
            MNUserScope userScope = (MNUserScope)target;
            PersonState.Success success = (PersonState.Success)extra;
            Composer composer = (Composer)composerObject;

            ProfileScreenKt.ProfileContent(userScope, success, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Target must be a QuizFragment.
         case 23: {
            QuizFragment quizFragment = (QuizFragment)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            quizFragment.Screen(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Target must be a QuizQuestionFragment.
         case 24: {
            QuizQuestionFragment quizQuestionFragment = (QuizQuestionFragment)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            quizQuestionFragment.Screen(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // A BaseAttachment and a Function0 go to AttachmentItem.
         case 25: {
            BaseAttachment baseAttachment = (BaseAttachment)target;
            Function0 function0 = (Function0)extra;
            Composer composer = (Composer)composerObject;

            QuizQuestionScreenKt.AttachmentItem(baseAttachment, function0, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Target must be a QuizResultsFragment.
         case 26: {
            QuizResultsFragment quizResultsFragment = (QuizResultsFragment)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            quizResultsFragment.Screen(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Target must be a SavedPostsFragment.
         case 27: {
            SavedPostsFragment savedPostsFragment = (SavedPostsFragment)target;
            Function2 function2 = (Function2)extra;
            Composer composer = (Composer)composerObject;

            savedPostsFragment.Screen(function2, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // A ScreenTimeEvent and a ScreenVariant go to ReportScreenTime.
         case 28: {
            ScreenTimeEvent screenTimeEvent = (ScreenTimeEvent)target;
            ScreenVariant screenVariant = (ScreenVariant)extra;
            Composer composer = (Composer)composerObject;

            ScreenTimeEffectKt.ReportScreenTime(screenTimeEvent, screenVariant, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }

         // Takes every caseId outside 0 to 28, such as 29 or -1, and expects an InteractionSource
         // and a Function0 for SearchBarKt.a. A wrong byte therefore shows up as a
         // ClassCastException here.
         default: {
            InteractionSource interactionSource = (InteractionSource)target;
            Function0 function0 = (Function0)extra;
            Composer composer = (Composer)composerObject;

            SearchBarKt.a(interactionSource, function0, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         }
      }
   }
}
