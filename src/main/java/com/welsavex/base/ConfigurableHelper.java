/*
 * Marker interface that adds nothing beyond what it inherits from HelperBase.
 */
package com.welsavex.base;

public interface ConfigurableHelper extends HelperBase {}
