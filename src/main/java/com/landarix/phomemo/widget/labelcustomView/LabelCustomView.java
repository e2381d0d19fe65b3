/*
 * Hosts the label editing surface. It is a FrameLayout whose first child is the content that
 * LabelAdapterHelper manages, and for double-row labels it also holds the frame views that
 * LabelModeHelper inflates into it. Settings such as auto or fixed length, alignment, spec and
 * device type are stored here. Each setter forwards them to the adapter helper for single-row
 * labels or to the mode helper for double-row ones, chosen by isDoubleRow at the moment of the
 * call, so setDoubleRow must come before those setters. The device type fixes the dots per mm and
 * padding that every mm-to-pixel conversion uses, in sizing, length reporting and minimum width.
 */
package com.landarix.phomemo.widget.labelcustomView;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.label.history.model.LabelModel;
import com.landarix.phomemo.ui.label.labeledit.widget.LabelEditPanelLayout;
import com.landarix.phomemo.utils.ToastUtil;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelImageEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelLocationRatioInfo;

/**
 * Description:标签编辑View
 */
public class LabelCustomView extends FrameLayout {

    /**
     * 标签最小可编辑宽度mm
     */
    private static final int DEFAULT_MIN_WIDTH = 6;
    /**
     * 用于新增标签时宽度设置
     */
    private static final int DEFAULT_MIN_WIDTH_NEW = 30;

    /**
     * 左右padding
     */
    private static final int DEFAULT_PADDING_M02S = 14;
    /**
     * Padding used for device type 4; types 2 and 3 use DEFAULT_PADDING_M02S, as chosen in
     * setDeviceType.
     */
    private static final int DEFAULT_PADDING_P3100 = 10;

    /**
     * 设备类型，默认M02S
     */
    private int deviceType = 2;
    /**
     * 左右padding
     */
    private int padding = DEFAULT_PADDING_M02S;
    /**
     * 每mm包含点数，M02为12点，P3100是7点
     */
    private int dotNum = 12;
    /**
     * 文本最小字体
     * 1.M02为20；
     * 2.P3100为15；
     */
    private int minTextSize = 20;
    /**
     * 文本最大字体
     * 1.M02为100；
     * 2.P3100为50；
     */
    private int maxTextSize = 100;

    /**
     * 标签规格
     */
    private int mLabelSpec = 0;

    /**
     * 是否自动长度
     */
    private boolean isAutoLength = true;

    /**
     * 固定长度mm
     */
    private int fixedLengthMM = -1;

    /**
     * 水平对齐方式
     */
    private String align = "left";

    /**
     * 打印方向
     * 1.水平打印= horizontal；
     * 2.纵向打印= vertical；
     * 默认横向
     */
    private String direction = "horizontal";

    /**
     * 是否是双联标签
     */
    private boolean isDoubleRow = false;

    /**
     * 是否是折叠标签
     */
    private boolean isFoldLabel = false;

    /**
     * 折叠标签默认间隙距离
     */
    private int foldIntervalLength = 10;

    /**
     * Called from onSizeChanged with the new pixel size; only one listener is kept, and setting
     * another replaces it.
     */
    private OnSizeChangeListener onSizeChangeListener;
    private Context context;
    /**
     * Starts false, so a first setIsMin30mm(false) returns early and leaves the child's minimum
     * width as it was.
     */
    private boolean isMin30mm;
    /**
     * Created in the constructor, so it is present before any setter runs; every single-row path
     * goes through it.
     */
    private LabelAdapterHelper mAdapterHelper;
    /**
     * Null until setLabelModeHelper or getLabelModelView creates it; the double-row branches skip
     * their work while it is null.
     */
    private LabelModeHelper mLabelModeHelper;

    /**
     * 标签View的大小发生变化时得到回调
     */
    public interface OnSizeChangeListener {
        void onSizeChange(int w, int h);
    }

    public LabelCustomView(Context context) {
        this(context, null);
    }

    public LabelCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mAdapterHelper = new LabelAdapterHelper(this, context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change is forwarded, including the one from the first layout.
        if (onSizeChangeListener != null) {
            onSizeChangeListener.onSizeChange(w, h);
        }
    }

    public void showDashLine() {
        mAdapterHelper.showDashLine();
    }

    public void hideDashLine() {
        mAdapterHelper.hideDashLine();
    }

    /**
     * 判断当前标签是否还有剩余可编辑长度
     */
    public void tryToAddImageEntity(String imgUrl) {
        // Auto length mode does no space check, so the image is added at once.
        if (isAutoLength) {
            addImageEntity(imgUrl);
            return;
        }
        //可使用长度
        int residueLength = 0;
        // Starts as the full edit height in dots. It is cut to the frame's content share when the
        // current frame has ratio info, e.g. 144 with a ratio of 0.75 gives 108.
        int editHeight = mAdapterHelper.getEditHeight();

        LabelFrame mCurrentLabelFrame = mAdapterHelper.getCurrentLabelFrame();
        if (mCurrentLabelFrame != null) {
            LabelLocationRatioInfo labelRatioInfo = mCurrentLabelFrame.getLabelLocationRatioInfo();
            if (labelRatioInfo != null) {
                //可编辑高度
                editHeight = (int) (editHeight * labelRatioInfo.getContentHeightRatio());
            }
        }


        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image bounds are read into outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgUrl, options);
        //需要使用长度
        int needLength = (int) (getDirection().equalsIgnoreCase("horizontal") ? Math.ceil((float) options.outWidth * editHeight / options.outHeight) : Math.ceil((float) options.outHeight * editHeight / options.outWidth));
        residueLength = mAdapterHelper.getResidueUsableLength();
        // The image is added only when the remaining usable length from the adapter helper covers
        // it; otherwise a toast is shown and nothing changes.
        if (residueLength >= needLength) {
            addImageEntity(imgUrl);
        } else {
            ToastUtil.toast(getContext().getString(R.string.Key_TextLimit));
        }
    }

    private void addImageEntity(String imgUrl) {
        // Marks the label as changed; setViewParams reads this flag.
        mAdapterHelper.setNeedSaved(true);
        int editHeight = mAdapterHelper.getEditHeight();
        LabelImageEntity imageEntity = new LabelImageEntity();
        // Print height, frame and direction are copied from the current state at the time of
        // adding.
        imageEntity.setPrintDotHeight(editHeight);
        imageEntity.setLabelFrame(mAdapterHelper.getCurrentLabelFrame());
        imageEntity.setImagePath(imgUrl);
        imageEntity.setPrintDirection(direction);
        mAdapterHelper.addData(imageEntity);

        // Once content exists, the minimum width drops from the 30 mm floor to the 6 mm floor.
        setIsMin30mm(false);

        // Posted so the selection runs on a later main-thread pass after addData; the index points
        // at the entity just appended at the end.
        post(() -> mAdapterHelper.select(mAdapterHelper.getDataList().size() - 1));
    }

    /**
     * 设置实际标签模式与自定义标签进行匹配，包含frame背景，标签规格，标签长度
     */
    public void setLabelModeHelper(LabelModel model, LabelEditPanelLayout mBottomEditBoard) {
        // Does nothing once a helper exists, including a helper created earlier by
        // getLabelModelView.
        if (mLabelModeHelper == null) {
            // Length mode, alignment and fixed length are copied from the model before the helper
            // is built, because setLabelModel reads isAutoLength back through this view.
            initDoubleLabelModeToLabelCustomView(model);
            mLabelModeHelper = new LabelModeHelper(context, this);
            mLabelModeHelper.setLabelModel(model, mBottomEditBoard, this);
        }
    }

    public void initDoubleLabelModeToLabelCustomView(LabelModel labelModel) {
        if (labelModel != null) {
            isAutoLength = labelModel.isAutoLength();
            align = labelModel.getAlignment();
            if (!isAutoLength) {
                // The fixed length in whole mm comes from the model's label height, truncated; in
                // auto mode fixedLengthMM keeps its previous value.
                fixedLengthMM = (int) labelModel.getLabelHeight();
            }
        }
    }

    public LabelModeHelper getLabelModeHelper() {
        return mLabelModeHelper;
    }

    public LabelModelView getLabelModelView() {
        if (mLabelModeHelper == null) {
            // Builds a helper with no model; it still inflates the frame layout into this view.
            mLabelModeHelper = new LabelModeHelper(context, this);
        }
        return mLabelModeHelper.getLabelModelView();
    }

    public LabelAdapterHelper getAdapterHelper() {
        return mAdapterHelper;
    }

    public boolean isDoubleRow() {
        return isDoubleRow;
    }

    public void setDoubleRow(boolean doubleRow) {
        isDoubleRow = doubleRow;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    public boolean isAutoLength() {
        return isAutoLength;
    }

    public void setAutoLength(boolean autoLength) {
        isAutoLength = autoLength;
        if (isAutoLength) {
            // Needs existing layout params, so the view must already sit in a parent.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
        // One of these branches runs on every call, whichever mode is chosen. The double-row
        // branch passes fixedLengthMM, where -1 resets the fill width to wrap content; the
        // single-row branch passes whether fixed mode is on.
        if (isDoubleRow) {
            //双联标签校准真实物理长度
            if (mLabelModeHelper != null) {
                mLabelModeHelper.changeLabelWidth(fixedLengthMM);
            }
        } else {
            if (mAdapterHelper != null) {
                //单联标签校准框架与内容物理长度
                mAdapterHelper.setFixedLabelLength(!isAutoLength, fixedLengthMM);
            }
        }
    }

    /**
     * Auto length on or off with the fixed length (mm, -1 for none) that fixed mode takes.
     */
    public void setAutoLength(boolean autoLength, int fixedLengthMM) {
        // Stored first because setAutoLength forwards this length to the helpers.
        this.fixedLengthMM = fixedLengthMM;
        setAutoLength(autoLength);
    }

    public void setAlign(String align) {
        this.align = align;
        // The value is stored in both cases for getAlign; only the helper that matches isDoubleRow
        // at call time is updated.
        if (isDoubleRow) {
            //双联标签设置对齐方式
            if (mLabelModeHelper != null) {
                mLabelModeHelper.setLabelModelViewGravity(align);
            }
        } else {
            //单联标签设置对齐方式
            if (mAdapterHelper != null) {
                mAdapterHelper.changeLabelAlign(align);
            }
        }
    }

    public String getAlign() {
        return align;
    }

    public void setFixedLengthMM(int fixedLengthMM) {
        this.fixedLengthMM = fixedLengthMM;
        // In auto mode the value is only stored; it takes effect on a later setAutoLength(false).
        if (!isAutoLength) {
            if (isDoubleRow) {
                //双联标签校准真实物理长度
                if (mLabelModeHelper != null) {
                    mLabelModeHelper.changeLabelWidth(fixedLengthMM);
                }
            } else {
                //单联标签校准框架与内容物理长度
                if (mAdapterHelper != null) {
                    // Converts mm to dots, e.g. 40 mm at 12 dots per mm gives 480.
                    mAdapterHelper.updateContentFrameWidth(fixedLengthMM * dotNum);
                    setIsMin30mm(false);
                }
            }
        }
    }

    public float getLabelSpec() {
        return mLabelSpec;
    }

    /**
     * @param mustSet 是否是必须设置
     *                1.true = 必须设置，则无论单联还是双联，均记录指定规格；
     *                2.false = 不予强制，若为单联，设为指定标签规格并更新View；若为双联，则不设置
     * @param spec    标签规格
     */
    public void setLabelSpec(boolean mustSet, int spec) {
        if (mustSet) {
            mLabelSpec = spec;
        } else if (!isDoubleRow) {
            mLabelSpec = spec;

            setViewParams();
        }
    }

    private void setViewParams() {
        if (!isDoubleRow) {
            //实体单联标签设置标签规格
            int height = mLabelSpec * dotNum;
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = height;

            if (!mAdapterHelper.isNeedSaved()) {
                setIsMin30mm(isMin30mm);
            }

            setLayoutParams(params);
            mAdapterHelper.setLabelSpec(mLabelSpec);

            // Specs up to 6 take the changeFrameImageInfo(null, true) path, and larger specs
            // rebuild the frame with initFrame(true).
            if (mLabelSpec <= 6) {
                mAdapterHelper.changeFrameImageInfo(null, true);
            } else {
                mAdapterHelper.initFrame(true);
            }
        }
    }

    public boolean isMin30mm() {
        return isMin30mm;
    }

    /**
     * 设置标签最小长度
     *
     * @param isMin30mm true 则最小长度为30mm，否则为6mm
     */
    public void setIsMin30mm(boolean isMin30mm) {
        // A repeated value is skipped, so the minimum width is reset only on a real change.
        if (this.isMin30mm == isMin30mm) {
            return;
        }
        this.isMin30mm = isMin30mm;
        if (isMin30mm) {
            View child = getChildAt(0);
            // The minimum child width is the label minimum less both paddings: 12*30 - 2*14 = 332
            // px at the defaults. With the padding added back, getLength reports 360, i.e. 30 mm.
            child.setMinimumWidth(dotNum * DEFAULT_MIN_WIDTH_NEW - 2 * padding);

        } else {
            View child = getChildAt(0);
            // The 6 mm floor is 12*6 - 28 = 44 px at the defaults. Both branches need a first
            // child to be present.
            child.setMinimumWidth(dotNum * DEFAULT_MIN_WIDTH - 2 * padding);
        }
    }

    public void setTextAntiAlias(boolean antiAlias) {
        // Walks only one level into each RecyclerView row, so TextViews nested deeper keep their
        // paint setting; invalidate then redraws.
        for (int i = 0; i < mAdapterHelper.getRecyclerView().getChildCount(); i++) {
            View view = mAdapterHelper.getRecyclerView().getChildAt(i);
            if (view instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                    View child = ((ViewGroup) view).getChildAt(j);
                    if (child instanceof TextView) {
                        ((TextView) child).getPaint().setAntiAlias(antiAlias);
                    }
                }
            }
        }
        invalidate();
    }

    public int getFixedLengthMM() {
        return fixedLengthMM;
    }

    public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener) {
        this.onSizeChangeListener = onSizeChangeListener;
    }

    /**
     * 获取像素长度
     */
    public int getLength() {
        // The child's width plus the padding on both sides, in pixels.
        return getChildAt(0).getWidth() + padding * 2;
    }

    /**
     * 获取向上取整mm长度
     *
     * @return 返回正整数
     */
    public int getLengthMM() {
        // Rounded up so a part of a mm counts as a whole one: 365 px / 12 = 30.4 gives 31.
        return (int) Math.ceil((float) getLength() / dotNum);
    }

    /**
     * The label's width as the length panel shows it: whole mm, rounded up.
     */
    public int getLabelWidth() {
        return getLengthMM();
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        // Types 2 and 3 share one set of values; any other type keeps the previous values but
        // still reapplies the padding.
        if (deviceType == 2 || deviceType == 3) {
            this.padding = DEFAULT_PADDING_M02S;
            this.dotNum = 12;
            this.minTextSize = 20;
            this.maxTextSize = 100;
        } else if (deviceType == 4) {
            this.padding = DEFAULT_PADDING_P3100;
            this.dotNum = 7;
            this.minTextSize = 15;
            this.maxTextSize = 50;
        }
        // The same padding goes on all four sides, which is why getLength adds it twice.
        setPadding(padding, padding, padding, padding);
    }

    public int getPadding() {
        return padding;
    }

    public int getDotNum() {
        return dotNum;
    }

    public int getMaxTextSize() {
        return maxTextSize;
    }

    public int getMinTextSize() {
        return minTextSize;
    }

    public boolean isFoldLabel() {
        return isFoldLabel;
    }

    public void setFoldLabel(boolean foldLabel) {
        isFoldLabel = foldLabel;
    }

    public int getFoldIntervalLength() {
        return foldIntervalLength;
    }

    public void setFoldIntervalLength(int foldIntervalLength) {
        this.foldIntervalLength = foldIntervalLength;
    }
}
