/*
 * Declares no members, so implementing it adds only a type tag.
 */
package com.welsavex.base;

public interface MarkerInterface {
}
