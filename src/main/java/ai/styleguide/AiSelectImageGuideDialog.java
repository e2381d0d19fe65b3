/*
 * Shows a bottom-sheet guide for picking images. It reads the guide content from an
 * activity-scoped view model and fills the title, subtitle, description and an image grid. The
 * start button only works while a service-agreement checkbox is checked. onViewCreated localises
 * the agreement link first, then builds and themes the views, wires the clicks, and only then
 * observes the view model, so the adapter exists before any entity is bound. The agreement flag
 * starts from a stored preference and is written back on each toggle.
 */
package ai.styleguide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ai.guide.SelectImageGuideAdapter;
import app.common.UrlParams;
import app.core.AppContext;
import app.dialog.ButtonThemeConfig;
import app.dialog.DialogConfig;
import app.dialog4.BottomDialogBase;
import androidx.appcompat.content.res.AppCompatResources;
import app.image.NullFallback;
import app.image.config.ImageConfig;
import app.log.Logger2;
import app.config4.AppResources;
import app.support.ResourceUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.ai.miti.model.entity.SelectImageGuideEntity;
import com.landarix.image.ai.miti.vm.AiMutilStyleGuideViewModel;
import com.landarix.image.databinding.AiSelectImageGuideDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.HashMap;

public class AiSelectImageGuideDialog extends BottomDialogBase<AiSelectImageGuideDialogBinding> {
    /**
     * Agreement page opened by the clickable span. appendLangParam rewrites it with a langCode
     * parameter, and the span reads this field when it is clicked, so the rewritten value is the
     * one opened.
     */
    public String url = "https://downloadapp.example/imageBlending";
    public SelectImageGuideAdapter adapter;
    public AiMutilStyleGuideViewModel viewModel;
    /**
     * Optional theme. It must be set through setStyleConfig before the view is created, because
     * setupViews reads it only once.
     */
    public DialogConfig styleConfig;
    public ConfirmListener confirmListener;
    public boolean isServiceAgreed;

    @Override
    public void beforeInflate() {
        // Scoped to the activity, so the dialog shares the guide data the host activity loads. It
        // has to be fetched here because observeViewModel uses it as soon as the view exists.
        viewModel = getActivityViewModel(AiMutilStyleGuideViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appendLangParam();

        setupViews();
        bindClickListeners();
        observeViewModel();
    }

    private void setupViews() {
        adapter = new SelectImageGuideAdapter();
        if (styleConfig != null && styleConfig.getThemeConfig() != null) {
            ButtonThemeConfig config = styleConfig.getThemeConfig();
            binding.startText.setTextColor(AppContext.appContext.getColor(config.getButtonTextColor()));
            binding.startText.setBackground(AppContext.appContext.getDrawable(config.getStateButtonBackground()));
            // If the checked icon can't be resolved, the drawable is null and the layout's own
            // icon is kept.
            Drawable drawable = AppCompatResources.getDrawable(requireActivity(), config.getCheckedIconDrawable());
            if (drawable != null) binding.checkboxImage.setImageDrawable(drawable);
        }

        // Defaults to agreed when nothing is stored. The same value sets both the checkbox
        // selection and the button's enabled state, so the two start out matching.
        isServiceAgreed = SpUtils.getBoolean("Image", "isServiceAgreement", Boolean.TRUE).booleanValue();
        binding.checkboxImage.setSelected(isServiceAgreed);
        binding.startText.setEnabled(isServiceAgreed);
        SpannableString spannable = buildAgreementText(getString(AppResources.StringResource.service_agreement_text), getString(AppResources.StringResource.service_agreement_link));
        binding.serviceText.setText(spannable);
        binding.serviceText.setMovementMethod(LinkMovementMethod.getInstance());

        // Deferred until after layout so checkboxFrame has its measured width; read any earlier,
        // getWidth would return 0.
        binding.root.post(this::updateTipMaxWidth);
    }

    private void bindClickListeners() {
        binding.startText.setOnClickListener(this::onConfirmClick);
        binding.closeImage.setOnClickListener(this::onCancelClick);
        binding.checkboxFrame.setOnClickListener(this::onAgreementToggle);
    }

    private void observeViewModel() {
        viewModel.getSelectImageGuideLiveData().observe(getViewLifecycleOwner(), this::onEntityChanged);
    }

    public void setStyleConfig(DialogConfig config) {
        styleConfig = config;
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public static AiSelectImageGuideDialog showDialog(FragmentManager fm, String tag) {
        // Reuses a fragment already registered under the tag, or else a new instance, then hands
        // it with fm and tag to bindManager. The cast assumes anything under that tag is this
        // dialog.
        AiSelectImageGuideDialog dialog = (AiSelectImageGuideDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new AiSelectImageGuideDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }

    private void onConfirmClick(View v) {
        ClickUtil.onClick(v);
        // The listener runs before dismiss. With no listener set, a tap only dismisses.
        if (confirmListener != null) confirmListener.onConfirm();
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onAgreementToggle(View view) {
        isServiceAgreed = !isServiceAgreed;
        binding.checkboxImage.setSelected(isServiceAgreed);
        // Persists the new choice under the isServiceAgreement key. The start button then follows
        // the flag, so confirming is blocked while the box is unchecked.
        ImageConfig.setValue("isServiceAgreement", isServiceAgreed);
        binding.startText.setEnabled(isServiceAgreed);
    }

    public final void onEntityChanged(SelectImageGuideEntity selectImageGuideEntity) {
        Logger2.e("initObserve: entity==" + selectImageGuideEntity);
        // Updates that arrive while the activity is finishing or destroyed are dropped, so a dying
        // screen's views are never touched. A null entity is ignored too.
        if (requireActivity().isDestroyed() || requireActivity().isFinishing()) {
            return;
        }
        if (selectImageGuideEntity != null) {
            bindEntity(selectImageGuideEntity);
        }
    }

    public final void bindEntity(SelectImageGuideEntity selectImageGuideEntity) {
        binding.titleText.setText(selectImageGuideEntity.getTitle());
        binding.subtitleText.setText(selectImageGuideEntity.getSubtitle());
        binding.descText.setText(selectImageGuideEntity.getDesc());
        binding.subtitleText.setVisibility(TextUtils.isEmpty(selectImageGuideEntity.getSubtitle()) ? View.GONE : View.VISIBLE);
        boolean hasDesc = !TextUtils.isEmpty(selectImageGuideEntity.getDesc());
        // The title's bottom gap is 16dp when neither subtitle nor description is shown, and 8dp
        // otherwise.
        if (!hasDesc && TextUtils.isEmpty(selectImageGuideEntity.getSubtitle())) {
            //设置title 下边距
            binding.titleText.setPadding(0, 0, 0, SystemBarUtils.dp2px(16f));
        } else {
            binding.titleText.setPadding(0, 0, 0, SystemBarUtils.dp2px(8f));
        }
        binding.descText.setVisibility(!TextUtils.isEmpty(selectImageGuideEntity.getDesc()) ? View.VISIBLE : View.GONE);
        // One column for a null or single-item list and two for anything else, an empty list
        // included; for example, 3 items give 2 columns.
        int rowCount = (selectImageGuideEntity.getItems() == null || selectImageGuideEntity.getItems().size() == 1) ? 1 : 2;  // 列数，2 表示两列
        // A new layout manager is attached on every entity change, so the span count always
        // matches the latest item count.
        GridLayoutManager layoutManager = new GridLayoutManager(AppContext.appContext, rowCount);
        binding.imageList.setLayoutManager(layoutManager);
        binding.imageList.setAdapter(adapter);
        adapter.setGuideItems(selectImageGuideEntity.getItems());
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    @NonNull
    public final SpannableString buildAgreementText(String text, String keySpan) {
        int accountIndex = text.lastIndexOf(keySpan);
        SpannableString text2 = new SpannableString(text);
        text2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Routes to an in-app page with the agreement title and the localised url.
                ARouter.getInstance()
                        .build("/Advert/SimpleActivity")
                        .withString("args_link_title", ResourceUtils.getStringById(AppResources.StringResource.service_agreement_title))
                        .withString("args_link_url", url)
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(AppContext.appContext.getColor(AppResources.ColorResource.link_text_color));
                ds.setUnderlineText(false);
            }
        }, accountIndex, accountIndex + keySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text2;
    }

    private void updateTipMaxWidth() {
        // Example: a 1080px screen, with 32dp as 96px at density 3 and a 60px checkbox frame,
        // gives a 924px cap on the agreement text's width.
        int maxWidth = SystemBarUtils.getScreenWidth() - SystemBarUtils.dp2px(32f) - binding.checkboxFrame.getWidth();
        binding.serviceText.setMaxWidth(maxWidth);
    }

    public final void appendLangParam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("langCode", LocaleUtils.getLocaleTagLowerCountry());
        // Runs in onViewCreated, before any click can reach the span that reads url.
        url = UrlParams.buildUrl(url, params, true);
    }
}
