package com.welsavex.base;

/** Describes a class; CoreUtils.getObjectType reads the Java class behind it. */
public interface ClassInfo {
}
