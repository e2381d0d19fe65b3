/*
 * Kinds of update run: the default one or the LCD one.
 */
package com.landarix.printer.update;

public enum UpdateType {
    DEFAULT, LCD
}
