/*
 * Overlays a print preview on the subclass's own screen and prints the bitmap that the subclass
 * supplies. preview() hides the keyboard and inflates the printable layout into the R.id.parent
 * view, sliding it in over a snapshot of the old screen. A background task then loads the stored
 * print parameters for the current machine and asks the subclass for a preview at the computed
 * print width. mCurrentModel, mPaperWidth, mPrintWidth and mCurrentDpi are shared by that task,
 * the paper width selector and the printer-connection result, and a change to them leads to
 * getPreview being called again. Printing hands the bitmap to PrinterService under a time-based
 * tag, and onPrintComplete adds the printed length to a stored mileage.
 */
package com.landarix.phomemo.ui.printpreview;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.data.AppDatabase;
import com.landarix.phomemo.data.dao.PrintParamDao;
import com.landarix.phomemo.data.entity.PrintParamDo;
import com.landarix.phomemo.ui.BaseActivity;
import com.landarix.phomemo.utils.AppLanguageHelper;
import com.landarix.phomemo.utils.DensityUtil;
import com.landarix.phomemo.utils.MachineUtil;
import com.landarix.phomemo.utils.PrintUtil;
import com.landarix.phomemo.utils.ProgressUtils;
import com.landarix.phomemo.utils.ToastUtil;
import com.landarix.phomemo.utils.WidgetUtil;
import com.landarix.phomemo.widget.QuinSeekBar;
import com.landarix.phomemo.widget.bubble.BubbleHintPopupWindow;
import com.landarix.phomemo.widget.bubble.BubbleSelectorPopupWindow;
import com.landarix.qyapi.PrinterService;
import com.landarix.umeng.Umeng;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共预览打印组件：在当前页面上叠加打印预览，并打印 getPrintBitmap() 返回的图片。
 */

public abstract class PrintableActivity extends BaseActivity {

    /**
     * Module ids are one half of the database key in getPrintParamDo, together with the machine
     * name. They also choose the paper type that is forced onto the stored row.
     */
    public static final int MODULE_ID_UNIVERSAL = 1; //全模组通用
    public static final int MODULE_ID_WORD_CARD_QUIN = 2;

    /**
     * Passed to PrintUtil.isPrintAble. onActivityResult reacts to this code only while the preview
     * is shown.
     */
    public static final int REQUEST_CODE_CONNECT_PRINTER = 0x101;

    /**
     * Derived as getPrintWidth(getInvalidPaperWidth(mPaperWidth)) and handed to getPreview each
     * time the paper width or the printer changes.
     */
    public int mPrintWidth;
    /**
     * Reset to 1 on create and on leaving the preview. Changed only through the print setting
     * dialog.
     */
    private int mPrintCount;
    /**
     * Read from preferences with a default of 4 when nothing is stored.
     */
    private int mConcentration;
    /**
     * Set by subclasses. When null or empty, print() records no events.
     */
    protected String mPrintEventId;
    protected String mCompleteEventId;
    protected FrameLayout mFlPreviewContainer;
    protected ViewGroup mVgContent;

    // paper type .
    protected int mPaperType;

    /**
     * Guards preview() against double entry and makes onBackPressed close the overlay instead of
     * the activity.
     */
    protected boolean mIsPreview = false;
    /**
     * Stays null until the background task in initView sets it, so showPaperWidthToast skips its
     * tip while it is null.
     */
    private String mCurrentModel;
    private ImageButton mBtnRatio;
    protected RelativeLayout mRlTitleBar;
    protected RelativeLayout mRlTopBar;
    protected TextView mTvLength;
    protected CheckBox mCbPaperWidth;
    /**
     * Shown divided by 10 with the cm unit string, so 58 displays as 5.8.
     */
    protected int mPaperWidth;
    /**
     * Compared with PrintUtil.getDpi() after the printer changes. A difference forces a new
     * preview.
     */
    private int mCurrentDpi;
    protected ConstraintLayout mClBottomBar;
    private TextView mTvParam;
    /**
     * Created lazily on the first font-resize toggle and set to null on back, so the next preview
     * builds a fresh seek bar in its own bottom bar.
     */
    private QuinSeekBar mSeekbarTextSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refreshes printer info for the stored MACHINE id, which defaults to 2.
        MachineUtil.refreshPrinterInfo(App.instance.getPreferences().getInt("MACHINE", 2));
        mPrintCount = 1;
        mConcentration = App.instance.getPreferences().getInt("concentration", 4);

        // 浓度 2 按 3 处理
        if (mConcentration == 2) {
            mConcentration = 3;
        }
    }

    public void preview(boolean hasPrintEffect, boolean needTextResize) {
        // A second call while the overlay is shown is ignored.
        if (mIsPreview) return;
        mIsPreview = true;

        // Clears focus and hides the soft keyboard so it does not stay open over the preview.
        InputMethodManager keyBoard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (keyBoard != null) {
            View focusedView = getWindow().getCurrentFocus();
            if (focusedView != null) {
                focusedView.clearFocus();
            }
            keyBoard.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        // Only layouts that are not full screen get the theme status bar color. The light status
        // bar flag needs API 23 or higher.
        if (!isLayoutFullScreen()) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_theme));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        showPreview(hasPrintEffect, needTextResize);

        // The settings dialog opens automatically while this flag is true, and it is true by
        // default.
        if (App.instance.getPreferences().getBoolean("IS_FIRST_TIME_INTO_PRINTABLEACTIVITY", true)) {
            showPrintSetting();
        }

        showPaperWidthToast();   //需要时弹出纸宽设置提示
    }

    private void showPreview(boolean hasPrintEffect, boolean needTextResize) {
        // With hasPrintEffect, a snapshot of the current content is laid on top as an ImageView.
        // The old screen then appears to slide out left while the new layer slides in from the
        // right.
        ImageView animaView = new ImageView(this);
        FrameLayout flContent = findViewById(android.R.id.content);
        if (hasPrintEffect) {
            animaView.setImageBitmap(WidgetUtil.getBitmap(flContent));
            flContent.addView(animaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Inflated without a parent, given a generated id, and attached full size to R.id.parent.
        // It must be attached before the activity-level findViewById calls below can find
        // btn_back, btn_ratio and btn_print.
        mVgContent = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.printable_activity, null);
        int containerId = View.generateViewId();
        mVgContent.setId(containerId);
        ViewGroup decorView = findViewById(R.id.parent);
        decorView.addView(mVgContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initView(needTextResize);

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        mBtnRatio = findViewById(R.id.btn_ratio);
        // Selected means 1:1 real-size preview and unselected means full preview. isFullScreen()
        // reads this same state.
        mBtnRatio.setOnClickListener(v -> {
            if (mBtnRatio.isSelected()) {
                mBtnRatio.setSelected(false);
                fullScreen();
                ToastUtil.toast(getString(R.string.Key_SwitchedFullPreview));
            } else {
                mBtnRatio.setSelected(true);
                realSize();
                ToastUtil.toast(getString(R.string.Key_Switched1to1Preview));
            }
        });

        Button btnPrint = findViewById(R.id.btn_print);
        // A null bitmap aborts silently. When the printer is not ready, the paper width checkbox
        // is disabled until onActivityResult re-enables it.
        btnPrint.setOnClickListener(v -> {
            Bitmap bitmap = getPrintBitmap();
            if (bitmap == null) {
                return;
            }

            // The progress dialog shown here is dismissed by PrintCallBack.onFinish in print().
            if (PrintUtil.INSTANCE.isPrintAble(this, null, REQUEST_CODE_CONNECT_PRINTER)) {
                ProgressUtils.INSTANCE.show(this, R.string.Key_Printing, true);
                print(mPrintCount, mConcentration);
            } else {
                mCbPaperWidth.setEnabled(false);
            }
        });

        if (hasPrintEffect) {
            ViewGroup viewGroup = decorView;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    flContent.removeView(animaView);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animaView.setAnimation(animation);

            // The incoming slide is applied to the R.id.parent container that now holds the
            // overlay.
            Animation animationClub = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
            viewGroup.startAnimation(animationClub);
        }
    }

    protected abstract void fullScreen();

    /**
     * 首次进入时弹出纸宽选择提示
     */
    private void showPaperWidthToast() {
        // The tip needs a known model, the one-time preference flag and a model with a selectable
        // width. The flag is cleared at once, so the tip appears only once.
        if (mCurrentModel != null && App.instance.getPreferences().getBoolean("IS_NEED_TO_SHOW_WIDTH_TIPS", true) && getPaperWidthSelectable(mCurrentModel)) {
            // Posted so the checkbox has been measured before the bubble is centered on it.
            mCbPaperWidth.post(() -> {
                BubbleHintPopupWindow bubble = new BubbleHintPopupWindow(this, R.string.Key_SelectMatchingPaper);
                bubble.autoDismiss(3000);
                // Centers the bubble under the checkbox: a 300 px bubble over a 200 px checkbox
                // gives xOffset 50, shown at -50.
                int xOffset = (int) ((bubble.getWidth() - mCbPaperWidth.getWidth()) / 2f);
                bubble.showAsDrop(mCbPaperWidth, Gravity.BOTTOM, -xOffset, 10, xOffset);
            });
            App.instance.getPreferences().edit().putBoolean("IS_NEED_TO_SHOW_WIDTH_TIPS", false).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or results arriving after the preview was closed, are
        // only passed to super.
        if (mIsPreview && requestCode == REQUEST_CODE_CONNECT_PRINTER) {
            if (resultCode == RESULT_OK) {
                int targetMachine = App.instance.getPreferences().getInt("MACHINE", 2);
                String targetModel = MachineUtil.getMachineName(this, targetMachine);
                // If the connected machine matches the current model, nothing changes except
                // re-enabling the checkbox. Otherwise the stored parameters for the new model are
                // loaded on an io thread and applied on the UI thread.
                if (mCurrentModel.endsWith(targetModel)) {
                    mCbPaperWidth.setEnabled(true);
                } else {
                    refreshParam();
                    Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                        PrintParamDo paramDo = getPrintParamDo(targetModel);
                        runOnUiThread(() -> {
                            boolean oldSelectable = getPaperWidthSelectable(mCurrentModel);
                            boolean targetSelectable = getPaperWidthSelectable(targetModel);
                            // The checkbox is redrawn when selectability differs between the old
                            // and new model, or when the stored width differs.
                            boolean needRefreshCbPaperWidth = oldSelectable != targetSelectable;
                            if (mPaperWidth != paramDo.paperWidth) {
                                mPaperWidth = (int) paramDo.paperWidth;
                                needRefreshCbPaperWidth = true;
                            }
                            // The print width is recomputed from the possibly new paper width,
                            // using the same two-step PrintUtil derivation as initView.
                            int originWidth = PrintUtil.INSTANCE.getInvalidPaperWidth(mPaperWidth);
                            int waitPrintWidth = PrintUtil.INSTANCE.getPrintWidth(originWidth);
                            boolean needRefreshPreview = false;
                            if (mPrintWidth != waitPrintWidth) {
                                mPrintWidth = waitPrintWidth;
                                needRefreshPreview = true;
                            }
                            int currentDpi = PrintUtil.INSTANCE.getDpi();
                            if (mCurrentDpi != currentDpi) {
                                mCurrentDpi = currentDpi;
                                needRefreshPreview = true;
                            }
                            // Must be set before refreshCbPaperWidth, which reads mCurrentModel to
                            // decide selectability.
                            mCurrentModel = targetModel;
                            if (needRefreshCbPaperWidth) {
                                refreshCbPaperWidth();
                            }
                            // A new preview is requested only when the print width or the dpi
                            // actually changed.
                            if (needRefreshPreview) {
                                getPreview(mPrintWidth);
                            }
                            mCbPaperWidth.setEnabled(true);
                        });
                    }).subscribeOn(Schedulers.io()).subscribe();
                }
            } else {
                mCbPaperWidth.setEnabled(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!mIsPreview) {
            super.onBackPressed();
            return;
        }
        // Leaving the preview resets the copy count but keeps the density.
        mIsPreview = false;
        mPrintCount = 1;

        // A snapshot of the screen, overlay included, is laid over the content so it can slide out
        // right once the overlay is removed.
        ImageView animaView = new ImageView(this);
        FrameLayout newDecorView = findViewById(android.R.id.content);
        animaView.setImageBitmap(WidgetUtil.getBitmap(newDecorView));
        newDecorView.addView(animaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // This is the same content view as newDecorView. The overlay is removed from its first
        // child, the view it was added to in showPreview.
        FrameLayout oldDecorView = (FrameLayout) findViewById(android.R.id.content);
        ViewGroup contentView = (ViewGroup) oldDecorView.getChildAt(0);
        contentView.removeView(mVgContent);

        mSeekbarTextSize = null;
        // Hook for subclasses, run after the overlay is detached and before the animations start.
        onBack();

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                newDecorView.removeView(animaView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animaView.setAnimation(animation);

        Animation animationClub = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        findViewById(R.id.parent).startAnimation(animationClub);

        // Restores the subclass's status bar color and clears the light status bar flag.
        if (!isLayoutFullScreen()) {
            getWindow().setStatusBarColor(getStatusBarBgColor());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    protected void onBack() {

    }

    /**
     * Called on the print click, again in print(), and again in onPrintComplete, so it should
     * return the same image each time.
     */
    protected abstract Bitmap getPrintBitmap();

    /**
     * Called once per preview. The returned view is given a fresh id and placed in the preview
     * container.
     */
    protected abstract View getPreviewView();


    //====================================================================================================
//                                            布局
//====================================================================================================

    private void initView(boolean needTextResize) {
        mFlPreviewContainer = mVgContent.findViewById(R.id.fl_preview_container);
        mRlTitleBar = mVgContent.findViewById(R.id.rl_title_bar);
        mRlTopBar = mVgContent.findViewById(R.id.rl_top_bar);
        mTvLength = mVgContent.findViewById(R.id.tv_preview_length);
        mCbPaperWidth = mVgContent.findViewById(R.id.cb_paper_width);
        mClBottomBar = mVgContent.findViewById(R.id.cl_bottom_bar);
        mTvParam = mVgContent.findViewById(R.id.tv_param);
        // Both the setting button and the parameter summary open the same dialog.
        mVgContent.findViewById(R.id.tv_setting).setOnClickListener(v -> {
            showPrintSetting();
        });
        mTvParam.setOnClickListener(v -> {
            showPrintSetting();
        });
        // Must follow the lookups above, because initPreview reads mRlTitleBar and mClBottomBar.
        initPreview();
        initFontResize(needTextResize);
        // The database lookup runs on an io thread. UI updates go back through runOnUiThread,
        // while getPreview is called on the io thread itself.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            mCurrentModel = MachineUtil.getMachineName(this, App.instance.getPreferences().getInt("MACHINE", 2));
            PrintParamDo paramDo = getPrintParamDo(mCurrentModel);
            mPaperType = paramDo.paperType;
            mPaperWidth = (int) paramDo.paperWidth;
            mCurrentDpi = PrintUtil.INSTANCE.getDpi();
            int originWidth = PrintUtil.INSTANCE.getInvalidPaperWidth(mPaperWidth);
            mPrintWidth = PrintUtil.INSTANCE.getPrintWidth(originWidth);
            runOnUiThread(() -> {
                refreshCbPaperWidth();
                refreshParam();
            });
            getPreview(mPrintWidth);
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    private void initPreview() {
        View preview = getPreviewView();
        preview.setId(View.generateViewId());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A WebView gets a fixed 384 px width and the screen height minus the title and bottom
        // bars. Any other view matches the width and wraps its height.
        if (preview instanceof WebView) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels - mRlTitleBar.getHeight() - mClBottomBar.getHeight();
            params.width = 384;
            params.height = height;
        }
        mFlPreviewContainer.addView(preview, params);
    }

    private void initFontResize(boolean needTextResize) {
        // The font-resize checkbox stays hidden unless the caller asks for it.
        if (needTextResize) {
            CheckBox checkbox = mVgContent.findViewById(R.id.cb_font_resize);
            checkbox.setVisibility(View.VISIBLE);
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The seek bar is built on the first toggle and then only shown or hidden.
                if (mSeekbarTextSize == null) {
                    insertFontResize();
                }
                if (isChecked) {
                    mSeekbarTextSize.setVisibility(View.VISIBLE);
                } else {
                    mSeekbarTextSize.setVisibility(View.GONE);
                }
            });
        }
    }

    private void insertFontResize() {
        // Makes the seek bar 53dp tall and spans it across the bottom bar with 24dp side margins.
        // Its bottom sits 20dp above tv_setting.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(53));
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToTop = R.id.tv_setting;
        params.bottomMargin = DensityUtil.dp2px(20);
        params.leftMargin = DensityUtil.dp2px(24);
        params.rightMargin = DensityUtil.dp2px(24);
        mSeekbarTextSize = new QuinSeekBar(this);
        // Starts from the stored text size, which defaults to 10.
        mSeekbarTextSize.setValue(App.instance.getPreferences().getInt("PRINTABLE_TEXT_SIZE", 10));
        mSeekbarTextSize.setOnSeekBarChangeListener((int progress) -> {
            // Each change is committed synchronously to preferences before the subclass is
            // notified.
            App.instance.getPreferences().edit().putInt("PRINTABLE_TEXT_SIZE", progress).commit();
            onTextSizeChange(progress);
        });
        mClBottomBar.addView(mSeekbarTextSize, params);
    }

    /**
     * Hook for subclasses that resize their text when the seek bar moves.
     */
    protected void onTextSizeChange(int progress) {

    }

    /**
     * Called with the width derived into mPrintWidth, sometimes on an io thread and sometimes on
     * the UI thread.
     */
    protected abstract void getPreview(int printWidth);

    /**
     * Subclasses return MODULE_ID_WORD_CARD_QUIN to get their own stored parameters and paper type
     * 56.
     */
    protected int getModuleID() {
        return MODULE_ID_UNIVERSAL;
    }

    /**
     * Keeps one row per module and machine name. A missing row is created from defaults and
     * inserted. An existing row has its paper type forced to 11 for the universal module or 56 for
     * the word card module, and is written back only if it changed. Other module ids keep the
     * stored type. Callers here all run it on io threads.
     */
    protected PrintParamDo getPrintParamDo(String machineName) {
        PrintParamDao dao = AppDatabase.Companion.getInstance(this).printParamDao();
        PrintParamDo printParamDo = dao.get(getModuleID(), machineName);
        if (printParamDo == null) {
            printParamDo = getDefaultPrintParam(machineName);
            dao.insert(printParamDo);
        } else {
            if (getModuleID() == MODULE_ID_UNIVERSAL) {
                if (printParamDo.paperType != 11) {
                    printParamDo.paperType = 11;
                    dao.update(printParamDo);
                }
            } else if (getModuleID() == MODULE_ID_WORD_CARD_QUIN) {
                if (printParamDo.paperType != 56) {
                    printParamDo.paperType = 56;
                    dao.update(printParamDo);
                }
            }
        }
        return printParamDo;
    }

    private PrintParamDo getDefaultPrintParam(String model) {
        // The default paper width comes from MachineUtil for this model.
        int defaultPaperType = getModuleID() == MODULE_ID_WORD_CARD_QUIN ? 56 : 11;
        int defaultPaperWidth = MachineUtil.getPrinterDefaultPaperWidth(this, model);
        return new PrintParamDo(getModuleID(), model, defaultPaperType, defaultPaperWidth);
    }

    protected abstract void realSize();

    protected abstract void refreshPreview(Bitmap bitmap);

    /**
     * 刷新纸宽按钮的文字与可选状态
     */
    private void refreshCbPaperWidth() {
        // Formats the width with the selected locale, so 58 becomes 5.8, or 5,8 in locales with a
        // decimal comma, followed by the cm unit.
        String title = getString(R.string.Key_PaperWidth) + " "
                + String.format(AppLanguageHelper.INSTANCE.getSelectedLocale(), "%.1f", (float) mPaperWidth / 10f)
                + getString(R.string.unit_cm);
        mCbPaperWidth.setText(title);

        // Selectable models get the selector icon, background, pink text and a click that opens
        // the selector. Other models get plain gray text and no click listener.
        if (getPaperWidthSelectable(mCurrentModel)) {
            mCbPaperWidth.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.preview_icon_paper_selector, 0);
            mCbPaperWidth.setBackgroundResource(R.drawable.preview_paper_selector_btn_bg);
            mCbPaperWidth.setTextColor(getResources().getColor(R.color.pink));
            mCbPaperWidth.setOnClickListener(v -> showPaperWidthSelector());
        } else {
            mCbPaperWidth.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mCbPaperWidth.setBackground(null);
            mCbPaperWidth.setTextColor(getResources().getColor(R.color.text_gray));
            mCbPaperWidth.setOnClickListener(null);
        }
    }

    protected boolean getPaperWidthSelectable(String machineName) {
        // Only the machine names for ids 6 and 9 allow choosing the paper width.
        return machineName.equals(MachineUtil.getMachineName(this, 6)) || machineName.equals(MachineUtil.getMachineName(this, 9));
    }

    private void showPaperWidthSelector() {
        int[] paperWidthArray;
        // The width list depends on the stored MACHINE preference: the m04 list for id 9 and the
        // m03 list for all others.
        if (App.instance.getPreferences().getInt("MACHINE", 2) != 9) {
            paperWidthArray = getResources().getIntArray(R.array.paper_width_list_m03);
        } else {
            paperWidthArray = getResources().getIntArray(R.array.paper_width_list_m04);
        }
        List<Integer> paperWidthList = new ArrayList<>(paperWidthArray.length);
        for (int width : paperWidthArray) {
            paperWidthList.add(width);
        }
        BubbleSelectorPopupWindow bsp = new BubbleSelectorPopupWindow(this, new BubbleSelectorPopupWindow.OptionsAdapter<Integer>(paperWidthList) {
            @Override
            protected String getOption(Integer width) {
                return String.format(AppLanguageHelper.INSTANCE.getSelectedLocale(), "%.1f", (float) width / 10f) + PrintableActivity.this.getString(R.string.unit_cm);
            }
        });
        // Choosing the width that is already active leaves the popup open. A new width is stored,
        // applied and the popup closed.
        bsp.setOnSelectedListener(i -> {
            int newPaperWidth = paperWidthList.get(i);
            if (mPaperWidth == newPaperWidth) {
                return;
            }
            mPaperWidth = newPaperWidth;
            onPaperWidthSelected();
            bsp.dismiss();
        });
        // Unchecks the checkbox whenever the popup closes, however it was closed.
        bsp.setOnDismissListener(() -> mCbPaperWidth.setChecked(false));
        // Pre-selects the entry matching the current width.
        int index = paperWidthList.indexOf(mPaperWidth);
        bsp.select(index);
        // Centers the popup under the checkbox: a 200 px checkbox with a 300 px popup gives -50.
        int xOffset = (mCbPaperWidth.getWidth() - bsp.getWidth()) / 2;
        bsp.showAsDrop(mCbPaperWidth, Gravity.BOTTOM, xOffset, DensityUtil.dp2px(6), 0);
    }

    private void onPaperWidthSelected() {
        // Updates the checkbox text directly and toasts the new width, for example the switched
        // message followed by 5.8cm.
        String titleSub = String.format(AppLanguageHelper.INSTANCE.getSelectedLocale(), "%.1f", (float) mPaperWidth / 10f)
                + getString(R.string.unit_cm);
        String title = getString(R.string.Key_PaperWidth) + " " + titleSub;
        mCbPaperWidth.setText(title);
        ToastUtil.toast(getString(R.string.Key_WidthSwitched) + titleSub);

        // The print width and dpi are recomputed on the UI thread before the background work reads
        // mPrintWidth.
        int originWidth = PrintUtil.INSTANCE.getInvalidPaperWidth(mPaperWidth);
        mPrintWidth = PrintUtil.INSTANCE.getPrintWidth(originWidth);
        mCurrentDpi = PrintUtil.INSTANCE.getDpi();
        // Saves the new width and the current paper type to the stored row for the module and
        // machine, then requests a new preview on the io thread.
        Observable.create(emitter -> {
            String model = MachineUtil.getMachineName(this, App.instance.getPreferences().getInt("MACHINE", 2));
            PrintParamDao dao = AppDatabase.Companion.getInstance(this).printParamDao();
            PrintParamDo printParamDo = dao.get(getModuleID(), model);
            printParamDo.paperWidth = mPaperWidth;
            printParamDo.paperType = mPaperType;
            dao.update(printParamDo);
            getPreview(mPrintWidth);
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void showPrintSetting() {
        // The dialog starts from the current count and density. Its result replaces both fields
        // and refreshes the summary text.
        PrintSettingDialog dialog = new PrintSettingDialog(this, mPrintCount, mConcentration);
        dialog.setOnSettedListener((count, concentration) -> {
            mPrintCount = count;
            mConcentration = concentration;
            refreshParam();
        });
        dialog.show();
    }

    private void refreshParam() {
        // Builds a summary such as "·2 " + copies + "、" + density + " " + the density text that
        // PrintUtil returns for the level.
        StringBuilder sb = new StringBuilder("·");
        sb.append(mPrintCount).append(" ").append(getString(R.string.Key_Copies))
                .append("、").append(getString(R.string.Key_Density)).append(" ")
                .append(PrintUtil.INSTANCE.getConcentrationStr(this, mConcentration));
        mTvParam.setText(sb);
    }

    protected boolean isFullScreen() {
        // Read as the opposite of the ratio button's selected state, so it needs the preview to
        // have been shown.
        return !mBtnRatio.isSelected();
    }

    protected void print(int printCount, int concentration) {
        // Events are recorded only when mPrintEventId is set. Density levels 2 and 3 both count as
        // medium, and levels outside 1 to 5 record no level event.
        if (!TextUtils.isEmpty(mPrintEventId)) {
            Umeng.onEvent(this, mPrintEventId, "ac_all_print");
            switch (concentration) {
                case 1:
                    Umeng.onEvent(this, "ac_Thickness_Fine");
                    break;
                case 2:
                case 3:
                    Umeng.onEvent(this, "ac_Thickness_Medium");
                    break;
                case 4:
                    Umeng.onEvent(this, "ac_Thickness_Thick");
                    break;
                case 5:
                    Umeng.onEvent(this, "ac_Thickness_ExtraThick");
                    break;
            }
        }

        // The bitmap is stored in PrinterService under a tag of "M:" plus the current millis.
        // printItImagePath receives only that tag.
        String printTag = "M:" + System.currentTimeMillis();
        Bitmap bitmap = getPrintBitmap();
        PrinterService.putBitmap(printTag, bitmap);
        PrintUtil.INSTANCE.printItImagePath(this, printTag, concentration, printCount, new PrintUtil.PrintCallBack() {
            @Override
            public void onSuccess() {
                onPrintComplete(printCount);
            }

            @Override
            public void onFail() {
                ToastUtil.toast(getString(R.string.Key_PrintFail));
            }

            @Override
            public void onFinish() {
                ProgressUtils.INSTANCE.dismiss();
            }
        });
    }

    protected void onPrintComplete(int printCount) {
        // Adds the expected length of all copies, divided by 1000, to the stored mileage. For
        // example, a length of 40 per copy with 3 copies adds 0.12.
        float length = PrintUtil.INSTANCE.computeExpectedLength(getPrintBitmap().getHeight()) * printCount;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        float oldMileage = sp.getFloat("user.mileage", 0f);
        float newMileage = oldMileage + length / 1000f;
        // Written asynchronously with apply, unlike the other preference writes here, which use
        // commit.
        sp.edit().putFloat("user.mileage", newMileage).apply();
        ToastUtil.toast(getString(R.string.Key_PrintDone));
        if (!TextUtils.isEmpty(mCompleteEventId)) {
            Umeng.onEvent(this, mCompleteEventId, "ac_all_printComplete");
        }
    }


}
