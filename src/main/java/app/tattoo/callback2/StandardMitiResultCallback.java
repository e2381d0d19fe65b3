/*
 * Adapts StandardMITIActivity.logResult to ActivityResultCallback; onActivityResult casts the
 * incoming object to ActivityResult and forwards it, and the int constructor argument is ignored.
 */
package app.tattoo.callback2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.landarix.image.ai.miti.view.activity.StandardMITIActivity;

public final /* synthetic */ class StandardMitiResultCallback implements ActivityResultCallback {
    public StandardMitiResultCallback() {}

    @Override
    public final /* synthetic */ void onActivityResult(Object object) {
        StandardMITIActivity.logResult((ActivityResult)object);
    }

    public StandardMitiResultCallback(int i) {}
}
