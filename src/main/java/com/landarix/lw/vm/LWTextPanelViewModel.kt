/*
 * Applies style edits from a text panel to the text element currently selected in a shared
 * SytaRelViewModel. Each method first reads the selection and stops when it is not a text element
 * or when the value is unchanged. Otherwise it changes the element in place and passes it to
 * updateElement with true. setEditVM must be called before any other method.
 */
package com.landarix.lw.vm

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import com.landarix.basiclib.util.SpUtils
import com.landarix.basicres.vm.BaseViewModel
import com.landarix.lw.model.entity.element.LWTextElement

class LWTextPanelViewModel(savedStateHandle: SavedStateHandle) :
    BaseViewModel(savedStateHandle) {

    /**
     * Assigned only in setEditVM; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSytaRelVM: SytaRelViewModel

    fun getElement(): LWTextElement? {
        // The as? cast yields null for a non-text selection, so every caller returns early.
        return mSytaRelVM.getSelectedElement() as? LWTextElement
    }

    fun setEditVM(sytaRelVM: SytaRelViewModel) {
        this.mSytaRelVM = sytaRelVM
    }

    fun setAlignment(align: LWTextElement.Align) {
        val ele = getElement() ?: return
        if (ele.align === align) return
        ele.align = align
        mSytaRelVM.updateElement(ele, true)
    }

    fun setBold(isBold: Boolean) {
        val ele = getElement() ?: return
        if (ele.isBold == isBold) return
        ele.isBold = isBold
        mSytaRelVM.updateElement(ele, true)
    }

    fun setItalic(isItalic: Boolean) {
        val ele = getElement() ?: return
        if (ele.isItalic == isItalic) return
        ele.isItalic = isItalic
        mSytaRelVM.updateElement(ele, true)
    }

    fun setUnderline(isUnderline: Boolean) {
        val ele = getElement() ?: return
        if (ele.isUnderline == isUnderline) return
        ele.isUnderline = isUnderline
        mSytaRelVM.updateElement(ele, true)
    }

    fun setTextSize(textSize: Int) {
        val ele = getElement() ?: return
        if (ele.textSize == textSize) return
        ele.textSize = textSize
        mSytaRelVM.updateElement(ele, true)
    }

    fun setTypeface(typeface: String?) {
        val ele = getElement() ?: return
        // TextUtils.equals treats two nulls as equal, so clearing an already-empty typeface
        // changes nothing.
        if (TextUtils.equals(ele.typefaceId, typeface)) return
        ele.typefaceId = typeface
        ele.resourceId = typeface
        // The VIP flag comes from a stored preference rather than from the typeface argument.
        ele.isVip = SpUtils.getValue("Typeface", "lastIsVip", false)
        mSytaRelVM.updateElement(ele, true)
    }

    fun addLineSpacing(delta: Float): Float {
        // Returns the new total, or 0 when no text element is selected.
        val ele = getElement() ?: return 0f
        // The sum is stored as is; for example, 0.5 plus -1.0 gives -0.5.
        val lineSpacing = ele.lineSpacing + delta
        if (ele.lineSpacing != lineSpacing) {
            ele.lineSpacing = lineSpacing
            mSytaRelVM.updateElement(ele, true)
        }
        return lineSpacing
    }

    fun addLetterSpacing(delta: Float): Float {
        val ele = getElement() ?: return 0f
        var letterSpacing = ele.letterSpacing + delta
        // Clamps at zero: 0.2 plus -0.5 becomes 0, and further decreases leave it at 0 without
        // another update.
        if (letterSpacing <= 0) {
            letterSpacing = 0f
        }
        if (ele.letterSpacing != letterSpacing) {
            ele.letterSpacing = letterSpacing
            mSytaRelVM.updateElement(ele, true)
        }
        return letterSpacing
    }

}
