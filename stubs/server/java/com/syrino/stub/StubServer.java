/*
 * Serves the app's backend calls on the loopback address, answering from a Store built from a seed
 * JSON, with a Pusher realtime server on the next port up. handle takes each request through a
 * fixed order: first the maintenance switch, file downloads and upload PUTs, then the 503
 * maintenance check, then the token-free HTML pages, then the bearer token, then GraphQL, Pusher
 * auth or the REST chain. The REST chain asks each feature handler in turn, and the first one that
 * gives an answer sends the response. Every handler reads and changes the same Store.
 */
package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in for the app's backend: REST under /api/ and GraphQL at POST /graphql, on localhost,
 * answering from a {@link Store} seeded from seed.json. Every request is refused with 503 while
 * the store is in maintenance, and with 401 unless it carries a token that the store knows
 * ("Authorization: Bearer <token>"). POST /stub/maintenance?enabled=true|false switches
 * maintenance on and off.
 */
public final class StubServer
{
    private static final Pattern CONVERSATION_READ = Pattern.compile("/api/conversations/(\\d+)/read");
    // network
    private static final Pattern NETWORK = Pattern.compile("/api/networks/(\\d+)");
    private static final Pattern TRANSCRIPT = Pattern.compile("/api/media_files/([^/]+)/transcript");
    // Drawer
    private static final Pattern USER_NETWORK = Pattern.compile("/api/user/networks/(\\d+)");

    private final HttpServer http;
    private final Store store;
    private final GraphQL graphQL = new GraphQL();
    // realtime: the Pusher server on the port after the HTTP server's
    private final RealtimeServer realtime;

    private StubServer(Store store, int port) throws IOException
    {
        this.store = store;
        HttpServer server = null;
        RealtimeServer socket = null;
        // realtime: a free port (port 0) is taken again until the port after it is free as well
        for (int attempt = 0; socket == null; attempt++)
        {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            socket = startRealtime(server.getAddress().getPort() + 1);
            if (socket == null)
            {
                // The HTTP server is stopped before the next try, so the port that was just tried
                // is let go.
                server.stop(0);
                if (port != 0 || attempt == 20)
                    throw new IOException("No free port for the realtime server after " + server.getAddress().getPort());
            }
        }
        http = server;
        realtime = socket;
        // The store is given the realtime server before any request is handled, so handlers reach
        // it through Store.realtime().
        store.setRealtime(realtime);
        http.createContext("/", this::handle);
        registerGraphQL();
        http.start();
    }

    /** Starts a server on [port] (0 picks a free one) with the data of [seed]. */
    public static StubServer start(int port, InputStream seed) throws IOException
    {
        return new StubServer(Store.fromSeed(seed), port);
    }

    /** Starts a server on a free port with the seed.json of the class path (tests). */
    public static StubServer start() throws IOException
    {
        try (InputStream seed = StubServer.class.getResourceAsStream("/seed.json"))
        {
            return start(0, seed);
        }
    }

    /** Usage: StubServer [port [seed.json]]; port 8080 and stubs/server/seed.json by default. */
    public static void main(String[] args) throws IOException, InterruptedException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        try (InputStream in = new FileInputStream(seed))
        {
            StubServer server = start(port, in);
            System.out.println("Stand-in backend at " + server.url() + " with " + seed);
        }
        Thread.currentThread().join();
    }

    /** The base URL, ending in "/": what Config.setServerUrl takes. */
    public String url()
    {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public Store store()
    {
        return store;
    }

    /** The Pusher server: realtime().trigger(channel, event, dataJson) sends an event. */
    public RealtimeServer realtime()
    {
        return realtime;
    }

    public void stop()
    {
        http.stop(0);
        try
        {
            realtime.stop(0);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    private static RealtimeServer startRealtime(int port) throws IOException
    {
        try
        {
            return RealtimeServer.start(port);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    private void registerGraphQL()
    {
        graphQL.field("Query", "network", "Network", (context, parent, args) -> {
            requireMember(context);
            return context.store().find("networks", "id", context.session().get("network_id").getAsLong());
        });
        graphQL.field("Network", "conversations", "Conversation", (context, parent, args) ->
            context.store().filter("conversations", "network_id", parent.get("id").getAsLong()));
        // chat
        ChatStub.register(graphQL);
        // cohost: the seed's assistants, conversations and messages; rating replies
        CohostApi.install(store);
        CohostApi.register(graphQL);
        // member clusters: suggested clusters and their members; member search suggestions
        ClustersApi.register(graphQL);
        // uploads: a session per file, whose bytes come by PUT /uploads/{id}
        UploadsApi.register(graphQL);
        // Feed: a space's posts, newest first, in pages whose cursor is the offset of the next post.
        graphQL.field("Network", "space", "Space", (context, parent, args) -> {
            JsonObject space = context.store().find("spaces", "id", args.get("id").getAsString());
            return space != null && space.get("network_id").getAsLong() == parent.get("id").getAsLong() ? space : null;
        });
        graphQL.field("Network", "feed", "FeedConnection", (context, parent, args) -> {
            requireMember(context);
            java.util.List<JsonObject> posts = new java.util.ArrayList<>();
            for (JsonElement post : context.store().filter("posts", "space_id", args.get("spaceId").getAsString()))
                if (post.getAsJsonObject().get("network_id").getAsLong() == parent.get("id").getAsLong()
                    && !PostsApi.isHidden(context.store(), context.session().get("user_id").getAsLong(), post.getAsJsonObject().get("id").getAsLong()))
                    posts.add(post.getAsJsonObject());
            // Newest first is decided by comparing created_at as text, so the order is right only
            // when every stamp has the same format.
            posts.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
            JsonElement after = args.get("after");
            // The cursor is the offset of the next post. For 5 posts, first=2 and after="2", from
            // is 2 and to is 4: posts 2 and 3 are sent, endCursor is "4" and hasNextPage is true.
            // A cursor past the end, such as "10", gives an empty page with endCursor "5".
            int from = after == null || after.isJsonNull() ? 0 : Integer.parseInt(after.getAsString());
            int to = Math.min(posts.size(), from + args.get("first").getAsInt());
            JsonArray nodes = new JsonArray();
            for (JsonObject post : posts.subList(Math.min(from, to), to))
                nodes.add(post);
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("endCursor", String.valueOf(to));
            pageInfo.addProperty("hasNextPage", to < posts.size());
            JsonObject connection = new JsonObject();
            connection.add("nodes", nodes);
            connection.add("pageInfo", pageInfo);
            return connection;
        });
        graphQL.field("FeedConnection", "nodes", "Post", (context, parent, args) -> parent.get("nodes"));
        graphQL.field("Post", "postType", "String", (context, parent, args) -> parent.get("post_type"));
        graphQL.field("Post", "linkUrl", "String", (context, parent, args) -> parent.get("link_url"));
        graphQL.field("Post", "creator", "User", (context, parent, args) ->
            context.store().find("users", "id", parent.get("creator_id").getAsLong()));
        // Feed and media: a creator's role in the post's network; a post's video and voice note, each a
        // file of "media_files" served under /files/ (a post names its files with their kind).
        graphQL.field("User", "role", "String", (context, parent, args) -> {
            for (JsonElement member : context.store().filter("members", "id", parent.get("id").getAsLong()))
                if (context.session() != null && member.getAsJsonObject().get("network_id").getAsLong()
                    == context.session().get("network_id").getAsLong())
                    return member.getAsJsonObject().get("role");
            return null;
        });
        graphQL.field("Post", "mediaFiles", "MediaFile", (context, parent, args) -> {
            JsonArray files = new JsonArray();
            if (parent.has("media_files"))
                for (JsonElement ref : parent.getAsJsonArray("media_files"))
                {
                    JsonObject file = context.store().find("media_files", "name", ref.getAsJsonObject().get("name").getAsString());
                    if (file == null)
                        continue;
                    JsonObject media = new JsonObject();
                    media.add("kind", ref.getAsJsonObject().get("kind"));
                    media.addProperty("url", url() + "files/" + file.get("name").getAsString());
                    media.add("durationMs", file.get("duration_ms"));
                    files.add(media);
                }
            return files;
        });
    }

    /** GraphQL fields that need a member of the network: the app token is not enough. */
    private static void requireMember(GraphQL.Context context)
    {
        if (context.session() == null)
            throw new GraphQL.FieldError("UNAUTHENTICATED", "Sign in to see this network.");
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        try (exchange)
        {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/stub/maintenance") && method.equals("POST"))
            {
                // Only the exact query "enabled=true" turns maintenance on. Any other query, or
                // none, turns it off.
                store.setMaintenance("enabled=true".equals(exchange.getRequestURI().getQuery()));
                send(exchange, 200, object("maintenance", store.isInMaintenance()));
                return;
            }
            // Media: files for the players, which send no token (GET /files/<name>).
            if (path.startsWith("/files/") && method.equals("GET"))
            {
                file(exchange, path.substring("/files/".length()));
                return;
            }
            if (path.startsWith("/uploads/") && method.equals("PUT"))
            {
                UploadsApi.receive(store, exchange, path.substring("/uploads/".length()));
                return;
            }
            if (store.isInMaintenance())
            {
                send(exchange, 503, error("We are down for maintenance. Please try again soon."));
                return;
            }
            // networkdiscovery: the discovery web pages need no token (a browser loads them)
            String page = method.equals("GET") ? DiscoveryPages.page(store, path, url().substring(0, url().length() - 1)) : null;
            if (page != null)
            {
                sendHtml(exchange, page);
                return;
            }
            // web: the site's pages for the app's web screen need no token either
            String webPage = method.equals("GET") ? WebPages.page(store, path) : null;
            if (webPage != null)
            {
                sendHtml(exchange, webPage);
                return;
            }
            // An app token alone gets past this check with a null session. Calls that need a
            // member then give 401, or, in GraphQL, an UNAUTHENTICATED error from requireMember.
            String token = bearer(exchange);
            JsonObject session = token == null ? null : store.session(token);
            boolean app = token != null && store.isAppToken(token);
            if (session == null && !app)
            {
                send(exchange, 401, unauthorized(path));
                return;
            }
            if (path.equals("/graphql") && method.equals("POST"))
            {
                graphQL(exchange, session);
                return;
            }
            // realtime: the channel-auth endpoint of the Pusher client
            if (path.equals("/pusher/auth") && method.equals("POST"))
            {
                MembersApi.Answer auth = RealtimeServer.authorize(session, read(exchange));
                send(exchange, auth.status(), auth.body());
                return;
            }
            rest(exchange, method, path, session);
        }
        catch (RuntimeException e)
        {
            send(exchange, 500, error("The stand-in failed: " + e));
        }
    }

    private void graphQL(HttpExchange exchange, JsonObject session) throws IOException
    {
        // A session whose membership is not "active" is refused before the body is read. With an
        // app token only, the session is null and the request goes through.
        if (session != null && !"active".equals(session.get("membership").getAsString()))
        {
            send(exchange, 403, graphQLError("FORBIDDEN", "Your membership of this network is not active."));
            return;
        }
        JsonObject body = JsonParser.parseString(read(exchange)).getAsJsonObject();
        String operationName = body.has("operationName") && !body.get("operationName").isJsonNull()
            ? body.get("operationName").getAsString() : null;
        JsonObject variables = body.has("variables") && body.get("variables").isJsonObject()
            ? body.getAsJsonObject("variables") : null;
        JsonObject response = graphQL.execute(new GraphQL.Context(store, session),
                                              body.get("query").getAsString(), operationName, variables);
        send(exchange, 200, response);
    }

    private void rest(HttpExchange exchange, String method, String path, JsonObject session) throws IOException
    {
        if (path.equals("/api/configuration") && method.equals("GET"))
        {
            synchronized (store)
            {
                send(exchange, 200, store.object("configuration"));
            }
            return;
        }
        // cohost: the assistant's threads, replies and cards, conversation starters, sending chat messages
        if (CohostApi.answers(store, method, path))
        {
            MembersApi.Answer cohost = CohostApi.handle(store, method, path, read(exchange), session);
            send(exchange, cohost.status(), cohost.body());
            return;
        }
        // chat
        if (ChatStub.rest(exchange, method, path, session, store))
            return;
        Matcher read = CONVERSATION_READ.matcher(path);
        if (read.matches() && method.equals("POST"))
        {
            if (session == null)
            {
                send(exchange, 401, unauthorized(path));
                return;
            }
            synchronized (store)
            {
                JsonObject conversation = store.find("conversations", "id", read.group(1));
                if (conversation == null || conversation.get("network_id").getAsLong() != session.get("network_id").getAsLong())
                {
                    send(exchange, 404, error("This conversation no longer exists."));
                    return;
                }
                conversation.addProperty("unread_message_count", 0);
                send(exchange, 200, conversation);
            }
            return;
        }
        // Members: member lists, the device location, the migration verification email
        String requestBody = read(exchange);
        MembersApi.Answer members = MembersApi.handle(store, method, path, exchange.getRequestURI().getRawQuery(), requestBody, session);
        if (members != null)
        {
            send(exchange, members.status(), members.body());
            return;
        }
        // profile: a member's profile, the user's own profile, about-me questions and written introductions, badges
        MembersApi.Answer profile = ProfileApi.handle(store, method, path, exchange.getRequestURI().getRawQuery(), requestBody, session);
        if (profile != null)
        {
            send(exchange, profile.status(), profile.body());
            return;
        }
        // live: a space's live space, its participants, live roles, joining and leaving, presence lists, a member
        MembersApi.Answer live = LiveApi.handle(store, method, path, exchange.getRequestURI().getRawQuery(), requestBody, session);
        if (live != null)
        {
            send(exchange, live.status(), live.body());
            return;
        }
        // welcomechecklist: a network's checklist by page, marking an item done or not done
        MembersApi.Answer checklist = WelcomeChecklistApi.handle(store, method, path, exchange.getRequestURI().getRawQuery(), requestBody, session);
        if (checklist != null)
        {
            send(exchange, checklist.status(), checklist.body());
            return;
        }
        // settings: user and network settings, the streak calendar, space notifications, plans, leaving, signing out
        MembersApi.Answer settings = SettingsApi.handle(store, method, path, requestBody, session);
        if (settings != null)
        {
            send(exchange, settings.status(), settings.body());
            return;
        }
        // search: results by term, space, kind and tags; a space's highlighted hashtags
        MembersApi.Answer search = SearchApi.handle(store, method, path, exchange.getRequestURI().getRawQuery(), session);
        if (search != null)
        {
            send(exchange, search.status(), search.body());
            return;
        }
        // account: resetting two-factor authentication, a member's gifts
        MembersApi.Answer account = AccountApi.handle(store, method, path, exchange.getRequestURI().getRawQuery(), requestBody, session);
        if (account != null)
        {
            send(exchange, account.status(), account.body());
            return;
        }
        // leaderboard: each gift's receivers, most received first
        MembersApi.Answer leaderboard = LeaderboardApi.handle(store, method, path, session);
        if (leaderboard != null)
        {
            send(exchange, leaderboard.status(), leaderboard.body());
            return;
        }
        // posts: a post with its comments and reactions, hiding, muting and reporting it
        MembersApi.Answer posts = PostsApi.handle(store, method, path, exchange.getRequestURI().getRawQuery(), requestBody, session);
        if (posts != null)
        {
            send(exchange, posts.status(), posts.body());
            return;
        }
        // onboarding: a network's screening questions, asking to join, a paid member's answers, approval
        MembersApi.Answer onboarding = OnboardingApi.handle(store, method, path, requestBody, session);
        if (onboarding != null)
        {
            send(exchange, onboarding.status(), onboarding.body());
            return;
        }
        // spaces: a space's page and features, a course quiz and its answers, a space's events and RSVPs
        MembersApi.Answer spaces = SpacesApi.handle(store, method, path, exchange.getRequestURI().getRawQuery(), requestBody, session);
        if (spaces != null)
        {
            send(exchange, spaces.status(), spaces.body());
            return;
        }
        // media: the transcript of a voice note served under /files/, from "voice_note_transcripts"
        Matcher transcript = TRANSCRIPT.matcher(path);
        if (transcript.matches() && method.equals("GET"))
        {
            JsonObject found = store.find("voice_note_transcripts", "file", transcript.group(1));
            send(exchange, found == null ? 404 : 200, found == null ? error("No transcript for " + transcript.group(1)) : found);
            return;
        }
        // network
        Matcher network = NETWORK.matcher(path);
        if (network.matches() && method.equals("GET"))
        {
            synchronized (store)
            {
                JsonObject found = store.find("networks", "id", network.group(1));
                if (found == null)
                    send(exchange, 404, error("This network no longer exists."));
                else
                    send(exchange, 200, found);
            }
            return;
        }
        if (drawer(exchange, method, path, session))
            return;
        // course
        CourseRoutes.Answer course = CourseRoutes.answer(store, method, path, session);
        if (course != null)
        {
            send(exchange, course.status(), course.body());
            return;
        }
        // Analytics: the app's events, kept in the event log with the user and network that sent them.
        if (path.equals("/api/analytics/events") && method.equals("POST"))
        {
            if (session == null)
            {
                send(exchange, 401, unauthorized(path));
                return;
            }
            JsonObject event = JsonParser.parseString(requestBody).getAsJsonObject();
            if (!event.has("event_name") || !event.has("action"))
            {
                send(exchange, 422, error("An event needs its event_name and action."));
                return;
            }
            event.add("user_id", session.get("user_id"));
            if (!event.has("network_id") || event.get("network_id").isJsonNull())
                event.add("network_id", session.get("network_id"));
            store.add("analytics_events", event);
            send(exchange, 200, event);
            return;
        }
        // Feed: post impressions, counted on each post of the signed-in network.
        if (path.equals("/api/posts/impressions") && method.equals("POST"))
        {
            if (session == null)
            {
                send(exchange, 401, unauthorized(path));
                return;
            }
            JsonObject body = JsonParser.parseString(requestBody).getAsJsonObject();
            int recorded = 0;
            synchronized (store)
            {
                for (JsonElement id : body.getAsJsonArray("post_ids"))
                {
                    JsonObject post = store.find("posts", "id", id.getAsLong());
                    if (post == null || post.get("network_id").getAsLong() != session.get("network_id").getAsLong())
                        continue;
                    int count = post.has("impression_count") ? post.get("impression_count").getAsInt() : 0;
                    post.addProperty("impression_count", count + 1);
                    recorded++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("recorded", recorded);
            send(exchange, 200, answer);
            return;
        }
        // webui: a sign-in (bootstrap) URL for a link of embedded content: the link with a one-time
        // token kept in "sso_tokens" for the user and the site (target) it signs in to.
        if (path.equals("/api/sso/bootstrap") && method.equals("POST"))
        {
            if (session == null)
            {
                send(exchange, 401, unauthorized(path));
                return;
            }
            JsonObject body = JsonParser.parseString(requestBody).getAsJsonObject();
            String url = body.get("url").getAsString();
            JsonObject token = new JsonObject();
            token.addProperty("token", java.util.UUID.randomUUID().toString());
            token.add("user_id", session.get("user_id"));
            token.addProperty("url", url);
            token.add("target", body.get("target"));
            store.add("sso_tokens", token);
            JsonObject answer = new JsonObject();
            answer.addProperty("url", url + (url.contains("?") ? "&" : "?") + "sso_token=" + token.get("token").getAsString());
            send(exchange, 200, answer);
            return;
        }
        send(exchange, 404, error("No such call: " + method + " " + path));
    }

    private static void sendHtml(HttpExchange exchange, String html) throws IOException
    {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    // Drawer: the user's networks with tokens and unread counts, ending a network's session, the
    // network's collections and spaces. All need a user token.
    private boolean drawer(HttpExchange exchange, String method, String path, JsonObject session) throws IOException
    {
        Matcher userNetwork = USER_NETWORK.matcher(path);
        boolean networks = path.equals("/api/user/networks") && method.equals("GET");
        boolean remove = userNetwork.matches() && method.equals("DELETE");
        boolean navigation = path.equals("/api/navigation") && method.equals("GET");
        if (!networks && !remove && !navigation)
            return false;
        if (session == null)
        {
            send(exchange, 401, unauthorized(path));
            return true;
        }
        synchronized (store)
        {
            long userId = session.get("user_id").getAsLong();
            JsonObject drawer = store.object("drawer");
            if (networks)
            {
                JsonArray list = new JsonArray();
                for (JsonElement element : store.filter("sessions", "user_id", userId))
                {
                    JsonObject membership = element.getAsJsonObject();
                    if (!"active".equals(membership.get("membership").getAsString()))
                        continue;
                    long networkId = membership.get("network_id").getAsLong();
                    // The network is copied so that adding the token and the counts does not
                    // change the stored network.
                    JsonObject network = store.find("networks", "id", networkId).deepCopy();
                    network.addProperty("token", membership.get("token").getAsString());
                    network.addProperty("user_id", userId);
                    int messages = 0;
                    for (JsonElement conversation : store.filter("conversations", "network_id", networkId))
                        if (conversation.getAsJsonObject().get("user_id").getAsLong() == userId)
                            messages += conversation.getAsJsonObject().get("unread_message_count").getAsInt();
                    int notifications = 0;
                    for (JsonElement notification : drawer.getAsJsonArray("notifications"))
                    {
                        JsonObject n = notification.getAsJsonObject();
                        if (n.get("network_id").getAsLong() == networkId && n.get("user_id").getAsLong() == userId && !n.get("read").getAsBoolean())
                            notifications++;
                    }
                    network.addProperty("unread_message_count", messages);
                    network.addProperty("unread_notification_count", notifications);
                    list.add(network);
                }
                JsonObject body = new JsonObject();
                body.addProperty("current_network_id", session.get("network_id").getAsLong());
                body.add("networks", list);
                send(exchange, 200, body);
            }
            else if (remove)
            {
                long networkId = Long.parseLong(userNetwork.group(1));
                JsonObject ended = null;
                // When the user has more than one session for the network, the last one found is
                // removed.
                for (JsonElement element : store.filter("sessions", "user_id", userId))
                    if (element.getAsJsonObject().get("network_id").getAsLong() == networkId)
                        ended = element.getAsJsonObject();
                if (ended == null)
                {
                    send(exchange, 404, error("You are not signed in to this network."));
                    return true;
                }
                store.remove("sessions", ended);
                // object() stores every value that is not a Boolean as text, so this id is sent as
                // a string.
                send(exchange, 200, object("id", networkId));
            }
            else
            {
                long networkId = session.get("network_id").getAsLong();
                JsonArray collections = new JsonArray();
                for (JsonElement element : drawer.getAsJsonArray("collections"))
                {
                    JsonObject collection = element.getAsJsonObject();
                    if (collection.get("network_id").getAsLong() != networkId)
                        continue;
                    JsonObject item = collection.deepCopy();
                    JsonArray spaces = new JsonArray();
                    for (JsonElement space : drawer.getAsJsonArray("spaces"))
                        if (space.getAsJsonObject().get("collection_id").getAsLong() == collection.get("id").getAsLong())
                            spaces.add(space);
                    item.add("spaces", spaces);
                    collections.add(item);
                }
                JsonObject body = new JsonObject();
                body.add("collections", collections);
                send(exchange, 200, body);
            }
        }
        return true;
    }

    private static JsonObject unauthorized(String path)
    {
        String message = "Your session has expired. Please sign in again.";
        // GraphQL clients get the errors array with an UNAUTHENTICATED code. Every other path gets
        // a plain {"error": ...} object.
        return path.equals("/graphql") ? graphQLError("UNAUTHENTICATED", message) : error(message);
    }

    private static String bearer(HttpExchange exchange)
    {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        // Seven is the length of "Bearer ". A header with any other scheme gives null, which
        // handle treats as no token.
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    static JsonObject error(String message)
    {
        return object("error", message);
    }

    private static JsonObject graphQLError(String code, String message)
    {
        JsonObject error = object("message", message);
        error.add("extensions", object("code", code));
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return body;
    }

    private static JsonObject object(String key, Object value)
    {
        JsonObject object = new JsonObject();
        if (value instanceof Boolean b) object.addProperty(key, b);
        else object.addProperty(key, String.valueOf(value));
        return object;
    }

    static String read(HttpExchange exchange) throws IOException
    {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Media: the generated file [name] of the seed's "media_files", or 404. */
    private void file(HttpExchange exchange, String name) throws IOException
    {
        JsonObject file = store.find("media_files", "name", name);
        if (file == null)
        {
            send(exchange, 404, error("No file " + name));
            return;
        }
        byte[] bytes = MediaFiles.generate(file);
        exchange.getResponseHeaders().set("Content-Type", file.get("content_type").getAsString());
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    static void send(HttpExchange exchange, int status, JsonElement body) throws IOException
    {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }
}
