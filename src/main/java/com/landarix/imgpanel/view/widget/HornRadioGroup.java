/*
 * Draws a filled band behind a row of radio buttons that widens from the left end to the right
 * end, and resizes the inner RadioButtons to sizes between the two ends. init reads the two radii
 * from attributes or dp defaults, derives the diameters, sets the fill paint and posts
 * resizeChildren. onSizeChanged caches the view size. onDraw uses all of these values to draw a
 * trapezoid from the centre of a min-radius circle at the left to the centre of a max-radius
 * circle at the right. At each end the band is hornRatio of that end's diameter thick and is
 * centred vertically.
 */
package com.landarix.imgpanel.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.landarix.yxslib.util.SystemBarUtils;

import config.ParamsUtil;

/**
 * 一组不同弧度的圆 RadioButton
 * */
public class HornRadioGroup extends RadioGroup {

    //区间比例
    public static final float hornRatio = 0.42857143F;
    public int minRadius;
    public int maxRadius;
    public int maxDiameter;
    public Paint paint = new Paint();
    public Path path = new Path();
    public int width;
    public int height;
    public int minDiameter;

    public HornRadioGroup(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        init(context, null);
    }

    public HornRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    ParamsUtil.Styleable.HornRadioGroup);
            // Values are read with getInt, and the fallbacks are already pixels converted from 6
            // dp and 13.5 dp.
            minRadius =a.getInt(ParamsUtil.Styleable.minRadius, SystemBarUtils.dpToPx(6F));
            maxRadius =a.getInt(ParamsUtil.Styleable.maxRadius, SystemBarUtils.dpToPx(13.5F));
            int color = a.getInt(ParamsUtil.Styleable.color, 0xFFE0E4EE);
            paint.setColor(color);
            a.recycle();
        }else
        {
            paint.setColor(0xFFE0E4EE);

            minRadius =SystemBarUtils.dpToPx(6F);
            maxRadius =SystemBarUtils.dpToPx(13.5F);
        }
        // Diameters are twice the radii, done with a left shift by one.
        maxDiameter =maxRadius<<1;
        minDiameter =minRadius<<1;
        paint.setAntiAlias(true);
        //设置画笔的宽度
        paint.setStrokeWidth(SystemBarUtils.dpToPx(1F));
        paint.setStyle(Paint.Style.FILL);

        // Deferred with post so it runs after construction, once children declared in layout XML
        // have been added.
        post(() -> {
            resizeChildren();
        });
    }

    /**
     *
     * 调整首尾之间 RadioButton 的大小
     */
    public final void resizeChildren() {
        int radioNum=0;
        for (int c = 0; c < getChildCount(); c++) {
            final View child = getChildAt(c);

            if (child instanceof RadioButton) { //只记录 RadioButton
                radioNum++;
            }
        }
        // With n RadioButtons the radius range is split into 2n-2 integer steps. For example, 3
        // buttons with radii 6 and 13 give 4 steps of (13-6)/4 = 1 px each.
        int coffeLength=radioNum*2-2;
        int unit=(maxRadius- minRadius)/coffeLength;
      // Only children between the first and the last are resized, and the size grows with the
      // child index c. In the example above, child 1 gets a diameter of (6+1)*2 = 14 px.
      for(int c=1;c<getChildCount()-1;++c)
      {
          final View child = getChildAt(c);


          if (child instanceof RadioButton) { //只调整 RadioButton
              LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) child.getLayoutParams();
              buttonParams.height= buttonParams.width=((minRadius+c*unit)<<1);
              child.setLayoutParams(buttonParams);
          }
      }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // Each corner's y is the circle's top plus the unfilled (1-hornRatio)/2 share of its
        // diameter. With height 100 and minDiameter 12, the left edge runs from 44+3.43 = 47.43 to
        // 47.43+5.14 = 52.57, centred on 50.
        path.moveTo(minRadius, (height-minDiameter)/2.0F+(minDiameter*(1-hornRatio)/2));
        path.lineTo(width-maxRadius, (height-maxDiameter)/2.0F+(maxDiameter*(1-hornRatio)/2));
        path.lineTo(width-maxRadius, (height-maxDiameter)/2.0F+(maxDiameter*(1-hornRatio)/2)+(maxDiameter*hornRatio));
        path.lineTo(minRadius, (height-minDiameter)/2.0F+(minDiameter*(1-hornRatio)/2)+(minDiameter*hornRatio));
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for onDraw. Both stay 0 until the first size change.
        width=w;
        height=h;
    }
}
