/*
 * Builds a settings row: a FrameLayout that inflates its own child layout, keeps references to the
 * title, subtitle, right text, icon, left icon, content container and divider, and applies XML
 * attributes to them once during construction. Every constructor reaches the four-argument one,
 * which calls init, so the child views exist before any setter runs. After construction, the same
 * setters that init uses can change text, colors, sizes, icons, divider and margins at run time.
 * Each setter returns this so calls can be chained. The margin and size setters edit the child's
 * current layout params and set them back so the change gets laid out.
 */
package com.landarix.basicres.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.base2.MessageResources;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AnyRes;
import androidx.annotation.StringRes;

public class SettingBar extends FrameLayout {
    /**
     * Filled by init from the inflated layout. Every setter dereferences one of these, so each id
     * must exist in the layout or that setter throws NullPointerException.
     */
    public ConstraintLayout contentLayout;
    public View divider;
    public ImageView iconView;
    public View leftIconView;
    public TextView rightTextView;
    public TextView subtitleView;
    public TextView titleView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public SettingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The other three constructors delegate here with zero defaults, so each construction path
     * calls init once, after the superclass is set up.
     */
    public SettingBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        // Attaching to this view makes the layout's views children of the bar itself, which is why
        // the findViewById calls below can reach them right away.
        LayoutInflater.from(getContext()).inflate(MessageResources.LayoutRes.widget_setting_bar, this, true);
        setBackgroundResource(MessageResources.DrawableRes.setting_bar_background);

        contentLayout = findViewById(MessageResources.IdRes.setting_bar_content);
        titleView = findViewById(MessageResources.IdRes.setting_bar_title);
        subtitleView = findViewById(MessageResources.IdRes.setting_bar_subtitle);
        rightTextView = findViewById(MessageResources.IdRes.setting_bar_right_text);
        iconView = findViewById(MessageResources.IdRes.setting_bar_icon);
        leftIconView = findViewById(MessageResources.IdRes.setting_bar_left_icon);
        divider = findViewById(MessageResources.IdRes.setting_bar_divider);

        // Only the attribute set is passed, so values come from the XML tag. The array is recycled
        // at the end of init.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, MessageResources.StyleableRes.SettingBar);

        // Text attributes are applied only when present, so an absent one leaves whatever the
        // inflated layout already shows.
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_title)) {
            setTitle(typedArray.getString(MessageResources.StyleableRes.SettingBar_title));
        }
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_subtitle)) {
            setSubtitle(typedArray.getString(MessageResources.StyleableRes.SettingBar_subtitle));
        }
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_rightText)) {
            setRightText(typedArray.getString(MessageResources.StyleableRes.SettingBar_rightText));
        }
        // Applied even when the attribute is absent. getDrawable then returns null, which clears
        // any icon the inflated layout had.
        setIconDrawable(typedArray.getDrawable(MessageResources.StyleableRes.SettingBar_icon));
        // Also unconditional: without the attribute, the left icon is hidden with GONE.
        setLeftIconVisible(typedArray.getBoolean(MessageResources.StyleableRes.SettingBar_leftIconVisible, false));
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_leftIconBackground)) {
            setLeftIconBackground(typedArray.getDrawable(MessageResources.StyleableRes.SettingBar_leftIconBackground));
        }
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_leftIconSize)) {
            setLeftIconSize(typedArray.getDimensionPixelSize(MessageResources.StyleableRes.SettingBar_leftIconSize, 0));
        }
        // Unlike the left icon, divider visibility is changed only when the attribute is set, so
        // the layout's own visibility stands otherwise.
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_dividerVisible)) {
            setDividerVisible(typedArray.getBoolean(MessageResources.StyleableRes.SettingBar_dividerVisible, false));
        }
        // Without a divider attribute, the divider still gets a solid fill from the
        // setting_bar_divider color resource.
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_divider)) {
            setDividerDrawable(typedArray.getDrawable(MessageResources.StyleableRes.SettingBar_divider));
        } else {
            setDividerDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), MessageResources.ColorRes.setting_bar_divider)));
        }
        // Dimension attributes come back already converted to pixels. The 0 fallback is not
        // reached here because hasValue was checked first.
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_dividerHeight)) {
            setDividerHeight(typedArray.getDimensionPixelSize(MessageResources.StyleableRes.SettingBar_dividerHeight, 0));
        }
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_dividerLeftMargin)) {
            setDividerLeftMargin(typedArray.getDimensionPixelSize(MessageResources.StyleableRes.SettingBar_dividerLeftMargin, 0));
        }
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_dividerRightMargin)) {
            setDividerRightMargin(typedArray.getDimensionPixelSize(MessageResources.StyleableRes.SettingBar_dividerRightMargin, 0));
        }
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_contentLeftMargin)) {
            setContentLeftMargin(typedArray.getDimensionPixelSize(MessageResources.StyleableRes.SettingBar_contentLeftMargin, 0));
        }
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_contentRightMargin)) {
            setContentRightMargin(typedArray.getDimensionPixelSize(MessageResources.StyleableRes.SettingBar_contentRightMargin, 0));
        }
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_contentTopMargin)) {
            setContentTopMargin(typedArray.getDimensionPixelSize(MessageResources.StyleableRes.SettingBar_contentTopMargin, 0));
        }
        if (typedArray.hasValue(MessageResources.StyleableRes.SettingBar_contentBottomMargin)) {
            setContentBottomMargin(typedArray.getDimensionPixelSize(MessageResources.StyleableRes.SettingBar_contentBottomMargin, 0));
        }
        // Colors are always applied, falling back to the widget's own color resources when an
        // attribute is missing.
        setTitleColor(typedArray.getColor(MessageResources.StyleableRes.SettingBar_titleColor, ContextCompat.getColor(getContext(), MessageResources.ColorRes.setting_bar_title)));
        setSubtitleColor(typedArray.getColor(MessageResources.StyleableRes.SettingBar_subtitleColor, ContextCompat.getColor(getContext(), MessageResources.ColorRes.setting_bar_subtitle)));
        setRightTextColor(typedArray.getColor(MessageResources.StyleableRes.SettingBar_rightTextColor, ContextCompat.getColor(getContext(), MessageResources.ColorRes.setting_bar_right_text)));
        // Absent sizes give 16, 12 and 14 dip. Every size is converted to pixels and then
        // applied as pixels.
        setTitleTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(MessageResources.StyleableRes.SettingBar_titleSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())));
        setSubtitleTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(MessageResources.StyleableRes.SettingBar_subtitleSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics())));
        setRightTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(MessageResources.StyleableRes.SettingBar_rightTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics())));

        typedArray.recycle();
    }

    /**
     * The right text has no visibility handling, so null or empty text leaves the view shown but
     * blank.
     */
    public SettingBar setRightText(CharSequence charSequence) {
        rightTextView.setText(charSequence);
        return this;
    }

    public SettingBar setRightTextColor(@ColorInt int i) {
        rightTextView.setTextColor(i);
        return this;
    }

    /**
     * Resolves the string and goes through setRightText, so the resource path and the text path
     * behave the same.
     */
    public SettingBar setRightTextRes(@StringRes int i) {
        return setRightText(getResources().getString(i));
    }

    /**
     * unit is a TypedValue COMPLEX_UNIT_* constant. init passes pixels here.
     */
    public SettingBar setRightTextSize(int unit, float size) {
        rightTextView.setTextSize(unit, size);
        return this;
    }

    public SettingBar setSubtitle(CharSequence charSequence) {
        // A null or empty subtitle takes no space in the row.
        if (TextUtils.isEmpty(charSequence)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
        }
        subtitleView.setText(charSequence);
        return this;
    }

    public SettingBar setSubtitleColor(@ColorInt int i) {
        subtitleView.setTextColor(i);
        return this;
    }

    /**
     * Routed through setSubtitle, so a resource that resolves to an empty string also hides the
     * subtitle.
     */
    public SettingBar setSubtitleRes(@StringRes int i) {
        return setSubtitle(getResources().getString(i));
    }

    public SettingBar setSubtitleTextSize(int unit, float size) {
        subtitleView.setTextSize(unit, size);
        return this;
    }

    /**
     * Unlike setSubtitle, the title keeps its visibility when given null or empty text.
     */
    public SettingBar setTitle(CharSequence charSequence) {
        titleView.setText(charSequence);
        return this;
    }

    public SettingBar setTitleColor(@ColorInt int i) {
        titleView.setTextColor(i);
        return this;
    }

    public SettingBar setTitleRes(@StringRes int i) {
        return setTitle(getResources().getString(i));
    }

    public SettingBar setTitleTextSize(int unit, float size) {
        titleView.setTextSize(unit, size);
        return this;
    }

    /**
     * Replaces any drawable set earlier, including one from XML, with a solid color.
     */
    public SettingBar setDividerColor(@ColorInt int i) {
        return setDividerDrawable(new ColorDrawable(i));
    }

    public SettingBar setDividerDrawable(Drawable drawable) {
        divider.setBackground(drawable);
        return this;
    }

    /**
     * Reads the divider's current params, changes the height in pixels and sets them back so a new
     * layout pass runs. The cast needs the params to be FrameLayout.LayoutParams. When there are
     * none, FrameLayout's default params (match_parent both ways) are used.
     */
    public SettingBar setDividerHeight(int dividerHeight) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) divider.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = generateDefaultLayoutParams();
        }
        layoutParams.height = dividerHeight;
        divider.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Same read, modify and write as setDividerHeight. Only leftMargin changes, and the other
     * margins stay as they were.
     */
    public SettingBar setDividerLeftMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) divider.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = generateDefaultLayoutParams();
        }
        layoutParams.leftMargin = margin;
        divider.setLayoutParams(layoutParams);
        return this;
    }

    public SettingBar setDividerRightMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) divider.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = generateDefaultLayoutParams();
        }
        layoutParams.rightMargin = margin;
        divider.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Hiding uses GONE, so the divider frees its space instead of leaving a gap.
     */
    public SettingBar setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Content margins follow the same read, modify and write on contentLayout's params, in pixels.
     * Each of the four setters changes one side only.
     */
    public SettingBar setContentBottomMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = generateDefaultLayoutParams();
        }
        layoutParams.bottomMargin = margin;
        contentLayout.setLayoutParams(layoutParams);
        return this;
    }

    public SettingBar setContentLeftMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = generateDefaultLayoutParams();
        }
        layoutParams.leftMargin = margin;
        contentLayout.setLayoutParams(layoutParams);
        return this;
    }

    public SettingBar setContentRightMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = generateDefaultLayoutParams();
        }
        layoutParams.rightMargin = margin;
        contentLayout.setLayoutParams(layoutParams);
        return this;
    }

    public SettingBar setContentTopMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = generateDefaultLayoutParams();
        }
        layoutParams.topMargin = margin;
        contentLayout.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * A null drawable clears the icon. init relies on this when no icon attribute is given.
     */
    public SettingBar setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        return this;
    }

    public SettingBar setIconResource(@AnyRes int i) {
        iconView.setImageResource(i);
        return this;
    }

    public SettingBar setLeftIconBackground(Drawable drawable) {
        leftIconView.setBackground(drawable);
        return this;
    }

    /**
     * One value sets both width and height, so the left icon stays square: 72 px gives a 72 × 72
     * box. It uses plain ViewGroup.LayoutParams, so no cast is needed whatever the parent is.
     */
    public SettingBar setLeftIconSize(int width) {
        ViewGroup.LayoutParams layoutParams = leftIconView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = generateDefaultLayoutParams();
        }
        layoutParams.width = width;
        layoutParams.height = width;
        leftIconView.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Uses GONE, as the divider does. init calls this with false when the attribute is absent.
     */
    public SettingBar setLeftIconVisible(boolean visible) {
        leftIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
