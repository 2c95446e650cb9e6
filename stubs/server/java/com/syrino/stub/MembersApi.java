package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The members calls of the stand-in: member lists by page (a JSON array of members), the device
 * location and push token of the signed-in user and the migration verification email. Members live in the
 * store's "members" array; the pending subscription imports in "imported_subscriptions".
 */
final class MembersApi
{
    /** "Near" is within this distance. */
    private static final double NEARBY_KM = 50;

    private static final Pattern MEMBER_LIST = Pattern.compile("/api/members/(\\d+)/(followers|following|nearby)");
    private static final Pattern REFERRED = Pattern.compile("/api/networks/(\\d+)/members/(\\d+)/referred");
    private static final Pattern INSTRUCTORS = Pattern.compile("/api/posts/(\\d+)/instructors");
    private static final Pattern SPACE = Pattern.compile("/api/spaces/(\\d+)/members(?:/(top|newest|nearby|online))?");
    private static final Pattern BUNDLE = Pattern.compile("/api/bundles/(\\d+)/members");
    /** Invite contacts: the signed-in user's referral link to a network, from "referral_links". */
    private static final Pattern REFERRAL_LINK = Pattern.compile("/api/networks/(\\d+)/referral_link");
    /** A user of "users" by id, or by the name asked for where no user has the id. */
    private static final Pattern USER = Pattern.compile("/api/users/(\\d+)");

    /** A status and body to send. */
    record Answer(int status, JsonElement body) {}

    private MembersApi() {}

    /**
     * The answer to a members call, or null when [path] is none of them. Every members call needs
     * a signed-in user: without [session] the answer is 401.
     */
    static Answer handle(Store store, String method, String path, String query, String body, JsonObject session)
    {
        boolean ownCall = path.equals("/api/me/location") || path.equals("/api/me/push_token") || path.equals("/api/me/imported_subscriptions/verification_email")
            || REFERRAL_LINK.matcher(path).matches() || USER.matcher(path).matches();
        boolean list = MEMBER_LIST.matcher(path).matches() || REFERRED.matcher(path).matches()
            || INSTRUCTORS.matcher(path).matches() || SPACE.matcher(path).matches() || BUNDLE.matcher(path).matches();
        if (!ownCall && !list)
            return null;
        if (session == null)
            return new Answer(401, error("Your session has expired. Please sign in again."));
        Map<String, String> params = params(query);
        synchronized (store)
        {
            if (method.equals("PUT") && path.equals("/api/me/location"))
                return updateLocation(store, session, body);
            if (method.equals("PUT") && path.equals("/api/me/push_token"))
                return registerPushToken(store, session, body);
            if (method.equals("POST") && path.equals("/api/me/imported_subscriptions/verification_email"))
                return sendVerificationEmail(store, session);
            if (!method.equals("GET"))
                return null;
            Matcher m;
            if ((m = REFERRAL_LINK.matcher(path)).matches())
                return referralLink(store, session, Long.parseLong(m.group(1)));
            if ((m = USER.matcher(path)).matches())
            {
                JsonObject user = store.find("users", "id", Long.parseLong(m.group(1)));
                if (user == null)
                    user = store.find("users", "name", params.getOrDefault("name", ""));
                return user == null ? new Answer(404, error("This user no longer exists.")) : new Answer(200, user);
            }
            if ((m = MEMBER_LIST.matcher(path)).matches())
            {
                JsonObject member = member(store, Long.parseLong(m.group(1)));
                if (member == null)
                    return new Answer(404, error("This member no longer exists."));
                long id = member.get("id").getAsLong();
                return switch (m.group(2))
                {
                    case "followers" -> page(select(store, other -> ids(other, "following_ids").contains(id)), params);
                    case "following" -> page(select(store, other -> ids(member, "following_ids").contains(other.get("id").getAsLong())), params);
                    default -> page(nearby(store, member, network(member)), params);
                };
            }
            if ((m = REFERRED.matcher(path)).matches())
            {
                long networkId = Long.parseLong(m.group(1));
                long userId = Long.parseLong(m.group(2));
                return page(select(store, other -> network(other) == networkId
                    && other.has("referred_by") && other.get("referred_by").getAsLong() == userId), params);
            }
            if ((m = INSTRUCTORS.matcher(path)).matches())
            {
                long postId = Long.parseLong(m.group(1));
                return page(select(store, other -> ids(other, "instructor_post_ids").contains(postId)), params);
            }
            if ((m = BUNDLE.matcher(path)).matches())
            {
                long bundleId = Long.parseLong(m.group(1));
                return filtered(select(store, other -> ids(other, "bundle_ids").contains(bundleId)), params);
            }
            if ((m = SPACE.matcher(path)).matches())
            {
                long spaceId = Long.parseLong(m.group(1));
                List<JsonObject> members = select(store, other -> ids(other, "space_ids").contains(spaceId));
                String order = m.group(2);
                if (order == null)
                    return filtered(members, params);
                switch (order)
                {
                    case "top" -> members.sort(Comparator.comparingLong((JsonObject o) -> o.get("points").getAsLong()).reversed());
                    case "newest" -> members.sort(Comparator.comparing((JsonObject o) -> o.get("joined_at").getAsString()).reversed());
                    case "online" -> members.removeIf(o -> !o.get("online").getAsBoolean());
                    default ->
                    {
                        JsonObject me = member(store, session.get("user_id").getAsLong());
                        if (me == null)
                            return new Answer(404, error("You are not a member of this network."));
                        members.retainAll(nearby(store, me, network(me)));
                        members.sort(Comparator.comparingDouble(o -> distanceKm(me, o)));
                    }
                }
                return page(members, params);
            }
            return null;
        }
    }

    private static Answer updateLocation(Store store, JsonObject session, String body)
    {
        JsonObject me = member(store, session.get("user_id").getAsLong());
        if (me == null)
            return new Answer(404, error("You are not a member of this network."));
        JsonObject location = JsonParser.parseString(body).getAsJsonObject();
        me.addProperty("latitude", location.get("latitude").getAsDouble());
        me.addProperty("longitude", location.get("longitude").getAsDouble());
        return new Answer(200, location);
    }

    /** Keeps the token that push notifications to the member's device go with. */
    private static Answer registerPushToken(Store store, JsonObject session, String body)
    {
        JsonObject me = member(store, session.get("user_id").getAsLong());
        if (me == null)
            return new Answer(404, error("You are not a member of this network."));
        JsonObject token = JsonParser.parseString(body).getAsJsonObject();
        me.addProperty("push_token", token.get("token").getAsString());
        return new Answer(200, token);
    }

    private static Answer sendVerificationEmail(Store store, JsonObject session)
    {
        JsonObject pending = store.find("imported_subscriptions", "user_id", session.get("user_id").getAsLong());
        if (pending == null)
            return new Answer(404, error("No imported subscriptions are waiting for verification."));
        pending.addProperty("verification_emails_sent", pending.get("verification_emails_sent").getAsInt() + 1);
        JsonObject sent = new JsonObject();
        sent.addProperty("sent_to", pending.get("email").getAsString());
        return new Answer(200, sent);
    }

    /** The stored referral link of the signed-in user to [networkId]; 404 when the user has none there. */
    private static Answer referralLink(Store store, JsonObject session, long networkId)
    {
        long userId = session.get("user_id").getAsLong();
        for (JsonElement element : store.array("referral_links"))
        {
            JsonObject link = element.getAsJsonObject();
            if (link.get("network_id").getAsLong() == networkId && link.get("user_id").getAsLong() == userId)
            {
                JsonObject answer = new JsonObject();
                answer.add("referral_link", link.get("referral_link"));
                return new Answer(200, answer);
            }
        }
        return new Answer(404, error("You can't invite people to this network."));
    }

    /** [members] after the filter_id, search and tag_id parameters, paged. */
    private static Answer filtered(List<JsonObject> members, Map<String, String> params)
    {
        String filter = params.get("filter_id");
        if (filter != null)
        {
            if (!filter.equals("hosts_moderators"))
                return new Answer(400, error("Unknown member filter: " + filter));
            members.removeIf(o -> !List.of("host", "moderator").contains(o.get("role").getAsString()));
        }
        String search = params.get("search");
        if (search != null)
        {
            String term = search.toLowerCase(Locale.ROOT);
            members.removeIf(o -> !o.get("name").getAsString().toLowerCase(Locale.ROOT).contains(term));
        }
        String tag = params.get("tag_id");
        if (tag != null)
            members.removeIf(o -> !ids(o, "tag_ids").contains(Long.parseLong(tag)));
        return page(members, params);
    }

    /** The members of [networkId] within NEARBY_KM of [center], nearest first, [center] left out. */
    private static List<JsonObject> nearby(Store store, JsonObject center, long networkId)
    {
        List<JsonObject> near = select(store, other -> network(other) == networkId && other != center
            && hasLocation(center) && hasLocation(other) && distanceKm(center, other) <= NEARBY_KM);
        near.sort(Comparator.comparingDouble(o -> distanceKm(center, o)));
        return near;
    }

    /** The page of [members] that page (from 1) and per_page ask for; past the end, none. */
    private static Answer page(List<JsonObject> members, Map<String, String> params)
    {
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        int perPage = Math.max(1, Integer.parseInt(params.getOrDefault("per_page", "20")));
        JsonArray answer = new JsonArray();
        members.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(answer::add);
        return new Answer(200, answer);
    }

    private static List<JsonObject> select(Store store, Predicate<JsonObject> test)
    {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement element : store.array("members"))
            if (test.test(element.getAsJsonObject()))
                members.add(element.getAsJsonObject());
        return members;
    }

    private static JsonObject member(Store store, long id)
    {
        return store.find("members", "id", id);
    }

    private static long network(JsonObject member)
    {
        return member.get("network_id").getAsLong();
    }

    private static List<Long> ids(JsonObject member, String key)
    {
        List<Long> ids = new ArrayList<>();
        if (member.has(key))
            for (JsonElement id : member.getAsJsonArray(key))
                ids.add(id.getAsLong());
        return ids;
    }

    private static boolean hasLocation(JsonObject member)
    {
        return member.has("latitude") && member.has("longitude");
    }

    /** Great-circle distance between two members' stored coordinates. */
    private static double distanceKm(JsonObject a, JsonObject b)
    {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(b.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static JsonObject error(String message)
    {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    /** The query string's parameters, decoded. */
    static Map<String, String> params(String query)
    {
        Map<String, String> params = new HashMap<>();
        if (query == null)
            return params;
        for (String pair : query.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                           URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
