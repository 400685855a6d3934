package com.welsavex.base;

import java.util.Comparator;

/** Kind 4 orders solver variables by id, the smaller first. */
public final class VariableComparator implements Comparator<Object> {
    public final int kind;

    public VariableComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Ascending by id; the difference has the right sign only while it doesn't overflow int.
        return ((SolverVariable) a).id - ((SolverVariable) b).id;
    }
}
