/*
 * Plain data holder pairing a module id with a printer model string, an integer paper type and a
 * float paper width; the constructor leaves id at zero.
 */
package com.landarix.phomemo.data.entity;

public class PrintParamDo {

    public int id;

    public int moduleId;

    public String printerModel;

    public int paperType;

    public float paperWidth;

    public PrintParamDo(int moduleId, String printerModel, int paperType, float paperWidth) {
        this.moduleId = moduleId;
        this.printerModel = printerModel;
        this.paperType = paperType;
        this.paperWidth = paperWidth;
    }
}
