package com.syrino.android.features.search.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.component.HorizontalAlignment
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.SegmentImpl
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.SearchResultData
import com.syrino.android.data.models.Event
import com.syrino.android.features.search.components.SearchResultAppLinkComponent
import com.syrino.android.features.search.components.SearchResultArticleComponent
import com.syrino.android.features.search.components.SearchResultCommentComponent
import com.syrino.android.features.search.components.SearchResultEventComponent
import com.syrino.android.features.search.components.SearchResultEventPageComponent
import com.syrino.android.features.search.components.SearchResultFlexSpaceComponent
import com.syrino.android.features.search.components.SearchResultMemberComponent
import com.syrino.android.features.search.components.SearchResultPollComponent
import com.syrino.android.features.search.components.SearchResultSegmentComponent
import com.syrino.android.features.search.components.SearchResultSimplePostComponent
import com.syrino.android.features.search.components.SearchResultSpacePageComponent
import com.syrino.android.features.search.models.SearchResultAppLinkModel
import com.syrino.android.features.search.models.SearchResultArticleModel
import com.syrino.android.features.search.models.SearchResultCommentModel
import com.syrino.android.features.search.models.SearchResultEventModel
import com.syrino.android.features.search.models.SearchResultEventPageModel
import com.syrino.android.features.search.models.SearchResultFlexSpaceModel
import com.syrino.android.features.search.models.SearchResultMemberModel
import com.syrino.android.features.search.models.SearchResultPollModel
import com.syrino.android.features.search.models.SearchResultSimplePostModel
import com.syrino.android.features.search.models.SearchResultSpacePageModel
import com.syrino.android.features.search.models.SearchResultsPageableModel
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.compose.components.infiniteloading.InfiniteLoadingModel
import com.syrino.android.ui.compose.components.infiniteloading.VerticalInfiniteLoadingComponent
import com.syrino.android.ui.compose.components.wrappers.ViewComponentWrapper

import unnamed.SearchResultType

private val SmallSpacing = 2.dp

/**
 * Shows either a centred no-results message or a paged list of result rows, chosen by whether the
 * result source is empty. The list passes the caller's modifier and lazyListState through to the
 * loader, so scroll position is kept by the caller.
 */
@Composable
fun SearchResultsList(
    resultsModel: SearchResultsPageableModel,
    resolveSpace: () -> OwnableSpace,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier
) {
    // When the source is empty, no InfiniteLoadingModel is created at all; the whole list area is
    // replaced by the message.
    if (resultsModel.isSourceEmpty) {
        NoResults(modifier = modifier)
    } else {
        // A new query generation gets a fresh loading model
        key(resultsModel.queryGeneration) {
            // Inside the key block this is built only once per generation. Recompositions that
            // keep the same queryGeneration reuse the first instance, even if a different
            // resultsModel object is passed in.
            val loadingModel = remember {
                InfiniteLoadingModel(resultsModel)
            }
            // Rows come from resultsModel.items as read at composition time. No item keys are
            // given, so the lazy list matches rows to slots by position.
            VerticalInfiniteLoadingComponent(
                model = loadingModel,
                content = {
                    items(resultsModel.items) { data ->
                        SearchResultRow(data = data, resolveSpace = resolveSpace, modifier = Modifier)
                    }
                },
                modifier = modifier
                    .fillMaxSize()
                    .testTag("Search Results List"),
                lazyListState = lazyListState
            )
        }
    }
}

/**
 * Fills the given area and centres a single text component inside it.
 */
@Composable
private fun NoResults(
    modifier: Modifier
) {
    // Built once per composition of NoResults, so the text, colour, style and centring are fixed
    // for its lifetime.
    val component = remember {
        TextComponent(TextModel().apply {
            text = MNString.fromStringRes(R.string.no_results)
            color = MNColor.textPrimaryColor
            styleResourceId = R.style.TextStyle_Body
            horizontalAnchor = HorizontalAlignment.CENTER
        })
    }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // offset shifts where the text is placed without changing its measured size, so the Box
        // still centres it as if it had not moved.
        ViewComponentWrapper(
            component = component,
            modifier =
            Modifier
                .fillMaxWidth()
                .offset(y = MNTheme.spaces.spacing200)
        )
    }
}

/**
 * Picks a component for one result by type, fills its model from the matching fields of data, and
 * renders it. Results whose type cannot be found render nothing.
 */
@Composable
private fun SearchResultRow(
    data: SearchResultData,
    resolveSpace: () -> OwnableSpace,
    modifier: Modifier
) {
    // Keyed on data, so the component and its model are rebuilt only when a row gets a different
    // data value. resolveSpace is therefore called once per build, not on every recomposition. A
    // null result is cached too and ends the function at the elvis return below.
    val component = remember(data) {
        when (findResultType(data)) {
            null -> null

            SearchResultType.APP_LINK ->
                SearchResultAppLinkComponent(SearchResultAppLinkModel()).apply {
                    model.appLinkData = data.appLink
                }

            SearchResultType.ARTICLE ->
                SearchResultArticleComponent(SearchResultArticleModel()).apply {
                    model.postData = data.post
                    model.tagTypeData = data.tag
                }

            SearchResultType.SPACE_PAGE ->
                SearchResultSpacePageComponent(SearchResultSpacePageModel()).apply {
                    model.postData = data.post
                    model.tagTypeData = data.tag
                }

            SearchResultType.EVENT_PAGE ->
                SearchResultEventPageComponent(SearchResultEventPageModel()).apply {
                    model.postData = data.post
                    model.tagTypeData = data.tag
                }

            SearchResultType.COMMENT ->
                SearchResultCommentComponent(SearchResultCommentModel()).apply {
                    model.commentData = data.comment
                    model.tagTypeData = data.tag
                }

            SearchResultType.EVENT ->
                SearchResultEventComponent(SearchResultEventModel()).apply {
                    // Relies on the EVENT match only accepting results whose post is EventData.
                    // Any other post type throws ClassCastException here.
                    model.event = Event(data.post as EventData)
                    model.tagTypeData = data.tag
                }

            SearchResultType.FLEX_SPACE ->
                SearchResultFlexSpaceComponent(SearchResultFlexSpaceModel()).apply {
                    // If toSpace returns null or a space that is not a FlexSpace, the row falls
                    // back to FlexSpace.EMPTY instead of failing.
                    model.flexSpace =
                        data.toSpace() as? FlexSpace ?: FlexSpace.EMPTY
                    model.tagTypeData = data.tag
                }

            SearchResultType.MEMBER ->
                SearchResultMemberComponent(SearchResultMemberModel()).apply {
                    model.memberData = data.user
                    // Member rows are the only ones given the surrounding space, taken from the
                    // caller's resolver at build time.
                    model.spaceContext = resolveSpace()
                }

            SearchResultType.POLL ->
                SearchResultPollComponent(SearchResultPollModel()).apply {
                    model.pollData = data.post
                    model.tagTypeData = data.tag
                }

            // This component is created without a model argument and is filled through its own
            // model.
            SearchResultType.SEGMENT ->
                SearchResultSegmentComponent().apply {
                    val modelAdapter = model
                    modelAdapter.segment = SegmentImpl(data.segment)
                    modelAdapter.customFieldName = data.tag.name
                }

            SearchResultType.SIMPLE_POST ->
                SearchResultSimplePostComponent(SearchResultSimplePostModel()).apply {
                    model.postData = data.post
                    model.tagTypeData = data.tag
                }
        }
    } ?: return

    // Looked up again outside remember, so it runs on every recomposition. For a given data it
    // yields the same type used to build the component.
    val resultType = findResultType(data)
    // Vertical padding applies to both top and bottom. Two adjacent rows whose types have
    // hasSpacing are therefore 4.dp apart (2.dp + 2.dp), while rows without it touch.
    val verticalPadding = if (resultType != null && resultType.hasSpacing) SmallSpacing else 0.dp
    // Ties the wrapper's composition state to this data value, so a row slot that receives new
    // data starts a fresh wrapper instead of reusing the old one.
    key(data) {
        ViewComponentWrapper(
            component = component,
            modifier =
            modifier
                .fillMaxWidth()
                .padding(vertical = verticalPadding)
        )
    }
}

/**
 * Returns the first type in SearchResultType.all() whose matches predicate accepts the data, so
 * the order of that list decides between types that both match. Returns null when none match.
 */
private fun findResultType(data: SearchResultData) =
    SearchResultType.all().firstOrNull { it.matches.invoke(data) }
