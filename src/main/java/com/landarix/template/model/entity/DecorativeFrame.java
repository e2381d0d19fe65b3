package com.landarix.template.model.entity;

import android.os.Parcel;

/** A decorative-frame template of the template market, as its editor opens it. */
public class DecorativeFrame extends Template {

    public DecorativeFrame(Template template) {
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

    public DecorativeFrame(Parcel in) {
        super(in);
    }

    public static final Creator<DecorativeFrame> CREATOR = new Creator<DecorativeFrame>() {
        @Override
        public DecorativeFrame createFromParcel(Parcel source) {
            return new DecorativeFrame(source);
        }

        @Override
        public DecorativeFrame[] newArray(int size) {
            return new DecorativeFrame[size];
        }
    };
}
