/*
 * Lets the user choose a ruler length from 3 to 400, keeps a text field, minus and plus buttons
 * and a draggable Ruler view in step with each other, and prints an image of the ruler cut to that
 * length. mRulerLength is the shared state: the buttons and the Done key set it and push it to the
 * ruler with setValue, while the ruler's change listener writes its rounded value back to the
 * field. Each programmatic setText on the field passes through the watcher, which keeps at most
 * one decimal digit and drops a leading zero unless it is followed by a point. Printing renders,
 * saves and reloads the ruler image off the main thread, then prints it on the main thread.
 */
package com.landarix.phomemo.ui.print.toolbox

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.landarix.phomemo.Constant
import com.landarix.phomemo.R
import com.landarix.phomemo.extensions.getBitmap
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.DimenUtil
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.PathUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.blankj.utilcode.util.ToastUtils
import com.landarix.phomemo.widget.Ruler

import kotlinx.android.synthetic.main.fragment_paper_rule.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import top.zibin.luban.Luban

class PaperRuleFragment : BaseFragment() {
    /**
     * Current length, starting at 4; the buttons and the Done handler keep it between 3 and 400.
     */
    private var mRulerLength = 4f
    /**
     * Set just before a clamped value is written back to the field; afterTextChanged clears it
     * again.
     */
    private var mIsChangedByAuto = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_paper_rule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_title.setText(R.string.print_paper_ruler)
        iv_back.setOnClickListener {
            finish()
        }
        length_value.setText(mRulerLength.toString())
        if (Constant.IS_INTERNATIONAL) {
            img_ruler_logo.setImageResource(R.mipmap.ruler_logo_international)
        }
        length_value.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        length_value.setOnEditorActionListener { v, actionId, event ->
            val parseFloat = length_value.text.toString().toFloat()
            ruler.setValue(parseFloat)
            false
        }
        length_value.addTextChangedListener(watcher)
        reduce.setOnClickListener {
            // A 10 step down from below 13 would go under the 3 cm minimum, so the value resets to 4
            // instead.
            if (mRulerLength - 10 < 3) {
                ruler.setValue(4f)
                mRulerLength = 4f
                ToastUtils.showLong(resources.getString(R.string.please_enter_a_valid_length))
            } else {
                mRulerLength -= 10
                ruler.setValue(mRulerLength)
            }
            length_value.setText(mRulerLength.toString())

        }
        // Above 390 a 10 step would pass 400, so the value clamps there instead, e.g. 395 becomes
        // 400 while 380 becomes 390.
        add.setOnClickListener {
            if (mRulerLength > 390) {
                ruler.setValue(400f)
                mRulerLength = 400f
                ToastUtils.showLong(resources.getString(R.string.the_length_should_be_within_400cm))
            } else {
                mRulerLength += 10
                ruler.setValue(mRulerLength)
            }
            // Writing the text runs the watcher, e.g. 390.0 shows as "390.0" and passes its
            // one-decimal check unchanged.
            length_value.setText(mRulerLength.toString())

        }
        iv_right.setImageResource(R.mipmap.print_icon)
        iv_right.visibility = View.VISIBLE
        iv_right.setOnClickListener {
            // Ignores a tap that comes too soon after the previous one, so only one print job
            // starts.
            if (isClickFast()) return@setOnClickListener
            ProgressUtils.show(context!!)
            // The ruler image is cut to the current length, saved to a new JPEG path, and read
            // back as a bitmap through the Luban builder before the UI thread hides the progress
            // and prints it.
            launchOnIO {
                val image = ruler.cutLengthRuler()
                val jpg = PathUtil.getJPGSFileName()
                ImageUtils.saveToJPEGFile(jpg, false, image)
                val getI = Luban.with(context)
                val bitmap = getI.getBitmap(jpg)
                withContext(Dispatchers.Main) {
                    ProgressUtils.dismiss()
                    printIt(bitmap)
                }
            }
        }
        ruler.setOnValueChangeListener(object : Ruler.OnValueChangeListener {
            override fun onValueChange(value: Float) {
                // Rounds to one decimal, e.g. 12.34 gives round(123.4) = 123, then 12.3, and 12.36
                // gives 124, then 12.4.
                val result = (Math.round(value * 10) / 10.0f)
                length_value.setText(result.toString())
                mRulerLength = result
            }
        })
        val layoutParams = ruler.layoutParams
        // Sets the ruler's height to the pixel size of 60 mm as DimenUtil reports it for this
        // context.
        layoutParams.height = DimenUtil.getMM(context!!, 60).toInt()
        // On Done, text outside 3 to 400 is clamped with a toast and written back, while a valid
        // value moves the ruler and hides the keyboard; empty or unparsable text leaves everything
        // unchanged.
        length_value.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val parseFloat = length_value.text.toString()
                if (!TextUtils.isEmpty(parseFloat)) {
                    try {
                        val fl = parseFloat.toFloat()
                        if (fl > 400) {
                            ruler.setValue(400f)
                            ToastUtils.showLong(resources.getString(R.string.the_length_should_be_within_400cm))
                            mRulerLength = 400f
                            mIsChangedByAuto = true
                            length_value.setText(mRulerLength.toString())
                        } else if (fl < 3) {
                            ruler.setValue(3f)
                            ToastUtils.showLong(resources.getString(R.string.the_length_should_be_greater_than_3cm))
                            mRulerLength = 3f
                            mIsChangedByAuto = true
                            length_value.setText(mRulerLength.toString())
                        } else {
                            ruler.setValue(fl)
                            mRulerLength = fl
                            hideSoftInput()
                        }
                        // Moves the cursor to the end after the text may have been replaced.
                        length_value.setSelection(length_value.text.length)
                    } catch (e: NumberFormatException) {

                    }
                }
            }
            // Returns true for every action, so the editor action counts as handled even when it
            // is not Done.
            true
        }
    }

    private val watcher: TextWatcher = object : TextWatcher {
        private var startTap: Long = 0
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            startTap = System.currentTimeMillis()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            var s: CharSequence = s
            // Truncates to one digit after the point, e.g. "12.34" has its point at index 2 and 5
            // - 1 - 2 = 2 digits after it, so it becomes "12.3".
            if (s.toString().contains(".")) {
                if (s.length - 1 - s.toString().indexOf(".") > 1) {
                    // keep only one digit after the decimal point
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 2)
                    length_value.setText(s)
                    length_value.setSelection(s.length)
                }
            }
            val str = s.toString().trim { it <= ' ' }
            // A bare "." becomes "0." with the cursor placed after the point.
            if (str == ".") {
                s = "0$s"
                length_value.setText(s)
                length_value.setSelection(2)
            }
            // A leading zero survives only as "0" or before a point: "05" is cut back to "0",
            // while "0.5" stays.
            if (s.toString().startsWith("0")) {
                if (s.toString().trim { it <= ' ' }.length > 1) {
                    if (s.toString().substring(1, 2) == ".") {
                        return
                    } else {
                        length_value.setText(s.subSequence(0, 1))
                        length_value.setSelection(1)
                        return
                    }
                } else {
                    return
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            if (mIsChangedByAuto) {
                mIsChangedByAuto = false
            }
        }
    }

    /**
     * 等长分割图片。
     *
     * @param allImg 图片对象。
     * @param xPiece x轴上分割的份数。
     * @param yPiece y轴上分割的份数。
     * @return 分割后的image数组。
     */
    private fun splitImage(allImg: Bitmap, xPiece: Int, yPiece: Int): List<Bitmap> {
        // Tiles are cut in row-major order, so the tile in row i and column j sits at index i *
        // xPiece + j.
        val piece = xPiece * yPiece
        val newImagList = ArrayList<Bitmap>(piece)
        // 原始图片宽
        val originalWidth = allImg.width
        // 原始图片高
        val originalHeight = allImg.height
        // 分割后每张小图片的宽
        val newWidth = originalWidth / xPiece
        // 分割后每张小图片的高
        val newHeight = originalHeight / yPiece
        // 切割小图片
        var index = 0
        // 依次切割和保存原始图片
        for (i in 0 until yPiece) {
            for (j in 0 until xPiece) {
                // 设置图片的开始坐标（x, y）以及大小（宽度、高度）
                newImagList.add(index, Bitmap.createBitmap(allImg, j * newWidth, i * newHeight, newWidth, newHeight))
                index++
            }
        }
        return newImagList
    }
}
