/*
 * Marks a Template as a decorative frame: one constructor copies an existing Template and the
 * other reads one from a Parcel, and both leave all the work to Template.
 */
package com.landarix.template.model.entity;

import android.os.Parcel;

/** A decorative-frame template of the template market, as its editor opens it. */
public class DecorativeFrame extends Template {

    public DecorativeFrame(Template template) {
        super(template);
    }

    public DecorativeFrame(Parcel in) {
        super(in);
    }

    /**
     * Unparcels as DecorativeFrame, not as plain Template.
     */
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
