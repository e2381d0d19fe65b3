/*
 * Binds an image item of the label row. It sizes the item from the entity's print-dot height and
 * optional location ratios. It then decodes the local image file scaled towards that height,
 * rotates it for vertical printing and converts it to grey before showing it. convert drives the
 * flow: setHeightAndMargins returns the content height, padding is subtracted, and loadImage uses
 * the result as its decode target. In preview mode, items without an image path are collapsed to
 * zero width instead.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.provider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.landarix.phomemo.R;
import com.landarix.phomemo.utils.BitmapUtil;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelImageEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelLocationRatioInfo;

import extern.XBitmapUtil;

public class LabelImageProvider extends BaseItemProvider<LabelImageEntity, BaseViewHolder> {
    private boolean mIsPreview;

    public void setIsPreview(boolean mIsPreview) {
        this.mIsPreview = mIsPreview;
    }

    @Override
    public void convert(BaseViewHolder helper, LabelImageEntity item, int pos) {
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // The early return skips border, size and image setup, so only the width is changed for an
        // empty preview item.
        if (mIsPreview && TextUtils.isEmpty(item.getImagePath())) {
            layoutParams.width = 0;
            return;
        }

        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        helper.itemView.setBackgroundResource(item.isShowBorder() ? R.drawable.bg_highlight_pink : R.color.transparent);

        int imageHeight = setHeightAndMargins(helper.itemView, item);
        //仅打印，所以高度需要去除Padding
        imageHeight -= helper.itemView.getPaddingTop() + helper.itemView.getPaddingBottom();
        loadImage(item,  (ImageView) helper.itemView, imageHeight);
    }

    /**
     * 设置布局的height、margin
     *
     * @param view   控件
     * @param entity 标签实体
     */
    private int setHeightAndMargins(View view, LabelImageEntity entity) {
        LabelFrame labelFrame = entity.getLabelFrame();
        int printDotHeight = entity.getPrintDotHeight();
        int imageHeight;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        if (labelFrame != null && labelFrame.getLabelLocationRatioInfo() != null) {
            LabelLocationRatioInfo ratioInfo = labelFrame.getLabelLocationRatioInfo();
            // Height and top margin are fractions of the print-dot height, truncated to int; for
            // example, 96 dots with ratios 0.5 and 0.25 give height 48 and margin 24.
            imageHeight = (int) (printDotHeight * ratioInfo.getContentHeightRatio());
            int imageMarginTop = (int) (printDotHeight * ratioInfo.getContentTopRatio());
            //70/49 需要下调几个像素
            imageMarginTop -= (printDotHeight == (70) || printDotHeight == (49)) ? 3 : 0;
            layoutParams.topMargin = imageMarginTop;
        } else {
            // Without ratio info the image takes the whole print height and sits at the top with
            // no offset.
            imageHeight = printDotHeight;
            layoutParams.topMargin = 0;
        }

        // The returned value still includes padding; convert subtracts top and bottom padding
        // itself before decoding.
        layoutParams.height = imageHeight;
        view.setLayoutParams(layoutParams);
        return imageHeight;
    }

    /**
     * 加载图片
     *
     * @param entity      标签记录实体
     * @param imageView   显示的ImageView
     * @param printHeight 打印的px高度（需要考虑横打竖打，确定缩放方式）
     */
    private void loadImage(LabelImageEntity entity, ImageView imageView, int printHeight) {

        String imagePath = entity.getImagePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        //设置成true，不会返回bitmap 只返回该bitmap的宽高：outwidth和outheight
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, options);

        //再次设置成false 获取bitmap
        options.inJustDecodeBounds = false;

        // Sample size is the integer ratio of source size to target height; for example, 1200 px
        // over 300 gives 4. The decoder treats values below 1 as 1 and rounds others down to a
        // power of two. Vertical printing compares the width because the later -90 degree rotation
        // turns the width into the displayed height.
        if (entity.getPrintDirection().equals("horizontal")) {
            options.inSampleSize = options.outHeight / printHeight;
        } else {
            options.inSampleSize = options.outWidth / printHeight;
        }

        //当我设置inJustDecodeBounds为false的时候，解码器就会根据inSampleSize这个参数解析图片并返回了，这时候你获取的bitmap就是被解码器解析过了的。
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        if (bitmap != null) {
            //注意TODO：此处不知为何需要逆时针旋转bitmap
            if (entity.getPrintDirection().equals("vertical")) {
                bitmap = BitmapUtil.rotateBitmap(bitmap, -90f);
            }

            // Greyscale conversion runs after the rotation, so it works on the final orientation,
            // and outputs an RGB_565 bitmap.
            bitmap = XBitmapUtil.grey(bitmap, Bitmap.Config.RGB_565, true);
        }
        // A failed decode leaves bitmap null, and passing null clears the ImageView.
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public int viewType() {
        // The three providers here return distinct view types (text 0, sticker 1, image 2), so the
        // adapter can route each item to the right provider.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_label_image;
    }
}
