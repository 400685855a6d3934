package com.welsavex.base;

import com.google.android.material.shape.ShapePath;

/** A shape's outline being built, edge by edge. */
public class PathBuilder extends ShapePath {
}
