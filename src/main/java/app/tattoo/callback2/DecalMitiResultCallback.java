/*
 * Adapts DecalMITIActivity.logResult to ActivityResultCallback; onActivityResult casts the
 * incoming object to ActivityResult and forwards it, and both constructors hold no state.
 */
package app.tattoo.callback2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.landarix.image.ai.miti.view.activity.DecalMITIActivity;

public final /* synthetic */ class DecalMitiResultCallback implements ActivityResultCallback {
    public DecalMitiResultCallback() {}

    @Override
    public final /* synthetic */ void onActivityResult(Object object) {
        DecalMITIActivity.logResult((ActivityResult)object);
    }

    public DecalMitiResultCallback(int i) {}
}
