/*
 * These tests check that the schema registry gives back one cached schema per generated message
 * class, and that it picks a message-set schema for the class whose message info has syntax 2.
 * They check that a schema builds, compares, hashes and copies messages by their unknown fields,
 * and that it computes a message's serialized size only once. They also check that unsupported
 * operations throw, but only after they have guarded the message's unknown fields. The last test
 * checks that the multi-format helper gives message info only for generated message types that
 * registered a default instance.
 */
package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 14: message schemas through SchemaRegistry, MessageSchema and MultiFormatHelper. */
public class MessageSchemaTest {
    /** A generated message of proto2 syntax. */
    public static final class Plain extends GeneratedMessageLite {
        static {
            // Registers the instance that defaultInstance(Plain.class) reads back in
            // dynamicMethod.
            registerDefaultInstance(Plain.class, new Plain());
        }

        @Override
        public Object dynamicMethod(int method) {
            // Method code 3 asks for message info, here with syntax 1, which the helper test reads
            // back through getSyntax(). Every other code returns a new Plain.
            return method == 3 ? new MessageInfo(1, defaultInstance(Plain.class)) : new Plain();
        }
    }

    /** A message in message-set wire format. */
    public static final class Set extends GeneratedMessageLite {
        static {
            registerDefaultInstance(Set.class, new Set());
        }

        @Override
        public Object dynamicMethod(int method) {
            // Syntax 2 marks the message-set format, and schemaFor then answers with a
            // MessageSetSchema.
            return method == 3 ? new MessageInfo(2, defaultInstance(Set.class)) : new Set();
        }
    }

    /**
     * Builds a message with a single unknown field that holds the UTF-8 bytes under the given tag.
     * The fresh UnknownFieldSet means two calls give messages that are distinct but equal. A tag
     * of 5 << 3 = 40 is field number 5 with wire type 0 in the low three bits.
     */
    private static GeneratedMessageLite withField(Schema schema, int tag, String bytes) {
        GeneratedMessageLite message = schema.newInstance();
        message.unknownFields = UnknownFieldSet.newInstance();
        message.unknownFields.storeField(tag, new UnknownField(bytes.getBytes(Internal.UTF_8)));
        return message;
    }

    @Test
    public void schemaBuildsComparesAndCopiesMessages() {
        Schema schema = SchemaRegistry.DEFAULT_INSTANCE.schemaFor(Plain.class);
        GeneratedMessageLite a = withField(schema, 5 << 3, "abc");
        GeneratedMessageLite b = withField(schema, 5 << 3, "abc");
        assertTrue(a instanceof Plain);
        assertNotSame(a, b);
        assertTrue(schema.isEqual(a, b));
        assertEquals(schema.hashOf(a), schema.hashOf(b));

        GeneratedMessageLite target = schema.newInstance();
        // The new target has no unknown fields, so it differs from a until copy merges a's field
        // into it.
        assertFalse(schema.isEqual(target, a));
        schema.copy(target, a);
        assertTrue(schema.isEqual(target, a));
    }

    @Test
    public void schemaIsCachedPerClassAndMessageSetFlagPicksMessageSetSchema() {
        Schema plain = SchemaRegistry.DEFAULT_INSTANCE.schemaFor(Plain.class);
        // Protobuf.INSTANCE returns the very same object, so both entry points share one cache per
        // class.
        assertSame(plain, Protobuf.INSTANCE.schemaFor(Plain.class));
        assertTrue(plain instanceof MessageSchema);
        Schema set = SchemaRegistry.DEFAULT_INSTANCE.schemaFor(Set.class);
        assertTrue(set instanceof MessageSetSchema);
        assertTrue(set.newInstance() instanceof Set);
        // A null class is refused with a NullPointerException.
        assertThrows(NullPointerException.class, () -> SchemaRegistry.DEFAULT_INSTANCE.schemaFor(null));
    }

    @Test
    public void unknownFieldSizeIsComputedOnce() {
        Schema schema = SchemaRegistry.DEFAULT_INSTANCE.schemaFor(Plain.class);
        GeneratedMessageLite message = withField(schema, 5 << 3, "abc");
        // Item start and end tags 1 + 1, type id 1 + 1, message tag 1 + length 1 + 3 bytes.
        assertEquals(9, schema.getSerializedSize(message));
        // Adds a 200-byte field after the size was already asked for. The answer stays 9, which
        // shows the first result is kept.
        message.unknownFields.storeField(6 << 3, new UnknownField(new byte[200]));
        assertEquals(9, schema.getSerializedSize(message));
    }

    @Test
    public void unsupportedPathsThrowAfterGuardingTheUnknownFields() {
        Schema schema = SchemaRegistry.DEFAULT_INSTANCE.schemaFor(Plain.class);
        GeneratedMessageLite message = schema.newInstance();
        assertThrows(UnsupportedOperationException.class, () -> schema.mergeFrom(message, new byte[0], 0, 0, new ExtensionRegistry()));
        assertNotSame(UnknownFieldSet.DEFAULT_INSTANCE, message.unknownFields);
        assertTrue(UnknownFieldSet.DEFAULT_INSTANCE.equals(message.unknownFields));
        // makeImmutable throws too, and before it does it marks the unknown fields immutable.
        assertThrows(UnsupportedOperationException.class, () -> schema.makeImmutable(message));
        assertFalse(message.unknownFields.isMutable);
        assertThrows(UnsupportedOperationException.class, () -> schema.writeTo(message, null));
        assertThrows(UnsupportedOperationException.class, () -> schema.isInitialized(message));
    }

    @Test
    public void messageInfoOnlyForGeneratedMessages() {
        MultiFormatHelper helper = MultiFormatHelper.getInstance();
        assertSame(helper, MultiFormatHelper.getInstance());
        assertTrue(helper.supportsType(Plain.class));
        assertEquals(1, helper.getMessageInfo(Plain.class).getSyntax());
        assertFalse(helper.supportsType(String.class));
        // A class that is not a generated message is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> helper.getMessageInfo(String.class));
        abstract class Unregistered extends GeneratedMessageLite {
        }
        // A generated class with no registered default instance fails with a RuntimeException.
        assertThrows(RuntimeException.class, () -> helper.getMessageInfo(Unregistered.class));
    }
}
