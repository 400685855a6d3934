/*
 * Holds one constraint-solver variable: its id, heap position, constant value and the rows that
 * reference it. Rows are kept in a de-duplicated array that grows as needed. updateFromRows and
 * removeFromRows push a solved value or a substituted definition into every referencing row, then
 * drop them all. reset returns the object to an unused state so it can be reused.
 */
package com.welsavex.base;

import java.util.Arrays;

/**
 * Represents a variable in the constraint system.
 */
public final class SolverVariable implements Comparable {
    public SolverVariable(VariableType type) { this.type = type; }

    public int id = -1;
    public int heapIndex = -1;
    public int usageType = 0;
    public boolean inPivotList = false;

    public VariableType type;
    public float constant;
    public final float[] matrixA = new float[9];
    public final float[] matrixB = new float[9];
    public ConstraintRow[] rows = new ConstraintRow[16]; // the linear expressions that have this variable.
    public int rowCount = 0;
    public int useCount = 0;
    public boolean inUse;

    /**
     * A linear scan ignores a row that is already present. When the array is full it doubles, e.g.
     * from 16 to 32 slots on the 17th distinct row.
     */
    public final void addRow(ConstraintRow row) {
        for (int i = 0, n = rowCount; i < n; i++) {
            if (rows[i] == row) {
                return;
            }
        }
        if (rowCount >= rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[rowCount] = row;
        rowCount++;
    }

    /**
     * Shifts later entries one place left, keeping their order; a row that is not present leaves
     * the list unchanged.
     */
    public final void removeRow(ConstraintRow row) {
        for (int i = 0, n = rowCount; i < n; i++) {
            if (rows[i] == row) {
                for (int k = i; k < n - 1; k++) {
                    rows[k] = rows[k + 1];
                }
                rowCount--;
                break;
            }
        }
    }

    /**
     * Clear the contents of the variable
     */
    public final void reset() {
        type = VariableType.UNKNOWN;
        usageType = 0;
        id = -1;
        heapIndex = -1;
        constant = 0;
        inPivotList = false;
        for (int i = 0, n = rowCount; i < n; i++) {
            rows[i] = null;
        }
        rowCount = 0;
        useCount = 0;
        inUse = false;
        Arrays.fill(matrixB, 0f);
    }

    @Override
    public final int compareTo(Object o) {
        // Orders variables by id using subtraction, e.g. ids 3 and 7 compare as -4.
        return id - ((SolverVariable) o).id;
    }

    /**
     * Stores the value, marks the variable as pivoted and off the heap, and lets each row
     * substitute it; the row list is emptied afterwards.
     */
    public final void updateFromRows(LinearSystem system, float value) {
        constant = value;
        inPivotList = true;
        final int n = rowCount;
        heapIndex = -1;
        for (int i = 0; i < n; i++) {
            rows[i].updateFromVariable(system, this, false);
        }
        rowCount = 0;
    }

    /**
     * Each referencing row replaces this variable with the given definition row before the list is
     * cleared.
     */
    public final void removeFromRows(LinearSystem system, ConstraintRow definition) {
        for (int i = 0, n = rowCount; i < n; i++) {
            rows[i].updateFromRow(system, definition, false);
        }
        rowCount = 0;
    }

    @Override
    public final String toString() {
        return "" + id;
    }
}
