package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The search calls of the stand-in. GET /api/search finds, in the store's "search" data and its
 * "members", what matches a term (a "#tag" term matches the posts carrying that hashtag) within a
 * space (the network's id searches every space), of the kinds asked for, narrowed to the spaces
 * of tag_ids[], ordered by relevance or by creation date, one page at a time:
 * {"items": [...], "has_more": bool}. GET /api/spaces/{id}/hashtags/highlighted pages through the
 * hashtags a space highlights, the most used first.
 */
final class SearchApi
{
    private static final Pattern HASHTAGS = Pattern.compile("/api/spaces/(\\d+)/hashtags/highlighted");

    private SearchApi() {}

    /** The answer to a search call, or null when [path] is none of them. */
    static MembersApi.Answer handle(Store store, String method, String path, String query, JsonObject session)
    {
        Matcher hashtags = HASHTAGS.matcher(path);
        boolean search = path.equals("/api/search");
        if (!method.equals("GET") || (!search && !hashtags.matches()))
            return null;
        if (session == null)
            return new MembersApi.Answer(401, error("Your session has expired. Please sign in again."));
        Map<String, List<String>> params = params(query);
        synchronized (store)
        {
            JsonObject data = store.object("search");
            if (hashtags.matches())
                return page(highlighted(data, Long.parseLong(hashtags.group(1))), params);
            long networkId = session.get("network_id").getAsLong();
            return page(search(store, data, networkId, params), params);
        }
    }

    private static List<JsonElement> highlighted(JsonObject data, long spaceId)
    {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("highlighted_hashtags"))
            if (element.getAsJsonObject().get("space_id").getAsLong() == spaceId)
                found.add(element.getAsJsonObject());
        found.sort(Comparator.comparingInt((JsonObject h) -> -h.get("uses").getAsInt()));
        List<JsonElement> names = new ArrayList<>();
        for (JsonObject h : found)
            names.add(h.get("hashtag"));
        return names;
    }

    /** A result being ranked: its JSON, its score for the term and when it was created. */
    private record Hit(JsonObject result, int score, String createdAt, long id) {}

    private static List<JsonElement> search(Store store, JsonObject data, long networkId, Map<String, List<String>> params)
    {
        String term = first(params, "q").trim().toLowerCase(Locale.ROOT);
        if (term.isEmpty())
            return new ArrayList<>();
        long spaceId = Long.parseLong(first(params, "space_id"));
        List<String> types = params.getOrDefault("types[]", List.of());
        List<Long> tagIds = new ArrayList<>();
        for (String id : params.getOrDefault("tag_ids[]", List.of()))
            tagIds.add(Long.parseLong(id));
        Scope scope = new Scope(spaceId == networkId ? -1 : spaceId, tagIds);
        boolean hashtag = term.startsWith("#");
        String word = hashtag ? term.substring(1) : term;
        Map<Long, JsonObject> spaces = new HashMap<>();
        for (JsonElement element : data.getAsJsonArray("spaces"))
            spaces.put(element.getAsJsonObject().get("id").getAsLong(), element.getAsJsonObject());
        Map<Long, JsonObject> posts = new HashMap<>();
        for (JsonElement element : data.getAsJsonArray("posts"))
            posts.put(element.getAsJsonObject().get("id").getAsLong(), element.getAsJsonObject());

        List<Hit> hits = new ArrayList<>();
        for (JsonObject post : posts.values())
        {
            int type = post.get("type_id").getAsInt();
            boolean event = type == 33 || type == 35;
            if (post.get("network_id").getAsLong() != networkId || !scope.includes(post.get("space_id").getAsLong())
                || !types.contains(event ? "events" : "posts"))
                continue;
            int score = hashtag ? (hashtags(post).contains(word) ? 1 : 0)
                : 2 * count(text(post, "title"), word) + count(text(post, "summary"), word) + count(text(post, "body"), word);
            if (score > 0)
                hits.add(new Hit(result("post", "post", post, spaces.get(post.get("space_id").getAsLong())), score,
                                 text(post, "created_at"), post.get("id").getAsLong()));
        }
        if (!hashtag && types.contains("comments"))
            for (JsonElement element : data.getAsJsonArray("comments"))
            {
                JsonObject comment = element.getAsJsonObject();
                JsonObject post = posts.get(comment.get("post_id").getAsLong());
                if (post == null || post.get("network_id").getAsLong() != networkId || !scope.includes(post.get("space_id").getAsLong()))
                    continue;
                int score = count(text(comment, "body"), word);
                if (score == 0)
                    continue;
                JsonObject shown = comment.deepCopy();
                shown.addProperty("post_title", text(post, "title"));
                hits.add(new Hit(result("comment", "comment", shown, spaces.get(post.get("space_id").getAsLong())), score,
                                 text(comment, "created_at"), comment.get("id").getAsLong()));
            }
        if (!hashtag && types.contains("flex_spaces"))
            for (JsonObject space : spaces.values())
            {
                int score = 2 * count(text(space, "name"), word) + count(text(space, "description"), word);
                if (space.get("network_id").getAsLong() != networkId || !scope.includes(space.get("id").getAsLong()) || score == 0)
                    continue;
                hits.add(new Hit(result("space", "space", space, space), score, text(space, "created_at"), space.get("id").getAsLong()));
            }
        if (!hashtag && types.contains("segments"))
            for (JsonElement element : data.getAsJsonArray("segments"))
            {
                JsonObject segment = element.getAsJsonObject();
                int score = count(text(segment, "title"), word);
                if (segment.get("network_id").getAsLong() != networkId || !scope.includes(segment.get("space_id").getAsLong()) || score == 0)
                    continue;
                JsonObject shown = segment.deepCopy();
                shown.addProperty("member_count", segment.getAsJsonArray("member_ids").size());
                JsonObject tag = new JsonObject();
                tag.addProperty("id", segment.get("space_id").getAsLong());
                tag.addProperty("name", text(segment, "custom_field_name"));
                JsonObject result = result("segment", "segment", shown, null);
                result.add("tag", tag);
                hits.add(new Hit(result, score, text(segment, "created_at"), segment.get("id").getAsLong()));
            }
        if (!hashtag && types.contains("members"))
            for (JsonElement element : store.array("members"))
            {
                JsonObject member = element.getAsJsonObject();
                if (member.get("network_id").getAsLong() != networkId || !scope.includesAny(member.getAsJsonArray("space_ids")))
                    continue;
                int score = 2 * count(text(member, "name"), word) + count(text(member, "location"), word);
                if (score > 0)
                    hits.add(new Hit(result("member", "user", member, null), score, text(member, "joined_at"), member.get("id").getAsLong()));
            }

        String sort = first(params, "sort");
        boolean ascending = first(params, "order").equals("asc");
        Comparator<Hit> byDate = Comparator.comparing(Hit::createdAt).thenComparingLong(Hit::id);
        Comparator<Hit> order = sort.equals("created_at")
            ? (ascending ? byDate : byDate.reversed())
            : Comparator.comparingInt(Hit::score).reversed().thenComparing(byDate.reversed());
        hits.sort(order);
        List<JsonElement> results = new ArrayList<>();
        for (Hit hit : hits)
            results.add(hit.result());
        return results;
    }

    /** Where results may come from: one space (or every space, -1), and only the tagged spaces when any are given. */
    private record Scope(long spaceId, List<Long> tagIds)
    {
        boolean includes(long id)
        {
            return (spaceId == -1 || spaceId == id) && (tagIds.isEmpty() || tagIds.contains(id));
        }

        boolean includesAny(JsonArray ids)
        {
            for (JsonElement id : ids)
                if (includes(id.getAsLong()))
                    return true;
            return false;
        }
    }

    private static JsonObject result(String resultType, String field, JsonObject found, JsonObject space)
    {
        JsonObject result = new JsonObject();
        result.addProperty("result_type", resultType);
        result.add(field, found);
        if (space != null)
        {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", space.get("id").getAsLong());
            tag.addProperty("name", space.get("name").getAsString());
            result.add("tag", tag);
        }
        return result;
    }

    private static List<String> hashtags(JsonObject post)
    {
        List<String> tags = new ArrayList<>();
        if (post.has("hashtags"))
            for (JsonElement tag : post.getAsJsonArray("hashtags"))
                tags.add(tag.getAsString().toLowerCase(Locale.ROOT));
        return tags;
    }

    private static String text(JsonObject object, String key)
    {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    /** How often [word] occurs in [text], ignoring case. */
    private static int count(String text, String word)
    {
        String lower = text.toLowerCase(Locale.ROOT);
        int count = 0;
        for (int at = lower.indexOf(word); at >= 0; at = lower.indexOf(word, at + word.length()))
            count++;
        return count;
    }

    private static MembersApi.Answer page(List<JsonElement> all, Map<String, List<String>> params)
    {
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", List.of("1")).get(0)));
        int perPage = Math.max(1, Integer.parseInt(params.getOrDefault("per_page", List.of("20")).get(0)));
        int from = Math.min(all.size(), (page - 1) * perPage);
        int to = Math.min(all.size(), from + perPage);
        JsonArray items = new JsonArray();
        for (JsonElement item : all.subList(from, to))
            items.add(item);
        JsonObject body = new JsonObject();
        body.add("items", items);
        body.addProperty("has_more", to < all.size());
        return new MembersApi.Answer(200, body);
    }

    private static String first(Map<String, List<String>> params, String key)
    {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static Map<String, List<String>> params(String query)
    {
        Map<String, List<String>> params = new HashMap<>();
        if (query == null || query.isEmpty())
            return params;
        for (String pair : query.split("&"))
        {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    private static JsonObject error(String message)
    {
        JsonObject object = new JsonObject();
        object.addProperty("error", message);
        return object;
    }
}
