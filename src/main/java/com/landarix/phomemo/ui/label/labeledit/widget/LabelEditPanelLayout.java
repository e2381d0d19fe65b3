/*
 * A RelativeLayout that builds the label editor's bottom controls: the history, print and save
 * buttons, a menu list of editing actions, and a host for action panels. Menu entries are rebuilt
 * from a bit mask, and tapping one opens a panel, adds an item, starts another screen or toggles
 * the label direction. A panel is created on first use and registered with the panel host under an
 * integer key. Opening a panel hides the control row, and closing it shows the row again. A
 * LabelCustomView must be bound before any action runs, and initControlPanel must run before
 * setLabelActionState is called again or switchMode is called, because both notify the adapter it
 * creates.
 */
package com.landarix.phomemo.ui.label.labeledit.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.BackAbleActivity;
import com.landarix.phomemo.ui.label.adapter.edit.LabelEditActionAdapter;
import com.landarix.phomemo.ui.label.labeledit.LabelCropImgActivity;
import com.landarix.phomemo.ui.label.labeledit.LabelOcrResultActivity;
import com.landarix.phomemo.ui.label.labeledit.panel.ActionPanel;
import com.landarix.phomemo.ui.label.labeledit.panel.FoldPanel;
import com.landarix.phomemo.ui.label.labeledit.panel.FrameActionPanel;
import com.landarix.phomemo.ui.label.labeledit.panel.LengthActionPanel;
import com.landarix.phomemo.ui.label.labeledit.panel.PrintActionPanel;
import com.landarix.phomemo.ui.label.labeledit.panel.StickerActionPanel;
import com.landarix.phomemo.ui.label.labeledit.panel.TextActionPanel;
import com.landarix.phomemo.ui.label.labeledit.panel.WidthActionPanel;
import com.landarix.phomemo.ui.label.labeledit.util.LabelTextUtil;
import com.landarix.phomemo.ui.label.model.edit.LabelEditActionItem;
import com.landarix.phomemo.ui.ocr.OCRCameraFragment;
import com.landarix.phomemo.ui.print.scan.ImagePickerFragment;
import com.landarix.phomemo.utils.DensityUtil;
import com.landarix.phomemo.utils.KeyBoardUtils;
import com.landarix.phomemo.utils.ProgressUtils;
import com.landarix.phomemo.utils.ToastUtil;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelImageEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelStickerEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * At most two direct children are accepted: the first is pinned to the bottom and the second is
 * placed above it and must be a ViewGroup.
 */
public class LabelEditPanelLayout extends RelativeLayout {

    /**
     * Cast to Activity when the image picker is started for a result, so this view must be created
     * with an Activity context.
     */
    private Context mContext;

    /**
     * 保存按钮
     */
    private Button mBtnSave;

    /**
     * 历史按钮
     */
    private Button mBtnHistory;

    /**
     * 打印按钮
     */
    private Button mBtnPrint;

    /**
     * 操作面板布局
     */
    public LinearLayout mLlControlPanel;

    /**
     * 主页面配置视图列表
     */
    private RecyclerView mRvAction;

    /**
     * 主菜单列表数据源
     */
    private List<LabelEditActionItem> actionItemList = new ArrayList<>();

    /**
     * 主菜单列表适配器
     */
    private LabelEditActionAdapter mActionAdapter;

    /**
     * Keys used to register and open panels in mActionPanelLayout; each key maps to one panel.
     * REQUEST_CODE_ALBUM is the request code under which the hosting Activity gets the image
     * picker result.
     */
    public static final int ACTION_PANEL_WIDTH = 1;
    public static final int ACTION_PANEL_LENGTH = 2;
    public static final int ACTION_PANEL_FRAME = 3;
    public static final int ACTION_PANEL_TEXT = 4;
    public static final int ACTION_PANEL_STICKER = 5;
    public static final int ACTION_PANEL_PRINT = 100;
    public static final int REQUEST_CODE_ALBUM = 101;

    public ActionPanelLayout mActionPanelLayout;

    protected LayoutInflater mLayoutInflater;

    /**
     * Each panel stays null until its init method first runs, and the show and dispatch methods
     * create it on demand.
     */
    private WidthActionPanel mWidthActionPanel;
    private LengthActionPanel mLengthActionPanel;
    private TextActionPanel mTextActionPanel;
    private FrameActionPanel mFrameActionPanel;
    private StickerActionPanel mStickerActionPanel;
    private PrintActionPanel mPrintActionPanel;

    private LabelCustomView mLabelCustomView;

    /**
     * Both listeners are optional; every use checks them for null, so they may be set before or
     * after initControlPanel.
     */
    private OnBtnClickListener mOnBtnClickListener;
    private OnActionPanelOpenCloseListener onActionPanelOpenCloseListener;

    /**
     * Created once, on the first switch into normal mode.
     */
    private FoldPanel mFoldPanel;
    private LinearLayout mIntervalLayout;
    private FragmentManager mFragmentManager;
    /**
     * Invisible container that is added to the second child and emptied after each
     * direction-change measurement; it stays null until that child is added.
     */
    private FrameLayout mFlCalculate;

    @SuppressWarnings("all")
    public LabelEditPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater is returned, every view field stays null and the methods that use them
        // cannot run.
        if (null != mLayoutInflater) {
            mLayoutInflater.inflate(R.layout.label_edit_widget_panel_layout, LabelEditPanelLayout.this);
            mIntervalLayout = findViewById(R.id.intervalView);
            mLlControlPanel = findViewById(R.id.ll_control_panel);
            mRvAction = findViewById(R.id.rv_action);
            mBtnHistory = findViewById(R.id.btn_history);
            mBtnPrint = findViewById(R.id.btn_print);
            mBtnSave = findViewById(R.id.btn_save);
            mActionPanelLayout = findViewById(R.id.apl);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The count is read before the child is added, so 0 means this is the first child, 1 the
        // second, and 2 or more is rejected.
        int count = getChildCount();
        if (count > 1) {
            throw new IllegalArgumentException("can host only one direct child");
        } else {
            super.addView(child, index, params);
            if (count == 0) {
                // first child is aligned to the parent bottom
                if (child.getId() < 0) {
                    // need to create an id
                    child.setId(View.generateViewId());
                }
                // The cast requires the child to carry RelativeLayout.LayoutParams.
                RelativeLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                child.setLayoutParams(lp);
            } else if (count == 1) {
                // second child is placed above the first one
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.addRule(RelativeLayout.ABOVE, getChildAt(0).getId());
                child.setLayoutParams(lp);

                // 初始化计算尺寸的layout
                mFlCalculate = new FrameLayout(getContext());
                // INVISIBLE rather than GONE keeps the container in measure and layout passes
                // while it is not drawn.
                mFlCalculate.setVisibility(INVISIBLE);
                mFlCalculate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Casting the second child to ViewGroup makes a non-container child fail here.
                ViewGroup viewGroup = (ViewGroup) child;
                viewGroup.addView(mFlCalculate);
            }
        }
    }

    /**
     * Only the fragment manager and custom view are stored. The text, frame and sticker panels
     * read mFragmentManager when they are built, so this must run before they are first opened.
     */
    public void bindRelatedView(FragmentManager fragmentManager, EditAreaScrollView editAreaScrollView, LabelCustomView labelCustomView) {
        mFragmentManager = fragmentManager;
        mLabelCustomView = labelCustomView;
    }

    /**
     * The first non-null custom view is kept. Normal mode shows the interval layout, hides the
     * action list and creates the fold panel once. The closing refresh needs the item list and
     * adapter from initControlPanel.
     */
    public void switchMode(boolean isNormalMode, LabelCustomView labelCustomView) {
        if (mLabelCustomView == null) {
            mLabelCustomView = labelCustomView;
        }
        mIntervalLayout.setVisibility(isNormalMode ? VISIBLE : GONE);
        mRvAction.setVisibility(isNormalMode ? GONE : VISIBLE);
        if (isNormalMode && mFoldPanel == null) {
            mFoldPanel = new FoldPanel(this);
            mFoldPanel.bindLabelCustomView(labelCustomView);
        }
        refreshDirectionActionItem();
    }

    public void initControlPanel(int labelType) {
        // init main panel
        mActionAdapter = new LabelEditActionAdapter(actionItemList);
        mRvAction.setAdapter(mActionAdapter);

        setLabelActionState(labelType);

        // add event listener
        initEvent();
    }

    /**
     * labelType 的每一位控制一个操作项是否可用：
     * 0x01 文字, 0x02 边框, 0x04 贴纸, 0x08 图片, 0x10 OCR, 0x20 方向
     */
    public void setLabelActionState(int labelType) {

        // Clearing lets repeated calls rebuild the six items rather than append. The direction
        // item must stay last, because refreshDirectionActionItem reads the final index.
        actionItemList.clear();

        // 文字
        actionItemList.add(new LabelEditActionItem(
                R.drawable.label_edit_icon_text, R.string.Key_Text,
                (labelType & 0x01) > 0, () -> {
            if (mTextActionPanel == null) {
                initTextActionPanel();
            }
            // Double-row labels do not get a new text item, though the panel is still created.
            if (!mLabelCustomView.isDoubleRow()) {
                mTextActionPanel.tryToAddItem(null);
            }
        }));

        // 边框
        actionItemList.add(new LabelEditActionItem(
                R.drawable.label_edit_icon_frame, R.string.Key_LabelFrame,
                (labelType & 0x02) > 0, () -> {
            if (mFrameActionPanel == null) {
                initFrameActionPanel();
            }
            // The current selection is cleared before the frame panel opens, as the width, length
            // and print panels also do.
            mLabelCustomView.getAdapterHelper().cancelSelect();
            showActionPanel(ACTION_PANEL_FRAME);
        }));

        // 贴纸
        actionItemList.add(new LabelEditActionItem(
                R.drawable.label_edit_icon_sticker, R.string.Key_LabelStickers,
                (labelType & 0x04) > 0, () -> {
            if (mStickerActionPanel == null) {
                initStickerActionPanel();
            }
            if (!mLabelCustomView.isDoubleRow()) {
                mStickerActionPanel.tryToAddItem();
            }
        }));

        // 图片
        actionItemList.add(new LabelEditActionItem(
                R.drawable.label_edit_icon_image, R.string.Key_Images,
                (labelType & 0x08) > 0, () -> {
            // The crop screen intent is handed to the picker inside its bundle. The result returns
            // to the hosting Activity under REQUEST_CODE_ALBUM, not to this view.
            Intent albumIntent = new Intent(getContext(), LabelCropImgActivity.class);
            Intent intent = BackAbleActivity.Companion.newIntent(ImagePickerFragment.class,
                    ImagePickerFragment.newBundle(true, false, false, 4, 1, null, "phomemo", albumIntent), false);
            ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_ALBUM);
        }));

        // OCR
        actionItemList.add(new LabelEditActionItem(
                R.drawable.label_edit_icon_ocr, R.string.Key_OCR,
                (labelType & 0x10) > 0, () -> {
            // OCR is refused on double-row labels with a toast.
            if (!mLabelCustomView.isDoubleRow()) {
                Intent intent = new Intent(getContext(), LabelOcrResultActivity.class);
                intent = OCRCameraFragment.Companion.getStartIntent(intent);
                mContext.startActivity(intent);
            } else {
                ToastUtil.toast(mContext.getString(R.string.Key_NotSupported));
            }
        }));

        // 方向
        actionItemList.add(new LabelEditActionItem(
                R.drawable.label_edit_icon_direction_hor, R.string.Key_LabelHorizontal,
                (labelType & 0x20) > 0, () -> {
            // The direction toggles: "horizontal" in any letter case becomes "vertical", and any
            // other value becomes "horizontal".
            if (!mLabelCustomView.isDoubleRow()) {
                String destDirection;
                if (mLabelCustomView.getDirection().equalsIgnoreCase("horizontal")) {
                    destDirection = "vertical";
                } else {
                    destDirection = "horizontal";
                }
                tryToChangeDirection(destDirection);
            } else {
                ToastUtil.toast(mContext.getString(R.string.Key_NotSupported));
            }
        }));

        // Throws if the adapter has not been created yet, which is why initControlPanel sets it
        // first.
        mActionAdapter.notifyDataSetChanged();
    }

    private void initEvent() {
        // Each click reads the listener at click time, so a listener set later still receives
        // clicks.
        mBtnHistory.setOnClickListener(view -> {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onHistoryClick();
            }
        });

        mBtnPrint.setOnClickListener(view -> {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onPrintClick();
            }
        });

        mBtnSave.setOnClickListener(view -> {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onSaveClick();
            }
        });
    }

    /**
     * These three methods share one pattern: create the panel if needed, cancel any selection,
     * then open it by key.
     */
    public void showWidthActionPanel() {
        if (mWidthActionPanel == null) {
            initWidthActionPanel();
        }
        mLabelCustomView.getAdapterHelper().cancelSelect();
        showActionPanel(ACTION_PANEL_WIDTH);
    }

    public void showLengthActionPanel() {
        if (mLengthActionPanel == null) {
            initLengthActionPanel();
        }
        mLabelCustomView.getAdapterHelper().cancelSelect();
        showActionPanel(ACTION_PANEL_LENGTH);
    }

    public void showPrintActionPanel() {
        if (mPrintActionPanel == null) {
            initPrintActionPanel();
        }
        mLabelCustomView.getAdapterHelper().cancelSelect();
        showActionPanel(ACTION_PANEL_PRINT);
    }

    private void initWidthActionPanel() {
        mWidthActionPanel = new WidthActionPanel(mContext, mActionPanelLayout);
        addActionPanel(ACTION_PANEL_WIDTH, mWidthActionPanel);
        mWidthActionPanel.bindLabelCustomView(mLabelCustomView, this);
    }

    private void initLengthActionPanel() {
        mLengthActionPanel = new LengthActionPanel(mContext, mActionPanelLayout);
        addActionPanel(ACTION_PANEL_LENGTH, mLengthActionPanel);
        mLengthActionPanel.bindLabelCustomView(mLabelCustomView, this);
    }

    /**
     * The text panel is bound before it is registered, while the other panels are registered
     * first.
     */
    private void initTextActionPanel() {
        mTextActionPanel = new TextActionPanel(mContext, mActionPanelLayout, mFragmentManager);
        mTextActionPanel.bindLabelCustomView(mLabelCustomView, this);
        addActionPanel(ACTION_PANEL_TEXT, mTextActionPanel);
    }

    private void initFrameActionPanel() {
        mFrameActionPanel = new FrameActionPanel(getContext(), mActionPanelLayout, mFragmentManager);
        addActionPanel(ACTION_PANEL_FRAME, mFrameActionPanel);
        mFrameActionPanel.bindLabelCustomView(mLabelCustomView, this);
    }

    private void initStickerActionPanel() {
        mStickerActionPanel = new StickerActionPanel(getContext(), mActionPanelLayout, mFragmentManager);
        addActionPanel(ACTION_PANEL_STICKER, mStickerActionPanel);
        mStickerActionPanel.bindLabelCustomView(mLabelCustomView, LabelEditPanelLayout.this);
    }

    private void initPrintActionPanel() {
        mPrintActionPanel = new PrintActionPanel(getContext(), mActionPanelLayout);
        addActionPanel(ACTION_PANEL_PRINT, mPrintActionPanel);
        mPrintActionPanel.bindLabelCustomView(mLabelCustomView, this);
    }

    /**
     * 选择文字entity触发事件
     */
    public void onTextEntitySelected() {
        if (mTextActionPanel == null) {
            initTextActionPanel();
        }
        showActionPanel(ACTION_PANEL_TEXT);
        // post queues the callback on the view's message queue, so it runs after this call returns
        // and the panel-open request has been handled.
        post(() -> mTextActionPanel.onEntitySelected());
    }

    /**
     * 选择贴纸entity触发事件
     */
    public void onStickerEntitySelected() {
        if (mStickerActionPanel == null) {
            initStickerActionPanel();
        }
        showActionPanel(ACTION_PANEL_STICKER);
        post(() -> mStickerActionPanel.onEntitySelected());
    }

    /**
     * 双击文字元素触发事件
     */
    public void dispatchTextElementClick() {
        if (mTextActionPanel == null) {
            initTextActionPanel();
        }
        showActionPanel(ACTION_PANEL_TEXT);
        // A double-click opens the same text panel as selection but triggers a different panel
        // callback.
        post(() -> mTextActionPanel.onDoubleElementClick());
    }

    /**
     * 双击贴纸元素触发事件
     */
    public void dispatchStickerElementClick() {
        if (mStickerActionPanel == null) {
            initStickerActionPanel();
        }
        showActionPanel(ACTION_PANEL_STICKER);
        post(() -> mStickerActionPanel.onDoubleElementClick());
    }

    /**
     * The key given here is the one later passed to showActionPanel to open this panel.
     */
    public void addActionPanel(int position, ActionPanel actionPanel) {
        mActionPanelLayout.addPanel(position, actionPanel);
    }

    /**
     * Opening does not close the soft keyboard; only closeActionPanel does that.
     */
    public void showActionPanel(int position) {
        mActionPanelLayout.openPanel(position);
        mLlControlPanel.setVisibility(GONE);
        if (onActionPanelOpenCloseListener != null) {
            onActionPanelOpenCloseListener.onOpen();
        }
    }

    /**
     * The keyboard is closed before the panels are hidden, and the control row returns in place of
     * any open panel.
     */
    public void closeActionPanel() {
        KeyBoardUtils.closeSoftKeyboard(getContext());
        mActionPanelLayout.hideAllPanel();
        mLlControlPanel.setVisibility(VISIBLE);
        if (onActionPanelOpenCloseListener != null) {
            onActionPanelOpenCloseListener.onClose();
        }
    }

    private void tryToChangeDirection(String destDirection) {
        LabelAdapterHelper helper = mLabelCustomView.getAdapterHelper();
        List<LabelEntity> data = helper.getDataList();
        // A measured check runs only for fixed-length labels with content. Auto-length labels and
        // empty labels change direction at once.
        if (!mLabelCustomView.isAutoLength() && !data.isEmpty()) {
            // 累加文字具有的区域值
            Observable<Integer> calculateWidthObservable = getGetWithObservableList(data, destDirection);
            // With no scheduler given, the chain runs synchronously on the calling thread during
            // subscribe. buffer gathers the widths into one list, and buffer also emits a shorter
            // remainder on completion. For example, widths 120, 80 and 50 sum to 250: with 300
            // usable the direction changes, and with 240 a toast is shown.
            calculateWidthObservable
                    .buffer(data.size())
                    .map(list -> {
                        int sum = 0;
                        for (Integer i : list) {
                            sum += i;
                        }
                        return sum;
                    })
                    .subscribe(sum -> {
                        if (sum <= helper.getContentUsableLength()) {
                            helper.changeLabelDirection(destDirection);
                            refreshDirectionActionItem();
                        } else {
                            ToastUtil.toast(mContext.getString(R.string.Key_TextLimit));
                        }
                        // In both branches the progress indicator is dismissed and the calculation
                        // container is emptied.
                        ProgressUtils.INSTANCE.dismiss();
                        mFlCalculate.removeAllViews();
                    });

        } else {
            helper.changeLabelDirection(destDirection);
            refreshDirectionActionItem();
        }
    }

    @SuppressWarnings("all")
    private Observable<Integer> getGetWithObservableList(List<LabelEntity> data, String destDirection) {
        List<Observable<Integer>> calculateWidthObservableList = new ArrayList<>();
        for (LabelEntity entity : data) {
            if (entity instanceof LabelTextEntity) {
                Observable<Integer> calculate = getTextWidth((LabelTextEntity) entity, destDirection);
                calculateWidthObservableList.add(calculate);
            } else if (entity instanceof LabelStickerEntity) {
                LabelStickerEntity stickerEntity =
                        (LabelStickerEntity) entity;
                Observable<Integer> calculate = getStickerWidth(stickerEntity);
                calculateWidthObservableList.add(calculate);
            } else if (entity instanceof LabelImageEntity) {
                LabelImageEntity imageEntity =
                        (LabelImageEntity) entity;
                Observable<Integer> calculate = getImageWidth(imageEntity, destDirection);
                calculateWidthObservableList.add(calculate);
            }
        }
        return Observable.concat(Observable.fromIterable(calculateWidthObservableList));
    }

    /**
     * The print direction is set to the target only while measuring, then restored, so the entity
     * is unchanged if the switch is refused. ceil rounds up, so 37.2 counts as 38.
     */
    private Observable<Integer> getTextWidth(LabelTextEntity entity, String destDirection) {
        return Observable.create(emitter -> {
            // 横竖屏切换时，需要按照切换后方向计算长度
            String olderDirection = entity.getPrintDirection();
            entity.setPrintDirection(destDirection);
            float length = LabelTextUtil.getNeedLength(mContext, entity.getTextSize(), entity);
            entity.setPrintDirection(olderDirection);
            emitter.onNext((int) Math.ceil(length));
            emitter.onComplete();
        });
    }

    /**
     * A sticker contributes its current width unchanged, whatever the target direction.
     */
    private Observable<Integer> getStickerWidth(LabelStickerEntity entity) {
        return Observable.create(emitter -> {
            emitter.onNext(entity.getCurrentWidth());
            emitter.onComplete();
        });
    }

    @SuppressWarnings("all")
    private Observable<Integer> getImageWidth(LabelImageEntity entity, String destDirection) {
        return Observable.create(emitter -> {
            LabelAdapterHelper mAdapterHelper = mLabelCustomView.getAdapterHelper();
            int editAreaHeight = mAdapterHelper.getEditHeight();
            LabelFrame currentLabelFrame = mAdapterHelper.getCurrentLabelFrame();
            if (currentLabelFrame != null && currentLabelFrame.getLabelLocationRatioInfo() != null) {
                editAreaHeight = (int) Math.ceil(editAreaHeight * currentLabelFrame.getLabelLocationRatioInfo().getContentHeightRatio());
            }
            editAreaHeight -= DensityUtil.dp2px(1.0F);
            String path = entity.getImagePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int w;
            if (destDirection.equals("horizontal")) {
                w = (int) Math.ceil(1.0f * options.outWidth * editAreaHeight / options.outHeight);
            } else {
                w = (int) Math.ceil(1.0f * options.outHeight * editAreaHeight / options.outWidth);
            }
            emitter.onNext(w);
            emitter.onComplete();
        });
    }

    /**
     * Only the last item's icon and label are updated, then only that position is refreshed. This
     * relies on the direction item being last and on the adapter already existing.
     */
    private void refreshDirectionActionItem() {
        int index = actionItemList.size() - 1;
        LabelEditActionItem actionIcon = actionItemList.get(index);
        if (mLabelCustomView.getDirection().equalsIgnoreCase("horizontal")) {
            actionIcon.setIconResId(R.drawable.label_edit_icon_direction_hor);
            actionIcon.setNameResId(R.string.Key_LabelHorizontal);
        } else {
            actionIcon.setIconResId(R.drawable.label_edit_icon_direction_ver);
            actionIcon.setNameResId(R.string.Key_LabelVertical);
        }
        mActionAdapter.notifyActionItemChanged(index);
    }

    /**
     * The text panel is created on demand, so this method never returns null.
     */
    public TextActionPanel getTextActionPanel() {
        if (mTextActionPanel == null) {
            initTextActionPanel();
        }
        return mTextActionPanel;
    }

    /**
     * Returns null until a second child has been added.
     */
    public FrameLayout getCalculateLayout() {
        return mFlCalculate;
    }

    public void setOnActionPanelOpenCloseListener(OnActionPanelOpenCloseListener listener) {
        this.onActionPanelOpenCloseListener = listener;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mOnBtnClickListener = listener;
    }

    /**
     * Each callback is invoked by the matching button once initEvent has run.
     */
    public interface OnBtnClickListener {
        void onHistoryClick();
        void onPrintClick();
        void onSaveClick();
    }

    /**
     * onOpen fires on each showActionPanel call and onClose on each closeActionPanel call, even
     * when a panel is already open or already hidden.
     */
    public interface OnActionPanelOpenCloseListener {
        void onOpen();
        void onClose();
    }
}
