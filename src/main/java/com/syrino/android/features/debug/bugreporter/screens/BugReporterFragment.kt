package com.syrino.android.features.debug.bugreporter.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.BuildConfig
import com.syrino.android.R
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.databinding.FragmentBugReporterBinding
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import unnamed.BugReportTitleFocuser

/**
 * Reporting a problem: a title and what happened, sent to the server with the app's version. The
 * title takes the focus when the screen opens (unless it came filled in) and again when the screen
 * shows anew (unless the user was writing the description).
 */
class BugReporterFragment : MBFragment(), DisableSpaceContext {

    lateinit var binding: FragmentBugReporterBinding
        private set

    /** The title came filled in: the screen opens without focusing it. */
    val skipTitleFocus: Boolean get() = !arguments?.getString(TITLE).isNullOrEmpty()

    /** The description had the focus when the screen went away: showing again leaves it there. */
    var skipTitleRefocus = false
        private set

    private var shownBefore = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBugReporterBinding.inflate(inflater, container, false)
        binding.titleEditText.setText(arguments?.getString(TITLE).orEmpty())
        binding.sendButton.setOnClickListener { send() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post(BugReportTitleFocuser(this, 0))
    }

    override fun onResume() {
        super.onResume()
        if (shownBefore) view?.post(BugReportTitleFocuser(this, 1))
        shownBefore = true
    }

    override fun onPause() {
        super.onPause()
        skipTitleRefocus = binding.descriptionEditText.hasFocus()
    }

    private fun send() {
        binding.sendButton.isEnabled = false
        NetworkPresenter.sendBugReport(this, binding.titleEditText.text.toString(), binding.descriptionEditText.text.toString(), BuildConfig.VERSION_NAME, {
            ToastUtil.showSuccess(R.string.bug_report_sent)
            FragmentNavigator.handleBackPressed()
        }, {
            binding.sendButton.isEnabled = true
            DialogUtil.showError(it)
        })
    }

    companion object {
        private const val TITLE = "title"

        @JvmStatic
        fun create(title: String? = null) = BugReporterFragment().apply {
            arguments = Bundle().apply { putString(TITLE, title) }
        }
    }
}
