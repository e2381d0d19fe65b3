/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.landarix.imgpanel.view.widget;

public final class WidgetHolder {
}
