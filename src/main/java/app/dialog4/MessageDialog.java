/*
 * Shows a confirmation dialog whose text, colors, sizes and button layout come from public fields.
 * Callers set those fields directly, through the setters or through the nested Builder, and
 * onInitData copies them into the bound views once the view exists. Instances are looked up by tag
 * in the FragmentManager, so a later request with the same tag reuses and changes the dialog
 * already there. The right button reports true and the left button false to resultCallback before
 * dismissing. Taps on the title and content go to actionListener instead and leave the dialog
 * open.
 */
package app.dialog4;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import app.base2.MessageResources;
import app.core.AppContext;
import app.image.NullFallback;
import app.support.ResourceUtils;

import com.landarix.basicres.databinding.ThemeDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

public class MessageDialog extends BaseDialogFragment<ThemeDialogBinding> {

    public boolean boldContent;
    public String contentText;
    /**
     * This color and both button colors use -1 to mean "not set": onInitData applies only values
     * other than -1, so otherwise the layout's own color stays.
     */
    public int contentColor = -1;
    /**
     * Size is in dp. Zero or a negative value leaves the layout's size, because onInitData applies
     * only values above 0.
     */
    public int contentTextSize;
    public String titleText;
    public int titleTextSize;
    /**
     * Used only when titleText is non-empty. It selects a layout with larger top margins and 13dp
     * content text in the secondary color.
     */
    public boolean centeredTitle;
    public int leftButtonColor = -1;
    public String leftButtonText;
    /**
     * True shows both buttons. False hides the left button and firstView and stretches the right
     * button across the width.
     */
    public boolean twoButtonMode = true;
    public int rightButtonColor = -1;
    public String rightButtonText;
    public boolean rightButtonBold = true;
    /**
     * Only the first occurrence inside contentText is bolded. A highlight that is not found in the
     * content is ignored.
     */
    public String highlightText;
    /**
     * Receives true from the right button and false from the left one.
     */
    public Consumer<Boolean> resultCallback;
    public ButtonClickListener actionListener;

    public MessageDialog() {
        // By default, back presses do not close the dialog. Builder.setCancelable can change this
        // before the dialog is shown.
        setCancelable(false);
    }

    public static MessageDialog obtain(FragmentManager fm, String tag) {
        return getOrCreate(fm, tag);
    }

    public void setHighlightText(String text) {
        this.highlightText = text;
    }

    public void setResultCallback(Consumer<Boolean> callback) {
        this.resultCallback = callback;
    }

    public void setOnResultListener(Consumer<Boolean> listener) {
        setResultCallback(listener);
    }

    public void setContentText(String content) {
        this.contentText = content;
    }

    public void setContentColor(int color) {
        contentColor = color;
    }

    public void setContentTextSize(int sizeInDp) {
        contentTextSize = sizeInDp;
    }

    public void setActionListener(ButtonClickListener listener) {
        this.actionListener = listener;
    }

    public void setTitleText(String title) {
        this.titleText = title;
    }

    public void setTitleTextSize(int sizeInDp) {
        titleTextSize = sizeInDp;
    }

    // 复用同 tag 的已有对话框，否则新建
    public static MessageDialog getOrCreate(FragmentManager fm, String tag) {
        // Both arguments are evaluated before the call, so a fresh MessageDialog is constructed
        // even when one with this tag already exists. The cast throws ClassCastException if a
        // fragment of another type holds the tag.
        MessageDialog dialog = (MessageDialog) NullFallback.firstNonNull(
                fm.findFragmentByTag(tag),
                new MessageDialog()
        );
        dialog.bindManager(fm, tag);
        return dialog;
    }

    private void bindClickListeners() {
        binding.secondText.setOnClickListener(this::onLeftClick);
        binding.thirdText.setOnClickListener(this::onRightClick);
        binding.fourthText.setOnClickListener(this::onTitleClick);
        binding.firstText.setOnClickListener(this::onContentClick);
    }

    private void refreshContent() {
        onInitData();
    }

    @Override
    public void onInitData() {
        binding.fourthText.setText(titleText);
        // The span path needs non-empty content, a non-empty highlight and a match; otherwise the
        // plain content string is set. Example: content "Delete 3 files?" with highlight "3 files"
        // gives start 7 and end 14, so only those seven characters are bold.
        if (!TextUtils.isEmpty(contentText)
                && !TextUtils.isEmpty(highlightText)
                && contentText.contains(highlightText)) {
            SpannableString spannableString = new SpannableString(contentText);
            int start = contentText.indexOf(highlightText);
            int end = start + highlightText.length();
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the bold from spreading to text inserted at either
            // edge of the span.
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            binding.firstText.setText(spannableString);
        } else {
            binding.firstText.setText(contentText);
        }

        // This only turns bold on. No branch sets the content back to normal, unlike the right
        // button below, which is set either way.
        if (boldContent) {
            binding.firstText.setTypeface(null, Typeface.BOLD);
        }

        if (rightButtonBold) {
            binding.thirdText.setTypeface(null, Typeface.BOLD);
        } else {
            binding.thirdText.setTypeface(null, Typeface.NORMAL);
        }

        if (leftButtonText != null) {
            binding.secondText.setText(leftButtonText);
        }

        if (leftButtonColor != -1) {
            binding.secondText.setTextColor(leftButtonColor);
        }

        if (contentColor != -1) {
            binding.firstText.setTextColor(contentColor);
        }

        if (twoButtonMode) {
            binding.secondText.setVisibility(View.VISIBLE);
            binding.firstView.setVisibility(View.VISIBLE);
            // A width of 0 hands the right button's width to the parent layout's rules, so it
            // shares the row with the left button. The else branch uses MATCH_PARENT instead.
            ViewGroup.LayoutParams params = binding.thirdText.getLayoutParams();
            params.width = 0;
            binding.thirdText.setLayoutParams(params);
        } else {
            binding.secondText.setVisibility(View.GONE);
            binding.firstView.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = binding.thirdText.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.thirdText.setLayoutParams(params);
        }

        if (rightButtonText != null) {
            binding.thirdText.setText(rightButtonText);
        }

        if (rightButtonColor != -1) {
            binding.thirdText.setTextColor(rightButtonColor);
        }

        // The casts assume these views sit in parents whose LayoutParams are MarginLayoutParams.
        // The margins below are changed on these existing objects.
        ViewGroup.MarginLayoutParams titleParams =
                (ViewGroup.MarginLayoutParams) binding.fourthText.getLayoutParams();
        ViewGroup.MarginLayoutParams contentParams =
                (ViewGroup.MarginLayoutParams) binding.firstText.getLayoutParams();
        ViewGroup.MarginLayoutParams secondViewParams =
                (ViewGroup.MarginLayoutParams) binding.secondView.getLayoutParams();

        // With no title, the title view is hidden and the content is pushed down 33dp with a 67dp
        // minimum height.
        if (TextUtils.isEmpty(titleText)) {
            binding.fourthText.setVisibility(View.GONE);
            contentParams.topMargin = SystemBarUtils.dpToPx(33f);
            binding.firstText.setMinHeight(SystemBarUtils.dpToPx(67f));
            secondViewParams.topMargin = SystemBarUtils.dpToPx(23f);
        } else {
            // In centered mode the content is forced to 13dp and the secondary color, which
            // overwrites contentColor applied above. A positive contentTextSize still wins,
            // because it is applied after this block. This branch changes neither the title's
            // visibility nor the content's minimum height.
            if (centeredTitle) {
                titleParams.topMargin = SystemBarUtils.dpToPx(44f);
                contentParams.topMargin = SystemBarUtils.dpToPx(4f);
                secondViewParams.topMargin = SystemBarUtils.dpToPx(34f);
                binding.firstText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        SystemBarUtils.dpToPxFloat(13f)
                );
                binding.firstText.setTextColor(
                        requireContext().getColor(MessageResources.color.dialog_secondary_text)
                );
            } else {
                binding.fourthText.setVisibility(View.VISIBLE);
                // Clears the 67dp minimum height that the empty-title branch may have set on this
                // view.
                binding.firstText.setMinHeight(SystemBarUtils.dpToPx(0f));
                titleParams.topMargin = SystemBarUtils.dpToPx(17f);
                contentParams.topMargin = SystemBarUtils.dpToPx(27f);
                secondViewParams.topMargin = SystemBarUtils.dpToPx(36f);
            }
        }

        // The sizes are applied last, so an explicit positive size overrides any size chosen by
        // the branches above.
        if (titleTextSize > 0) {
            binding.fourthText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        }

        if (contentTextSize > 0) {
            binding.firstText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are filled before the listeners are attached. Fields changed after this point
        // appear only if onInitData runs again.
        onInitData();
        bindClickListeners();
        if (getDialog() != null) {
            // Taps outside never close the dialog, even when setCancelable(true) lets back presses
            // do so.
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    private void onLeftClick(View view) {
        ClickUtil.handleClick(view);
        // The callback runs before dismiss. With no callback set, the button only closes the
        // dialog.
        if (resultCallback != null) {
            resultCallback.accept(false);
        }
        dismiss();
    }

    private void onRightClick(View view) {
        ClickUtil.handleClick(view);
        if (resultCallback != null) {
            resultCallback.accept(true);
        }
        dismiss();
    }

    private void onTitleClick(View view) {
        ClickUtil.handleClick(view);
        // Title taps report onConfirm and, unlike the buttons, do not dismiss.
        if (actionListener != null) {
            actionListener.onConfirm();
        }
    }

    private void onContentClick(View view) {
        ClickUtil.handleClick(view);
        // Content taps report onCancel, and the dialog stays open.
        if (actionListener != null) {
            actionListener.onCancel();
        }
    }

    /**
     * Wraps a dialog obtained by tag, so every setter writes into that instance. When a tag is
     * reused, fields not set again keep their earlier values.
     */
    public static class Builder {

        public final MessageDialog dialog;

        public Builder(FragmentManager fm, String tag) {
            dialog = MessageDialog.obtain(fm, tag);
        }

        public MessageDialog getDialog() {
            return dialog;
        }

        public Builder setHighlightText(String text) {
            dialog.setHighlightText(text);
            return this;
        }

        /**
         * The resource id is turned into a string at once through the application context and then
         * passed to the String overload.
         */
        public Builder setContentText(@StringRes int resId) {
            return setContentText(
                    ResourceUtils.getAppContext().getString(resId)
            );
        }

        public Builder setContentText(String content) {
            dialog.setContentText(content);
            return this;
        }

        public Builder setBoldContent(boolean bold) {
            dialog.boldContent = bold;
            return this;
        }

        public Builder setContentColor(@ColorInt int color) {
            dialog.setContentColor(color);
            return this;
        }

        public Builder setContentTextSize(int sizeDp) {
            dialog.setContentTextSize(sizeDp);
            return this;
        }

        public Builder setCenteredTitle(boolean centered) {
            dialog.centeredTitle = centered;
            return this;
        }

        public Builder setLeftButtonColor(@ColorInt int color) {
            dialog.leftButtonColor = color;
            return this;
        }

        public Builder setTwoButtonMode(boolean twoButton) {
            dialog.twoButtonMode = twoButton;
            return this;
        }

        public Builder setLeftButtonText(@StringRes int resId) {
            return setLeftButtonText(
                    ResourceUtils.getAppContext().getString(resId)
            );
        }

        public Builder setLeftButtonText(String text) {
            dialog.leftButtonText = text;
            return this;
        }

        /**
         * Picks the enabled or disabled button color and stores it as the right button color.
         */
        public Builder setRightButtonColorByState(boolean enabled) {
            return setRightButtonColor(
                    enabled
                            ? AppContext.context
                            .getColor(MessageResources.color.dialog_button_enabled)
                            : AppContext.context
                            .getColor(MessageResources.color.dialog_button_disabled)
            );
        }

        public Builder setRightButtonBold(boolean bold) {
            dialog.rightButtonBold = bold;
            return this;
        }

        public Builder setRightButtonColor(@ColorInt int color) {
            dialog.rightButtonColor = color;
            return this;
        }

        public Builder setRightButtonText(@StringRes int resId) {
            return setRightButtonText(
                    ResourceUtils.getAppContext().getString(resId)
            );
        }

        public Builder setRightButtonText(String text) {
            dialog.rightButtonText = text;
            return this;
        }

        public Builder setTitleText(@StringRes int resId) {
            return setTitleText(
                    ResourceUtils.getAppContext().getString(resId)
            );
        }

        public Builder setTitleText(String title) {
            dialog.setTitleText(title);
            return this;
        }

        public Builder setTitleTextSize(int sizeDp) {
            dialog.setTitleTextSize(sizeDp);
            return this;
        }

        /**
         * Overrides the non-cancelable default set in the constructor.
         */
        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }
    }

    /**
     * onCancel must be implemented and is called on content taps. onConfirm does nothing by
     * default and is called on title taps.
     */
    public interface ButtonClickListener {

        void onCancel();

        default void onConfirm() {
        }
    }
}
