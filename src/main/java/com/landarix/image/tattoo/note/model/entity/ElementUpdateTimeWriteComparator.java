package com.landarix.image.tattoo.note.model.entity;

import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;

import java.util.Comparator;

/**
 * Raw Comparator applied in writeToParcel. Any argument that is not a LandaNiaElement throws
 * ClassCastException.
 */
public final class ElementUpdateTimeWriteComparator
        implements Comparator
{
    @Override
    public final int compare(Object obj, Object obj2)
    {
        return LandaNia.compareByUpdateTimeOnWrite((LandaNiaElement)obj, (LandaNiaElement)obj2);
    }
}
