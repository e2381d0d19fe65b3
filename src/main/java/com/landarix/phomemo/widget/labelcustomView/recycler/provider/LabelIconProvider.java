/*
 * Binds sticker entities to item_label_sticker rows as view type 1. Each bind tags the ImageView
 * with its entity, then either sizes and fills the image view or, in fold mode, shows
 * LabelFoldView at the print dot height and the width stored by the last unfolded bind. Image
 * sources are tried in order: the entity's cached Drawable, a Glide download of its sticker
 * address, then a transparent placeholder. Vertical images are rotated off the main thread.
 * Asynchronous results are applied only while the view's tag still points to the same entity.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.provider;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.landarix.phomemo.R;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelIconEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrameInfo;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelLocationRatioInfo;
import com.landarix.phomemo.widget.labelcustomView.recycler.listener.LabelIconGestureListener;
import com.landarix.phomemo.widget.labelcustomView.recycler.listener.LabelSimpleIconGesture;
import com.landarix.phomemo.widget.labelcustomView.recycler.provider.fold.LabelFoldView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 在线贴纸
 */
public class LabelIconProvider extends BaseItemProvider<LabelIconEntity, BaseViewHolder> {

    /**
     * One detector and one gesture listener serve every row; addItemViewClick updates the
     * listener's view and position on each touch.
     */
    private GestureDetector mGestureDetector;
    private LabelSimpleIconGesture mLabelSimpleIconGesture;

    public LabelIconProvider(LabelIconGestureListener listener) {
        mLabelSimpleIconGesture = new LabelSimpleIconGesture(listener);
        mGestureDetector = new GestureDetector(mContext, mLabelSimpleIconGesture);
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_label_sticker;
    }

    @Override
    public void convert(BaseViewHolder helper, LabelIconEntity data, int position) {
        setIconSize(helper, data);
    }

    /**
     * Writes the tag before anything else because the Glide callback and the rotation filter
     * compare against it to detect that the row has been rebound to another entity.
     */
    private void setIconSize(BaseViewHolder helper, LabelIconEntity data) {
        // 图标View
        ImageView iconView = helper.getView(R.id.labelIconView);
        // 折叠View
        LabelFoldView labelFoldView = helper.getView(R.id.labelFoldView);
        // 记录当前绑定的Entity
        iconView.setTag(R.id.labelIconView, data);
        // Unfolded rows run in a fixed order: the frame limit, then the scale, then the image.
        // setIconScale reads the height set by the limit step and stores the width that fold mode
        // later reuses.
        if (!data.isFoldModel()) {
            // 设置显示
            labelFoldView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            // 限制距离
            limitIconViewArea(iconView, data);
            // 根据缩放调整大小
            setIconScale(iconView, data);
            // 显示图片
            setIconImage(iconView, data);
        } else {
            // 设置显示
            labelFoldView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            // 限制距离
            limitFoldViewArea(labelFoldView, data);
        }
        addItemViewClick(helper);
    }

    /**
     * 设置图标于指定范围内
     *
     * @param iconView：图标View
     */
    private void limitIconViewArea(ImageView iconView, LabelIconEntity data) {
        LabelFrameInfo labelFrameInfo = data.getLabelFrameInfo();
        // With a frame the icon is placed by the frame's ratios; without one it fills the full
        // print height.
        if (labelFrameInfo != null) {
            setTextViewWithMarginAndHeight(iconView, data, labelFrameInfo, true);
        } else {
            setTextViewWithMarginAndHeight(iconView, data, null, false);
        }
    }

    /**
     * 设置图标View的宽高及上边距
     */
    private void setTextViewWithMarginAndHeight(
            ImageView iconView,
            LabelIconEntity data,
            LabelFrameInfo labelFrameInfo,
            boolean hasLabelFrame
    ) {
        int printDotHeight = data.getPrintDotHeight();
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        if (hasLabelFrame) {
            LabelLocationRatioInfo labelLocationRatioInfo = labelFrameInfo.getLabelLocationRatioInfo();
            // Without ratio info the layout params are left untouched, so the row keeps whatever
            // size it had.
            if (labelLocationRatioInfo != null) {
                // Example: print dot height 276 with top ratio 0.1 and height ratio 0.8 gives a
                // top margin of 27 and a size of 220 after truncation; at height 70 the same top
                // ratio gives 7, minus 3, so 4.
                double topMargin = printDotHeight * labelLocationRatioInfo.getContentTopRatio();
                int width = (int) (printDotHeight * labelLocationRatioInfo.getContentHeightRatio());
                // The square size is temporary: setIconScale later replaces the width with height
                // times scale.
                layoutParams.width = layoutParams.height = width;
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        new ViewGroup.MarginLayoutParams(layoutParams);
                // 打印点高为70或49时上边距需减少3像素
                marginLayoutParams.setMargins(0,
                        (int) topMargin -
                                (printDotHeight == 70 || printDotHeight == 49 ? 3 : 0),
                        0, 0);
                iconView.setLayoutParams(new RelativeLayout.LayoutParams(marginLayoutParams));
            }
        } else {
            // Example: height 276 and scale 1.5 give width 414; the margins are reset to zero so a
            // recycled row loses any top margin from an earlier framed item.
            layoutParams.height = printDotHeight;
            layoutParams.width = (int) (layoutParams.height * data.getScale());
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.setMargins(0, 0, 0, 0);
            iconView.setLayoutParams(new RelativeLayout.LayoutParams(marginLayoutParams));
        }
    }


    /**
     * 根据比例设置宽度
     *
     * @param iconView  图片View
     * @param itemEntity 图片Entity
     */
    private void setIconScale(ImageView iconView, LabelIconEntity itemEntity) {
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // Example: height 220 and scale 0.5 give width 110, which is stored on the entity for fold
        // mode.
        layoutParams.width = (int) (layoutParams.height * itemEntity.getScale());
        itemEntity.setCurrentWidth(layoutParams.width);
        iconView.setLayoutParams(layoutParams);
    }

    /**
     * 设置图片
     *
     * @param iconView   图片View
     * @param itemEntity 图片Entity
     */
    private void setIconImage(ImageView iconView, LabelIconEntity itemEntity) {
        // Background and image are reset on every bind so a recycled row does not keep the
        // previous item's highlight or picture while the new image loads.
        if (itemEntity.isShowBorder()) {
            iconView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_highlight_pink));
        } else {
            iconView.setBackground(ContextCompat.getDrawable(mContext, R.color.transparent));
        }
        iconView.setImageDrawable(null);
        // drawable优先
        if (itemEntity.getDrawable() != null) {
            setIconDrawable(iconView, itemEntity.getDrawable(), itemEntity);
        } else if (itemEntity.getLabelStickerUrl() != null) { // 网络图标
            loadSticker(iconView, itemEntity);
        } else {
            iconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.color.transparent));
        }
    }

    private void loadSticker(ImageView iconView, LabelIconEntity data) {
        // The SimpleTarget is not bound to the view, so rebinding the row does not cancel this
        // load; the tag comparison decides whether to show the result or only cache it on the
        // entity for its next bind.
        Glide.with(mContext)
                .load(data.getLabelStickerUrl())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (iconView.getTag(R.id.labelIconView) == data) {
                            setIconDrawable(iconView, resource, data);
                        } else {
                            data.setDrawable(resource);
                        }
                    }
                });
    }

    /**
     * 设置图标
     *
     * @param iconView 图标View
     * @param drawable     基本类型Drawable
     * @param itemEntity   图标Entity
     */
    private void setIconDrawable(ImageView iconView, Drawable drawable, LabelIconEntity itemEntity) {
        // The unrotated drawable is cached, so each bind of a vertical item rotates it again.
        itemEntity.setDrawable(drawable);

        String printDirection = itemEntity.getPrintDirection();
        // Null is treated as vertical; any other unknown value sets no image and leaves the view
        // cleared by setIconImage.
        printDirection = printDirection == null ? "vertical" : printDirection;
        switch (printDirection) {
            case "horizontal":
                // 横向直接设置
                iconView.setImageDrawable(drawable);
                break;
            // Rotation runs on a new thread. The filter drops the result if the row was rebound in
            // the meantime, and errors are swallowed, which leaves the image empty.
            case "vertical":
                // 纵向设置 并进行打印旋转
                Observable.just(drawable)
                        .subscribeOn(Schedulers.newThread())
                        .map(this::rotateImageView)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(rotated -> iconView.getTag(R.id.labelIconView) == itemEntity)
                        .doOnNext(iconView::setImageDrawable)
                        .subscribe(rotated -> { }, throwable -> { });
                break;
            default:
                break;
        }
    }

    /**
     * 将图片逆时针旋转90度
     *
     * @param drawable 基本类型Drawable
     */
    private Drawable rotateImageView(Drawable drawable) {
        // getBitmap draws at the drawable's intrinsic size; a drawable that reports -1, such as a
        // ColorDrawable, makes createBitmap throw, and the swallowing error handler receives the
        // exception.
        Bitmap bitmap = getBitmap(drawable);
        Matrix matrix = new Matrix();
        //旋转角度
        matrix.setRotate(-90f);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        //释放原图
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return new BitmapDrawable(mContext.getResources(), rotatedBitmap);
    }

    // 将Drawable绘制到新建的Bitmap上
    public static Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Draws into a new ARGB_8888 bitmap and, as a side effect, sets the drawable's bounds to
        // that size.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void limitFoldViewArea(LabelFoldView foldView, LabelIconEntity data) {
        // Height is the print dot height, as in the unframed image branch; the width reuses the
        // stored currentWidth without scaling.
        int printDotHeight = data.getPrintDotHeight();
        ViewGroup.LayoutParams layoutParams = foldView.getLayoutParams();
        layoutParams.height = printDotHeight;
        layoutParams.width = data.getCurrentWidth();
        foldView.setLayoutParams(layoutParams);
    }

    private void addItemViewClick(BaseViewHolder helper) {
        final View view = helper.itemView;
        view.setOnTouchListener((v, event) -> {
            mLabelSimpleIconGesture.setView(view);
            // The position is read at touch time, so it reflects moves since the bind; it is -1
            // (RecyclerView.NO_POSITION) if the row is no longer in the adapter.
            mLabelSimpleIconGesture.setPosition(helper.getAdapterPosition());
            return mGestureDetector.onTouchEvent(event);
        });
    }

}
