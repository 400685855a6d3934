package com.welsavex.base;

/** A node holding an item for its owner: a cursor over solver variables (SimplexGoalRow). */
public final class LinkedNode {
    public Object item;
    public Object owner;
    public final int kind;

    public LinkedNode(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return String.valueOf(item);
    }
}
