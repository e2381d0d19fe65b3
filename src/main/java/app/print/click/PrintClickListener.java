/*
 * Forwards every click to LongImagePrintActivity.onMaterialLibraryClick, passing along the clicked
 * view.
 */
package app.print.click;

import android.view.View;

import com.landarix.image.wide.view.activity.LongImagePrintActivity;

public final class PrintClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        LongImagePrintActivity.onMaterialLibraryClick(view);
    }
}
