package unnamed

import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog

/**
 * Coroutine body for the profile preview dialog: kind 0 collapses the popup and closes the dialog,
 * any other kind loads the previewed person.
 */
class ProfilePreviewCoroutine(
    private val dialog: ProfilePreviewDialog,
    private val kind: Byte,
) {

    /**
     * Kind 0 closes the popup; every other kind, not just 1, loads the person, so unknown kinds
     * never close.
     */
    suspend operator fun invoke() {
        if (kind == 0.toByte()) {
            dialog.popupState.dismiss()
            dialog.onDismissed.invoke()
            dialog.dismiss()
        } else {
            dialog.viewModel.fetchPerson(dialog.personId)
        }
    }
}
