/*
 * Implements several callbacks of a CourseContentFragment in one class. callbackType picks the
 * branch, and each branch casts the incoming object to the type that callback delivers. The
 * branches read and update the fragment's fields directly, such as its navigation card model and
 * component, spinner placeholder, card, owning space and videoResultKey. Case 6 starts video
 * playback and passes a new consumer of type 8 as the result callback, so its String result lands
 * in the default branch.
 */
package unnamed;

import com.syrino.android.R;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.models.spaces.api.FlexSpace;
import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.data.json.MorePostsData;
import com.syrino.android.data.json.PersonTinyData;
import com.syrino.android.data.json.webui.JSVideoSourceData;
import com.syrino.android.data.models.VideoSource;
import com.syrino.android.features.content.shared.AttributionModel;
import com.syrino.android.features.course.screens.CourseContentFragment;
import com.syrino.android.features.detail.components.PostNavigationCardComponent;
import com.syrino.android.features.detail.components.PostNavigationCardModel;
import com.syrino.android.features.detail.constants.PostNavigationCardStyle;
import com.syrino.android.features.feed.cards.post.course.CourseItemCard;
import com.syrino.android.features.feed.models.PostCard;
import com.syrino.android.features.media.video.VideoManager;
import com.syrino.android.features.members.compose.screens.GeneralMembersListRouting;
import com.syrino.android.features.profile.screens.ProfileFragment;
import com.syrino.android.ui.components.PlaceholderComponent;
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel;
import com.syrino.android.ui.utils.DialogUtil;

import java.io.Serializable;

import timber.log.Timber;

public final class CourseContentConsumer implements MNConsumer, Serializable {
    // Selects which fragment callback this instance handles.
    public final byte callbackType;
    /**
     * Shared by every branch, which changes its fields in place.
     */
    public final CourseContentFragment fragment;

    /**
     * callbackType is not range-checked; any value outside 0 to 7 reaches the default branch,
     * which expects a String.
     */
    public CourseContentConsumer(CourseContentFragment fragment, byte callbackType) {
        this.callbackType = callbackType;
        this.fragment = fragment;
    }

    @Override // com.syrino.android.app.callbacks.MNConsumer
    public final void acceptThrows(Object obj) {
        CourseContentFragment courseContentFragment = this.fragment;
        switch (this.callbackType) {
            case 0:
                // Case 0 receives MorePostsData; an empty next means there is no following post,
                // so the card shows a message instead of a title and unlock time.
                MorePostsData morePostsData = (MorePostsData) obj;
                int i = CourseContentFragment.INITIAL_POSITION;
                PostNavigationCardModel postNavigationCardModel = courseContentFragment.postNavigationModel;
                PostCard nextPost = PostCard.create(morePostsData.next);
                boolean isEmpty = morePostsData.next.isEmpty();
                FlexSpace flexSpace = courseContentFragment.owningSpace;
                if (isEmpty) {
                    flexSpace.getCourseFeature();
                    postNavigationCardModel.setMessage(MNString.fromStringRes(R.string.reached_last_coursework));
                } else {
                    // The unlock date is looked up with the next post's id.
                    String postUnlockDate = flexSpace.getCourseFeature().getPostUnlockDate(nextPost.getPostId());
                    postNavigationCardModel.setPostTitle(nextPost.getPostTitle());
                    postNavigationCardModel.setTimeUnlockedAsSubtitle(postUnlockDate);
                    postNavigationCardModel.markDirty();
                }
                PostNavigationCardComponent postNavigationCardComponent = courseContentFragment.postNavigationComponent;
                // The component is built once and cached on the fragment; later calls reuse it and
                // only restyle its model.
                if (postNavigationCardComponent == null) {
                    postNavigationCardComponent = new PostNavigationCardComponent(postNavigationCardModel);
                    courseContentFragment.postNavigationComponent = postNavigationCardComponent;
                }
                // With a next post, a type-2 PostCardClickHandler opens that post on click and the
                // style follows its lock state; without one the card gets the LAST style.
                if (!isEmpty) {
                    postNavigationCardComponent.getModel2().setOnClickHandler(new PostCardClickHandler(courseContentFragment, nextPost, (byte) 2));
                    if (courseContentFragment.owningSpace.getCourseFeature().isLocked(nextPost.getPostId())) {
                        courseContentFragment.postNavigationComponent.getModel2().setStyle(PostNavigationCardStyle.LOCKED);
                    } else {
                        courseContentFragment.postNavigationComponent.getModel2().setStyle(PostNavigationCardStyle.UNLOCKED);
                    }
                } else {
                    postNavigationCardComponent.getModel2().setStyle(PostNavigationCardStyle.LAST);
                }
                // The loading placeholder in the spinner container is swapped for the navigation
                // card before rendering.
                courseContentFragment.spinnerContainer.replaceChild(courseContentFragment.spinnerPlaceholder, courseContentFragment.postNavigationComponent);
                courseContentFragment.renderAndPopulate();
                return;
            case 1:
                CommandError commandError = (CommandError) obj;
                int i2 = CourseContentFragment.INITIAL_POSITION;
                // Case 1 handles a load failure: the placeholder stays in place but blank, and the
                // error is only logged.
                courseContentFragment.spinnerPlaceholder.setStyle(PlaceholderComponent.Style.BLANK);
                courseContentFragment.renderAndPopulate();
                Timber.d(commandError.toString());
                return;
            case 2:
                String str = (String) obj;
                int i3 = CourseContentFragment.INITIAL_POSITION;
                // Case 2 stores the String result, the same as the default branch.
                courseContentFragment.videoResultKey = str;
                return;
            case 3:
                CommandError commandError2 = (CommandError) obj;
                int i4 = CourseContentFragment.INITIAL_POSITION;
                // Case 3 marks the navigation model idle, then shows the error in a dialog.
                courseContentFragment.postNavigationModel.markIdle();
                DialogUtil.showError(commandError2);
                return;
            case 4:
                IconGutterModel iconGutterModel = (IconGutterModel) obj;
                int i5 = CourseContentFragment.INITIAL_POSITION;
                // Case 4 opens the root more menu for the fragment's card, with a MoreMenuCallback
                // of type 0 as the menu callback.
                DialogUtil.showRootMoreMenu(courseContentFragment.getContext(), courseContentFragment.card, 10, new MoreMenuCallback((byte) 0));
                return;
            case 5:
                AttributionModel attributionModel = (AttributionModel) obj;
                int i6 = CourseContentFragment.INITIAL_POSITION;
                int attributedUserCount = courseContentFragment.card.getAttributedUserCount();
                CourseItemCard courseItemCard = courseContentFragment.card;
                // Case 5: with 2 or more attributed users, the instructors list opens, built from
                // the post's attribution display name, the space id and the course overview id;
                // with a count of 1 or less, the attributed user's profile opens.
                if (attributedUserCount > 1) {
                    FragmentNavigator.showFragment(GeneralMembersListRouting.forCourseInstructors(courseItemCard.getPost().attributionDisplayName, courseContentFragment.owningSpace.getId(), courseContentFragment.owningSpace.getCourseFeature().getOverviewId()));
                } else {
                    Object[] objArr = new Object[1];
                    var attributedUser = courseItemCard.getAttributedUser();
                    objArr[0] = attributedUser.id;
                    Timber.d("Launching Member Profile %s", objArr);
                    FragmentNavigator.showFragment(ProfileFragment.createForUser(attributedUser.id));
                }
                return;
            case 6:
                Object[] objArr2 = new Object[1];
                JSVideoSourceData jSVideoSourceData = (JSVideoSourceData) obj;
                int i7 = CourseContentFragment.INITIAL_POSITION;
                // Case 6 logs the clicked video URL, builds a VideoSource from the space, the card
                // and the link data, and launches the video for a fragment result.
                objArr2[0] = jSVideoSourceData.url;
                Timber.d("Video Link Clicked: %s", objArr2);
                VideoManager.launchForFragmentResult(courseContentFragment, VideoSource.createFromCard(courseContentFragment.owningSpace, courseContentFragment.card, jSVideoSourceData), new CourseContentConsumer(courseContentFragment, (byte) 8));
                return;
            case 7:
                CommandError commandError3 = (CommandError) obj;
                int i8 = CourseContentFragment.INITIAL_POSITION;
                // Case 7 responds to a failure by calling loadPosts again.
                courseContentFragment.loadPosts();
                return;
            default:
                // Reached by type 8 from case 6 and by any other unmatched value; the result
                // String becomes videoResultKey.
                String str2 = (String) obj;
                int i9 = CourseContentFragment.INITIAL_POSITION;
                courseContentFragment.videoResultKey = str2;
                return;
        }
    }
}
