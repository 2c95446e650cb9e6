/*
 * Builds and runs a one-shot post fetch. The with methods set the spinner flag and the two
 * handlers in any order and return the builder for chaining. go then starts
 * NetworkPresenter.getPost.
 */
package com.syrino.android.features.feed.navigation

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.ui.dialogs.LoadingDialog

/** Opens post [postId]: loads it (behind a loading dialog [withSpinner]) and hands it to the success handler. */
class PostNavigationBuilder(private val postId: Long) {

    private var spinner = false
    private var onSuccess: MNConsumer<CourseContentTinyData>? = null
    private var onError: MNConsumer<CommandError>? = null

    fun withSpinner(spinner: Boolean): PostNavigationBuilder = apply { this.spinner = spinner }

    fun withSuccessHandler(handler: MNConsumer<CourseContentTinyData>): PostNavigationBuilder = apply { onSuccess = handler }

    fun withErrorHandler(handler: MNConsumer<CommandError>): PostNavigationBuilder = apply { onError = handler }

    /**
     * With spinner set, the dark loading dialog shows before the request and closes on either
     * outcome before the handler runs. A handler left unset makes its outcome do nothing more.
     */
    fun go() {
        if (spinner) LoadingDialog.showDark()
        NetworkPresenter.getPost(null, postId, { post ->
            if (spinner) LoadingDialog.close()
            onSuccess?.accept(post)
        }, { error ->
            if (spinner) LoadingDialog.close()
            onError?.accept(error)
        })
    }
}
