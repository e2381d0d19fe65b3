/*
 * Declares a final utility class that has no members and cannot be subclassed.
 */
package com.landarix.basiclib.util;

public final class BasicUtils {
}
