package com.landarix.image.tattoo.note.model.entity;

import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;

import java.util.Comparator;

/**
 * Raw Comparator used by the Parcel constructor. Both arguments must be LandaNiaElement, or the
 * cast throws.
 */
public final class ElementUpdateTimeComparator
        implements Comparator
{
    @Override
    public final int compare(Object obj, Object obj2)
    {
        return LandaNia.compareByUpdateTimeOnCreate((LandaNiaElement)obj, (LandaNiaElement)obj2);
    }
}
