/*
 * Builds a Toolbar with three regions made in code: a back button that by default finishes the
 * hosting Activity, a right-aligned horizontal menu container, and a centred title that is either
 * a bold single-line TextView or a layout inflated from an attribute. Each constructor calls init,
 * which reads the ThemeToolbar styleable attributes when present and then creates the back button,
 * menu container and title in that order. New menu views go in at index 0, and addMenuView and
 * addMenuIcon re-run updateMenuPadding, which spaces visible children by menuSpacing. onMeasure
 * pins the height to 42 dp plus vertical padding unless the parent imposes an exact size or a
 * smaller limit.
 */
package com.landarix.basicres.view.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.landarix.libs.util.common.QYContext;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base2.MessageResources;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AnyRes;

/**
 * 自定义toolbar
 * <p>
 * 封装三种区域的布局
 * <p>
 * 1. back区域，显示返回图标
 * 2. menu区域，适用多种menu布局（ImageView，TextView，MaterialButton）
 * 3. title区域，支持title布局替换，支持文字加图标
 * <p>
 */
public class ThemeToolbar extends Toolbar {

    protected ImageButton backButton;
    protected LinearLayout menuContainer;
    /**
     * Computed once, during static initialization of the class.
     */
    private static final int defaultHeight = SystemBarUtils.dpToPx(42);
    /**
     * Pixels between menu children; 0 or less selects uniform padding in applyMenuSpacing.
     */
    protected int menuSpacing = 0;
    private View titleView;
    /**
     * Layout resource for a custom title; 0 selects the built-in TextView.
     */
    private int titleResId;
    private Drawable titleDrawable;
    private boolean backTintDisabled = false;

    public ThemeToolbar(@NonNull Context context) {
        super(context);
        init(null);
    }

    public ThemeToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ThemeToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Runs from every constructor, before any subclass field initializers; an override must call
     * super first, because the back button, menu container and title are created here.
     */
    protected void init(@Nullable AttributeSet attrs) {
        int insets = SystemBarUtils.dpToPx(5);
        this.setContentInsetsAbsolute(insets, insets);

        Context context = getContext();
        int defBackColor = context.getColor(MessageResources.Color.theme_toolbar_text);
        int backColor = defBackColor;
        int color = defBackColor;
        boolean showBack = true;
        String titleStr = null;
        // Without attributes (the one-argument constructor) the background and elevation are left
        // as Toolbar sets them, the back button shows, and both colors fall back to
        // theme_toolbar_text.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, MessageResources.Styleable.ThemeToolbar);

            Drawable background = ta.getDrawable(MessageResources.Styleable.ThemeToolbar_background);
            // White is applied only when no background attribute is given.
            if (background == null) {
                this.setBackgroundColor(Color.WHITE);
            }

            boolean elevation = ta.getBoolean(MessageResources.Styleable.ThemeToolbar_showElevation, true);
            if (elevation) {
                this.setElevation(getResources().getDimension(MessageResources.Dimen.theme_toolbar_elevation));
            }

            showBack = ta.getBoolean(MessageResources.Styleable.ThemeToolbar_showBack, true);
            backColor = ta.getColor(MessageResources.Styleable.ThemeToolbar_backColor, defBackColor);
            titleStr = ta.getString(MessageResources.Styleable.ThemeToolbar_titleText);
            color = ta.getColor(MessageResources.Styleable.ThemeToolbar_titleColor, defBackColor);
            titleResId = ta.getResourceId(MessageResources.Styleable.ThemeToolbar_titleLayout, 0);
            titleDrawable = ta.getDrawable(MessageResources.Styleable.ThemeToolbar_titleDrawable);
            backTintDisabled = ta.getBoolean(MessageResources.Styleable.ThemeToolbar_disableBackTint, false);

            ta.recycle();
        }

        // Order matters: setupTitle reads the back button and menu container, so both must exist
        // before it runs.
        setupBackButton(showBack, backColor);
        setupMenuContainer();
        setupTitle(titleStr, color);
    }

    private void setupBackButton(boolean showBack, int backColor) {
        Context context = getContext();
        // back button
        AppCompatImageButton backBtn = new AppCompatImageButton(context, null);
        backButton = backBtn;

        // The tint list is skipped when disableBackTint is set, but SRC_IN mode is set either way.
        if (!backTintDisabled) {
            backBtn.setImageTintList(ColorStateList.valueOf(backColor));
        }
        backBtn.setImageTintMode(PorterDuff.Mode.SRC_IN);
        backBtn.setImageResource(MessageResources.Drawable.ic_toolbar_back);
        ClickUtil.expandClickArea(backButton, SystemBarUtils.dpToPx(10));

        Toolbar.LayoutParams lp2 = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(backButton, lp2);
        // The default handler finishes the Activity that the context is or wraps. The toolbar needs
        // such a context unless setOnBackClickListener replaces this handler.
        backButton.setOnClickListener(v -> closeActivity(context, v));
        backButton.setVisibility(showBack ? VISIBLE : GONE);
    }

    private void setupMenuContainer() {
        // menu
        LinearLayout menuBox = new LinearLayout(getContext());
        menuBox.setOrientation(LinearLayout.HORIZONTAL);
        menuBox.setGravity(Gravity.CENTER_VERTICAL);
        // Gravity.RIGHT places the container at the toolbar's right end; it fills the height so
        // children can centre vertically.
        Toolbar.LayoutParams blp1 = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        addView(menuBox, blp1);
        menuContainer = menuBox;
    }

    private void setupTitle(String titleStr, int color) {
        Context context = getContext();
        if (titleResId != 0) {
            titleView = LayoutInflater.from(context).inflate(titleResId, this, false);
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(titleView.getLayoutParams());
            // A MATCH_PARENT width is replaced by 0 here and computed after the first layout by
            // updateTitleWidth, posted so the toolbar, back button and menu already have widths.
            boolean updateWidth = lp.width == ViewGroup.LayoutParams.MATCH_PARENT;
            if (updateWidth) {
                lp.width = 0;
            }
            lp.gravity = Gravity.CENTER;
            titleView.setLayoutParams(lp);
            if (updateWidth) {
                post(() -> updateTitleWidth(lp));
            }
        } else {
            int screenWidth = SystemBarUtils.getScreenWidth();
            // Nothing is laid out yet at construction, so both getWidth calls return 0 and the cap
            // is the screen width minus 10 dp; for example, a 1080 px screen at 3x density gives
            // 1050 px.
            int width = screenWidth - backButton.getWidth() - SystemBarUtils.dpToPx(10) - menuContainer.getWidth();
            AppCompatTextView title = new AppCompatTextView(context);
            title.setMaxWidth(width);
            title.setMaxLines(1);
            applyTitleDrawable(title);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setTextColor(color);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
            title.setTypeface(null, Typeface.BOLD);
            title.setText(titleStr);
            title.setGravity(Gravity.CENTER);
            Toolbar.LayoutParams lp2 = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            title.setLayoutParams(lp2);
            titleView = title;
        }
        addView(titleView);
    }

    private void applyTitleDrawable(AppCompatTextView title) {
        if (titleDrawable != null) {
            // setCompoundDrawables uses the drawable's current bounds, so they are set to its
            // intrinsic size first; the drawable goes at the right end of the text.
            titleDrawable.setBounds(0, 0, titleDrawable.getIntrinsicWidth(), titleDrawable.getIntrinsicHeight());
            title.setCompoundDrawables(null, null, titleDrawable, null);
            title.setCompoundDrawablePadding(SystemBarUtils.dpToPx(4));
        }
    }

    /**
     * UNSPECIFIED, or AT_MOST above the target, becomes EXACTLY the target; EXACTLY and AT_MOST at
     * or below the target pass through. For example, with 42 dp = 126 px and no padding, AT_MOST
     * 300 becomes EXACTLY 126, while AT_MOST 100 stays AT_MOST 100.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int targetHeight = ThemeToolbar.defaultHeight + getPaddingTop() + getPaddingBottom();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if ((mode == MeasureSpec.AT_MOST && targetHeight < size) || mode == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateTitleWidth(Toolbar.LayoutParams lp) {
        // Example: a 1080 px toolbar with 15 px insets on each side, a 120 px back button and a
        // 180 px menu gives a 750 px title. Reached only for custom titles whose width was
        // MATCH_PARENT.
        lp.width = getWidth() - getContentInsetLeft() - getContentInsetRight() - backButton.getWidth() - menuContainer.getWidth();
        titleView.setLayoutParams(lp);
    }

    /**
     * 返回按钮点击监听
     *
     * @param l OnClickListener
     */
    public void setOnBackClickListener(View.OnClickListener l) {
        backButton.setOnClickListener(l);
    }

    @Override
    public void setTitle(int resId) {
        // With a custom title layout whose root is not a TextView, this setter and the other title
        // setters below do nothing.
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(resId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    @Override
    public void setTitleTextColor(@NonNull ColorStateList color) {
        if (titleView instanceof TextView) {
            ((TextView) titleView).setTextColor(color);
        }
    }

    @Override
    public void setTitleTextColor(int color) {
        if (titleView instanceof TextView) {
            ((TextView) titleView).setTextColor(color);
        }
    }

    /**
     * 自定义View添加到menu区域
     *
     * @param view 添加到menu的view
     * @return 添加后的view，可以接收点击事件等
     */
    public View addMenuView(View view) {
        // Any existing layout params are replaced by a fixed 60 x 60 dp size, and the view goes to
        // the front of the row.
        view.setLayoutParams(new ViewGroup.LayoutParams(SystemBarUtils.dpToPx(60), SystemBarUtils.dpToPx(60)));
        menuContainer.addView(view, 0);
        updateMenuPadding();
        return view;
    }

    /**
     * 增加menu
     *
     * @param resId 资源id
     * @return ImageView 将ImageView设置对应Image和点击事件
     */
    public ImageView addMenuIcon(@AnyRes int resId) {
        Context context = this.getContext();
        ImageView icon = new ImageView(context);
        icon.setImageResource(resId);
        // MULTIPLY combines the menu icon color list with the image's own colors instead of
        // replacing them.
        icon.setImageTintList(ContextCompat.getColorStateList(this.getContext(), MessageResources.Color.theme_toolbar_menu_icon));
        icon.setImageTintMode(PorterDuff.Mode.MULTIPLY);
        icon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menuContainer.addView(icon, 0);
        updateMenuPadding();
        return icon;
    }

    /**
     * 添加button
     *
     * @param button 自定义MaterialButton
     * @return 返回对应button view
     */
    public View addMenuButton(@NonNull MaterialButton button) {
        // Unlike addMenuView and addMenuIcon, this does not call updateMenuPadding; a later call
        // from elsewhere still resets the button's padding through applyMenuSpacing.
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        blp.setMargins(SystemBarUtils.dpToPx(8), 0, SystemBarUtils.dpToPx(8), 0);
        button.setLayoutParams(blp);
        menuContainer.addView(button, 0);
        return button;
    }

    /**
     * @param resId Text资源id
     * @return 返回textView，可设置监听点击事件
     */
    public TextView addMenuText(@LayoutRes int resId) {
        Context context = this.getContext();
        TextView backText = new TextView(context);
        backText.setGravity(Gravity.CENTER_VERTICAL);
        backText.setText(resId);
        backText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemBarUtils.dpToPxFloat(13));
        backText.setTextColor(ContextCompat.getColorStateList(context, MessageResources.Color.theme_toolbar_menu_text));
        // This padding lasts only until the next updateMenuPadding, which applies the spacing rule
        // to every child, this one included.
        int px = getResources().getDimensionPixelSize(MessageResources.Dimen.theme_toolbar_menu_padding);
        backText.setPadding(px, 0, px, 0);
        backText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menuContainer.addView(backText, 0);
        return backText;
    }

    /**
     * With menuSpacing 0 or less, every child gets the menu padding dimension on left and right
     * and none vertically. Otherwise each side gets half the spacing, except the outer side of the
     * first and last visible child, plus 6 dp top and bottom. For example, spacing 24 px gives 12
     * + 12 between neighbours; an odd 25 px also gives 12 + 12, because of integer division.
     */
    private void applyMenuSpacing(View child) {
        int px = getResources().getDimensionPixelSize(MessageResources.Dimen.theme_toolbar_menu_padding);
        if (menuSpacing <= 0) {
            child.setPadding(px, 0, px, 0);
            return;
        }

        int pos = menuContainer.indexOfChild(child);
        int firstPos = findFirstVisibleIndex();
        int lastPos = findLastVisibleIndex();
        int left = menuSpacing / 2;
        int right = menuSpacing / 2;
        int v = SystemBarUtils.dpToPx(6);
        child.setPadding(pos == firstPos ? 0 : left, v, pos == lastPos ? 0 : right, v);
    }


    /**
     * 更新菜单图标间距
     *
     * @param space 间距px
     */
    public void setMenuIconSpacing(int space) {
        this.menuSpacing = space;
        updateMenuPadding();
    }

    /**
     * 更新menu区域各子view的padding
     */
    protected void updateMenuPadding() {
        // Guards calls made before setupMenuContainer has run.
        if (menuContainer == null) return;
        for (int i = 0; i < menuContainer.getChildCount(); ++i) {
            View child = menuContainer.getChildAt(i);
            applyMenuSpacing(child);
        }
    }

    /**
     * Returns 0 when every child is GONE or the container is empty.
     */
    private int findFirstVisibleIndex() {
        for (int i = 0; i < menuContainer.getChildCount(); ++i) {
            if (menuContainer.getChildAt(i).getVisibility() != View.GONE) return i;
        }
        return 0;
    }

    /**
     * Falls back to the last index, or -1 for an empty container, when every child is GONE.
     */
    private int findLastVisibleIndex() {
        for (int i = menuContainer.getChildCount() - 1; i >= 0; --i) {
            if (menuContainer.getChildAt(i).getVisibility() != View.GONE) return i;
        }
        return menuContainer.getChildCount() - 1;
    }

    /**
     * 显示/隐藏 返回按钮
     *
     * @param show true: 显示， false: 隐藏
     */
    public void setShowBackBtn(boolean show) {
        backButton.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置返回按钮Color
     *
     * @param color Color
     */
    public void setBtnBackColor(int color) {
        // Applies even when disableBackTint was set in XML.
        backButton.setImageTintList(ColorStateList.valueOf(color));
    }

    /**
     * 设置返回按钮Res
     *
     * @param id Res
     */
    public void setBackBtnImageResource(int id) {
        backButton.setImageResource(id);
    }

    public View getBackView() {
        return backButton;
    }

    public View getTitleView() {
        return titleView;
    }

    /** A menu icon that the layout places inside the toolbar, found by its id. */
    public ImageView findIconView(int id) {
        return findViewById(id);
    }

    /**
     * 点击关闭活动
     *
     * @param context 上下文
     * @param view    返回图标view
     */
    @SensorsDataInstrumented
    public static void closeActivity(Context context, View view) {
        // Click recording and tracking bracket finish(). The context must be an Activity or wrap
        // one, or finish() throws NullPointerException.
        ClickUtil.recordClick(view);
        Activity activity = QYContext.findActivity(context);
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
