package com.syrino.android.app.navigation.deeplink

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.ui.dialogs.LoadingDialog
import unnamed.ErrorHandler2
import unnamed.ItemClickHandler

/** Opens the app's own links; so far the lessons of a course ("/spaces/{id}/posts/{id}"). */
object DeepLinkManager {

    private val LESSON = Regex("""/spaces/(\d+)/posts/(\d+)/?""")

    /**
     * Opens [link] when it names a lesson of a loaded course, and tells [onResult] whether it
     * could. [fromUser] marks a link the user tapped.
     */
    @JvmStatic
    fun handleLink(link: String?, fromUser: Boolean, onResult: MNConsumer<DeepLinkResult>) {
        val match = link?.let { LESSON.matchEntire(it) }
        val course = match?.let { FlexSpace.get(it.groupValues[1].toLong()).courseFeature }
        val item = course?.courseContent?.flatItemsList?.firstOrNull { it.id == match.groupValues[2].toLong() }
        if (item == null) {
            onResult.accept(DeepLinkResult(false))
            return
        }
        LoadingDialog.showDark()
        course.handleCourseworkNavigation(item.id, item.promptType, ItemClickHandler(item, 1), ErrorHandler2(9))
        onResult.accept(DeepLinkResult(true))
    }
}
