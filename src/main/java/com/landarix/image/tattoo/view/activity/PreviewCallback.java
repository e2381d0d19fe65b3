/*
 * Forwards the print-start event to TattooCutOrEditActivity, reporting the image as edited when
 * either the activity's edited flag or its edit view model says so.
 */
package com.landarix.image.tattoo.view.activity;

import com.landarix.printer.print.view.fragment.PreviewFragment;

public class PreviewCallback implements PreviewFragment.PreviewListener {
    public final TattooCutOrEditActivity owner;

    public PreviewCallback(final TattooCutOrEditActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPrintStarted() {
        TattooCutOrEditActivity.accessOnPrint(owner,
                TattooCutOrEditActivity.accessEditedFlag(owner).get() || owner.editViewModel.hasEdited());
    }
}
