package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The assistant ("cohost") part of the stand-in, from the "cohost" key of seed.json: each network's
 * cohost user (its id becomes the network's cohost_user_id), conversation starters, the replies the
 * assistant gives (the first whose "match" is in the message, else the network's "default_reply"),
 * and earlier cohost conversations and messages, moved into chat_conversations and chat_messages at
 * start. A new chat is a thread under the user's private conversation with the cohost user; every
 * message sent into such a thread gets a reply, streamed on the thread's channel: an activity
 * event, frames of text ("cohost-message-stream"), then the stored message ("new-message").
 * Answering a tool-approval card stores the answer and sends the changed message ("updated-message").
 */
final class CohostApi
{
    private static final Pattern USER_THREADS = Pattern.compile("/api/users/(\\d+)/threads");
    private static final Pattern USER_CONVERSATION = Pattern.compile("/api/users/(\\d+)/conversation");
    private static final Pattern THREADS = Pattern.compile("/api/conversations/(\\d+)/threads");
    private static final Pattern MESSAGES = Pattern.compile("/api/conversations/(\\d+)/messages");
    private static final Pattern READ = Pattern.compile("/api/conversations/(\\d+)/read");
    private static final Pattern APPROVAL = Pattern.compile("/api/conversations/(\\d+)/tool_approvals/(\\d+)");
    /** Milliseconds between the streamed frames of a reply. */
    static final long FRAME_DELAY_MILLIS = 40;
    /** Milliseconds the assistant thinks before it replies. */
    static final long THINKING_MILLIS = 500;

    private CohostApi()
    {
    }

    /** Puts the seed's cohost users, conversations and messages where the rest of the stand-in reads them. */
    static void install(Store store)
    {
        JsonObject cohost = store.object("cohost");
        if (cohost == null)
            return;
        for (JsonElement element : cohost.getAsJsonArray("assistants"))
        {
            JsonObject assistant = element.getAsJsonObject();
            JsonObject user = assistant.getAsJsonObject("user");
            if (store.find("users", "id", user.get("id").getAsLong()) == null)
                store.add("users", user);
            JsonObject network = store.find("networks", "id", assistant.get("network_id").getAsLong());
            if (network != null)
                network.addProperty("cohost_user_id", user.get("id").getAsLong());
        }
        for (JsonElement conversation : cohost.getAsJsonArray("conversations"))
            store.add("chat_conversations", conversation.getAsJsonObject());
        for (JsonElement message : cohost.getAsJsonArray("messages"))
            store.add("chat_messages", message.getAsJsonObject());
    }

    static void register(GraphQL graphQL)
    {
        graphQL.field("Mutation", "createAiUserSentiment", "AIUserSentiment", (context, parent, args) -> {
            if (context.session() == null)
                throw new GraphQL.FieldError("UNAUTHENTICATED", "Sign in to rate replies.");
            Store store = context.store();
            synchronized (store)
            {
                JsonObject message = store.find("chat_messages", "interaction_id", args.get("interactionId").getAsString());
                if (message == null)
                    return null;
                JsonObject sentiment = new JsonObject();
                sentiment.addProperty("id", String.valueOf(store.object("cohost").getAsJsonArray("sentiments").size() + 1));
                sentiment.addProperty("interaction_id", message.get("interaction_id").getAsLong());
                sentiment.addProperty("user_id", context.session().get("user_id").getAsLong());
                sentiment.addProperty("sentiment", args.get("sentiment").getAsString());
                store.object("cohost").getAsJsonArray("sentiments").add(sentiment);
                return sentiment;
            }
        });
    }

    /** Whether [handle] answers this call. */
    static boolean answers(Store store, String method, String path)
    {
        boolean post = method.equals("POST");
        Matcher read = READ.matcher(path);
        return (post && (USER_THREADS.matcher(path).matches() || THREADS.matcher(path).matches()
                || MESSAGES.matcher(path).matches() || APPROVAL.matcher(path).matches()))
            || (method.equals("GET") && (USER_CONVERSATION.matcher(path).matches() || path.equals("/api/conversation_starters")))
            || (post && read.matches() && isCohostConversation(store, read.group(1)));
    }

    /** Answers the cohost calls (and sending any chat message), those [answers] says it does. */
    static MembersApi.Answer handle(Store store, String method, String path, String body, JsonObject session)
    {
        Matcher userThreads = USER_THREADS.matcher(path);
        Matcher userConversation = USER_CONVERSATION.matcher(path);
        Matcher threads = THREADS.matcher(path);
        Matcher messages = MESSAGES.matcher(path);
        Matcher read = READ.matcher(path);
        Matcher approval = APPROVAL.matcher(path);
        boolean starters = path.equals("/api/conversation_starters") && method.equals("GET");
        if (session == null)
            return new MembersApi.Answer(401, StubServer.error("Your session has expired. Please sign in again."));
        long networkId = session.get("network_id").getAsLong();
        long userId = session.get("user_id").getAsLong();
        synchronized (store)
        {
            if (starters)
            {
                JsonArray out = new JsonArray();
                for (JsonElement starter : store.object("cohost").getAsJsonArray("starters"))
                    if (starter.getAsJsonObject().get("network_id").getAsLong() == networkId)
                        out.add(starter);
                return new MembersApi.Answer(200, out);
            }
            if (userConversation.matches())
            {
                JsonObject conversation = privateConversation(store, networkId, userId, Long.parseLong(userConversation.group(1)));
                return conversation == null
                    ? new MembersApi.Answer(404, StubServer.error("You have no conversation with this member yet."))
                    : new MembersApi.Answer(200, conversationJson(store, conversation));
            }
            if (userThreads.matches())
            {
                long cohostUserId = Long.parseLong(userThreads.group(1));
                JsonObject network = store.find("networks", "id", networkId);
                if (network == null || !network.has("cohost_user_id") || network.get("cohost_user_id").getAsLong() != cohostUserId)
                    return new MembersApi.Answer(404, StubServer.error("This network has no such assistant."));
                String text = text(body);
                if (text.isBlank())
                    return new MembersApi.Answer(422, StubServer.error("A message needs text."));
                JsonObject parent = privateConversation(store, networkId, userId, cohostUserId);
                if (parent == null)
                {
                    parent = new JsonObject();
                    parent.addProperty("id", nextId(store, "chat_conversations"));
                    parent.addProperty("network_id", networkId);
                    parent.addProperty("title", store.find("users", "id", cohostUserId).get("name").getAsString());
                    parent.addProperty("type", "private");
                    parent.addProperty("user_id", userId);
                    parent.addProperty("cohost_user_id", cohostUserId);
                    parent.addProperty("unread_message_count", 0);
                    parent.add("avatar_urls", new JsonArray());
                    store.add("chat_conversations", parent);
                }
                return new MembersApi.Answer(200, startThread(store, parent, userId, text));
            }
            String conversationId = threads.matches() ? threads.group(1)
                : messages.matches() ? messages.group(1) : read.matches() ? read.group(1)
                : approval.matches() ? approval.group(1) : "";
            JsonObject conversation = store.find("chat_conversations", "id", conversationId);
            if (conversation == null || conversation.get("network_id").getAsLong() != networkId)
                return new MembersApi.Answer(404, StubServer.error("This conversation no longer exists."));
            if (read.matches())
            {
                conversation.addProperty("unread_message_count", 0);
                JsonObject out = new JsonObject();
                out.addProperty("id", conversation.get("id").getAsLong());
                out.addProperty("unread_message_count", 0);
                return new MembersApi.Answer(200, out);
            }
            if (threads.matches())
            {
                if (!conversation.has("cohost_user_id") || conversation.get("user_id").getAsLong() != userId)
                    return new MembersApi.Answer(404, StubServer.error("This conversation has no assistant."));
                String text = text(body);
                if (text.isBlank())
                    return new MembersApi.Answer(422, StubServer.error("A message needs text."));
                return new MembersApi.Answer(200, startThread(store, conversation, userId, text));
            }
            if (messages.matches())
            {
                String text = text(body);
                if (text.isBlank())
                    return new MembersApi.Answer(422, StubServer.error("A message needs text."));
                JsonObject message = addMessage(store, conversation, userId, text);
                JsonObject parent = cohostParent(store, conversation);
                if (parent != null)
                    reply(store, parent, conversation, text);
                else
                    ChatStub.deliver(store, conversation, message, userId);
                return new MembersApi.Answer(200, ChatStub.messageJson(store, message));
            }
            long entityId = Long.parseLong(approval.group(2));
            String decision = JsonParser.parseString(body).getAsJsonObject().get("decision").getAsString();
            if (!decision.equals("approved") && !decision.equals("denied"))
                return new MembersApi.Answer(422, StubServer.error("Approve or deny the card."));
            for (JsonElement element : store.filter("chat_messages", "conversation_id", conversationId))
            {
                JsonObject message = element.getAsJsonObject();
                if (!message.has("chat_card"))
                    continue;
                JsonObject card = JsonParser.parseString(message.get("chat_card").getAsString()).getAsJsonObject();
                if (!card.has("entity_id") || card.get("entity_id").getAsLong() != entityId)
                    continue;
                if (card.has("status"))
                    return new MembersApi.Answer(422, StubServer.error("This card was answered already."));
                card.addProperty("status", decision);
                message.addProperty("chat_card", card.toString());
                JsonObject answer = new JsonObject();
                answer.addProperty("entity_id", entityId);
                answer.addProperty("user_id", userId);
                answer.addProperty("decision", decision);
                store.object("cohost").getAsJsonArray("approvals").add(answer);
                JsonObject out = ChatStub.messageJson(store, message);
                store.realtime().trigger(channel(conversation), "updated-message", out.toString());
                return new MembersApi.Answer(200, out);
            }
            return new MembersApi.Answer(404, StubServer.error("This card no longer exists."));
        }
    }

    private static boolean isCohostConversation(Store store, String id)
    {
        JsonObject conversation = store.find("chat_conversations", "id", id);
        return conversation != null && (conversation.has("cohost_user_id") || cohostParent(store, conversation) != null);
    }

    /** The user's private conversation with [otherUserId] in the network, or null. */
    private static JsonObject privateConversation(Store store, long networkId, long userId, long otherUserId)
    {
        for (JsonElement element : store.filter("chat_conversations", "network_id", networkId))
        {
            JsonObject conversation = element.getAsJsonObject();
            if (conversation.has("cohost_user_id") && conversation.get("cohost_user_id").getAsLong() == otherUserId
                && conversation.get("user_id").getAsLong() == userId)
                return conversation;
        }
        return null;
    }

    /** The cohost conversation a thread hangs under, or null when [thread] is no cohost thread. */
    private static JsonObject cohostParent(Store store, JsonObject thread)
    {
        if (!thread.has("root_conversation_id"))
            return null;
        JsonObject root = store.find("chat_conversations", "id", thread.get("root_conversation_id").getAsLong());
        return root != null && root.has("cohost_user_id") ? root : null;
    }

    /** The user's message in [parent] and a thread under it, which the assistant answers. */
    private static JsonObject startThread(Store store, JsonObject parent, long userId, String text)
    {
        JsonObject message = addMessage(store, parent, userId, text);
        JsonObject thread = new JsonObject();
        thread.addProperty("id", nextId(store, "chat_conversations"));
        thread.addProperty("network_id", parent.get("network_id").getAsLong());
        thread.addProperty("title", text);
        thread.addProperty("type", "conversation_thread");
        thread.addProperty("root_conversation_id", parent.get("id").getAsLong());
        thread.addProperty("parent_message_id", message.get("id").getAsLong());
        thread.addProperty("unread_message_count", 0);
        thread.add("avatar_urls", new JsonArray());
        store.add("chat_conversations", thread);
        reply(store, parent, thread, text);
        return conversationJson(store, thread);
    }

    private static JsonObject addMessage(Store store, JsonObject conversation, long userId, String text)
    {
        JsonObject message = new JsonObject();
        message.addProperty("id", nextId(store, "chat_messages"));
        message.addProperty("conversation_id", conversation.get("id").getAsLong());
        message.addProperty("user_id", userId);
        message.addProperty("type", "text");
        message.addProperty("text", text);
        message.addProperty("created_at", Instant.now().toString());
        store.add("chat_messages", message);
        return message;
    }

    /**
     * The assistant's reply to [text] in [thread], streamed on the thread's channel from another
     * thread: the activity event, the text in frames, then the stored message. Unread counts of the
     * thread and of [parent] go up by one.
     */
    private static void reply(Store store, JsonObject parent, JsonObject thread, String text)
    {
        long networkId = thread.get("network_id").getAsLong();
        JsonObject chosen = null;
        for (JsonElement element : store.object("cohost").getAsJsonArray("replies"))
        {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("network_id").getAsLong() != networkId)
                continue;
            boolean matches = candidate.has("match")
                && text.toLowerCase(Locale.ROOT).contains(candidate.get("match").getAsString().toLowerCase(Locale.ROOT));
            if (matches || (!candidate.has("match") && chosen == null))
                chosen = candidate;
            if (matches)
                break;
        }
        if (chosen == null)
            return;
        JsonObject message = new JsonObject();
        long id = nextId(store, "chat_messages");
        message.addProperty("id", id);
        message.addProperty("conversation_id", thread.get("id").getAsLong());
        message.addProperty("user_id", parent.get("cohost_user_id").getAsLong());
        message.addProperty("type", "text");
        message.addProperty("text", chosen.get("text").getAsString());
        message.addProperty("interaction_id", id);
        if (chosen.has("card"))
        {
            JsonObject card = chosen.getAsJsonObject("card").deepCopy();
            card.addProperty("entity_id", id);
            message.addProperty("chat_card", card.toString());
        }
        String channel = channel(thread);
        String reply = chosen.get("text").getAsString();
        Thread writer = new Thread(() -> {
            try
            {
                // The assistant thinks, and the app subscribes the thread's channel meanwhile.
                Thread.sleep(THINKING_MILLIS);
                for (int wait = 0; wait < 60 && store.realtime().subscribers(channel) == 0; wait++)
                    Thread.sleep(50);
                store.realtime().trigger(channel, "cohost-activity-status", "{}");
                String[] words = reply.split("(?<= )");
                for (int i = 0; i < words.length; i++)
                {
                    Thread.sleep(FRAME_DELAY_MILLIS);
                    JsonObject frame = new JsonObject();
                    frame.addProperty("stream_id", id);
                    frame.addProperty("delta", words[i]);
                    frame.addProperty("done", i == words.length - 1);
                    store.realtime().trigger(channel, "cohost-message-stream", frame.toString());
                }
                Thread.sleep(FRAME_DELAY_MILLIS);
                JsonObject out;
                synchronized (store)
                {
                    message.addProperty("created_at", Instant.now().toString());
                    store.add("chat_messages", message);
                    for (JsonObject conversation : new JsonObject[] {thread, parent})
                        conversation.addProperty("unread_message_count", conversation.get("unread_message_count").getAsInt() + 1);
                    out = ChatStub.messageJson(store, message);
                }
                store.realtime().trigger(channel, "new-message", out.toString());
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }, "cohost-reply-" + id);
        writer.setDaemon(true);
        writer.start();
    }

    /** The realtime channel of a conversation, as the app names it. */
    static String channel(JsonObject conversation)
    {
        return conversation.has("channel_name") ? conversation.get("channel_name").getAsString()
            : "private-conversation-" + conversation.get("id").getAsLong();
    }

    private static JsonObject conversationJson(Store store, JsonObject stored)
    {
        JsonObject out = stored.deepCopy();
        if (stored.has("parent_message_id"))
        {
            JsonObject parent = store.find("chat_messages", "id", stored.get("parent_message_id").getAsLong());
            if (parent != null)
                out.add("parent_message", ChatStub.messageJson(store, parent));
        }
        if (stored.has("root_conversation_id"))
        {
            JsonObject root = new JsonObject();
            root.addProperty("id", stored.get("root_conversation_id").getAsLong());
            out.add("root_conversation", root);
        }
        return out;
    }


    private static String text(String body)
    {
        JsonObject object = JsonParser.parseString(body).getAsJsonObject();
        return object.has("text") ? object.get("text").getAsString().trim() : "";
    }

    private static long nextId(Store store, String collection)
    {
        long max = 0;
        for (JsonElement element : store.array(collection))
            max = Math.max(max, element.getAsJsonObject().get("id").getAsLong());
        JsonObject cohost = store.object("cohost");
        // Replies being written hold ids that are not stored yet.
        long reserved = cohost.has("next_ids") && cohost.getAsJsonObject("next_ids").has(collection)
            ? cohost.getAsJsonObject("next_ids").get(collection).getAsLong() : 0;
        long next = Math.max(max, reserved) + 1;
        if (!cohost.has("next_ids"))
            cohost.add("next_ids", new JsonObject());
        cohost.getAsJsonObject("next_ids").addProperty(collection, next);
        return next;
    }
}
