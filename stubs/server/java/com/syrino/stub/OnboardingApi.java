package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Joining a network from outside it (onboarding). "onboarding.networks" holds the networks that
 * screen who joins, each with its "access" ("private": a request that a host approves; "paid": a
 * paid membership whose holders answer the questions before approval) and its screening
 * "questions"; "onboarding.requests" holds each user's request per network, with its "status"
 * ("paid" once the membership is bought, "pending" once the answers are in, "approved") and
 * "answers" by question id. Calls, with the user's token of any network:
 * GET /api/networks/{id}/access_request (the network's questions and the user's request),
 * POST /api/networks/{id}/access_request {answers} (asks to join a private network),
 * PUT /api/networks/{id}/profile_answers {answers} (a paid member's answers), and a host's
 * POST /api/networks/{id}/access_requests/{userId}/approval, which makes the user a member.
 * Signing in: POST /api/networks/{id}/session gives a user with an account there ("network_accounts")
 * their active session's token, a new session when they have none; 404 without an account.
 */
final class OnboardingApi
{
    private static final Pattern ACCESS_REQUEST = Pattern.compile("/api/networks/(\\d+)/access_request");
    private static final Pattern PROFILE_ANSWERS = Pattern.compile("/api/networks/(\\d+)/profile_answers");
    private static final Pattern SESSION = Pattern.compile("/api/networks/(\\d+)/session");
    private static final Pattern APPROVAL = Pattern.compile("/api/networks/(\\d+)/access_requests/(\\d+)/approval");

    private OnboardingApi() {}

    /** The answer to an onboarding call, or null when [path] is none of them. */
    static MembersApi.Answer handle(Store store, String method, String path, String body, JsonObject session)
    {
        Matcher signIn = SESSION.matcher(path);
        if (signIn.matches() && method.equals("POST"))
            return session == null
                ? new MembersApi.Answer(401, StubServer.error("Your session has expired. Please sign in again."))
                : signIn(store, Long.parseLong(signIn.group(1)), session.get("user_id").getAsLong());
        Matcher access = ACCESS_REQUEST.matcher(path);
        Matcher profile = PROFILE_ANSWERS.matcher(path);
        Matcher approval = APPROVAL.matcher(path);
        boolean isAccess = access.matches() && (method.equals("GET") || method.equals("POST"));
        boolean isProfile = profile.matches() && method.equals("PUT");
        boolean isApproval = approval.matches() && method.equals("POST");
        if (!isAccess && !isProfile && !isApproval)
            return null;
        if (session == null)
            return new MembersApi.Answer(401, StubServer.error("Your session has expired. Please sign in again."));
        Matcher matched = isAccess ? access : isProfile ? profile : approval;
        long networkId = Long.parseLong(matched.group(1));
        synchronized (store)
        {
            JsonObject network = find(store, "networks", networkId, null);
            if (network == null)
                return new MembersApi.Answer(404, StubServer.error("This network can't be joined from here."));
            if (isApproval)
            {
                long userId = Long.parseLong(approval.group(2));
                JsonObject request = find(store, "requests", networkId, userId);
                if (request == null || !"pending".equals(request.get("status").getAsString()))
                    return new MembersApi.Answer(404, StubServer.error("No request to join awaits approval."));
                approve(store, networkId, userId);
                return new MembersApi.Answer(200, view(store, network, userId));
            }
            long userId = session.get("user_id").getAsLong();
            JsonObject request = find(store, "requests", networkId, userId);
            if (method.equals("GET"))
                return new MembersApi.Answer(200, view(store, network, userId));
            String expected = isProfile ? "paid" : null;
            String status = request == null ? null : request.get("status").getAsString();
            if (expected == null ? request != null : !expected.equals(status))
                return new MembersApi.Answer(409, StubServer.error(isProfile
                    ? "Only members with a paid membership answer these questions."
                    : "You already asked to join this network."));
            JsonObject answers = new JsonObject();
            for (JsonElement element : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("answers"))
            {
                JsonObject answer = element.getAsJsonObject();
                String text = answer.get("answer").getAsString().trim();
                if (!text.isEmpty())
                    answers.addProperty(answer.get("question_id").getAsString(), text);
            }
            for (JsonElement element : network.getAsJsonArray("questions"))
            {
                JsonObject question = element.getAsJsonObject();
                if (question.get("required").getAsBoolean() && !answers.has(question.get("id").getAsString()))
                    return new MembersApi.Answer(422, StubServer.error("Please answer every required question."));
            }
            if (request == null)
            {
                request = new JsonObject();
                request.addProperty("network_id", networkId);
                request.addProperty("user_id", userId);
                store.object("onboarding").getAsJsonArray("requests").add(request);
            }
            request.addProperty("status", "pending");
            request.add("answers", answers);
            return new MembersApi.Answer(200, view(store, network, userId));
        }
    }

    /** Signs [userId] in to [networkId] where they have an account: their active session there, else a new one. */
    private static MembersApi.Answer signIn(Store store, long networkId, long userId)
    {
        synchronized (store)
        {
            boolean account = false;
            for (JsonElement element : store.filter("network_accounts", "user_id", userId))
                account |= element.getAsJsonObject().get("network_id").getAsLong() == networkId;
            if (!account)
                return new MembersApi.Answer(404, StubServer.error("You have no account in this network."));
            JsonObject found = null;
            for (JsonElement element : store.filter("sessions", "user_id", userId))
            {
                JsonObject session = element.getAsJsonObject();
                if (session.get("network_id").getAsLong() == networkId && "active".equals(session.get("membership").getAsString()))
                    found = session;
            }
            if (found == null)
            {
                found = new JsonObject();
                found.addProperty("token", "user-token-" + userId + "-network-" + networkId);
                found.addProperty("network_id", networkId);
                found.addProperty("user_id", userId);
                found.addProperty("membership", "active");
                store.add("sessions", found);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("network_id", networkId);
            answer.addProperty("token", found.get("token").getAsString());
            return new MembersApi.Answer(200, answer);
        }
    }

    /** A host approves [userId]'s request to join [networkId]: the user becomes an active member with a token there. */
    static void approve(Store store, long networkId, long userId)
    {
        synchronized (store)
        {
            find(store, "requests", networkId, userId).addProperty("status", "approved");
            JsonObject session = new JsonObject();
            session.addProperty("token", "user-token-" + userId + "-network-" + networkId);
            session.addProperty("network_id", networkId);
            session.addProperty("user_id", userId);
            session.addProperty("membership", "active");
            store.add("sessions", session);
        }
    }

    /** The network's questions with the user's request: its status ("none" before one), answers, and token once approved. */
    private static JsonObject view(Store store, JsonObject network, long userId)
    {
        long networkId = network.get("network_id").getAsLong();
        JsonObject request = find(store, "requests", networkId, userId);
        JsonObject answer = new JsonObject();
        answer.addProperty("network_id", networkId);
        answer.addProperty("network_name", store.find("networks", "id", networkId).get("name").getAsString());
        JsonObject user = store.find("users", "id", userId);
        answer.addProperty("user_name", user == null ? "" : user.get("name").getAsString());
        answer.addProperty("access", network.get("access").getAsString());
        answer.addProperty("status", request == null ? "none" : request.get("status").getAsString());
        answer.add("questions", network.getAsJsonArray("questions"));
        JsonArray answers = new JsonArray();
        if (request != null)
            for (String questionId : request.getAsJsonObject("answers").keySet())
            {
                JsonObject item = new JsonObject();
                item.addProperty("question_id", Long.parseLong(questionId));
                item.addProperty("answer", request.getAsJsonObject("answers").get(questionId).getAsString());
                answers.add(item);
            }
        answer.add("answers", answers);
        for (JsonElement element : store.filter("sessions", "user_id", userId))
        {
            JsonObject session = element.getAsJsonObject();
            if (session.get("network_id").getAsLong() == networkId && "active".equals(session.get("membership").getAsString()))
                answer.addProperty("token", session.get("token").getAsString());
        }
        return answer;
    }

    /** The object of onboarding's [collection] for [networkId] (and [userId] when not null). */
    private static JsonObject find(Store store, String collection, long networkId, Long userId)
    {
        for (JsonElement element : store.object("onboarding").getAsJsonArray(collection))
        {
            JsonObject object = element.getAsJsonObject();
            if (object.get("network_id").getAsLong() == networkId
                && (userId == null || object.get("user_id").getAsLong() == userId))
                return object;
        }
        return null;
    }
}
