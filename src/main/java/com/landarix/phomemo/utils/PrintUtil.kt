/*
 * Bundles the printing helpers. The stored MACHINE setting picks a dot density, paper widths map
 * to printable dot widths, and printItImagePath checks readiness with isPrintAble before handing
 * an image path to PrinterService. Results reach the caller through PrintCallBack: a blocked print
 * gets onFail then onFinish from isPrintAble, and a sent print gets onSuccess then onFinish from
 * onPrintFinish.
 */
package com.landarix.phomemo.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.preference.PreferenceManager
import android.view.View
import com.muddzdev.pixelshot.PixelShot
import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.dialog.MessageDialog
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.device.DevicesFragment
import com.landarix.qyapi.PrinterService
import com.landarix.qyapi.QYAPI
import com.landarix.qyapi.service.ReceiverService

object PrintUtil {
    /**
     * Reads MACHINE from the app preferences, 2 when unset, and returns 300 for 2, 3 or 9, 180 for
     * 4, and 203 for any other value.
     */
    fun getDpi(): Int {
        val machine = App.instance.preferences.getInt("MACHINE", 2)
        return when (machine) {
            2, 3, 9 -> 300 //300点每英寸
            4 -> 180 //180点每英寸
            else -> 203 //203点每英寸
        }
    }

    /**
     * Turns the value from getInvalidPaperWidth into a dot width for the current density. 180 dpi
     * always gives 64; 203 dpi gives 576 for 72, 1520 for 190 and 384 otherwise; any other density
     * falls through to the 300 dpi table below.
     */
    fun getPrintWidth(invalidPaperWidth: Int): Int {
        val dpi = getDpi()
        when (dpi) {
            180 -> return 64
            203 ->
            when (invalidPaperWidth) {
                72 -> return 576
                190 -> return 1520
                else -> return 384
            }
        }				 //300点每英寸
        // For example, paper width 80 maps to 72, which gives 864 dots at 300 dpi.
        when (invalidPaperWidth) {
            48 -> return 576
            72 -> return 864
            106 -> return 1252
            else -> return 384
        }
    }


    /**
     * Levels 1, 4 and 5 have their own labels; 3 and every unlisted value, such as 0 or 2, get the
     * medium label.
     */
    fun getConcentrationStr(context: Context, concentration: Int): String {
        val concentrationStr: String
        if (concentration == 1) {
            concentrationStr = context.getString(R.string.Key_Fine)
        } else if (concentration == 3) {
            concentrationStr = context.getString(R.string.Key_Medium)
        } else if (concentration == 4) {
            concentrationStr = context.getString(R.string.Key_Thick)
        } else if (concentration == 5) {
            concentrationStr = context.getString(R.string.Key_Dedicated)
        } else {
            concentrationStr = context.getString(R.string.Key_Medium)
        }
        return concentrationStr
    }

    /**
     * 通过打印模型计算打印出来后预估生成的小票的纸长度
     * //计算出长度（单位：毫米）
     * //计算时要换算上打机型
     */
    fun computeExpectedLength(height: Int): Int {

        // Chooses the pixel-to-length converter by density; a result of 0 becomes 1 below, so a
        // short image never reports zero length.
        val dpi = getDpi()
        var length: Int
        if (dpi == 180) { //180点每英寸
            length = DimenUtil.p1000Px2Mm(height)
        } else if (dpi == 203) {
            length = DimenUtil.px2Mm(height, DimenUtil.EDGE.HEIGHT)
        } else {
            length = DimenUtil.m02sPx2Mm(height, DimenUtil.EDGE.HEIGHT)
        }
        return if (length == 0) 1 else length
    }



    /**
     * Returns without calling back when isPrintAble fails, since that check has already sent
     * onFail and onFinish.
     */
    fun printItImagePath(context: Context, imagePath: String, concentration: Int = 0, count: Int = 1, printCallBack: PrintCallBack){
        if (!isPrintAble(context, printCallBack)) {
            return
        }
        PrinterService.printIt(context, concentration, count, arrayOf(imagePath))
        // Machines 6 and 9 wait for the receiver's final-print event; all others report success
        // after a fixed 3000 ms, whether or not printing has ended.
        val machine = App.instance.preferences.getInt("MACHINE", 2)
        if (machine == 6 || machine == 9) {

            ReceiverService.setListener(object : ReceiverService.OnPrintFinalListener {
                override fun onFinal() {
                    PrintUtil.onPrintFinish(printCallBack)
                }
            })
        } else {
            // The no-argument Handler binds to the calling thread's Looper, so this needs a thread
            // with a Looper, such as the main thread.
            Handler().postDelayed({ PrintUtil.onPrintFinish(printCallBack) }, 3000.toLong())
        }

    }



    fun shotOfView(view: View, width: Int? = null, height: Int? = null, rotate: Int = 0): Bitmap{
        val pixelShot = PixelShot.of(view).setPath(PathUtil.images()).setRotate(rotate)
        width?.let { pixelShot.setWidth(width) }
        height?.let { pixelShot.setHeight(height) }
        return pixelShot.get()[0] as Bitmap
    }

    /**
     * The checks run in order, and each runs only if the earlier ones passed, so at most one
     * warning dialog appears: a connected device, App paperState not 5, then stored WARNNING_STATE
     * not 3 or 5.
     */
    fun isPrintAble(context: Context, printCallBack: PrintCallBack?, requestCode: Int? = null): Boolean {
        val mQyapi = QYAPI.getInstance()
        var flag = true
        // is connected
        if (mQyapi.connectedDevice == null) {
            val intent = BackAbleActivity.newIntent(DevicesFragment::class.java)
            // Without requestCode the device screen starts plainly; with one it needs an Activity
            // for startActivityForResult, and any other context opens nothing.
            if(requestCode == null){
                context.startActivity(intent)
            }else if(context is Activity){
                context.startActivityForResult(intent, requestCode)
            }

            flag = false
        }else{
            flag = true
        }

        if (flag && App.instance.paperState == 5) {
            val NO_PAPER = context.resources.getString(R.string.Key_NoPaper)
            val NO_PAPER_WARNING = context.resources.getString(R.string.Key_NoPaperWarning)
            val DONE = context.resources.getString(R.string.Key_Done)
            MessageDialog.showWarningDialog(NO_PAPER, NO_PAPER_WARNING, DONE)
            flag = false
        }

        if (flag) {
            // printer is Pause
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val state = preferences.getInt(QYAPI.WARNNING_STATE, 0)
            // State 3 shows the cover warning and 5 the no-paper warning; any other value,
            // including the default 0, passes.
            if (state == 3) {
                val COVER_OPENS = context.getString(R.string.Key_CoverOpens)
                val COVER_OPENS_WARNING = context.getString(R.string.Key_CoverOpensWarning)
                val OK = context.getString(R.string.Key_OK)
                MessageDialog.showWarningDialog(COVER_OPENS, COVER_OPENS_WARNING, OK)

                flag = false
            } else if (state == 5) {
                val NO_PAPER = context.getString(R.string.Key_NoPaper)
                val NO_PAPER_WARNING = context.getString(R.string.Key_NoPaperWarning)
                val DONE = context.getString(R.string.Key_Done)
                MessageDialog.showWarningDialog(NO_PAPER, NO_PAPER_WARNING, DONE)

                flag = false
            }
        }
        // status disable print
        if (!flag && printCallBack != null) {
            printCallBack.onFail()
            printCallBack.onFinish()
        }
        return flag
    }



    internal fun onPrintFinish(printCallBack: PrintCallBack) {
        printCallBack.onSuccess()
        printCallBack.onFinish()
    }



    interface PrintCallBack {
        fun onSuccess()
        fun onFail()
        fun onFinish()
    }


    /**
     * 80 gives 72, 110 gives 106, 210 gives 190, and any other width gives 48.
     */
    fun getInvalidPaperWidth(paperWidth: Int): Int {
        var invalidPaperWidth = 48
        if (paperWidth == 80) {
            invalidPaperWidth = 72
        } else if (paperWidth == 110) {
            invalidPaperWidth = 106
        } else if (paperWidth == 210) {
            invalidPaperWidth = 190
        }else {
            invalidPaperWidth = 48
        }
        return invalidPaperWidth
    }


}
