// Stand-in for PhotoPicker (me.iwf.photopicker; no registry here serves it): the picker screen, whose action bar's
// "done" item shows how many pictures are picked; a page hosted in it asks it to refresh that item.
package me.iwf.photopicker;

import androidx.appcompat.app.AppCompatActivity;

public class PhotoPickerActivity extends AppCompatActivity {
    public void updateTitleDoneItem() {
        invalidateOptionsMenu();
    }
}
