/*
 * Draws a bitmap, optionally recoloured with a tint, and slides it horizontally under a TabLayout
 * to mark the selected tab in place of the tab layout's own indicator, which it makes transparent.
 * After attachTabLayout, called directly or through a bind method, ViewPager or ViewPager2 scroll
 * callbacks call updateIndicatorPosition to move the bitmap between tab centres. When paging goes
 * idle, or when the tab strip itself scrolls, it snaps to the selected tab. The scrolling flag is
 * shared by the page callbacks and the strip scroll listener so that strip scrolls do not override
 * a swipe in progress.
 */
package com.landarix.basicres.view.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import res.R;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class ImageTabLayoutIndicator extends View {

    /**
     * Drawn at the view's top-left; replaced by a tinted copy when a non-zero tint is applied.
     * While it is null nothing is drawn and onMeasure keeps View's default size.
     */
    public Bitmap indicatorBitmap;
    public TabLayout tabLayout;
    public @ColorInt
    int tintColor;
    /**
     * True while the bound pager is not idle; only the pager callbacks set it.
     */
    public boolean scrolling;

    public ImageTabLayoutIndicator(Context context) {
        this(context, null);
    }

    public ImageTabLayoutIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTabLayoutIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 绑定ViewPager将自动更新底部指示器位置
     *
     * @param tabLayout TabLayout
     * @param viewPager ViewPager
     */
    public void bindViewPager(TabLayout tabLayout, ViewPager viewPager) {
        // attachTabLayout sets tabLayout, which both page callbacks dereference;
        // updateIndicatorPosition also returns early while it is null.
        attachTabLayout(tabLayout);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateIndicatorPosition(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 is ViewPager's idle state; once idle, the indicator snaps to the selected tab
                // with offset 0, correcting any drift left by the last onPageScrolled.
                scrolling = state != 0;
                if (!scrolling) {
                    updateIndicatorPosition(ImageTabLayoutIndicator.this.tabLayout.getSelectedTabPosition(), 0);
                }
            }
        });
    }

    public void bindViewPager2(TabLayout tabLayout, ViewPager2 viewPager) {
        attachTabLayout(tabLayout);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Only forwards to instrumentation hooks; the indicator position is handled by
                // onPageScrolled and the idle snap.
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                QAPMActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateIndicatorPosition(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrolling = state != ViewPager2.SCROLL_STATE_IDLE;
                if (!scrolling) {
                    updateIndicatorPosition(ImageTabLayoutIndicator.this.tabLayout.getSelectedTabPosition(), 0);
                }
            }
        });
    }

    public final void attachTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        // Makes the tab layout's built-in indicator transparent so only this view marks the
        // selection.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        // One-shot listener: on the first layout that has at least one tab, it centres this view
        // under tab 0, shows it, and then removes itself. If there is no tab yet, it stays
        // registered for later layouts.
        tabLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (tabLayout.getTabCount() > 0) {
                    final TabLayout.Tab tab = tabLayout.getTabAt(0);
                    if (tab != null) {
                        final float x = 0.0f;
                        // Centre of tab 0 minus half this view's width; for example, a tab at left
                        // 0 and width 120 with a 40-wide indicator gives 40. The strip's scroll
                        // offset is not subtracted here.
                        final float upX = x + tab.view.getLeft() + (tab.view.getWidth() / 2.0f) - (ImageTabLayoutIndicator.this.getWidth() / 2.0f);
                        setTranslationX(upX);
                        setVisibility(VISIBLE);
                        //不需要每次改变都显示布局
                        v.removeOnLayoutChangeListener(this);
                    }
                }
            }
        });
        // Strip scroll tracking works only with ScrollListenerTabLayout, and setOnScrollListener
        // replaces any scroll listener set earlier on that tab layout.
        if (this.tabLayout instanceof ScrollListenerTabLayout) {
            ((ScrollListenerTabLayout) this.tabLayout).setOnScrollListener((l, t, oldl, oldt) -> onTabLayoutScrolled(l, t, oldl, oldt));
        }
    }

    public final void initAttributes(AttributeSet maybeAttr) {
        if (maybeAttr != null) {
            // Only a BitmapDrawable is used, so any other drawable type leaves indicatorBitmap
            // null and nothing is drawn.
            TypedArray ta = getContext().obtainStyledAttributes(maybeAttr, R.styleable.ImageTabLayoutIndicator);
            Drawable drawable = ta.getDrawable(R.styleable.ImageTabLayoutIndicator_indicator_drawable);
            if (drawable instanceof BitmapDrawable) {
                indicatorBitmap = ((BitmapDrawable) drawable).getBitmap();
            }
            tintColor = ta.getColor(R.styleable.ImageTabLayoutIndicator_indicator_tint_color, 0);
            ta.recycle();
            // A tint of 0 means no tint. The copy is drawn with SRC_IN, which keeps the bitmap's
            // alpha shape and replaces its colour with the tint.
            if (indicatorBitmap != null && tintColor != 0) {
                Bitmap bitmap = Bitmap.createBitmap(indicatorBitmap.getWidth(), indicatorBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(indicatorBitmap, 0, 0, null);
                canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
                indicatorBitmap = bitmap;
            }
        }
        // Hidden from the start, with or without attributes, until the layout listener in
        // attachTabLayout shows it.
        setVisibility(INVISIBLE);
    }

    public final void onTabLayoutScrolled(int l, int t, int oldl, int oldt) {
        // While a page swipe is in progress the page callbacks own the position, so strip scrolls
        // are ignored until the pager is idle.
        if (!scrolling) {
            updateIndicatorPosition(tabLayout.getSelectedTabPosition(), 0);
        }
    }

    public final void updateIndicatorPosition(int position, float positionOffset) {
        // Before a tab layout is attached there is nothing to align to.
        if (tabLayout == null) {
            return;
        }
        // An out-of-range position leaves the indicator where it is; a null tab still reaches the
        // subtraction below with x at 0.
        if (tabLayout.getTabCount() > position) {
            float x = 0.0f;
            final TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) {
                x += tab.view.getLeft();
                x += tab.view.getWidth() / 2.0f;
                // Between two tabs, the centre moves by half of each width times the offset. For
                // example, widths 100 and 140 with offset 0.5 give a distance of 120, so x moves
                // 60 past this tab's centre, halfway to the next centre. On the last tab the
                // offset is ignored.
                if ((position + 1 < tabLayout.getTabCount()) && positionOffset > 0.0f) {
                    final TabLayout.Tab next = tabLayout.getTabAt(position + 1);
                    if (next != null) {
                        final float distance = (tab.view.getWidth() + next.view.getWidth()) / 2.0f;
                        x += distance * positionOffset;
                    }
                }
            }
            // Tab positions are measured inside the scrolling strip, so its horizontal scroll is
            // removed to get the on-screen x; half this view's width is then removed so the view's
            // centre lands on x.
            x -= tabLayout.getScrollX();
            x -= getWidth() / 2.0f;
            setTranslationX(x);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorBitmap != null) {
            // Drawn unscaled at the origin; onMeasure sizes the view to the bitmap when the parent
            // allows it.
            canvas.drawBitmap(indicatorBitmap, 0, 0, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (indicatorBitmap == null) {
            return;
        }

        // Width and height follow the same rule: use the bitmap size when the spec is unspecified,
        // or when the bitmap fits under an AT_MOST limit; otherwise use the spec size. For
        // example, a 40-wide bitmap gives 40 under AT_MOST 300, 300 under EXACTLY 300, and 30
        // under AT_MOST 30.
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthFinalSize;
        if (widthMode == MeasureSpec.UNSPECIFIED
                || (widthMode == MeasureSpec.AT_MOST && indicatorBitmap.getWidth() < widthSize)) {
            widthFinalSize = indicatorBitmap.getWidth();
        } else {
            widthFinalSize = widthSize;
        }

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightFinalSize;
        if (heightMode == MeasureSpec.UNSPECIFIED
                || (heightMode == MeasureSpec.AT_MOST && indicatorBitmap.getHeight() < heightSize)) {
            heightFinalSize = indicatorBitmap.getHeight();
        } else {
            heightFinalSize = heightSize;
        }

        setMeasuredDimension(widthFinalSize, heightFinalSize);
    }

    public void setTintColor(@ColorInt int tintColor) {
        this.tintColor = tintColor;
        // Tinting copies the current bitmap, so a later call tints the already tinted copy, and
        // SRC_IN lets the new colour replace the old one; a 0 tint only stores the value and
        // leaves the bitmap as it is.
        if (indicatorBitmap != null && tintColor != 0) {
            Bitmap bitmap = Bitmap.createBitmap(indicatorBitmap.getWidth(), indicatorBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(indicatorBitmap, 0, 0, null);
            canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
            indicatorBitmap = bitmap;
        }
        invalidate();
    }
}
