/*
 * Lays out each visible child so that its center sits at a (centerX, centerY) point from its
 * layout params, measured from the padded top-left corner plus the child's left and top margins.
 * onMeasure must run first. It measures every non-GONE child, fills any unset center with half the
 * child's measured size, and sizes the layout from the largest center-plus-half-size extent, with
 * margins and padding added. When the layout is not exact in both directions, children with
 * MATCH_PARENT are measured a second time against the final size. onLayout then only reads the
 * measured sizes and stored centers, and children may overlap freely.
 */
package com.landarix.basicres.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.base2.MessageResources;

public class CenterPointLayout extends ViewGroup {

    /**
     * Children whose width or height is MATCH_PARENT and that need the second measure pass;
     * cleared and refilled on each onMeasure and read only within that same call.
     */
    public final ArrayList<View> remeasureChildren = new ArrayList<>(1);

    public CenterPointLayout(Context context) {
        super(context);
    }

    public CenterPointLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterPointLayout(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();

        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            // The cast relies on checkLayoutParams having forced every child's params to
            // CenterPointLayoutParams; centerX and centerY were filled in by onMeasure if they
            // were NOT_SET.
            final CenterPointLayoutParams lp = (CenterPointLayoutParams) child.getLayoutParams();
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            // The measured size is split around the center using integer halving. Example: padding
            // 8, left margin 4, centerX 50 and width 30 give left 8 + 4 + 50 - 15 = 47 and right
            // 77. The right margin plays no part in placement.
            left = paddingLeft + lp.leftMargin + lp.centerX - childWidth / 2;
            top = paddingTop + lp.topMargin + lp.centerY - childHeight / 2;
            right = left + childWidth;
            bottom = top + childHeight;

            child.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only when both dimensions are EXACTLY is the final size known before the children are
        // measured; otherwise MATCH_PARENT children are collected for a remeasure.
        final boolean checkMatchParent = !(widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY);

        int maxWidthRadius = 0;
        int maxHeightRadius = 0;
        int childStates = 0;
        final int count = getChildCount();

        remeasureChildren.clear();
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            // First measure against the parent specs with no used space; MATCH_PARENT children get
            // the whole available size here and are corrected below if needed.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            final CenterPointLayoutParams lp = (CenterPointLayoutParams) child.getLayoutParams();
            final int horizontalMargin = lp.leftMargin + lp.rightMargin;
            // An unset center defaults to the child's own midpoint, which puts the child flush
            // against the padded top-left corner. The value is written into the params, so later
            // passes keep it even if the child's size changes.
            if (lp.centerX == CenterPointLayoutParams.NOT_SET) {
                lp.centerX = child.getMeasuredWidth() / 2;
            }
            // Extent from the origin to the child's far side is the center, plus the larger half
            // of the width, plus both horizontal margins. Example: width 31 with centerX unset
            // gives centerX 15 and extent 15 + (31 - 15) = 31, before margins.
            maxWidthRadius = Math.max(maxWidthRadius, lp.centerX + child.getMeasuredWidth() - child.getMeasuredWidth() / 2 + horizontalMargin);

            final int verticalMargin = lp.topMargin + lp.bottomMargin;
            if (lp.centerY == CenterPointLayoutParams.NOT_SET) {
                lp.centerY = child.getMeasuredHeight() / 2;
            }
            maxHeightRadius = Math.max(maxHeightRadius, lp.centerY + child.getMeasuredHeight() - child.getMeasuredHeight() / 2 + verticalMargin);

            // Collects the children's too-small flags so resolveSizeAndState can report them
            // upward.
            childStates = combineMeasuredStates(childStates, child.getMeasuredState());
            if (checkMatchParent && (lp.width == LayoutParams.MATCH_PARENT
                    || lp.height == LayoutParams.MATCH_PARENT)) {
                remeasureChildren.add(child);
            }
        }

        // Account for padding too
        maxWidthRadius += getPaddingLeft() + getPaddingRight();
        maxHeightRadius += getPaddingTop() + getPaddingBottom();

        // Check against our minimum height and width
        maxWidthRadius = Math.max(maxWidthRadius, getSuggestedMinimumWidth());
        maxHeightRadius = Math.max(maxHeightRadius, getSuggestedMinimumHeight());

        // For the height argument, the combined state is shifted into the height position that
        // resolveSizeAndState expects for that dimension.
        setMeasuredDimension(resolveSizeAndState(maxWidthRadius, widthMeasureSpec, childStates),
                resolveSizeAndState(maxHeightRadius, heightMeasureSpec, childStates << android.view.View.MEASURED_HEIGHT_STATE_SHIFT));

        final int size = remeasureChildren.size();
        for (int i = 0; i < size; ++i) {
            final View child = remeasureChildren.get(i);
            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            final int childWidthMeasureSpec;
            if (lp.width == LayoutParams.MATCH_PARENT) {
                // A MATCH_PARENT child gets exactly the layout's measured inner size minus its
                // margins, clamped at 0 so large margins can't produce a negative size.
                final int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin);
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else {
                // Spec 0 is UNSPECIFIED with size 0, so WRAP_CONTENT leaves the child unbounded
                // and a fixed dimension keeps its exact size.
                childWidthMeasureSpec = getChildMeasureSpec(0, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            }

            final int childHeightMeasureSpec;
            if (lp.height == LayoutParams.MATCH_PARENT) {
                final int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin);
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                childHeightMeasureSpec = getChildMeasureSpec(0, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
            }

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    @Override
    public java.lang.CharSequence getAccessibilityClassName() {
        return CenterPointLayout.class.getName();
    }

    @Override
    public CenterPointLayoutParams generateDefaultLayoutParams() {
        return new CenterPointLayoutParams(CenterPointLayoutParams.WRAP_CONTENT, CenterPointLayoutParams.WRAP_CONTENT);
    }

    @Override
    public CenterPointLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CenterPointLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this params type is accepted; any other type is converted by generateLayoutParams
        // below when the child is added.
        return p instanceof CenterPointLayoutParams;
    }

    @Override
    protected CenterPointLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // This subtype check must come before the MarginLayoutParams check, because
        // CenterPointLayoutParams is one too and its centers would otherwise be lost in the copy.
        if (p instanceof CenterPointLayoutParams) {
            return new CenterPointLayoutParams((CenterPointLayoutParams) p);
        }
        if (p instanceof MarginLayoutParams) {
            return new CenterPointLayoutParams((MarginLayoutParams) p);
        }
        return new CenterPointLayoutParams(p);
    }

    public static class CenterPointLayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * Sentinel meaning "use the child's midpoint"; because it is -1, a real center of -1 px
         * cannot be expressed.
         */
        public static final int NOT_SET = -1;
        public int centerX = NOT_SET;
        public int centerY = NOT_SET;

        public CenterPointLayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * gravityX and gravityY are stored as the center coordinates, in pixels.
         */
        public CenterPointLayoutParams(int width, int height, int gravityX, int gravityY) {
            super(width, height);
            this.centerX = gravityX;
            this.centerY = gravityY;
        }

        public CenterPointLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public CenterPointLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public CenterPointLayoutParams(CenterPointLayoutParams source) {
            super(source);
            centerX = source.centerX;
            centerY = source.centerY;
        }

        public CenterPointLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            final TypedArray a = context.obtainStyledAttributes(attrs, MessageResources.styleable.CenterPointLayout_Layout);
            // Attribute dimensions are converted to whole pixels; an absent attribute leaves its
            // center NOT_SET.
            centerX = a.getDimensionPixelSize(MessageResources.styleable.CenterPointLayout_Layout_centerX, NOT_SET);
            centerY = a.getDimensionPixelSize(MessageResources.styleable.CenterPointLayout_Layout_centerY, NOT_SET);
            a.recycle();
        }

        /**
         * Only stores the point; the caller has to request layout for the change to take effect.
         */
        public void setCenter(int x, int y) {
            centerX = x;
            centerY = y;
        }
    }

}
