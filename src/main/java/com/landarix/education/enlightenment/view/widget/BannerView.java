/*
 * Shows BannerAdvert images in a carousel built on the youth Banner library, with a custom
 * pill-style indicator. Every constructor chains to the three-argument one, which runs initBanner
 * once. initBanner installs an empty ImageAdapter and the Indicator, then registers a ViewPager2
 * callback. On each scroll frame that callback turns the pager position into a real page index and
 * passes it, with the scroll offset, to the indicator, which redraws. ImageAdapter builds a
 * full-size, center-cropped ImageView per page and loads the advert's imgUrl into it.
 */
package com.landarix.education.enlightenment.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.education.enlightenment.model.entity.BannerAdvert;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

import app.image.ImageLoader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends Banner<BannerAdvert, BannerView.ImageAdapter> {

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBanner();
    }

    /**
     * Each call registers another page callback on the same ViewPager2, so it runs only from the
     * constructor chain.
     */
    public final void initBanner() {
        // 1. 初始化适配器
        setAdapter(new ImageAdapter(new ArrayList<>()));

        // 2. 初始化指示器
        final Indicator indicator = new Indicator(getContext());
        setIndicator(indicator);

        // 3. 绑定指示器与ViewPager2的事件
        getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager's position includes extra pages when looping, so it is mapped through
                // isInfiniteLoop and getRealCount before reaching the indicator.
                int realPosition = BannerUtils.getRealPosition(isInfiniteLoop(),
                        position, getRealCount());
                indicator.updatePosition(realPosition, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Only reports to QAPM; the indicator already gets its position from
                // onPageScrolled.
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                QAPMActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public static class Indicator extends BaseIndicator {

        public int position;
        /**
         * Reused on every draw so onDraw allocates no new rectangle per frame.
         */
        public RectF highlightRect;

        public Indicator(Context context) {
            this(context, null);
        }

        public Indicator(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public Indicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initRect();
        }

        private void initRect() {
            highlightRect = new RectF();
        }

        /**
         * @param position 当前真实页码
         * @param offset   页面滑动偏移比例
         */
        public void updatePosition(int position, float offset) {
            this.position = position;
            // offset is inherited from BaseIndicator; invalidate schedules onDraw with the new
            // values.
            this.offset = offset;
            invalidate();
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // 指定期望尺寸：
            int indicatorSize = config.getIndicatorSize();
            // With no pages the base measurement is kept and nothing is drawn.
            if (indicatorSize < 1) return;

            // Width covers n+1 dots and n gaps, because the highlight spans two dot slots; for 3
            // pages, dot width 10 and space 6, that is 4*10+3*6 = 58.
            int width = (indicatorSize + 1) * config.getNormalWidth()
                    + indicatorSize * config.getIndicatorSpace();
            int height = config.getHeight();
            setMeasuredDimension(width, height);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int indicatorSize = config.getIndicatorSize();
            if (indicatorSize < 1) return;

            float normalWidth = config.getNormalWidth();
            int indicatorSpace = config.getIndicatorSpace();
            // Vertical space left over around a dot; half of it goes above, so y is the centre of
            // the dot row.
            float indicatorPadding = config.getHeight() - normalWidth;
            float barHalfRadius = normalWidth / 2;
            float y = indicatorPadding / 2 + barHalfRadius;

            // 绘制非选中圆点
            mPaint.setColor(config.getNormalColor());
            for (int i = 0; i < indicatorSize + 1; i++) {
                float x = barHalfRadius + i * (normalWidth + indicatorSpace);
                canvas.drawCircle(x, y, barHalfRadius, mPaint);
            }

            // 绘制选中矩形区域
            mPaint.setColor(config.getSelectedColor());
            // Each page step moves one dot slot; with the numbers above, page 2 gives left 32 and
            // right 32+26 = 58, exactly the measured edge.
            highlightRect.left = (position + offset) * (indicatorSpace + normalWidth);
            highlightRect.top = indicatorPadding / 2;
            highlightRect.right = highlightRect.left + normalWidth * 2 + indicatorSpace;
            highlightRect.bottom = highlightRect.top + normalWidth;
            canvas.drawRoundRect(highlightRect, barHalfRadius, barHalfRadius, mPaint);

            // 从最后一页滑向第一页时，在起始位置补画选中矩形
            if (position == indicatorSize - 1 && offset != 0) {
                highlightRect.left = (offset - 1) * (indicatorSpace + normalWidth);
                highlightRect.top = indicatorPadding / 2;
                highlightRect.right = highlightRect.left + normalWidth * 2 + indicatorSpace;
                highlightRect.bottom = highlightRect.top + normalWidth;
                canvas.drawRoundRect(highlightRect, barHalfRadius, barHalfRadius, mPaint);
            }
        }
    }

    public static class ImageAdapter extends BannerAdapter<BannerAdvert, ImageAdapter.ImageHolder> {

        public static class ImageHolder extends RecyclerView.ViewHolder {
            public ImageHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public ImageAdapter(List<BannerAdvert> mDatas) {
            super(mDatas);
        }

        @Override
        public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Built in code and set to MATCH_PARENT so each page fills the pager.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            );
            return new ImageHolder(imageView);
        }

        @Override
        public void onBindView(ImageHolder holder, BannerAdvert data, int position, int size) {
            // The cast holds because onCreateHolder only ever creates ImageView items.
            ImageLoader.load2(data.imgUrl, (ImageView) holder.itemView);
        }
    }

}
