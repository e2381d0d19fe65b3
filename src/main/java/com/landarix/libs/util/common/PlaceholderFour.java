/*
 * An empty final class: it declares no fields, constructors or methods.
 */
package com.landarix.libs.util.common;

public final class PlaceholderFour {
}
