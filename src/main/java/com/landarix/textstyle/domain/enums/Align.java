/*
 * Horizontal text alignment choices; StyledEditText turns each one into a view gravity.
 */
package com.landarix.textstyle.domain.enums;

public enum Align {
    LEFT, CENTER, RIGHT
}
