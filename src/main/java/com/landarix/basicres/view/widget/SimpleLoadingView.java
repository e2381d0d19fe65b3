/*
 * Shows a loading state as a vertical LinearLayout holding one inflated child, which has a Lottie
 * animation and a text label. Construction reads optional XML attributes into public fields,
 * applies text, color and size to the label, then calls updateLayout. updateLayout picks the
 * animation and sizes from lottieRawRes and tattooTheme and starts playback. Changing either of
 * those two fields through its setter runs updateLayout again and reloads the animation. The text
 * setters only update the label and the cached field.
 */
package com.landarix.basicres.view.widget;

import util.DensityUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.base2.MessageResources;

import androidx.annotation.Nullable;

public class SimpleLoadingView extends LinearLayout {

    public static final int DEFAULT_TEXT_COLOR = 0xFF878D99;
    /**
     * In sp, because the label receives it through TextView.setTextSize(float), which reads sp.
     */
    public static final float DEFAULT_TEXT_SIZE = 14;

    /**
     * Cached values. updateLayout reads lottieRawRes and tattooTheme, while the other fields only
     * mirror what was last given to the label.
     */
    public String text;
    public int textColor = DEFAULT_TEXT_COLOR;
    public float textSize = DEFAULT_TEXT_SIZE;
    public int lottieRawRes;
    public boolean tattooTheme;
    public AppCompatTextView textView;
    public LottieAnimationView lottieView;

    public SimpleLoadingView(Context context) {
        super(context);
        init(null);
    }

    public SimpleLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SimpleLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(@Nullable AttributeSet attrs) {
        Context context = getContext();
        setOrientation(LinearLayout.VERTICAL);
        // With no attribute set, as in code construction, the field defaults stand and text stays
        // null.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, MessageResources.StyleableRes.SimpleLoadingView);
            text = ta.getString(MessageResources.StyleableRes.SimpleLoadingView_text);
            textColor = ta.getColor(MessageResources.StyleableRes.SimpleLoadingView_textColor, DEFAULT_TEXT_COLOR);
            float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
            // The attribute arrives in pixels, and dividing by scaledDensity turns it back into
            // sp. With scaledDensity 2, 28 px becomes 14. A missing attribute gives 14 × 2 = 28,
            // which is again 14.
            textSize = ta.getDimension(MessageResources.StyleableRes.SimpleLoadingView_textSize, DEFAULT_TEXT_SIZE * scaledDensity) / scaledDensity;
            // 0 means no animation was chosen, and updateLayout then falls back to a theme
            // animation.
            lottieRawRes = ta.getResourceId(MessageResources.StyleableRes.SimpleLoadingView_lottieRawRes, 0);
            tattooTheme = ta.getBoolean(MessageResources.StyleableRes.SimpleLoadingView_tattooTheme, false);
            ta.recycle();
        }
        // Inflated with no parent, so the child root's own layout_* attributes are not applied.
        // addView below gives it this LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(MessageResources.LayoutRes.widget_simple_loading_view, null);
        textView = view.findViewById(MessageResources.IdRes.simple_loading_text);
        lottieView = view.findViewById(MessageResources.IdRes.simple_loading_animation);

        if (text != null) {
            textView.setText(text);
        }
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);

        // Must run after both views are found, since it dereferences them. It starts playback
        // before the child is added.
        updateLayout();
        addView(view);
    }

    public final void updateLayout() {
        {
            // 重新设置动画前先停止当前动画
            if (lottieView.isAnimating()) {
                lottieView.pauseAnimation();
            }
        }

        // An explicit raw resource wins. Only when it is 0 does tattooTheme choose between the two
        // built-in animations.
        int rawRes = lottieRawRes != 0 ? lottieRawRes : tattooTheme ? MessageResources.Raw.loading_tattoo : MessageResources.Raw.loading_default;
        // The tattoo theme uses a 48 dp square, and otherwise 96 dp.
        int width = tattooTheme ? DensityUtils.dp2px(getContext(), 48) : DensityUtils.dp2px(getContext(), 96);
        int height = tattooTheme ? DensityUtils.dp2px(getContext(), 48) : DensityUtils.dp2px(getContext(), 96);

        lottieView.getLayoutParams().width = width;
        lottieView.getLayoutParams().height = height;
        lottieView.setAnimation(rawRes);
        lottieView.playAnimation();
        lottieView.setFailureListener(SimpleLoadingView::handleErrorQuietly);

        // The cast needs the label's parent in the inflated layout to be a ConstraintLayout. The
        // top margin is 50 dp for the tattoo theme and 70 dp otherwise.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        lp.topMargin = tattooTheme ? DensityUtils.dp2px(getContext(), 50) : DensityUtils.dp2px(getContext(), 70);
        textView.setLayoutParams(lp);
    }

    public void playAnimation() {
        lottieView.playAnimation();
    }

    public void stopAnimation() {
        lottieView.pauseAnimation();
    }

    public LottieAnimationView getLottieAnimationView() {
        return lottieView;
    }

    public AppCompatTextView getTextView() {
        return textView;
    }

    /**
     * Runs updateLayout again, which pauses, reloads and restarts the animation with the new
     * resource.
     */
    public void setLottieRawRes(int lottieRawRes) {
        this.lottieRawRes = lottieRawRes;
        updateLayout();
    }

    /**
     * Also resizes the animation and moves the label. A nonzero lottieRawRes still overrides the
     * theme's animation.
     */
    public void setTattooTheme(boolean tattooTheme) {
        this.tattooTheme = tattooTheme;
        updateLayout();
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textView.setTextColor(textColor);
    }

    /**
     * The size is in sp, the same unit as the field.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textView.setTextSize(textSize);
    }

    public static void handleErrorQuietly(Throwable e) {
    }

    public static void handleErrorSilently(Throwable e) {
    }
}
