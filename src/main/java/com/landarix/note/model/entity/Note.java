/*
 * Note bundles one NoteRecord with a mixed list of elements and carries both across an Android
 * Parcel. Writing splits elementList by concrete element type into six typed lists, written in a
 * fixed order after the record. The Parcel constructor and readFromParcel read the lists back in
 * that same order, join them, and then sort by element update time. The sort goes through the
 * comparator classes, which call the static compare methods here, because the parcel stores
 * elements grouped by type rather than by time.
 */
package com.landarix.note.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.note.model.entity.element.BorderElement;
import com.landarix.note.model.entity.element.ImageElement;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.model.entity.element.QRCodeElement;
import com.landarix.note.model.entity.element.StickerElement;
import com.landarix.note.model.entity.element.TableElement;
import com.landarix.note.model.entity.element.TextElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 笔记内容 包含文字图片等元素的全集
 */
public class Note implements Parcelable {
    public static final Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel source) {
            return new Note(source);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
    public NoteRecord record;
    /**
     * Never null after construction; parcel reading appends to this list rather than replacing it.
     */
    public List<NoteElement> elementList = new ArrayList<>();

    /**
     * Orders two elements by updateTime, earlier first. The difference is taken as a float: zero
     * gives 0, a difference below 1 gives -1, and anything else gives 1. For example, times 3 and
     * 5 give -2, so the result is -1; times 5 and 3 give 2, so the result is 1.
     */
    public static int compareByUpdateTimeForRead(NoteElement left, NoteElement right) {
        // 元素排序
        float dif = left.updateTime - right.updateTime; // 按照时间从小到大
        return dif == 0 ? 0 : (dif < 1 ? -1 : 1);
    }

    /**
     * Same rule as compareByUpdateTimeForRead. WriteParcelComparator calls this method, and
     * ParcelConstructComparator calls compareByUpdateTimeForConstruct below.
     */
    public static int compareByUpdateTimeForWrite(NoteElement left, NoteElement right) {
        // 元素排序
        float dif = left.updateTime - right.updateTime; // 按照时间从小到大
        return dif == 0 ? 0 : (dif < 1 ? -1 : 1);
    }

    public static int compareByUpdateTimeForConstruct(NoteElement left, NoteElement right) {
        // 元素排序
        float dif = left.updateTime - right.updateTime; // 按照时间从小到大
        return dif == 0 ? 0 : (dif < 1 ? -1 : 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads exactly the layout that writeToParcel produces: the record, then the text, image,
     * sticker, table, QR code and border lists. Calling this on a Note that already holds elements
     * keeps the old elements as well.
     */
    public void readFromParcel(Parcel in) {
        this.record = in.readParcelable(NoteRecord.class.getClassLoader());

        // requireNonNull throws NullPointerException if a typed list comes back null;
        // writeToParcel always passes non-null lists.
        this.elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(TextElement.CREATOR)));
        this.elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(ImageElement.CREATOR)));
        this.elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(StickerElement.CREATOR)));
        this.elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(TableElement.CREATOR)));
        this.elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(QRCodeElement.CREATOR)));
        this.elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(BorderElement.CREATOR)));

        // 元素排序
        if (this.elementList.size() > 1) {
            elementList.sort(new ReadParcelComparator(0));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.record, flags);

        // 先把元素转移到不同的List中再进行写入
        List<TextElement> textList = new ArrayList<>();
        List<ImageElement> imgList = new ArrayList<>();
        List<StickerElement> stickerList = new ArrayList<>();
        List<TableElement> tableList = new ArrayList<>();
        List<QRCodeElement> qrcodeList = new ArrayList<>();
        List<BorderElement> borderElementList = new ArrayList<>();

        // The first matching branch wins, and an element of any other type matches none, so it is
        // not written to the parcel.
        for (NoteElement ele : elementList) {
            if (ele instanceof TextElement) {
                textList.add((TextElement) ele);
            } else if (ele instanceof ImageElement) {
                imgList.add((ImageElement) ele);
            } else if (ele instanceof StickerElement) {
                stickerList.add((StickerElement) ele);
            } else if (ele instanceof TableElement) {
                tableList.add((TableElement) ele);
            } else if (ele instanceof QRCodeElement) {
                qrcodeList.add((QRCodeElement) ele);
            } else if (ele instanceof BorderElement) {
                borderElementList.add((BorderElement) ele);
            }
        }

        dest.writeTypedList(textList);
        dest.writeTypedList(imgList);
        dest.writeTypedList(stickerList);
        dest.writeTypedList(tableList);
        dest.writeTypedList(qrcodeList);
        dest.writeTypedList(borderElementList);

        // 元素排序
        if (elementList.size() > 1) {
            elementList.sort(new WriteParcelComparator(0));
        }
    }

    public Note() {
    }

    /**
     * Same steps as readFromParcel, but on a fresh Note, so the list ends up holding only the
     * parcel's elements.
     */
    public Note(Parcel in) {
        this.record = in.readParcelable(NoteRecord.class.getClassLoader());

        this.elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(TextElement.CREATOR)));
        this.elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(ImageElement.CREATOR)));
        this.elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(StickerElement.CREATOR)));
        this.elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(TableElement.CREATOR)));
        this.elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(QRCodeElement.CREATOR)));
        this.elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(BorderElement.CREATOR)));

        // 元素排序
        if (this.elementList.size() > 1) {
            elementList.sort(new ParcelConstructComparator(0));
        }
    }
}
