package com.landarix.phomemo.widget.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

import com.landarix.phomemo.R
import com.landarix.phomemo.utils.TypefaceHelper

class FontTextView : TextView, FontTextViewImp {
    var mContext: Context? = null

    val simpleFont = R.font.fangzhengdier

    private var mFont: Int = simpleFont

    /**
     * 字体的属性
     */
    var mAttrs: AttributeSet? = null

    /**
     * Views created in code have no attributes, so onDraw falls back to simpleFont.
     */
    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        mAttrs = attrs
        setTypefaceFromXml(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        mContext = context
        mAttrs = attrs
        setTypefaceFromXml(context, attrs)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The typeface is applied again on every draw: the font read from the XML attributes when
        // the view was inflated, otherwise fangzhengdier.
        setFontType(context, mFont)

        /*
         * includeFontPadding 应用于 TextView 用于指定文字是否包含多余间隙
         * (如 ascent、descent) 去掉字体间隙之后，文字的高度会减小，同时背景宽度也会减小
         * */
        includeFontPadding = false
    }

    /**
     * 动态设置字体类型
     * @param context 上下文
     * @param font 字体ID
     */
    override fun setFontType(context: Context, font: Int) {
        // 扩张性可稍作调整,例如针对每种字体为其设定默认的样式(粗体、斜体非等)
        val fontName = when (font) {
            R.font.fangzhengdier -> "fangzhengdier.ttf"
            R.font.sgss_medium -> "sgss_medium.otf"
            R.font.sgss_regular -> "sgss_regular.otf"
            else -> null
        }
        // Unlike FontSuperTextView, this always loads through TypefaceHelper whatever the API
        // level. Unknown ids leave the typeface as it is.
        val typeface: Typeface? = fontName?.let { TypefaceHelper.get(context, it) }
        typeface?.let {
            this.typeface = it
        }
    }

    /**
     * 动态设置xml标签字体类型
     * @param context 上下文
     * @param attrs xml属性
     */
    override fun setTypefaceFromXml(context: Context, attrs: AttributeSet) {
        // This reads the FontSuperTextView styleable, so both views share the same values: 1 for
        // fangzhengdier, 2 for sgss_medium, anything else for regular.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontSuperTextView)
        // 从xml中获取字体属性
        val fontName = typedArray.getInteger(0, 0)
        mFont = when (fontName) { // 找到字体名字
            1 -> R.font.fangzhengdier
            2 -> R.font.sgss_medium
            else -> R.font.sgss_regular // 默认为sgss_regular
        }
        setFontType(context, mFont)
        typedArray.recycle()
    }
}
