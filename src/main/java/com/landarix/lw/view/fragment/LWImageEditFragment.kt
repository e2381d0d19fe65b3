/*
 * Image editing panel for a selected label image element. It connects the shared image-panel UI to
 * LWImagePanelViewModel, which renders the edited bitmap, and hands some actions to callbacks set
 * by the host. onPreInflate gets the activity-scoped SytaRelViewModel and a fragment-scoped panel
 * view model and links them, so it must run before any edit call. onViewCreated installs the
 * bitmap source and the edit listener, then opens the picker with crop. The picked path goes
 * through loadImage.
 */
package com.landarix.lw.view.fragment

import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import com.landarix.imgpanel.RotateEvent
import com.landarix.imgpanel.model.entity.FilterInfo
import com.landarix.imgpanel.view.fragment.ImagePanelFragment
import com.landarix.lw.model.entity.element.LWImageElement
import com.landarix.lw.view.activity.LWCropActivity
import com.landarix.lw.vm.SytaRelViewModel
import com.landarix.lw.vm.LWImagePanelViewModel
import res.R
import app.common.FragmentSwitcher
import app.image.NullFallback
import app.image.TipViews
import app.pagecategory.PageCategoryEditPho
import analytics2.Analytics

class LWImageEditFragment : ImagePanelFragment(), FragmentHost, PageCategoryEditPho {

    companion object {

        /**
         * The found fragment is reused, but its callback is set again on every call.
         */
        fun getOrCreate(fragmentHelper: FragmentSwitcher): LWImageEditFragment {
            // If findFragment returns null, firstNonNull falls back to the new instance passed as
            // the second argument.
            val fragment = NullFallback.firstNonNull<LWImageEditFragment>(
                fragmentHelper.findFragment(LWImageEditFragment::class.java) as LWImageEditFragment?,
                LWImageEditFragment()
            )
            fragment.setCallback(fragmentHelper)
            return fragment
        }
    }

    /**
     * The host sets these through the setters below. Each may be null, and the ?.accept calls then
     * drop the matching event.
     */
    private var dismissCallback: Consumer<Boolean>? = null
    private var rotateCallback: Consumer<RotateEvent>? = null
    private var filterCallback: Consumer<Boolean>? = null

    lateinit var mSytaRelVM: SytaRelViewModel
    lateinit var mImagePanelVM: LWImagePanelViewModel

    /**
     * Key handed to setCrop together with the crop activity intent.
     */
    private val pathKey: String = "path"

    override fun onPreInflate() {
        super.onPreInflate()

        mSytaRelVM = getViewModelFromActivity(SytaRelViewModel::class.java)
        mImagePanelVM = ViewModelProvider(this).get(LWImagePanelViewModel::class.java)
        mImagePanelVM.setEditViewModel(mSytaRelVM)
    }

    fun launchCropActivity() {
        val intent = Intent(activity, LWCropActivity::class.java)
        imagePicker.setCaptureEnableAndPreview(true, false)
            .setCrop(intent, this@LWImageEditFragment.pathKey).start()
    }

    /**
     * Swaps in the new image and clears edits so the previous image's edits do not carry over. The
     * panel UI goes to filter 0 with zero adjustments, the view model's brightness and contrast go
     * to zero, and the filter is set to id 0.
     */
    fun loadImage(path: String) {
        showLoading()
        mImagePanelVM.replaceImage(path)

        onAdjustValueChanged(0, 0, 0)

        mImagePanelVM.setBrightnessAndContrast(0, 0)

        val originalFilter = FilterInfo(0, "Original")
        mImagePanelVM.setFilter(originalFilter)
        hideLoading()
    }

    fun resetPanel() {
        mImagePanelVM.setBrightnessAndContrast(0, 0)
    }

    fun setDismissCallback(callback: Consumer<Boolean>?) {
        dismissCallback = callback
    }

    fun setFilterCallback(callback: Consumer<Boolean>?) {
        filterCallback = callback
    }

    fun setRotateCallback(callback: Consumer<RotateEvent>?) {
        rotateCallback = callback
    }

    override fun onOpenStart() {
        reset()
    }

    /**
     * Restores the panel controls from the selected element's saved filter, brightness and
     * contrast. The cast throws if the selected element is not an LWImageElement, so the panel
     * must only open for image elements.
     */
    override fun reset() {
        val selected = mSytaRelVM.getSelectedElement()
        val element = selected as LWImageElement

        val filterId = element.filterId
        val brightness = element.brightness
        val contrast = element.contrast

        onAdjustValueChanged(filterId, brightness, contrast)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cropVisible = true
        changeVisible = true
        actionVisible = false
        filterVisible = false
        extraVisible = false

        cropTip = "ac_editNote_cut"
        rotateTip = "ac_editNote_rotate"
        filterTip = "ac_editNote_filters"
        adjustTip = "ac_editNote_adjustment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The base panel takes its displayed image from this source, which asks the view model to
        // render the current edits.
        bitmapSource = ImagePanelFragment.BitmapSource { mImagePanelVM.renderEditedBitmap() }
        editListener = object : ImagePanelFragment.EditListener {

            override fun onRotate(rotateEvent: RotateEvent) {
                // Flips are applied to the image in the view model. Any other rotation is left to
                // the host through rotateCallback.
                if (rotateEvent == RotateEvent.FLIP_X || rotateEvent == RotateEvent.FLIP_Y) {
                    mImagePanelVM.rotate(rotateEvent)
                } else {
                    rotateCallback?.accept(rotateEvent)
                }
            }

            override fun onCrop(cropRect: RectF?) {
                // A full-image rectangle means nothing to crop
                if (cropRect != null &&
                    (cropRect.left != 0f || cropRect.top != 0f || cropRect.right != 1f || cropRect.bottom != 1f)
                ) {
                    showLoading()
                    // Loading stays visible until the asynchronous crop reports back. On failure a
                    // tip is shown, and loading is hidden in both cases.
                    mImagePanelVM.cropWithRatio(viewLifecycleOwner, cropRect) { done ->
                        if (!done) {
                            TipViews.showTipRes(R.string.failed_to_load_img)
                        }
                        hideLoading()
                    }
                }
            }

            override fun onAdjust(brightness: Int, contrast: Int) {
                mImagePanelVM.setBrightnessAndContrast(brightness, contrast)
            }

            override fun onFilter(filterInfo: FilterInfo) {
                mImagePanelVM.setFilter(filterInfo)
                Analytics.reportEvent("ac_editNote_useFilters")
            }

            override fun onFilterPanel() {
                filterCallback?.accept(true)
            }

            override fun onPicked(s: String?) {
                if (s != null) {
                    loadImage(s)
                }
            }

            override fun onApply() {
                dismissCallback?.accept(true)
            }
        }

        // Picking starts as soon as the view is created, so each new view opens with a fresh
        // pick-and-crop flow.
        launchCropActivity()
    }
}
