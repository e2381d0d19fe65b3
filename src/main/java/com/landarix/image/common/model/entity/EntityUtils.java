/*
 * Declares a final class with no members, so it holds no state.
 */
package com.landarix.image.common.model.entity;

public final class EntityUtils {
}
