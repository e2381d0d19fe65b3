/*
 * Holds two app-wide printer dot values as static, non-final fields that any code may read or
 * reassign.
 */
package com.landarix.phomemo;

public class PrinterInfo {
    public static int PRINTER_DOT = 576;
    public static float PRINTER_DOT_MM = 0.0847f;//一个点表示的宽度
}
