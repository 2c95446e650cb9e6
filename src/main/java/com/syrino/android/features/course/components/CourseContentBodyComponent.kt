package com.syrino.android.features.course.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.features.feed.compose.cards.components.articlebody.BodyMediaContext
import com.syrino.android.features.feed.compose.cards.components.articlebody.canDownloadBodyVideoByRole
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.ComposeViewComponent
import com.syrino.android.ui.fragments.component.FullComponentFragment
import unnamed.CourseBodyContentLambda

/**
 * The body of a course overview or section (the HTML of its post, [article]) as the [component] a
 * legacy screen adds, drawn in Compose with its videos in the post's floating media window;
 * [refresh] draws the post as it is now. [onShowPreview] is handed the position of a child preview
 * the body asks to show.
 */
class CourseContentBodyComponent(
    @Suppress("unused") private val fragment: FullComponentFragment,
    val article: CourseItemCard,
    @Suppress("unused") private val onShowPreview: MNConsumer<Int>,
) {
    /** Changes each time [refresh] draws the post anew. */
    val contentKey = mutableIntStateOf(0)

    /** What the floating media window of the body's videos is keyed by: the post. */
    val pipKeySource: Long get() = article.postId

    private val body = composableLambdaInstance(BODY_KEY, true, CourseBodyContentLambda(this, 0))

    val component: BaseComponent<*, *> = BodyView(this)

    fun refresh() {
        contentKey.intValue++
    }

    /** A link tapped in the body opens through the app's link handling. */
    fun handleEmojiReaction(link: String) {
        UrlUtil.handleUrl(link)
    }

    /** The body as the component draws it. */
    @Composable
    fun Content() {
        body(currentComposer, 0)
    }

    private companion object {
        const val BODY_KEY = 0x436f4264
    }
}

/** What the videos of a course post's body belong to. */
fun CourseItemCard.toCourseBodyMediaContext(): BodyMediaContext =
    BodyMediaContext(postId, owningSpaceId, postTitle, canDownloadBodyVideoByRole(owningSpaceId, post.authorId), false)

/** The view of [body]: Compose draws it inside the legacy screen. */
private class BodyView(private val body: CourseContentBodyComponent) :
    ComposeViewComponent<ViewComponent.Model, BodyView>(ViewComponent.Model()) {

    @Composable
    override fun Content() = body.Content()
}
