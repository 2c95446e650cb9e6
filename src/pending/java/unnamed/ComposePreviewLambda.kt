/*
 * Draws one of a fixed set of Compose preview scenes, chosen by a small integer. The scenes cover
 * the external onboarding footer, the feature empty-state component and its viewport, the featured
 * clusters row, and several feed post cards. A ComposePreviewLambda is built with a variant and
 * then called like a function, because invoke is an operator. All drawing happens during that
 * call, and the instance holds no state besides the variant. The when in invoke either lays out a
 * scene inline or hands off to one of the private helper composables below, and each of those
 * builds its sample models in place with no-op callbacks.
 */
package unnamed

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.ContrastStyle
import com.syrino.android.features.events.components.eventheader.EventHeaderModel
import com.syrino.android.features.feed.compose.screens.shared.FeedCardContent
import com.syrino.android.features.feed.compose.screens.shared.FeedCardUiItem
import com.syrino.android.features.feed.compose.screens.shared.MediaAttachmentUiModel
import com.syrino.android.features.feed.compose.screens.shared.PostCardItem
import com.syrino.android.features.feed.compose.screens.shared.previewActions
import com.syrino.android.features.memberclusters.models.ClusterMember
import com.syrino.android.features.memberclusters.models.FeaturedMembersItem
import com.syrino.android.features.members.compose.components.FeaturedClustersRow
import com.syrino.android.features.members.compose.components.previewCluster
import com.syrino.android.features.members.compose.components.previewMember
import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooter
import com.syrino.android.features.onboarding.external.component.compose.ExternalOnboardingFooterModel
import com.syrino.android.ui.compose.components.attachments.AudioPlaybackSource
import com.syrino.android.ui.compose.components.emptystate.FeatureEmptyStateComponent
import com.syrino.android.ui.compose.components.emptystate.FeatureEmptyStateComponentPreview
import com.syrino.android.ui.compose.components.emptystate.FeatureEmptyStateCta
import com.syrino.android.ui.compose.components.emptystate.FeatureEmptyStateMenuItem
import com.syrino.android.ui.compose.components.emptystate.FeatureEmptyStateMessagePlacement
import com.syrino.android.ui.compose.components.emptystate.FeatureEmptyStateModel
import com.syrino.android.ui.compose.components.emptystate.FeatureEmptyStateViewport
import com.syrino.android.ui.compose.components.emptystate.defaultViewportHeight
import com.syrino.android.ui.compose.components.emptystate.emptyStateHeight
import com.syrino.android.ui.compose.components.emptystate.emptyStateHeightSmall

import java.time.ZonedDateTime

/**
 * The variant is fixed at construction and is the only field, so two instances with the same
 * variant draw the same scene. The one exception is the event card, whose times are read from the
 * clock each time it composes.
 */
class ComposePreviewLambda(val variant: Byte) {

    // Renders the preview content selected by [variant].
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    operator fun invoke() {
        // The Byte is widened to Int before matching, so negative bytes stay negative. Any value
        // outside 0 to 28, such as -1 or 29, falls through to the else branch and draws the event
        // card. The OptIn on invoke is needed because variant 22 calls SharedTransitionLayout,
        // which is marked with ExperimentalSharedTransitionApi; without it the file does not
        // compile.
        when (variant.toInt()) {
            // Variants 0 to 5 come in pairs. The even variant draws the footer by itself. The odd
            // one places the same footer in a Scaffold bottom bar over the surface color. Variants
            // 0 and 1 leave every model argument at its default.
            0 -> {
                ExternalOnboardingFooter(ExternalOnboardingFooterModel())
            }
            1 -> {
                // The Scaffold body is an empty lambda, so only the bottom bar and the background
                // color show.
                Scaffold(
                    bottomBar = { ExternalOnboardingFooter(ExternalOnboardingFooterModel()) },
                    backgroundColor = MNTheme.colors.surface,
                ) { }
            }
            // Variants 2 and 3 pass false as the first positional model argument and also turn on
            // shouldCheckAuthentication.
            2 -> {
                ExternalOnboardingFooter(
                    ExternalOnboardingFooterModel(false, shouldCheckAuthentication = true),
                )
            }
            3 -> {
                Scaffold(
                    bottomBar = {
                        ExternalOnboardingFooter(
                            ExternalOnboardingFooterModel(false, shouldCheckAuthentication = true),
                        )
                    },
                    backgroundColor = MNTheme.colors.surface,
                ) { }
            }
            // Variants 4 and 5 keep the first model argument at its default and only turn on
            // shouldCheckAuthentication, so comparing them with 2 and 3 isolates that first
            // argument.
            4 -> {
                ExternalOnboardingFooter(
                    ExternalOnboardingFooterModel(shouldCheckAuthentication = true),
                )
            }
            5 -> {
                Scaffold(
                    bottomBar = {
                        ExternalOnboardingFooter(
                            ExternalOnboardingFooterModel(shouldCheckAuthentication = true),
                        )
                    },
                    backgroundColor = MNTheme.colors.surface,
                ) { }
            }
            // Variants 6, 7, 9, 12, 14 and 16 all make this same call with no arguments, so they
            // draw identical output.
            6 -> {
                FeatureEmptyStateComponentPreview()
            }
            7 -> {
                FeatureEmptyStateComponentPreview()
            }
            // This is the only variant that uses emptyStateHeightSmall. Variant 11 uses the same
            // model and CTA at emptyStateHeight, so the two differ only in the Box height.
            8 -> {
                Box(
                    modifier = Modifier.height(emptyStateHeightSmall).background(MNTheme.colors.background),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The model takes a title, a subtitle and an optional CTA. Here the CTA is an
                    // Action that pairs a label with a click handler that does nothing.
                    FeatureEmptyStateComponent(
                        FeatureEmptyStateModel(
                            MNString.fromString("Looks like there aren\u2019t any posts yet."),
                            MNString.fromString("Be the first one to make a post."),
                            FeatureEmptyStateCta.Action(MNString.fromString("Create Post"), {}),
                        ),
                    ) {
                        // The trailing lambda is passed as the component's content and holds the
                        // standalone preview composable.
                        FeatureEmptyStateComponentPreview()
                    }
                }
            }
            9 -> {
                FeatureEmptyStateComponentPreview()
            }
            10 -> {
                // The Box has no height modifier here, so it sizes to its content. The surface
                // color is set both on the Box and as the component's backgroundColor.
                Box(
                    modifier = Modifier.background(MNTheme.colors.surface),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // This is the only variant that passes messagePlacement, choosing
                    // ABOVE_SKELETON. Its model also leaves out the CTA.
                    FeatureEmptyStateComponent(
                        FeatureEmptyStateModel(
                            MNString.fromString("\ud83d\udc4b This is the beginning of your chat."),
                            MNString.fromString("Say hello and share a little something about yourself!"),
                        ),
                        backgroundColor = MNTheme.colors.surface,
                        messagePlacement = FeatureEmptyStateMessagePlacement.ABOVE_SKELETON,
                    ) {
                        FeatureEmptyStateComponentPreview()
                    }
                }
            }
            11 -> {
                Box(
                    modifier = Modifier.height(emptyStateHeight).background(MNTheme.colors.background),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // This matches variant 8 except that the Box is clamped to emptyStateHeight
                    // instead of the small height.
                    FeatureEmptyStateComponent(
                        FeatureEmptyStateModel(
                            MNString.fromString("Looks like there aren\u2019t any posts yet."),
                            MNString.fromString("Be the first one to make a post."),
                            FeatureEmptyStateCta.Action(MNString.fromString("Create Post"), {}),
                        ),
                    ) {
                        FeatureEmptyStateComponentPreview()
                    }
                }
            }
            12 -> {
                FeatureEmptyStateComponentPreview()
            }
            13 -> {
                Box(
                    modifier = Modifier.height(emptyStateHeight).background(MNTheme.colors.background),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The CTA here is a Menu rather than an Action. It has a "Create" label and
                    // one item that pairs a label, a drawable resource id and a no-op click.
                    FeatureEmptyStateComponent(
                        FeatureEmptyStateModel(
                            MNString.fromString("Your course is just getting started."),
                            MNString.fromString("Add a section or lesson to start building your course."),
                            FeatureEmptyStateCta.Menu(
                                MNString.fromString("Create"),
                                listOf(
                                    FeatureEmptyStateMenuItem(
                                        MNString.fromString("Lesson"),
                                        R.drawable.text_rounded_16,
                                        {},
                                    ),
                                ),
                            ),
                        ),
                    ) {
                        FeatureEmptyStateComponentPreview()
                    }
                }
            }
            14 -> {
                FeatureEmptyStateComponentPreview()
            }
            15 -> {
                Box(
                    modifier = Modifier.height(emptyStateHeight).background(MNTheme.colors.background),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The model carries only a title and a subtitle. With no CTA, this scene is
                    // variant 11 minus its button.
                    FeatureEmptyStateComponent(
                        FeatureEmptyStateModel(
                            MNString.fromString("Looks like there aren\u2019t any posts yet."),
                            MNString.fromString("Be the first one to make a post."),
                        ),
                    ) {
                        FeatureEmptyStateComponentPreview()
                    }
                }
            }
            16 -> {
                FeatureEmptyStateComponentPreview()
            }
            17 -> {
                Box(
                    modifier = Modifier.height(emptyStateHeight).background(MNTheme.colors.background),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The layout, height and CTA are the same as in variant 11. Only the title and
                    // subtitle are much longer, so the two scenes can be compared directly.
                    FeatureEmptyStateComponent(
                        FeatureEmptyStateModel(
                            MNString.fromString("Looks like there aren\u2019t any posts in this wonderfully long-named space yet, so it is quiet."),
                            MNString.fromString("Anything you create or share will show up here for members to find, comment on, and enjoy."),
                            FeatureEmptyStateCta.Action(MNString.fromString("Create Post"), {}),
                        ),
                    ) {
                        FeatureEmptyStateComponentPreview()
                    }
                }
            }
            18 -> {
                // Intentionally renders nothing.
            }
            19 -> {
                // The viewport is drawn on the background color with no size limit from a parent
                // and with empty content.
                FeatureEmptyStateViewport(
                    Modifier.background(MNTheme.colors.background),
                ) { }
            }
            20 -> {
                // Intentionally renders nothing.
            }
            21 -> {
                // Here the same viewport as in variant 19 sits inside a Box fixed at
                // defaultViewportHeight, so the parent bounds its height.
                Box(
                    modifier = Modifier.height(defaultViewportHeight),
                    contentAlignment = Alignment.TopStart,
                ) {
                    FeatureEmptyStateViewport(
                        Modifier.background(MNTheme.colors.background),
                    ) { }
                }
            }
            22 -> {
                // The content lambda is empty, so only the shared-transition layout itself is
                // composed.
                SharedTransitionLayout { }
            }
            23 -> {
                // Variants 23 to 28 each hand off to one private helper below, with no extra
                // layout around them.
                featuredClustersRowPreview()
            }
            24 -> {
                featuredClustersRowWithPreviewMember()
            }
            25 -> {
                featuredClustersRowSinglePreview()
            }
            26 -> {
                quickPostCardPreview()
            }
            27 -> {
                audioArticleCardPreview()
            }
            28 -> {
                articleCardPreview()
            }
            else -> {
                // The else branch builds the event card inline. It uses the same Box and
                // themedModifier call, with the theme, the current composer, the constant 6 and a
                // background modifier, that the three card helpers below repeat.
                Box(
                    modifier = ComposeOutlines.themedModifier(
                        MNTheme, currentComposer, 6,
                        Modifier.background(MNTheme.colors.background),
                    ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The event's start is ZonedDateTime.now() plus three days, and its end is the
                    // same moment plus two more hours. For example, composing at 10:00 shows an
                    // event at 10:00 three days later, ending at 12:00. Because now() is called
                    // twice, the two instants can differ by the few moments between the calls.
                    // These times do not depend on the fixed timestamp string in the item.
                    PostCardItem(
                        FeedCardUiItem(
                            "event_1", 0L, "Sam Wilson", null, 3L, null, null, "Meetups", null, 300L,
                            "2026-03-06T09:00:00Z", null, null, ContrastStyle.DEFAULT, null, null, 3, false,
                            false, true, true, true, emptyList(), emptyList(), null, false,
                            FeedCardContent.Event(
                                EventHeaderModel(
                                    MNString.fromString("Community Meetup"),
                                    ZonedDateTime.now().plusDays(3L),
                                    ZonedDateTime.now().plusDays(3L).plusHours(2L),
                                    null, null, null, null, null,
                                    37,
                                ),
                            ),
                        ),
                        previewActions(),
                    )
                }
            }
        }
    }

    @Composable
    private fun featuredClustersRowPreview() {
        // The list mixes two previewCluster entries and one MemberItem. Their integers 0, 1 and 2
        // follow each element's position in the list. The spacing comes from the theme, and both
        // trailing lambdas are no-op callbacks.
        FeaturedClustersRow(
            listOf(
                previewCluster(0, 4, "Easy Strollers"),
                FeaturedMembersItem.MemberItem(ClusterMember(1L, "Chris Parker", null), 1),
                previewCluster(2, 3, "Easy Strollers"),
            ),
            MNTheme.spaces.spacing200,
            {},
            {},
        )
    }

    @Composable
    private fun featuredClustersRowWithPreviewMember() {
        // A cluster and a member, both built by the preview factories, carry long names. This puts
        // long labels side by side in the row.
        FeaturedClustersRow(
            listOf(
                previewCluster(0, 1, "Weekday morning coastal trail walkers"),
                previewMember(1, "Alexandria Montgomery-Whitfield"),
            ),
            MNTheme.spaces.spacing200,
            {},
            {},
        )
    }

    @Composable
    private fun featuredClustersRowSinglePreview() {
        // The list has a single member item at position 0 and no cluster.
        FeaturedClustersRow(
            listOf(FeaturedMembersItem.MemberItem(ClusterMember(0L, "Chris Parker", null), 0)),
            MNTheme.spaces.spacing200,
            {},
            {},
        )
    }

    @Composable
    private fun quickPostCardPreview() {
        // This uses the same wrapper as the event card in the else branch: a themed modifier over
        // the background color, aligned top-start.
        Box(
            modifier = ComposeOutlines.themedModifier(
                MNTheme, currentComposer, 6,
                Modifier.background(MNTheme.colors.background),
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The content is a QuickPost holding an HTML string. The item passes null in the
            // attachment position and false in the argument right after it, like the event card.
            PostCardItem(
                FeedCardUiItem(
                    "quick_post_1", 0L, "Jane Smith", null, 1L, null, null, "Tech Community", null, 100L,
                    "2026-03-06T10:30:00Z", null, null, ContrastStyle.DEFAULT, null, null, 5, false, false,
                    true, true, true, emptyList(), emptyList(), null, false,
                    FeedCardContent.QuickPost("<p>This is a quick post with some <b>bold</b> content!</p>"),
                ),
                previewActions(),
            )
        }
    }

    @Composable
    private fun audioArticleCardPreview() {
        Box(
            modifier = ComposeOutlines.themedModifier(
                MNTheme, currentComposer, 6,
                Modifier.background(MNTheme.colors.background),
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The playback source uses the same stream URL and artwork as the attachment model
            // below, and is passed into that model as its sixth argument.
            val source = AudioPlaybackSource(
                "42", "https://example.com/audio/episode-1.m3u8", "Episode 1", 42L,
                "https://example.com/artwork.jpg", 8000L,
            )
            // The model is marked as MediaType.AUDIO, carries the playback source built above, and
            // ends with true as its last argument.
            val model = MediaAttachmentUiModel(
                "https://example.com/audio/episode-1.m3u8", "https://example.com/artwork.jpg",
                MediaAttachmentUiModel.MediaType.AUDIO, "Episode 1", null, source, null, true,
            )
            // The article's first argument is null here, while articleCardPreview passes an image
            // URL in that position. Otherwise the two articles share the accent color and link.
            val article = FeedCardContent.Article(
                null, "The Episode That Started It All", null, null, "<p>Show notes and transcript...</p>",
                MNColor.fromColor(Color.Blue), "https://example.com/article",
            )
            // This item differs from the plain article item by putting the audio model in the
            // attachment position, where the other card helpers pass null. Both article variants
            // pass true in the argument right after it.
            PostCardItem(
                FeedCardUiItem(
                    "article_detail_audio_1", 0L, "Alex Rivera", null, 6L, null, null, "Community Center", null,
                    600L, "2025-03-29T12:00:00Z", null, null, ContrastStyle.DEFAULT, null, null, 12, false,
                    false, true, true, true, emptyList(), emptyList(), model, true, article,
                ),
                previewActions(),
            )
        }
    }

    @Composable
    private fun articleCardPreview() {
        Box(
            modifier = ComposeOutlines.themedModifier(
                MNTheme, currentComposer, 6,
                Modifier.background(MNTheme.colors.background),
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // No attachment is passed here (null), but the argument after it is true, as in the
            // audio article. This lets the two article scenes be compared with and without media.
            PostCardItem(
                FeedCardUiItem(
                    "article_detail_1", 0L, "Alex Rivera", null, 6L, null, null, "Community Center", null, 600L,
                    "2025-03-29T12:00:00Z", null, null, ContrastStyle.DEFAULT, null, null, 35, false, false,
                    true, true, true, emptyList(), emptyList(), null, true,
                    FeedCardContent.Article(
                        "https://example.com/feature-updates.jpg",
                        "Streamlined Mobile Posts, and a Peek at Our All-New WYSIWYG Text Editor", null, null,
                        "<p>Article body content here...</p>",
                        MNColor.fromColor(Color.Blue),
                        "https://example.com/article",
                    ),
                ),
                previewActions(),
            )
        }
    }
}
