package com.landarix.template.model.entity;

import android.os.Parcel;

/** A to-do template of the template market, as its editor opens it. */
public class TodoList extends Template {

    public TodoList(Template template) {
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
