package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Member clusters in the stand-in's GraphQL, from the "member_clusters" key of seed.json: the
 * network's suggested clusters (a page of "first" after the cursor "after", the offset of the next
 * one) and those the member looked at last ("cluster_views", most recent first), each with its members
 * from "members"; one cluster by its resourceId, with its member count and its members a page at a
 * time ("first" after the offset "after"); and from "member_refinements" the first "first"
 * suggestions the assistant offers for searching the members.
 */
final class ClustersApi
{
    private ClustersApi()
    {
    }

    static void register(GraphQL graphQL)
    {
        graphQL.field("Network", "suggestedClusters", "ClusterConnection", (context, parent, args) -> {
            if (context.session() == null)
                throw new GraphQL.FieldError("UNAUTHENTICATED", "Sign in to see member clusters.");
            JsonArray suggested = new JsonArray();
            for (JsonElement cluster : context.store().filter("member_clusters", "network_id", parent.get("id").getAsLong()))
                if (cluster.getAsJsonObject().get("suggested").getAsBoolean())
                    suggested.add(cluster);
            int offset = args.containsKey("after") && !args.get("after").isJsonNull() ? Integer.parseInt(args.get("after").getAsString()) : 0;
            int end = Math.min(suggested.size(), offset + args.get("first").getAsInt());
            JsonArray nodes = new JsonArray();
            for (int i = offset; i < end; i++)
                nodes.add(suggested.get(i));
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("endCursor", end < suggested.size() ? String.valueOf(end) : null);
            pageInfo.addProperty("hasNextPage", end < suggested.size());
            JsonObject connection = new JsonObject();
            connection.add("nodes", nodes);
            connection.add("pageInfo", pageInfo);
            return connection;
        });
        graphQL.field("Network", "recentlyViewedClusters", "ClusterConnection", (context, parent, args) -> {
            if (context.session() == null)
                throw new GraphQL.FieldError("UNAUTHENTICATED", "Sign in to see member clusters.");
            java.util.List<JsonObject> views = new java.util.ArrayList<>();
            for (JsonElement view : context.store().filter("cluster_views", "user_id", context.session().get("user_id").getAsLong()))
                if (view.getAsJsonObject().get("network_id").getAsLong() == parent.get("id").getAsLong())
                    views.add(view.getAsJsonObject());
            views.sort((a, b) -> b.get("viewed_at").getAsString().compareTo(a.get("viewed_at").getAsString()));
            JsonArray nodes = new JsonArray();
            for (JsonObject view : views)
                nodes.add(context.store().find("member_clusters", "resource_id", view.get("resource_id").getAsString()));
            JsonObject connection = new JsonObject();
            connection.add("nodes", nodes);
            return connection;
        });
        graphQL.field("ClusterConnection", "nodes", "Cluster", (context, parent, args) -> parent.get("nodes"));
        graphQL.field("Cluster", "resourceId", "ID", (context, parent, args) -> parent.get("resource_id"));
        graphQL.field("Network", "cluster", "Cluster", (context, parent, args) -> {
            if (context.session() == null)
                throw new GraphQL.FieldError("UNAUTHENTICATED", "Sign in to see member clusters.");
            JsonObject cluster = context.store().find("member_clusters", "resource_id", args.get("resourceId").getAsString());
            return cluster != null && cluster.get("network_id").getAsLong() == parent.get("id").getAsLong() ? cluster : null;
        });
        graphQL.field("Cluster", "totalCount", "Int", (context, parent, args) -> new JsonPrimitive(members(context, parent).size()));
        graphQL.field("Cluster", "members", "ClusterMember", (context, parent, args) -> {
            JsonArray members = members(context, parent);
            if (!args.containsKey("first"))
                return members;
            int offset = args.get("after") != null && !args.get("after").isJsonNull() ? Integer.parseInt(args.get("after").getAsString()) : 0;
            int end = Math.min(members.size(), offset + args.get("first").getAsInt());
            JsonArray nodes = new JsonArray();
            for (int i = offset; i < end; i++)
                nodes.add(members.get(i));
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("endCursor", end < members.size() ? String.valueOf(end) : null);
            pageInfo.addProperty("hasNextPage", end < members.size());
            JsonObject connection = new JsonObject();
            connection.addProperty("__typename", "ClusterMemberConnection");
            connection.add("nodes", nodes);
            connection.add("pageInfo", pageInfo);
            return connection;
        });
        graphQL.field("ClusterMemberConnection", "nodes", "ClusterMember", (context, parent, args) -> parent.get("nodes"));
        graphQL.field("ClusterMember", "avatarUrl", "String", (context, parent, args) -> parent.get("avatar_url"));
        graphQL.field("Network", "memberRefinements", "MemberRefinement", (context, parent, args) -> {
            if (context.session() == null)
                throw new GraphQL.FieldError("UNAUTHENTICATED", "Sign in to search the members.");
            JsonArray refinements = context.store().filter("member_refinements", "network_id", parent.get("id").getAsLong());
            if (refinements.isEmpty())
                return null;
            JsonArray first = new JsonArray();
            for (int i = 0; i < Math.min(refinements.size(), args.get("first").getAsInt()); i++)
                first.add(refinements.get(i));
            return first;
        });
    }

    /** The members of [cluster] who are in its network. */
    private static JsonArray members(GraphQL.Context context, JsonObject cluster)
    {
        JsonArray members = new JsonArray();
        for (JsonElement id : cluster.getAsJsonArray("member_ids"))
        {
            JsonObject member = context.store().find("members", "id", id.getAsLong());
            if (member != null && member.get("network_id").getAsLong() == cluster.get("network_id").getAsLong())
                members.add(member);
        }
        return members;
    }
}
