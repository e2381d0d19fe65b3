package com.landarix.template.model.entity;

import android.os.Parcel;

/** A to-do template of the template market, as its editor opens it. */
public class TodoList extends Template {

    public TodoList(Template template) {
        super(template);
    }

    public TodoList(Parcel in) {
        super(in);
    }

    public static final Creator<TodoList> CREATOR = new Creator<TodoList>() {
        @Override
        public TodoList createFromParcel(Parcel source) {
            return new TodoList(source);
        }

        @Override
        public TodoList[] newArray(int size) {
            return new TodoList[size];
        }
    };
}
