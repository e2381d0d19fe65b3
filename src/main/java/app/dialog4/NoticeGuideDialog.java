/*
 * Bottom dialog that asks the user to allow notifications. It shows a title, a description, light
 * or dark styling, and a guide animation whose texts are replaced at runtime. Builder wraps
 * newInstance and writes title, description and dark through static setters before the view
 * exists, and bindViews reads them in onViewCreated. The replacement texts are applied once, on
 * the first frame with progress above zero. The content view calls ToggleListener.open and leaves
 * the dialog up, while the frame container calls close and then dismisses and stops the animation.
 */
package app.dialog4;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.base2.MessageResources;
import app.image.NullFallback;
import app.support.ResourceUtils;
import com.airbnb.lottie.TextDelegate;
import com.landarix.basicres.databinding.NoticeGuideDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class NoticeGuideDialog extends BottomDialogBase<NoticeGuideDialogBinding> {

    public String title;
    public String description;
    public boolean dark;

    public ToggleListener listener;

    public TextDelegate textDelegate;

    /**
     * The static setters return the value they store and write fields on a dialog that Builder
     * holds.
     */
    public static String setTitle(NoticeGuideDialog instance, String title) {
        instance.title = title;
        return title;
    }

    public static String setDescription(NoticeGuideDialog instance, String description) {
        instance.description = description;
        return description;
    }

    public static boolean setDark(NoticeGuideDialog instance, boolean dark) {
        instance.dark = dark;
        return dark;
    }

    public static class Builder {

        /**
         * Found or created when the Builder is constructed, so every setter writes to the instance
         * that getDialog returns.
         */
        public final NoticeGuideDialog dialog;

        public Builder(FragmentManager fragmentManager) {
            this.dialog = NoticeGuideDialog.newInstance(fragmentManager);
        }

        public NoticeGuideDialog getDialog() {
            return dialog;
        }

        public Builder setTitleRes(@StringRes int titleRes) {
            // Resolved against the application context, so it works before the dialog is attached.
            String title = ResourceUtils.getAppContext().getString(titleRes);
            NoticeGuideDialog.setTitle(dialog, title);
            return this;
        }

        public Builder setTitle(String content) {
            NoticeGuideDialog.setTitle(dialog, content);
            return this;
        }

        public Builder setDescriptionRes(@StringRes int descriptionRes) {
            String description = ResourceUtils.getAppContext().getString(descriptionRes);

            NoticeGuideDialog.setDescription(dialog, description);
            return this;
        }

        public Builder setDescription(String description) {
            NoticeGuideDialog.setDescription(dialog, description);
            return this;
        }

        /**
         * The flag is stored as dark, and it selects only the dark drawables and text color.
         */
        public Builder setDark(boolean destructive) {
            NoticeGuideDialog.setDark(dialog, destructive);
            return this;
        }
    }

    public static NoticeGuideDialog newInstance(FragmentManager fragmentManager) {
        String tag = NoticeGuideDialog.class.getName();
        // Reuses the fragment already registered under the class-name tag.
        NoticeGuideDialog bean = (NoticeGuideDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new NoticeGuideDialog());
        bean.bindManager(fragmentManager, tag);
        return bean;
    }

    private void bindClickListeners() {
        binding.contentLayout.setOnClickListener(this::onOpenClick);
        binding.frameContainer.setOnClickListener(this::onCloseClick);
    }

    private void bindViews() {
        // Null or empty texts leave the text set in the layout in place.
        if (!TextUtils.isEmpty(description)) {
            binding.confirmText.setText(description);
        }
        if (!TextUtils.isEmpty(title)) {
            binding.titleText.setText(title);
        }

        Context context = requireContext();

        int backgroundRes = dark ? MessageResources.Drawables.button_bg_dark
                : MessageResources.Drawables.button_bg_default;

        int closeBackgroundRes = dark ? MessageResources.Drawables.panel_bg_dark
                : MessageResources.Drawables.panel_bg_default;

        // requireNonNull makes a missing drawable fail here with an exception instead of clearing
        // the background.
        binding.contentLayout.setBackground(Objects.requireNonNull(ContextCompat.getDrawable(context, backgroundRes)));
        binding.innerLayout.setBackground(ContextCompat.getDrawable(context, closeBackgroundRes));

        int buttonRes = dark ? MessageResources.Drawables.button_bg_dark
                : MessageResources.Drawables.button_bg_default;
        binding.contentLayout.setBackground(ContextCompat.getDrawable(context, buttonRes));

        int buttonTextColor = dark ? MessageResources.Colors.text_dark_theme
                : MessageResources.Colors.notice_text_default;
        // Example: dark true pairs button_bg_dark and panel_bg_dark with text_dark_theme, and
        // false uses the default drawables with notice_text_default.
        binding.messageText.setTextColor(context.getColor(buttonTextColor));

        setupLottie();
    }

    /**
     * fetchFont(fontFamily) returns Typeface.DEFAULT for any family name.
     */
    public final void setupLottie() {
        // With a font delegate, the text layers in the composition get their typeface from code
        // instead of from font asset files.
        binding.animationView.setFontAssetDelegate(new com.airbnb.lottie.FontAssetDelegate() {

            @Override
            public Typeface fetchFont(String fontFamily) {
                return Typeface.DEFAULT;
            }
        });

        binding.animationView.setAnimation(MessageResources.Raw.notice_guide);
        // Built on the view, so replacements can be registered first and attached together in
        // applyTextDelegate.
        textDelegate = new TextDelegate(binding.animationView);
        // The update listener waits until the animation is actually running before it replaces the
        // text.
        binding.animationView.addAnimatorUpdateListener(this::onAnimationProgress);
        binding.animationView.playAnimation();
    }

    /**
     * Once the fraction passes 0, the replacement texts are applied and then removeAllUpdateListeners() is called.
     */
    public final void onAnimationProgress(ValueAnimator animator) {
        if (animator.getAnimatedFraction() > 0) {
            applyTextDelegate();
            // Removing the listeners right after the first call makes the replacement run once.
            // This removes every update listener on the view, not only this one.
            binding.animationView.removeAllUpdateListeners();
        }
    }

    public final void applyTextDelegate() {
        String dialogTitle = "允许通知";
        String openText = getString(MessageResources.MessageIds.notice_allow_text);
        // Each setText maps a text found in the composition, given as the literal, to a localized
        // string from resources.
        textDelegate.setText(dialogTitle, openText);

        String dialogNoticeTitle = "建议开启";
        String dialogNoticeDescription = getString(MessageResources.MessageIds.notice_suggest_text);
        textDelegate.setText(dialogNoticeTitle, dialogNoticeDescription);

        // Attaching the delegate and invalidating redraws the current frame with the new texts.
        binding.animationView.setTextDelegate(textDelegate);
        binding.animationView.invalidate();
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // With back press and outside touches off, the two click targets are how the user
            // responds.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        // bindViews runs before the click binding, and it also starts the animation.
        bindViews();
        bindClickListeners();
    }

    /**
     * Open does not call dismissAndStopAnimation, so the dialog stays until close or other code calls it.
     */
    @SensorsDataInstrumented
    private void onOpenClick(View view) {
        ClickUtil.onClick(view);
        if (listener != null) {
            listener.open();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.onClick(view);
        // close has an empty default in ToggleListener, so a listener may implement only open.
        if (listener != null) {
            listener.close();
        }
        dismissAndStopAnimation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void dismissAndStopAnimation() {
        super.dismiss();
        // binding is null before onViewCreated, hence the check. A running animation is cancelled
        // so it stops with the dialog.
        if (binding != null && binding.animationView.isAnimating()) {
            binding.animationView.cancelAnimation();
        }
    }

    public interface ToggleListener {

        void open();

        default void close() {

        }
    }
}
