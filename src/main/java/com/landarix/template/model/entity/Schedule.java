package com.landarix.template.model.entity;

import android.os.Parcel;

/** A schedule template of the template market, as its editor opens it. */
public class Schedule extends Template {

    public Schedule(Template template) {
        super(template);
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
