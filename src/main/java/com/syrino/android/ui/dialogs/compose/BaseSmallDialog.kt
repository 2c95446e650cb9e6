package com.syrino.android.ui.dialogs.compose

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.popups.PopupLayout
import com.syrino.android.ui.compose.components.popups.PopupLayoutState
import kotlinx.coroutines.launch

/**
 * A dialog over MainActivity whose Compose content is laid out by a PopupLayout in popupState: a
 * tap outside it closes it when it is cancelable, like the back button.
 */
abstract class BaseSmallDialog(val popupState: PopupLayoutState) : DialogFragment() {

    /** The modifier of the popup's content. */
    open val baseModifier: Modifier get() = Modifier

    private var isDismissing = false

    /** What the dialog shows inside its popup. */
    @Composable
    protected abstract fun DialogContent()

    @Composable
    fun Content() {
        PopupLayout(
            modifier = baseModifier.testTag("Small Dialog"),
            state = popupState,
            onDismiss = { if (isCancelable) dismissOnce() },
        ) {
            DialogContent()
        }
    }

    /** Shows the dialog over MainActivity. */
    fun show() = FragmentNavigator.showDialog(this)

    /** Animates the popup out, then closes the dialog; calls after the first do nothing. */
    fun dismissOnce() {
        if (isDismissing) return
        isDismissing = true
        lifecycleScope.launch {
            popupState.dismiss()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MNTheme { this@BaseSmallDialog.Content() } }
        }

    override fun onStart() {
        super.onStart()
        if (!popupState.dismissOnBackPress) dialog?.setCancelable(false)
        // The popup draws its own dimming, so the window fills the screen and is clear.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (popupState.blurBackground && Build.VERSION.SDK_INT >= 31) {
                addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                attributes = attributes.apply { blurBehindRadius = BLUR_RADIUS }
            }
        }
    }

    private companion object {
        const val BLUR_RADIUS = 40
    }
}
