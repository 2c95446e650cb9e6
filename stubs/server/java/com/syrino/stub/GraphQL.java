package com.syrino.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small GraphQL executor for the stand-in: it parses the operation the app sends (fields,
 * aliases, arguments, variables, fragments, __typename) and answers each field from the store.
 * A field is read from its parent object by name unless a resolver is registered for it with
 * {@link #field}; resolvers also name the type of what they return, for nested fields and
 * __typename. A new screen's operation needs only the resolvers of its root and computed fields.
 */
public final class GraphQL
{
    /** Thrown by a resolver: the field becomes null and the error is reported at its path. */
    public static final class FieldError extends RuntimeException
    {
        final String code;

        public FieldError(String code, String message)
        {
            super(message);
            this.code = code;
        }
    }

    /** Who is asking: the session of a user token, or null for the app token. */
    public record Context(Store store, JsonObject session) {}

    public interface Resolver
    {
        JsonElement resolve(Context context, JsonObject parent, Map<String, JsonElement> args);
    }

    private record Field(String type, Resolver resolver) {}

    private final Map<String, Field> fields = new HashMap<>();
    private final Map<String, java.util.Set<String>> interfaces = new HashMap<>();

    /** Registers how [parentType].[name] is answered and the type of its value. */
    public GraphQL field(String parentType, String name, String type, Resolver resolver)
    {
        fields.put(parentType + "." + name, new Field(type, resolver));
        return this;
    }

    /**
     * Declares that [type] implements [names] (interfaces or unions), so fragments on them apply to
     * it. An object that holds a "__typename" is of that type, whatever its field says.
     */
    public GraphQL implement(String type, String... names)
    {
        interfaces.computeIfAbsent(type, key -> new java.util.HashSet<>()).addAll(List.of(names));
        return this;
    }

    /** The response body for one request: {"data": ..., "errors": [...]}. */
    public JsonObject execute(Context context, String document, String operationName, JsonObject variables)
    {
        Parser parser = new Parser(document);
        parser.parseDocument();
        Parser.Operation operation = parser.operation(operationName);
        Execution execution = new Execution(context, parser.fragments, variables == null ? new JsonObject() : variables);
        String rootType = operation.mutation ? "Mutation" : "Query";
        JsonObject response = new JsonObject();
        JsonElement data;
        try
        {
            data = execution.selections(rootType, new JsonObject(), operation.selections, new ArrayList<>(), true);
        }
        catch (FieldError rootFailure)
        {
            // Any failing root field sets the whole "data" to null here. Under the GraphQL spec, a
            // failing nullable root field becomes null on its own, and the other root fields still
            // resolve.
            data = JsonNull.INSTANCE;
        }
        response.add("data", data);
        if (!execution.errors.isEmpty())
            response.add("errors", execution.errors);
        return response;
    }

    private final class Execution
    {
        final Context context;
        final Map<String, Parser.Fragment> fragments;
        final JsonObject variables;
        final JsonArray errors = new JsonArray();

        Execution(Context context, Map<String, Parser.Fragment> fragments, JsonObject variables)
        {
            this.context = context;
            this.fragments = fragments;
            this.variables = variables;
        }

        /** Root fields that fail take the whole answer down (root failure); nested ones become null. */
        JsonObject selections(String type, JsonObject parent, List<Object> selections, List<Object> path, boolean root)
        {
            JsonObject out = new JsonObject();
            for (Object selection : selections)
            {
                if (selection instanceof Parser.Spread spread)
                {
                    Parser.Fragment fragment = fragments.get(spread.name());
                    if (fragment != null && matches(fragment.type(), type))
                        merge(out, selections(type, parent, fragment.selections(), path, root));
                }
                else if (selection instanceof Parser.Inline inline)
                {
                    if (inline.type() == null || matches(inline.type(), type))
                        merge(out, selections(type, parent, inline.selections(), path, root));
                }
                else
                {
                    Parser.FieldNode node = (Parser.FieldNode) selection;
                    List<Object> fieldPath = new ArrayList<>(path);
                    fieldPath.add(node.key());
                    try
                    {
                        out.add(node.key(), value(type, parent, node, fieldPath));
                    }
                    catch (FieldError error)
                    {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("message", error.getMessage());
                        JsonArray jsonPath = new JsonArray();
                        for (Object part : fieldPath)
                            jsonPath.add(part instanceof Integer i ? new JsonPrimitive(i) : new JsonPrimitive(part.toString()));
                        entry.add("path", jsonPath);
                        JsonObject extensions = new JsonObject();
                        extensions.addProperty("code", error.code);
                        entry.add("extensions", extensions);
                        errors.add(entry);
                        if (root)
                            throw error;
                        out.add(node.key(), JsonNull.INSTANCE);
                    }
                }
            }
            return out;
        }

        JsonElement value(String type, JsonObject parent, Parser.FieldNode node, List<Object> path)
        {
            // For a field with no registered resolver, the type passed down is the parent type
            // joined to the field name, and __typename returns that joined string. The GraphQL
            // spec gives the object type's name.
            if (node.name().equals("__typename"))
                return new JsonPrimitive(type);
            Field field = fields.get(type + "." + node.name());
            JsonElement result;
            if (field != null)
            {
                Map<String, JsonElement> args = new LinkedHashMap<>();
                node.args().forEach((name, raw) -> args.put(name, argument(raw)));
                synchronized (context.store())
                {
                    result = field.resolver().resolve(context, parent, args);
                }
            }
            else
            {
                result = parent.get(node.name());
            }
            String childType = field != null ? field.type() : type + "." + node.name();
            return shape(result, childType, node, path);
        }

        JsonElement shape(JsonElement result, String type, Parser.FieldNode node, List<Object> path)
        {
            if (result == null || result.isJsonNull())
                return JsonNull.INSTANCE;
            if (result.isJsonArray())
            {
                JsonArray out = new JsonArray();
                JsonArray items = result.getAsJsonArray();
                for (int i = 0; i < items.size(); i++)
                {
                    List<Object> itemPath = new ArrayList<>(path);
                    itemPath.add(i);
                    out.add(shape(items.get(i), type, node, itemPath));
                }
                return out;
            }
            if (result.isJsonObject() && node.selections() != null)
            {
                JsonObject object = result.getAsJsonObject();
                String own = object.has("__typename") ? object.get("__typename").getAsString() : type;
                return selections(own, object, node.selections(), path, false);
            }
            return result;
        }

        JsonElement argument(Object raw)
        {
            if (raw instanceof Parser.Variable variable)
                return variables.has(variable.name()) ? variables.get(variable.name()) : JsonNull.INSTANCE;
            return (JsonElement) raw;
        }

        boolean matches(String condition, String type)
        {
            return condition.equals(type) || interfaces.getOrDefault(type, java.util.Set.of()).contains(condition);
        }

        void merge(JsonObject into, JsonObject from)
        {
            from.entrySet().forEach(entry -> into.add(entry.getKey(), entry.getValue()));
        }
    }

    /** Reads an executable GraphQL document: operations and fragments. */
    static final class Parser
    {
        record Operation(String name, boolean mutation, List<Object> selections) {}
        record Fragment(String type, List<Object> selections) {}
        record FieldNode(String key, String name, Map<String, Object> args, List<Object> selections) {}
        record Spread(String name) {}
        record Inline(String type, List<Object> selections) {}
        record Variable(String name) {}

        private final List<String> tokens = new ArrayList<>();
        private int position;
        final List<Operation> operations = new ArrayList<>();
        final Map<String, Fragment> fragments = new HashMap<>();

        Parser(String document)
        {
            tokenize(document);
        }

        Operation operation(String name)
        {
            // With no operation name this returns the first operation in the document, even when
            // the document holds several. The GraphQL spec instead reports an error when a
            // document has more than one operation and no name is given.
            for (Operation operation : operations)
                if (name == null || name.equals(operation.name()))
                    return operation;
            throw new IllegalArgumentException("No operation named " + name);
        }

        void parseDocument()
        {
            while (position < tokens.size())
            {
                String token = peek();
                if (token.equals("{"))
                {
                    operations.add(new Operation(null, false, selectionSet()));
                }
                else if (token.equals("fragment"))
                {
                    next();
                    String name = next();
                    expect("on");
                    String type = next();
                    skipDirectives();
                    fragments.put(name, new Fragment(type, selectionSet()));
                }
                else
                {
                    boolean mutation = next().equals("mutation");
                    String name = peek().equals("{") || peek().equals("(") ? null : next();
                    if (peek().equals("("))
                        skipBalanced("(", ")");
                    skipDirectives();
                    operations.add(new Operation(name, mutation, selectionSet()));
                }
            }
        }

        List<Object> selectionSet()
        {
            expect("{");
            List<Object> selections = new ArrayList<>();
            while (!peek().equals("}"))
            {
                if (peek().equals("..."))
                {
                    next();
                    if (peek().equals("on"))
                    {
                        next();
                        String type = next();
                        skipDirectives();
                        selections.add(new Inline(type, selectionSet()));
                    }
                    else if (peek().equals("{") || peek().equals("@"))
                    {
                        skipDirectives();
                        selections.add(new Inline(null, selectionSet()));
                    }
                    else
                    {
                        selections.add(new Spread(next()));
                        skipDirectives();
                    }
                    continue;
                }
                String key = next();
                String name = key;
                if (peek().equals(":"))
                {
                    next();
                    name = next();
                }
                Map<String, Object> args = new LinkedHashMap<>();
                if (peek().equals("("))
                {
                    next();
                    while (!peek().equals(")"))
                    {
                        String argument = next();
                        expect(":");
                        args.put(argument, value());
                    }
                    next();
                }
                skipDirectives();
                List<Object> children = peek().equals("{") ? selectionSet() : null;
                selections.add(new FieldNode(key, name, args, children));
            }
            next();
            return selections;
        }

        Object value()
        {
            String token = next();
            if (token.equals("$"))
                return new Variable(next());
            if (token.startsWith("\""))
                return new JsonPrimitive(token.substring(1));
            if (token.equals("true") || token.equals("false"))
                return new JsonPrimitive(Boolean.parseBoolean(token));
            if (token.equals("null"))
                return JsonNull.INSTANCE;
            if (Character.isDigit(token.charAt(0)) || token.charAt(0) == '-')
                return new JsonPrimitive(token.contains(".") ? (Number) Double.parseDouble(token) : (Number) Long.parseLong(token));
            // List and input-object literals are not parsed: their first token, such as "[", is
            // returned as an enum value. The GraphQL spec accepts both as argument values.
            return new JsonPrimitive(token); // an enum value
        }

        void skipDirectives()
        {
            while (peek().equals("@"))
            {
                next();
                next();
                if (peek().equals("("))
                    skipBalanced("(", ")");
            }
        }

        void skipBalanced(String open, String close)
        {
            int depth = 0;
            do
            {
                String token = next();
                if (token.equals(open)) depth++;
                else if (token.equals(close)) depth--;
            }
            while (depth > 0);
        }

        String peek()
        {
            return position < tokens.size() ? tokens.get(position) : "";
        }

        String next()
        {
            if (position >= tokens.size())
                throw new IllegalArgumentException("The document ends too early");
            return tokens.get(position++);
        }

        void expect(String token)
        {
            String actual = next();
            if (!actual.equals(token))
                throw new IllegalArgumentException("Expected " + token + " but found " + actual);
        }

        /** Names, numbers, punctuators and strings (kept with a leading quote, unescaped). */
        private void tokenize(String text)
        {
            int i = 0;
            while (i < text.length())
            {
                char c = text.charAt(i);
                if (Character.isWhitespace(c) || c == ',')
                {
                    i++;
                }
                else if (c == '#')
                {
                    while (i < text.length() && text.charAt(i) != '\n') i++;
                }
                else if (text.startsWith("...", i))
                {
                    tokens.add("...");
                    i += 3;
                }
                else if (c == '"')
                {
                    StringBuilder value = new StringBuilder("\"");
                    i++;
                    while (text.charAt(i) != '"')
                    {
                        if (text.charAt(i) == '\\') i++;
                        value.append(text.charAt(i++));
                    }
                    i++;
                    tokens.add(value.toString());
                }
                else if (Character.isLetterOrDigit(c) || c == '_' || c == '-')
                {
                    int start = i;
                    while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || "_.-".indexOf(text.charAt(i)) >= 0)) i++;
                    tokens.add(text.substring(start, i));
                }
                else
                {
                    tokens.add(String.valueOf(c));
                    i++;
                }
            }
        }
    }
}
