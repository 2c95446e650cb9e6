package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account calls of the stand-in: setting up (while signing in) and resetting the user's two-factor authentication
 * ("mfa_authenticators"), the problems users report ("bug_reports"), the bundles the user bought ("purchased_bundles": changing plan, resubscribing), accepting the privacy terms the network requires (the user's
 * "privacy_version_required" in "user_settings") and the gifts a member sent and received ("gift_transactions").
 */
final class AccountApi
{
    private static final Pattern GIFTS = Pattern.compile("/api/members/(\\d+)/gift_transactions");
    private static final Pattern BUNDLE = Pattern.compile("/api/me/purchased_bundles/(\\d+)(/plan|/resubscription)?");
    private static final Pattern MFA_SETUP = Pattern.compile("/api/networks/(\\d+)/mfa_authenticator");
    private AccountApi() {}

    /**
     * The answer to an account call, or null when [path] is none of them. All but the sign-in's
     * authenticator set-up (which carries its user_token) need a signed-in user.
     */
    static MembersApi.Answer handle(Store store, String method, String path, String query, String body, JsonObject session)
    {
        Matcher mfaSetup = MFA_SETUP.matcher(path);
        if (mfaSetup.matches() && method.equals("POST"))
            synchronized (store)
            {
                return setupAuthenticator(store, Long.parseLong(mfaSetup.group(1)), JsonParser.parseString(body).getAsJsonObject());
            }
        Matcher gifts = GIFTS.matcher(path);
        Matcher bundle = BUNDLE.matcher(path);
        if (!path.equals("/api/me/mfa") && !path.equals("/api/me/privacy_acceptance") && !gifts.matches()
            && !path.equals("/api/me/purchased_bundles") && !bundle.matches() && !path.equals("/api/bug_reports"))
            return null;
        if (session == null)
            return answer(401, error("Your session has expired. Please sign in again."));
        long userId = session.get("user_id").getAsLong();
        synchronized (store)
        {
            if (path.equals("/api/me/mfa") && method.equals("DELETE"))
            {
                JsonObject authenticator = store.find("mfa_authenticators", "user_id", userId);
                if (authenticator == null)
                    return answer(422, error("Two-factor authentication is not set up."));
                store.array("mfa_authenticators").remove(authenticator);
                return answer(200, new JsonObject());
            }
            if (path.equals("/api/me/privacy_acceptance") && method.equals("PUT"))
                return acceptPrivacyTerms(store, userId, session.get("network_id").getAsLong());
            if (path.equals("/api/bug_reports") && method.equals("POST"))
                return bugReport(store, session, JsonParser.parseString(body).getAsJsonObject());
            if (path.equals("/api/me/purchased_bundles") && method.equals("GET"))
            {
                JsonArray mine = new JsonArray();
                for (JsonElement element : store.filter("purchased_bundles", "user_id", userId))
                    if (element.getAsJsonObject().get("network_id").getAsLong() == session.get("network_id").getAsLong())
                        mine.add(element);
                return answer(200, mine);
            }
            if (bundle.matches())
                return purchasedBundle(store, method, userId, Long.parseLong(bundle.group(1)), bundle.group(2), body);
            if (gifts.matches() && method.equals("GET"))
                return giftTransactions(store, Long.parseLong(gifts.group(1)), session.get("network_id").getAsLong(), MembersApi.params(query));
            return null;
        }
    }

    /**
     * Sets up the authenticator app of the user signing in to the network with the request's
     * user_token: kept once its otp is the time-based one-time password (30 s steps, one step of
     * leeway) of its Base32 secret.
     */
    private static MembersApi.Answer setupAuthenticator(Store store, long networkId, JsonObject request)
    {
        JsonObject session = store.session(request.get("user_token").getAsString());
        if (session == null || session.get("network_id").getAsLong() != networkId)
            return answer(401, error("Your session has expired. Please sign in again."));
        byte[] key = base32(request.get("secret").getAsString());
        long step = System.currentTimeMillis() / 30_000;
        boolean valid = false;
        for (long counter = step - 1; counter <= step + 1; counter++)
            valid |= String.format("%06d", oneTimePassword(key, counter)).equals(request.get("otp").getAsString().trim());
        if (!valid)
            return answer(422, error("This code is not valid. Enter the code your authenticator app shows now."));
        JsonObject authenticator = new JsonObject();
        authenticator.addProperty("user_id", session.get("user_id").getAsLong());
        authenticator.addProperty("app", "Authenticator");
        authenticator.addProperty("set_up_at", java.time.Instant.now().toString());
        store.array("mfa_authenticators").add(authenticator);
        return answer(201, authenticator);
    }

    /** The HOTP value (RFC 4226, HMAC-SHA1, 6 digits) of [key] at [counter]. */
    private static int oneTimePassword(byte[] key, long counter)
    {
        try
        {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(key, "HmacSHA1"));
            byte[] hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(counter).array());
            int offset = hash[hash.length - 1] & 0xf;
            return (java.nio.ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff) % 1_000_000;
        }
        catch (java.security.GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] base32(String text)
    {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buffer = 0, bits = 0;
        for (char c : text.toUpperCase(java.util.Locale.ROOT).replace("=", "").toCharArray())
        {
            buffer = (buffer << 5) | alphabet.indexOf(c);
            bits += 5;
            if (bits >= 8)
            {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
                buffer &= (1 << bits) - 1;
            }
        }
        return out.toByteArray();
    }

    /** Keeps a reported problem; it needs a title. */
    private static MembersApi.Answer bugReport(Store store, JsonObject session, JsonObject request)
    {
        String title = request.has("title") ? request.get("title").getAsString().trim() : "";
        if (title.isEmpty())
            return answer(422, error("A title is required."));
        JsonObject report = request.deepCopy();
        report.addProperty("id", store.array("bug_reports").size() + 1);
        report.addProperty("user_id", session.get("user_id").getAsLong());
        report.addProperty("network_id", session.get("network_id").getAsLong());
        store.array("bug_reports").add(report);
        return answer(201, report);
    }

    /** A bundle the user bought; a plan change must name one of its plans, and only a canceled one is resubscribed. */
    private static MembersApi.Answer purchasedBundle(Store store, String method, long userId, long bundleId, String action, String body)
    {
        JsonObject bundle = store.find("purchased_bundles", "id", bundleId);
        if (bundle == null || bundle.get("user_id").getAsLong() != userId)
            return answer(404, error("You did not buy this bundle."));
        boolean canceled = bundle.get("canceled").getAsBoolean();
        if (action == null && method.equals("GET"))
            return answer(200, bundle);
        if ("/plan".equals(action) && method.equals("PUT"))
        {
            long planId = JsonParser.parseString(body).getAsJsonObject().get("plan_id").getAsLong();
            if (canceled)
                return answer(422, error("A canceled subscription can't change plans."));
            boolean offered = false;
            for (JsonElement plan : bundle.getAsJsonArray("plans"))
                offered |= plan.getAsJsonObject().get("id").getAsLong() == planId;
            if (!offered)
                return answer(422, error("This plan is no longer offered."));
            bundle.addProperty("plan_id", planId);
            return answer(200, bundle);
        }
        if ("/resubscription".equals(action) && method.equals("POST"))
        {
            if (!canceled)
                return answer(422, error("This subscription is active."));
            bundle.addProperty("canceled", false);
            return answer(200, bundle);
        }
        return null;
    }

    /** Records the acceptance of the terms the user must accept; nothing is left to accept after it. */
    private static MembersApi.Answer acceptPrivacyTerms(Store store, long userId, long networkId)
    {
        JsonObject settings = store.find("user_settings", "user_id", userId);
        if (settings == null)
            return answer(404, error("You are not a member of this network."));
        String required = settings.has("privacy_version_required") ? settings.get("privacy_version_required").getAsString() : "none";
        if (required.equals("none"))
            return answer(422, error("There are no privacy terms to accept."));
        settings.addProperty("privacy_version_accepted", required);
        settings.addProperty("privacy_version_required", "none");
        return answer(200, SettingsApi.withId(store, settings, userId, networkId));
    }

    /** A page of the gifts member [memberId] sent or received in the session's network, newest first, with the names. */
    private static MembersApi.Answer giftTransactions(Store store, long memberId, long networkId, Map<String, String> params)
    {
        JsonObject member = store.find("members", "id", memberId);
        if (member == null || member.get("network_id").getAsLong() != networkId)
            return answer(404, error("This member is not in this network."));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.filter("gift_transactions", "network_id", networkId))
        {
            JsonObject gift = element.getAsJsonObject();
            if (gift.get("sender_id").getAsLong() == memberId || gift.get("recipient_id").getAsLong() == memberId)
                found.add(gift);
        }
        found.sort(Comparator.comparing((JsonObject gift) -> gift.get("created_at").getAsString()).reversed());
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(params.getOrDefault("per_page", "20"));
        JsonArray items = new JsonArray();
        for (JsonObject gift : found.subList(Math.min(found.size(), (page - 1) * perPage), Math.min(found.size(), page * perPage)))
        {
            JsonObject item = gift.deepCopy();
            item.addProperty("sender_name", store.find("members", "id", gift.get("sender_id").getAsLong()).get("name").getAsString());
            item.addProperty("recipient_name", store.find("members", "id", gift.get("recipient_id").getAsLong()).get("name").getAsString());
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.addProperty("has_more", page * perPage < found.size());
        return answer(200, answer);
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
