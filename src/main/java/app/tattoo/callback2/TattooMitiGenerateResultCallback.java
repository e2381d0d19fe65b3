/*
 * Adapts TattooMITIGenerateActivity.onSettingResultIgnored to ActivityResultCallback so it can
 * take an activity result; onActivityResult casts to ActivityResult and forwards it, and the int
 * constructor argument is ignored.
 */
package app.tattoo.callback2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.landarix.image.ai.miti.view.activity.TattooMITIGenerateActivity;

public final /* synthetic */ class TattooMitiGenerateResultCallback implements ActivityResultCallback {
    public TattooMitiGenerateResultCallback() {}

    @Override
    public final /* synthetic */ void onActivityResult(Object object) {
        TattooMITIGenerateActivity.onSettingResultIgnored((ActivityResult)object);
    }

    public TattooMitiGenerateResultCallback(int i) {}
}
