/*
 * Drives the label editor's sticker panel: a two-page ViewPager with a sticker picker and a scale
 * page, kept in sync with a RadioGroup tab bar, plus an add button that inserts a sticker entity.
 * Choices from either page go to one of two targets. On double-row labels they update the
 * LabelModelView's selected element; otherwise they update the selected LabelStickerEntity in the
 * adapter helper and notify it. When label length is not automatic, both inserting and enlarging
 * are limited by the adapter helper's remaining usable length. That length is compared with the
 * edit height times the frame's content-height ratio. bindLabelCustomView must run before any
 * other call, because it creates the fragments and attaches every listener.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.label.labeledit.fragment.sticker.StickerPanelGroupFragment;
import com.landarix.phomemo.ui.label.labeledit.fragment.sticker.StickerPanelStyleFragment;
import com.landarix.phomemo.ui.label.labeledit.widget.LabelEditPanelLayout;
import com.landarix.phomemo.utils.ToastUtil;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.LabelModelView;
import com.landarix.phomemo.widget.labelcustomView.element.StickerElement;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelStickerEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelLocationRatioInfo;

import java.util.List;

// 标签编辑区域控制面板-贴纸
public class StickerActionPanel extends ActionPanel {

    private ImageView mIvClose;
    private ImageView mIvAdd;
    private RadioGroup mRgTab;
    private ViewPager mVpContent;

    /**
     * Searched for sticker fragments it already holds, so existing instances are reused rather
     * than duplicated.
     */
    private FragmentManager mFragmentManager;
    private StickerPanelGroupFragment mGroupFragment;
    private StickerPanelStyleFragment mStyleFragment;

    public StickerActionPanel(Context context, ViewGroup parent, FragmentManager fragmentManager) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        mContentView = LayoutInflater.from(context).inflate(R.layout.label_edit_panel_sticker, parent, false);
        mRgTab = mContentView.findViewById(R.id.rg_tab);
        mIvAdd = mContentView.findViewById(R.id.iv_add);
        mIvClose = mContentView.findViewById(R.id.iv_close);
        mVpContent = mContentView.findViewById(R.id.vp_content);
    }

    @Override
    public void bindLabelCustomView(LabelCustomView labelCustomView, LabelEditPanelLayout panelLayout) {
        super.bindLabelCustomView(labelCustomView, panelLayout);
        // The add button is hidden only for a label that is both folded and double-row. The click
        // handler separately ignores all double-row labels.
        boolean hideAddObject = mLabelCustomView.isFoldLabel() && mLabelCustomView.isDoubleRow();
        if (hideAddObject) {
            mIvAdd.setVisibility(View.GONE);
        }
        initViewPager();
        initEvent();
    }

    /**
     * Reuses sticker fragments already registered in the fragment manager and creates only the
     * missing ones. Page 0 is the picker and page 1 the scale page; the count is fixed at 2.
     */
    private void initViewPager() {
        List<Fragment> fragments = mFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof StickerPanelGroupFragment) {
                mGroupFragment = (StickerPanelGroupFragment) fragment;

            } else if (fragment instanceof StickerPanelStyleFragment) {
                mStyleFragment = (StickerPanelStyleFragment) fragment;
            }
        }
        if (mGroupFragment == null) {
            mGroupFragment = new StickerPanelGroupFragment();
        }
        if (mStyleFragment == null) {
            mStyleFragment = new StickerPanelStyleFragment();
        }
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? mGroupFragment : mStyleFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        mVpContent.setAdapter(pagerAdapter);
    }

    private void initEvent() {
        // 单选框切换
        mRgTab.setOnCheckedChangeListener((group, checkedId) -> {
            // Tab index equals page index, so the i-th radio child opens page i. Every child must
            // be a RadioButton in page order, or the cast fails.
            for (int i = 0, n = group.getChildCount(); i < n; i++) {
                RadioButton rb = (RadioButton) group.getChildAt(i);
                if (rb.getId() == checkedId && rb.isChecked()) {
                    mVpContent.setCurrentItem(i);
                    return;
                }
            }
        });
        mIvAdd.setOnClickListener(v -> {
            if (!mLabelCustomView.isDoubleRow()) {
                tryToAddItem();
            }
        });
        mIvClose.setOnClickListener(v -> {
            mLabelCustomView.getAdapterHelper().cancelSelect();
        });
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // A swipe checks the matching tab. That fires the RadioGroup listener, which sets the
            // page already shown, so tabs and pages stay in step both ways.
            @Override
            public void onPageSelected(int position) {
                if (mLabelCustomView == null) {
                    return;
                }
                if (position == 0) {
                    mRgTab.check(R.id.rb_group);
                } else {
                    mRgTab.check(R.id.rb_style);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // On double-row labels the icon goes to the model view's element, if a model view exists.
        // Otherwise it applies only when the selected entity is a sticker: it takes the new URL
        // and the label's current print direction, then is redrawn through
        // notifySelectedItemChanged.
        mGroupFragment.setOnSelectedListener(stickerInfo -> {
            if (mLabelCustomView.isDoubleRow()) {
                LabelModelView labelModelView = mLabelCustomView.getLabelModelView();
                if (labelModelView != null) {
                    labelModelView.updateStickerElementIcon(stickerInfo);
                }

            } else {
                LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                LabelEntity selectedEntity = adapterHelper.getSelectedEntity();
                if (selectedEntity instanceof LabelStickerEntity) {
                    ((LabelStickerEntity) selectedEntity).setLabelStickerUrl(stickerInfo.getStickerUrl());
                    ((LabelStickerEntity) selectedEntity).setPrintDirection(mLabelCustomView.getDirection());
                    adapterHelper.notifySelectedItemChanged();
                }
            }
        });
        // Same split as the picker. On single-row labels the change goes through
        // updateStickerEntityScale, which may refuse an enlargement.
        mStyleFragment.setOnScaleChangeListener(scale -> {
            if (mLabelCustomView.isDoubleRow()) {
                LabelModelView labelModelView = mLabelCustomView.getLabelModelView();
                if (labelModelView != null) {
                    labelModelView.updateStickerElementScale(scale);
                }

            } else {
                LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                LabelEntity selectedEntity = adapterHelper.getSelectedEntity();
                if (selectedEntity instanceof LabelStickerEntity) {
                    updateStickerEntityScale((LabelStickerEntity) selectedEntity, scale);
                }
            }
        });
    }

    /**
     * Both hooks do nothing, so the current page and fragment contents carry over between
     * openings.
     */
    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }

    /**
     * Loads the newly selected sticker into both fragments and brings the picker page forward;
     * selecting a non-sticker entity leaves the panel unchanged.
     */
    public void onEntitySelected() {
        LabelAdapterHelper mAdapterHelper = mLabelCustomView.getAdapterHelper();
        LabelEntity selectedEntity = mAdapterHelper.getSelectedEntity();
        if (selectedEntity instanceof LabelStickerEntity) {
            LabelStickerEntity stickerEntity = (LabelStickerEntity) selectedEntity;
            mGroupFragment.setCurrentSticker(stickerEntity);
            mStyleFragment.setScale(stickerEntity.getScale());
            if (mVpContent.getCurrentItem() != 0) {
                mVpContent.setCurrentItem(0);
            }
        }
    }

    /**
     * Opens panel 5 first, then posts the sync so it runs after that opening is processed. The
     * cast requires the model view's selected element to be a StickerElement.
     */
    public void onDoubleElementClick() {
        mPanelLayout.showActionPanel(5);
        mContentView.post(() -> {
            LabelModelView labelModelView = mLabelCustomView.getLabelModelView();
            StickerElement element = (StickerElement) labelModelView.getSelectedElement();
            LabelStickerEntity stickerEntity = element.getElementInfo().getStickerEntity();
            if (stickerEntity != null) {
                mGroupFragment.setCurrentSticker(stickerEntity);
                mStyleFragment.setScale(stickerEntity.getScale());
                if (mVpContent.getCurrentItem() != 0) {
                    mVpContent.setCurrentItem(0);
                }
            }
        });
    }

    /**
     * Worked example: edit height 200 and ratio 0.8 give 160, so the minimum width is ceil(80) =
     * 80. A residue of 50 shows a toast and inserts nothing, 120 inserts at half scale, and 160 or
     * more inserts at full scale. Automatic-length labels skip the check and insert at full scale.
     */
    public void tryToAddItem() {
        LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
        boolean insertFullHeight = true;
        if (!mLabelCustomView.isAutoLength()) {
            // 根据剩余的可用长度判断是否能够插入标准大小的贴纸
            int editHeight = adapterHelper.getEditHeight();
            LabelFrame currentFrame = adapterHelper.getCurrentLabelFrame();
            if (currentFrame != null) {
                LabelLocationRatioInfo ratioInfo = currentFrame.getLabelLocationRatioInfo();
                if (ratioInfo != null) {
                    // The compound assignment narrows the product back to an int, dropping any
                    // fraction.
                    editHeight *= ratioInfo.getContentHeightRatio();
                }
            }
            int minWidth = (int) Math.ceil(editHeight * 0.5);
            int residueUsableLength = adapterHelper.getResidueUsableLength();
            if (residueUsableLength < minWidth) {
                ToastUtil.toast(mContext.getString(R.string.Key_TextLimit));
                return;

            } else if (residueUsableLength < editHeight) {
                insertFullHeight = false;
            }
        }
        insertToLabel(insertFullHeight);
    }

    /**
     * The new sticker takes the edit height as its print dot height and the current frame, at
     * scale 1 or 0.5.
     */
    private void insertToLabel(boolean fullHeight) {
        LabelAdapterHelper mAdapterHelper = mLabelCustomView.getAdapterHelper();
        mAdapterHelper.setNeedSaved(true);
        int printDotHeight = mAdapterHelper.getEditHeight();
        LabelStickerEntity stickerEntity = new LabelStickerEntity();
        stickerEntity.setPrintDotHeight(printDotHeight);
        stickerEntity.setLabelFrame(mAdapterHelper.getCurrentLabelFrame());
        stickerEntity.setScale(fullHeight ? 1f : 0.5f);
        mAdapterHelper.addData(stickerEntity);
        // The new item is the last in the data list. Selecting it is posted so it happens after
        // the adapter has taken the addition.
        mLabelCustomView.post(() -> mAdapterHelper.select(mAdapterHelper.getDataList().size() - 1));
        mLabelCustomView.setIsMin30mm(false);
        mAdapterHelper.setNeedSaved(true);
    }

    /**
     * Shrinking is always applied. For example, with a width of 160 at scale 1, going from 0.5 to
     * 1 needs 160 - 80 = 80 more; a residue of 60 silently keeps the old scale.
     */
    private void updateStickerEntityScale(LabelStickerEntity entity, float newScale) {
        LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
        if (!mLabelCustomView.isAutoLength()) {
            // 放大-判断剩余的可用空间是否够扩大
            if (entity.getScale() < newScale) {
                int residueWidth = calculateWidth(newScale) - calculateWidth(entity.getScale());
                int residueUsableLength = adapterHelper.getResidueUsableLength();
                if (residueUsableLength < residueWidth) {
                    return;
                }
            }
        }
        entity.setScale(newScale);
        adapterHelper.notifySelectedItemChanged();
    }

    /**
     * Width is the ratio-adjusted edit height times scale, truncated to an int, or 0 without an
     * adapter helper. For example, 160 at scale 0.5 gives 80.
     */
    private int calculateWidth(float scale) {
        int result = 0;
        LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
        if (adapterHelper != null) {
            int editHeight = adapterHelper.getEditHeight();
            LabelFrame currentFrame = adapterHelper.getCurrentLabelFrame();
            if (currentFrame != null && currentFrame.getLabelLocationRatioInfo() != null) {
                editHeight *= currentFrame.getLabelLocationRatioInfo().getContentHeightRatio();
            }
            result = (int) (editHeight * scale);
        }
        return result;
    }

}
