/*
 * Dispatches on a byte id to one of three composable bodies for a course content component. Id 0
 * renders the article inside a media PiP window whose key is derived from the component's
 * pipKeySource, id 1 runs the component's own Content, and any other id renders the article with
 * no PiP window. Branch 0 and the default share ArticleContent, so they draw the same article
 * body.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import com.syrino.android.features.course.components.CourseContentBodyComponent
import com.syrino.android.features.course.components.toCourseBodyMediaContext
import com.syrino.android.features.feed.compose.screens.shared.ArticleBody
import com.syrino.android.features.media.pip.ProvideMediaPipWindow
import com.syrino.android.features.media.pip.mediaPipWindowKeyFor

class CourseBodyContentLambda(val component: CourseContentBodyComponent,
      val id: Byte) : Function2<Any?, Any?, Any?> {
  // Every branch is a composable lambda, called with the composer and change flags
  @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // Only 0 and 1 are matched explicitly; every other byte value, including negative ones, takes
    // the else branch.
    return when (id.toInt()) {
      0 -> ((@Composable {
        ProvideMediaPipWindow(mediaPipWindowKeyFor(component.pipKeySource)) {
          ArticleContent(component)
        }
      }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
      1 -> ((@Composable {
        with (component) { Content() }
      }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
      else -> ((@Composable {
        ArticleContent(component)
      }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
    }
  }
}

@Composable
private fun ArticleContent(component: CourseContentBodyComponent) {
  // When contentKey changes, this group is composed as new, so state remembered inside ArticleBody
  // is discarded and rebuilt.
  key(component.contentKey.intValue) {
    val article = component.article
    // remember(component) keeps the same handleEmojiReaction reference across recompositions until
    // the component instance changes.
    ArticleBody(
        article.postText,
        article.owningSpaceTag.theme.linkColor,
        article.shareLink,
        remember(component) { component::handleEmojiReaction },
        article.toCourseBodyMediaContext(),
    )
  }
}
