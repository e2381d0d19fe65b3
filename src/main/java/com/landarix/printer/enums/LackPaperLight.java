/*
 * Three constants for a lack-of-paper light colour: white, red, or other.
 */
package com.landarix.printer.enums;

public enum LackPaperLight {

    WHITE,
    RED,
    OTHER

}
