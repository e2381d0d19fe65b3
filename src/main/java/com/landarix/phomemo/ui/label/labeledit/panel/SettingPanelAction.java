/*
 * Builds the label layout settings panel from three pages: length, width, and alignment with
 * direction. Each page is paged through the function pager. Callbacks from those pages go to
 * private methods that push changes into the bound LabelCustomView. Width changes also recompute
 * the gesture zoom limits from the label's dot count. initPanelState switches between new-label
 * mode, where only the width page is usable, and edit mode; the confirm tick leaves new-label
 * mode. setAdapter has to run before bindLabelCustomView, because binding hands the view to
 * fragments already in the list and reads the list's size.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.responder.ChannelBean;
import com.landarix.phomemo.ui.label.labeledit.LabelInputKeyBoard;
import com.landarix.phomemo.ui.label.labeledit.fragment.settingfunc.LabelAlignPanelFragment;
import com.landarix.phomemo.ui.label.labeledit.fragment.settingfunc.LabelLenghtPanelFragment;
import com.landarix.phomemo.ui.label.labeledit.fragment.settingfunc.LabelWidthPanelFragment;
import com.landarix.phomemo.widget.indicator.MagicIndicator;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.landarix.phomemo.widget.labelcustomView.viewpager.LabelViewPager;

public class SettingPanelAction extends BasePanelAction {

    /**
     * Passed to mBoard.toggleFuncView to open or close this panel.
     */
    private static final int FUNC_TYPE_SETTING = 4;//排版

    /**
     * Codes written under the LABEL_SETTING_FUNC_CODE key while the fragments are built.
     */
    private static final String TYPE_LABEL_LONG = "TYPE_LABEL_LONG";
    private static final String TYPE_LABEL_WIDTH = "TYPE_LABEL_WIDTH";
    private static final String TYPE_LABEL_ALIGN = "TYPE_LABEL_ALIGN";

    private LabelCustomView mLabelCustomView;
    private LabelInputKeyBoard mBoard;

    private TextView mSelectWidthView;
    private View mContentView;
    /**
     * Whole screen pixels in one millimetre divided by the label's dot count, recomputed by
     * setScale. It stays 1.0 until the first width change.
     */
    private Float scale = 1.0f;//字宽1mm时列数  打印头打印时,点之间的间隔
    /**
     * True while new-label mode, entered by initPanelState(-1), is active. The tick handler clears
     * it.
     */
    private boolean isNew = false;
    private GestureFrameLayout mGestureFrameLayout;

    public SettingPanelAction(Context context, View contentView, MagicIndicator magicIndicator, ViewPager funcPager, ImageView funcRightTickImg) {
        super(context, magicIndicator, funcPager, funcRightTickImg);
        mContentView = contentView;
        mSelectWidthView = (TextView) contentView.findViewById(R.id.selectWidthView);
    }

    @Override
    public void setAdapter(FragmentManager fm) {
        // The fragment list is filled, and its listeners attached, before initIndicator runs.
        initSettingFuncFragmentList();
        initIndicator(fm);
    }

    @Override
    public void initPanelState(int labelHeight) {
        //如果是-1 则为新建标签
        if (labelHeight == -1) {
            // A height of -1 marks a new label. The indicator is hidden, the width prompt is
            // shown, swiping is turned off and the pager is held on page 1, the width page.
            isNew = true;
            mMagicIndicator.setVisibility(View.INVISIBLE);
            mSelectWidthView.setVisibility(View.VISIBLE);
            ((LabelViewPager) mFuncPager).setCanScroll(false);
            mFuncPager.setCurrentItem(1);

        } else {
            // Any other height shows the indicator and opens page 0, the length page.
            isNew = false;
            mMagicIndicator.setVisibility(View.VISIBLE);
            mSelectWidthView.setVisibility(View.INVISIBLE);
            mFuncPager.setCurrentItem(0);
        }
    }

    /**
     * 加载排版样式的Fragment 然后初始化各个Fragment的监听
     */
    private void initSettingFuncFragmentList() {
        //下面是要加载的Fragment数据
        mFuncTypeList.add(new ChannelBean("1", mContentView.getContext().getString(R.string.Key_Length), "1"));
        mFuncTypeList.add(new ChannelBean("2", mContentView.getContext().getString(R.string.Key_Width), "1"));
        mFuncTypeList.add(new ChannelBean("3", mContentView.getContext().getString(R.string.Key_Align), "1"));

        // Group ids "1", "2" and "3" map to indexes 0, 1 and 2, giving length, width and align
        // fragments, so fragment order follows bean order. Null beans, null ids and unknown ids,
        // whose index stays -1, add nothing.
        for (ChannelBean characterChannel : mFuncTypeList) {
            if (characterChannel == null) continue;
            String materialGroupId = characterChannel.getMaterialGroupId();
            //加载对应的Fragment
            if (materialGroupId == null) continue;
            int funcIndex = -1;
            switch (materialGroupId) {
                case "1":
                    funcIndex = 0;
                    break;
                case "2":
                    funcIndex = 1;
                    break;
                case "3":
                    funcIndex = 2;
                    break;
            }
            Fragment fragment;
            switch (funcIndex) {
                case 0://长度
                    fragment = new LabelLenghtPanelFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("LABEL_SETTING_FUNC_CODE", TYPE_LABEL_LONG);
                    mFuncFragmentList.add(fragment);
                    break;
                case 1://宽度
                    fragment = new LabelWidthPanelFragment();
                    Bundle sizebundle = new Bundle();
                    sizebundle.putString("LABEL_SETTING_FUNC_CODE", TYPE_LABEL_WIDTH);
                    mFuncFragmentList.add(fragment);
                    break;
                case 2://对齐
                    fragment = new LabelAlignPanelFragment();
                    Bundle label_shape_bundle = new Bundle();
                    label_shape_bundle.putString("LABEL_SETTING_FUNC_CODE", TYPE_LABEL_ALIGN);
                    mFuncFragmentList.add(fragment);
                    break;
            }
        }
        // Listeners are attached only after every fragment is in the list.
        initListener();
    }

    //初始化监听 方向 宽度和 长度
    private void initListener() {
        // Each fragment is matched by type, so its position in the list does not matter. The align
        // fragment gets two listeners, one for alignment and one for direction.
        for (int i = 0; i < mFuncFragmentList.size(); i++) {
            Fragment fragment = mFuncFragmentList.get(i);
            if (fragment instanceof LabelLenghtPanelFragment) {
                ((LabelLenghtPanelFragment) fragment).setOnLabelLengthChangeListener(length -> {
                    changeLabelLength(length);
                });
            }
            if (fragment instanceof LabelWidthPanelFragment) {
                ((LabelWidthPanelFragment) fragment).setOnLabelHeightListener(error_code -> {
                    switchLabelHeight(error_code);
                });
            }
            if (fragment instanceof LabelAlignPanelFragment) {
                ((LabelAlignPanelFragment) fragment).setAlignStyleSelectedListener(align -> {
                    changeLabelAlign(align);
                });
                ((LabelAlignPanelFragment) fragment).setOnLabelDirectionListener(value -> {
                    changeLabelDirection(value);
                });

            }
        }

    }

    //更改标签宽度
    private void switchLabelHeight(int value) {
        // Nothing happens until a view is bound. A double-row label only shows the not-supported
        // toast.
        if (mLabelCustomView != null) {
            if (!mLabelCustomView.isDoubleRow()) {
                //更改标签的宽度
                mLabelCustomView.setLabelSpec(false, value);
                if (mBoard != null) {
                    // Widths up to 6 put the keyboard in state 14 and larger ones in state 15; for
                    // example, 6 gives 14 and 7 gives 15.
                    int labelFuncState = value <= 6 ? 14 : 15;
                    mBoard.setLabelFuncState(labelFuncState);
                }
                //设置图片集合的放大倍数
                setZoomScale();
            } else {
                ToastUtils.showShort(mContext.getString(R.string.Key_NotSupported));
            }
        }
    }

    private void setZoomScale() {
        // setScale refreshes scale before the limits are derived from it. The limits are read
        // through mGestureFrameLayout, which bindLabelCustomView sets.
        setScale();
        Settings settings = mGestureFrameLayout.getController().getSettings();
        if (settings != null) {
            float max = scale;
            float min = scale * 2;
            int deviceType = mLabelCustomView.getDeviceType();
            // The switch overwrites both starting values in every branch. With scale 1.5, types 2
            // and 3 give max 1.5 and min 1, type 4 gives max 3 and min 1.5, and other types lock
            // zoom at 1.
            switch (deviceType) {
                case 2:
                case 3:
                    max = scale;
                    min = 1;
                    break;
                case 4:
                    max = scale * 2;
                    min = scale;
                    break;
                default:
                    max = 1;
                    min = 1;
                    break;
            }
            // A non-positive scale swaps the two limits before they are applied.
            if (scale > 0) {
                settings.setMaxZoom(max);
                settings.setMinZoom(min);
            } else {
                settings.setMaxZoom(min);
                settings.setMinZoom(max);
            }
        }
    }

    /**
     * 每毫米的字宽
     */
    private void setScale() {
        if (mLabelCustomView != null) {
            int dotSpec = mLabelCustomView.getDotNum();
            // applyDimension turns 1 mm into pixels from the display metrics, and floor keeps
            // whole pixels. For example, xdpi 320 gives about 12.6, so 12, and with 8 dots scale
            // becomes 1.5.
            float mm = (float) Math.floor(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, mContext.getResources().getDisplayMetrics()));
            // Without a bound view, scale keeps its previous value.
            scale = (mm / dotSpec);
        }
    }

    //更改标签长度
    private void changeLabelLength(int length) {
        // Ignored until a view is bound; otherwise the length goes straight to the view.
        if (mLabelCustomView != null) {
            mLabelCustomView.setFixLabelLength(length);
        }
    }

    //更改标签排版
    private void changeLabelAlign(String status) {
        if (mLabelCustomView != null) {
            // The status string from the align fragment is forwarded unchanged.
            mLabelCustomView.setAlign(status);
        }
    }

    //更改标签方向
    private void changeLabelDirection(int selected) {
        if (mLabelCustomView != null) {
            // Direction can only change on single-row labels.
            if (!mLabelCustomView.isDoubleRow()) {//如果是双排不能更改方向
                LabelAdapterHelper labelAdapterHelper = mLabelCustomView.getAdapterHelper();
                if (labelAdapterHelper != null) {
                    // The minimum-width flag is cleared before any direction check, even when the
                    // direction ends up unchanged.
                    mLabelCustomView.setLabelMinmunWidth(false);
                    switch (selected) {
                        case 0://横向
                            // The adapter is asked to switch only when the current direction
                            // differs, compared ignoring case. Selections other than 0 or 1 change
                            // nothing further.
                            if (!mLabelCustomView.getDirection().equalsIgnoreCase("horizontal"))
                                labelAdapterHelper.changeLabelDirection("horizontal");
                            break;
                        case 1://纵向
                            if (!mLabelCustomView.getDirection().equalsIgnoreCase("vertical")) {
                                labelAdapterHelper.changeLabelDirection("vertical");
                            }
                            break;
                    }
                }

            } else {
                ToastUtils.showShort(mContext.getString(R.string.Key_NotSupported));
            }
        }
    }

    /**
     * 绑定自定义的字动view 就是选择标签长宽高等
     *
     * @param labelCustomView
     * @param board
     */
    public void bindLabelCustomView(GestureFrameLayout gestureFrameLayout, LabelCustomView labelCustomView, final LabelInputKeyBoard board) {
        // These three references drive every callback, the tick handler and the zoom code.
        this.mLabelCustomView = labelCustomView;
        this.mBoard = board;
        this.mGestureFrameLayout = gestureFrameLayout;

        // Double-row labels turn swiping off. When at least three fragments exist, they also jump
        // to page 2, the align page.
        if (mFuncPager instanceof LabelViewPager) {
            boolean doubleRow = mLabelCustomView.isDoubleRow();
            //如果是双排不能滚动也不能横向
            ((LabelViewPager) mFuncPager).setCanScroll(!doubleRow);
            if (doubleRow && mFuncFragmentList.size() > 2) {
                mFuncPager.setCurrentItem(2);
            }
        }

        funcOpenAndCloseListener();
    }

    /**
     * 功能的打开和关闭事件
     */
    private void funcOpenAndCloseListener() {

        // Posting defers finding the tick view until the content view's queue runs.
        mContentView.post(() -> {
            //标签长宽的确定事件
            mContentView.findViewById(R.id.settingTickView).setOnClickListener(view -> {

                // Swiping is re-enabled for single-row labels when the user confirms.
                boolean doubleRow = mLabelCustomView.isDoubleRow();
                ((LabelViewPager) mFuncPager).setCanScroll(!doubleRow);

                // New-label mode is left only once: the pager returns to the length page and the
                // 30-width minimum is turned off.
                if (isNew) {
                    mFuncPager.setCurrentItem(0);
                    isNew = !isNew;
                    mLabelCustomView.setMin30Width(false);
                }

                mMagicIndicator.setVisibility(View.VISIBLE);
                mSelectWidthView.setVisibility(View.INVISIBLE);
                // The label panel is shown again and the keyboard is reset after confirming.
                mBoard.mLabelPanelView.setVisibility(View.VISIBLE);
                mBoard.reset();
            });
        });

        if (mBoard != null) {
            // The keyboard's setting-open event toggles this panel.
            mBoard.addOnSettingFuncOpenListener(() -> {
                funcBoardClickOperating();
            });
        }

        // Every fragment built by setAdapter receives the bound view; an empty list is skipped.
        if (mFuncFragmentList != null && mFuncFragmentList.size() > 0) {
            for (Fragment fragment : mFuncFragmentList) {
                if (fragment instanceof LabelLenghtPanelFragment) {
                    ((LabelLenghtPanelFragment) fragment).setLabelCustomView(mLabelCustomView);
                } else if (fragment instanceof LabelWidthPanelFragment) {
                    ((LabelWidthPanelFragment) fragment).setLabelCustomView(mLabelCustomView);
                } else if (fragment instanceof LabelAlignPanelFragment) {
                    ((LabelAlignPanelFragment) fragment).setLabelCustomView(mLabelCustomView);
                }
            }
        }

    }

    /**
     * 标签排版的打开关闭监听
     */
    public void funcBoardClickOperating() {
        // Opens or closes the layout panel through the keyboard using the settings code.
        mBoard.toggleFuncView(FUNC_TYPE_SETTING);
    }

}
