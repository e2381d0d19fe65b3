/*
 * Integer codes naming four template kinds; each value is distinct.
 */
package com.landarix.phomemo.ui.print.template.fragment;

public class TemplateType {
    public static final int STICKYNOTE = 0;
    public static final int DECORATE = 2;
    public static final int TODO = 1;
    public static final int CURRICULUM = 3;
}
