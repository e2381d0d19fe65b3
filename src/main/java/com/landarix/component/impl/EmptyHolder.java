/*
 * Final class with no fields or methods; it holds nothing.
 */
package com.landarix.component.impl;

public final class EmptyHolder {
}
