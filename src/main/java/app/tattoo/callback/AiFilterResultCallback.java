/*
 * Raw ActivityResultCallback that casts each result to ActivityResult for static
 * AIFilterITIActivity.onAlbumResult. Because the type is raw, a launcher with a mismatched result
 * type fails only at this cast.
 */
package app.tattoo.callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.landarix.image.ai.iti.view.activity.AIFilterITIActivity;

public final class AiFilterResultCallback implements ActivityResultCallback {
    @Override
    public final void onActivityResult(Object result) {
        AIFilterITIActivity.onAlbumResult((ActivityResult) result);
    }
}
