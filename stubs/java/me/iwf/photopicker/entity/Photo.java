// Stand-in for PhotoPicker (me.iwf.photopicker; no registry here serves it): a picture of the device's album, its
// path, its MIME type and whether it is picked.
package me.iwf.photopicker.entity;

public class Photo {
    private String id;
    private String path;
    private String pictureType;
    private boolean checked;

    public Photo(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
