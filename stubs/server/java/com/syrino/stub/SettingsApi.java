package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The settings calls of the stand-in: the signed-in user's settings ("user_settings"), the public
 * streak calendar, a network's settings ("network_settings") and plans ("plans"), the spaces the
 * user joined with their notification setting ("spaces", "space_notification_settings", members'
 * "space_ids"), leaving a space, the subscription import decision ("imported_subscriptions"), the
 * single sign-on sync and signing out.
 */
final class SettingsApi
{
    private static final Pattern NETWORK_SETTINGS = Pattern.compile("/api/networks/(\\d+)/settings");
    private static final Pattern PLANS = Pattern.compile("/api/(networks|spaces)/(\\d+)/plans");
    private static final Pattern SPACE_NOTIFICATIONS = Pattern.compile("/api/spaces/(\\d+)/notification_settings");
    private static final Pattern MEMBERSHIP = Pattern.compile("/api/spaces/(\\d+)/membership");

    private SettingsApi() {}

    /** The answer to a settings call, or null when [path] is none of them. All need a signed-in user. */
    static MembersApi.Answer handle(Store store, String method, String path, String body, JsonObject session)
    {
        boolean mine = path.startsWith("/api/me/settings") || path.equals("/api/me/streak_calendar")
            || path.equals("/api/me/space_notification_settings") || path.startsWith("/api/me/imported_subscriptions/")
            || path.equals("/api/me/sso_sync") || path.equals("/api/session")
            || NETWORK_SETTINGS.matcher(path).matches() || PLANS.matcher(path).matches()
            || SPACE_NOTIFICATIONS.matcher(path).matches() || MEMBERSHIP.matcher(path).matches();
        if (!mine || path.equals("/api/me/imported_subscriptions/verification_email"))
            return null;
        if (session == null)
            return answer(401, error("Your session has expired. Please sign in again."));
        long userId = session.get("user_id").getAsLong();
        long networkId = session.get("network_id").getAsLong();
        JsonObject request = body == null || body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        synchronized (store)
        {
            Matcher m;
            if (path.equals("/api/me/settings"))
                return userSettings(store, method, userId, networkId, request);
            if (path.equals("/api/me/streak_calendar") && method.equals("PUT"))
                return streakCalendar(store, userId, networkId, request);
            if (path.equals("/api/me/sso_sync") && method.equals("POST"))
            {
                JsonObject settings = store.find("user_settings", "user_id", userId);
                if (settings == null)
                    return answer(404, error("You are not a member of this network."));
                settings.addProperty("syncs", settings.has("syncs") ? settings.get("syncs").getAsInt() + 1 : 1);
                return answer(200, withId(store, settings, userId, networkId));
            }
            if (path.equals("/api/session") && method.equals("DELETE"))
            {
                store.array("sessions").remove(session);
                return answer(200, new JsonObject());
            }
            if (path.equals("/api/me/space_notification_settings") && method.equals("GET"))
                return spaceNotificationSettings(store, userId, networkId);
            if ((m = SPACE_NOTIFICATIONS.matcher(path)).matches() && method.equals("PUT"))
                return updateSpaceNotifications(store, userId, Long.parseLong(m.group(1)), request);
            if ((m = MEMBERSHIP.matcher(path)).matches() && method.equals("DELETE"))
                return leaveSpace(store, userId, Long.parseLong(m.group(1)));
            if ((m = NETWORK_SETTINGS.matcher(path)).matches() && method.equals("GET"))
            {
                JsonObject settings = store.find("network_settings", "network_id", m.group(1));
                if (settings == null)
                    return answer(404, error("This network no longer exists."));
                JsonObject copy = settings.deepCopy();
                copy.addProperty("has_plans", !store.filter("plans", "network_id", m.group(1)).isEmpty());
                return answer(200, copy);
            }
            if ((m = PLANS.matcher(path)).matches() && method.equals("GET"))
                return answer(200, store.filter("plans", m.group(1).equals("networks") ? "network_id" : "space_id", m.group(2)));
            if (path.startsWith("/api/me/imported_subscriptions/"))
                return importDecision(store, method, path, userId);
            return null;
        }
    }

    private static MembersApi.Answer userSettings(Store store, String method, long userId, long networkId, JsonObject request)
    {
        JsonObject settings = store.find("user_settings", "user_id", userId);
        if (settings == null)
            return answer(404, error("You are not a member of this network."));
        if (method.equals("PUT"))
        {
            // Only the settings the user may change themselves.
            for (String key : new String[] {"gif_autoplay", "private_chat", "show_muted_conversations"})
                if (request.has(key))
                    settings.addProperty(key, request.get(key).getAsBoolean());
        }
        else if (!method.equals("GET"))
            return null;
        return answer(200, withId(store, settings, userId, networkId));
    }

    /** The calendar can only be made public or private while the network runs streaks. */
    private static MembersApi.Answer streakCalendar(Store store, long userId, long networkId, JsonObject request)
    {
        JsonObject settings = store.find("user_settings", "user_id", userId);
        JsonObject network = store.find("network_settings", "network_id", networkId);
        if (settings == null)
            return answer(404, error("You are not a member of this network."));
        if (network == null || !network.get("streaks_enabled").getAsBoolean())
            return answer(422, error("Streaks are turned off in this network."));
        settings.addProperty("streak_calendar_public", request.get("public").getAsBoolean());
        return answer(200, withId(store, settings, userId, networkId));
    }

    private static MembersApi.Answer spaceNotificationSettings(Store store, long userId, long networkId)
    {
        JsonObject me = store.find("members", "id", userId);
        JsonArray spaces = new JsonArray();
        for (JsonElement element : store.filter("spaces", "network_id", networkId))
        {
            JsonObject space = element.getAsJsonObject();
            long spaceId = space.get("id").getAsLong();
            if (me != null && joined(me, spaceId))
                spaces.add(spaceFor(store, space, userId));
        }
        return answer(200, spaces);
    }

    private static MembersApi.Answer updateSpaceNotifications(Store store, long userId, long spaceId, JsonObject request)
    {
        JsonObject me = store.find("members", "id", userId);
        JsonObject space = store.find("spaces", "id", spaceId);
        if (space == null || me == null || !joined(me, spaceId))
            return answer(404, error("You are not a member of this space."));
        JsonObject setting = setting(store, userId, spaceId);
        if (setting == null)
        {
            setting = new JsonObject();
            setting.addProperty("user_id", userId);
            setting.addProperty("space_id", spaceId);
            store.array("space_notification_settings").add(setting);
        }
        setting.addProperty("receive_notifications", request.get("receive_notifications").getAsBoolean());
        return answer(200, spaceFor(store, space, userId));
    }

    /** A member leaves a space; its last host can't. */
    private static MembersApi.Answer leaveSpace(Store store, long userId, long spaceId)
    {
        JsonObject me = store.find("members", "id", userId);
        if (me == null || !joined(me, spaceId))
            return answer(404, error("You are not a member of this space."));
        if ("host".equals(me.get("role").getAsString()) && hosts(store, spaceId) == 1)
            return answer(422, error("You are the only host of this space, so you can't leave it."));
        JsonArray ids = me.getAsJsonArray("space_ids");
        for (int i = 0; i < ids.size(); i++)
            if (ids.get(i).getAsLong() == spaceId)
                ids.remove(i--);
        return answer(200, new JsonObject());
    }

    /** finalize or cancel the pending import of the user's subscriptions. */
    private static MembersApi.Answer importDecision(Store store, String method, String path, long userId)
    {
        String decision = path.substring("/api/me/imported_subscriptions/".length());
        if (!method.equals("POST") || !(decision.equals("finalize") || decision.equals("cancel")))
            return null;
        JsonObject pending = store.find("imported_subscriptions", "user_id", userId);
        if (pending == null || pending.has("status"))
            return answer(404, error("No imported subscriptions are waiting for a decision."));
        pending.addProperty("status", decision.equals("finalize") ? "finalized" : "cancelled");
        return answer(200, pending);
    }

    private static JsonObject spaceFor(Store store, JsonObject space, long userId)
    {
        long spaceId = space.get("id").getAsLong();
        JsonObject copy = space.deepCopy();
        int count = 0;
        for (JsonElement member : store.array("members"))
            if (joined(member.getAsJsonObject(), spaceId))
                count++;
        copy.addProperty("member_count", count);
        copy.addProperty("access_gated", !store.filter("plans", "space_id", spaceId).isEmpty());
        JsonObject setting = setting(store, userId, spaceId);
        copy.addProperty("receive_notifications", setting == null || setting.get("receive_notifications").getAsBoolean());
        return copy;
    }

    private static JsonObject setting(Store store, long userId, long spaceId)
    {
        for (JsonElement element : store.filter("space_notification_settings", "user_id", userId))
            if (element.getAsJsonObject().get("space_id").getAsLong() == spaceId)
                return element.getAsJsonObject();
        return null;
    }

    private static int hosts(Store store, long spaceId)
    {
        int hosts = 0;
        for (JsonElement member : store.array("members"))
            if (joined(member.getAsJsonObject(), spaceId) && "host".equals(member.getAsJsonObject().get("role").getAsString()))
                hosts++;
        return hosts;
    }

    private static boolean joined(JsonObject member, long spaceId)
    {
        if (!member.has("space_ids"))
            return false;
        for (JsonElement id : member.getAsJsonArray("space_ids"))
            if (id.getAsLong() == spaceId)
                return true;
        return false;
    }

    /** The user's settings as answered: with their id and their role in the network ("members"; none there is a member). */
    static JsonObject withId(Store store, JsonObject settings, long userId, long networkId)
    {
        JsonObject copy = settings.deepCopy();
        copy.addProperty("id", userId);
        copy.addProperty("role", "member");
        for (JsonElement member : store.filter("members", "id", userId))
            if (member.getAsJsonObject().get("network_id").getAsLong() == networkId)
                copy.add("role", member.getAsJsonObject().get("role"));
        return copy;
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
