/*
 * Adapts StandardMITIGenerateActivity.onEmptyResult to ActivityResultCallback so it can take an
 * activity result; onActivityResult casts the object to ActivityResult and forwards it, and the
 * int constructor argument is ignored.
 */
package app.tattoo.callback2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.landarix.image.ai.miti.view.activity.StandardMITIGenerateActivity;

public final /* synthetic */ class StandardMitiGenerateResultCallback implements ActivityResultCallback {
    public StandardMitiGenerateResultCallback() {}

    @Override
    public final /* synthetic */ void onActivityResult(Object object) {
        StandardMITIGenerateActivity.onEmptyResult((ActivityResult)object);
    }

    public StandardMitiGenerateResultCallback(int i) {}
}
