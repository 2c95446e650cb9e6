/*
 * Bundles unrelated no-argument actions into one callable selected by a byte kind. The actions
 * cover dismissing the full-screen dialog, theme defaults, the current user or network, navigation
 * and audio commands, and small constants. Unknown kinds return Unit.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import androidx.compose.material3.MotionScheme
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.commands.PopToNetworkRoot
import com.syrino.android.app.theme.LightColorTheme
import com.syrino.android.app.theme.MNElevation
import com.syrino.android.app.theme.MNRadii
import com.syrino.android.app.theme.MNShapes
import com.syrino.android.app.theme.MNSpaces
import com.syrino.android.app.theme.MNTypography
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.features.audio.AudioControlSignal
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.features.theme.data.ThemeData
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import io.intercom.android.sdk.ui.component.MediaPickerButtonKt
import java.util.UUID

/**
 * A no-argument action whose behaviour is selected by [kind].
 */
class SwitchedAction(val kind: Byte) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0.toByte() -> {
      // Sets a return intent flagging success before dismissing; if getInstance gives null, only
      // the dismiss runs.
      FullScreenContainerDialog.getInstance()
          ?.setReturnIntent(Intent().putExtra("Key::mfa_success", true))
      FullScreenContainerDialog.forceDismissIfShowing()
      Unit
    }
    1.toByte() -> {
      FullScreenContainerDialog.forceDismissIfShowing()
      Unit
    }
    2.toByte() -> {
      FullScreenContainerDialog.getInstance()
          ?.setReturnIntent(Intent().putExtra("Key::mfa_success", true))
      FullScreenContainerDialog.forceDismissIfShowing()
      Unit
    }
    // Theme fallbacks for kinds 3 to 7 and 9: outside debug builds they return a default theme
    // object, and in debug builds they call ErrorUtils.fail with the message and return null.
    3.toByte() -> if (!Config.isDebug()) {
      LightColorTheme(ThemeData())
    } else {
      ErrorUtils.fail("No MNColors provided! Make sure to wrap your content in a MNTheme.")
      null
    }
    4.toByte() -> if (!Config.isDebug()) {
      MNElevation()
    } else {
      ErrorUtils.fail("No MNElevation provided! Make sure to wrap your content in a MNTheme.")
      null
    }
    5.toByte() -> if (!Config.isDebug()) {
      MNRadii()
    } else {
      ErrorUtils.fail("No MNRadii provided! Make sure to wrap your content in a MNTheme.")
      null
    }
    6.toByte() -> if (!Config.isDebug()) {
      MNShapes()
    } else {
      ErrorUtils.fail("No MNShapes provided! Make sure to wrap your content in a MNTheme.")
      null
    }
    7.toByte() -> if (!Config.isDebug()) {
      MNSpaces()
    } else {
      ErrorUtils.fail("No MNSpaces provided! Make sure to wrap your content in a MNTheme.")
      null
    }
    // Unlike the other theme kinds, this returns a holder with false and default ThemeData in
    // every build.
    8.toByte() -> ThemeDataHolder(false, ThemeData())
    9.toByte() -> if (!Config.isDebug()) {
      MNTypography()
    } else {
      ErrorUtils.fail("No MNTypography provided! Make sure to wrap your content in a MNTheme.")
      null
    }
    10.toByte() -> User.current()
    11.toByte() -> Network.current()
    12.toByte() -> Unit
    13.toByte() -> {
      // The seen flag is set on the user before commitChanges, so the commit includes it.
      User.current().markLocalizationBetaAnnouncementAsSeen()
      User.current().commitChanges(FragmentNavigator.subscriptionHandler)
      Unit
    }
    14.toByte() -> User.current()
    15.toByte() -> Network.current()
    16.toByte() -> {
      // Back is pressed only while the welcome checklist is showing; otherwise this kind does
      // nothing.
      if (FragmentNavigator.isShowingFragment(WelcomeChecklistFragment::class.java)) {
        FragmentNavigator.handleBackPressed()
      }
      Unit
    }
    // Kinds 14 and 15 are passed as actions rather than values, so the factory receives callables
    // that return User.current() and Network.current() when invoked.
    17.toByte() -> NavigationDrawerViewModel.Factory(
        SwitchedAction(14),
        SwitchedAction(15),
        FlexSpace.Companion,
        IndicatorsRepository,
        MBApplication.navigationBus
    )
    18.toByte() -> MainContainerFragment()
    19.toByte() -> {
      AudioControlSignal.triggerStopAll()
      Unit
    }
    20.toByte() -> {
      MBApplication.navigationBus.send(PopToNetworkRoot(), MBApplication.scope)
      Unit
    }
    21.toByte() -> NoopCallback()
    22.toByte() -> false
    23.toByte() -> MotionScheme.standard()
    // True only on the main thread; on a thread without a looper, myLooper gives null, which also
    // yields false.
    24.toByte() -> Looper.myLooper() == Looper.getMainLooper()
    25.toByte() -> MediaPickerButtonKt.b()
    26.toByte() -> null
    27.toByte() -> Unit
    // Each call returns a new random UUID string.
    28.toByte() -> UUID.randomUUID().toString()
    else -> Unit
  }
}
