/*
 * Tags a Template as a greeting card: one constructor copies an existing Template, the other reads
 * one from a Parcel, and Template does all the work in both.
 */
package com.landarix.template.model.entity;

import android.os.Parcel;

/** A greeting-card template of the template market, as its editor opens it. */
public class GreetingCard extends Template {

    public GreetingCard(Template template) {
        super(template);
    }

    public GreetingCard(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds the parcel as this subclass.
     */
    public static final Creator<GreetingCard> CREATOR = new Creator<GreetingCard>() {
        @Override
        public GreetingCard createFromParcel(Parcel source) {
            return new GreetingCard(source);
        }

        @Override
        public GreetingCard[] newArray(int size) {
            return new GreetingCard[size];
        }
    };
}
