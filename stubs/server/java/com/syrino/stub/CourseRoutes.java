package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The course calls of the stand-in: a course space with the signed-in user's progress through it
 * (stored in "course_progress", one entry per user and lesson), a lesson, marking a lesson complete
 * and resetting the user's progress. A lesson counts complete at progress 100; the current lesson
 * is the first overview, lesson or quiz the user has not completed.
 */
final class CourseRoutes
{
    record Answer(int status, JsonObject body) {}

    private static final Pattern SPACE = Pattern.compile("/api/spaces/(\\d+)");
    private static final Pattern ITEM = Pattern.compile("/api/spaces/(\\d+)/course/items/(\\d+)");
    private static final Pattern COMPLETE = Pattern.compile("/api/spaces/(\\d+)/course/items/(\\d+)/complete");
    private static final Pattern PROGRESS = Pattern.compile("/api/spaces/(\\d+)/course/progress");
    private static final Pattern POST = Pattern.compile("/api/posts/(\\d+)");
    // course: overview and section screen
    private static final Pattern STATUS = Pattern.compile("/api/spaces/(\\d+)/course/items/(\\d+)/status/(\\w+)");
    private static final Pattern MORE = Pattern.compile("/api/posts/(\\d+)/more");

    private CourseRoutes() {}

    /** The answer to a course call, or null when [path] is not one. */
    static Answer answer(Store store, String method, String path, JsonObject session)
    {
        Matcher m;
        synchronized (store)
        {
            if ((m = SPACE.matcher(path)).matches() && method.equals("GET"))
                return withSpace(store, m.group(1), session, space -> new Answer(200, spaceFor(store, space, session)));
            if ((m = ITEM.matcher(path)).matches() && method.equals("GET"))
                return withItem(store, m.group(1), m.group(2), session, false);
            if ((m = COMPLETE.matcher(path)).matches() && method.equals("POST"))
                return withItem(store, m.group(1), m.group(2), session, true);
            // course: overview and section screen
            if ((m = STATUS.matcher(path)).matches() && method.equals("POST"))
                return markStatus(store, m.group(1), m.group(2), m.group(3), session);
            if ((m = MORE.matcher(path)).matches() && method.equals("GET"))
                return morePosts(store, m.group(1), session);
            if ((m = POST.matcher(path)).matches() && method.equals("GET"))
            {
                for (JsonElement space : store.array("course_spaces"))
                    for (JsonObject item : flat(space.getAsJsonObject().getAsJsonObject("course").getAsJsonArray("items")))
                        if (item.get("id").getAsString().equals(m.group(1)))
                            return withItem(store, space.getAsJsonObject().get("id").getAsString(), m.group(1), session, false);
                return error(404, "This post no longer exists.");
            }
            if ((m = PROGRESS.matcher(path)).matches() && method.equals("DELETE"))
                return withSpace(store, m.group(1), session, space -> {
                    if (!isMember(space, session))
                        return error(403, "Join this space to keep progress in its course.");
                    JsonArray progress = store.array("course_progress");
                    for (int i = progress.size() - 1; i >= 0; i--)
                        if (isEntryOf(progress.get(i).getAsJsonObject(), space, session))
                            progress.remove(i);
                    return new Answer(200, spaceFor(store, space, session));
                });
        }
        return null;
    }

    private interface SpaceAnswer
    {
        Answer apply(JsonObject space);
    }

    private static Answer withSpace(Store store, String id, JsonObject session, SpaceAnswer answer)
    {
        JsonObject space = store.find("course_spaces", "id", id);
        if (space == null || (session != null && space.get("network_id").getAsLong() != session.get("network_id").getAsLong()))
            return error(404, "This space no longer exists.");
        return answer.apply(space);
    }

    private static Answer withItem(Store store, String spaceId, String itemId, JsonObject session, boolean complete)
    {
        return withSpace(store, spaceId, session, space -> {
            JsonObject item = null;
            for (JsonObject candidate : flat(spaceFor(store, space, session).getAsJsonObject("course").getAsJsonArray("items")))
                if (candidate.get("id").getAsString().equals(itemId))
                    item = candidate;
            if (item == null)
                return error(404, "This lesson no longer exists.");
            boolean member = isMember(space, session);
            if (!member && (complete || !flag(item, "preview_enabled")))
                return error(403, "Join this space to see this lesson.");
            if (flag(item, "locked"))
                return error(423, "This lesson is locked.");
            if (complete)
            {
                setProgress(store, space, session, item.get("id").getAsLong(), 100);
                item.addProperty("progress", 100);
                item.addProperty("completed", true);
            }
            return new Answer(200, item);
        });
    }

    /** The space with its course as [session]'s user sees it. */
    private static JsonObject spaceFor(Store store, JsonObject space, JsonObject session)
    {
        JsonObject course = space.getAsJsonObject("course").deepCopy();
        List<JsonObject> items = flat(course.getAsJsonArray("items"));
        int total = 0;
        int completed = 0;
        JsonObject current = null;
        for (JsonObject item : items)
        {
            int progress = progress(store, space, session, item.get("id").getAsLong());
            item.addProperty("progress", progress);
            item.addProperty("completed", progress >= 100);
            item.addProperty("space_id", space.get("id").getAsLong());
            item.addProperty("link", "/spaces/" + space.get("id").getAsString() + "/posts/" + item.get("id").getAsString());
            String type = item.get("type").getAsString();
            if (type.equals("section"))
                continue;
            if (!type.equals("overview"))
            {
                total++;
                if (progress >= 100)
                    completed++;
            }
            if (current == null && progress < 100)
                current = item;
        }
        for (JsonObject item : items)
            if (item.get("type").getAsString().equals("overview"))
                course.addProperty("overview_id", item.get("id").getAsLong());
        if (current != null)
        {
            course.addProperty("current_post_id", current.get("id").getAsLong());
            course.addProperty("current_post_link", current.get("link").getAsString());
            for (JsonElement top : course.getAsJsonArray("items"))
                for (JsonObject nested : nestedOf(top.getAsJsonObject()))
                    if (nested.get("id").equals(current.get("id")))
                        course.addProperty("current_section_id", top.getAsJsonObject().get("id").getAsLong());
        }
        course.addProperty("overall_progress", total == 0 ? 0 : Math.round(100f * completed / total));

        JsonObject answer = new JsonObject();
        for (String key : new String[] { "id", "name", "group_management_title", "feature_flags" })
            answer.add(key, space.get(key));
        answer.addProperty("is_member", isMember(space, session));
        answer.addProperty("is_host_or_moderator", contains(space.getAsJsonArray("host_ids"), session));
        answer.add("course", course);
        return answer;
    }

    private static List<JsonObject> flat(JsonArray topLevel)
    {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement top : topLevel)
        {
            items.add(top.getAsJsonObject());
            items.addAll(nestedOf(top.getAsJsonObject()));
        }
        return items;
    }

    private static List<JsonObject> nestedOf(JsonObject item)
    {
        List<JsonObject> nested = new ArrayList<>();
        if (item.has("nested_lessons"))
            for (JsonElement element : item.getAsJsonArray("nested_lessons"))
                nested.add(element.getAsJsonObject());
        return nested;
    }

    static boolean isMember(JsonObject space, JsonObject session)
    {
        return contains(space.getAsJsonArray("member_ids"), session);
    }

    private static boolean contains(JsonArray userIds, JsonObject session)
    {
        if (session == null || userIds == null)
            return false;
        for (JsonElement id : userIds)
            if (id.getAsLong() == session.get("user_id").getAsLong())
                return true;
        return false;
    }

    private static boolean flag(JsonObject item, String key)
    {
        return item.has(key) && item.get(key).getAsBoolean();
    }

    private static boolean isEntryOf(JsonObject entry, JsonObject space, JsonObject session)
    {
        return session != null
            && entry.get("user_id").getAsLong() == session.get("user_id").getAsLong()
            && entry.get("space_id").getAsLong() == space.get("id").getAsLong();
    }

    private static int progress(Store store, JsonObject space, JsonObject session, long itemId)
    {
        for (JsonElement element : store.array("course_progress"))
        {
            JsonObject entry = element.getAsJsonObject();
            if (isEntryOf(entry, space, session) && entry.get("post_id").getAsLong() == itemId)
                return entry.get("progress").getAsInt();
        }
        return 0;
    }

    static void setProgress(Store store, JsonObject space, JsonObject session, long itemId, int value)
    {
        for (JsonElement element : store.array("course_progress"))
        {
            JsonObject entry = element.getAsJsonObject();
            if (isEntryOf(entry, space, session) && entry.get("post_id").getAsLong() == itemId)
            {
                entry.addProperty("progress", value);
                return;
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", session.get("user_id").getAsLong());
        entry.addProperty("space_id", space.get("id").getAsLong());
        entry.addProperty("post_id", itemId);
        entry.addProperty("progress", value);
        store.array("course_progress").add(entry);
    }

    private static Answer error(int status, String message)
    {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new Answer(status, body);
    }

    // course: overview and section screen
    /** Records (once) that the member got as far as [status] with an item, stored in "course_item_status". */
    private static Answer markStatus(Store store, String spaceId, String itemId, String status, JsonObject session)
    {
        return withSpace(store, spaceId, session, space -> {
            if (!isMember(space, session))
                return error(403, "Join this space to keep progress in its course.");
            boolean exists = false;
            for (JsonObject item : flat(space.getAsJsonObject("course").getAsJsonArray("items")))
                exists |= item.get("id").getAsString().equals(itemId);
            if (!exists)
                return error(404, "This lesson no longer exists.");
            boolean recorded = false;
            for (JsonElement element : store.array("course_item_status"))
            {
                JsonObject entry = element.getAsJsonObject();
                recorded |= isEntryOf(entry, space, session) && entry.get("post_id").getAsString().equals(itemId)
                    && entry.get("status").getAsString().equals(status);
            }
            if (!recorded)
            {
                JsonObject entry = new JsonObject();
                entry.addProperty("user_id", session.get("user_id").getAsLong());
                entry.addProperty("space_id", space.get("id").getAsLong());
                entry.addProperty("post_id", Long.parseLong(itemId));
                entry.addProperty("status", status);
                store.array("course_item_status").add(entry);
            }
            return withItem(store, spaceId, itemId, session, false);
        });
    }

    /** The post after [postId] in its course (sections skipped), as the user sees it; none after the last. */
    private static Answer morePosts(Store store, String postId, JsonObject session)
    {
        for (JsonElement element : store.array("course_spaces"))
        {
            JsonObject space = element.getAsJsonObject();
            List<JsonObject> items = flat(space.getAsJsonObject("course").getAsJsonArray("items"));
            for (int i = 0; i < items.size(); i++)
                if (items.get(i).get("id").getAsString().equals(postId))
                    return withSpace(store, space.get("id").getAsString(), session, found -> {
                        List<JsonObject> seen = flat(spaceFor(store, found, session).getAsJsonObject("course").getAsJsonArray("items"));
                        JsonArray next = new JsonArray();
                        boolean after = false;
                        for (JsonObject item : seen)
                        {
                            if (after && !item.get("type").getAsString().equals("section"))
                            {
                                next.add(item);
                                break;
                            }
                            after |= item.get("id").getAsString().equals(postId);
                        }
                        JsonObject answer = new JsonObject();
                        answer.add("next", next);
                        return new Answer(200, answer);
                    });
        }
        return error(404, "This post no longer exists.");
    }
}
