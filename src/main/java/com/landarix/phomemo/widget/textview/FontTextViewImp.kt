/*
 * Contract for views whose font is set from a font resource id or XML attributes.
 */
package com.landarix.phomemo.widget.textview

import android.content.Context
import android.util.AttributeSet

interface FontTextViewImp {
    /**
     * 控制自定义字体样式的接口
     */
    fun setFontType(context: Context, font: Int)

    /**
     * 控制自定属性的字体样式:参数外加有控件属性
     */
    fun setTypefaceFromXml(context: Context, attrs: AttributeSet)
}
