/*
 * Builds nested Java maps and lists from JSON read through Android's JsonReader, using loops
 * instead of recursion. readMap keeps an explicit stack of open containers and a stack of pending
 * member names, and sends each scalar into whichever map or list is current. StreamParser.parse
 * wraps an InputStream, times the parse, and turns a null result or any exception into an empty
 * LinkedHashMap. Objects keep their member order because every map created is a LinkedHashMap.
 */
package com.quarivik.supercleaner.core;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class JsonMapParser {
    public static final String ROOT_KEY = StringDecoder.decode("");
    /**
     * Shared StreamParser instance; its constructor ignores the marker argument.
     */
    public static final StreamParser STREAM_PARSER = new StreamParser(null);

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<String, Object> readMap(JsonReader reader) {
        try {
            // names holds member names waiting for their values; the seed name pushed first
            // becomes the key under which the top-level value is stored in the root map.
            Stack names = new Stack<>();
            names.push(StringDecoder.decode(""));
            // stack holds every open container, with the root map that receives the whole document
            // at index 0.
            Stack stack = new Stack<>();
            Map map = new LinkedHashMap<>();
            // Re-entered on each BEGIN_OBJECT so the new map is pushed; at any time only one of
            // map and list is non-null, and that one decides where scalars go.
            containers:
            while (true) {
                stack.push(map);
                List list = null;
                while (true) {
                    JsonToken peek = reader.peek();
                    Object value;
                    switch (peek) {
                        case NAME:
                            // A name is only stacked here; the next value, or the next container
                            // when it closes, pops it as its key.
                            names.push(reader.nextName());
                            continue;
                        // Strings and booleans go straight into the current map, or otherwise
                        // break out to the list append at the bottom of the loop.
                        case STRING:
                            if (map != null) {
                                map.put(names.pop(), reader.nextString());
                                continue;
                            }
                            Preconditions2.checkNotNull(list);
                            value = reader.nextString();
                            break;
                        case BOOLEAN:
                            if (map != null) {
                                map.put(names.pop(), reader.nextBoolean());
                                continue;
                            }
                            Preconditions2.checkNotNull(list);
                            value = reader.nextBoolean();
                            break;
                        case NUMBER: {
                            // Numbers are read as text and narrowed: "42" becomes Integer 42,
                            // "3.5" fails int parsing and becomes Double 3.5, and "3000000000"
                            // overflows int and becomes Double 3.0E9; text that neither parser
                            // accepts is stored as null.
                            String stringValue = reader.nextString();
                            value = stringValue;
                            // Try integers
                            try {
                                Preconditions2.checkValue(value,
                                        StringDecoder.decode(""));
                                value = Integer.parseInt(stringValue);
                            } catch (NumberFormatException nfe) {
                                // Not an int, try doubles
                                try {
                                    Preconditions2.checkValue(value,
                                            StringDecoder.decode(""));
                                    value = Double.parseDouble(stringValue);
                                } catch (NumberFormatException nfe2) {
                                    // Not a double either
                                    value = null;
                                }
                            }
                            if (map != null) {
                                map.put(names.pop(), value);
                                continue;
                            }
                            Preconditions2.checkNotNull(list);
                            break;
                        }
                        case BEGIN_OBJECT:
                            reader.beginObject();
                            map = new LinkedHashMap<>();
                            continue containers;
                        case END_OBJECT: {
                            // The finished container is popped and attached to the container now
                            // on top, under the next pending name if that is a map or appended if
                            // it is a list, and the enclosing container becomes current again.
                            Object child = stack.pop();
                            Object parent = stack.peek();
                            if (parent instanceof Map) {
                                map = Casts.asMap(parent);
                                Preconditions2.checkNotNull(map);
                                map.put(names.pop(), child);
                                list = null;
                            } else {
                                list = Casts.asList(parent);
                                Preconditions2.checkNotNull(list);
                                list.add(child);
                                map = null;
                            }
                            reader.endObject();
                            continue;
                        }
                        // Arrays are pushed here without leaving the inner loop, unlike objects.
                        case BEGIN_ARRAY:
                            reader.beginArray();
                            list = new ArrayList<>();
                            stack.push(list);
                            map = null;
                            continue;
                        case END_ARRAY: {
                            // Same reattachment as END_OBJECT, for a finished array.
                            Object child = stack.pop();
                            Object parent = stack.peek();
                            if (parent instanceof Map) {
                                map = Casts.asMap(parent);
                                Preconditions2.checkNotNull(map);
                                map.put(names.pop(), child);
                                list = null;
                            } else {
                                list = Casts.asList(parent);
                                Preconditions2.checkNotNull(list);
                                list.add(child);
                                map = null;
                            }
                            reader.endArray();
                            continue;
                        }
                        // JSON null is stored as a null entry; in a map it also uses up the
                        // pending name.
                        case NULL:
                            if (map != null) {
                                map.put(names.pop(), null);
                            } else {
                                Preconditions2.checkNotNull(list);
                                list.add(null);
                            }
                            reader.nextNull();
                            continue;
                        // The root map holds one entry, under the seed name, whose value is the
                        // document's top-level value; that value is what gets returned.
                        case END_DOCUMENT: {
                            // The bottom of the stack holds the map that the entire json string
                            // was put into.
                            Map entireMap = (Map) stack.get(0);
                            Preconditions2.checkNotNull(entireMap);
                            return (Map<String, Object>) entireMap.get(StringDecoder.decode(""));
                        }
                        default: {
                            throw new RuntimeException(
                                    Preconditions2.formatMessage(
                                            StringDecoder.decode(""),
                                            peek
                                    )
                            );
                        }
                    }
                    // Reached only by list-bound scalars through break; map-bound values continue
                    // before this line.
                    list.add(value);
                }
            }
        } catch (Throwable t) {
            // Every failure, checked or not, reaches the caller unchanged, and parse catches it
            // there.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked reader exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class StreamParser {
        public StreamParser(DefaultConstructorMarker marker) {
        }

        /**
         * Returns an empty map rather than null or an exception for unreadable input; the
         * elapsed-time formatting in finally runs on every path.
         */
        public final Map<String, Object> parse(InputStream inputStream) {
            Preconditions2.checkNotNull(inputStream, StringDecoder.decode(""));
            JsonMapParser parser = new JsonMapParser();
            long currentTimeMillis = System.currentTimeMillis();
            Map<String, Object> map;
            try {
                // The reader decodes the stream using a charset named by a decoded string.
                map = parser.readMap(new JsonReader(new InputStreamReader(inputStream, StringDecoder.decode(""))));
                if (map == null) {
                    map = new LinkedHashMap<>();
                }
            } catch (Exception e) {
                e.printStackTrace();
                AdLogManager logger = AdLogManager.INSTANCE;
                Preconditions2.formatMessage(StringDecoder.decode(""), e);
                if (logger == null) {
                    throw null;
                }
                map = new LinkedHashMap<>();
            } finally {
                AdLogManager logger = AdLogManager.INSTANCE;
                StringHelper.formatElapsed(currentTimeMillis, StringDecoder.decode(""));
                if (logger == null) {
                    throw null;
                }
            }
            return map;
        }
    }
}
