/*
 * Empty abstract class with no fields or methods, usable only as a supertype.
 */
package com.welsavex.base;

public abstract class BaseMarker {

}
