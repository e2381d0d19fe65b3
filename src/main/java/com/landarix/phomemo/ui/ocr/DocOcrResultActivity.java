/*
 * Shows OCR text in an editable field so it can be printed as a vertical-text label, with an
 * optional proofread panel that shows the source photo. onCreate binds the views, then initEvent
 * fills the field from the "ocrResult" extra and wires the buttons. The preview button checks that
 * the text is not empty before starting the inherited preview flow. The superclass calls back
 * getPreview and onTextSizeChange, and both rebuild the bitmap from the current text and textSize.
 * Field focus and the proofread checkbox are kept exclusive through their listeners.
 */
package com.landarix.phomemo.ui.ocr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.ocr.listener.OnDrawHideKeyboardListener;
import com.landarix.phomemo.ui.ocr.manager.KeyboardManager;
import com.landarix.phomemo.ui.print.sticker.StickerActivity;
import com.landarix.phomemo.ui.printpreview.ImagePreviewActivity;
import com.landarix.phomemo.utils.DimenUtil;
import com.landarix.phomemo.utils.GlideUtils;
import com.landarix.phomemo.utils.TextPrintUtil;
import com.landarix.phomemo.utils.ToastUtil;

public class DocOcrResultActivity extends ImagePreviewActivity {

  /**
   * Point size for printed text. initEvent replaces it with the saved "PRINTABLE_TEXT_SIZE"
   * preference, and onTextSizeChange replaces it with each new value.
   */
  private int textSize = 10;
  private TextView tv_title;
  private ImageView iv_back;
  private ImageView iv_right;
  private EditText etResult;
  private CheckBox cbProofread;
  private TextView tvAddToScrip;
  /**
   * Null until the proofread box is first checked, when showProofread inflates it from the
   * ViewStub.
   */
  private View mVProofreadContainer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_doc_ocr_result);
    mCompleteEventId = "ac_OCR_printComplete";

    findView();

    // initEvent uses the views that findView binds, so the two calls must stay in this order.
    initEvent();
  }

  private void findView() {
    this.tv_title = findViewById(R.id.tv_title);
    this.iv_back = findViewById(R.id.iv_back);
    this.iv_right = findViewById(R.id.iv_right);
    this.etResult = findViewById(R.id.et_result);
    this.cbProofread = findViewById(R.id.cb_proofread);
    this.tvAddToScrip = findViewById(R.id.tv_add_to_scrip);
  }

  private void initEvent() {
    textSize = App.instance.getPreferences().getInt("PRINTABLE_TEXT_SIZE", 10);

    // 内容
    etResult.setText(getIntent().getStringExtra("ocrResult"));

    // 标题
    tv_title.setText(R.string.Key_OCR);

    // 返回
    iv_back.setOnClickListener(v -> this.finish());

    // 预览
    iv_right.setVisibility(View.VISIBLE);
    iv_right.setOnClickListener(v -> {
      if (checkContentNotEmpty()) {
        preview(true, true);
      }
    });

    // content编辑框收起键盘
    etResult.setOnTouchListener(new OnDrawHideKeyboardListener());

    // 焦点变更-contentEdittext获焦点同时校对复选框也应该uncheck
    etResult.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        // Unchecking the box fires its listener, which hides the proofread panel, so editing and
        // proofreading never show at once.
        cbProofread.setChecked(false);
      }
    });

    // 校对复选框
    cbProofread.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        showProofread();
      } else {
        mVProofreadContainer.setVisibility(View.GONE);
      }
    });

    // 添加饰条
    tvAddToScrip.setOnClickListener(v -> startActivity(StickerActivity.Companion.newIntent(this,
      etResult.getText().toString().trim(), null)));
  }

  private void showProofread() {
    // The stub is inflated only once. Later calls reuse the kept container and only change its
    // visibility.
    if (mVProofreadContainer == null) {
      ViewStub viewStub = findViewById(R.id.vs_proofread);
      // Without a vs_proofread stub in the layout, nothing is shown and focus is left as it is.
      if (viewStub == null) {
        return;
      }
      mVProofreadContainer = viewStub.inflate();
      String path = getIntent().getStringExtra("Photo_Path");
      if (!TextUtils.isEmpty(path)) {
        GlideUtils.loadNormal(this, path, (ImageView) findViewById(R.id.iv_proofread));
      }

      // Returning true consumes every touch on the panel, so taps never reach the views beneath
      // it.
      mVProofreadContainer.setOnTouchListener((v, event) -> {
        return true;
      });
    }

    mVProofreadContainer.setVisibility(View.VISIBLE);
    // 清楚content焦点，同时键盘收起
    etResult.clearFocus();
    KeyboardManager.hideKeyboard(etResult);
  }

  // 检查内容是否为空
  private boolean checkContentNotEmpty() {
    // 如果为空弹出content为空的提示
    if (TextUtils.isEmpty(etResult.getText().toString().trim())) {
      // Returning false stops the preview from starting.
      ToastUtil.toast(getString(R.string.Key_NoRecognised));
      return false;
    }
    return true;
  }

  @Override
  protected void getPreview(int mLabelLength) {
    // The label length passed in is ignored. The preview depends only on the text, the text size
    // and the print width.
    refreshPreview();
  }

  @Override
  protected void onTextSizeChange(int value) {
    textSize = value;
    refreshPreview();
  }

  /**
   * Margins scale with the inherited mPrintWidth and are rounded by adding 0.5 before truncating.
   * For a width of 384 this gives a left margin of 22 (21.65 + 0.5) and a top margin of 15 (14.81
   * + 0.5).
   */
  private void refreshPreview() {
    // contentedit框内容
    String content = etResult.getText().toString();

    // 文字尺寸
    float textScale = DimenUtil.INSTANCE.pt2dot(textSize);

    // 左边距
    int tagMarginLeft = (int) (mPrintWidth * 0.05637982f + 0.5f);

    // 上边距
    int tagMarginTop = (int) (mPrintWidth * 0.038575668f + 0.5f);

    // The untrimmed field text is rendered here, while the sticker button passes the trimmed text.
    refreshPreview(TextPrintUtil.getVerticalBitmap(content, textScale,
      mPrintWidth, tagMarginLeft, tagMarginTop));
  }
}
