/*
 * Note element for a grid table, with row and column counts, separate style and colour for the
 * outer border and inner lines, and a list of rows of cell strings. The no-argument constructor
 * builds a 4 by 4 black grid of empty cells. The row and Parcel constructors first set the same
 * defaults and then overwrite each of them. Styles travel through the parcel as enum ordinals with
 * -1 for null, and the cell rows travel as a nested list after the scalar fields.
 */
package com.landarix.note.model.entity.element;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.note.database.tabel.TableElementPO;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.IntRange;

/**
 * 多行多列表格
 * <pre>
 * `rowCount` 和 `colCount` 至少为1。
 * </pre>
 */
public class TableElement extends NoteElement {

    public static final int COLOR_GRAY = 0XFF7F7F7F;

    public static final int MIN_COUNT = 1;
    public static final int MAX_COUNT = 8;

    /**
     * 表格行数。
     */
    public @IntRange(from = MIN_COUNT, to = MAX_COUNT) int rowCount;

    /**
     * 表格列数。
     */
    public @IntRange(from = MIN_COUNT, to = MAX_COUNT) int colCount;

    /**
     * 表格外围边框样式。
     */
    public FrameStyle borderStyle;

    /**
     * 表格外围边框颜色
     */
    public int borderColor;

    /**
     * 表格的线样式，指单元格之间的横、竖线。
     */
    public FrameStyle lineStyle;

    /**
     * 表格单元格之间的线的颜色。
     */
    public int lineColor;

    /**
     * 单元格二维数组
     */
    public List<List<String>> cellList;

    public TableElement() {
        this.rowCount = 4;
        this.colCount = 4;
        this.borderStyle = FrameStyle.NORMAL;
        this.borderColor = Color.BLACK;
        this.lineStyle = FrameStyle.NORMAL;
        this.lineColor = Color.BLACK;

        // Each of the rowCount rows gets colCount null entries, so cellList.get(r).get(c) is valid
        // for every cell. With the 4 by 4 defaults that is 16 nulls spread over 4 lists.
        this.cellList = new ArrayList<>();
        for (int i = 0; i < rowCount; i++) {
            List<String> temp = new ArrayList<>();
            for (int index = 0; index < colCount; index++) {
                temp.add(null);
            }
            cellList.add(temp);
        }
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.rowCount = source.readInt();
        this.colCount = source.readInt();
        int tempBorderStyle = source.readInt();
        // A written -1 restores null, and any other value indexes FrameStyle.values(), so 2
        // restores DASHED. Reordering or inserting enum constants changes what existing parcels
        // decode to.
        this.borderStyle = tempBorderStyle == -1 ? null : FrameStyle.values()[tempBorderStyle];
        this.borderColor = source.readInt();
        int tempLineStyle = source.readInt();
        this.lineStyle = tempLineStyle == -1 ? null : FrameStyle.values()[tempLineStyle];
        this.lineColor = source.readInt();
        this.cellList = new ArrayList<>();
        // The row lists are rebuilt from the nested data written by writeList. rowCount and
        // colCount are read separately and are not compared with the list sizes.
        source.readList(this.cellList, ArrayList.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.rowCount);
        dest.writeInt(this.colCount);
        dest.writeInt(this.borderStyle == null ? -1 : this.borderStyle.ordinal());
        dest.writeInt(this.borderColor);
        dest.writeInt(this.lineStyle == null ? -1 : this.lineStyle.ordinal());
        dest.writeInt(this.lineColor);
        dest.writeList(this.cellList);
    }

    public TableElement(TableElementPO po) {
        super(po);
        this.rowCount = 4;
        this.colCount = 4;
        this.borderStyle = FrameStyle.NORMAL;
        this.borderColor = Color.BLACK;
        this.lineStyle = FrameStyle.NORMAL;
        this.lineColor = Color.BLACK;

        this.rowCount = po.rowCount;
        this.colCount = po.colCount;
        this.borderStyle = po.borderStyle;
        this.borderColor = po.borderColor;
        this.lineStyle = po.lineStyle;
        this.lineColor = po.lineColor;

        // The row's list is assigned directly, so this element and the row object share the same
        // cell lists.
        this.cellList = po.cellList;
    }

    public TableElement(Parcel in) {
        super(in);
        this.rowCount = 4;
        this.colCount = 4;
        this.borderStyle = FrameStyle.NORMAL;
        this.borderColor = Color.BLACK;
        this.lineStyle = FrameStyle.NORMAL;
        this.lineColor = Color.BLACK;

        this.rowCount = in.readInt();
        this.colCount = in.readInt();
        int tmpBorderStyle = in.readInt();
        this.borderStyle = tmpBorderStyle == -1 ? null : FrameStyle.values()[tmpBorderStyle];
        this.borderColor = in.readInt();
        int tmpLineStyle = in.readInt();
        this.lineStyle = tmpLineStyle == -1 ? null : FrameStyle.values()[tmpLineStyle];
        this.lineColor = in.readInt();
        this.cellList = new ArrayList<List<String>>();
        in.readList(this.cellList, ArrayList.class.getClassLoader());
    }

    public static final Parcelable.Creator<TableElement> CREATOR = new Parcelable.Creator<TableElement>() {
        @Override
        public TableElement createFromParcel(Parcel source) {
            return new TableElement(source);
        }

        @Override
        public TableElement[] newArray(int size) {
            return new TableElement[size];
        }
    };

    /**
     * Line styles. The parcel stores their ordinal, so the declaration order is part of the parcel
     * format.
     */
    public enum FrameStyle {
        NORMAL,
        BOLD,
        DASHED,
        DOTTED,
    }
}
