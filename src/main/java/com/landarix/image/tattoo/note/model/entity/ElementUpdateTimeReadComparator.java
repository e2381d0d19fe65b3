/*
 * Raw Comparator that LandaNia.readFromParcel uses to order elements by update time; any argument
 * that is not a LandaNiaElement throws ClassCastException.
 */
package com.landarix.image.tattoo.note.model.entity;

import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;

import java.util.Comparator;

public final class ElementUpdateTimeReadComparator
        implements Comparator
{
    @Override
    public final int compare(Object obj, Object obj2)
    {
        return LandaNia.compareByUpdateTimeOnRead((LandaNiaElement)obj, (LandaNiaElement)obj2);
    }
}
