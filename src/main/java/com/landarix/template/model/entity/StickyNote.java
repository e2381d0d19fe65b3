package com.landarix.template.model.entity;

import android.os.Parcel;

/** A sticky-note template of the template market, as its editor opens it. */
public class StickyNote extends Template {

    public StickyNote(Template template) {
        this.type = template.type;
        this.id = template.id;
        this.bgUrl = template.bgUrl;
        this.thumbUrl = template.thumbUrl;
        this.editIconUrl = template.editIconUrl;
        this.bgBound = template.bgBound;
        this.editBound = template.editBound;
        this.rowCount = template.rowCount;
        this.colCount = template.colCount;
        this.lineWidth = template.lineWidth;
    }

    public StickyNote(Parcel in) {
        super(in);
    }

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
