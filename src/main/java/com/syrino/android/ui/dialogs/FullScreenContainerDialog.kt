package com.syrino.android.ui.dialogs

import android.content.Intent
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.fragments.MBFragment

/**
 * A full-screen dialog over MainActivity holding one screen opened with popup navigation, under a
 * title area that the screen may remove. While dismissal is disabled only a forced dismiss closes
 * it. On closing, a return intent, when set, goes to the screen beneath (onUpdateFragmentView).
 */
class FullScreenContainerDialog : DialogFragment() {

    var currentFragment: MBFragment? = null
        private set

    private var isDismissEnabled = true
    private var returnIntent: Intent? = null
    private var titleArea: View? = null
    private val containerId = View.generateViewId()

    fun enableDismiss(enabled: Boolean) {
        isDismissEnabled = enabled
        isCancelable = enabled
    }

    fun setReturnIntent(intent: Intent) {
        returnIntent = intent
    }

    /** Takes away the title area, for screens that draw their own header. */
    fun removeTitleComponent() {
        titleArea?.let { (it.parent as? ViewGroup)?.removeView(it) }
        titleArea = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            titleArea = FrameLayout(context).also { addView(it, LinearLayout.LayoutParams(MATCH, WRAP)) }
            addView(FrameLayout(context).apply { id = containerId }, LinearLayout.LayoutParams(MATCH, MATCH))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentFragment?.let { childFragmentManager.beginTransaction().replace(containerId, it).commitNow() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (instance === this) instance = null
        val intent = returnIntent ?: return
        returnIntent = null
        (FragmentNavigator.getCurrentFragmentNonDialog() as? MBFragment)?.onUpdateFragmentView(intent)
    }

    companion object {
        private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT

        private var instance: FullScreenContainerDialog? = null

        @JvmStatic
        fun getInstance(): FullScreenContainerDialog? = instance

        @JvmStatic
        fun isShowing(): Boolean = instance?.dialog?.isShowing == true

        /** Opens fragment in a new container dialog, replacing one that shows. */
        @JvmStatic
        fun show(fragment: MBFragment) {
            forceDismissIfShowing()
            val dialog = FullScreenContainerDialog().apply { currentFragment = fragment }
            instance = dialog
            FragmentNavigator.showDialog(dialog)
        }

        /** Closes the dialog unless its dismissal is disabled. */
        @JvmStatic
        fun dismissIfShowing() {
            instance?.takeIf { it.isDismissEnabled }?.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun forceDismissIfShowing() {
            instance?.dismissAllowingStateLoss()
        }
    }
}
