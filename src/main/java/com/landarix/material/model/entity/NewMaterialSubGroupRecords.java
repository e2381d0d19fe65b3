/*
 * One page of sub-groups from a paged response: total, size, current page, page count, searchCount
 * and the records themselves. isHasNextPage decides whether more pages follow by comparing current
 * with pages. The parcel carries the four ints in order, then the records list, then searchCount.
 */
package com.landarix.material.model.entity;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewMaterialSubGroupRecords implements Parcelable{
    @SerializedName("total")
    public int total;
    @SerializedName("size")
    public int size;
    @SerializedName("current")
    public int current;
    @SerializedName("pages")
    public int pages;
    @SerializedName("searchCount")
    public boolean searchCount;
    @SerializedName("records")
    public ArrayList<NewMaterialSubGroup> subGroupArrayList;

    public NewMaterialSubGroupRecords() {
    }

    public NewMaterialSubGroupRecords(Parcel in) {
        total = in.readInt();
        size = in.readInt();
        current = in.readInt();
        pages = in.readInt();
        // The list is created empty first because readList appends into it. Each record is rebuilt
        // as the class stored with it.
        subGroupArrayList = new ArrayList<>();
        in.readList(subGroupArrayList, NewMaterialSubGroup.class.getClassLoader());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.searchCount = in.readBoolean();
        } else {
            this.searchCount = in.readInt() == 1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This is true only when the page count is larger than the current page. For example, current
     * 2 of pages 5 gives true, current 5 of 5 gives false, and both at 0 give false.
     */
    public boolean isHasNextPage() {
        return pages > current;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(size);
        dest.writeInt(current);
        dest.writeInt(pages);
        dest.writeList(subGroupArrayList);
        // searchCount comes last on both sides, in boolean form from API 29 and as a 1 or 0 int
        // below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(this.searchCount);
        } else {
            dest.writeInt(this.searchCount ? 1 : 0);
        }
    }

    public static final Creator<NewMaterialSubGroupRecords> CREATOR = new Creator<NewMaterialSubGroupRecords>() {
        @Override
        public NewMaterialSubGroupRecords createFromParcel(Parcel in) {
            return new NewMaterialSubGroupRecords(in);
        }

        @Override
        public NewMaterialSubGroupRecords[] newArray(int size) {
            return new NewMaterialSubGroupRecords[size];
        }
    };
}
