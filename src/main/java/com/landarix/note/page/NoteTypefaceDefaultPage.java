/*
 * Supplies a default page whose view is inflated from the note typeface default layout, with no
 * parent.
 */
package com.landarix.note.page;

import android.content.Context;
import android.view.View;

import app.note.config.ResourceIds;

import com.landarix.basicres.view.defaultpage.Page;

public class NoteTypefaceDefaultPage extends Page {
    @Override
    public View createView(Context context) {
        return View.inflate(context, ResourceIds.layout.note_typeface_default_page, null);
    }
}
