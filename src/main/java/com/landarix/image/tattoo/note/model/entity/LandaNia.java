/*
 * Holds a mixed list of text and image elements and moves it through Android Parcels. Writing
 * splits the list by type into two typed lists, with text first and image second. Both readers,
 * the Parcel constructor and readFromParcel, read those two lists back in that order. When the
 * combined list has more than one element, they sort it by update time. Elements of any other type
 * are not written.
 */
package com.landarix.image.tattoo.note.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;
import com.landarix.image.tattoo.note.model.entity.element.TattooTextElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LandaNia
        implements Parcelable
{
    public List<LandaNiaElement> elementList;


    public LandaNia()
    {
        this.elementList = new ArrayList<>();
    }


    @Override
    public int describeContents()
    {
        return 0;
    }


    /**
     * Appends to whatever elementList already holds instead of replacing it, so on a non-empty
     * instance the old and new elements are mixed before the sort.
     */
    public void readFromParcel(Parcel in)
    {
        // requireNonNull throws if the parcel holds a null list at this position; writeToParcel
        // always writes non-null lists, though they may be empty.
        elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(TattooTextElement.CREATOR)));
        elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(TattooImageElement.CREATOR)));
        if (elementList.size() > 1) {
            elementList.sort(new ElementUpdateTimeReadComparator());
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        List<TattooTextElement> textElements = new ArrayList<>();
        List<TattooImageElement> imgElements = new ArrayList<>();
        for (LandaNiaElement element : elementList) {
            if (element instanceof TattooTextElement) {
                textElements.add((TattooTextElement)element);
            } else if (element instanceof TattooImageElement) {
                imgElements.add((TattooImageElement)element);
            }
        }
        // Order matters here: readers expect the text list before the image list, so the relative
        // order of text and image elements is lost until readers sort by update time.
        dest.writeTypedList(textElements);
        dest.writeTypedList(imgElements);
        // This sort runs after both lists are written, so it changes only the order of this
        // in-memory list, not the parcel contents.
        if (elementList.size() > 1) {
            elementList.sort(new ElementUpdateTimeWriteComparator());
        }
    }


    public LandaNia(Parcel in)
    {
        this.elementList = new ArrayList<>();
        elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(TattooTextElement.CREATOR)));
        elementList.addAll(Objects.requireNonNull(in.createTypedArrayList(TattooImageElement.CREATOR)));
        if (elementList.size() > 1) {
            elementList.sort(new ElementUpdateTimeComparator());
        }
    }


    public static final Creator<LandaNia> CREATOR = new Creator<LandaNia>()
    {
        @Override
        public LandaNia createFromParcel(Parcel source)
        {
            return new LandaNia(source);
        }


        @Override
        public LandaNia[] newArray(int size)
        {
            return new LandaNia[size];
        }
    };



    // Ascending by update time: equal times give 0, a difference below 1 gives -1, otherwise 1
    public static int compareByUpdateTimeOnRead(LandaNiaElement element1, LandaNiaElement element2)
    {
        float diff = element1.updateTime - element2.updateTime;
        return diff == 0.0F ? 0 : diff < 1.0F ? -1 : 1;
    }


    // Ascending by update time: equal times give 0, a difference below 1 gives -1, otherwise 1
    public static int compareByUpdateTimeOnWrite(LandaNiaElement element1, LandaNiaElement element2)
    {
        float diff = element1.updateTime - element2.updateTime;
        return diff == 0.0F ? 0 : diff < 1.0F ? -1 : 1;
    }


    // Ascending by update time: equal times give 0, a difference below 1 gives -1, otherwise 1
    public static int compareByUpdateTimeOnCreate(LandaNiaElement element1, LandaNiaElement element2)
    {
        float diff = element1.updateTime - element2.updateTime;
        return diff == 0.0F ? 0 : diff < 1.0F ? -1 : 1;
    }
}
