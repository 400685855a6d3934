package com.welsavex.base;

import com.welsavex.showtime.activity.MainActivity;

/**
 * A node holding an item for its owner: a cursor over solver variables (SimplexGoalRow), or, kind 1,
 * the callback that hands a clicked skin to its MainActivity owner.
 */
public final class LinkedNode {
    public Object item;
    public Object owner;
    public final int kind;

    public LinkedNode(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * The value is stored before dispatch, so toString shows it. For kind 1 the owner must be a
     * MainActivity and the value a SkinItem, or the casts throw.
     */
    public void invoke(Object value) {
        item = value;
        if (kind == 1) {
            ((MainActivity) owner).onSkinClick((SkinItem) value);
        }
    }

    @Override
    public String toString() {
        // Gives "null" while no item has been set.
        return String.valueOf(item);
    }
}
