/*
 * Adapts DecalMITIGenerateActivity.onPrintResult to ActivityResultCallback so it can receive an
 * activity result; onActivityResult casts the object to ActivityResult and forwards it, and both
 * constructors keep no state.
 */
package app.tattoo.callback2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.landarix.image.ai.miti.view.activity.DecalMITIGenerateActivity;

public final /* synthetic */ class DecalMitiGenerateResultCallback implements ActivityResultCallback {
    public DecalMitiGenerateResultCallback() {}

    @Override
    public final /* synthetic */ void onActivityResult(Object object) {
        DecalMITIGenerateActivity.onPrintResult((ActivityResult)object);
    }

    public DecalMitiGenerateResultCallback(int i) {}
}
