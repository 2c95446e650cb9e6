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
 * The profile calls of the stand-in: a member's profile (the member of "members" with their
 * "profiles" entry: introduction, links, badges of "badges" and answers to the network's
 * "profile_custom_fields"), changing the signed-in member's
 * own profile, a network's about-me questions ("about_me_questions"), an introduction written from
 * the answers (kept in "about_me_interactions"), one badge with its member count, and changing the
 * member's email with a code ("email_verifications").
 */
final class ProfileApi
{
    private static final Pattern PROFILE = Pattern.compile("/api/members/(\\d+)/profile");
    private static final Pattern QUESTIONS = Pattern.compile("/api/networks/(\\d+)/about_me_questions");
    private static final Pattern SEGMENTS = Pattern.compile("/api/custom_fields/(\\d+)/segments");
    private static final Pattern BADGE = Pattern.compile("/api/segments/(\\d+)");
    private static final Pattern LINK = Pattern.compile("https?://[^\\s/]+\\.[^\\s]+");
    private static final Pattern EMAIL = Pattern.compile("[^\\s@]+@[^\\s@]+\\.[^\\s@]+");
    private static final Pattern DATE = Pattern.compile("\\d{4}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])");
    private static final Pattern ANY = Pattern.compile("(?s).*");
    /** What each kind of custom field takes. */
    private static final Map<String, Pattern> FIELD_FORMATS = Map.of(
        "number", Pattern.compile("-?\\d+(\\.\\d+)?"),
        "url", LINK,
        "phone", Pattern.compile("\\+?[0-9 ()-]{6,}"),
        "date", DATE,
        "date_range", Pattern.compile(DATE.pattern() + "/" + DATE.pattern()),
        "recurring_date", Pattern.compile("(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])"));
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    private ProfileApi() {}

    /** The answer to a profile call, or null when [path] is none of them; 401 without [session]. */
    static MembersApi.Answer handle(Store store, String method, String path, String query, String body, JsonObject session)
    {
        Matcher profile = PROFILE.matcher(path);
        Matcher questions = QUESTIONS.matcher(path);
        Matcher badge = BADGE.matcher(path);
        Matcher segments = SEGMENTS.matcher(path);
        boolean own = path.equals("/api/me/profile") || path.equals("/api/me/about_me/generate")
            || path.equals("/api/me/email_verification") || path.equals("/api/me/email_verification/code");
        if (!own && !profile.matches() && !questions.matches() && !badge.matches() && !segments.matches())
            return null;
        if (session == null)
            return new MembersApi.Answer(401, error("Your session has expired. Please sign in again."));
        long userId = session.get("user_id").getAsLong();
        synchronized (store)
        {
            if (method.equals("GET") && profile.matches())
                return profile(store, Long.parseLong(profile.group(1)));
            if (method.equals("PUT") && path.equals("/api/me/profile"))
                return update(store, userId, JsonParser.parseString(body).getAsJsonObject());
            if (method.equals("GET") && questions.matches())
            {
                JsonObject answer = new JsonObject();
                answer.add("questions", store.filter("about_me_questions", "network_id", questions.group(1)));
                return new MembersApi.Answer(200, answer);
            }
            if (method.equals("POST") && path.equals("/api/me/about_me/generate"))
                return generate(store, userId, JsonParser.parseString(body).getAsJsonObject());
            if (method.equals("POST") && path.equals("/api/me/email_verification"))
                return sendCode(store, userId, JsonParser.parseString(body).getAsJsonObject());
            if (method.equals("POST") && path.equals("/api/me/email_verification/code"))
                return confirmCode(store, userId, JsonParser.parseString(body).getAsJsonObject());
            if (method.equals("GET") && segments.matches())
                return segments(store, Long.parseLong(segments.group(1)), MembersApi.params(query));
            if (method.equals("GET") && badge.matches())
                return badge(store, Long.parseLong(badge.group(1)));
            return null;
        }
    }

    /** The member with their introduction, links and badges; 404 for an unknown member. */
    private static MembersApi.Answer profile(Store store, long id)
    {
        JsonObject member = store.find("members", "id", id);
        if (member == null)
            return new MembersApi.Answer(404, error("This member no longer exists."));
        JsonObject answer = member.deepCopy();
        JsonObject stored = store.find("profiles", "user_id", id);
        answer.addProperty("introduction", stored == null ? "" : stored.get("introduction").getAsString());
        answer.add("links", stored == null ? new JsonArray() : stored.getAsJsonArray("links").deepCopy());
        JsonArray badges = new JsonArray();
        if (stored != null)
            for (JsonElement badgeId : stored.getAsJsonArray("badge_ids"))
            {
                JsonObject found = store.find("badges", "id", badgeId.getAsLong());
                if (found != null)
                    badges.add(withCount(store, found));
            }
        answer.add("badges", badges);
        JsonArray fields = new JsonArray();
        for (JsonElement element : store.filter("profile_custom_fields", "network_id", member.get("network_id").getAsLong()))
        {
            JsonObject field = element.getAsJsonObject().deepCopy();
            JsonObject answers = stored == null || !stored.has("custom_field_answers") ? new JsonObject() : stored.getAsJsonObject("custom_field_answers");
            String key = field.get("id").getAsString();
            field.addProperty("value", answers.has(key) ? answers.get(key).getAsString() : "");
            fields.add(field);
        }
        answer.add("custom_fields", fields);
        return new MembersApi.Answer(200, answer);
    }

    /**
     * Changes the signed-in member's introduction, location, links (each must be an http or https
     * address, else 422) and custom field answers (each in its field's format, else 422); an
     * about_me_interaction_id marks that written introduction as used.
     */
    private static MembersApi.Answer update(Store store, long userId, JsonObject change)
    {
        JsonObject member = store.find("members", "id", userId);
        if (member == null)
            return new MembersApi.Answer(404, error("You are not a member of this network."));
        JsonObject stored = store.find("profiles", "user_id", userId);
        if (stored == null)
        {
            stored = new JsonObject();
            stored.addProperty("user_id", userId);
            stored.addProperty("introduction", "");
            stored.add("links", new JsonArray());
            stored.add("badge_ids", new JsonArray());
            store.add("profiles", stored);
        }
        if (change.has("links"))
        {
            for (JsonElement link : change.getAsJsonArray("links"))
                if (!LINK.matcher(link.getAsString()).matches())
                    return new MembersApi.Answer(422, error("This is not a web address: " + link.getAsString()));
            stored.add("links", change.getAsJsonArray("links").deepCopy());
        }
        if (change.has("custom_fields"))
        {
            JsonObject answers = stored.has("custom_field_answers") ? stored.getAsJsonObject("custom_field_answers") : new JsonObject();
            for (Map.Entry<String, JsonElement> entry : change.getAsJsonObject("custom_fields").entrySet())
            {
                JsonObject field = store.find("profile_custom_fields", "id", entry.getKey());
                if (field == null || field.get("network_id").getAsLong() != member.get("network_id").getAsLong())
                    return new MembersApi.Answer(422, error("This profile has no field " + entry.getKey() + "."));
                String value = entry.getValue().getAsString().trim();
                if (!value.isEmpty() && !FIELD_FORMATS.getOrDefault(field.get("input_type").getAsString(), ANY).matcher(value).matches())
                    return new MembersApi.Answer(422, error(field.get("title").getAsString() + " can't be \"" + value + "\"."));
                answers.addProperty(entry.getKey(), value);
            }
            stored.add("custom_field_answers", answers);
        }
        if (change.has("introduction"))
            stored.addProperty("introduction", change.get("introduction").getAsString());
        if (change.has("location"))
            member.addProperty("location", change.get("location").getAsString());
        if (change.has("about_me_interaction_id"))
        {
            JsonObject interaction = store.find("about_me_interactions", "id", change.get("about_me_interaction_id").getAsLong());
            if (interaction != null && interaction.get("user_id").getAsLong() == userId)
                interaction.addProperty("used", true);
        }
        return profile(store, userId);
    }

    /**
     * Writes an introduction from the member's answers: their first name, then each answer as a
     * sentence. 422 when every answer is blank.
     */
    private static MembersApi.Answer generate(Store store, long userId, JsonObject request)
    {
        JsonObject member = store.find("members", "id", userId);
        if (member == null)
            return new MembersApi.Answer(404, error("You are not a member of this network."));
        List<String> sentences = new ArrayList<>();
        for (JsonElement element : request.getAsJsonArray("answers"))
        {
            String answer = element.getAsJsonObject().get("answer").getAsString().trim();
            if (answer.isEmpty())
                continue;
            String sentence = Character.toUpperCase(answer.charAt(0)) + answer.substring(1);
            sentences.add(sentence.matches(".*[.!?]$") ? sentence : sentence + ".");
        }
        if (sentences.isEmpty())
            return new MembersApi.Answer(422, error("Answer at least one question."));
        String firstName = member.get("name").getAsString().split(" ")[0];
        JsonObject interaction = new JsonObject();
        interaction.addProperty("id", store.array("about_me_interactions").size() + 1);
        interaction.addProperty("user_id", userId);
        interaction.addProperty("text", "Hi, I'm " + firstName + ". " + String.join(" ", sentences));
        interaction.addProperty("used", false);
        store.add("about_me_interactions", interaction);
        JsonObject answer = new JsonObject();
        answer.add("text", interaction.get("text"));
        answer.add("interaction_id", interaction.get("id"));
        return new MembersApi.Answer(200, answer);
    }

    /**
     * Starts changing the signed-in member's email to {email}: a new six-digit code is kept in
     * "email_verifications" (where a real server would mail it). 422 for an address that is not one.
     */
    private static MembersApi.Answer sendCode(Store store, long userId, JsonObject request)
    {
        String email = request.get("email").getAsString().trim();
        if (!EMAIL.matcher(email).matches())
            return new MembersApi.Answer(422, error("This is not an email address: " + email));
        JsonObject pending = store.find("email_verifications", "user_id", userId);
        if (pending != null)
            store.remove("email_verifications", pending);
        pending = new JsonObject();
        pending.addProperty("user_id", userId);
        pending.addProperty("email", email);
        pending.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        store.add("email_verifications", pending);
        JsonObject answer = new JsonObject();
        answer.addProperty("sent_to", email);
        return new MembersApi.Answer(200, answer);
    }

    /** The code sent last: the member's email becomes the address it was sent to; 422 for another code. */
    private static MembersApi.Answer confirmCode(Store store, long userId, JsonObject request)
    {
        JsonObject pending = store.find("email_verifications", "user_id", userId);
        if (pending == null || !pending.get("code").getAsString().equals(request.get("code").getAsString().trim()))
            return new MembersApi.Answer(422, error("That code is not the one we sent."));
        JsonObject member = store.find("members", "id", userId);
        member.add("email", pending.get("email"));
        store.remove("email_verifications", pending);
        JsonObject answer = new JsonObject();
        answer.add("email", pending.get("email"));
        return new MembersApi.Answer(200, answer);
    }

    /**
     * The answers members gave to the custom field [fieldId] ("segments"), each with how many gave
     * it (answers differing only in case are one), most given first; q keeps those holding it,
     * paged by page (from 1) and per_page.
     */
    private static MembersApi.Answer segments(Store store, long fieldId, Map<String, String> params)
    {
        if (store.find("profile_custom_fields", "id", fieldId) == null)
            return new MembersApi.Answer(404, error("This profile field no longer exists."));
        Map<String, JsonObject> byAnswer = new java.util.LinkedHashMap<>();
        for (JsonElement element : store.array("profiles"))
        {
            JsonObject profile = element.getAsJsonObject();
            if (!profile.has("custom_field_answers") || !profile.getAsJsonObject("custom_field_answers").has(String.valueOf(fieldId)))
                continue;
            String answer = profile.getAsJsonObject("custom_field_answers").get(String.valueOf(fieldId)).getAsString().trim();
            if (answer.isEmpty())
                continue;
            JsonObject segment = byAnswer.computeIfAbsent(answer.toLowerCase(java.util.Locale.ROOT), key -> {
                JsonObject created = new JsonObject();
                created.addProperty("title", answer);
                created.addProperty("member_count", 0);
                return created;
            });
            segment.addProperty("member_count", segment.get("member_count").getAsInt() + 1);
        }
        List<JsonObject> all = new ArrayList<>(byAnswer.values());
        all.sort(java.util.Comparator.comparingInt((JsonObject o) -> -o.get("member_count").getAsInt()).thenComparing(o -> o.get("title").getAsString()));
        for (int i = 0; i < all.size(); i++)
            all.get(i).addProperty("id", fieldId * 1000 + i + 1);
        String term = params.getOrDefault("q", "").toLowerCase(java.util.Locale.ROOT);
        all.removeIf(o -> !o.get("title").getAsString().toLowerCase(java.util.Locale.ROOT).contains(term));
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        int perPage = Math.max(1, Integer.parseInt(params.getOrDefault("per_page", "20")));
        JsonArray items = new JsonArray();
        all.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(items::add);
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.addProperty("has_more", (long) page * perPage < all.size());
        return new MembersApi.Answer(200, answer);
    }

    private static MembersApi.Answer badge(Store store, long id)
    {
        JsonObject found = store.find("badges", "id", id);
        if (found == null)
            return new MembersApi.Answer(404, error("This badge no longer exists."));
        return new MembersApi.Answer(200, withCount(store, found));
    }

    /** The badge with member_count: how many profiles hold it. */
    private static JsonObject withCount(Store store, JsonObject badge)
    {
        int count = 0;
        for (JsonElement element : store.array("profiles"))
            for (JsonElement badgeId : element.getAsJsonObject().getAsJsonArray("badge_ids"))
                if (badgeId.getAsLong() == badge.get("id").getAsLong())
                    count++;
        JsonObject answer = badge.deepCopy();
        answer.addProperty("member_count", count);
        return answer;
    }

    private static JsonObject error(String message)
    {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }
}
