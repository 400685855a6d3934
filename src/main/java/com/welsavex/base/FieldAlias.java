/*
 * Runtime-retained annotation holding one name in value and optional alternate names.
 */
package com.welsavex.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldAlias {
    String[] alternate() default {};
    String value();
}
