/*
 * Lists the text-editing actions, each with a fixed integer code. A static map built once from
 * values() lets fromInteger turn a code back into its constant, and returns null for any code not
 * listed, such as 12.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import java.util.HashMap;

public enum TextActionType {
    NONE(0),
    FAMILY(1),
    SIZE(2),
    BOLD(3),
    ITALIC(4),
    UNDERLINE(5),
    UPDISTANCE(6),
    DOWNDISTANCE(7),
    HORUPDISTANCE(8),
    HORDOWNDISTANCE(9),
    INDENT(10),
    OUTDENT(11);

    private int value;
    private static HashMap<Integer, TextActionType> actionTypeMap = new HashMap<>();

    static {
        TextActionType[] types = TextActionType.values();
        for (TextActionType type : types) {
            actionTypeMap.put(type.getValue(), type);
        }
    }

    public static TextActionType fromInteger(int value) {
        return actionTypeMap.get(value);
    }

    private TextActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
