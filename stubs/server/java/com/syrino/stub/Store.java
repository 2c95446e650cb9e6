package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The stand-in backend's data: one JSON tree, seeded from seed.json, read and changed by the
 * requests. Every answer of the server comes from here. Callers synchronize on the store while
 * they read or change it.
 */
public final class Store
{
    private final JsonObject root;

    public Store(JsonObject root)
    {
        this.root = root;
    }

    public static Store fromSeed(InputStream seed) throws IOException
    {
        try (InputStreamReader reader = new InputStreamReader(seed, StandardCharsets.UTF_8))
        {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public synchronized boolean isInMaintenance()
    {
        return root.getAsJsonObject("state").get("maintenance").getAsBoolean();
    }

    public synchronized void setMaintenance(boolean enabled)
    {
        root.getAsJsonObject("state").addProperty("maintenance", enabled);
    }

    public synchronized boolean isAppToken(String token)
    {
        for (JsonElement appToken : root.getAsJsonArray("app_tokens"))
            if (appToken.getAsString().equals(token))
                return true;
        return false;
    }

    /** The session a user token belongs to, or null. */
    public synchronized JsonObject session(String token)
    {
        return find("sessions", "token", token);
    }

    /** The object of [collection] whose [key] equals [value] (compared as text), or null. */
    public synchronized JsonObject find(String collection, String key, Object value)
    {
        for (JsonElement element : root.getAsJsonArray(collection))
        {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(String.valueOf(value)))
                return object;
        }
        return null;
    }

    /** The objects of [collection] whose [key] equals [value]. */
    public synchronized JsonArray filter(String collection, String key, Object value)
    {
        JsonArray matches = new JsonArray();
        for (JsonElement element : root.getAsJsonArray(collection))
        {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(String.valueOf(value)))
                matches.add(object);
        }
        return matches;
    }

    public synchronized JsonObject object(String name)
    {
        return root.getAsJsonObject(name);
    }

    /** The array [name] of the store; empty when the seed has none. */
    public synchronized com.google.gson.JsonArray array(String name)
    {
        return root.has(name) ? root.getAsJsonArray(name) : new com.google.gson.JsonArray();
    }

    // Drawer: ending a network's session

    /** Removes [object] from [collection]; false when it was not there. */
    public synchronized boolean remove(String collection, JsonObject object)
    {
        return root.getAsJsonArray(collection).remove(object);
    }

    /** Adds [object] to [collection] (feed: new posts while a feed is open). */
    public synchronized void add(String collection, JsonObject object)
    {
        root.getAsJsonArray(collection).add(object);
    }

    // realtime: the Pusher server of the stand-in, for handlers that send events when data changes

    private RealtimeServer realtime;

    /** The stand-in's Pusher server: realtime().trigger(channel, event, dataJson). */
    public RealtimeServer realtime()
    {
        return realtime;
    }

    void setRealtime(RealtimeServer realtime)
    {
        this.realtime = realtime;
    }
}
