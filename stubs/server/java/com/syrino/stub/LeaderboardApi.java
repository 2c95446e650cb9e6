package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The gift leaderboards of the stand-in: for each gift of a network ("gifts"), the members who received it in
 * "gift_transactions", most received first.
 */
final class LeaderboardApi
{
    private static final Pattern LEADERBOARDS = Pattern.compile("/api/networks/(\\d+)/gift_leaderboards");
    private LeaderboardApi() {}

    /** The answer to a leaderboard call, or null when [path] is none. Only the session's own network answers. */
    static MembersApi.Answer handle(Store store, String method, String path, JsonObject session)
    {
        Matcher leaderboards = LEADERBOARDS.matcher(path);
        if (!leaderboards.matches() || !method.equals("GET"))
            return null;
        if (session == null)
            return new MembersApi.Answer(401, error("Your session has expired. Please sign in again."));
        long networkId = Long.parseLong(leaderboards.group(1));
        if (session.get("network_id").getAsLong() != networkId)
            return new MembersApi.Answer(403, error("You are not a member of this network."));
        synchronized (store)
        {
            JsonArray answer = new JsonArray();
            for (JsonElement element : store.filter("gifts", "network_id", networkId))
                answer.add(leaderboard(store, element.getAsJsonObject(), networkId));
            return new MembersApi.Answer(200, answer);
        }
    }

    /** One gift's receivers by how many they received; equal counts share a rank and go by name. */
    private static JsonObject leaderboard(Store store, JsonObject gift, long networkId)
    {
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (JsonElement element : store.filter("gift_transactions", "network_id", networkId))
        {
            JsonObject transaction = element.getAsJsonObject();
            if (transaction.get("gift_name").getAsString().equals(gift.get("name").getAsString()))
                counts.merge(transaction.get("recipient_id").getAsLong(), 1, Integer::sum);
        }
        List<JsonObject> entries = new ArrayList<>();
        for (Map.Entry<Long, Integer> count : counts.entrySet())
        {
            JsonObject member = store.find("members", "id", count.getKey());
            JsonObject entry = new JsonObject();
            entry.addProperty("user_id", count.getKey());
            entry.addProperty("name", member.get("name").getAsString());
            entry.add("avatar_url", member.get("avatar_url"));
            entry.addProperty("count", count.getValue());
            entries.add(entry);
        }
        entries.sort(Comparator.comparing((JsonObject entry) -> -entry.get("count").getAsInt())
            .thenComparing(entry -> entry.get("name").getAsString()));
        JsonArray ranked = new JsonArray();
        for (int index = 0; index < entries.size(); index++)
        {
            JsonObject entry = entries.get(index);
            boolean tied = index > 0 && entries.get(index - 1).get("count").getAsInt() == entry.get("count").getAsInt();
            entry.addProperty("rank", tied ? ranked.get(index - 1).getAsJsonObject().get("rank").getAsInt() : index + 1);
            ranked.add(entry);
        }
        JsonObject leaderboard = new JsonObject();
        leaderboard.addProperty("gift_id", gift.get("id").getAsLong());
        leaderboard.addProperty("gift_name", gift.get("name").getAsString());
        leaderboard.add("entries", ranked);
        return leaderboard;
    }

    private static JsonObject error(String message)
    {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }
}
