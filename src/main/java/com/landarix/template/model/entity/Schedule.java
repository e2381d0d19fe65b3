package com.landarix.template.model.entity;

import android.os.Parcel;

/** A schedule template of the template market, as its editor opens it. */
public class Schedule extends Template {

    public Schedule(Template template) {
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

    public Schedule(Parcel in) {
        super(in);
    }

    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel source) {
            return new Schedule(source);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };
}
