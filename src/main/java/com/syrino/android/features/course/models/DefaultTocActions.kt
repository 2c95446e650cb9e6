/*
 * Routes table-of-contents actions. openItem picks one of three paths based on membership and
 * preview access. Play and pause go to the shared playback controller, playLesson always falls
 * back to opening the lesson, and a refresh reloads the space from the current screen.
 */
package com.syrino.android.features.course.models

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.course.playback.CoursePlaybackController
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import unnamed.ErrorHandler2
import unnamed.ItemClickHandler

/**
 * The app's TocActions: members open lessons through the course; others open a preview lesson or
 * are asked to join. The course player loads no media of its own yet, so play opens the lesson.
 */
object DefaultTocActions : TocActions {

    override fun openItem(space: FlexSpace, item: CourseContentTinyData) {
        // Branches are checked in order, so a member never reaches the preview check. A non-member
        // whose item has no preview gets the join popup.
        when {
            space.isMember -> {
                // The spinner is shown before the navigation request is made.
                LoadingDialog.showDark()
                space.courseFeature.handleCourseworkNavigation(item.id, item.promptType, ItemClickHandler(item, 1), ErrorHandler2(9))
            }
            space.courseFeature.isPreviewEnabled(item.id) ->
                ContentController.selectPostId(item.id)
                    .withSpinner(true)
                    .withSuccessHandler(ItemClickHandler(item, 0))
                    .withErrorHandler(ErrorHandler2(11))
                    .go()
            else -> DialogUtil.showCourseJoinPopup(space)
        }
    }

    /**
     * Delegates directly to the shared playback controller.
     */
    override fun togglePlayPause(postId: Long) = CoursePlaybackController.togglePlayPause(postId)

    /**
     * This never plays anything. It runs openInstead at once, whatever the space or lesson.
     */
    override fun playLesson(space: FlexSpace, postId: Long, openInstead: () -> Unit) = openInstead()

    override fun refreshCourse(space: FlexSpace, onReady: () -> Unit, onError: (CommandError) -> Unit) {
        // The space reloads against the top non-dialog fragment. onReady and onError are passed
        // through unchanged.
        space.refresh(FragmentNavigator.getCurrentFragmentNonDialog(), onReady, onError)
    }
}
