package com.landarix.photograph.album.mobel.entity;

import java.io.Serializable;

/** A photo picked in the album, kept by its file path (stored in the view model's saved state). */
public class SelectedPhoto implements Serializable {
    public String path;

    public SelectedPhoto(String path) {
        this.path = path;
    }
}
