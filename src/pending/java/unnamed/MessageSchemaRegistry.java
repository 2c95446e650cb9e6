/*
 * Caches one MessageSchema per message class for the datastore protobuf runtime and builds a
 * missing schema on first request. schemaFor validates the class and asks the factory for its
 * MessageInfo. It then chooses how to build the schema by lite or full message and by message-set
 * format or proto2 syntax, and publishes the result in a concurrent map. Failures are reported
 * through the loggers and yield null.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;
import androidx.datastore.preferences.protobuf.Internal;
import androidx.datastore.preferences.protobuf.MessageLite;
import androidx.datastore.preferences.protobuf.ProtoSyntax;

import java.util.concurrent.ConcurrentHashMap;

public final class MessageSchemaRegistry {
    /**
     * Process-wide shared registry, so every caller of instance reuses one cache.
     */
    public static final MessageSchemaRegistry instance = new MessageSchemaRegistry();
    public final SchemaFactoryHolder schemaFactory = new SchemaFactoryHolder((byte) 1);
    /**
     * Keys are Class objects and values are MessageSchema instances; nothing here removes an
     * entry.
     */
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();

    public final MessageSchema schemaForMessage(Object message) {
        // Looks up by the runtime class, so a null message throws NullPointerException.
        return schemaFor(message.getClass());
    }

    public final MessageSchema schemaFor(Class type) {
        Internal.a(type, "messageType");
        MessageSchema schema = (MessageSchema) schemaCache.get(type);
        // On a cache miss the schema is built outside any lock, so two threads may each build one
        // for the same class.
        if (schema == null) {
            Class generatedMessageClass = androidx.datastore.preferences.protobuf.x1.a;
            // A class that is not GeneratedMessageLite is rejected only when x1.a is non-null and
            // not one of its supertypes; with x1.a null, every class passes.
            if (!GeneratedMessageLite.class.isAssignableFrom(type)) {
                Class messageBaseClass = androidx.datastore.preferences.protobuf.x1.a;
                if (messageBaseClass != null) {
                    if (!messageBaseClass.isAssignableFrom(type)) {
                        DebugLogger.fail("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                        return null;
                    }
                }
            }
            MessageInfo messageInfo = ((MessageInfoFactory) schemaFactory.factory).messageInfoFor(type);
            // Message-set format takes its own path, with the lite and full variants each passing
            // their own x1 field and runtime.
            if (messageInfo.isMessageSetWireFormat()) {
                if (GeneratedMessageLite.class.isAssignableFrom(type)) {
                    androidx.datastore.preferences.protobuf.j2 unsafe = androidx.datastore.preferences.protobuf.x1.d;
                    androidx.datastore.preferences.protobuf.i0 runtimeHelper = ProtobufRuntimeHolder.liteRuntime;
                    MessageLite defaultInstance = messageInfo.getDefaultInstance();
                    schema = new androidx.datastore.preferences.protobuf.n1(unsafe, runtimeHelper, defaultInstance);
                } else {
                    androidx.datastore.preferences.protobuf.i2 unsafeAccess = androidx.datastore.preferences.protobuf.x1.b;
                    ProtobufRuntimeStub runtimeStub = ProtobufRuntimeHolder.fullRuntime;
                    // The full-runtime branches need fullRuntime to be loaded, and they log and
                    // return null when it is absent.
                    if (runtimeStub == null) {
                        ErrorLogger2.fail("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    MessageLite defaultInstance = messageInfo.getDefaultInstance();
                    schema = new androidx.datastore.preferences.protobuf.n1(unsafeAccess, runtimeStub, defaultInstance);
                }
            } else if (GeneratedMessageLite.class.isAssignableFrom(type)) {
                // Lite classes pass liteRuntime only for proto2; other syntaxes get null in that
                // slot.
                if (messageInfo.getSyntax() == ProtoSyntax.PROTO2) {
                    schema = androidx.datastore.preferences.protobuf.m1.w(
                            messageInfo, FieldMapper.lite, androidx.datastore.preferences.protobuf.f1.b,
                            androidx.datastore.preferences.protobuf.x1.d, ProtobufRuntimeHolder.liteRuntime,
                            MessageFactoryHelper.lite);
                } else {
                    schema = androidx.datastore.preferences.protobuf.m1.w(
                            messageInfo, FieldMapper.lite, androidx.datastore.preferences.protobuf.f1.b,
                            androidx.datastore.preferences.protobuf.x1.d, null, MessageFactoryHelper.lite);
                }
            } else if (messageInfo.getSyntax() == ProtoSyntax.PROTO2) {
                FieldInfoProvider fieldInfoProvider = FieldMapper.full;
                androidx.datastore.preferences.protobuf.d1 fieldFactory = androidx.datastore.preferences.protobuf.f1.a;
                androidx.datastore.preferences.protobuf.i2 unsafeAccess = androidx.datastore.preferences.protobuf.x1.b;
                ProtobufRuntimeStub runtimeStub = ProtobufRuntimeHolder.fullRuntime;
                if (runtimeStub == null) {
                    ErrorLogger2.fail("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                schema = androidx.datastore.preferences.protobuf.m1.w(
                        messageInfo, fieldInfoProvider, fieldFactory, unsafeAccess, runtimeStub, MessageFactoryHelper.full);
            } else {
                // Classes that are neither lite nor proto2 use x1.c and no runtime helper.
                schema = androidx.datastore.preferences.protobuf.m1.w(
                        messageInfo, FieldMapper.full, androidx.datastore.preferences.protobuf.f1.a,
                        androidx.datastore.preferences.protobuf.x1.c, null, MessageFactoryHelper.full);
            }
            // putIfAbsent keeps the first schema stored for a class, and a thread that loses the
            // race returns the stored one, so callers share a single instance per class.
            MessageSchema previous = (MessageSchema) schemaCache.putIfAbsent(type, schema);
            return previous != null ? previous : schema;
        }
        return schema;
    }
}
