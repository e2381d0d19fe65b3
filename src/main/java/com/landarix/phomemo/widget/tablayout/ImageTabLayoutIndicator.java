/*
 * Draws one bitmap under a TabLayout and slides it sideways with setTranslationX so that its
 * center sits under the selected tab's center. The bitmap and an optional tint are read from
 * styled attributes when the view is built. The view stays invisible until the TabLayout's first
 * layout places it under tab 0. After bindingTo, ViewPager scroll callbacks move it part of the
 * way between a tab and the next one. When the TabLayout is a ScrollListenerTabLayout, scrolling
 * the tab strip also moves it, but only while the pager is idle, as tracked by mIsPageScrolling.
 */
package com.landarix.phomemo.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.landarix.phomemo.R;

/**
 * TabLayout 指示器
 * <p>
 * 可以通过 {@link ScrollListenerTabLayout} 来实现移动的窗口， 一般情况下使用
 * {@link com.google.android.material.tabs.TabLayout} 就可以
 */
public class ImageTabLayoutIndicator extends View {
  private Bitmap mIndicatorBitmap;
  private TabLayout mTabLayout;
  /**
   * True while the ViewPager is dragging or settling; the page listener writes it and the
   * tab-strip scroll listener reads it.
   */
  private boolean mIsPageScrolling;

  public ImageTabLayoutIndicator(Context context) {
    this(context, null);
  }

  public ImageTabLayoutIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImageTabLayoutIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray ta = getContext().obtainStyledAttributes(attrs,
          R.styleable.ImageTabLayoutIndicator);
      // drawable
      BitmapDrawable drawable = (BitmapDrawable) ta.getDrawable(0);
      if (drawable != null) {
        mIndicatorBitmap = drawable.getBitmap();
      }
      // tint color
      int tintColor = ta.getColor(1, Color.TRANSPARENT);
      ta.recycle();
      // tint
      if (mIndicatorBitmap != null && tintColor != Color.TRANSPARENT) {
        Bitmap bitmap = Bitmap.createBitmap(mIndicatorBitmap.getWidth(),
            mIndicatorBitmap.getHeight(),
            Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawBitmap(mIndicatorBitmap, 0, 0, null);
        c.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
        mIndicatorBitmap = bitmap;
      }
    }
    // Stays hidden until the layout listener has set its position, so it never shows at an
    // unpositioned x.
    setVisibility(View.INVISIBLE);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (mIndicatorBitmap == null) {
      return;
    }
    int wMode = MeasureSpec.getMode(widthMeasureSpec);
    int wSize = MeasureSpec.getSize(widthMeasureSpec);
    // Unspecified, or at-most with a narrower bitmap, takes the bitmap size; otherwise the spec
    // size. For example, AT_MOST 200 with a 40px bitmap gives 40, while EXACTLY 200 gives 200 with
    // the bitmap drawn at the left edge. Height follows the same rule.
    int pwSize = MeasureSpec.UNSPECIFIED == wMode || (MeasureSpec.AT_MOST == wMode
        && mIndicatorBitmap.getWidth() < wSize) ?
        mIndicatorBitmap.getWidth() : wSize;
    int hMode = MeasureSpec.getMode(heightMeasureSpec);
    int hSize = MeasureSpec.getSize(heightMeasureSpec);
    int phSize = MeasureSpec.UNSPECIFIED == hMode || (MeasureSpec.AT_MOST == hMode
        && mIndicatorBitmap.getHeight() < hSize) ?
        mIndicatorBitmap.getHeight() : hSize;
    setMeasuredDimension(pwSize, phSize);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mIndicatorBitmap != null) {
      // Drawn unscaled at the top-left; the horizontal position comes only from translationX.
      canvas.drawBitmap(mIndicatorBitmap, 0, 0, null);
    }
  }

  /**
   * 绑定 {@link TabLayout} 及 {@link ViewPager}
   */
  public void bindingTo(TabLayout tabLayout, ViewPager viewPager) {
    bindingToTabLayout(tabLayout);
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ImageTabLayoutIndicator.this.onPageScrolled(position, positionOffset);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // When the pager comes back to idle, it snaps to the selected tab with a zero offset,
        // which clears any fraction left from the last scroll callback.
        mIsPageScrolling = state != ViewPager.SCROLL_STATE_IDLE;
        if (!mIsPageScrolling) {
          ImageTabLayoutIndicator.this.onPageScrolled(mTabLayout.getSelectedTabPosition(), 0);
        }
      }
    });
  }

  private void bindingToTabLayout(final TabLayout tabLayout) {
    mTabLayout = tabLayout;
    // Hides TabLayout's own indicator so that only this bitmap shows.
    mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
    // TabLayout 加载时定位
    mTabLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                 int oldTop, int oldRight, int oldBottom) {
        if (tabLayout.getTabCount() <= 0) {
          return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab == null) {
          return;
        }
        // Centers it under the first tab. For example, a tab at left 0 with width 120 and an
        // indicator 40 wide gives 60 − 20 = 40. Removing the listener afterwards makes this a
        // one-time first placement.
        float trans = tab.view.getLeft()
            + tab.view.getWidth() / 2f
            - getWidth() / 2f;
        setTranslationX(trans);
        setVisibility(View.VISIBLE);
        tabLayout.removeOnLayoutChangeListener(this);
      }
    });
    // TabLayout 滚动时定位
    if (mTabLayout instanceof ScrollListenerTabLayout) {
      ScrollListenerTabLayout sTabLayout = (ScrollListenerTabLayout) mTabLayout;
      sTabLayout.setOnScrollListener((l, t, oldl, oldt) -> {
        if (mIsPageScrolling) {
          // 给 ViewPager 移动时的定位优先级
          return;
        }
        // Strip scrolling changes getScrollX, so the indicator is placed again over the selected
        // tab.
        ImageTabLayoutIndicator.this.onPageScrolled(mTabLayout.getSelectedTabPosition(), 0);
      });
    }
  }

  /**
   * pager {@link ViewPager} 情况下的定位
   */
  private void onPageScrolled(int position, float positionOffset) {
    // Does nothing before binding, or when position is past the last tab.
    if (mTabLayout == null) {
      return;
    }
    if (mTabLayout.getTabCount() <= position) {
      return;
    }
    TabLayout.Tab tab = mTabLayout.getTabAt(position);
    float transX = 0; // 中心点
    if (tab != null) {
      transX += tab.view.getLeft() + tab.view.getWidth() / 2f;
      if (position + 1 < mTabLayout.getTabCount()
          && positionOffset > 0) {
        TabLayout.Tab nextTab = mTabLayout.getTabAt(position + 1);
        if (nextTab != null) {
          // Moves toward the next tab's center by the fraction positionOffset. For example, a tab
          // at left 100 with width 80 has center 140, and the next tab (width 120) has center 240.
          // At offset 0.5 this adds (120+80)/2*0.5 = 50, which gives 190, halfway between the two
          // centers.
          transX += (nextTab.view.getWidth() + tab.view.getWidth()) / 2f * positionOffset;
        }
      }
    }
    // Tab lefts are measured inside the scrolling strip, so the strip's scroll offset is taken
    // off. Half the indicator's width is then taken off so that its center, not its left edge,
    // lands on the point.
    transX -= mTabLayout.getScrollX();
    transX -= getWidth() / 2f;
    setTranslationX(transX);
  }
}
