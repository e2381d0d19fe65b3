/*
 * Callback that delivers a list of AICueWord entities once they are ready.
 */
package ai.callback;

import com.landarix.image.ai.draw.model.entity.AICueWord;

import java.util.List;

/**
 * 创建提示词回调接口
 */
public interface CueWordsCallback {
    void onCueWordsReady(List<AICueWord> cueWordList);
}
