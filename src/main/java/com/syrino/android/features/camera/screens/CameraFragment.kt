package com.syrino.android.features.camera.screens

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.fragments.MBFragment

/**
 * Takes a photo with the device's camera, for the signed-in user or for the network being
 * created. The photo (a Bitmap, null when the user backed out) is the screen's result
 * (MBFragment.postResult), and the screen closes once the camera does.
 */
class CameraFragment : MBFragment() {

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { photo ->
        postResult(requestID, photo)
        FragmentNavigator.handleBackPressed()
    }

    override fun isPopupNavigation(): Boolean = getArgumentSafe(IS_POPUP, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setText(requireArguments().getInt(TITLE))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) takePicture.launch(null)
    }

    companion object {
        private const val TITLE = "title"
        private const val IS_POPUP = "is_popup"

        /** A photo for the signed-in user; [isPopup] opens the camera over the screen showing. */
        @JvmStatic
        fun createForExistingUser(isPopup: Boolean) = CameraFragment().apply {
            arguments = bundleOf(TITLE to R.string.camera_user_photo, IS_POPUP to isPopup)
        }

        /** A photo for the network being created. */
        @JvmStatic
        fun createForNetworkCreation() = CameraFragment().apply { arguments = bundleOf(TITLE to R.string.camera_network_photo) }
    }
}
