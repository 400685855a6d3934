package com.welsavex.base;

import java.util.Arrays;

/**
 * The unknown fields of a message: count entries of a tag and its value. DEFAULT_INSTANCE is
 * the shared empty, frozen set.
 */
public final class UnknownFieldSet {
    public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] objects;
    /** The serialized size once computed, -1 before. */
    public int memoizedSize = -1;
    public boolean isMutable;

    /**
     * Only DEFAULT_INSTANCE is built frozen here.
     */
    private UnknownFieldSet(int count, int[] tags, Object[] objects, boolean isMutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.isMutable = isMutable;
    }

    public static UnknownFieldSet newInstance() {
        // Room for 8 entries, doubled when full.
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    /** A new mutable set with the entries of first, then those of second. */
    public static UnknownFieldSet mutableCopyOf(UnknownFieldSet first, UnknownFieldSet second) {
        int count = first.count + second.count;
        // At least 8 slots: 3 and 2 entries give arrays of 8 with count 5.
        int[] tags = Arrays.copyOf(first.tags, Math.max(count, 8));
        // second's entries go right after first's, keeping their order.
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] objects = Arrays.copyOf(first.objects, Math.max(count, 8));
        System.arraycopy(second.objects, 0, objects, first.count, second.count);
        return new UnknownFieldSet(count, tags, objects, true);
    }

    /** Adds an entry; a frozen set throws UnsupportedOperationException. */
    public void storeField(int tag, Object value) {
        // DEFAULT_INSTANCE is frozen, so adding to it throws.
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        // count * 2 needs count above 0; every mutable set starts with at least 8 slots.
        if (count == tags.length) {
            tags = Arrays.copyOf(tags, count * 2);
            objects = Arrays.copyOf(objects, count * 2);
        }
        tags[count] = tag;
        objects[count] = value;
        count++;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet set = (UnknownFieldSet) other;
        // Only the first count entries are compared; spare slots are ignored.
        return count == set.count
                && Arrays.equals(tags, 0, count, set.tags, 0, count)
                && Arrays.equals(objects, 0, count, set.objects, 0, count);
    }

    @Override
    public int hashCode() {
        // Hashes only the first count entries, like equals; an empty set gives 17 * 31 = 527.
        int hash = 17 * 31 + count;
        for (int i = 0; i < count; i++) {
            hash = hash * 31 + tags[i];
            hash = hash * 31 + objects[i].hashCode();
        }
        return hash;
    }
}
