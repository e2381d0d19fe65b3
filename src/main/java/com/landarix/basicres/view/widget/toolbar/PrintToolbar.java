/*
 * Adds a print control to ThemeToolbar's menu area: a looping Lottie animation and a plain print
 * icon, of which setLottiePrint shows exactly one. While attached, the toolbar keeps a listener
 * registered with MainThreadDispatcher that reloads the icon from TimeSlotAdapter.getPrintIcon,
 * and resetPrintImage does the same on demand. The click and image setters act on these two views,
 * which exist once init has run.
 */
package com.landarix.basicres.view.widget.toolbar;

import inconsistent.TimeSlotAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.landarix.yxslib.util.SystemBarUtils;

import app.base2.MessageResources;

import app.support.MainThreadDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PrintToolbar extends ThemeToolbar {
    private LottieAnimationView printAnimation;
    private ImageView printImage;
    /**
     * Held in a field so the same instance is added on attach and removed on detach.
     */
    private final Runnable printIconRefresher = () -> refreshPrintImage();

    public PrintToolbar(@NonNull Context context) {
        super(context);
    }

    public PrintToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PrintToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 初始化打印图标
     */
    @Override
    protected void init(@Nullable AttributeSet attrs) {
        super.init(attrs);
        // Replaces the 5 dp insets that super.init set with 5 dp left and 16 dp right, then sets
        // icon spacing, which re-runs updateMenuPadding.
        this.setContentInsetsAbsolute(SystemBarUtils.dpToPx(5f), SystemBarUtils.dpToPx(16f));
        this.setMenuIconSpacing(SystemBarUtils.dpToPx(24f));

        printAnimation = new LottieAnimationView(getContext());
        printAnimation.setAnimation(MessageResources.Raw.print_animation);
        printAnimation.setRepeatCount(LottieDrawable.INFINITE);
        printAnimation.playAnimation();
        addMenuView(printAnimation);

        // Both views are inserted at index 0, so the icon ends up before the animation in the menu
        // row.
        printImage = addMenuIcon(TimeSlotAdapter.getPrintIcon());
        // init runs inside the ThemeToolbar constructor, before this class's field initializers,
        // so lottiePrint still holds its default false here and the animation always starts
        // hidden; setLottiePrint changes that later.
        if (!lottiePrint) {
            printAnimation.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MainThreadDispatcher.addListener(printIconRefresher);
    }

    @Override
    protected void onDetachedFromWindow() {
        MainThreadDispatcher.removeListener(printIconRefresher);
        super.onDetachedFromWindow();
    }

    private void refreshPrintImage() {
        if (printImage != null) {
            printImage.setImageResource(TimeSlotAdapter.getPrintIcon());
        }
    }

    private boolean lottiePrint = false;

    /**
     * 设置是否使用打印动画，否则显示普通打印图片
     *
     * @param lottiePrint 是否使用打印动画
     */
    public void setLottiePrint(boolean lottiePrint) {
        this.lottiePrint = lottiePrint;
        if (this.lottiePrint) {
            printAnimation.setVisibility(VISIBLE);
            printImage.setVisibility(GONE);
        } else {
            printAnimation.setVisibility(GONE);
            printImage.setVisibility(VISIBLE);
        }
        // Changing visibility moves the first and last visible menu child, so spacing is
        // recomputed.
        updateMenuPadding();
    }

    /**
     * 设置打印监听点击
     *
     * @param listener 监听方法
     */
    public void setOnPrintClickListener(View.OnClickListener listener) {
        printAnimation.setOnClickListener(listener);
        printImage.setOnClickListener(listener);
    }

    /**
     * 设置打印图片可点击状态
     *
     * @param on 是否点击
     */
    public void setPrintEnabled(boolean on) {
        // Only the icon is affected; the animation's enabled state is left as it is.
        printImage.setEnabled(on);
    }

    public void setPrintImageBitmap(@Nullable Drawable img) {
        printImage.setImageDrawable(img);
    }

    /**
     * 设置打印图片，可用于过期图片还原使用
     *
     * @param bitmap bitmap资源
     */
    public void setPrintImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, unlike the Drawable overload, which passes null through.
        if (bitmap != null && printImage != null) {
            printImage.setImageBitmap(bitmap);
        }
    }

    /**
     * 重置默认打印图片
     */
    public void resetPrintImage() {
        refreshPrintImage();
    }

}
