/*
 * Tags a Template as a sticky note: it is built from an existing Template or from a Parcel, and
 * Template does the work in both cases.
 */
package com.landarix.template.model.entity;

import android.os.Parcel;

/** A sticky-note template of the template market, as its editor opens it. */
public class StickyNote extends Template {

    public StickyNote(Template template) {
        super(template);
    }

    public StickyNote(Parcel in) {
        super(in);
    }

    /**
     * Unparcels as StickyNote.
     */
    public static final Creator<StickyNote> CREATOR = new Creator<StickyNote>() {
        @Override
        public StickyNote createFromParcel(Parcel source) {
            return new StickyNote(source);
        }

        @Override
        public StickyNote[] newArray(int size) {
            return new StickyNote[size];
        }
    };
}
