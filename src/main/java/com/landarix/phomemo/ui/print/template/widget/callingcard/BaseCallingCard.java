/*
 * Hosts an editable business-card layout that keeps a fixed reference size and rescales itself to
 * whatever width it is measured at. Every constructor runs init, which adds a full-size background
 * image and then lets the subclass place its image holders and text fields in setViewLayout. On
 * each measure pass the scale is recomputed from the measured width, and every child with a
 * LocationLayoutParam is resized from its stored design values. The card's height is then forced
 * to the design height times that scale. setData and getData copy values between a CallingCardData
 * and the fields, and beforeSnapshot/afterSnapshot hide and restore empty fields around a capture.
 */
package com.landarix.phomemo.ui.print.template.widget.callingcard;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landarix.phomemo.App;
import com.landarix.compat.model.entity.CallingCardData;
import com.landarix.phomemo.ui.print.template.widget.callingcard.sub.CallingCardEditView;
import com.landarix.phomemo.ui.print.template.widget.callingcard.sub.CallingCardHolderView;
import com.landarix.phomemo.widget.indicator.builder.UIUtil;

public abstract class BaseCallingCard extends FrameLayout {

    /**
     * Read at click time, so it may be set or replaced after the views are added; taps are ignored
     * while it is null.
     */
    protected OperatorListener mOperatorListener;

    /**
     * Reference size that child layout values and the card's aspect ratio are based on; onMeasure
     * divides the measured width by mDesignWidth to get mScale.
     */
    protected int mDesignWidth = UIUtil.dip2px(App.instance, 360);//设计图的宽度
    protected int mDesignHeight = UIUtil.dip2px(App.instance, 200);//设计图的高度

    protected int mRealWidth;//测量后  实际 的view的处理的宽度
    protected int mRealHeight;//测量后  实际 的view的处理的高度

    protected float mScale = 1; //	mRealWidth / mDesignWidth
    /**
     * The base never assigns this, so it stays 0 until a subclass constructor sets it after super
     * returns.
     */
    protected int mType;


    /**
     * First child, filling the card; it uses plain FrameLayout params, so onMeasure never rescales
     * it.
     */
    protected AppCompatImageView mIvBackground;

    /**
     * These holders and the edit fields below stay null unless the subclass layout calls the
     * matching add method; every reader checks for null.
     */
    protected CallingCardHolderView mIvLogo;
    protected CallingCardHolderView mIvBarcode;

    protected CallingCardEditView mEtName;
    protected CallingCardEditView mEtPost;
    protected CallingCardEditView mEtCompany;
    protected CallingCardEditView mEtAddress;
    protected CallingCardEditView mEtUrl;
    protected CallingCardEditView mEtEmail;
    protected CallingCardEditView mEtPhoneNumber;

    /**
     * The same object handed to setData; getData writes field text back into it, so the caller's
     * instance is updated in place.
     */
    protected CallingCardData data;


    public BaseCallingCard(Context context) {
        this(context, null);
    }

    public BaseCallingCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, and the four-argument one calls init
     * itself, so init runs once whichever constructor is used.
     */
    public BaseCallingCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public BaseCallingCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Runs inside a subclass's super call, so setViewLayout executes before the subclass
     * constructor body and before its fields or mType are set.
     */
    protected void init(Context context, @Nullable AttributeSet attrs) {
        //为了让edit 不抢夺焦点

        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);//先于子View获取焦点
        // Adding the background first puts it beneath every other child, since FrameLayout draws
        // later children on top.
        addBackGroundImageView();
        setViewLayout();
    }


    private void addBackGroundImageView() {
        mIvBackground = new AppCompatImageView(getContext());
        mIvBackground.setAdjustViewBounds(true);
        mIvBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mIvBackground, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the width is taken from the parent; the height size is discarded and replaced with
        // the scaled design height, keeping the parent's mode.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        mRealWidth = widthSize;
        // Example: with mDesignWidth 1080 and mDesignHeight 600, a measured width of 540 gives
        // mScale 0.5 and mRealHeight 300; a width size of 0 gives a scale of 0 and collapses the
        // height and every located child.
        mScale = (float) mRealWidth / mDesignWidth;
        mRealHeight = (int) (mDesignHeight * mScale);

        // Must come before super.onMeasure so the children are measured with this pass's rescaled
        // sizes and margins.
        updateAllChildLayoutParam(mScale);

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mRealHeight, heightMode));

    }

    private void updateAllChildLayoutParam(float scale) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View childAt = getChildAt(i);

            if (childAt.getLayoutParams() instanceof LocationLayoutParam) {
                ((LocationLayoutParam) childAt.getLayoutParams()).updateWidthScale(scale);

            }
        }

    }

    /**
     * Called once from init; implementations add children through the add methods below so data
     * copying and snapshot handling can find them.
     */
    protected abstract void setViewLayout();

    protected void setBackgroundRes(int resId) {
        mIvBackground.setImageDrawable(getResources().getDrawable(resId));
    }

    /**
     * Wraps design-space size and offsets in a LocationLayoutParam so the child is rescaled on
     * every measure.
     */
    protected void addView(View child, int width, int height, int marginLeft, int marginTop) {
        LocationLayoutParam layoutParams = new LocationLayoutParam(width, height, marginLeft, marginTop);
        addView(child, layoutParams);
    }


    /**
     * The view is added with its own layout params if it already has any, otherwise with
     * FrameLayout defaults.
     */
    protected void addLogoView(CallingCardHolderView view) {
        mIvLogo = view;
        mIvLogo.setOnClickListener(v -> {

            if (mOperatorListener != null) mOperatorListener.clickLogo(mIvLogo);
        });
        addView(mIvLogo);
    }

    protected void addBarcodeView(CallingCardHolderView view) {
        mIvBarcode = view;
        mIvBarcode.setOnClickListener(v -> {
            if (mOperatorListener != null) mOperatorListener.clickBarcode(mIvBarcode);
        });
        addView(mIvBarcode);

    }

    /**
     * Each add method records the field and then attaches it; calling one twice leaves the earlier
     * view attached but no longer tracked.
     */
    protected void addNameView(CallingCardEditView view) {
        mEtName = view;
        addView(mEtName);
    }

    protected void addPostView(CallingCardEditView view) {
        mEtPost = view;
        addView(mEtPost);
    }

    protected void addCompanyView(CallingCardEditView view) {
        mEtCompany = view;
        addView(mEtCompany);
    }

    protected void addUrlView(CallingCardEditView view) {
        mEtUrl = view;
        addView(mEtUrl);
    }

    protected void addPhoneNumberView(CallingCardEditView view) {
        mEtPhoneNumber = view;
        addView(mEtPhoneNumber);
    }

    protected void addEmailView(CallingCardEditView view) {
        mEtEmail = view;
        addView(mEtEmail);
    }

    protected void addAddressView(CallingCardEditView view) {
        mEtAddress = view;
        addView(mEtAddress);
    }

    public void setLogo(String logoFilePath) {
        if (mIvLogo != null) {
            mIvLogo.setSelectedPath(logoFilePath);
        }
    }

    public void setBarcode(String logoFilePath) {
        if (mIvBarcode != null) {
            mIvBarcode.setSelectedPath(logoFilePath);
        }
    }

    public int getType() {
        return mType;
    }

    /**
     * For example, type 2 gives "CallingCard2".
     */
    public String getTypeName() {
        return "CallingCard" + getType();
    }

    public float getScale() {
        return mScale;
    }

    /**
     * Passing null keeps the fields' current text, because FillingData returns early.
     */
    public void setData(CallingCardData data) {
        this.data = data;
        FillingData();
    }

    /**
     * Reads the current field text first, so the result reflects edits made since setData.
     */
    public CallingCardData getData() {
        updateData();
        return data;
    }


    /**
     * Creates a blank CallingCardData when none was set; values for fields absent from this layout
     * are left as they were.
     */
    private void updateData() {
        if (data == null)
            data = new CallingCardData();

        if (mEtName != null)
            data.name = mEtName.getText().toString();
        if (mEtPost != null)
            data.post = mEtPost.getText().toString();
        if (mEtCompany != null)
            data.company = mEtCompany.getText().toString();
        if (mEtPhoneNumber != null)
            data.phoneNumber = mEtPhoneNumber.getText().toString();
        if (mEtEmail != null)
            data.email = mEtEmail.getText().toString();
        if (mEtUrl != null)
            data.url = mEtUrl.getText().toString();
        if (mEtAddress != null)
            data.address = mEtAddress.getText().toString();

    }

    private void FillingData() {
        if (data == null)
            return;
        if (mEtName != null)
            mEtName.setText(data.name);
        if (mEtPost != null)
            mEtPost.setText(data.post);
        if (mEtCompany != null)
            mEtCompany.setText(data.company);
        if (mEtPhoneNumber != null)
            mEtPhoneNumber.setText(data.phoneNumber);
        if (mEtEmail != null)
            mEtEmail.setText(data.email);
        if (mEtUrl != null)
            mEtUrl.setText(data.url);
        if (mEtAddress != null)
            mEtAddress.setText(data.address);
    }

    //将为空的子控件隐藏掉
    public void beforeSnapshot() {
        // Holders without a selected image and fields with empty text are set to GONE, which
        // removes them from layout as well as drawing; pair each call with afterSnapshot.
        if (mIvLogo != null && !mIvLogo.hasSelectedImage()) {
            mIvLogo.setVisibility(GONE);
        }
        if (mIvBarcode != null && !mIvBarcode.hasSelectedImage()) {
            mIvBarcode.setVisibility(GONE);
        }
        if (mEtName != null && TextUtils.isEmpty(mEtName.getText().toString())) {
            mEtName.setVisibility(GONE);
        }
        if (mEtPost != null && TextUtils.isEmpty(mEtPost.getText().toString())) {
            mEtPost.setVisibility(GONE);
        }
        if (mEtCompany != null && TextUtils.isEmpty(mEtCompany.getText().toString())) {
            mEtCompany.setVisibility(GONE);
        }
        if (mEtUrl != null && TextUtils.isEmpty(mEtUrl.getText().toString())) {
            mEtUrl.setVisibility(GONE);
        }
        if (mEtPhoneNumber != null && TextUtils.isEmpty(mEtPhoneNumber.getText().toString())) {
            mEtPhoneNumber.setVisibility(GONE);
        }
        if (mEtEmail != null && TextUtils.isEmpty(mEtEmail.getText().toString())) {
            mEtEmail.setVisibility(GONE);
        }
        if (mEtAddress != null && TextUtils.isEmpty(mEtAddress.getText().toString())) {
            mEtAddress.setVisibility(GONE);
        }

    }

    //将隐藏的子控件显示
    public void afterSnapshot() {
        // Makes every present holder and field visible, not only those beforeSnapshot hid.
        if (mIvLogo != null) {
            mIvLogo.setVisibility(View.VISIBLE);
        }
        if (mIvBarcode != null) {
            mIvBarcode.setVisibility(View.VISIBLE);
        }
        if (mEtName != null) {
            mEtName.setVisibility(View.VISIBLE);
        }
        if (mEtPost != null) {
            mEtPost.setVisibility(View.VISIBLE);
        }
        if (mEtCompany != null) {
            mEtCompany.setVisibility(View.VISIBLE);
        }
        if (mEtUrl != null) {
            mEtUrl.setVisibility(View.VISIBLE);
        }
        if (mEtPhoneNumber != null) {
            mEtPhoneNumber.setVisibility(View.VISIBLE);
        }
        if (mEtEmail != null) {
            mEtEmail.setVisibility(View.VISIBLE);
        }
        if (mEtAddress != null) {
            mEtAddress.setVisibility(View.VISIBLE);
        }

    }

    //clear所有控件的焦点
    public void clearAllChildFocus() {
        // Covers every direct child, including the background image, but not the card itself.
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            getChildAt(i).clearFocus();
        }

    }

    public void setOperatorListener(OperatorListener listener) {
        mOperatorListener = listener;
    }


    /**
     * 有位置设计的LayoutParams
     */
    public static class LocationLayoutParam extends LayoutParams {

        /**
         * Design-space values from the constructor; updateWidthScale always recomputes from these,
         * so repeated measure passes don't compound the scaling.
         */
        public int mDefaultWidth;
        public int mDefaultHeight;
        public int mDefaultMarginLeft;
        public int mDefaultMarginTop;

        public float mScale;


        public LocationLayoutParam(int width, int height, int marginLeft, int marginTop) {
            super(width, height);
            leftMargin = marginLeft;
            topMargin = marginTop;

            mDefaultWidth = width;
            mDefaultHeight = height;
            mDefaultMarginLeft = marginLeft;
            mDefaultMarginTop = marginTop;


        }

        public void updateWidthScale(float scale) {
            mScale = scale;

            // Example: a default of 100 scaled by 0.5 and then by 0.75 gives 50 and then 75, not
            // 37; casts truncate, so 55 at 0.5 gives 27.
            width = (int) (mDefaultWidth * mScale);
            height = (int) (mDefaultHeight * mScale);
            leftMargin = (int) (mDefaultMarginLeft * mScale);
            topMargin = (int) (mDefaultMarginTop * mScale);

        }

    }

}
