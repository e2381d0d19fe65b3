/*
 * Callback that receives an AIPresetStyle together with the name given to it.
 */
package ai.callback;

import com.landarix.image.ai.draw.model.entity.AIPresetStyle;

public interface NamedStyleCallback {
    void onStyleNamed(AIPresetStyle newStyle, String styleName);
}
