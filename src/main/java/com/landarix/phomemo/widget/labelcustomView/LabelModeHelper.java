/*
 * Builds the frame of a double-row label inside a given root view: a header image, a footer image,
 * a tiled fill between them, and the LabelModelView that holds the content. The constructor
 * inflates those views. setLabelModel must then be called to store the model, take dots per mm
 * from the LabelCustomView and place the content view. After that, a posted runnable sizes the
 * header and footer from the edit height and loads the fill. Images come through Glide and are
 * scaled to the edit height when ready. headerFooterLength is set only by that runnable and is
 * read by changeLabelWidth and getActualContentWidth, so both see 0 until it has run.
 */
package com.landarix.phomemo.widget.labelcustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.label.history.model.LabelModel;
import com.landarix.phomemo.ui.label.labeledit.widget.LabelEditPanelLayout;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelLocationRatioInfo;

/**
 * 双联标签模板对象
 * 功能点：
 * 1.加载frame头部、尾部及中间填充背景；
 * 2.根据标签规格dot值调整标签长度；
 */
public class LabelModeHelper {
    private Context context;
    private View viewRoot;
    private ImageView mHeaderView, mFooterView;
    private FrameLayout mContentFillView;
    private LabelModelView mLabelModelView;
    /**
     * Handed to LabelModelView in setLabelModelViewParams.
     */
    private LabelEditPanelLayout board;
    /**
     * Null until setLabelModel runs; setContentBackground skips the fill while it is null, and
     * changeLabelWidth reads the padding from it.
     */
    private LabelCustomView labelCustomView;
    private LabelModel labelModel;
    /**
     * 每mm点数
     */
    private int dotNum = 12;

    /**
     * 双联标签头部和尾部总宽度
     */
    private int headerFooterLength = 0;

    LabelModeHelper(Context context, View viewRoot) {
        this.context = context;
        this.viewRoot = viewRoot;
        // Inflating here means the frame views exist as soon as the helper does, before any model
        // is set.
        addFrameBackgroundToView();
    }

    /**
     * 装载数据
     */
    void setLabelModel(LabelModel labelModel, LabelEditPanelLayout board, LabelCustomView labelView) {
        // Without this call labelModel stays null, and both the content placement and the frame
        // runnable do nothing.
        this.labelModel = labelModel;
        this.board = board;
        this.labelCustomView = labelView;
        // Read before any sizing, so every mm-to-dot conversion below uses the device's value.
        dotNum = labelView.getDotNum();

        // Content placement runs at once, while the frame sizing in initFrame is posted.
        setLabelModelViewParams();
        initFrame();
    }

    /**
     * 添加背景
     */
    private void addFrameBackgroundToView() {
        // Attaches the inflated layout to viewRoot, so viewRoot must be a ViewGroup; the lookups
        // below search the whole root.
        LayoutInflater.from(context).inflate(R.layout.container_label_model, (ViewGroup) viewRoot);
        mHeaderView = viewRoot.findViewById(R.id.modelHeaderFrameView);
        mFooterView = viewRoot.findViewById(R.id.modelFooterFrameView);
        mContentFillView = viewRoot.findViewById(R.id.contentFillView);
        mLabelModelView = viewRoot.findViewById(R.id.labelModelView);
    }

    private void initFrame() {
        // Posted so the sizing runs after the current layout pass; labelModel is read when the
        // runnable runs, not when it is posted.
        viewRoot.post(() -> {
            if (labelModel != null) {
                LabelFrame labelFrame = labelModel.getLabelFrame();
                if (labelFrame == null) {
                    return;
                }
                LabelLocationRatioInfo locationRatioInfo = labelFrame.getLabelLocationRatioInfo();
                float editHeight = getEditHeight(labelModel);

                //加载左边边框
                ViewGroup.LayoutParams headerParams = mHeaderView.getLayoutParams();
                // Edit height in dots, e.g. a 15 mm label width at 12 dots per mm gives 13*12 =
                // 156. The header width scales it by the frame's ratio, e.g. 156*0.5 = 78.
                int height = (int) editHeight;
                int width = (int) (editHeight * locationRatioInfo.getHeaderWidthRatio());
                headerParams.height = height;
                headerParams.width = width;
                // These sizes are provisional: loadImage resets the width from the bitmap's own
                // aspect once the image arrives.
                loadFrameImage(labelFrame, mHeaderView, "header");
                //加载右边边框
                ViewGroup.LayoutParams footerParams = mFooterView.getLayoutParams();
                footerParams.height = height;
                footerParams.width = (int) (editHeight * locationRatioInfo.getFooterWidthRatio());
                loadFrameImage(labelFrame, mFooterView, "footer");
                //加载中间可编辑内容区域
                //加2是为了防止圆圈像素点刚好卡断接缝
                headerFooterLength = headerParams.width + footerParams.width + 2;
                // The fill gets whatever length the header, the footer and the seam allowance
                // leave over.
                setContentBackground(labelFrame, headerFooterLength, height);
            }
        });
    }

    /**
     * 加载中间可编辑内容区域背景
     */
    private void setContentBackground(LabelFrame labelFrame, int headerFooterWidth, int editHeight) {
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (labelCustomView != null) {
            if (!labelCustomView.isAutoLength()) {
                // In fixed mode, the label length less 2 mm, in dots, minus header and footer: (50
                // - 2)*12 = 576, less 160, leaves 416. Auto mode keeps WRAP_CONTENT.
                width = Math.round(((labelModel.getLabelHeight() - 2) * dotNum)) - headerFooterWidth;
            }
            loadBitmap(width, editHeight, labelFrame.getFillImgUrl());
        }
    }

    private void setLabelModelViewParams() {
        if (labelModel != null && mLabelModelView != null) {
            // The panel is set even when the model has no frame, because this comes before the
            // early return below.
            mLabelModelView.setFuncBoard(board);
            LabelFrame labelFrame = labelModel.getLabelFrame();
            if (labelFrame == null) {
                return;
            }
            float editHeight = getEditHeight(labelModel);
            LabelLocationRatioInfo locationRatioInfo = labelFrame.getLabelLocationRatioInfo();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLabelModelView.getLayoutParams();
            // Alignment values other than the three listed leave the gravity as it was.
            switch (labelModel.getAlignment()) {
                case "left":
                    params.gravity = Gravity.LEFT;
                    break;
                case "right":
                    params.gravity = Gravity.RIGHT;
                    break;
                case "center":
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    break;
                default:
                    break;
            }
            // The content is pushed down by the frame's top ratio of the edit height, e.g. 0.1 of
            // 156 gives 15 px; the bottom margin is cleared.
            params.setMargins(params.leftMargin, (int) (locationRatioInfo.getContentTopRatio() * editHeight), params.rightMargin, 0);
            mLabelModelView.setLayoutParams(params);
        }
    }

    public void setLabelModelViewGravity(String align) {
        if (mLabelModelView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLabelModelView.getLayoutParams();
            // Uses the same mapping as on load; align must not be null, since a switch on a null
            // String throws.
            switch (align) {
                case "left":
                    params.gravity = Gravity.LEFT;
                    break;
                case "right":
                    params.gravity = Gravity.RIGHT;
                    break;
                case "center":
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    break;
                default:
                    break;
            }
            mLabelModelView.setLayoutParams(params);
        }
    }


    public void changeLabelWidth(float fixedLengthMM) {
        // -1 means no fixed length, and it restores wrap content on the fill.
        if (fixedLengthMM != -1) {
            float fixedLabelLength = fixedLengthMM * dotNum;
            // Subtracts header, footer and both paddings from the full length: 50 mm*12 = 600,
            // less 160 and 2*14, gives 412. A result that is not positive leaves the width
            // unchanged.
            float actualWidth = fixedLabelLength - headerFooterLength - (labelCustomView.getPadding() * 2);
            if (actualWidth > 0) {
                ViewGroup.LayoutParams params = mContentFillView.getLayoutParams();
                params.width = (int) actualWidth;
                mContentFillView.setLayoutParams(params);
            }
        } else {
            ViewGroup.LayoutParams params = mContentFillView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mContentFillView.setLayoutParams(params);
        }
    }

    /**
     * 加载边框
     */
    private void loadFrameImage(LabelFrame labelFrame, ImageView imageView, String position) {
        // Position strings other than the three listed load nothing.
        switch (position) {
            case "header":
                loadImage(labelFrame.getHeaderImgUrl(), imageView);
                break;
            case "footer":
                loadImage(labelFrame.getFooterImgUrl(), imageView);
                break;
            case "content":
                loadImage(labelFrame.getFillImgUrl(), imageView);
                break;
        }
    }

    private void loadImage(String url, ImageView view) {
        // SIZE_ORIGINAL makes Glide deliver the full-size bitmap, so the scaling is done in the
        // callback instead.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_default)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        Glide.with(context).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                float editHeight = getEditHeight(labelModel);
                // The width keeps the image's aspect at the edit height, e.g. a 100×200 image at
                // 156 gets 78.
                double width = (double) editHeight * (resource.getWidth() * 1F / (resource.getHeight() * 1F));
                ViewGroup.LayoutParams params = view.getLayoutParams();
                int height = (int) editHeight;
                params.height = height;
                params.width = (int) width;
                view.setLayoutParams(params);

                Bitmap bitmap = zoomBitmap(resource, height);
                view.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * 加载背景
     */
    private void loadBitmap(int width, int editHeight, String url) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_default)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        Glide.with(context).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ViewGroup.LayoutParams params = mContentFillView.getLayoutParams();
                // The fill view takes the width computed in setContentBackground, which may be
                // WRAP_CONTENT.
                params.height = editHeight;
                params.width = width;
                mContentFillView.setLayoutParams(params);

                Bitmap bitmap = zoomBitmap(resource, editHeight);
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                // Tiles only along X, so the pattern repeats along the label length.
                drawable.setTileModeX(Shader.TileMode.REPEAT);
                mContentFillView.setBackground(drawable);
            }
        });
    }

    private Bitmap zoomBitmap(Bitmap bitmap, int height) {

        Matrix matrix = new Matrix();
        // Keeps the aspect ratio while aiming 4 px below the given height: a 40×80 bitmap at
        // height 156 becomes 76×152, with both scales 1.9.
        float ratio = bitmap.getWidth() * 1f / bitmap.getHeight() * 1f;
        float heightRatio = height - 4f;
        float widthRatio = ratio * heightRatio;

        float scaleWidth = widthRatio / (bitmap.getWidth() * 1F);
        float scaleHeight = heightRatio / (bitmap.getHeight() * 1F);
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private Bitmap createRepeatBitmap(int containerWidth, Bitmap src) {
        int wScale = (containerWidth + src.getWidth() - 1) / src.getWidth();
        Bitmap temp = Bitmap.createBitmap(src.getWidth() * wScale, src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);
        for (int i = 0; i < wScale; i++) {
            canvas.drawBitmap(src, i * src.getWidth(), 0, null);
        }
        return temp;
    }

    /**
     * 获取标签当前规格高度(dot值)
     */
    private float getEditHeight(LabelModel model) {
        // The edit height comes from the model's label width, while lengths in this class come
        // from getLabelHeight; 2 mm is taken off before converting to dots.
        return (model.getLabelWidth() - 2) * dotNum;
    }

    /**
     * 获取模板View，主要方便外界拿取
     */
    LabelModelView getLabelModelView() {
        return mLabelModelView;
    }

    /**
     * 获取双联标签模板实际宽度(mm)
     */
    public int getActualContentWidth() {
        //加2是防止刚好卡断像素点接缝，影响打印
        return Math.round((headerFooterLength + mLabelModelView.getWidth()) / (float) dotNum) + 2;
    }
}
