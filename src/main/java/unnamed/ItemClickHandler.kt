package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.features.course.screens.CourseLessonFragment
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable

/**
 * Opens the lesson (or quiz) a table-of-contents row loaded: [kind] 0 a preview for a non-member, 1 the
 * member's coursework, after closing the loading dialog. The loaded lesson replaces the row's
 * [item] when it comes back.
 */
class ItemClickHandler(
    private val item: CourseContentTinyData,
    private val kind: Byte,
) : MNConsumer<CourseContentTinyData>, Serializable {
    override fun acceptThrows(loaded: CourseContentTinyData?) {
        if (kind.toInt() == 1) LoadingDialog.close()
        val opened = loaded ?: item
        FragmentNavigator.showFragment(if (opened.isQuiz) QuizFragment.create(opened) else CourseLessonFragment.create(opened))
    }
}
