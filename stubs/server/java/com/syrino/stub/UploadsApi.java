package com.syrino.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Base64;
import java.util.UUID;

/**
 * Uploads: the GraphQL mutation createUploadSession(filename, contentType) opens a session in
 * "upload_sessions" and answers where to send the file; PUT /uploads/{id} stores the bytes there
 * (its id is its only key, as a signed storage link is). A new post names the session it carries.
 */
final class UploadsApi
{
    private UploadsApi()
    {
    }

    static void register(GraphQL graphQL)
    {
        graphQL.field("Mutation", "createUploadSession", "UploadSession", (context, parent, args) -> {
            if (context.session() == null)
                throw new GraphQL.FieldError("UNAUTHENTICATED", "Sign in to upload files.");
            JsonObject upload = new JsonObject();
            String id = UUID.randomUUID().toString();
            upload.addProperty("id", id);
            upload.addProperty("user_id", context.session().get("user_id").getAsLong());
            upload.addProperty("filename", args.get("filename").getAsString());
            upload.addProperty("content_type", args.get("contentType").getAsString());
            upload.addProperty("status", "PENDING");
            upload.addProperty("url", "uploads/" + id);
            context.store().array("upload_sessions").add(upload);
            return upload;
        });
    }

    /** PUT /uploads/{id}: the file's bytes, kept with its session, which is then COMPLETED. */
    static void receive(Store store, HttpExchange exchange, String id) throws IOException
    {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        synchronized (store)
        {
            JsonObject upload = store.find("upload_sessions", "id", id);
            if (upload == null || !upload.get("status").getAsString().equals("PENDING"))
            {
                StubServer.send(exchange, 404, StubServer.error("This upload link is no longer valid."));
                return;
            }
            upload.addProperty("data", Base64.getEncoder().encodeToString(bytes));
            upload.addProperty("byte_size", bytes.length);
            upload.addProperty("status", "COMPLETED");
            StubServer.send(exchange, 200, upload);
        }
    }
}
