/*
 * Callback that receives the single AIPresetStyle that was selected.
 */
package ai.callback;

import com.landarix.image.ai.draw.model.entity.AIPresetStyle;

public interface PresetStyleCallback {
    void onStyleSelected(AIPresetStyle selectedStyle);
}
