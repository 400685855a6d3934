/*
 * These tests check a goal row of a simplex solver. Each variable's strengths sit in matrixB, with
 * slot 8 as the leading entry. The row keeps its variables ordered by id. pickPivot compares
 * strengths from slot 8 downward, skips ids marked true in the boolean array, and returns null on
 * an empty row. updateFromRow replaces the row's variable with that variable's defining row, snaps
 * tiny products to zero and drops variables whose strengths all become zero.
 */
package com.welsavex.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimplexGoalRowTest {
    /**
     * Puts strengths[i] at matrixB[8 - i]. For example, var(0, 1f, -9f) sets slot 8 to 1 and slot
     * 7 to -9.
     */
    private static SolverVariable var(int id, float... strengths) {
        SolverVariable v = new SolverVariable(VariableType.ERROR);
        v.id = id;
        for (int i = 0; i < strengths.length; i++) {
            v.matrixB[8 - i] = strengths[i];
        }
        return v;
    }

    @Test
    public void goalRowPivotsThenSubstitutesARow() {
        SimplexGoalRow goal = new SimplexGoalRow(null);
        SolverVariable a = var(3, -1f);
        SolverVariable b = var(1, 2f);
        goal.addVariable(a);
        goal.addVariable(b);
        // kept in id order
        assertSame(b, goal.variables[0]);
        // Adding a records the goal row in a.rows.
        assertSame(goal, a.rows[0]);
        // a is picked because its leading -1 is below b's 2.
        assertSame(a, goal.pickPivot(new boolean[4]));

        // a = 5 + 2 c: a leaves the goal, c joins with a's strengths doubled
        SolverVariable c = var(2);
        ConstraintRow row = new ConstraintRow(null);
        row.variable = a;
        row.constant = 5f;
        row.rowVariables.add(c, 2f);
        goal.updateFromRow(new LinearSystem(), row, false);
        // The row now holds b and c. a is no longer in use, while c is.
        assertEquals(2, goal.size);
        assertFalse(a.inUse);
        assertTrue(c.inUse);
        assertEquals(-2f, c.matrixB[8], 0f);
        assertEquals(10f, goal.constant, 0f);
        // c's leading -2 is the only negative one, so it becomes the pivot.
        assertSame(c, goal.pickPivot(new boolean[4]));

        goal.removeVariable(c);
        goal.removeVariable(b);
        assertTrue(goal.isEmpty());
        // Once both variables are removed, the row is empty and there is no pivot.
        assertNull(goal.pickPivot(new boolean[4]));
    }

    @Test
    public void pivotIsTheSmallestLeadingEntryAndTiesKeepTheFirst() {
        SimplexGoalRow goal = new SimplexGoalRow(null);
        SolverVariable positive = var(0, 1f, -9f);
        SolverVariable weak = var(1, 0f, -1f);
        SolverVariable strong = var(2, -1f, 3f);
        SolverVariable tie = var(3, -1f, 3f);
        SolverVariable stronger = var(4, -2f);
        for (SolverVariable v : new SolverVariable[] {positive, weak, strong, tie, stronger}) {
            goal.addVariable(v);
        }
        // With nothing excluded, stronger's -2 is the smallest leading entry.
        assertSame(stronger, goal.pickPivot(new boolean[5]));
        // Excluding id 4 leaves strong and tie both at -1, and the earlier one, strong, wins.
        assertSame(strong, goal.pickPivot(new boolean[] {false, false, false, false, true}));
        // an excluded best leaves the tie, then the weaker one
        assertSame(tie, goal.pickPivot(new boolean[] {false, false, true, false, true}));
        // With ids 2 to 4 excluded, weak (0, then -1) beats positive, whose leading entry is 1.
        assertSame(weak, goal.pickPivot(new boolean[] {false, false, true, true, true}));
    }

    @Test
    public void rowUpdateSnapsTinyEntriesAndDropsEmptiedVariables() {
        SimplexGoalRow goal = new SimplexGoalRow(null);
        SolverVariable pivot = var(0, 1f, 0.0001f);
        SolverVariable kept = var(1, -1f, 0.00002f);
        goal.addVariable(pivot);
        goal.addVariable(kept);
        SolverVariable fresh = var(2);
        ConstraintRow row = new ConstraintRow(null);
        row.variable = pivot;
        row.rowVariables.add(kept, 1f);
        row.rowVariables.add(fresh, 0.5f);
        // This update passes no LinearSystem.
        goal.updateFromRow(null, row, false);
        // kept: -1 + 1 = 0 and 0.00002 + 0.0001 stays: still in the row
        assertEquals(0.00012f, kept.matrixB[7], 1e-7f);
        assertEquals(0f, kept.matrixB[8], 0f);
        assertTrue(kept.inUse);
        // fresh: 0.5 * 0.0001 snaps to 0
        assertArrayEquals(new float[] {0, 0, 0, 0, 0, 0, 0, 0, 0.5f}, fresh.matrixB, 0f);
        assertEquals(2, goal.size);

        // other's leading 0.5 times fresh's -1 cancels fresh's 0.5 in slot 8. fresh is left all
        // zero and leaves the row, even though other itself was never added.
        SolverVariable other = var(3, 0.5f);
        ConstraintRow cancel = new ConstraintRow(null);
        cancel.variable = other;
        cancel.rowVariables.add(fresh, -1f);
        goal.updateFromRow(null, cancel, false);
        assertFalse(fresh.inUse);
        assertEquals(1, goal.size);
    }
}
