/*
 * Arranges its visible children left to right and starts a new row when the next child plus its
 * horizontal margins would go past the width inside the padding. onMeasure measures each child and
 * adds up row widths and heights, which it uses as its own size when the size is not exact.
 * onLayout repeats the same wrapping on the measured sizes and collects the rows in the shared
 * lists. It then places each row according to gravity, stacking rows from the top padding.
 * Children must carry MarginLayoutParams, which the generate and check overrides ensure.
 */
package com.landarix.basicres.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import res.R;

/**
 * 流式布局。
 */
public class PhoFlowLayout extends ViewGroup {

    /**
     * Values for gravity. Under a right-to-left default locale the constructor swaps ALIGN_START
     * and ALIGN_END, so start and end follow reading direction.
     */
    public static final int ALIGN_START = -1;
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_END = 1;

    /**
     * Working state rebuilt on every onLayout call. rows holds the visible children of each row in
     * order, and rowHeights and rowWidths hold that row's height and margin-inclusive width at the
     * same index; currentRow is the row being filled.
     */
    public List<List<View>> rows;
    public List<Integer> rowHeights;
    public List<Integer> rowWidths;
    public List<View> currentRow;

    public int gravity;

    public PhoFlowLayout(Context context) {
        this(context, null);
    }

    public PhoFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CustomViewStyleable")
    public PhoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.rows = new ArrayList<>();
        this.rowHeights = new ArrayList<>();
        this.rowWidths = new ArrayList<>();
        this.currentRow = new ArrayList<>();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PhoFlowLayout);
        // When the attribute is absent the default is -1, which is ALIGN_START.
        gravity = ta.getInt(R.styleable.PhoFlowLayout_gravity, -1);

        Locale locale = Locale.getDefault();
        int direction = TextUtils.getLayoutDirectionFromLocale(locale);
        // Only start and end are swapped; ALIGN_CENTER and any other value stay as read.
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            if (gravity == -1) {
                gravity = 1;
            } else if (gravity == 1) {
                gravity = -1;
            }
        }

        ta.recycle();
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap-content margin params, so the casts in onMeasure
        // and onLayout succeed.
        return new MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clearing first keeps rows from a previous pass from being placed again.
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();

        int width = getWidth();

        int childCount = getChildCount();

        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // For example, with width 300 and paddings of 10, 280 is available. A row already at
            // 200 takes a child of 70 with margins of 5 each (total 280) but not one of 90 (total
            // 300). If the first visible child is too wide on its own, an empty row of height 0 is
            // recorded before it.
            if (rowWidth + childWidth + layoutParams.leftMargin + layoutParams.rightMargin >
                    width - getPaddingLeft() - getPaddingRight()) {
                // 换行，高度自适应
                rowHeights.add(rowHeight);
                rows.add(currentRow);
                rowWidths.add(rowWidth);

                // The new row's height starts from the child that overflowed; the max step below
                // keeps it.
                rowHeight = layoutParams.topMargin + childHeight + layoutParams.bottomMargin;
                currentRow = new ArrayList<>();
                rowWidth = 0;
            }
            // 累加行宽，行高取最大值
            rowWidth += childWidth + layoutParams.leftMargin + layoutParams.rightMargin;
            rowHeight = Math.max(
                    rowHeight, childHeight + layoutParams.topMargin + layoutParams.bottomMargin
            );
            currentRow.add(child);
        }

        // The loop never closes the last row, so it is recorded here; with no visible children
        // this adds one empty row.
        rowHeights.add(rowHeight);
        rowWidths.add(rowWidth);
        rows.add(currentRow);

        // top advances by each row's height, while the gravity switch resets left for each row.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            currentRow = rows.get(i);
            int currentRowHeight = rowHeights.get(i);
            int currentRowWidth = rowWidths.get(i);

            switch (gravity) {
                case ALIGN_START:
                    left = getPaddingLeft();
                    break;
                case ALIGN_CENTER:
                    // For example, width 300, row width 200 and paddings of 10 on each side give
                    // left = 40 + 10 = 50.
                    left = (width - currentRowWidth - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
                    break;
                case ALIGN_END:
                    // For example, width 300, row width 200 and paddings of 10 on each side give
                    // left = 300 - 200 - 10 = 90, so the row ends against the right padding.
                    left = width - currentRowWidth - getPaddingRight();
                    // Reversing puts the first child against the right edge and each later one
                    // further left. The reversed order stays in rows until the next layout clears
                    // it.
                    Collections.reverse(currentRow);
                    break;
                // Any other gravity value leaves left where the previous row ended.
                default:
                    break;
            }

            for (int j = 0; j < currentRow.size(); j++) {
                View child = currentRow.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

                // Each child sits inside its margins, and left then advances by the full margin
                // box so the next child follows it.
                int lc = left + layoutParams.leftMargin;
                int tc = top + layoutParams.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            }

            // Rows are spaced only by their children's vertical margins.
            top += currentRowHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        int width = 0;
        int height = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        // For example, with 100 available and children of 60 and 50 including margins, the second
        // child overflows: width becomes 60 and height takes the first row. The last-child check
        // then keeps width at 60 and adds the second row's height.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // The final row is only added when the last index is reached, so a GONE last child
                // still closes the row here.
                if (i == childCount - 1) {
                    width = Math.max(rowWidth, width);
                    height += rowHeight;
                }
                continue;
            }

            // measureChild takes this view's padding into account but not the child's margins, so
            // the margins are added separately below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            // Same wrap rule as onLayout, but measured against the spec size rather than the final
            // width.
            if (rowWidth + childWidth > widthSpecSize - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, rowWidth);
                height += rowHeight;

                rowWidth = childWidth;
                rowHeight = childHeight;
            } else {
                rowWidth += childWidth;
                rowHeight = Math.max(rowHeight, childHeight);
            }

            if (i == childCount - 1) {
                width = Math.max(rowWidth, width);
                height += rowHeight;
            }
        }

        // AT_MOST and UNSPECIFIED both take the content size plus padding, with no clamping to the
        // spec size.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            widthSpecSize = getPaddingLeft() + width + getPaddingRight();
        }
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            heightSpecSize = getPaddingTop() + height + getPaddingBottom();
        }

        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejected params go to generateLayoutParams(LayoutParams), which keeps width and height
        // but starts with zero margins.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
