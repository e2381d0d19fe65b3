/*
 * Holds the state of a document print screen: which pages are chosen for printing, the text size,
 * and the display and print widths. setPageCount gives the page count, and initPageSelectStatus
 * then sizes a per-page boolean array from it. The fill, update and query methods set or read that
 * array. fillAllPageCheckStatus stops at MAX_PRINT_PAGE_COUNT pages, and fillRangePageCheckStatus
 * copies the 1-based inclusive selectedPrintRange. getCustomPageRangeText turns the stored range,
 * the page count or the array into a label such as "1~20" or "1~3,5". Text size is kept as a
 * percentage and turned into a scale factor against the paper width.
 */
package com.landarix.phomemo.ui.print.word.word.viewmodel;

import com.landarix.phomemo.ui.print.word.filepicker.bean.WordFileBean;
import com.landarix.phomemo.utils.PrintUtil;

import java.util.Arrays;

public class DocPrintViewModel
{
    /**
     * Page mode values stored in selectPageType and selectPageTypeTemp.
     */
    public static final int PAGE_TYPE_ALL = 0;
    public static final int PAGE_TYPE_CURRENT = 1;
    public static final int PAGE_TYPE_CUSTOM = 2;
    // word features: max pages
    public static final int MAX_PRINT_PAGE_COUNT = 20;
    // word features: max length
    public static final int MAX_EXTRACT_LENGTH_TEXT = 1000;

    private int selectPageType = PAGE_TYPE_ALL;
    /**
     * Only getCustomPageRangeText reads this, while isCurrentPageSelected reads selectPageType;
     * the two are set independently.
     */
    private int selectPageTypeTemp = PAGE_TYPE_ALL;
    /**
     * Two-element [first, last] page numbers, 1-based and inclusive, or null when none is set;
     * fillRangePageCheckStatus and getCustomPageRangeText read it.
     */
    protected int[] selectedPrintRange = null;
    private final String rangeTextSplit = ",";
    private final String rangeTextPeriod = "~";
    protected int mPageCount = 0;
    /**
     * One flag per page, with index 0 being page 1; null until initPageSelectStatus runs.
     */
    private boolean[] mSelectedIndex;

    protected int mTextSizePercentage = 100;
    /**
     * Multiplied with the percentage and the width ratio in getTextSizeScale.
     */
    protected float BaseTextSizeScale = 3.0f;
    protected WordFileBean fileBean;
    protected int mDisplayWidth;
    protected int mDisplayHeight;
    protected int mLastPrintWidth = 0;

    public int getSelectPageTypeTemp()
    {
        return selectPageTypeTemp;
    }

    public void setSelectPageTypeTemp(int selectPageTypeTemp)
    {
        this.selectPageTypeTemp = selectPageTypeTemp;
    }

    public int getSelectPageType()
    {
        return selectPageType;
    }

    /**
     * Returns the same field as getSelectPageType.
     */
    public int getSelectPageTypeValue()
    {
        return selectPageType;
    }

    public void setSelectPageType(int selectPageType)
    {
        this.selectPageType = selectPageType;
    }

    public int[] getSelectedPrintRange()
    {
        return selectedPrintRange;
    }

    public void setSelectedPrintRange(int[] selectedPrintRange)
    {
        this.selectedPrintRange = selectedPrintRange;
    }

    public int getPageCount()
    {
        return mPageCount;
    }

    public void setPageCount(int mPageCount)
    {
        this.mPageCount = mPageCount;
    }

    public boolean[] getPageSelectStatus() {
        return mSelectedIndex;
    }

    /**
     * Sizes the array from the current mPageCount with every flag false, so setPageCount must come
     * first; calling it again drops earlier selections.
     */
    public void initPageSelectStatus() {
        mSelectedIndex = new boolean[mPageCount];
    }

    /**
     * Unlike the other selection methods this has no null check, so initPageSelectStatus must have
     * run first.
     */
    public void resetPageSelectStatus() {
        Arrays.fill(mSelectedIndex, false);
    }

    public void updatePageSelect(int position, boolean selected) {
        // Out-of-range positions and an uninitialised array are ignored without error.
        if (mSelectedIndex == null || position < 0 || position >= mSelectedIndex.length)
        {
            return;
        }
        mSelectedIndex[position] = selected;
    }

    /**
     * Returns whether page index current is selected. In current-page mode it first writes the
     * selection, so for current 4, index 4 becomes true and indexes 3 and 5 become false.
     */
    public boolean isCurrentPageSelected(int current) {
        if (mSelectedIndex == null  || mSelectedIndex.length <= 0 ||
                current < 0 || current >= mSelectedIndex.length) {
            return false;
        }

        // in "current page" mode only the shown page and not its neighbours is selected
        if (getSelectPageTypeValue() == DocPrintViewModel.PAGE_TYPE_CURRENT) {
            mSelectedIndex[current] = true;
            if (current - 1 >= 0) {
                mSelectedIndex[current - 1] = false;
            }
            if (current + 1 < mSelectedIndex.length) {
                mSelectedIndex[current + 1] = false;
            }
        }

        return mSelectedIndex[current];
    }

    public int getSelectedPageCount() {
        // -1 tells an uninitialised array apart from one with no selected pages.
        if (mSelectedIndex == null) {
            return -1;
        }

        int count = 0;
        for (int i = 0; i < mSelectedIndex.length; i++) {
            if (mSelectedIndex[i]) {
                count ++;
            }
        }
        return count;
    }

    public String getCustomPageRangeText() {
        if (mSelectedIndex == null  || mSelectedIndex.length == 0)
        {
            return "";
        }

        // A stored custom range wins: [2, 5] gives "2~5" and [3, 3] gives "3".
        if (getSelectPageTypeTemp() == DocPrintViewModel.PAGE_TYPE_CUSTOM &&
            selectedPrintRange != null)
        {
            return selectedPrintRange[0] == selectedPrintRange[1] ?
                String.valueOf(selectedPrintRange[0]) :
                selectedPrintRange[0] + rangeTextPeriod + selectedPrintRange[1];
        }

        // Outside custom mode the label is the default span from page 1, capped at
        // MAX_PRINT_PAGE_COUNT: 7 pages give "1~7" and 30 pages give "1~20".
        if (getSelectPageTypeTemp() != DocPrintViewModel.PAGE_TYPE_CUSTOM) {
            if (mPageCount == 0) {
                return "";
            } else if (mPageCount == 1) {
                return String.valueOf(1);
            } else {
                int max = Math.min(DocPrintViewModel.MAX_PRINT_PAGE_COUNT, mPageCount);
                return "1" + rangeTextPeriod + max;
            }
        }
        else if (mPageCount == 1)
        {
            return String.valueOf(1);
        }

        // build text like "1~3,5,7~9" from the selected pages
        boolean hasSelectStart = false;
        // Counts the selected pages after the first one of the current run, so a run of a single
        // page is written without "~".
        int validPeriod = 0;
        StringBuilder text = new StringBuilder();
        // Trace for flags T,T,T,F,T,F,T,T,T: "1", then "~3,", "5", ",", "7", and the last index
        // appends "~9,"; the trailing comma is trimmed below.
        for (int i = 0; i < mSelectedIndex.length; i++) {
            if (mSelectedIndex[i]) {
                // No later unselected page exists to close an open run, so the last page closes it
                // here and ends the loop.
                if (i == mSelectedIndex.length - 1) {
                    if (hasSelectStart) {
                        text.append(rangeTextPeriod);
                        text.append(i + 1);
                        text.append(rangeTextSplit);
                    } else {
                        text.append(i + 1);
                        text.append(rangeTextSplit);
                    }
                    break;
                }

                if (hasSelectStart) {
                    validPeriod++;
                } else {
                    text.append(i + 1);
                    hasSelectStart = true;
                }
            } else {
                if (hasSelectStart) {
                    if (validPeriod > 0) {
                        text.append(rangeTextPeriod);
                        // i is the index of the unselected page, which equals the page number of
                        // the last selected page before it.
                        text.append(i );
                        text.append(rangeTextSplit);
                    } else {
                        text.append(rangeTextSplit);
                    }

                    hasSelectStart = false;
                    validPeriod = 0;
                }
            }
        }

        // Every run ends with a separator, so one trailing comma is removed.
        if (text.toString().endsWith(rangeTextSplit)) {
            text.setLength(text.length() - 1);
        }

        return text.toString();
    }

    public void fillAllPageCheckStatus() {
        if (mSelectedIndex == null || mSelectedIndex.length == 0)
        {
            return;
        }
        // With fewer pages than the cap, every page is selected; otherwise only the first
        // MAX_PRINT_PAGE_COUNT indexes are set and the rest keep their flags.
        if (mPageCount < DocPrintViewModel.MAX_PRINT_PAGE_COUNT) {
            Arrays.fill(mSelectedIndex, true);
        } else {
            Arrays.fill(mSelectedIndex, 0, DocPrintViewModel.MAX_PRINT_PAGE_COUNT, true);
        }
    }

    public void fillRangePageCheckStatus() {
        if (mSelectedIndex == null || mSelectedIndex.length == 0)
        {
            return;
        }

        if (selectedPrintRange != null) {
            // Converts the 1-based inclusive range to the 0-based start and exclusive end that
            // Arrays.fill takes, so [2, 5] sets indexes 1 to 4; values outside 1 to length make
            // Arrays.fill throw.
            int rangeStart = selectedPrintRange[0] - 1;
            int rangeEnd = selectedPrintRange[1];
            Arrays.fill(mSelectedIndex, false);
            Arrays.fill(mSelectedIndex, rangeStart, rangeEnd, true);
        }
    }

    public int getTextSizePercentage() {
        return mTextSizePercentage;
    }

    public void setTextSizePercentage(int textSize) {
        mTextSizePercentage = textSize;
    }

    public void setTextSizePercentageKey(int textSizeKey) {
        // Keys outside 0 to 8 leave the current percentage unchanged.
        int textSize = mTextSizePercentage;
        switch (textSizeKey)
        {
            // Keys 0 to 8 map in order to 50, 85, 100, 125, 150, 175, 200, 250 and 300 percent.
            case 0:
                textSize = 50;
                break;
            case 1:
                textSize = 85;
                break;
            case 2:
                textSize = 100;
                break;
            case 3:
                textSize = 125;
                break;
            case 4:
                textSize = 150;
                break;
            case 5:
                textSize = 175;
                break;
            case 6:
                textSize = 200;
                break;
            case 7:
                textSize = 250;
                break;
            case 8:
                textSize = 300;
                break;
            default:
                break;
        }

        mTextSizePercentage = textSize;
    }

    public float getTextSizeScale(int wordWidth, int paperType) {
        // Divides wordWidth by the width PrintUtil returns for paperType, then by 12. With 600
        // against 50 this gives 1, so at 100 percent the scale equals BaseTextSizeScale, 3.0.
        float widthPortion =
            (float) wordWidth / (float) PrintUtil.INSTANCE.getInvalidPaperWidth(paperType) / 12.0f;
        return (float) mTextSizePercentage / 100f * BaseTextSizeScale * widthPortion;
    }

	public int getDisplayWidth() {
        return mDisplayWidth;
    }

    public int getDisplayHeight() {
        return mDisplayHeight;
    }

    /**
     * These are only stored here; no other method in this class reads them.
     */
    public void setDisplaySize(int displayWidth, int displayHeight) {
        mDisplayWidth = displayWidth;
        mDisplayHeight = displayHeight;
    }

    public int getLastPrintWidth() {
        return mLastPrintWidth;
    }

    public void setLastPrintWidth(int lastPrintWidth) {
        mLastPrintWidth = lastPrintWidth;
    }

    public WordFileBean getFileBean() {
        return fileBean;
    }

    public void setFileBean(WordFileBean fileBean) {
        this.fileBean = fileBean;
    }
}
