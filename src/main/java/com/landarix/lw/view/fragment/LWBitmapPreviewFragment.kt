/*
 * Shows a bitmap print preview inside a page and scales it so the label image fits a target width.
 * getOrCreate reuses any LWBitmapPreviewFragment already in the activity's fragment manager and
 * binds it to the given view model and image generator. computeFitScale divides a target pixel
 * width by the matching side of the preview. The text hooks hide the paper checkbox and show the
 * label size name instead.
 */
package com.landarix.lw.view.fragment

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.landarix.lw.vm.LWPrintViewModel
import com.landarix.printer.print.view.fragment.ImagePreviewFragment
import com.landarix.printer.print.view.fragment.PreviewFragment
import com.landarix.printer.print.vm.PrintViewModel
import com.landarix.printsdk.constant.Paper
import com.landarix.yxslib.util.SystemBarUtils

class LWBitmapPreviewFragment : ImagePreviewFragment() {

    companion object {

        fun getOrCreate(
            activity: FragmentActivity,
            printViewModel: PrintViewModel<Bitmap>,
            printImageGenerator: PreviewFragment.ImageGenerator<Bitmap>
        ): LWBitmapPreviewFragment {
            val existed = activity.supportFragmentManager
                .fragments
                .mapNotNull { it as? LWBitmapPreviewFragment }
                .firstOrNull()

            val fragment = existed ?: LWBitmapPreviewFragment()

            fragment.bindViewModel(printViewModel, printImageGenerator)
            return fragment
        }
    }

    /**
     * The result is the target width over the preview side. For example, a 600 px target and a
     * preview 300 px wide give 2.0. With a rotated label the preview height is used instead.
     * Returns 1 while no preview exists.
     */
    override fun computeFitScale(): Float {
        val preview = viewModel.preview ?: return 1f

        val printModel = viewModel as LWPrintViewModel

        val physicalPx =
            if (viewModel.printMode == 1) SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPxFloat(
                24f
            ) else SystemBarUtils.mmToPxFloat(
                viewModel.previewPhysicalWidth
            )
        val contentPx = if (printModel.getLabelSize().isRotate()) preview.height else preview.width

        return physicalPx.toFloat() / contentPx
    }


    override fun initViews() {
        // Both values are set before super.initViews(), so they are in place when the base setup
        // runs.
        isEmbedded = true
        viewModel.setPrintType(2)
        super.initViews()
    }

    override fun updatePaperText(paper: Paper?) {
        binding.paperCheckBox.visibility = View.GONE
    }

    override fun updateCountText(bitmap: Bitmap?) {
        binding.infoText.text = (viewModel as LWPrintViewModel).getLabelSize().originName
    }

}
