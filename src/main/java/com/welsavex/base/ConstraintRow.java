package com.welsavex.base;

/**
 * A row of the solver: variable = constant + sum of value * variable over rowVariables.
 */
public class ConstraintRow {
    public final ViewBindingHolder cache;
    public SolverVariable variable;
    public float constant;
    public final VariableSet rowVariables = new VariableSet(this);

    public ConstraintRow(ViewBindingHolder cache) {
        this.cache = cache;
    }

    /**
     * The variable with the most negative value that avoid does not flag, or null.
     */
    public SolverVariable pickPivot(boolean[] avoid) {
        SolverVariable best = null;
        // Starting at 0 lets only negative coefficients qualify; null means none is negative, and
        // on a tie the first one wins.
        float bestValue = 0f;
        for (int i = 0; i < rowVariables.size(); i++) {
            SolverVariable v = rowVariables.getVariable(i);
            float value = rowVariables.getVariableValue(i);
            // avoid is indexed by variable id, so it must be long enough for every id in this row.
            if (value < bestValue && !avoid[v.id]) {
                best = v;
                bestValue = value;
            }
        }
        return best;
    }

    public boolean isEmpty() {
        return variable == null && constant == 0f && rowVariables.size() == 0;
    }

    /**
     * Substitutes the definition row of its variable into this row.
     */
    public void updateFromRow(LinearSystem system, ConstraintRow definition, boolean removeFromDefinition) {
        SolverVariable defined = definition.variable;
        float value = rowVariables.get(defined);
        if (defined == null || value == 0f) {
            return;
        }
        // Example: in row x = 1 + 2y with definition y = 3 + 4z, y is removed, z gets 2*4 = 8 and
        // the constant becomes 1 + 3*2 = 7.
        rowVariables.remove(defined);
        VariableSet set = definition.rowVariables;
        for (int i = 0; i < set.size(); i++) {
            rowVariables.add(set.getVariable(i), set.getVariableValue(i) * value);
        }
        constant += definition.constant * value;
        // Only when asked; otherwise the defined variable keeps its link to this row.
        if (removeFromDefinition) {
            defined.removeRow(this);
        }
    }

    /**
     * A variable with a final value (its constant) moves into this row's constant.
     */
    public void updateFromVariable(LinearSystem system, SolverVariable variable, boolean removeFromDefinition) {
        float value = rowVariables.get(variable);
        // Example: x = 1 + 2y with y fixed at 5 becomes x = 11, with no y term left.
        constant += variable.constant * value;
        rowVariables.remove(variable);
        if (removeFromDefinition) {
            variable.removeRow(this);
        }
    }

    @Override
    public String toString() {
        return variable + " = " + constant + " " + rowVariables;
    }
}
