package com.syrino.android.data.json;

import com.google.gson.annotations.SerializedName;
import com.syrino.android.app.models.strings.MNString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a course's table of contents as the server sends it: the overview, a section (with
 * its nested lessons) or a lesson or quiz, with the signed-in user's state of it.
 */
public class CourseContentTinyData implements Serializable
{
    public static final String TYPE_OVERVIEW = "overview";
    public static final String TYPE_SECTION = "section";
    public static final String TYPE_LESSON = "lesson";
    public static final String TYPE_QUIZ = "quiz";

    @SerializedName("id")
    public long id;
    /** The space whose course holds the entry. */
    @SerializedName("space_id")
    public long spaceId;
    @SerializedName("title")
    public String title;
    /** overview, section, lesson or quiz. */
    @SerializedName("type")
    public String type;
    @SerializedName("main_image_url")
    public String mainImageUrl;
    @SerializedName("has_playable_media")
    public boolean hasPlayableMedia;
    /** The lesson's media is a link to a video elsewhere, which plays outside the course. */
    @SerializedName("is_video_link")
    public boolean isVideoLink;
    /** Whether the course shows this section open at first. */
    @SerializedName("is_expanded")
    public boolean isExpanded;
    /** How the lesson is completed: "button" (mark complete), "video" (watch it) or "quiz". */
    @SerializedName("prompt_type")
    public String promptType;
    @SerializedName("completed")
    public boolean completed;
    @SerializedName("locked")
    public boolean locked;
    @SerializedName("preview_enabled")
    public boolean previewEnabled;
    /** How far the user got, 0 to 100. */
    @SerializedName("progress")
    public int progress;
    @SerializedName("link")
    public String link;
    /** The lesson's body, HTML. */
    @SerializedName("body_html")
    public String bodyHtml;
    @SerializedName("author_id")
    public long authorId;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("author_avatar_url")
    public String authorAvatarUrl;
    @SerializedName("nested_lessons")
    public List<CourseContentTinyData> nestedLessons = new ArrayList<>();
    // course: overview and section screen
    @SerializedName("header_image_url")
    public String headerImageUrl;
    @SerializedName("header_video")
    public HeaderVideoData headerVideo;
    /** The names of the post's attributed members with how many there are, when there are several. */
    @SerializedName("attribution_display_name_with_counts")
    public String attributionDisplayNameWithCounts;
    /** The names of the post's attributed members, as a title for their list. */
    @SerializedName("attribution_display_name")
    public String attributionDisplayName;
    /** When a locked post opens to the user, ISO 8601; null when it is not waiting to unlock. */
    @SerializedName("unlock_date")
    public String unlockDate;
    /** The post's text without markup, for previews. */
    @SerializedName("simple_text")
    public String simpleText;

    public long getId()                 { return id; }
    public String getPromptType()       { return promptType; }
    public boolean isOverview()         { return TYPE_OVERVIEW.equals(type); }
    public boolean isSection()          { return TYPE_SECTION.equals(type); }
    public boolean isLesson()           { return TYPE_LESSON.equals(type); }
    public boolean isQuiz()             { return TYPE_QUIZ.equals(type); }
    public boolean hasChildren()        { return nestedLessons != null && !nestedLessons.isEmpty(); }
    public String getTitle()            { return title; }
    public String getSimpleText()       { return simpleText; }
    public boolean getHasPlayableMedia() { return hasPlayableMedia; }
    public com.syrino.android.features.course.data.CourseElementRoute getCourseElementRoute()
    {
        return new com.syrino.android.features.course.data.CourseElementRoute(this);
    }

    /** The thumbnail's URL, null when the entry has none. */
    public MNString getMainImage()
    {
        return mainImageUrl == null || mainImageUrl.isEmpty() ? null : MNString.fromString(mainImageUrl);
    }
}
