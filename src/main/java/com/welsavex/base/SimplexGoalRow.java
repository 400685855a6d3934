/*
 * Keeps variables that each carry a nine-entry matrixB vector, compared from index 8 down.
 * pickPivot returns the usable variable with the smallest such vector among those whose top
 * non-zero entry is negative. updateFromRow folds a tableau row into the goal using the pivot's
 * vector. addVariable and removeVariable keep the array, size and each variable's inUse flag in
 * step, and pool is one reused node whose item is repointed at each variable in turn.
 */
package com.welsavex.base;

import java.util.Arrays;

/**
 * Goal row of the solver, holding the variables it is made of.
 */
public final class SimplexGoalRow extends ConstraintRow {

    public SolverVariable[] variables = new SolverVariable[128];
    public SolverVariable[] scratch = new SolverVariable[128];
    public int size;
    public LinkedNode pool = new LinkedNode(this, 0);

    public SimplexGoalRow(ViewBindingHolder cache) {
        super(cache);
    }

    @Override
    public final SolverVariable pickPivot(boolean[] mDontUse) {
        int bestIndex = -1;
        for (int i = 0; i < size; i++) {
            SolverVariable variable = variables[i];
            // mDontUse is indexed by variable id, and flagged variables are never chosen.
            if (mDontUse[variable.id]) {
                continue;
            }

            pool.item = variable;

            if (bestIndex == -1) {
                boolean determined = false;

                // The highest non-zero entry decides: negative picks this variable.
                for (int j = 8; j >= 0; j--) {
                    float value = ((SolverVariable) pool.item).matrixB[j];
                    if (value < 0f) {
                        determined = true;
                        break;
                    } else if (value > 0f) {
                        break;
                    }
                }

                if (determined) {
                    bestIndex = i;
                }
            } else {
                // A later candidate replaces the best when its entry is smaller at the highest
                // index where the two differ; a best of -1 at index 8 loses to -2 there.
                SolverVariable bestVariable = variables[bestIndex];
                boolean determined = false;
                for (int j = 8; j >= 0; j--) {
                    float value = bestVariable.matrixB[j];
                    float current = ((SolverVariable) pool.item).matrixB[j];
                    if (current == value) {
                        continue;
                    }

                    if (current < value) {
                        determined = true;
                    }

                    break;
                }

                if (determined) {
                    bestIndex = i;
                }
            }
        }

        // Returns null when no candidate has a negative top non-zero entry, for example when every
        // vector is zero.
        if (bestIndex == -1) {
            return null;
        }

        return variables[bestIndex];
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    @Override
    public final void updateFromRow(LinearSystem system, ConstraintRow tableau, boolean incoming) {
        SolverVariable pivot = tableau.variable;
        if (pivot == null) {
            return;
        }

        // Each row variable gets the pivot's vector scaled by its amount: an amount of 2 and a
        // pivot entry of -0.5 contribute -1 to that slot.
        float[] tableauB = pivot.matrixB;
        VariableSet variableSet = tableau.rowVariables;
        int rowSize = variableSet.size();
        for (int i = 0; i < rowSize; i++) {
            SolverVariable v = variableSet.getVariable(i);
            float amount = variableSet.getVariableValue(i);
            pool.item = v;
            // addVariable sets inUse and removeVariable clears it, so a variable already in the
            // goal accumulates, while a new one receives the scaled vector and joins.
            if (((SolverVariable) pool.item).inUse) {
                boolean empty = true;
                for (int j = 0; j < 9; j++) {
                    ((SolverVariable) pool.item).matrixB[j] += amount * tableauB[j];
                    // Magnitudes under 0.0001 snap to 0, and a vector left all zero takes the
                    // variable out of its row.
                    if (Math.abs(((SolverVariable) pool.item).matrixB[j]) < 0.0001f) {
                        ((SolverVariable) pool.item).matrixB[j] = 0f;
                    } else {
                        empty = false;
                    }
                }

                if (empty) {
                    SimplexGoalRow row = (SimplexGoalRow) pool.owner;
                    row.removeVariable((SolverVariable) pool.item);
                }
            } else {
                for (int j = 0; j < 9; j++) {
                    float value = tableauB[j];
                    if (value != 0f) {
                        value *= amount;
                        if (Math.abs(value) < 0.0001f) {
                            value = 0f;
                        }
                        ((SolverVariable) pool.item).matrixB[j] = value;
                    } else {
                        ((SolverVariable) pool.item).matrixB[j] = 0f;
                    }
                }
                addVariable(v);
            }

            constant += tableau.constant * amount;
        }

        // The pivot leaves the goal once its vector has been spread over the row's variables.
        removeVariable(pivot);
    }

    public final void addVariable(SolverVariable variable) {
        // Capacity doubles when full, from 128 to 256 on the 129th add.
        if (size + 1 > variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
            scratch = Arrays.copyOf(variables, variables.length * 2);
        }

        variables[size] = variable;
        size++;
        // The sort with VariableComparator runs only when the new id is below the previous last
        // one, so adding in rising id order never sorts.
        if (size > 1 && variables[size - 2].id > variable.id) {
            for (int k = 0; k < size; k++) {
                scratch[k] = variables[k];
            }

            Arrays.sort(scratch, 0, size, new VariableComparator(4));

            for (int k = 0; k < size; k++) {
                variables[k] = scratch[k];
            }
        }

        variable.inUse = true;
        variable.addRow(this);
    }

    /**
     * Shifting later entries left keeps their order, so no re-sort is needed; a variable not in
     * the array leaves the row unchanged.
     */
    public final void removeVariable(SolverVariable variable) {
        for (int i = 0; i < size; i++) {
            if (variables[i] == variable) {
                for (int j = i; j < size - 1; j++) {
                    variables[j] = variables[j + 1];
                }
                size--;
                variable.inUse = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        String log = " goal -> (" + constant + ") : ";
        for (int i = 0; i < size; i++) {
            pool.item = variables[i];
            log += pool + " ";
        }
        return log;
    }
}
