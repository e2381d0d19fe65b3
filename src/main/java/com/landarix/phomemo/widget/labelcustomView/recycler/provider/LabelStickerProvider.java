/*
 * Binds a sticker item of the label row, which is either a sticker image loaded by URL or a dashed
 * fold line. For stickers, convert sizes the ImageView from the print-dot height and ratios. It
 * then lets setStickerScale set the final width and store it on the entity, and finally sets the
 * border and image. For fold lines it shows a LabelFoldView sized from the entity instead. Images
 * load through Glide, and vertical prints are rotated by -90 degrees on a background thread. A
 * fresh token object stored as the view's tag ties each asynchronous result to the binding that
 * started it, so results for a rebound view are dropped.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.provider;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.landarix.phomemo.R;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelStickerEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelLocationRatioInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LabelStickerProvider extends BaseItemProvider<LabelStickerEntity, BaseViewHolder> {
    private boolean mIsPreview;

    public void setIsPreview(boolean mIsPreview) {
        this.mIsPreview = mIsPreview;
    }

    @Override
    public void convert(BaseViewHolder helper, LabelStickerEntity labelStickerEntity, int position) {
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // Fold lines are never collapsed in preview; only a non-fold sticker without a URL is.
        if (mIsPreview && !labelStickerEntity.isFoldLine() && TextUtils.isEmpty(labelStickerEntity.getLabelStickerUrl())) {
            layoutParams.width = 0;
            return;
        }

        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        ImageView stickerView = helper.getView(R.id.labelStickerView);
        LabelFoldView labelFoldView = helper.getView(R.id.labelFoldView);

        // Both child views live in the same item layout, so each branch hides the other one and a
        // recycled row shows only the view for its current item.
        if (!labelStickerEntity.isFoldLine()) {
            labelFoldView.setVisibility(View.GONE);
            stickerView.setVisibility(View.VISIBLE);

            // Order matters: this sets the height first, and setStickerScale then derives the
            // width from that height.
            setTextViewWithMarginAndHeight(stickerView, labelStickerEntity);

            //设置编辑时，图片的缩放大小
            setStickerScale(stickerView, labelStickerEntity);
            //设置编辑时，图片边框、Icon
            setStickerImage(stickerView, labelStickerEntity);

        } else {
            labelFoldView.setVisibility(View.VISIBLE);
            stickerView.setVisibility(View.GONE);
            //设置折叠线
            limitFoldViewArea(labelFoldView, labelStickerEntity);
        }
    }

    /**
     * 设置布局的height、margin
     *
     * @param stickerView          控件
     * @param labelStickerEntity 标签实体
     */
    private void setTextViewWithMarginAndHeight(ImageView stickerView, LabelStickerEntity labelStickerEntity) {
        LabelFrame labelFrame = labelStickerEntity.getLabelFrame();

        int printDotHeight = labelStickerEntity.getPrintDotHeight();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) stickerView.getLayoutParams();
        if (labelFrame != null && labelFrame.getLabelLocationRatioInfo() != null) {
            LabelLocationRatioInfo ratioInfo = labelFrame.getLabelLocationRatioInfo();
            double contentTopRatio = ratioInfo.getContentTopRatio();
            double topPx = printDotHeight * contentTopRatio;

            double contentHeightRatio = ratioInfo.getContentHeightRatio();
            //注意image是：宽高相等为1：1
            int stickerSize = (int) (printDotHeight * contentHeightRatio);
            layoutParams.height = stickerSize;
            layoutParams.width = stickerSize;

            //70/49 需要下调几个像素
            int topMargin = (int) topPx;
            topMargin -= (printDotHeight == (70) || printDotHeight == (49)) ? 3 : 0;

            layoutParams.setMargins(0, topMargin, 0, 0);

            stickerView.setLayoutParams(layoutParams);
        } else {
            //注意image：高度先根据标签高度设置，然后再在后面.setScale()重新设置宽度
            layoutParams.height = printDotHeight;
            // This branch already derives the width from the scale, so setStickerScale computes
            // the same value again right after.
            layoutParams.width = (int) (layoutParams.height * labelStickerEntity.getScale());
            layoutParams.setMargins(0, 0, 0, 0);
            stickerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 创建editText时，根据不同大小的标签，不同的缩放比，即这里不必重复计算，在添加item时就直接计算出了，直接获取即可
     *
     * @param stickerView          StickerView
     * @param labelStickerEntity 标签存储实体
     */
    private void setStickerScale(ImageView stickerView, LabelStickerEntity labelStickerEntity) {
        ViewGroup.LayoutParams layoutParams = stickerView.getLayoutParams();
        // This overwrites the width from either sizing branch; for example, height 38 and scale
        // 1.5 give 57. The entity keeps this as its current width, which is the value
        // limitFoldViewArea reads for fold-line entities.
        layoutParams.width = (int) (layoutParams.height * labelStickerEntity.getScale());
        labelStickerEntity.setCurrentWidth(layoutParams.width);
        stickerView.setLayoutParams(layoutParams);
    }

    /**
     * 设置Sticker图片
     *
     * @param stickerView          StickerView
     * @param labelStickerEntity 标签记录实体
     */
    private void setStickerImage(ImageView stickerView, LabelStickerEntity labelStickerEntity) {
        if (labelStickerEntity.isShowBorder()) {
            stickerView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_highlight_pink));
        } else {
            stickerView.setBackground(ContextCompat.getDrawable(mContext, R.color.transparent));
        }
        // Clearing the drawable and tag first means a recycled view shows no earlier sticker, and
        // any load still in flight no longer matches its token.
        stickerView.setImageDrawable(null);
        stickerView.setTag(R.id.labelStickerView, null);
        // Only a null URL falls back to the default icon; any other string, an empty one included,
        // is handed to Glide.
        if (labelStickerEntity.getLabelStickerUrl() != null) {
            loadSticker(stickerView, labelStickerEntity);
        } else {
            stickerView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.label_edit_icon_default_sticker));
        }
    }

    private void loadSticker(ImageView stickerView, LabelStickerEntity stickerEntity) {
        // A new Object per load gives an identity no other load can share, and the callbacks
        // compare by reference.
        final Object loadToken = new Object();
        stickerView.setTag(R.id.labelStickerView, loadToken);
        // override(600) asks Glide for a bitmap bounded to 600 by 600 pixels, so decoded stickers
        // stay small whatever the source size.
        Glide.with(mContext)
                .asBitmap()
                .apply(new RequestOptions()
                        //限制图片库大小
                        .override(600))
                .load(stickerEntity.getLabelStickerUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A different or null tag means the view was rebound or cleared since this
                        // load began, so the result is ignored.
                        if (stickerView.getTag(R.id.labelStickerView) != loadToken) {
                            return;
                        }
                        setStickerDrawable(stickerView, resource, stickerEntity);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void setStickerDrawable(ImageView stickerView, Bitmap resource, LabelStickerEntity stickerEntity) {
        // The token read here is the one onResourceReady just matched, so the rotated result can
        // be checked against it after the thread hop.
        final Object loadToken = stickerView.getTag(R.id.labelStickerView);
        String direction = stickerEntity.getPrintDirection();
        // A missing direction is treated as vertical, which takes the rotated path.
        if (direction == null) {
            direction = "vertical";
        }

        switch (direction) {
            case "horizontal":
                stickerView.setImageBitmap(resource);
                break;
            case "vertical":
                // Rotation runs on a new thread and the result comes back on the main thread,
                // where views may be touched. The token check there drops the result if the row
                // was rebound meanwhile.
                Observable.just(resource)
                        .subscribeOn(Schedulers.newThread())
                        .map((bitmap) -> {
                            return rotateImageView(bitmap);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext((bitmap) -> {
                            if (stickerView.getTag(R.id.labelStickerView) == loadToken) {
                                stickerView.setImageBitmap(bitmap);
                            }
                        })
                        .subscribe();
                break;
            // Any other direction sets no image, so the view stays as setStickerImage cleared it.
            default:
                break;
        }
    }

    private Bitmap rotateImageView(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        //注意TODO：此处不知为何需要逆时针旋转bitmap
        matrix.setRotate(-90f);
        // createBitmap with the rotation matrix returns a new bitmap with width and height
        // swapped; filter true smooths the transformed pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 限制折叠线区域
     */
    private void limitFoldViewArea(LabelFoldView labelFoldView, LabelStickerEntity labelStickerEntity) {
        int printDotHeight = labelStickerEntity.getPrintDotHeight();

        ViewGroup.LayoutParams layoutParams = labelFoldView.getLayoutParams();
        // The fold line spans the full print height, and its width is whatever current width the
        // fold entity holds.
        layoutParams.height = printDotHeight;

        layoutParams.width = labelStickerEntity.getCurrentWidth();

        labelFoldView.setLayoutParams(layoutParams);
    }


    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_label_sticker;
    }
}
