package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat part of the stand-in: conversations ("chat_conversations") and their messages
 * ("chat_messages") of seed.json, and each member's place in them ("chat_members": unread count,
 * bookmark). REST: the chat list GET /api/conversations?filter=all|unread|bookmarked&page=&per_page=,
 * GET /api/conversations/{id}, GET /api/conversations/{id}/messages and POST /api/conversations/{id}/read; a member
 * renames a conversation with PUT /api/conversations/{id} (title) and adds users to it with POST
 * /api/conversations/{id}/members (user_ids, members of its network). A conversation comes with its members as
 * "users" (from "users", else the network's "members"). GraphQL: Network.search(query, kind: CONVERSATION|MESSAGE,
 * first, after), the chat search, with the matched words marked <mark>…</mark> and the offset of
 * the next hit as cursor.
 */
final class ChatStub
{
    private static final Pattern CONVERSATION = Pattern.compile("/api/conversations/(\\d+)");
    private static final Pattern MESSAGES = Pattern.compile("/api/conversations/(\\d+)/messages");
    private static final Pattern READ = Pattern.compile("/api/conversations/(\\d+)/read");
    private static final Pattern MEMBERS = Pattern.compile("/api/conversations/(\\d+)/members");

    private ChatStub()
    {
    }

    static void register(GraphQL graphQL)
    {
        for (String conversation : List.of("Space", "ConversationThread", "DirectMessage"))
            graphQL.implement(conversation, "ChatConversation", "DatabaseRecord");
        graphQL.implement("ChatMessage", "Message", "DatabaseRecord");
        graphQL.implement("PrivateMessage", "Message", "DatabaseRecord");
        graphQL.implement("ConversationSearchHit", "SearchHit");
        graphQL.implement("MessageSearchHit", "SearchHit");
        graphQL.field("Network", "search", "SearchConnection", (context, parent, args) ->
            search(context.store(), parent.get("id").getAsLong(), args));
    }

    /** Answers the chat REST calls; false for any other call. */
    static boolean rest(HttpExchange exchange, String method, String path, JsonObject session, Store store) throws IOException
    {
        if (change(exchange, method, path, session, store))
            return true;
        Matcher messages = MESSAGES.matcher(path);
        Matcher conversation = CONVERSATION.matcher(path);
        Matcher read = READ.matcher(path);
        boolean isMessages = messages.matches();
        boolean isList = path.equals("/api/conversations");
        boolean isRead = method.equals("POST") && read.matches();
        if (!isRead && (!method.equals("GET") || !(isList || isMessages || conversation.matches())))
            return false;
        if (isRead)
        {
            JsonObject stored = store.find("chat_conversations", "id", read.group(1));
            if (stored == null || session == null || stored.get("network_id").getAsLong() != session.get("network_id").getAsLong())
                return false;
        }
        if (session == null)
        {
            StubServer.send(exchange, 401, StubServer.error("Your session has expired. Please sign in again."));
            return true;
        }
        synchronized (store)
        {
            if (isList)
            {
                StubServer.send(exchange, 200, list(store, session, MembersApi.params(exchange.getRequestURI().getRawQuery())));
                return true;
            }
            String id = isMessages ? messages.group(1) : isRead ? read.group(1) : conversation.group(1);
            JsonObject stored = store.find("chat_conversations", "id", id);
            if (isRead)
            {
                JsonObject member = place(store, stored, session.get("user_id").getAsLong());
                if (member != null)
                    member.addProperty("unread_message_count", 0);
                JsonObject out = new JsonObject();
                out.addProperty("id", stored.get("id").getAsLong());
                out.addProperty("unread_message_count", 0);
                StubServer.send(exchange, 200, out);
                return true;
            }
            if (stored == null || stored.get("network_id").getAsLong() != session.get("network_id").getAsLong())
            {
                StubServer.send(exchange, 404, StubServer.error("This conversation no longer exists."));
                return true;
            }
            if (isMessages)
            {
                JsonArray out = new JsonArray();
                for (JsonElement message : store.filter("chat_messages", "conversation_id", id))
                    out.add(messageJson(store, message.getAsJsonObject()));
                StubServer.send(exchange, 200, out);
            }
            else
            {
                StubServer.send(exchange, 200, conversationJson(store, stored));
            }
        }
        return true;
    }

    /** Renames a conversation or adds users to it, for a member of it; false for any other call. */
    private static boolean change(HttpExchange exchange, String method, String path, JsonObject session, Store store) throws IOException
    {
        Matcher rename = CONVERSATION.matcher(path);
        Matcher members = MEMBERS.matcher(path);
        boolean isRename = method.equals("PUT") && rename.matches();
        if (!isRename && !(method.equals("POST") && members.matches()))
            return false;
        if (session == null)
        {
            StubServer.send(exchange, 401, StubServer.error("Your session has expired. Please sign in again."));
            return true;
        }
        JsonObject body = JsonParser.parseString(StubServer.read(exchange)).getAsJsonObject();
        synchronized (store)
        {
            JsonObject stored = store.find("chat_conversations", "id", (isRename ? rename : members).group(1));
            if (stored == null || stored.get("network_id").getAsLong() != session.get("network_id").getAsLong()
                || place(store, stored, session.get("user_id").getAsLong()) == null)
            {
                StubServer.send(exchange, 404, StubServer.error("This conversation no longer exists."));
                return true;
            }
            if (isRename)
                stored.addProperty("title", body.get("title").getAsString());
            else
                for (JsonElement userId : body.getAsJsonArray("user_ids"))
                {
                    JsonObject networkMember = store.find("members", "id", userId.getAsLong());
                    if (networkMember == null || networkMember.get("network_id").getAsLong() != stored.get("network_id").getAsLong())
                        continue;
                    if (place(store, stored, userId.getAsLong()) == null)
                    {
                        JsonObject member = new JsonObject();
                        member.addProperty("conversation_id", stored.get("id").getAsLong());
                        member.addProperty("user_id", userId.getAsLong());
                        member.addProperty("unread_message_count", 0);
                        store.add("chat_members", member);
                    }
                }
            StubServer.send(exchange, 200, conversationJson(store, stored));
        }
        return true;
    }

    /**
     * The signed-in user's conversations in their network (those they are a member of), the latest
     * message first: all, those with unread messages, or those bookmarked; paged by page (from 1)
     * and per_page.
     */
    private static JsonArray list(Store store, JsonObject session, Map<String, String> params)
    {
        long userId = session.get("user_id").getAsLong();
        String filter = params.getOrDefault("filter", "all");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.filter("chat_conversations", "network_id", session.get("network_id").getAsLong()))
        {
            JsonObject stored = element.getAsJsonObject();
            JsonObject member = place(store, stored, userId);
            if (member == null)
                continue;
            int unread = member.get("unread_message_count").getAsInt();
            boolean bookmarked = member.has("bookmarked_at");
            if ((filter.equals("unread") && unread == 0) || (filter.equals("bookmarked") && !bookmarked))
                continue;
            JsonObject out = conversationJson(store, stored);
            out.addProperty("unread_message_count", unread);
            if (bookmarked)
                out.add("bookmarked_at", member.get("bookmarked_at"));
            JsonArray others = new JsonArray();
            for (JsonElement other : store.filter("chat_members", "conversation_id", stored.get("id").getAsLong()))
                if (other.getAsJsonObject().get("user_id").getAsLong() != userId)
                    others.add(other.getAsJsonObject().get("user_id"));
            out.add("other_user_ids", others);
            JsonArray stream = store.filter("chat_messages", "conversation_id", stored.get("id").getAsLong());
            if (stream.size() > 0)
            {
                JsonObject last = stream.get(stream.size() - 1).getAsJsonObject();
                out.add("last_message", messageJson(store, last));
                out.addProperty("last_message_at", string(last, "created_at"));
            }
            found.add(out);
        }
        found.sort((a, b) -> string(b, "last_message_at").compareTo(string(a, "last_message_at")));
        int perPage = Integer.parseInt(params.getOrDefault("per_page", "20"));
        int from = (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * perPage;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(found.size(), from + perPage); i++)
            page.add(found.get(i));
        return page;
    }

    /** The user's place in [conversation]: their unread count and bookmark, or null when not a member. */
    private static JsonObject place(Store store, JsonObject conversation, long userId)
    {
        for (JsonElement element : store.filter("chat_members", "conversation_id", conversation.get("id").getAsLong()))
            if (element.getAsJsonObject().get("user_id").getAsLong() == userId)
                return element.getAsJsonObject();
        return null;
    }

    /**
     * A message [senderId] sent into [conversation] reaches its other members: their unread count
     * goes up (sent as chat_unread_count on each one's user channel), and the message goes out as
     * new-message on the conversation's channel.
     */
    static void deliver(Store store, JsonObject conversation, JsonObject message, long senderId)
    {
        for (JsonElement element : store.filter("chat_members", "conversation_id", conversation.get("id").getAsLong()))
        {
            JsonObject member = element.getAsJsonObject();
            if (member.get("user_id").getAsLong() == senderId)
                continue;
            int unread = member.get("unread_message_count").getAsInt() + 1;
            member.addProperty("unread_message_count", unread);
            JsonObject count = new JsonObject();
            count.addProperty("conversation_id", conversation.get("id").getAsLong());
            count.addProperty("unread_conversation_message_count", unread);
            count.addProperty("is_cohost_conversation", false);
            store.realtime().trigger("private-network-" + conversation.get("network_id").getAsLong() + "-user-"
                                     + member.get("user_id").getAsLong(), "chat_unread_count", count.toString());
        }
        store.realtime().trigger(CohostApi.channel(conversation), "new-message", messageJson(store, message).toString());
    }

    private static JsonObject conversationJson(Store store, JsonObject stored)
    {
        JsonObject out = stored.deepCopy();
        JsonArray users = new JsonArray();
        for (JsonElement member : store.filter("chat_members", "conversation_id", stored.get("id").getAsLong()))
        {
            long userId = member.getAsJsonObject().get("user_id").getAsLong();
            JsonObject person = person(store, userId);
            JsonObject settings = store.find("user_settings", "user_id", userId);
            person.addProperty("limited_member", settings != null && settings.has("limited_member") && settings.get("limited_member").getAsBoolean());
            users.add(person);
        }
        out.add("users", users);
        if (stored.has("parent_message_id"))
        {
            JsonObject parent = store.find("chat_messages", "id", stored.get("parent_message_id").getAsLong());
            if (parent != null)
                out.add("parent_message", messageJson(store, parent));
        }
        return out;
    }

    /** A stored message as the app reads it, with its author's names and avatar. */
    static JsonObject messageJson(Store store, JsonObject stored)
    {
        JsonObject out = stored.deepCopy();
        out.add("user", person(store, stored.get("user_id").getAsLong()));
        return out;
    }

    /** A user as chat payloads carry them: id, names and avatar (empty for an unknown user). */
    private static JsonObject person(Store store, long userId)
    {
        JsonObject user = store.find("users", "id", userId);
        if (user == null)
            user = store.find("members", "id", userId);
        JsonObject person = new JsonObject();
        if (user != null)
        {
            String[] names = user.get("name").getAsString().split(" ", 2);
            person.addProperty("id", user.get("id").getAsLong());
            person.addProperty("first_name", names[0]);
            person.addProperty("last_name", names.length > 1 ? names[1] : "");
            person.addProperty("avatar_url", string(user, "avatar_url"));
        }
        return person;
    }

    private static JsonObject search(Store store, long networkId, Map<String, JsonElement> args)
    {
        String term = args.get("query").getAsString().trim();
        String kind = args.get("kind").getAsString();
        int first = args.get("first") == null || args.get("first").isJsonNull() ? 20 : args.get("first").getAsInt();
        JsonElement after = args.get("after");
        int offset = after == null || after.isJsonNull() ? 0 : Integer.parseInt(after.getAsString());

        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement element : store.filter("chat_conversations", "network_id", networkId))
        {
            JsonObject conversation = element.getAsJsonObject();
            if (kind.equals("CONVERSATION"))
            {
                if (contains(string(conversation, "title"), term))
                {
                    JsonObject hit = typed("ConversationSearchHit");
                    hit.add("conversation", conversationNode(conversation));
                    hits.add(hit);
                }
                continue;
            }
            for (JsonElement message : store.filter("chat_messages", "conversation_id", conversation.get("id").getAsLong()))
            {
                JsonObject stored = message.getAsJsonObject();
                if (messageMatches(stored, term))
                    hits.add(messageHit(store, conversation, stored, term));
            }
        }

        JsonArray nodes = new JsonArray();
        int end = Math.min(hits.size(), offset + first);
        for (int i = offset; i < end; i++)
            nodes.add(hits.get(i));
        JsonObject pageInfo = new JsonObject();
        if (end > offset) pageInfo.addProperty("endCursor", String.valueOf(end));
        else pageInfo.add("endCursor", after == null ? JsonNull.INSTANCE : after);
        pageInfo.addProperty("hasNextPage", end < hits.size());
        JsonObject connection = new JsonObject();
        connection.add("nodes", nodes);
        connection.add("pageInfo", pageInfo);
        return connection;
    }

    private static boolean messageMatches(JsonObject message, String term)
    {
        if (contains(string(message, "text"), term))
            return true;
        for (JsonElement asset : array(message, "assets"))
        {
            JsonObject object = asset.getAsJsonObject();
            if (contains(string(object, "original_filename"), term) || contains(string(object, "transcript"), term))
                return true;
        }
        return false;
    }

    private static JsonObject messageHit(Store store, JsonObject conversation, JsonObject stored, String term)
    {
        boolean isPrivate = "private".equals(string(conversation, "type"));
        JsonObject message = typed(isPrivate ? "PrivateMessage" : "ChatMessage");
        message.addProperty("resourceId", stored.get("id").getAsString());
        message.addProperty("textHtml", mark(string(stored, "text"), term));
        message.addProperty("createdAt", string(stored, "created_at"));
        message.add("member", member(store, stored.get("user_id").getAsLong()));
        JsonArray assets = new JsonArray();
        for (JsonElement element : array(stored, "assets"))
        {
            JsonObject asset = element.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("originalFilename", mark(string(asset, "original_filename"), term));
            if (asset.has("transcript"))
            {
                JsonObject transcript = new JsonObject();
                transcript.addProperty("text", mark(string(asset, "transcript"), term));
                out.add("transcript", transcript);
            }
            assets.add(out);
        }
        message.add("assets", assets);
        if (stored.has("reply_to_id"))
        {
            JsonObject parent = store.find("chat_messages", "id", stored.get("reply_to_id").getAsLong());
            JsonObject replyTo = new JsonObject();
            replyTo.addProperty("resourceId", stored.get("reply_to_id").getAsString());
            replyTo.addProperty("threadTitle", string(conversation, "title"));
            replyTo.add("member", parent == null ? JsonNull.INSTANCE : member(store, parent.get("user_id").getAsLong()));
            message.add("replyTo", replyTo);
        }
        JsonObject hit = typed("MessageSearchHit");
        hit.add("message", message);
        // A thread's messages belong to the conversation the thread hangs from.
        JsonObject root = conversation.has("root_conversation_id")
            ? store.find("chat_conversations", "id", conversation.get("root_conversation_id").getAsLong())
            : conversation;
        hit.add("rootConversation", conversationNode(root));
        return hit;
    }

    /** Spaces, live spaces and untyped conversations are all Spaces to GraphQL. */
    private static JsonObject conversationNode(JsonObject conversation)
    {
        String type = string(conversation, "type");
        JsonObject node = typed(type.equals("private") ? "DirectMessage" : type.equals("conversation_thread") ? "ConversationThread" : "Space");
        node.addProperty("resourceId", conversation.get("id").getAsString());
        node.addProperty("title", string(conversation, "title"));
        node.add("avatarUrls", conversation.has("avatar_urls") ? conversation.get("avatar_urls") : new JsonArray());
        node.addProperty("isGroup", conversation.has("is_group") && conversation.get("is_group").getAsBoolean());
        return node;
    }

    private static JsonObject member(Store store, long userId)
    {
        JsonObject user = store.find("users", "id", userId);
        if (user == null)
            return null;
        JsonObject member = typed("User");
        String name = user.get("name").getAsString();
        member.addProperty("name", name);
        member.addProperty("firstName", name.split(" ", 2)[0]);
        member.addProperty("avatarUrl", string(user, "avatar_url"));
        return member;
    }

    private static JsonObject typed(String typename)
    {
        JsonObject object = new JsonObject();
        object.addProperty("__typename", typename);
        return object;
    }

    /** [text] with each case-insensitive occurrence of [term] marked. */
    private static String mark(String text, String term)
    {
        if (term.isEmpty())
            return text;
        StringBuilder out = new StringBuilder();
        String lower = text.toLowerCase(Locale.ROOT);
        String needle = term.toLowerCase(Locale.ROOT);
        int position = 0;
        for (int at = lower.indexOf(needle); at >= 0; at = lower.indexOf(needle, position))
        {
            out.append(text, position, at).append("<mark>").append(text, at, at + term.length()).append("</mark>");
            position = at + term.length();
        }
        return out.append(text.substring(position)).toString();
    }

    private static boolean contains(String text, String term)
    {
        return !term.isEmpty() && text.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT));
    }

    private static String string(JsonObject object, String key)
    {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static JsonArray array(JsonObject object, String key)
    {
        return object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : new JsonArray();
    }
}
