package com.landarix.phomemo.utils

import com.landarix.phomemo.App
import com.landarix.phomemo.extensions.put

object FontSizeUtils {

    /**
     * Webview 字体大小 60 ， 70 ， 80 ， 90 ， 100 ， 110
     * 普通字体 12  15  18  21 24 27
     *
     * 这里存的是字号对应的序号
     * isWebView true : 乘以 10 ，加 60
     * isWebView false : 乘以3 ，加12
     * @param fontSize
     */
    fun setFontSize(fontSize: Int,isWebView:Boolean) {

        if (isWebView) {
            // One index is shared by both scales, so a WebView size of 90 is stored as 3 and reads
            // back as 21 for normal text.
            App.instance.preferences.put("FONT_SIZE_INT", (fontSize-60)/10)
        } else {
            App.instance.preferences.put("FONT_SIZE_INT",(fontSize-12)/3)
        }

    }

    /**
     * isWebView true : 乘以 10 ，加 60
     * isWebView false : 乘以3 ，加12
     *
     * @return
     */
    fun getFontSize(isWebView:Boolean): Int {
        if (isWebView) {
            // The default index 5 gives 110 here and 27 for normal text.
            return App.instance.preferences.getInt("FONT_SIZE_INT", 5) * 10 + 60
        }
        return App.instance.preferences.getInt("FONT_SIZE_INT", 5) * 3 + 12

    }


}
