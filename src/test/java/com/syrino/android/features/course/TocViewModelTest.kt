/*
 * Builds a TocViewModel over a FlexSpace parsed from inline JSON, with fake TocActions that record
 * opened and played post ids and a CourseProgressService whose reset always succeeds. space()
 * builds a course with overview 1 and section 10, which holds lessons 2 and 3. Only lesson 2 has
 * playable media, and every item carries the same progress value. viewModel() calls refreshData
 * and idles the looper, so screenModel is filled before any assertion reads it.
 */
package com.syrino.android.features.course

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.SpaceData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.course.models.ProgressPresentState
import com.syrino.android.features.course.models.TocActions
import com.syrino.android.features.course.models.TocViewModel
import com.syrino.android.features.course.services.CourseProgressService
import com.syrino.android.presenters.utils.JsonConverter
import com.syrino.android.testing.idle
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The redesigned TOC: rows, banners, play and the tap guard. */
@RunWith(RobolectricTestRunner::class)
class TocViewModelTest {

    /**
     * JUnit creates a new instance for each test, so these lists start empty every time.
     */
    private val opened = mutableListOf<Long>()
    private val played = mutableListOf<Long>()

    private val actions = object : TocActions {
        override fun openItem(space: FlexSpace, item: CourseContentTinyData) { opened += item.id }
        override fun togglePlayPause(postId: Long) {}
        override fun playLesson(space: FlexSpace, postId: Long, openInstead: () -> Unit) { played += postId }
        // Calls onReady synchronously, so a refresh never waits and never fails.
        override fun refreshCourse(space: FlexSpace, onReady: () -> Unit, onError: (CommandError) -> Unit) = onReady()
    }

    private val service = object : CourseProgressService {
        override val presentState = emptyFlow<ProgressPresentState>()
        // error("unused") throws if any test path reaches it.
        override suspend fun deleteCourseProgress(spaceId: Long): SimpleResult<SpaceData, CommandError> = error("unused")
        override suspend fun resetCourseProgress(space: FlexSpace) = true
    }

    private fun space(completed: List<Long>, progress: Int = 0): FlexSpace {
        fun item(id: Long, type: String, media: Boolean = false) =
            """{"id":$id,"type":"$type","title":"T$id","has_playable_media":$media,"completed":${id in completed},"progress":$progress}"""
        val json = """{"id":300,"is_member":true,"feature_flags":["allow_reset_toc_progress"],"course":{"overview_id":1,
            "current_post_id":${if (completed.size == 3) 0 else 2},"toc_display_style":"thumbnail","items":[${item(1, "overview")},
            {"id":10,"type":"section","title":"S","nested_lessons":[${item(2, "lesson", true)},${item(3, "lesson")}]}]}}"""
        // The JSON goes through the app's own Gson converter into SpaceData, and is then applied
        // to a FlexSpace with the same id.
        return FlexSpace(300).apply { update(JsonConverter.gson.fromJson(json, SpaceData::class.java)) }
    }

    private fun viewModel(space: FlexSpace) = TocViewModel(space, service, actions, emptyFlow(), emptyFlow()).also {
        it.refreshData()
        idle()
    }

    @Test
    fun aCourseInProgressShowsRowsAndTheContinueBannerThatOpensTheCurrentLesson() {
        // Only the overview is done. Progress 50 appears on the current lesson as 0.5f.
        val model = viewModel(space(completed = listOf(1), progress = 50)).screenModel.value
        assertNull(model.completedCourse)
        val current = model.rows.single { it.id == 2L }
        assertTrue(current.showsCurrentTreatment && current.isPlayable)
        assertEquals(0.5f, current.lessonProgress)
        // The section row lists its children's ids in course order.
        assertEquals(listOf(2L, 3L), model.rows.single { it.id == 10L }.childItemIds)
        model.continueProgress!!.onContinueClicked()
        // The continue banner opens the current lesson, 2, through openItem rather than
        // playLesson.
        assertEquals(listOf(2L), opened)
    }

    @Test
    fun aCompletedCourseShowsTheCompletedBannerAndNoContinue() {
        val model = viewModel(space(completed = listOf(1, 2, 3))).screenModel.value
        assertNull(model.continueProgress)
        // The space JSON carries the allow_reset_toc_progress flag, and the completed banner
        // offers a reset.
        assertNotNull(model.completedCourse!!.resetProgress)
        assertFalse(model.rows.any { it.showsCurrentTreatment })
    }

    @Test
    fun playStartsTheLessonAndRepeatTapsOpenOnce() {
        val viewModel = viewModel(space(completed = listOf(1)))
        // Lesson 2 has playable media, so its play button goes to playLesson, not openItem.
        viewModel.screenModel.value.rows.single { it.id == 2L }.onPlayClick!!()
        assertEquals(listOf(2L), played)
        viewModel.onItemClicked(3)
        viewModel.onItemClicked(3)
        // Two taps on lesson 3 open it only once, so the second is dropped by the tap guard.
        assertEquals(listOf(3L), opened)
    }
}
