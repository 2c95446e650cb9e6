package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The post screen's calls: a post of the signed-in network with its creator and counts, its
 * comments ("post_comments") by cursor and adding one, reactions of the signed-in user to posts and
 * comments ("post_reactions", target_type post or comment) and the user's reactions, and hiding,
 * muting or reporting a post for the user ("post_blacklists", reports also in "post_reports"), and
 * its author deleting it; a comment may carry a GIF of "gifs" (GET /api/gifs lists them) or the
 * file of the user's completed upload session.
 */
final class PostsApi
{
    private static final Pattern POST = Pattern.compile("/api/posts/(\\d+)");
    private static final Pattern DETAILS = Pattern.compile("/api/posts/(\\d+)/details");
    private static final Pattern COMMENTS = Pattern.compile("/api/posts/(\\d+)/comments");
    private static final Pattern POST_REACTIONS = Pattern.compile("/api/posts/(\\d+)/reactions");
    private static final Pattern COMMENT_REACTIONS = Pattern.compile("/api/comments/(\\d+)/reactions");
    private static final Pattern BLACKLIST = Pattern.compile("/api/posts/(\\d+)/blacklist");
    private static final Pattern SPACE_POSTS = Pattern.compile("/api/spaces/(\\d+)/posts");
    private static final List<String> BLACKLIST_TYPES = List.of("hide", "mute", "report");

    private PostsApi() {}

    /** The answer to a post call, or null when [path] is none of them. */
    static MembersApi.Answer handle(Store store, String method, String path, String query, String body, JsonObject session)
    {
        Matcher m;
        boolean mine = DETAILS.matcher(path).matches() || COMMENTS.matcher(path).matches()
            || POST_REACTIONS.matcher(path).matches() || COMMENT_REACTIONS.matcher(path).matches()
            || BLACKLIST.matcher(path).matches() || path.startsWith("/api/me/reactions/")
            || (SPACE_POSTS.matcher(path).matches() && method.equals("POST"))
            || (POST.matcher(path).matches() && method.equals("DELETE"))
            || (path.equals("/api/gifs") && method.equals("GET"));
        if (!mine)
            return null;
        if (session == null)
            return answer(401, error("Your session has expired. Please sign in again."));
        long userId = session.get("user_id").getAsLong();
        Map<String, String> params = MembersApi.params(query);
        JsonObject request = body == null || body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        synchronized (store)
        {
            if (path.equals("/api/gifs"))
                return answer(200, store.array("gifs"));
            if (path.equals("/api/me/reactions/posts") && method.equals("GET"))
                return answer(200, page(reactionsOf(store, userId, "post", null), params));
            if (path.equals("/api/me/reactions/comments") && method.equals("GET"))
                return answer(200, page(reactionsOf(store, userId, "comment", params.get("post_id")), params));
            if ((m = SPACE_POSTS.matcher(path)).matches())
                return createPost(store, Long.parseLong(m.group(1)), request, session);
            if ((m = COMMENT_REACTIONS.matcher(path)).matches())
            {
                JsonObject comment = store.find("post_comments", "id", Long.parseLong(m.group(1)));
                if (comment == null || post(store, comment.get("post_id").getAsLong(), session) == null)
                    return answer(404, error("This comment no longer exists."));
                react(store, userId, "comment", comment.get("id").getAsLong(), method.equals("POST"));
                return answer(200, commentFor(store, comment));
            }
            if ((m = POST.matcher(path)).matches())
            {
                JsonObject post = post(store, Long.parseLong(m.group(1)), session);
                if (post == null)
                    return answer(404, error("This post no longer exists."));
                if (post.get("creator_id").getAsLong() != userId)
                    return answer(403, error("Only its author can delete this post."));
                JsonObject deleted = details(store, post, userId);
                store.array("posts").remove(post);
                return answer(200, deleted);
            }
            m = Pattern.compile("/api/posts/(\\d+)/.*").matcher(path);
            m.matches();
            JsonObject post = post(store, Long.parseLong(m.group(1)), session);
            if (post == null)
                return answer(404, error("This post no longer exists."));
            long postId = post.get("id").getAsLong();
            if (DETAILS.matcher(path).matches() && method.equals("GET"))
                return answer(200, details(store, post, userId));
            if (COMMENTS.matcher(path).matches() && method.equals("GET"))
                return answer(200, comments(store, postId, params));
            if (COMMENTS.matcher(path).matches() && method.equals("POST"))
            {
                String text = request.has("body") ? request.get("body").getAsString().trim() : "";
                if (text.isEmpty() && !request.has("gif_url") && !request.has("upload_session_id"))
                    return answer(422, error("Write something before posting."));
                String gif = request.has("gif_url") ? request.get("gif_url").getAsString() : null;
                if (gif != null && store.find("gifs", "url", gif) == null)
                    return answer(422, error("This GIF is no longer offered."));
                JsonObject upload = request.has("upload_session_id")
                    ? store.find("upload_sessions", "id", request.get("upload_session_id").getAsString()) : null;
                if (request.has("upload_session_id") && !isCompletedUpload(upload, userId))
                    return answer(422, error("The attached file did not finish uploading."));
                long id = 1;
                for (JsonElement c : store.array("post_comments"))
                    id = Math.max(id, c.getAsJsonObject().get("id").getAsLong() + 1);
                JsonObject comment = new JsonObject();
                comment.addProperty("id", id);
                comment.addProperty("post_id", postId);
                comment.addProperty("creator_id", userId);
                comment.addProperty("body", text);
                comment.addProperty("created_at", java.time.Instant.now().toString());
                if (gif != null)
                    comment.addProperty("gif_url", gif);
                if (upload != null)
                    comment.add("upload_session_id", upload.get("id"));
                store.array("post_comments").add(comment);
                return answer(200, commentFor(store, comment));
            }
            if (POST_REACTIONS.matcher(path).matches() && (method.equals("POST") || method.equals("DELETE")))
            {
                react(store, userId, "post", postId, method.equals("POST"));
                return answer(200, details(store, post, userId));
            }
            if (BLACKLIST.matcher(path).matches() && method.equals("POST"))
            {
                String type = request.has("type") ? request.get("type").getAsString() : "";
                if (!BLACKLIST_TYPES.contains(type))
                    return answer(422, error("Unknown blacklist type."));
                JsonObject entry = new JsonObject();
                entry.addProperty("user_id", userId);
                entry.addProperty("post_id", postId);
                entry.addProperty("type", type);
                store.array("post_blacklists").add(entry);
                if (type.equals("report"))
                    store.array("post_reports").add(entry.deepCopy());
                return answer(200, details(store, post, userId));
            }
        }
        return null;
    }

    /** A new post by the signed-in user in a space of their network, from `title` and `body`. */
    private static MembersApi.Answer createPost(Store store, long spaceId, JsonObject request, JsonObject session)
    {
        JsonObject space = store.find("spaces", "id", spaceId);
        if (space == null || space.get("network_id").getAsLong() != session.get("network_id").getAsLong())
            return answer(404, error("This space no longer exists."));
        String title = request.has("title") ? request.get("title").getAsString().trim() : "";
        String text = request.has("body") ? request.get("body").getAsString().trim() : "";
        if (title.isEmpty() && text.isEmpty())
            return answer(422, error("Write something before posting."));
        long id = 1;
        for (JsonElement p : store.array("posts"))
            id = Math.max(id, p.getAsJsonObject().get("id").getAsLong() + 1);
        JsonObject post = new JsonObject();
        post.addProperty("id", id);
        post.addProperty("network_id", space.get("network_id").getAsLong());
        post.addProperty("space_id", spaceId);
        post.addProperty("creator_id", session.get("user_id").getAsLong());
        post.addProperty("post_type", "post");
        post.addProperty("title", title);
        post.addProperty("body", text);
        post.addProperty("created_at", java.time.Instant.now().toString());
        // uploads: the post carries the file of the signed-in user's completed upload session
        if (request.has("upload_session_id"))
        {
            JsonObject upload = store.find("upload_sessions", "id", request.get("upload_session_id").getAsString());
            if (!isCompletedUpload(upload, session.get("user_id").getAsLong()))
                return answer(422, error("The attached file did not finish uploading."));
            post.addProperty("upload_session_id", upload.get("id").getAsString());
        }
        store.array("posts").add(post);
        return answer(200, details(store, post, session.get("user_id").getAsLong()));
    }

    /** Whether [upload] is an upload session of [userId] that finished. */
    private static boolean isCompletedUpload(JsonObject upload, long userId)
    {
        return upload != null && upload.get("status").getAsString().equals("COMPLETED") && upload.get("user_id").getAsLong() == userId;
    }

    /** Whether [userId] hid or reported post [postId] (a muted post still shows). */
    static boolean isHidden(Store store, long userId, long postId)
    {
        for (JsonElement element : store.array("post_blacklists"))
        {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("user_id").getAsLong() == userId && entry.get("post_id").getAsLong() == postId
                && !entry.get("type").getAsString().equals("mute"))
                return true;
        }
        return false;
    }

    private static JsonObject post(Store store, long id, JsonObject session)
    {
        JsonObject post = store.find("posts", "id", id);
        return post == null || post.get("network_id").getAsLong() != session.get("network_id").getAsLong() ? null : post;
    }

    private static JsonObject details(Store store, JsonObject post, long userId)
    {
        long postId = post.get("id").getAsLong();
        JsonObject details = new JsonObject();
        details.addProperty("id", postId);
        details.addProperty("type", post.get("post_type").getAsString());
        details.addProperty("title", post.get("title").getAsString());
        details.addProperty("description", post.get("body").getAsString());
        details.addProperty("created_at", post.get("created_at").getAsString());
        details.addProperty("space_id", post.get("space_id").getAsLong());
        if (post.has("link_url"))
            details.add("link_url", post.get("link_url"));
        if (post.has("image_url"))
            details.add("image_url", post.get("image_url"));
        details.add("creator", member(store, post.get("creator_id").getAsLong(), post.get("network_id").getAsLong()));
        details.addProperty("comment_count", store.filter("post_comments", "post_id", postId).size());
        details.addProperty("reaction_count", reactionCount(store, "post", postId));
        details.addProperty("user_reacted", reacted(store, userId, "post", postId));
        String blacklist = null;
        for (JsonElement element : store.array("post_blacklists"))
            if (element.getAsJsonObject().get("user_id").getAsLong() == userId && element.getAsJsonObject().get("post_id").getAsLong() == postId)
                blacklist = element.getAsJsonObject().get("type").getAsString();
        details.addProperty("blacklist_type", blacklist);
        return details;
    }

    private static JsonObject member(Store store, long userId, long networkId)
    {
        JsonObject member = new JsonObject();
        member.addProperty("id", userId);
        JsonObject user = store.find("users", "id", userId);
        member.addProperty("name", user == null ? "" : user.get("name").getAsString());
        for (JsonElement element : store.filter("members", "id", userId))
            if (element.getAsJsonObject().get("network_id").getAsLong() == networkId)
            {
                member.add("name", element.getAsJsonObject().get("name"));
                member.add("avatar_url", element.getAsJsonObject().get("avatar_url"));
                member.add("role", element.getAsJsonObject().get("role"));
            }
        return member;
    }

    /** The post's comments, oldest first: the [limit] before comment [before], after comment [after], or the latest. */
    private static JsonArray comments(Store store, long postId, Map<String, String> params)
    {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : store.filter("post_comments", "post_id", postId))
            all.add(element.getAsJsonObject());
        all.sort((a, b) -> Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong()));
        int limit = Integer.parseInt(params.getOrDefault("limit", "20"));
        List<JsonObject> chosen = new ArrayList<>();
        if (params.containsKey("after"))
        {
            long after = Long.parseLong(params.get("after"));
            for (JsonObject comment : all)
                if (comment.get("id").getAsLong() > after && chosen.size() < limit)
                    chosen.add(comment);
        }
        else
        {
            long before = params.containsKey("before") ? Long.parseLong(params.get("before")) : Long.MAX_VALUE;
            List<JsonObject> earlier = new ArrayList<>();
            for (JsonObject comment : all)
                if (comment.get("id").getAsLong() < before)
                    earlier.add(comment);
            chosen = earlier.subList(Math.max(0, earlier.size() - limit), earlier.size());
        }
        JsonArray page = new JsonArray();
        for (JsonObject comment : chosen)
            page.add(commentFor(store, comment));
        return page;
    }

    private static JsonObject commentFor(Store store, JsonObject comment)
    {
        JsonObject post = store.find("posts", "id", comment.get("post_id").getAsLong());
        JsonObject data = new JsonObject();
        data.add("id", comment.get("id"));
        data.add("post_id", comment.get("post_id"));
        data.add("body", comment.get("body"));
        data.add("created_at", comment.get("created_at"));
        data.add("post_title", post.get("title"));
        data.add("creator", member(store, comment.get("creator_id").getAsLong(), post.get("network_id").getAsLong()));
        data.addProperty("reaction_count", reactionCount(store, "comment", comment.get("id").getAsLong()));
        if (comment.has("gif_url"))
            data.add("gif_url", comment.get("gif_url"));
        if (comment.has("upload_session_id"))
            data.add("file_name", store.find("upload_sessions", "id", comment.get("upload_session_id").getAsString()).get("filename"));
        return data;
    }

    private static void react(Store store, long userId, String type, long targetId, boolean add)
    {
        JsonArray reactions = store.array("post_reactions");
        for (int i = reactions.size() - 1; i >= 0; i--)
        {
            JsonObject reaction = reactions.get(i).getAsJsonObject();
            if (reaction.get("user_id").getAsLong() == userId && reaction.get("target_type").getAsString().equals(type)
                && reaction.get("target_id").getAsLong() == targetId)
                reactions.remove(i);
        }
        if (add)
        {
            JsonObject reaction = new JsonObject();
            reaction.addProperty("user_id", userId);
            reaction.addProperty("target_type", type);
            reaction.addProperty("target_id", targetId);
            reactions.add(reaction);
        }
    }

    private static int reactionCount(Store store, String type, long targetId)
    {
        int count = 0;
        for (JsonElement element : store.array("post_reactions"))
            if (element.getAsJsonObject().get("target_type").getAsString().equals(type)
                && element.getAsJsonObject().get("target_id").getAsLong() == targetId)
                count++;
        return count;
    }

    private static boolean reacted(Store store, long userId, String type, long targetId)
    {
        for (JsonElement element : reactionsOf(store, userId, type, null))
            if (element.getAsJsonObject().get("target_id").getAsLong() == targetId)
                return true;
        return false;
    }

    /** The user's reactions of [type]; for comments, on post [postId] when given. */
    private static JsonArray reactionsOf(Store store, long userId, String type, String postId)
    {
        JsonArray mine = new JsonArray();
        for (JsonElement element : store.array("post_reactions"))
        {
            JsonObject reaction = element.getAsJsonObject();
            if (reaction.get("user_id").getAsLong() != userId || !reaction.get("target_type").getAsString().equals(type))
                continue;
            if (postId != null)
            {
                JsonObject comment = store.find("post_comments", "id", reaction.get("target_id").getAsLong());
                if (comment == null || !comment.get("post_id").getAsString().equals(postId))
                    continue;
            }
            mine.add(reaction);
        }
        return mine;
    }

    /** Page [page] (from 1) of [per_page] items. */
    private static JsonArray page(JsonArray items, Map<String, String> params)
    {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(params.getOrDefault("per_page", "20"));
        JsonArray chosen = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(items.size(), page * perPage); i++)
            chosen.add(items.get(i));
        return chosen;
    }

    private static MembersApi.Answer answer(int status, JsonElement body)
    {
        return new MembersApi.Answer(status, body);
    }

    private static JsonObject error(String message)
    {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }
}
