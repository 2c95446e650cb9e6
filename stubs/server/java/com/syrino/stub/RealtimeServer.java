package com.syrino.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in's Pusher server (protocol 7) on the port after the HTTP server's: it gives each
 * connection a socket id, answers pings, subscribes private and presence channels whose auth the
 * channel-auth endpoint ({@link #authorize}, POST /pusher/auth) signed, tells presence channels
 * who comes and goes, and sends the events of {@link #trigger} to a channel's subscribers.
 */
public final class RealtimeServer extends WebSocketServer
{
    private static final String KEY = "syrino";
    private static final String SECRET = "stand-in-secret";

    private final AtomicLong sockets = new AtomicLong();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile boolean failed;
    /** Guards the maps: not the server itself, which WebSocketServer.stop holds while its thread ends. */
    private final Object lock = new Object();
    private final Map<WebSocket, String> socketIds = new HashMap<>();
    /** Subscribers of each channel; for a presence channel each with its channel_data, else null. */
    private final Map<String, Map<WebSocket, JsonObject>> channels = new HashMap<>();

    private RealtimeServer(int port)
    {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
    }

    /** Starts a server on [port]; null when the port is taken. */
    static RealtimeServer start(int port) throws InterruptedException
    {
        RealtimeServer server = new RealtimeServer(port);
        server.start();
        if (!server.started.await(10, TimeUnit.SECONDS) || server.failed)
        {
            server.stop(0);
            return null;
        }
        return server;
    }

    /** Sends the event [event] with [dataJson] to every subscriber of [channel]. */
    public void trigger(String channel, String event, String dataJson)
    {
        synchronized (lock)
        {
            for (WebSocket socket : channels.getOrDefault(channel, Map.of()).keySet())
                send(socket, event, channel, dataJson);
        }
    }

    /** How many connections are subscribed to [channel] now. */
    public int subscribers(String channel)
    {
        synchronized (lock)
        {
            return channels.getOrDefault(channel, Map.of()).size();
        }
    }

    /**
     * The channel-auth endpoint's answer to the form body [body] (channel_name, socket_id) for the
     * user of [session]: 403 unless a user token asks for a channel of the user's own network
     * ("private-network-<id>", "presence-network-<id>") or of the user ("private-user-<id>");
     * other private channels are any signed-in user's.
     */
    static MembersApi.Answer authorize(JsonObject session, String body)
    {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&"))
        {
            int split = pair.indexOf('=');
            if (split > 0)
                form.put(pair.substring(0, split), URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
        }
        String channel = form.getOrDefault("channel_name", "");
        String socketId = form.getOrDefault("socket_id", "");
        if (session == null)
            return new MembersApi.Answer(403, StubServer.error("Sign in to listen to " + channel));
        String networkId = session.get("network_id").getAsString();
        String userId = session.get("user_id").getAsString();
        boolean allowed = channel.equals("private-network-" + networkId) || channel.equals("presence-network-" + networkId)
            || channel.equals("private-user-" + userId)
            || channel.startsWith("private-") && !channel.startsWith("private-network-") && !channel.startsWith("private-user-");
        if (!allowed)
            return new MembersApi.Answer(403, StubServer.error("You may not listen to " + channel));
        JsonObject answer = new JsonObject();
        if (channel.startsWith("presence-"))
        {
            JsonObject data = new JsonObject();
            data.addProperty("user_id", userId);
            data.add("user_info", new JsonObject());
            answer.addProperty("channel_data", data.toString());
            answer.addProperty("auth", sign(socketId + ":" + channel + ":" + data));
        }
        else
            answer.addProperty("auth", sign(socketId + ":" + channel));
        return new MembersApi.Answer(200, answer);
    }

    private static String sign(String text)
    {
        try
        {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder(KEY + ":");
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        }
        catch (java.security.GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake)
    {
        synchronized (lock)
        {
            String socketId = sockets.incrementAndGet() + "." + System.identityHashCode(socket);
            socketIds.put(socket, socketId);
            JsonObject data = new JsonObject();
            data.addProperty("socket_id", socketId);
            data.addProperty("activity_timeout", 120);
            send(socket, "pusher:connection_established", null, data.toString());
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote)
    {
        synchronized (lock)
        {
            for (String channel : new ArrayList<>(channels.keySet()))
                leave(socket, channel);
            socketIds.remove(socket);
        }
    }

    @Override
    public void onMessage(WebSocket socket, String message)
    {
        synchronized (lock)
        {
            JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
            String event = frame.get("event").getAsString();
            JsonElement raw = frame.get("data");
            JsonObject data = raw == null || raw.isJsonNull() ? new JsonObject()
                : raw.isJsonObject() ? raw.getAsJsonObject() : JsonParser.parseString(raw.getAsString()).getAsJsonObject();
            switch (event)
            {
                case "pusher:ping" -> send(socket, "pusher:pong", null, "{}");
                case "pusher:subscribe" -> subscribe(socket, data);
                case "pusher:unsubscribe" -> leave(socket, data.get("channel").getAsString());
                default -> { }
            }
        }
    }

    private void subscribe(WebSocket socket, JsonObject data)
    {
        String channel = data.get("channel").getAsString();
        String channelData = data.has("channel_data") ? data.get("channel_data").getAsString() : null;
        boolean presence = channel.startsWith("presence-");
        String signed = socketIds.get(socket) + ":" + channel + (presence ? ":" + channelData : "");
        if ((presence || channel.startsWith("private-"))
            && (!data.has("auth") || !data.get("auth").getAsString().equals(sign(signed))))
        {
            JsonObject error = new JsonObject();
            error.addProperty("type", "AuthError");
            error.addProperty("error", "Invalid signature for " + channel);
            error.addProperty("status", 401);
            send(socket, "pusher:subscription_error", channel, error.toString());
            return;
        }
        JsonObject member = presence ? JsonParser.parseString(channelData).getAsJsonObject() : null;
        Map<WebSocket, JsonObject> subscribers = channels.computeIfAbsent(channel, c -> new LinkedHashMap<>());
        if (presence && !present(subscribers, member.get("user_id").getAsString()))
            for (WebSocket other : subscribers.keySet())
                send(other, "pusher_internal:member_added", channel, member.toString());
        subscribers.put(socket, member);
        JsonObject succeeded = new JsonObject();
        if (presence)
        {
            JsonObject hash = new JsonObject();
            for (JsonObject each : subscribers.values())
                hash.add(each.get("user_id").getAsString(), each.get("user_info"));
            com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
            hash.keySet().forEach(ids::add);
            JsonObject state = new JsonObject();
            state.add("ids", ids);
            state.add("hash", hash);
            state.addProperty("count", ids.size());
            succeeded.add("presence", state);
        }
        send(socket, "pusher_internal:subscription_succeeded", channel, succeeded.toString());
    }

    private void leave(WebSocket socket, String channel)
    {
        Map<WebSocket, JsonObject> subscribers = channels.get(channel);
        if (subscribers == null || !subscribers.containsKey(socket))
            return;
        JsonObject member = subscribers.remove(socket);
        if (member == null || present(subscribers, member.get("user_id").getAsString()))
            return;
        JsonObject removed = new JsonObject();
        removed.add("user_id", member.get("user_id"));
        for (WebSocket other : subscribers.keySet())
            send(other, "pusher_internal:member_removed", channel, removed.toString());
    }

    private static boolean present(Map<WebSocket, JsonObject> subscribers, String userId)
    {
        for (JsonObject each : subscribers.values())
            if (each != null && each.get("user_id").getAsString().equals(userId))
                return true;
        return false;
    }

    private static void send(WebSocket socket, String event, String channel, String data)
    {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        if (channel != null)
            frame.addProperty("channel", channel);
        frame.addProperty("data", data);
        if (socket.isOpen())
            socket.send(frame.toString());
    }

    @Override
    public void onError(WebSocket socket, Exception e)
    {
        if (socket == null)
        {
            failed = true;
            started.countDown();
        }
    }

    @Override
    public void onStart()
    {
        started.countDown();
    }
}
