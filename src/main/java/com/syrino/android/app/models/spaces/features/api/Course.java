package com.syrino.android.app.models.spaces.features.api;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.models.spaces.api.FlexSpace;
import com.syrino.android.app.models.spaces.api.OwnableSpace;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.app.network.NetworkPresenter;
import com.syrino.android.presenters.utils.SubscriptionHandler;
import com.syrino.android.data.constants.PostCompletionStatus;
import com.syrino.android.data.json.CourseContentTinyData;
import com.syrino.android.data.json.SiloData;
import com.syrino.android.features.course.constants.TableOfContentsDisplayType;
import com.syrino.android.features.course.constants.TableOfContentsExpandBehavior;
import com.syrino.android.features.course.constants.TableOfContentsThumbnailAspectRatio;
import com.syrino.android.features.course.data.CourseContent;
import com.syrino.android.features.course.screens.LockedContentFragment;
import com.syrino.android.features.indicators.api.IndicatorsRepository;
import com.syrino.android.ui.dialogs.LoadingDialog;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The course of a space as the server sends it for the signed-in user: its table of contents, the
 * user's progress through it and how the course shows itself. S is the space that owns it.
 */
public class Course<S extends OwnableSpace> implements Serializable
{
    /** The user's progress per lesson. */
    public static class CourseProgress implements Serializable
    {
        private final Map<Long, Integer> lessonProgressMap;

        public CourseProgress(Map<Long, Integer> lessonProgressMap)
        {
            this.lessonProgressMap = lessonProgressMap;
        }

        /** Lesson id to percent done, 0 to 100, for every lesson the user has opened. */
        public Map<Long, Integer> getLessonProgressMap()
        {
            return lessonProgressMap;
        }
    }

    private transient S space;

    @SerializedName("overview_id")
    long overviewId;
    @SerializedName("current_post_id")
    long currentPostId;
    @SerializedName("current_section_id")
    long currentSectionId;
    @SerializedName("current_post_link")
    String currentPostLink;
    @SerializedName("overall_progress")
    int overallCourseProgress;
    @SerializedName("show_course_progress")
    boolean showCourseProgress = true;
    @SerializedName("continuous_playback")
    boolean continuousPlayback;
    @SerializedName("toc_display_style")
    String displayStyle;
    @SerializedName("toc_expand_behavior")
    String expandBehavior;
    @SerializedName("toc_thumbnail_aspect_ratio")
    String thumbnailAspectRatio;
    @SerializedName("lesson_name")
    SiloData lessonSilo;
    @SerializedName("course_content_name")
    SiloData courseContentSilo;
    @SerializedName("quiz_name")
    SiloData quizSilo;
    @SerializedName("items")
    List<CourseContentTinyData> items;

    /** A course as JSON fills it in; its space is set after. */
    public Course()
    {
    }

    /** An empty course of [space], before the server has sent it. */
    public Course(S space)
    {
        this.space = space;
    }

    /** Clears the space's new-coursework marker: the user has seen its coursework. */
    public void clearHasNewCourseworkFlag()
    {
        IndicatorsRepository.updateNewCourseworkIndicator(space.getId(), false);
    }

    public S getSpace()                 { return space; }
    public void setSpace(S space)       { this.space = space; }

    public CourseContent getCourseContent()
    {
        return new CourseContent(items == null ? Collections.emptyList() : items);
    }

    private CourseContentTinyData find(long id)
    {
        for (CourseContentTinyData item : getCourseContent().getFlatItemsList())
            if (item.id == id)
                return item;
        return null;
    }

    public boolean isCompleted(long id)
    {
        CourseContentTinyData item = find(id);
        return item != null && item.completed;
    }

    public boolean isLocked(long id)
    {
        CourseContentTinyData item = find(id);
        return item != null && item.locked;
    }

    /** When the post id unlocks for the user; null when it isn't waiting to. */
    public String getPostUnlockDate(long id)
    {
        CourseContentTinyData item = find(id);
        return item == null ? null : item.unlockDate;
    }

    public boolean isPreviewEnabled(long id)
    {
        CourseContentTinyData item = find(id);
        return item != null && item.previewEnabled;
    }

    /** The course's name: its space's. */
    public String getName()
    {
        return space instanceof com.syrino.android.app.models.spaces.api.Space ? ((com.syrino.android.app.models.spaces.api.Space) space).getName() : "";
    }

    /** How far the user got in item [id], 0 to 100. */
    public int getProgress(long id)
    {
        CourseContentTinyData item = find(id);
        return item == null ? 0 : item.progress;
    }

    public long getOverviewId()         { return overviewId; }
    public boolean getHasOverviewId()   { return overviewId > 0; }
    public long getCurrentPostId()      { return currentPostId; }
    public long getCurrentSectionId()   { return currentSectionId; }
    public String getCurrentPostLink()  { return currentPostLink; }

    /** The lesson to continue with: the current post, or null when there is none. */
    public Long currentLessonId()
    {
        return currentPostId > 0 && find(currentPostId) != null ? currentPostId : null;
    }

    /** The title of the section holding the current post; the course overview's when it has none. */
    public String getCurrentPostContextTitle()
    {
        for (CourseContentTinyData item : getCourseContent().getTopLevelItems())
        {
            if (item.id == currentPostId)
                return item.title;
            for (CourseContentTinyData nested : item.nestedLessons)
                if (nested.id == currentPostId)
                    return item.title;
        }
        return "";
    }

    public String getCurrentPostTitle()
    {
        CourseContentTinyData item = find(currentPostId);
        return item == null ? "" : item.title;
    }

    public MNString getCurrentPostImage()
    {
        CourseContentTinyData item = find(currentPostId);
        return item == null ? null : item.getMainImage();
    }

    public boolean getCurrentPostVideoFlag()
    {
        CourseContentTinyData item = find(currentPostId);
        return item != null && item.hasPlayableMedia;
    }

    /** Percent of the course done, 0 to 100. */
    public int getOverallCourseProgress()       { return overallCourseProgress; }

    /** Whether the user has completed every lesson and quiz of a course that has some. */
    public boolean isCourseCompleted()
    {
        boolean any = false;
        for (CourseContentTinyData item : getCourseContent().getFlatItemsList())
        {
            if (!item.isLesson() && !item.isQuiz())
                continue;
            any = true;
            if (!item.completed)
                return false;
        }
        return any;
    }

    public CourseProgress getCourseProgress()
    {
        Map<Long, Integer> map = new LinkedHashMap<>();
        for (CourseContentTinyData item : getCourseContent().getFlatItemsList())
            if (item.progress > 0)
                map.put(item.id, item.progress);
        return new CourseProgress(map);
    }

    public boolean getShouldShowCourseProgress()            { return showCourseProgress; }
    public boolean isContinuousPlaybackAvailable()          { return continuousPlayback; }

    public TableOfContentsDisplayType getTableOfContentsDisplayStyle()
    {
        return TableOfContentsDisplayType.Companion.fromKey(displayStyle);
    }

    public TableOfContentsExpandBehavior getTableOfContentsExpandBehavior()
    {
        return TableOfContentsExpandBehavior.Companion.fromKey(expandBehavior);
    }

    public TableOfContentsThumbnailAspectRatio getTableOfContentsThumbnailAspectRatio()
    {
        return TableOfContentsThumbnailAspectRatio.Companion.fromKey(thumbnailAspectRatio);
    }

    public String getLessonSiloPart(SiloData.SiloPart part)         { return silo(lessonSilo, "lesson", part); }
    public String getCourseContentSiloPart(SiloData.SiloPart part)  { return silo(courseContentSilo, "course", part); }
    public String getQuizSiloPart(SiloData.SiloPart part)           { return silo(quizSilo, "quiz", part); }

    private static String silo(SiloData silo, String fallback, SiloData.SiloPart part)
    {
        String word = silo == null ? "" : silo.get(part);
        return word.isEmpty() ? fallback : word;
    }

    /**
     * Loads the lesson [postId] of this course for the user and hands it to [onSuccess]; a lesson
     * the user may not open yet comes back locked (status 423) and opens the locked-content
     * popup of the course's space instead.
     */
    public void handleCourseworkNavigation(long postId, String promptType,
                                           MNConsumer<CourseContentTinyData> onSuccess,
                                           MNConsumer<CommandError> onError)
    {
        NetworkPresenter.getCourseItem(null, space.getId(), postId, onSuccess, error -> {
            if (error.isLockedResource() && space instanceof FlexSpace)
            {
                LoadingDialog.close();
                FragmentNavigator.showFragment(LockedContentFragment.newInstance((FlexSpace) space));
            }
            else
            {
                onError.accept(error);
            }
        });
    }

    // course: overview and section screen
    /** The lessons of the section postId, in course order; none for any other post. */
    public List<CourseContentTinyData> getPostChildren(long postId)
    {
        CourseContentTinyData item = find(postId);
        return item == null || item.nestedLessons == null ? Collections.emptyList() : item.nestedLessons;
    }

    /** Tells the server how far the user got with the post postId and hands back the post as it is now. */
    public void markProgress(SubscriptionHandler handler, long postId, PostCompletionStatus status,
                             MNConsumer<CourseContentTinyData> onSuccess, MNConsumer<CommandError> onError)
    {
        NetworkPresenter.markCourseItemStatus(handler, space.getId(), postId, status.getServerValue(), onSuccess, onError);
    }
}
