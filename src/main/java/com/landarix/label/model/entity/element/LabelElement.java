/*
 * Empty abstract parent that the barcode, sticker and text elements extend.
 */
package com.landarix.label.model.entity.element;

public abstract class LabelElement {

    // 虚基类
}
