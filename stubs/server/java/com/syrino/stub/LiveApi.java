package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The live calls of the stand-in: a space's live space, its participants by page (speakers first,
 * then invitees, then viewers, filtered by a search term), changing a participant's live role,
 * joining and leaving, a space's presence list and one member. Live spaces live in the store's
 * "live" object ("live_spaces", each with its "participants"); members in "members". Joining,
 * leaving and role changes are sent as realtime events on the live space's channel.
 */
final class LiveApi
{
    private static final Pattern LIVE_SPACE = Pattern.compile("/api/spaces/(\\d+)/live_space");
    private static final Pattern PARTICIPANTS = Pattern.compile("/api/live_spaces/(\\d+)/participants");
    private static final Pattern PARTICIPANT = Pattern.compile("/api/live_spaces/(\\d+)/participants/(\\d+)");
    private static final Pattern JOIN = Pattern.compile("/api/live_spaces/(\\d+)/join");
    private static final Pattern PRESENCE = Pattern.compile("/api/spaces/(\\d+)/presence");
    private static final Pattern MEMBER = Pattern.compile("/api/members/(\\d+)");
    private static final List<String> ROLE_ORDER = List.of("host", "speaker", "invitee", "viewer");
    /** How many speakers and invitees a live space's stage holds besides its host. */
    private static final int STAGE_SEATS = 6;

    private LiveApi() {}

    /** The answer to a live call, or null when [path] is none of them. */
    static MembersApi.Answer handle(Store store, String method, String path, String query, String body, JsonObject session)
    {
        boolean live = LIVE_SPACE.matcher(path).matches() || PARTICIPANTS.matcher(path).matches()
            || PARTICIPANT.matcher(path).matches() || JOIN.matcher(path).matches()
            || PRESENCE.matcher(path).matches() || MEMBER.matcher(path).matches();
        if (!live)
            return null;
        if (session == null)
            return new MembersApi.Answer(401, StubServer.error("Your session has expired. Please sign in again."));
        Map<String, String> params = MembersApi.params(query);
        long userId = session.get("user_id").getAsLong();
        synchronized (store)
        {
            Matcher m;
            if ((m = LIVE_SPACE.matcher(path)).matches() && method.equals("GET"))
            {
                JsonObject space = liveSpace(store, "space_id", Long.parseLong(m.group(1)));
                return space == null ? notFound("This space has no live space running.") : new MembersApi.Answer(200, describe(store, space));
            }
            if ((m = PARTICIPANTS.matcher(path)).matches() && method.equals("GET"))
            {
                JsonObject space = liveSpace(store, "id", Long.parseLong(m.group(1)));
                if (space == null)
                    return notFound("This live space has ended.");
                return new MembersApi.Answer(200, participants(space, params));
            }
            if ((m = PARTICIPANT.matcher(path)).matches() && method.equals("PUT"))
                return changeRole(store, Long.parseLong(m.group(1)), Long.parseLong(m.group(2)), userId, body);
            if ((m = JOIN.matcher(path)).matches())
            {
                JsonObject space = liveSpace(store, "id", Long.parseLong(m.group(1)));
                if (space == null)
                    return notFound("This live space has ended.");
                if (method.equals("POST"))
                {
                    boolean present = participant(space, userId) != null;
                    JsonObject joined = join(store, space, userId);
                    if (!present)
                        trigger(store, space, "participant_joined", joined);
                    return new MembersApi.Answer(200, joined);
                }
                if (method.equals("DELETE"))
                {
                    JsonObject left = participant(space, userId);
                    if (left != null)
                    {
                        space.getAsJsonArray("participants").remove(left);
                        trigger(store, space, "participant_left", left);
                    }
                    return new MembersApi.Answer(200, new JsonObject());
                }
            }
            if ((m = PRESENCE.matcher(path)).matches() && method.equals("GET"))
            {
                long spaceId = Long.parseLong(m.group(1));
                String tag = params.get("tag_id");
                JsonArray items = new JsonArray();
                for (JsonElement element : store.array("members"))
                {
                    JsonObject member = element.getAsJsonObject();
                    if (ids(member, "space_ids").contains(spaceId) && (tag == null || ids(member, "tag_ids").contains(Long.parseLong(tag))))
                        items.add(member);
                }
                JsonObject list = new JsonObject();
                list.add("items", items);
                list.addProperty("has_more", false);
                return new MembersApi.Answer(200, list);
            }
            if ((m = MEMBER.matcher(path)).matches() && method.equals("GET"))
            {
                JsonObject member = store.find("members", "id", Long.parseLong(m.group(1)));
                if (member == null)
                    return notFound("This member no longer exists.");
                String name = member.get("name").getAsString();
                int space = name.indexOf(' ');
                JsonObject person = new JsonObject();
                person.addProperty("id", member.get("id").getAsLong());
                person.addProperty("first_name", space < 0 ? name : name.substring(0, space));
                person.addProperty("last_name", space < 0 ? "" : name.substring(space + 1));
                person.addProperty("avatar_url", member.get("avatar_url").getAsString());
                return new MembersApi.Answer(200, person);
            }
            return null;
        }
    }

    /** The live space whose [key] is [id], or null. */
    static JsonObject liveSpace(Store store, String key, long id)
    {
        JsonObject live = store.object("live");
        if (live == null)
            return null;
        for (JsonElement element : live.getAsJsonArray("live_spaces"))
            if (element.getAsJsonObject().get(key).getAsLong() == id)
                return element.getAsJsonObject();
        return null;
    }

    private static JsonObject describe(Store store, JsonObject space)
    {
        JsonObject answer = new JsonObject();
        for (String key : List.of("id", "name", "broadcast_uuid", "space_id"))
            answer.add(key, space.get(key));
        JsonObject creator = participant(space, space.get("creator_id").getAsLong());
        JsonObject member = store.find("members", "id", space.get("creator_id").getAsLong());
        answer.add("creator", member != null ? member : creator);
        int viewers = 0, onStage = 0;
        for (JsonElement element : space.getAsJsonArray("participants"))
        {
            String role = element.getAsJsonObject().get("live_role").getAsString();
            if (role.equals("viewer"))
                viewers++;
            else if (role.equals("speaker") || role.equals("invitee"))
                onStage++;
        }
        answer.addProperty("viewer_count", viewers);
        answer.addProperty("remaining_invites", Math.max(0, STAGE_SEATS - onStage));
        return answer;
    }

    /** The page of [space]'s participants that page, per_page and search ask for, in role order. */
    private static JsonArray participants(JsonObject space, Map<String, String> params)
    {
        List<JsonObject> listed = new ArrayList<>();
        String term = params.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        for (JsonElement element : space.getAsJsonArray("participants"))
        {
            JsonObject participant = element.getAsJsonObject();
            if (participant.get("name").getAsString().toLowerCase(Locale.ROOT).contains(term))
                listed.add(participant);
        }
        listed.sort(Comparator.comparingInt(o -> ROLE_ORDER.indexOf(o.get("live_role").getAsString())));
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        int perPage = Math.max(1, Integer.parseInt(params.getOrDefault("per_page", "20")));
        JsonArray answer = new JsonArray();
        listed.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(answer::add);
        return answer;
    }

    /**
     * The creator may invite a viewer (invitee), take back an invite or take a speaker off stage
     * (viewer); a participant may accept their invite (speaker) or go back to the audience (viewer).
     */
    private static MembersApi.Answer changeRole(Store store, long liveSpaceId, long participantId, long userId, String body)
    {
        JsonObject space = liveSpace(store, "id", liveSpaceId);
        if (space == null)
            return notFound("This live space has ended.");
        JsonObject participant = participant(space, participantId);
        if (participant == null)
            return notFound("This person is no longer in the live space.");
        String from = participant.get("live_role").getAsString();
        String to = JsonParser.parseString(body).getAsJsonObject().get("live_role").getAsString();
        boolean isCreator = space.get("creator_id").getAsLong() == userId;
        boolean self = participantId == userId;
        boolean allowed = from.equals("host") ? false
            : isCreator && !self ? (to.equals("invitee") && from.equals("viewer")) || (to.equals("viewer") && !from.equals("viewer"))
            : self && ((from.equals("invitee") && (to.equals("speaker") || to.equals("viewer"))) || (from.equals("speaker") && to.equals("viewer")));
        if (!allowed)
            return new MembersApi.Answer(403, StubServer.error("You can't change this participant's role."));
        participant.addProperty("live_role", to);
        trigger(store, space, "participant_role_changed", participant);
        return new MembersApi.Answer(200, participant);
    }

    /** Adds member [userId] to [space]'s audience, unless they are already in it. */
    static JsonObject join(Store store, JsonObject space, long userId)
    {
        JsonObject present = participant(space, userId);
        if (present != null)
            return present;
        JsonObject member = store.find("members", "id", userId);
        JsonObject participant = new JsonObject();
        participant.addProperty("id", userId);
        participant.addProperty("name", member == null ? "" : member.get("name").getAsString());
        participant.addProperty("avatar_url", member == null ? "" : member.get("avatar_url").getAsString());
        participant.addProperty("role", member == null ? "member" : member.get("role").getAsString());
        participant.addProperty("live_role", "viewer");
        space.getAsJsonArray("participants").add(participant);
        return participant;
    }

    /** Tells the listeners of [space]'s channel ("private-live-space-<id>") of a change of [participant]. */
    private static void trigger(Store store, JsonObject space, String event, JsonObject participant)
    {
        if (store.realtime() != null)
            store.realtime().trigger("private-live-space-" + space.get("id").getAsLong(), event, participant.toString());
    }

    private static JsonObject participant(JsonObject space, long id)
    {
        for (JsonElement element : space.getAsJsonArray("participants"))
            if (element.getAsJsonObject().get("id").getAsLong() == id)
                return element.getAsJsonObject();
        return null;
    }

    private static List<Long> ids(JsonObject member, String key)
    {
        List<Long> ids = new ArrayList<>();
        if (member.has(key))
            for (JsonElement id : member.getAsJsonArray(key))
                ids.add(id.getAsLong());
        return ids;
    }

    private static MembersApi.Answer notFound(String message)
    {
        return new MembersApi.Answer(404, StubServer.error(message));
    }
}
