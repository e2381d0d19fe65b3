/*
 * Shows OCR text from the "ocrResult" extra in an editor, next to a collapsible proofreading card
 * that holds the photo from the "Photo_Path" extra. A text watcher counts lines. Above seven lines
 * it disables confirm and slides in a limit hint. Otherwise it hides the hint and enables confirm
 * only for non-empty text. Confirm passes the text to
 * LabelEditActivity.Companion.clearTopOnOcrConfirm. The proofread button toggles the card, the
 * bottom bar elevation and the scroll view's bottom constraint. Opening the card clears editor
 * focus, and focusing the editor closes the card.
 */
package com.landarix.phomemo.ui.label.labeledit;

import android.graphics.Color;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cardview.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.landarix.phomemo.R;
import com.landarix.phomemo.manager.KeyboardManager;
import com.landarix.phomemo.ui.BaseActivity;
import com.landarix.phomemo.utils.GlideUtils;
import com.landarix.phomemo.utils.StatusBarUtils;

import razerdp.util.SimpleAnimationUtils;

/**
 * Function:文字识别结果页面
 **/
public class LabelOcrResultActivity extends BaseActivity {

    //回退按钮
    private ImageView mIvBack;
    //确定按钮
    private Button mBtnConfirm;
    //文本超限提示View
    private TextView mTvLimit;
    //内容区ScrollView
    private ScrollView mSvContent;
    //编辑框
    private EditText mEtResult;
    //底部按钮栏
    private FrameLayout mFlBottomBar;
    //校对按钮
    private Button mBtnProofread;
    //校对ImgView
    private CardView mCvProofread;
    private ImageView mIvProofread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_ocr_result);
        initView();
        initEvent();
        // initEvent runs first, so the watcher already sees this text and sets the confirm state
        // and the hint for it.
        mEtResult.setText(getIntent().getStringExtra("ocrResult"));

        GlideUtils.loadNormal(this,getIntent().getStringExtra("Photo_Path"),mIvProofread);
        // Posting waits for layout, so getHeight is no longer 0. A 1000 px scroll view gives a
        // card 360 px tall.
        mSvContent.post(() -> {
            ViewGroup.LayoutParams layoutParams = mCvProofread.getLayoutParams();
            layoutParams.height = Math.round(mSvContent.getHeight() * 0.36f);
            mCvProofread.setLayoutParams(layoutParams);
        });
    }

    private void initView() {
        //状态栏背景颜色，字体颜色
        StatusBarUtils.setStatusBarBgColor(this, Color.WHITE);
        StatusBarUtils.iconColorToDark(this);
        mIvBack = findViewById(R.id.iv_back);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mTvLimit = findViewById(R.id.tv_limit);
        mSvContent = findViewById(R.id.sv_content);
        mEtResult = findViewById(R.id.et_result);
        mFlBottomBar = findViewById(R.id.fl_bottom_bar);
        mBtnProofread = findViewById(R.id.btn_proofread);
        mCvProofread = findViewById(R.id.cv_proofread);
        mIvProofread = findViewById(R.id.iv_proofread);
    }

    private void initEvent() {
        //返回
        mIvBack.setOnClickListener(v -> {
            finish();
        });
        //确定
        mBtnConfirm.setOnClickListener(v -> {
            String text = mEtResult.getText().toString();
            // Confirm is only enabled when the text is non-empty and has at most seven lines.
            LabelEditActivity.Companion.clearTopOnOcrConfirm(this, text);
        });
        //文本框编辑监听
        mEtResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * 判断是否超限
             */
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
               // Counting starts at 1, so empty text or text with no newline is one line. Each
               // '\n' adds one, so "a\nb\n" counts 3 because the trailing newline starts an empty
               // line.
               int lineCount = 1;
               //计算行数
               while (text.contains("\n")) {
                   lineCount++;
                   int index = text.indexOf('\n');
                   text = text.substring(index + 1);
               }
               // Eight or more lines exceed the limit.
               if (lineCount > 7) {
                   // The hint slides in only when it is GONE, so typing more while over the limit
                   // does not restart the animation.
                   if (mTvLimit.getVisibility() == View.GONE) {
                       //展示提示View
                       showLimitTextView();
                   }
                   //禁用确定按钮
                   mBtnConfirm.setEnabled(false);
               } else {
                   //执行View动画，隐藏提示View
                   if (mTvLimit.getVisibility() == View.VISIBLE) {
                       // The visibility check keeps repeated edits under the limit from starting a
                       // hide animation on a hint that is already hidden.
                       hindLimitTextView();
                   }
                   //是否禁用确定按钮
                   mBtnConfirm.setEnabled(!TextUtils.isEmpty(s));
               }
            }
        });
        mEtResult.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mCvProofread.getVisibility() == View.VISIBLE) {
                    //编辑框获得焦点时，如果展开校对，则收起
                    mBtnProofread.callOnClick();
                }
            }
        });
        //校对
        mBtnProofread.setOnClickListener(v -> {
            // The cast needs the scroll view's parent to be a ConstraintLayout, or it throws
            // ClassCastException.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mSvContent.getLayoutParams();
            if (mCvProofread.getVisibility() == View.GONE) {
                //点击展开校对
                mCvProofread.setVisibility(View.VISIBLE);
                mBtnProofread.setText(R.string.Key_CancelProofreading);
                //底部按钮栏提升到与校对卡片相同的高度
                mFlBottomBar.setElevation(mCvProofread.getCardElevation());
                //ScrollView底部约束到校对卡片
                lp.bottomToTop = mCvProofread.getId();
                //若编辑框还有焦点，则收起编辑框键盘，让editText失去焦点
                if (mEtResult.hasFocus()) {
                    // Clearing focus does not toggle the card again, because the focus listener
                    // only acts when focus is gained.
                    mEtResult.clearFocus();
                    KeyboardManager.hideKeyboard(mEtResult);
                }
            } else {
                //点击收起校对
                mCvProofread.setVisibility(View.GONE);
                mBtnProofread.setText(R.string.Key_Proofreading);
                //底部按钮还原提高高度
                mFlBottomBar.setElevation(0);
                //ScrollView布局参数还原，底部约束到底部按钮栏
                lp.bottomToTop = mFlBottomBar.getId();
            }
            //生效ScrollView布局参数改变
            mSvContent.setLayoutParams(lp);
        });
    }

    /**
     * 显示文本超限提示View
     */
    private void showLimitTextView() {
        int viewHeight = mTvLimit.getHeight();
        // The hint is GONE before it is first shown, so it may never have been laid out and its
        // height reads 0.
        if (viewHeight == 0) {
            //View还没有绘制时
            int widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY);
            // A spec of 0 is UNSPECIFIED mode, so the hint measures its natural height at full
            // screen width.
            int heightSpec = 0;
            mTvLimit.measure(widthSpec, heightSpec);
            viewHeight = mTvLimit.getMeasuredHeight();
        }

        //从View上方平移到原位置
        TranslateAnimation realShowAnimation = new TranslateAnimation(0, 0, -viewHeight, 0);
        realShowAnimation.setDuration(200);
        realShowAnimation.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                //显示提示View
                mTvLimit.setVisibility(View.VISIBLE);
            }
        });
        mTvLimit.startAnimation(realShowAnimation);
    }

    /**
     * 隐藏文本超限提示View
     */
    private void hindLimitTextView() {
        // The hint slides up by its laid-out height. It becomes GONE only in onAnimationEnd, so it
        // stays visible while it moves.
        TranslateAnimation realHintAnimation = new TranslateAnimation(0, 0, 0, -mTvLimit.getHeight());
        realHintAnimation.setDuration(200);
        realHintAnimation.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mTvLimit.setVisibility(View.GONE);
            }
        });
        mTvLimit.startAnimation(realHintAnimation);
    }
}
