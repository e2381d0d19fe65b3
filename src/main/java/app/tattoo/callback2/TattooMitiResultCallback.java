/*
 * Adapts TattooMITIActivity.onEmptyResult to ActivityResultCallback; onActivityResult casts the
 * incoming object to ActivityResult and forwards it, and the int constructor argument is ignored.
 */
package app.tattoo.callback2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.landarix.image.ai.miti.view.activity.TattooMITIActivity;

public final /* synthetic */ class TattooMitiResultCallback implements ActivityResultCallback {
    public TattooMitiResultCallback() {}

    @Override
    public final /* synthetic */ void onActivityResult(Object object) {
        TattooMITIActivity.onEmptyResult((ActivityResult)object);
    }

    public TattooMitiResultCallback(int i) {}
}
