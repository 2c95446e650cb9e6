/*
 * A serializable MNConsumer that maps each kind to a fixed reaction to one incoming value, mostly
 * a CommandError. Most error kinds close the LoadingDialog first and then show the error as a
 * dialog (DialogUtil) or a toast (ToastUtil). Some only log at debug or warn level, and some only
 * cast. A few kinds take other types: a MoreMenuResult, a DeepLinkResult, a String, or a
 * FlexSpace, and only the FlexSpace kind opens a screen. Kinds beyond 28 use the else branch,
 * which shows a dialog without closing the loading dialog.
 */
package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.course.screens.CourseContentFragment
import com.syrino.android.features.course.screens.LockedContentFragment
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

/**
 * Result and error consumers; [kind] selects which one this instance is.
 */
class ErrorHandler(private val kind: Byte) : MNConsumer<Any?>, Serializable {

    /**
     * The cast on input depends on kind, and a value of the wrong type throws ClassCastException.
     * Only kind 0 casts to a nullable type, so it is the only kind that accepts null.
     */
    override fun acceptThrows(input: Any?) {

        // Kinds run independently. No branch reads state or other kinds, so adding a kind only
        // needs a new branch with its own cast.
        when (kind.toInt()) {
            0 -> {
                val result = input as MoreMenuResult?
                CourseContentFragment.INITIAL_POSITION
                return
            }
            // Kinds 1, 2 and 28 do nothing beyond the cast, so their only effect is to throw when
            // the input is not a CommandError.
            1 -> {
                val e = input as CommandError
                return
            }


            2 -> {
                val e = input as CommandError
                return
            }


            3 -> {
                val e = input as CommandError
                // The %s placeholder is filled with the error's message, which may itself be null.
                Timber.d("Default Error Handler Invoked. Error: %s", e.message)
                return
            }


            // Kinds 4 and 5 have identical bodies. Each only checks that the input is a
            // DeepLinkResult.
            4 -> {
                val result = input as DeepLinkResult
                DeepLinkManager
                return
            }


            5 -> {
                val result = input as DeepLinkResult
                DeepLinkManager
                return
            }


            // Closing the LoadingDialog before showing the error avoids leaving the loading
            // indicator up behind the error dialog.
            6 -> {
                val e = input as CommandError
                LoadingDialog.close()
                DialogUtil.showError(e)
                return
            }


            // Unlike kind 6, this kind shows the error without closing the LoadingDialog, so any
            // open loading dialog stays up.
            7 -> {
                val e = input as CommandError
                DialogUtil.showError(e)
                return
            }


            8 -> {
                val e = input as CommandError
                LoadingDialog.close()
                DialogUtil.showError(e)
                return
            }


            9 -> {
                val e = input as CommandError
                LoadingDialog.close()
                DialogUtil.showError(e)
                return
            }


            // Same close-first order as kind 6, but the error appears as a toast rather than a
            // dialog. Kinds 14, 15, 16, 21 and 23 follow this toast pattern.
            10 -> {
                val e = input as CommandError
                LoadingDialog.close()
                ToastUtil.showError(e)
                return
            }


            // Kinds 11 and 13 only log a warning, so the user sees nothing when following or
            // unfollowing fails.
            11 -> {
                val e = input as CommandError
                Timber.w("Could not follow user: ${e.message}")
                return
            }


            12 -> {
                val e = input as CommandError
                LoadingDialog.close()
                DialogUtil.showError(e)
                return
            }


            13 -> {
                val e = input as CommandError
                Timber.w("Could not unfollow user: ${e.message}")
                return
            }


            14 -> {
                val e = input as CommandError
                LoadingDialog.close()
                ToastUtil.showError(e)
                return
            }


            15 -> {
                val e = input as CommandError
                LoadingDialog.close()
                ToastUtil.showError(e)
                return
            }


            16 -> {
                val e = input as CommandError
                LoadingDialog.close()
                ToastUtil.showError(e)
                return
            }


            17 -> {
                val e = input as CommandError
                LoadingDialog.close()
                DialogUtil.showError(e)
                return
            }


            18 -> {
                val e = input as CommandError
                LoadingDialog.close()
                DialogUtil.showError(e)
                return
            }


            // Here input must be a String, not a CommandError.
            19 -> {
                val e = input as String
                return
            }


            20 -> {
                val e = input as CommandError
                LoadingDialog.close()
                DialogUtil.showError(e)
                return
            }


            21 -> {
                val e = input as CommandError
                LoadingDialog.close()
                ToastUtil.showError(e)
                return
            }


            22 -> {
                val e = input as CommandError
                LoadingDialog.close()
                DialogUtil.showError(e)
                return
            }


            23 -> {
                val e = input as CommandError
                LoadingDialog.close()
                ToastUtil.showError(e)
                return
            }


            24 -> {
                val e = input as CommandError
                LoadingDialog.close()
                DialogUtil.showError(e)
                return
            }


            25 -> {
                val e = input as CommandError
                LoadingDialog.close()
                DialogUtil.showError(e)
                return
            }


            // This branch is not an error path. input is a FlexSpace, and the locked-content screen
            // opens once the loading dialog is closed.
            26 -> {
                val space = input as FlexSpace
                LoadingDialog.close()
                FragmentNavigator.showFragment(LockedContentFragment.newInstance(space))
                return
            }


            27 -> {
                val e = input as CommandError
                LoadingDialog.close()
                DialogUtil.showError(e)
                return
            }


            28 -> {
                val e = input as CommandError
                return
            }


            else -> {
                // Any kind above 28 lands here, including negative kinds from a negative byte.
                val e = input as CommandError
                DialogUtil.showError(e)
                return
            }

        }
    }
}
