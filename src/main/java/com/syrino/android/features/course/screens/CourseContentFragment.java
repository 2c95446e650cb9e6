/*
 * Shows one course item, either the course overview or a section, as a full-screen popup built
 * from components: an optional hero image, attribution, title and body inside a content container,
 * and for sections a divider and a list of child preview cards. onCreateView restores the card and
 * resolves its owning space, then onSetupComponents builds the components and, for members, marks
 * the post as viewed before calling loadPosts. loadPosts copies the card's refreshed data into the
 * shared models, then either rebinds the existing preview cards in place or rebuilds them around
 * the blank placeholder. Members also get a spinner container that is hidden once the follow-up
 * post request finishes, whether it succeeds or fails.
 */
package com.syrino.android.features.course.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrino.android.R;
import com.syrino.android.app.managers.Config;
import com.syrino.android.app.models.colors.MNColor;
import com.syrino.android.app.models.spaces.api.FlexSpace;
import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.app.navigation.DisableSpaceContext;
import com.syrino.android.app.network.NetworkPresenter;
import com.syrino.android.data.constants.AspectRatio;
import com.syrino.android.data.constants.ImageFillMode;
import com.syrino.android.data.constants.ImageScale;
import com.syrino.android.data.constants.PostCompletionStatus;
import com.syrino.android.data.constants.TitleColorStyle;
import com.syrino.android.data.json.CourseContentTinyData;
import com.syrino.android.data.json.HeaderVideoData;
import com.syrino.android.data.models.VideoStatus;
import com.syrino.android.features.content.shared.AttributionComponent;
import com.syrino.android.features.content.shared.AttributionModel;
import com.syrino.android.features.course.components.CourseContentBodyComponent;
import com.syrino.android.features.detail.components.PostNavigationCardComponent;
import com.syrino.android.features.detail.components.PostNavigationCardModel;
import com.syrino.android.features.detail.components.PostPreviewCardComponent;
import com.syrino.android.features.detail.components.PostPreviewCardModel;
import com.syrino.android.features.feed.cards.post.course.CourseItemCard;
import com.syrino.android.models.utils.images.ImgUtil;
import com.syrino.android.presenters.utils.RxUtil;
import com.syrino.android.ui.components.ContainerComponent;
import com.syrino.android.ui.components.DividerComponent;
import com.syrino.android.ui.components.ImageComponent;
import com.syrino.android.ui.components.ImageModel;
import com.syrino.android.ui.components.PlaceholderComponent;
import com.syrino.android.ui.components.headers.TitleComponent;
import com.syrino.android.ui.components.headers.TitleModel;
import com.syrino.android.ui.components.text.TextComponent;
import com.syrino.android.ui.components.text.TextModel;
import com.syrino.android.ui.components.todo.base.BaseComponent;
import com.syrino.android.ui.fragments.component.FullComponentFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

import unnamed.DebugLogger;

public class CourseContentFragment extends FullComponentFragment implements DisableSpaceContext
{
    public static final int INITIAL_POSITION = 0;

    /**
     * Set from the "autoscroll" argument; together with a section card it starts the shared enter
     * animation after setup.
     */
    public boolean autoScroll;
    public FlexSpace owningSpace;
    public CourseItemCard card;
    /**
     * Result key compared in onFragmentResult; while it is blank no fragment result triggers a
     * reload.
     */
    public String videoResultKey;

    /* Global infrastructure */
    public PlaceholderComponent blankPlaceholder, spinnerPlaceholder;
    public ContainerComponent contentContainer, spinnerContainer;
    public DividerComponent divider;
    /**
     * Null until the first onSetupComponents builds it, so the refreshContent call at the start of
     * that first setup skips the body refresh.
     */
    public CourseContentBodyComponent bodyComponent;
    // Holds the preview cards plus a trailing spacer divider
    public final ArrayList previewCards = new ArrayList<>();

    /* Header section */
    public final ImageModel headerImageModel = new ImageModel();
    public final TitleModel titleModel = TitleModel.createFor(this);

    /* Content container */
    public final TextModel postTitleModel = new TextModel();
    /**
     * Not final because refreshContent swaps in a model built from the single attributed member
     * when the card has at most one attributed user.
     */
    public AttributionModel attributionModel = new AttributionModel();

    /* Post Navigation Card */
    public final PostNavigationCardModel postNavigationModel = new PostNavigationCardModel();
    public PostNavigationCardComponent postNavigationComponent;

    /**
     * Accepts only overview or section cards; any other card type logs an error and returns null,
     * so callers must handle a null fragment. The card and flag travel as Serializable arguments
     * so onCreateView can read them back.
     */
    public static CourseContentFragment create(CourseItemCard card, boolean autoScroll)
    {
        if (!card.isCourseOverview() && !card.isCourseSection())
        {
            DebugLogger.logError("Card type not supported by this fragment");
            return null;
        }

        Bundle args = new Bundle();
        args.putSerializable("card", card);
        args.putSerializable("autoscroll", autoScroll);

        CourseContentFragment fragment = new CourseContentFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public boolean isPopupNavigation()
    {
        return true;
    }

    /**
     * Copies the card's current post data into the attribution and title models and marks them
     * dirty so their components redraw. With more than one attributed user the title shows the
     * post's name-with-counts text over the shared avatars; otherwise the model is rebuilt from
     * that one member and the owning space.
     */
    public final void refreshContent()
    {
        attributionModel.setImageUrls(card.getAttributedUserAvatarUrls());

        if(card.getAttributedUserCount() > 1)
        {
            attributionModel.setTitleText(card.getPost().attributionDisplayNameWithCounts);
        }
        else
        {
            attributionModel = AttributionModel.createFromMember(card.getAttributedUser(), owningSpace);
        }

        attributionModel.markDirty();

        MNString postTitleText = MNString.fromString(card.getPostTitle());

        postTitleModel.setText(postTitleText);
        postTitleModel.markDirty();

        if (bodyComponent != null)
        {
            bodyComponent.refresh();
        }
    }

    /**
     * Fills a preview card's model from one child's data, wires a tap to that child's course
     * route, picks a style from the space id and child id, then renders the card. It reads
     * owningSpace, so it needs onCreateView to have run.
     */
    public final void bindPostPreview(CourseContentTinyData preview, PostPreviewCardComponent cardComponent)
    {
        cardComponent.getModel()
                     .setPostTitle(preview.getTitle())
                     .setPostContent(preview.getSimpleText())
                     .setImage(preview.getMainImage())
                     .setHasPlayButton(preview.getHasPlayableMedia())
                     .setOnClickHandler(v -> preview.getCourseElementRoute().goTo());
        cardComponent.setStyle(PostPreviewCardComponent.determineStyleForCourse(owningSpace.getId(), preview.getId()));
        cardComponent.renderAndPopulate();
    }

    /**
     * Runs after setup and again when a completed video result arrives. The card refresh reruns
     * refreshContent on success and drops errors through the empty consumer.
     */
    public final void loadPosts()
    {
        // Refresh to populate post data
        card.refresh(this, () -> refreshContent(), RxUtil.getEmptyConsumer());

        if (card.isCourseSection())
        {
            // Children come from the course feature of the space looked up again by id, keyed by
            // this card's post id.
            List<CourseContentTinyData> previews = FlexSpace.get(owningSpace.getId()).getCourseFeature().getPostChildren(card.getPostId());

            //Section Children mapped to Preview Model
            if (!previews.isEmpty() && previews.size() == previewCards.size() - 1)
            {
                // Fast path: previewCards ends with the spacer divider, so its size is the child
                // count plus one. If the last load built three cards it holds four entries, and
                // three new children satisfy 3 == 4 - 1, so the existing cards are rebound by
                // index without touching the container.
                for (int i = 0; i < previews.size(); i++)
                {
                    PostPreviewCardComponent cardComponent = (PostPreviewCardComponent) previewCards.get(i);

                    bindPostPreview(previews.get(i), cardComponent);
                }
            }
            else
            {
                // Rebuild path. Clears the list, shows or hides the divider depending on whether
                // there are children, and adds a trailing 40dp spacer after the cards. Cards that an
                // earlier load placed leave the container first.
                for (Object oldCard : previewCards)
                {
                    contentContainer.replaceChild((BaseComponent) oldCard, new ArrayList<>());
                }
                previewCards.clear();

                if (previews.size() > 0)
                {
                    // Shows the divider again in case an earlier load with no children hid it.
                    divider.getModel().toggleVisible();

                    for (CourseContentTinyData preview : previews)
                    {
                        PostPreviewCardComponent cardComponent = new PostPreviewCardComponent(new PostPreviewCardModel());

                        bindPostPreview(preview, cardComponent);

                        previewCards.add(cardComponent);
                    }

                    previewCards.add(DividerComponent.spaceDivider40dp());
                }
                else
                {
                    // With no children the divider is hidden.
                    divider.getModel().toggleGone();
                }

                // The blank placeholder marks where the preview cards go in the container, and
                // stays after them for the next load. It exists only for sections, and this runs
                // only for sections.
                ArrayList placed = new ArrayList<>(previewCards);
                placed.add(blankPlaceholder);
                contentContainer.replaceChild(blankPlaceholder, placed);
            }
        }

        // The follow-up request runs only for members, matching the spinner that onSetupComponents
        // adds only for them; success and failure both hide the spinner.
        if(owningSpace.isMember())
        {
            NetworkPresenter.getMorePosts(this, card.getPostId(), posts ->
                spinnerContainer.hideChild(spinnerPlaceholder), error ->
                    spinnerContainer.hideChild(spinnerPlaceholder));
        }
    }

    /**
     * Requires the "card" argument, because the owning space is looked up from the card's space id
     * right after the arguments are read. The autoscroll flag keeps its default false when its key
     * is absent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (getArguments() != null)
        {
            if (getArguments().containsKey("card"))
            {
                this.card = (CourseItemCard) getArguments().getSerializable("card");
            }
            if (getArguments().containsKey("autoscroll"))
            {
                this.autoScroll = (Boolean) getArguments().getSerializable("autoscroll");
            }
        }
        owningSpace = FlexSpace.get(card.getOwningSpaceId());

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Reloads posts only when the result key matches videoResultKey and the video status reports
     * complete; a null payload or incomplete playback is ignored. The payload is cast to
     * VideoStatus, so a matching key must carry that type.
     */
    @Override
    public void onFragmentResult(String key, Serializable data)
    {
        super.onFragmentResult(key, data);
        if (StringUtils.isNotBlank(videoResultKey) && videoResultKey.equals(key))
        {
            Timber.d("Video Player Result Received");
            if (data != null && ((VideoStatus) data).isComplete())
            {
                loadPosts();
            }
        }
    }

    /**
     * Refreshes the owning space on resume; completion and errors are both ignored.
     */
    @Override
    public void onMainFragmentResume()
    {
        owningSpace.refresh(this, RxUtil.getEmptyAction(), RxUtil.getEmptyConsumer());
    }

    /**
     * Builds the whole screen, and is run again by onUpdateFragmentView after the body is cleared.
     * refreshContent runs first so the models already hold post data when their components are
     * created.
     */
    @Override
    public void onSetupComponents()
    {
        refreshContent();

        //region TitleComponent
        TitleComponent titleComponent = new TitleComponent(titleModel);

        titleModel
            .setColorStyle(TitleColorStyle.DEFAULT)
            .setPrimaryLeftAsDismiss(v -> {})
            .setPrimaryRightIcon(R.drawable.more_24, v -> {});

        titleComponent.attachToFragment(this);
        //endregion

        //region Hero Image
        String headerUrl = card.getPost().headerImageUrl;
        HeaderVideoData headerVideo = card.getPost().headerVideo;

        // The hero image appears only with a non-blank header URL; a header video without an image
        // shows nothing here.
        if (StringUtils.isNotBlank(headerUrl))
        {
            boolean hasVideo = headerVideo != null && !headerVideo.isEmpty();

            int screenWidth = Config.getScreenWidth(getContext());
            // Height follows the HD aspect ratio applied to the full screen width and is truncated
            // by the int cast; with a ratio of 16/9, a 1080px width gives 607.5, stored as 607.
            int imageHeight = (int) (screenWidth / AspectRatio.HD.getRatio());

            String imageUrl = ImgUtil.generateImagePath(headerUrl,
                screenWidth,
                imageHeight,
                    ImageScale.FILL, ImageFillMode.BLUR);

            headerImageModel.setImageUrl(imageUrl);
            headerImageModel.setImageHeight(imageHeight);

            if (hasVideo)
            {
                headerImageModel.setIconResId(R.drawable.video_16);
            }
            else
            {
                headerImageModel.clearIcon();
            }

            headerImageModel.setOnClickHandler(v -> {});

            ImageComponent heroImageComponent = new ImageComponent(headerImageModel);

            addBodyComponent(heroImageComponent);
        }
        //endregion

        //region Content Container
        contentContainer = ContainerComponent.create()
                                             .withDefaultHorizontalMargins()
                                             .withBottomMarginRes(R.dimen.pixel_40dp);

        addBodyComponent(contentContainer);

        contentContainer.applyMargins();

        contentContainer.addChild(DividerComponent.spaceDivider20dp());

        attributionModel.setOnClickHandler(v -> {});

        AttributionComponent attributionComponent = new AttributionComponent(attributionModel);

        contentContainer.addChild(attributionComponent);

        postTitleModel.setStyleResourceId(R.style.TextStyle_Heading1);
        postTitleModel.setColor(MNColor.textPrimaryColor);
        postTitleModel.setHtmlText(true);
        postTitleModel.setUseEllipsisOverflow(true);

        TextComponent postTitleComponent = new TextComponent(postTitleModel)
            .withMarginsRes(null, null, R.dimen.pixel_40dp, R.dimen.pixel_15dp);

        contentContainer.addChild(postTitleComponent);

        // The callback reveals the preview entry at the given position, which may also be the
        // trailing spacer; any position at or beyond the list size, including every position while
        // the list is still empty, is ignored.
        bodyComponent = new CourseContentBodyComponent(this, card, position ->
        {
            if (position < previewCards.size())
            {
                contentContainer.showChild((BaseComponent) previewCards.get(position));
                contentContainer.invalidate();
            }
        });
        contentContainer.addChild(bodyComponent.getComponent());

        // The divider and placeholder exist only for sections; loadPosts later inserts the preview
        // cards before the placeholder and shows or hides the divider.
        if (card.isCourseSection())
        {
            //region Add Post Children Container
            divider = DividerComponent.lineDividerDefaultBg();
            contentContainer.addChild(divider);

            blankPlaceholder = new PlaceholderComponent();
            blankPlaceholder.setStyle(PlaceholderComponent.Style.BLANK);

            contentContainer.addChild(blankPlaceholder);
            //endregion
        }
        //endregion

        //region Add Spinner Container
        spinnerPlaceholder = new PlaceholderComponent()
            .setStyle(PlaceholderComponent.Style.SPINNER_DEFAULT_TALL);

        spinnerContainer = ContainerComponent.create()
                                             .setStyle(ContainerComponent.Style.BACKGROUND_COLOR)
                                             .withTopPaddingRes(R.dimen.pixel_24dp)
                                             .withBottomPaddingRes(R.dimen.pixel_40dp)
                                             .withLeftPaddingRes(R.dimen.pixel_16dp)
                                             .withRightPaddingRes(R.dimen.pixel_16dp);

        spinnerContainer.getModel()
                        .setSecondaryFillColor(true);

        // Only members see the spinner; loadPosts hides it when the follow-up post request
        // finishes.
        if (owningSpace.isMember())
        {
            addBodyComponent(spinnerContainer);

            spinnerContainer.addChild(spinnerPlaceholder);
        }
        //endregion

        withContainerBackgroundColorRes(R.color.surface);

        // Waits 300 ms before starting the shared enter animation for sections opened with
        // autoscroll.
        if (autoScroll && card.isCourseSection())
        {
            runWithDelay(300, () -> startEnterSharedAnimation());
        }

        // Emptied so the first loadPosts after a build cannot take the fast path: with an empty
        // list the check would need a child count of -1, so it always rebuilds into the new
        // container.
        previewCards.clear();

        // Members mark the post as viewed first and load posts on either outcome, so the progress
        // update is sent before loadPosts runs.
        if (owningSpace.isMember())
        {
            owningSpace
                .getCourseFeature()
                .markProgress(this, card.getPostId(), PostCompletionStatus.VIEWED, course ->
                {
                    loadPosts();
                }, error ->
                {
                    loadPosts();
                });
        }
        else
        {
            // Not a member, load posts without marking progress
            loadPosts();
        }
    }

    /**
     * Rebuilds the screen only when the intent carries a true "Key::update_view" extra; otherwise
     * only the base handling runs.
     */
    @Override
    public void onUpdateFragmentView(Intent intent)
    {
        super.onUpdateFragmentView(intent);

        if (intent.getBooleanExtra("Key::update_view", false))
        {
            clearBodyComponents();
            onSetupComponents();
        }
    }
}
