/*
 * Applies one custom font to all nine text positions of a SuperTextView. Constructors that receive
 * XML attributes read a font code through setTypefaceFromXml, which maps it to a font resource and
 * passes it to setFontType. The plain constructor goes straight to sgss_regular. setFontType loads
 * the typeface in a way that depends on the API level and sets it on every position view that is
 * not null.
 */
package com.landarix.phomemo.widget.textview

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet

import com.allen.library.SuperTextView
import com.landarix.phomemo.R
import com.landarix.phomemo.utils.TypefaceHelper

class FontSuperTextView : SuperTextView, FontTextViewImp {

    var mContext: Context? = null

    constructor(context: Context) : super(context) {
        mContext = context
        setFontType(context, R.font.sgss_regular)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        setTypefaceFromXml(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        mContext = context
        setTypefaceFromXml(context, attrs)
    }

    override fun setTypefaceFromXml(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontSuperTextView)
        // 从xml中获取字体属性
        val fontName = typedArray.getInteger(0, 0)
        // Code 1 picks fangzhengdier and 2 picks sgss_medium; the default 0 used when index 0 is
        // unset, and any other value, fall back to sgss_regular.
        setFontType(context, when (fontName) { // 找到字体名字
            1 -> R.font.fangzhengdier
            2 -> R.font.sgss_medium
            else -> R.font.sgss_regular // 默认为sgss_regular
        })
        typedArray.recycle()
    }

    override fun setFontType(context: Context, font: Int) {
        val tlTv = leftTopTextView
        val lTv = leftTextView
        val blTv = leftBottomTextView
        val ctTv = centerTopTextView
        val cTv = centerTextView
        val cbTv = centerBottomTextView
        val trTv = rightTopTextView
        val rTv = rightTextView
        val brTv = rightBottomTextView

        // On API 26 and later the font resource is loaded directly. Older versions map the
        // resource id to an asset file name for TypefaceHelper, and an unknown id yields null.
        val typeface: Typeface? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.resources.getFont(font)
        else {
            val fontName = when (font) {
                R.font.fangzhengdier -> "fangzhengdier.ttf"
                R.font.sgss_medium -> "sgss_medium.otf"
                R.font.sgss_regular -> "sgss_regular.otf"
                else -> null
            }
            fontName?.let { TypefaceHelper.get(context, it) }
        }
        // With no typeface found, every position view keeps its current typeface.
        typeface?.let {
            tlTv?.typeface = it
            lTv?.typeface = it
            blTv?.typeface = it
            ctTv?.typeface = it
            cTv?.typeface = it
            cbTv?.typeface = it
            trTv?.typeface = it
            rTv?.typeface = it
            brTv?.typeface = it
        }
    }

}
