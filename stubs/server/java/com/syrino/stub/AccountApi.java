package com.syrino.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The account calls of the stand-in: resetting the signed-in user's two-factor authentication
 * ("mfa_authenticators").
 */
final class AccountApi
{
    private AccountApi() {}

    /** The answer to an account call, or null when [path] is none of them. All need a signed-in user. */
    static MembersApi.Answer handle(Store store, String method, String path, String body, JsonObject session)
    {
        if (!path.equals("/api/me/mfa"))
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
            return null;
        }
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
