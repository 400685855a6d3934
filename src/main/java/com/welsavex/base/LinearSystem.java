package com.welsavex.base;

/** The solver that owns the rows; rows receive it on every update. */
public class LinearSystem {
}
