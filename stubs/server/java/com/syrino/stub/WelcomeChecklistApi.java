package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The welcome checklist calls of the stand-in. A network's checklist items live in the store's
 * "welcome_checklist_items" array, in "position" order; an item is done for the users listed in
 * its "completed_by". A page answers with the items (each "completed" for the signed-in user) and
 * the counts of the whole checklist; marking an item changes its "completed_by".
 */
final class WelcomeChecklistApi
{
    private static final Pattern CHECKLIST = Pattern.compile("/api/networks/(\\d+)/welcome_checklist");
    private static final Pattern ITEM = Pattern.compile("/api/networks/(\\d+)/welcome_checklist/items/([^/]+)");

    private WelcomeChecklistApi() {}

    /** The answer to a checklist call, or null when [path] is none of them. */
    static MembersApi.Answer handle(Store store, String method, String path, String query, String body, JsonObject session)
    {
        Matcher list = CHECKLIST.matcher(path);
        Matcher item = ITEM.matcher(path);
        boolean isList = list.matches() && method.equals("GET");
        boolean isItem = item.matches() && method.equals("PUT");
        if (!isList && !isItem)
            return null;
        if (session == null)
            return new MembersApi.Answer(401, error("Your session has expired. Please sign in again."));
        long networkId = Long.parseLong(isList ? list.group(1) : item.group(1));
        if (networkId != session.get("network_id").getAsLong())
            return new MembersApi.Answer(403, error("You are not a member of this network."));
        long userId = session.get("user_id").getAsLong();
        synchronized (store)
        {
            JsonArray items = items(store, networkId);
            if (isList)
                return new MembersApi.Answer(200, page(items, userId, query));
            JsonObject stored = null;
            for (JsonElement element : items)
                if (element.getAsJsonObject().get("id").getAsString().equals(item.group(2)))
                    stored = element.getAsJsonObject();
            if (stored == null)
                return new MembersApi.Answer(404, error("This checklist item no longer exists."));
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            if (request.get("data_id").getAsLong() != dataId(stored) || !request.get("data_type").getAsString().equals(stored.get("item_type").getAsString()))
                return new MembersApi.Answer(422, error("This checklist item has changed. Refresh the checklist."));
            JsonArray completedBy = stored.getAsJsonArray("completed_by");
            completedBy.remove(new com.google.gson.JsonPrimitive(userId));
            if (request.get("completed").getAsBoolean())
                completedBy.add(userId);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", stored.get("id").getAsString());
            answer.addProperty("completed", isDone(stored, userId));
            answer.addProperty("total_count", items.size());
            answer.addProperty("total_completed_count", completedCount(items, userId));
            // realtime: the user's other devices hear of the change
            store.realtime().trigger(RealtimeServer.userChannel(session), "welcome_checklist_item_updated", answer.toString());
            return new MembersApi.Answer(200, answer);
        }
    }

    private static JsonObject page(JsonArray items, long userId, String query)
    {
        int page = Math.max(1, param(query, "page", 1));
        int perPage = Math.max(1, param(query, "per_page", 20));
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(items.size(), page * perPage); i++)
        {
            JsonObject copy = items.get(i).getAsJsonObject().deepCopy();
            copy.remove("completed_by");
            copy.remove("network_id");
            copy.remove("position");
            copy.addProperty("completed", isDone(items.get(i).getAsJsonObject(), userId));
            pageItems.add(copy);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", pageItems);
        answer.addProperty("total_count", items.size());
        answer.addProperty("total_completed_count", completedCount(items, userId));
        return answer;
    }

    /** The network's items in "position" order. */
    private static JsonArray items(Store store, long networkId)
    {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : store.filter("welcome_checklist_items", "network_id", networkId))
            found.add(element.getAsJsonObject());
        found.sort(java.util.Comparator.comparingInt(o -> o.get("position").getAsInt()));
        JsonArray sorted = new JsonArray();
        found.forEach(sorted::add);
        return sorted;
    }

    /** The id of what the item points at: its post, space or suggestion. */
    private static long dataId(JsonObject item)
    {
        for (String part : new String[] { "post", "flex_space", "suggestion" })
            if (item.has(part))
                return item.getAsJsonObject(part).get("id").getAsLong();
        return -1;
    }

    private static boolean isDone(JsonObject item, long userId)
    {
        for (JsonElement id : item.getAsJsonArray("completed_by"))
            if (id.getAsLong() == userId)
                return true;
        return false;
    }

    private static int completedCount(JsonArray items, long userId)
    {
        int count = 0;
        for (JsonElement item : items)
            if (isDone(item.getAsJsonObject(), userId))
                count++;
        return count;
    }

    private static int param(String query, String name, int fallback)
    {
        if (query == null)
            return fallback;
        for (String pair : query.split("&"))
            if (pair.startsWith(name + "="))
                return Integer.parseInt(pair.substring(name.length() + 1));
        return fallback;
    }

    private static JsonObject error(String message)
    {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }
}
