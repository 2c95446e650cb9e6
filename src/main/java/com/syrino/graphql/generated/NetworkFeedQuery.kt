/*
 * Builds a GraphQL query for one page of a space's posts in the network, together with the space
 * itself and paging state, and parses the reply into nested data classes. serializeVariables
 * always writes spaceId and first, and writes after only when it is Present. Parsing starts in
 * DataAdapter and passes to NetworkAdapter, which splits into SpaceAdapter and FeedAdapter.
 * FeedAdapter reads each post with NodeAdapter and the paging state with PageInfoAdapter, and
 * NodeAdapter uses CreatorAdapter and MediaFileAdapter. Required fields are enforced with !! after
 * each object's loop, optional ones stay null, and because all adapters inherit ReadOnlyAdapter,
 * none writes JSON.
 */
package com.syrino.graphql.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.BooleanAdapter

/**
 * One page of a space's feed in the signed-in network, newest first: [first] posts after the
 * cursor [after], with the space's name.
 */
public data class NetworkFeedQuery(
    public val spaceId: String,
    public val first: Int,
    public val after: Optional<String?> = Optional.Absent,
) : Query<NetworkFeedQuery.Data> {

    public data class Data(public val network: Network?) : Query.Data

    /**
     * space is null when the reply sends null or omits it. id and feed are required, so
     * NetworkAdapter throws if either is missing.
     */
    public data class Network(public val id: String, public val space: Space?, public val feed: Feed)

    public data class Space(public val id: String, public val name: String)

    /**
     * pageInfo carries endCursor and hasNextPage, the values a caller needs to request the
     * following page through after.
     */
    public data class Feed(public val nodes: List<Node>, public val pageInfo: PageInfo)

    /**
     * title, body and linkUrl may be null. mediaFiles defaults to an empty list, and NodeAdapter
     * also maps a missing mediaFiles field to an empty list.
     */
    public data class Node(
        public val id: String,
        public val postType: String,
        public val title: String?,
        public val body: String?,
        public val linkUrl: String?,
        public val creator: Creator,
        public val mediaFiles: List<MediaFile> = emptyList(),
    )

    /** A file a post plays: its [kind] ("video" or "voice_note"), where it streams from, and its length. */
    public data class MediaFile(public val kind: String, public val url: String, public val durationMs: Int?)

    /**
     * role defaults to null, and CreatorAdapter leaves it null when the reply sends null or omits
     * it.
     */
    public data class Creator(
        public val id: String,
        public val name: String,
        public val avatarUrl: String?,
        public val role: String? = null,
    )

    public data class PageInfo(public val endCursor: String?, public val hasNextPage: Boolean)

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * spaceId and first are sent on every call, matching the ID! and Int! declarations in
     * OPERATION_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("spaceId")
        writer.value(spaceId)
        writer.name("first")
        writer.value(first)
        // Optional decides whether after is sent at all: Absent leaves the name out, Present(null)
        // writes a JSON null, and Present("c1") writes "c1".
        if (after is Optional.Present<String?>) {
            writer.name("after")
            // NullableStringAdapter is used because the value inside Present can itself be null.
            NullableStringAdapter.toJson(writer, customScalarAdapters, after.value)
        }
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    public companion object {
        public const val OPERATION_ID: String = "NetworkFeed"
        public const val OPERATION_NAME: String = "NetworkFeed"
        // $spaceId feeds both space and feed, so the space name and the posts refer to the same
        // space.
        public val OPERATION_DOCUMENT: String
            get() = "query NetworkFeed(\$spaceId: ID!, \$first: Int!, \$after: String) { network { __typename id " +
                "space(id: \$spaceId) { __typename id name } " +
                "feed(spaceId: \$spaceId, first: \$first, after: \$after) { __typename " +
                "nodes { __typename id postType title body linkUrl creator { __typename id name avatarUrl role } " +
                "mediaFiles { __typename kind url durationMs } } " +
                "pageInfo { __typename endCursor hasNextPage } } } }"
    }

    private object DataAdapter : ReadOnlyAdapter<Data>() {
        private val RESPONSE_NAMES = listOf("network")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var network: Network? = null
            while (true) {
                // Index 0 is network. selectName returns another value when no further listed name
                // is left, and that ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> network = NetworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(network)
        }
    }

    private object NetworkAdapter : ReadOnlyAdapter<Network>() {
        private val RESPONSE_NAMES = listOf("id", "space", "feed")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Network {
            var id: String? = null
            var space: Space? = null
            var feed: Feed? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // space goes through nullable(), while feed is read with obj() alone, matching
                    // its non-null type in Network.
                    1 -> space = SpaceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> feed = FeedAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Network(id!!, space, feed!!)
        }
    }

    private object SpaceAdapter : ReadOnlyAdapter<Space>() {
        private val RESPONSE_NAMES = listOf("id", "name")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Space {
            var id: String? = null
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Space(id!!, name!!)
        }
    }

    private object FeedAdapter : ReadOnlyAdapter<Feed>() {
        private val RESPONSE_NAMES = listOf("nodes", "pageInfo")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Feed {
            var nodes: List<Node>? = null
            var pageInfo: PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each element of the nodes array is parsed by NodeAdapter as an object. An
                    // empty array gives an empty list.
                    0 -> nodes = NodeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    1 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // nodes and pageInfo are both required; if either is missing, !! throws
            // NullPointerException.
            return Feed(nodes!!, pageInfo!!)
        }
    }

    private object NodeAdapter : ReadOnlyAdapter<Node>() {
        /**
         * The order here fixes the indexes used below: id is 0 and mediaFiles is 6. Adding or
         * moving a name means renumbering the when branches.
         */
        private val RESPONSE_NAMES = listOf("id", "postType", "title", "body", "linkUrl", "creator", "mediaFiles")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
            var id: String? = null
            var postType: String? = null
            var title: String? = null
            var body: String? = null
            var linkUrl: String? = null
            var creator: Creator? = null
            var mediaFiles: List<MediaFile>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> postType = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> linkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> creator = CreatorAdapter.obj().fromJson(reader, customScalarAdapters)
                    6 -> mediaFiles = MediaFileAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: a post with id "p1", postType "text", title null, no body or linkUrl, a
            // creator and no mediaFiles field gives Node("p1", "text", null, null, null, creator,
            // emptyList()).
            return Node(id!!, postType!!, title, body, linkUrl, creator!!, mediaFiles.orEmpty())
        }
    }

    private object MediaFileAdapter : ReadOnlyAdapter<MediaFile>() {
        private val RESPONSE_NAMES = listOf("kind", "url", "durationMs")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaFile {
            var kind: String? = null
            var url: String? = null
            var durationMs: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> kind = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    // NullableIntAdapter keeps a JSON null as null, so durationMs may be null
                    // while kind and url are required.
                    2 -> durationMs = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MediaFile(kind!!, url!!, durationMs)
        }
    }

    private object CreatorAdapter : ReadOnlyAdapter<Creator>() {
        private val RESPONSE_NAMES = listOf("id", "name", "avatarUrl", "role")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Creator {
            var id: String? = null
            var name: String? = null
            var avatarUrl: String? = null
            var role: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // avatarUrl and role are read with NullableStringAdapter, and only id and name
                    // are required by the !! below.
                    3 -> role = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Creator(id!!, name!!, avatarUrl, role)
        }
    }

    private object PageInfoAdapter : ReadOnlyAdapter<PageInfo>() {
        private val RESPONSE_NAMES = listOf("endCursor", "hasNextPage")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
            var endCursor: String? = null
            var hasNextPage: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // endCursor may be null, but hasNextPage must be present or !! throws
            // NullPointerException.
            return PageInfo(endCursor, hasNextPage!!)
        }
    }

    /** The app only reads this operation's answers; nothing writes them back to JSON. */
    private abstract class ReadOnlyAdapter<T> : Adapter<T> {
        /**
         * toJson throws UnsupportedOperationException for every adapter of this query, so parsed
         * pages cannot be written back through them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T): Unit =
            throw UnsupportedOperationException("NetworkFeed answers are only read")
    }
}
