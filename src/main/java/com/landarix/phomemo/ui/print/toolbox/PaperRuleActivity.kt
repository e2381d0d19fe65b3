/*
 * Lets the user choose a ruler length, shows it on a Ruler widget, and renders it as a bitmap for
 * the inherited print preview. The length can be set in four ways: the text field (filtered as it
 * is typed and applied on Done), the add and reduce buttons (steps of 10), and dragging the ruler.
 * mRulerLength is the shared value that keeps the three controls in step. The print icon calls
 * preview, and the base class then calls getPreview to draw the image.
 */
package com.landarix.phomemo.ui.print.toolbox

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import com.blankj.utilcode.util.KeyboardUtils
import com.landarix.phomemo.PrinterInfo
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.printpreview.ImagePreviewActivity
import com.landarix.phomemo.utils.DimenUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.widget.Ruler

import extern.XBitmapUtil

import kotlinx.android.synthetic.main.activity_paper_rule.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaperRuleActivity : ImagePreviewActivity() {

    /**
     * Set just before a clamped value is written back to the field; afterTextChanged clears it
     * again on the next text change.
     */
    private var mIsChangedByAuto = false
    /**
     * The starting length, so the field first shows "4.0".
     */
    private var mRulerLength = 4F

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, PaperRuleActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Event ids handed to the base activity for the print and print-complete steps.
        mPrintEventId = "ac_ruler_print"
        mCompleteEventId = "ac_ruler_printComplete"
        setContentView(R.layout.activity_paper_rule)

        tv_title?.setText(R.string.Key_Ruler)
        iv_back?.setOnClickListener {
            finish()
        }
        length_value.setText(mRulerLength.toString())
        length_value.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        length_value.setOnEditorActionListener { v, actionId, event ->
            val value = length_value?.text?.toString()
            ruler.setValue(value?.toFloat() ?: 0f)
            false
        }

        length_value.addTextChangedListener(object : TextWatcher {
            private var startTap: Long = 0

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                startTap = System.currentTimeMillis()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //只保留一位小数
                var inputString = s.toString()
                if (inputString.contains(".")) {
                    // Counts the digits after the point: for "12.34" that is 5 - 1 - 2 = 2, so the
                    // text is cut to index 4, giving "12.3". Calling setText here runs this
                    // watcher again on the shortened text.
                    if (inputString.length - 1 - inputString.indexOf(".") > 1) {
                        inputString = s.subSequence(0, inputString.indexOf(".") + 2).toString()
                        length_value.setText(inputString)
                        length_value.setSelection(inputString.length)
                    }
                }
                //第一位是 . 左侧补0
                if (inputString.trim { it <= ' ' } == ".") {
                    inputString = "0$inputString"
                    length_value.setText(inputString)
                    length_value.setSelection(2)
                }
                //如果起始是0  0后面不能是数字
                if (inputString.startsWith("0")) {
                    if (inputString.trim { it <= ' ' }.length > 1) {
                        val mS = inputString.substring(1, 2)
                        if (mS != ".") {
                            length_value.setText(inputString.subSequence(0, 1))
                            length_value.setSelection(1)
                            return
                        }
                        return
                    }
                    return
                }
            }

            override fun afterTextChanged(editable: Editable) {
                if (mIsChangedByAuto) {
                    mIsChangedByAuto = false
                }
            }
        })
        reduce?.setOnClickListener {
            // Below 13 a step of -10 is refused. The length resets to 4 with a toast; otherwise 25
            // becomes 15.
            if (mRulerLength < 13) {
                ruler.setValue(4F)
                mRulerLength = 4F
                ToastUtil.toast(resources.getString(R.string.Key_ErrorEnterValidLength))
            } else {
                mRulerLength -= 10F
                ruler.setValue(mRulerLength)
            }
            length_value?.setText(mRulerLength.toString())
        }
        add?.setOnClickListener {
            // Over 390 the step is refused and the length is pinned at 400 with a toast, so 395
            // becomes 400; exactly 390 steps to 400 without a toast.
            if (mRulerLength > 390) {
                ruler.setValue(400F)
                mRulerLength = 400F
                ToastUtil.toast(resources.getString(R.string.Key_ErrorLongLimitOn_400))
            } else {
                mRulerLength += 10F
                ruler.setValue(mRulerLength)
            }
            length_value?.setText(mRulerLength.toString())
        }
        iv_right?.setImageResource(R.drawable.title_bar_icon_print)
        iv_right?.visibility = View.VISIBLE
        iv_right?.setOnClickListener {
            if (isClickFast())
                return@setOnClickListener
            preview(true, false)
        }
        // Dragging the ruler writes the new value into both the field and mRulerLength.
        ruler.setOnValueChangeListener(object : Ruler.OnValueChangeListener {
            override fun onValueChange(value: Float) {
                length_value?.setText(value.toString())
                mRulerLength = value
            }
        })
        ruler.layoutParams.height = DimenUtil.getMM(this@PaperRuleActivity, 60).toInt()
        // TextView keeps a single editor-action listener, so this one replaces the listener set
        // above.
        length_value.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val value = length_value.text.toString()
                // Empty text is ignored and the ruler keeps its last value.
                if (TextUtils.isEmpty(value)) {
                    return@setOnEditorActionListener true
                }
                try {
                    val lenValue = value.toFloat()
                    // Values above 400 are clamped to 400 and values below 3 are clamped to 3,
                    // each with a toast. For example, "0." parses to 0.0 and becomes 3.0. Only an
                    // in-range value hides the keyboard.
                    if (lenValue > 400) {
                        ruler.setValue(400f)
                        ToastUtil.toast(
                            resources.getString(
                                R.string.Key_ErrorLongLimitOn_400
                            )
                        )
                        mRulerLength = 400f
                        mIsChangedByAuto = true
                        length_value.setText(400.toFloat().toString())
                    } else if (lenValue < 3) {
                        ruler.setValue(3f)
                        ToastUtil.toast(
                            resources.getString(
                                R.string.Key_ErrorLongLimitLower_3
                            )
                        )
                        mRulerLength = 3f
                        mIsChangedByAuto = true
                        length_value.setText(3.toFloat().toString())
                    } else {
                        ruler.setValue(lenValue)
                        mRulerLength = lenValue
                        KeyboardUtils.hideSoftInputByToggle(this@PaperRuleActivity)
                    }
                    // Moves the cursor to the end of the text, including text just rewritten by a
                    // clamp.
                    length_value.setSelection(
                        length_value.text.length
                    )
                } catch (nfe: NumberFormatException) {
                }
            }
            return@setOnEditorActionListener true
        }
    }

    override fun getPreview(printWidth: Int) {
        launchOnUI {
            // The progress dialog stays up until the bitmap has been built and handed to
            // refreshPreview.
            ProgressUtils.show(this@PaperRuleActivity)
            launchOnIO {
                val srcBitmap = BitmapFactory.decodeResource(this@PaperRuleActivity.resources, R.mipmap.logo)
                // The ruler's current value is multiplied by 10 and truncated, so 4.0 becomes 40
                // and 12.3 becomes 123. This is passed with the printer's dot-per-mm constant.
                val bitmap = XBitmapUtil.getRuler(
                    srcBitmap,
                    (ruler.currentValue * 10).toInt(),
                    PrinterInfo.PRINTER_DOT_MM
                )
                // The canvas is mPrintWidth wide and as tall as the ruler. It is filled white so
                // the uncovered area prints blank.
                val big = Bitmap.createBitmap(mPrintWidth, bitmap.height, Bitmap.Config.ARGB_8888)
                big.eraseColor(Color.WHITE)
                val canvas = Canvas(big)
                // Right-aligns the ruler: with a width of 384 and a ruler 300 wide, it is drawn at
                // x = 84.
                canvas.drawBitmap(bitmap, mPrintWidth.toFloat() - bitmap.width, 0f, null)

                refreshPreview(big)

                // Returns to the main dispatcher before dismissing the progress dialog.
                withContext(Dispatchers.Main) {
                    ProgressUtils.dismiss()
                }
            }
        }
    }

}
