package com.welsavex.base;

/** A row of the constraint solver (issue 10 owns the full class). */
public class ConstraintRow {
}
