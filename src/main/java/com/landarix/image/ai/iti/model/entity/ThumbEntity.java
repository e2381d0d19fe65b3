/*
 * Holds one thumbnail's image path and a lock flag, both of which callers can change through the
 * setters after construction.
 */
package com.landarix.image.ai.iti.model.entity;

import androidx.recyclerview.widget.s_2;

import androidx.annotation.NonNull;

public class ThumbEntity {
    private String path;
    private boolean isLock;

    public ThumbEntity(String path, boolean isLock) {
        this.path = path;
        this.isLock = isLock;
    }

    public String getPath() {
        return this.path;
    }

    public boolean isLock() {
        return this.isLock;
    }

    public void setLock(boolean lock) {
        this.isLock = lock;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        return s_2.a(new StringBuilder("ThumbEntity{path='").append(this.path).append("', isLock="), this.isLock, '}');
    }

    /**
     * Path-only constructor: isLock keeps Java's default of false, so the thumbnail starts
     * unlocked.
     */
    public ThumbEntity(String path) {
        this.path = path;
    }
}
