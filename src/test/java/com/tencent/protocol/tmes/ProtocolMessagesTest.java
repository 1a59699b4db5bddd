package com.tencent.protocol.tmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okio.ByteString;

/** Every protocol message, all its fields set, survives encode and decode through the Wire runtime. */
public class ProtocolMessagesTest {
    /**
     * One counter runs across every value this instance builds, so two fills of the same type
     * never get equal values.
     */
    private int counter;

    @Test
    public void everyMessageRoundTrips() throws Exception {
        List<Class<?>> messages = new ArrayList<>();
        // The path is relative to the working directory. Each .java file name gives a class name,
        // and only Wire messages are kept.
        collect(new File("013_com/src/main/java/com/tencent/protocol"), "com.tencent.protocol", messages);
        // Guards against a scan that finds almost nothing.
        assertTrue(messages.size() > 20);
        for (Class<?> type : messages) {
            Message<?, ?> message = filled(type, 0);
            @SuppressWarnings("unchecked")
            ProtoAdapter<Object> adapter = (ProtoAdapter<Object>) type.getField("ADAPTER").get(null);
            byte[] bytes = adapter.encode(message);
            Object back = adapter.decode(bytes);
            assertEquals(type.getSimpleName(), message, back);
            // Equal messages must give equal hashes.
            assertEquals(type.getSimpleName(), message.hashCode(), back.hashCode());
            // The size Wire predicts must match the bytes it actually writes.
            assertEquals(type.getSimpleName(), adapter.encodedSize(message), bytes.length);
            assertTrue(back.toString().startsWith(type.getSimpleName() + "{"));
        }
    }

    @Test
    public void unknownFieldsSurviveAndDifferentValuesDiffer() throws Exception {
        Class<?> type = Class.forName("com.tencent.protocol.tmes.codm.broadcast.ChatMsg");
        Message<?, ?> a = filled(type, 0);
        Message<?, ?> b = filled(type, 0);
        // The counter has moved on, so the second fill differs in every field.
        assertNotEquals(a, b);
        @SuppressWarnings("unchecked")
        ProtoAdapter<Object> adapter = (ProtoAdapter<Object>) type.getField("ADAPTER").get(null);
        // a tag the message does not know is kept as an unknown field and written back
        byte[] extra = ByteString.decodeHex("f80601").toByteArray();
        byte[] bytes = adapter.encode(a);
        byte[] withExtra = new byte[bytes.length + extra.length];
        System.arraycopy(bytes, 0, withExtra, 0, bytes.length);
        System.arraycopy(extra, 0, withExtra, bytes.length, extra.length);
        // Equal length after re-encoding shows the unknown field was kept and written back.
        assertEquals(withExtra.length, adapter.encode(adapter.decode(withExtra)).length);
    }

    private void collect(File dir, String pkg, List<Class<?>> out) throws Exception {
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                collect(f, pkg + "." + f.getName(), out);
            } else if (f.getName().endsWith(".java")) {
                Class<?> c = Class.forName(pkg + "." + f.getName().replace(".java", ""));
                if (Message.class.isAssignableFrom(c)) {
                    out.add(c);
                }
            }
        }
    }

    private Message<?, ?> filled(Class<?> type, int depth) throws Exception {
        // Wire builders are nested $Builder classes with public fields. Static fields are not part
        // of the message.
        Class<?> builderType = Class.forName(type.getName() + "$Builder");
        Object builder = builderType.getDeclaredConstructor().newInstance();
        for (Field f : builderType.getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.set(builder, value(f.getType(), f.getGenericType(), depth));
            }
        }
        return (Message<?, ?>) builderType.getMethod("build").invoke(builder);
    }

    private Object value(Class<?> c, Type generic, int depth) throws Exception {
        counter++;
        if (c == Integer.class) return counter;
        // Scaled so that longs differ from ints, e.g. counter 5 gives 5000015. Past counter 2147
        // they no longer fit in an int.
        if (c == Long.class) return (long) counter * 1000003L;
        if (c == Boolean.class) return counter % 2 == 0;
        if (c == Float.class) return counter + 0.5f;
        if (c == Double.class) return counter + 0.25;
        if (c == String.class) return "s" + counter;
        if (c == ByteString.class) return ByteString.encodeUtf8("b" + counter);
        if (WireEnum.class.isAssignableFrom(c)) {
            Object[] constants = c.getEnumConstants();
            // Picks a constant by counter modulo the number of constants, e.g. counter 7 with 3
            // constants gives index 1.
            return constants[counter % constants.length];
        }
        // Nesting stops at depth 4 with null, so messages that contain their own type still end.
        if (Message.class.isAssignableFrom(c)) return depth > 3 ? null : filled(c, depth + 1);
        if (c == List.class) {
            Type item = ((ParameterizedType) generic).getActualTypeArguments()[0];
            // The element type must be a plain class. Each list gets two elements.
            Class<?> itemClass = (Class<?>) item;
            List<Object> list = new ArrayList<>();
            list.add(value(itemClass, itemClass, depth));
            list.add(value(itemClass, itemClass, depth));
            return Collections.unmodifiableList(list);
        }
        // A field type with no rule here fails the test and names the type.
        throw new IllegalArgumentException("no value for " + c);
    }
}
