/*
 * Hosts the label editor's bottom keyboard: a single row of four function cells (frame, text,
 * sticker, setting), a row of history, print and save buttons, and a FuncLayout that shows panels
 * in the soft keyboard's place. Each panel's view and action object is built lazily, on the first
 * click of its cell or the first call of one of its dispatch methods, and is then registered in
 * the FuncLayout under its FUNC_TYPE key. An enabled cell click first reports its key to the key
 * listener. After that, a first click builds and opens the panel, while later clicks only notify
 * that panel's open listeners.
 */
package com.landarix.phomemo.ui.label.labeledit;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.label.adapter.edit.LabelSettingAdapter;
import com.landarix.phomemo.ui.label.labeledit.panel.FoldPanelAction;
import com.landarix.phomemo.ui.label.labeledit.panel.FramePanelAction;
import com.landarix.phomemo.ui.label.labeledit.panel.SettingPanelAction;
import com.landarix.phomemo.ui.label.labeledit.panel.StickerPanelAction;
import com.landarix.phomemo.ui.label.labeledit.panel.TextPanelAction;
import com.landarix.phomemo.ui.label.model.edit.LabelSettingItem;
import com.landarix.phomemo.widget.keyboard.AutoHeightLayout;
import com.landarix.phomemo.widget.keyboard.FuncLayout;
import com.landarix.phomemo.utils.KeyBoardUtils;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.LabelModelView;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.landarix.phomemo.widget.labelcustomView.sticker.DrawableSticker;
import com.landarix.phomemo.widget.labelcustomView.sticker.TextSticker;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 自定义键盘
 */
public class LabelInputKeyBoard extends AutoHeightLayout implements FuncLayout.OnFuncChangeListener {

    /**
     * Keys sent to OnFuncKeyClickListener.onFuncKey. Keys 1 to 4 also identify the panels added to
     * mFuncLayout, while 5 to 7 come only from the bottom row of buttons.
     */
    public static final int FUNC_TYPE_FRAME = 1;
    public static final int FUNC_TYPE_TEXT = 2;
    public static final int FUNC_TYPE_STICKER = 3;
    public static final int FUNC_TYPE_SETTING = 4;
    public static final int FUNC_TYPE_HISTORY = 5;
    public static final int FUNC_TYPE_PRINT = 6;
    public static final int FUNC_TYPE_SAVE = 7;

    protected LayoutInflater mLayoutInflater;
    private Context mContext;
    public FuncLayout mFuncLayout;
    private OnFuncKeyClickListener mOnFuncKeyClickListener;
    private TextPanelAction mTextPanelAction;
    private StickerPanelAction mStickerPanelAction;
    private FramePanelAction mFramePanelAction;
    private SettingPanelAction mSettingPanelAction;
    private FoldPanelAction mFoldPanelAction;
    /**
     * Created in initLabelRecyclerView. Until then, setLabelFuncState only builds the item list
     * without pushing it to the strip.
     */
    private LabelSettingAdapter mLabelSettingAdapter = null;

    private EditText mInputEditView;
    /**
     * All text open listeners are kept in a list and every one is called. The sticker, frame and
     * setting listeners below hold one listener each, and a new add replaces the old one.
     */
    private List<OnTextFuncOpenListener> onTextFuncOpenListeners = new ArrayList<>();
    private OnStickerFuncOpenListener mOnStickerFuncOpenListener = null;
    private OnFrameFuncOpenListener mOnFrameFuncOpenListener = null;
    private OnSettingFunOpenListener mOnSettingFunOpenListener = null;

    private LinearLayout mIntervalLayout;
    private RelativeLayout mLabelSettingLayout;
    private RecyclerView labelRecyclerView;
    private ConstraintLayout mBottomLayout;
    public LinearLayout mLabelPanelView;
    private LabelCustomView labelCustomView;
    private GestureFrameLayout gestureFrameLayout;
    private FragmentManager fragmentManager;

    /**
     * Inflates the keyboard layout into this view, caches its child views, and registers this
     * class for FuncLayout changes.
     */
    public LabelInputKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mLayoutInflater != null) {
            mLayoutInflater.inflate(R.layout.view_keyboard_editview, this);
            mIntervalLayout = findViewById(R.id.intervalView);
            mFuncLayout = findViewById(R.id.funcLayout);
            mInputEditView = findViewById(R.id.editView);
            labelRecyclerView = findViewById(R.id.labelRecyclerView);
            mLabelSettingLayout = findViewById(R.id.labelSettingLayout);
            mBottomLayout = findViewById(R.id.bottomLayout);
            mLabelPanelView = findViewById(R.id.labelPanelView);
        }
        mFuncLayout.setOnFuncChangeListener(this);
    }

    /**
     * Must run before the first function cell is clicked, because the init*View methods read these
     * three fields when they build a panel.
     */
    public void bindRelatedView(FragmentManager fragmentManager, LabelCustomView labelCustomView, GestureFrameLayout gestureFrameLayout) {
        this.fragmentManager = fragmentManager;
        this.labelCustomView = labelCustomView;
        this.gestureFrameLayout = gestureFrameLayout;
    }

    /**
     * A true flag shows the interval row, hides the function strip and creates the fold panel on
     * first use; false does the reverse. The passed view is stored only if none is bound yet, but
     * the fold panel always binds the passed view.
     */
    public void switchMode(boolean flag, LabelCustomView labelCustomView) {
        if (this.labelCustomView == null) {
            this.labelCustomView = labelCustomView;
        }
        mIntervalLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        labelRecyclerView.setVisibility(flag ? View.GONE : View.VISIBLE);
        if (flag && mFoldPanelAction == null) {
            mFoldPanelAction = new FoldPanelAction(this);
            mFoldPanelAction.bindLabelCustomView(labelCustomView);
        }
    }

    /**
     * The order matters: the items are built first, the adapter is created from them, and only
     * then can the child click listener be attached to that adapter.
     */
    public void initLabelFunc(int buildFuncState) {
        List<LabelSettingItem> labelSettingItems = setLabelFuncState(buildFuncState);
        initLabelRecyclerView(labelSettingItems);
        initLabelSettingClickListener();
    }

    /**
     * Each bit of buildFuncState enables one cell: 1 frame, 2 text, 4 sticker, 8 setting. For
     * example, 5 (binary 0101) enables frame and sticker and dims text and setting. Once the
     * adapter exists, the new list replaces its data, so this can be called again to change which
     * cells are enabled.
     */
    public List<LabelSettingItem> setLabelFuncState(int buildFuncState) {
        List<LabelSettingItem> labelSettingItems = new ArrayList<>();
        labelSettingItems.add(new LabelSettingItem(R.mipmap.icon_label_frame, getContext().getString(R.string.Key_SelectBorder),
                LabelSettingItem.LABELTYPE.FRAME, (buildFuncState & 1) == 1));
        labelSettingItems.add(new LabelSettingItem(R.mipmap.icon_label_text, getContext().getString(R.string.Key_InsertText),
                LabelSettingItem.LABELTYPE.TEXT, (buildFuncState & 2) == 2));
        labelSettingItems.add(new LabelSettingItem(R.mipmap.icon_label_emoti, getContext().getString(R.string.Key_InsertSticker),
                LabelSettingItem.LABELTYPE.STICKER, (buildFuncState & 4) == 4));
        labelSettingItems.add(new LabelSettingItem(R.mipmap.icon_label_setting, getContext().getString(R.string.Key_LabelSetting),
                LabelSettingItem.LABELTYPE.SETTING, (buildFuncState & 8) == 8));
        if (mLabelSettingAdapter != null) {
            mLabelSettingAdapter.setNewData(labelSettingItems);
            mLabelSettingAdapter.notifyDataSetChanged();
        }
        return labelSettingItems;
    }

    /**
     * 初始化标签设置显示的布局分类
     */
    private void initLabelRecyclerView(List<LabelSettingItem> labelSettingItems) {
        // The settings area is made two thirds of the screen width tall; for example, 1080 / 1.5
        // gives 720 px. The flexbox manager keeps the cells centred on one row without wrapping,
        // and four quarter-width cells fill that row exactly.
        int w = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = mLabelSettingLayout.getLayoutParams();
        int h = (int) (w / 1.5);
        layoutParams.height = h;
        mLabelSettingLayout.setLayoutParams(layoutParams);
        FlexboxLayoutManager mManager = new FlexboxLayoutManager(mContext);
        //设置主轴排列方式
        mManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        mManager.setFlexWrap(FlexWrap.NOWRAP);
        //设置主轴上的对齐方式
        mManager.setJustifyContent(JustifyContent.CENTER);
        //设置侧轴的对齐方式
        mManager.setAlignItems(AlignItems.CENTER);
        // Each call creates a fresh adapter. Click listeners must therefore be attached again
        // afterwards, which initLabelFunc does.
        mLabelSettingAdapter = new LabelSettingAdapter(R.layout.view_label_icon, labelSettingItems);
        labelRecyclerView.setLayoutManager(mManager);
        labelRecyclerView.setAdapter(mLabelSettingAdapter);
    }

    private void initLabelSettingClickListener() {
        // Clicks arrive only from the labelFrameView child registered in
        // LabelSettingAdapter.convert. Disabled items are ignored in every case.
        mLabelSettingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LabelSettingItem labelSettingItem = (LabelSettingItem) adapter.getItem(position);
            switch (labelSettingItem.getType()) {
                case FRAME:
                    if (labelSettingItem.isEnable()){
                        if (mOnFuncKeyClickListener != null) {
                            mOnFuncKeyClickListener.onFuncKey(FUNC_TYPE_FRAME);
                        }
                        // A non-null action means the panel was built before, so only the open
                        // listener is told. Otherwise the panel is built now and its action opens
                        // it.
                        if (mFramePanelAction != null) {
                            if (mOnFrameFuncOpenListener != null) {
                                mOnFrameFuncOpenListener.onFrameFuncOpen();
                            }
                        } else {
                            initFrameView(fragmentManager);
                            mFramePanelAction.funcBoardClickOperating();
                        }
                    }
                    break;
                case TEXT:
                    if (labelSettingItem.isEnable()){
                        if (mOnFuncKeyClickListener != null) {
                            mOnFuncKeyClickListener.onFuncKey(FUNC_TYPE_TEXT);
                        }
                        if (mTextPanelAction != null) {
                            for (OnTextFuncOpenListener listener : onTextFuncOpenListeners) {
                                listener.onTextFuncOpen();
                            }
                        } else {
                            initTextFuncView(fragmentManager);
                            mTextPanelAction.funcBoardClickOperating();
                        }

                        // Opening text marks both the adapter helper and the label model as
                        // needing a save, and calls setLabelMinmunWidth(false) whenever the helper
                        // exists.
                        if (labelCustomView != null) {
                            LabelAdapterHelper adapterHelper = labelCustomView.getAdapterHelper();
                            if (adapterHelper != null) {
                                labelCustomView.setLabelMinmunWidth(false);
                                adapterHelper.setNeedSaved(true);
                            }
                            LabelModelView labelModelView = labelCustomView.getLabelModelView();
                            if (labelModelView != null) {
                                labelModelView.setNeedSaved(true);
                            }
                        }
                    }
                    break;
                case STICKER:
                    if (labelSettingItem.isEnable()){
                        if (mOnFuncKeyClickListener != null) {
                            mOnFuncKeyClickListener.onFuncKey(FUNC_TYPE_STICKER);
                        }
                        // On the first open, the sticker action also calls loadIconListFromNet
                        // before opening. The extra null check follows initStickerView, which
                        // builds the action unconditionally.
                        if (mStickerPanelAction != null) {
                            if (mOnStickerFuncOpenListener != null) {
                                mOnStickerFuncOpenListener.onStickerFuncOpen();
                            }
                        } else {
                            initStickerView();
                            if (mStickerPanelAction != null) {
                                mStickerPanelAction.loadIconListFromNet();
                                mStickerPanelAction.funcBoardClickOperating();
                            }
                        }
                        // These are the same save flags as in the text case.
                        if (labelCustomView != null) {
                            LabelAdapterHelper adapterHelper = labelCustomView.getAdapterHelper();
                            if (adapterHelper != null) {
                                labelCustomView.setLabelMinmunWidth(false);
                                adapterHelper.setNeedSaved(true);
                            }
                            LabelModelView labelModelView = labelCustomView.getLabelModelView();
                            if (labelModelView != null) {
                                labelModelView.setNeedSaved(true);
                            }
                        }
                    }
                    break;
                case SETTING:
                    if (labelSettingItem.isEnable()){
                        if (mOnFuncKeyClickListener != null) {
                            mOnFuncKeyClickListener.onFuncKey(FUNC_TYPE_SETTING);
                        }
                        if (mSettingPanelAction != null) {
                            if (mOnSettingFunOpenListener != null) {
                                mOnSettingFunOpenListener.onSettingFuncOpen();
                            }
                        } else {
                            initSettingView(fragmentManager);
                            mSettingPanelAction.funcBoardClickOperating();
                        }
                    }
                    break;
                default:
                    break;
            }
        });
        // Every child of the bottom row gets the same listener, so a child whose id is not
        // history, print or save does nothing when clicked. These buttons only report their key
        // and never open a panel.
        for (int i = 0; i < mBottomLayout.getChildCount(); i++) {
            mBottomLayout.getChildAt(i).setOnClickListener(v -> {
                switch (v.getId()) {
                    case R.id.historyView:
                        if (mOnFuncKeyClickListener != null) {
                            mOnFuncKeyClickListener.onFuncKey(FUNC_TYPE_HISTORY);
                        }
                        break;
                    case R.id.printView:
                        if (mOnFuncKeyClickListener != null) {
                            mOnFuncKeyClickListener.onFuncKey(FUNC_TYPE_PRINT);
                        }
                        break;
                    case R.id.saveView:
                        if (mOnFuncKeyClickListener != null) {
                            mOnFuncKeyClickListener.onFuncKey(FUNC_TYPE_SAVE);
                        }
                        break;
                }
            });
        }
    }

    /**
     * 初始化边框功能界面
     */
    private void initFrameView(FragmentManager fragmentManager) {
        // The panel is inflated with no parent and handed to mFuncLayout under FUNC_TYPE_FRAME.
        // Its pager adapter then needs the fragment manager stored by bindRelatedView.
        View mFunView = mLayoutInflater.inflate(R.layout.view_label_frame, null);
        mFramePanelAction = new FramePanelAction(
                getContext(),
                mFunView,
                mFunView.findViewById(R.id.frameIndicatorView),
                mFunView.findViewById(R.id.frameViewPager),
                mFunView.findViewById(R.id.frameTickView));
        addFunView(FUNC_TYPE_FRAME, mFunView);
        mFramePanelAction.setAdapter(fragmentManager);
        mFramePanelAction.bindLabelCustomView(labelCustomView, this);
    }

    /**
     * 初始化文字功能界面
     */
    private void initTextFuncView(FragmentManager fragmentManager) {
        //文字布局
        View mFunView = mLayoutInflater.inflate(R.layout.view_label_input, null);
        // Unlike the frame, sticker and setting panels, the text action receives the fragment
        // manager through bindLabelCustomView rather than a separate setAdapter call.
        mTextPanelAction = new TextPanelAction(
                mContext,
                mFunView,
                mFunView.findViewById(R.id.textIndicatorView),
                mFunView.findViewById(R.id.textViewPager),
                mFunView.findViewById(R.id.textTickView));
        addFunView(FUNC_TYPE_TEXT, mFunView);
        mTextPanelAction.bindLabelCustomView(fragmentManager, labelCustomView, this);
    }

    /**
     * 初始化贴纸功能界面
     */
    public void initStickerView() {
        // This method is public and is also used by the sticker dispatch methods. Each call
        // inflates a new panel and replaces mStickerPanelAction, so every caller here checks for
        // null first. It reads the fragment manager from the field rather than taking it as a
        // parameter.
        View mFunView = mLayoutInflater.inflate(R.layout.view_sticker_panel, null);
        mStickerPanelAction = new StickerPanelAction(
                getContext(),
                mFunView,
                mFunView.findViewById(R.id.stickerIndicatorView),
                mFunView.findViewById(R.id.stickerViewPager),
                mFunView.findViewById(R.id.stickerTickView));
        addFunView(FUNC_TYPE_STICKER, mFunView);
        mStickerPanelAction.setAdapter(fragmentManager);
        mStickerPanelAction.bindLabelCustomView(labelCustomView, this);
    }

    /**
     * 初始化设置功能界面
     */
    public void initSettingView(FragmentManager fragmentManager) {
        View mFunView = mLayoutInflater.inflate(R.layout.view_label_setting, null);
        mSettingPanelAction = new SettingPanelAction(
                getContext(),
                mFunView,
                mFunView.findViewById(R.id.settingIndicatorView),
                mFunView.findViewById(R.id.settingViewPager),
                mFunView.findViewById(R.id.settingTickView));
        addFunView(FUNC_TYPE_SETTING, mFunView);
        // Adapter setup and binding are split into public methods that act on the existing action.
        // Both need initSettingView to have run, because mSettingPanelAction is null before that.
        setSettingFuncAdapter(fragmentManager);
        bindLabelCustomViewToSettingFunc(labelCustomView,gestureFrameLayout);
    }

    public void setSettingFuncAdapter(FragmentManager fragmentManager) {
        mSettingPanelAction.setAdapter(fragmentManager);
    }

    public void bindLabelCustomViewToSettingFunc(LabelCustomView labelCustomView, GestureFrameLayout gestureFrameLayout) {
        mSettingPanelAction.bindLabelCustomView(gestureFrameLayout, labelCustomView, this);
    }

    /**
     * Null until the setting panel is first built by a click or by initSettingView.
     */
    public SettingPanelAction getSettingPanelAction() {
        return mSettingPanelAction;
    }

    /**
     * 文字指示器中标签列表的点击事件
     */
    public void dispatchTextLabelAdapterClick(View view, int position) {
        // Builds the text panel on demand, so a label clicked in the indicator can be handled
        // before the text cell was ever opened.
        if (mTextPanelAction == null) {
            initTextFuncView(fragmentManager);
        }
        mTextPanelAction.dispatchTextLabelAdapterClick(view, position);
    }

    /**
     * 关闭文字面板
     */
    public void handleCloseTextFunc() {
        // Does nothing if the text panel was never built.
        if (mTextPanelAction != null) {
            mTextPanelAction.handleCloseTextFunc();
        }
    }

    /**
     * 贴纸指示器中标签列表的点击事件
     */
    public void dispatchIconLabelAdapterClick(View view, int position) {
        // When the sticker panel does not exist yet, the click is not dispatched directly. The new
        // panel instead gets loadIconListWithSingle for that position.
        if (mStickerPanelAction != null) {
            mStickerPanelAction.dispatchIconLabelAdapterClick(view, position);
        } else {
            initStickerView();
            if (mStickerPanelAction != null) {
                mStickerPanelAction.loadIconListWithSingle(position);
            }
        }
    }

    public void handleCloseStickerFunc() {
        if (mStickerPanelAction != null) {
            mStickerPanelAction.handleCloseStickerFunc();
        }
    }

    /**
     * 文字指示器中贴纸的点击事件
     */
    public void dispatchTextStickerClick(TextSticker textSticker) {
        // A text sticker clicked before the text panel exists causes the panel to be built, and
        // the same sticker is then dispatched to it.
        if (mTextPanelAction != null) {
            mTextPanelAction.dispatchTextStickerClick(textSticker);
        } else {
            initTextFuncView(fragmentManager);
            if (mTextPanelAction != null) {
                mTextPanelAction.dispatchTextStickerClick(textSticker);
            }
        }
    }

    public void handleDoubleCloseTextFunc() {
        if (mTextPanelAction != null) {
            mTextPanelAction.handleCloseDoubleTextFunc();
        }
    }

    /**
     * icon贴纸指示器中贴纸的点击事件
     */
    public void dispatchIconStickerClick(DrawableSticker drawableSticker) {
        // Works like dispatchIconLabelAdapterClick: a missing panel is built and given the sticker
        // through loadIconListWithDouble instead of a direct dispatch.
        if (mStickerPanelAction != null) {
            mStickerPanelAction.dispatchDrawableStickerClick(drawableSticker);
        } else {
            initStickerView();
            if (mStickerPanelAction != null) {
                mStickerPanelAction.loadIconListWithDouble(drawableSticker);
            }
        }
    }

    public void handleDoubleCloseStickerFunc() {
        if (mStickerPanelAction != null) {
            mStickerPanelAction.handleDoubleCloseTextFunc();
        }
    }

    @Override
    protected void onSoftKeyBoardHeightChange(int softKeyboardHeight) {
        // Sizes the function area to the soft keyboard height reported by AutoHeightLayout.
        mFuncLayout.updateHeight(softKeyboardHeight);
    }

    @Override
    public void onSoftPop(int keyboardHeight) {
        // When the soft keyboard appears, the function area is made visible and onFuncChange
        // receives Integer.MIN_VALUE, a key no panel is registered under. onFuncChange is empty in
        // this class.
        super.onSoftPop(keyboardHeight);
        mFuncLayout.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void onSoftClosed() {
        super.onSoftClosed();
        // If only the soft keyboard was showing, closing it runs reset; otherwise the current
        // panel key is passed to onFuncChange.
        if (mFuncLayout.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(mFuncLayout.getCurrentFuncKey());
        }
    }

    public void addFunView(int key, View view) {
        mFuncLayout.addFuncView(key, view);
    }

    /**
     * Passes the keyboard's own edit view and the current soft keyboard state. The second overload
     * passes false for that state and a caller-supplied EditText. Both overloads hide the label
     * panel row.
     */
    public void toggleFuncView(int key) {
        mFuncLayout.toggleFuncView(key, isSoftKeyboardPop(), mInputEditView);
        mLabelPanelView.setVisibility(INVISIBLE);
    }

    public void toggleFuncView(int key, EditText editText) {
        mFuncLayout.toggleFuncView(key, false, editText);
        mLabelPanelView.setVisibility(INVISIBLE);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mFuncLayout.addOnFuncKeyBoardListener(listener);
    }

    /**
     * Only one key listener is kept, and a later call replaces it.
     */
    public void addFuncKeyClickListener(OnFuncKeyClickListener onFuncKeyClickListener) {
        this.mOnFuncKeyClickListener = onFuncKeyClickListener;
    }

    /**
     * Required by FuncLayout.OnFuncChangeListener. It is also called from onSoftPop and
     * onSoftClosed, but does nothing here.
     */
    @Override
    public void onFuncChange(int key) {
    }

    /**
     * 设置功能面板高度
     */
    public void setFuncViewHeight(int height) {
        // Sets the function area to an explicit height, then calls the parent's onSoftPop
        // directly. This skips this class's override, so mFuncLayout is not made visible here.
        ViewGroup.LayoutParams params = mFuncLayout.getLayoutParams();
        params.height = height;
        mFuncLayout.setLayoutParams(params);
        super.onSoftPop(height);
    }

    /**
     * reset status
     */
    public void reset() {
        // Closes the soft keyboard and hides every panel. The built panel actions are kept and
        // reused on the next open.
        KeyBoardUtils.closeSoftKeyboard(getContext());
        mFuncLayout.hideAllFuncView();
    }

    /**
     * Null until the text panel is first built.
     */
    public TextPanelAction getTextPanelAction() {
        return mTextPanelAction;
    }


    /**
     * Null until the sticker panel is first built.
     */
    public StickerPanelAction getStickerPanelAction() {
        return mStickerPanelAction;
    }

    /**
     * 添加文字面板打开监听
     */
    public void addOnTextFuncOpenListener(OnTextFuncOpenListener listener) {
        // Listeners accumulate, because this class has no method that removes them, and each one
        // is called on every later text open.
        onTextFuncOpenListeners.add(listener);
    }

    /**
     * 添加贴纸面板打开监听
     */
    public void addOnStickerFuncOpenListener(OnStickerFuncOpenListener listener) {
        mOnStickerFuncOpenListener = listener;
    }

    /**
     * 添加标签边框面板打开监听
     */
    public void addOnFrameFuncOpenListener(OnFrameFuncOpenListener listener) {
        mOnFrameFuncOpenListener = listener;
    }


    /**
     * 添加标签编辑设置面板打开监听
     */
    public void addOnSettingFuncOpenListener(OnSettingFunOpenListener listener) {
        mOnSettingFunOpenListener = listener;
    }

    /**
     * 软键盘的点击事件
     */
    public interface OnFuncKeyClickListener {
        void onFuncKey(int key);
    }


    public interface OnTextFuncOpenListener {
        void onTextFuncOpen();
    }


    public interface OnStickerFuncOpenListener {
        void onStickerFuncOpen();
    }

    public interface OnFrameFuncOpenListener {
        void onFrameFuncOpen();
    }

    public interface OnSettingFunOpenListener {
        void onSettingFuncOpen();
    }

}
