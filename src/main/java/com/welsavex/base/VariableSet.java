/*
 * Keeps a row's variables and their values in two parallel arrays, of which only the first count
 * slots are in use. add keeps each variable at most once: it calls addRow when the variable enters
 * and removeRow when its sum falls below 0.001 in magnitude. remove only shifts the arrays and
 * leaves the variable's row link to the caller.
 */
package com.welsavex.base;

import java.util.Arrays;

/**
 * The variables of a row with their values; values that snap to zero leave the set.
 */
public final class VariableSet {
    public final ConstraintRow row;
    public SolverVariable[] variables = new SolverVariable[8];
    public float[] values = new float[8];
    public int count;

    public VariableSet(ConstraintRow row) {
        this.row = row;
    }

    public int size() {
        return count;
    }

    public SolverVariable getVariable(int i) {
        return variables[i];
    }

    public float getVariableValue(int i) {
        return values[i];
    }

    public float get(SolverVariable v) {
        int i = indexOf(v);
        // A variable not in the set reads as 0.
        return i < 0 ? 0f : values[i];
    }

    /** Adds value to the variable's value; a sum below 0.001 in magnitude removes it. */
    public void add(SolverVariable v, float value) {
        int i = indexOf(v);
        if (i < 0) {
            if (Math.abs(value) < 0.001f) {
                return;
            }
            // Both arrays double together, 8 to 16 to 32, so an index names the same entry in
            // each.
            if (count == variables.length) {
                variables = Arrays.copyOf(variables, count * 2);
                values = Arrays.copyOf(values, count * 2);
            }
            variables[count] = v;
            values[count++] = value;
            v.addRow(row);
        } else if (Math.abs(values[i] += value) < 0.001f) {
            remove(v);
            v.removeRow(row);
        }
    }

    /** Drops the variable; the caller decides whether the variable forgets this row. */
    public void remove(SolverVariable v) {
        int i = indexOf(v);
        if (i < 0) {
            return;
        }
        count--;
        // Example: with count 5 and i 1, count becomes 4 and slots 2 to 4 move to 1 to 3, keeping
        // the order.
        System.arraycopy(variables, i + 1, variables, i, count - i);
        System.arraycopy(values, i + 1, values, i, count - i);
        variables[count] = null;
    }

    private int indexOf(SolverVariable v) {
        for (int i = 0; i < count; i++) {
            if (variables[i] == v) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < count; i++) {
            s.append("+ ").append(values[i]).append(" v").append(variables[i]).append(' ');
        }
        return s.toString();
    }
}
