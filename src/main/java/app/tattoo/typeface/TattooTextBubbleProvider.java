/*
 * Builds a new list of eight text bubbles on each call, with ids 0 to 7 in order. Each id is
 * paired with a resource id from the fixed switch in getBubbleResource, and the provider holds no
 * state.
 */
package app.tattoo.typeface;

import app.config4.AppResources;

import com.landarix.image.tattoo.note.model.entity.TattooTextBubble;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * desc  : 提供刺青文本气泡类型的数据生成器
 * </pre>
 */
public class TattooTextBubbleProvider {
    public TattooTextBubbleProvider() {}

    /**
     * 创建文本气泡列表
     */
    public List<TattooTextBubble> createTextBubbles() {
        final List<TattooTextBubble> bubbles = new ArrayList<>();

        // 默认气泡（气泡ID为0）
        bubbles.add(new TattooTextBubble(0, getBubbleResource(0)));

        // 添加7种带气泡效果的文本
        for (int i = 1; i <= 7; i++) {
            // Ids run from 1 to 7 inclusive after id 0, so each bubble's list index equals its id.
            bubbles.add(new TattooTextBubble(i, getBubbleResource(i)));
        }

        return bubbles;
    }

    /**
     * 根据气泡ID获取对应的资源ID
     */
    public int getBubbleResource(int bubbleId) {
        switch (bubbleId) {
            case 0:
                return AppResources.ModuleKeys.bubbleDefault;
            case 1:
                return AppResources.ModuleKeys.bubble1;
            case 2:
                return AppResources.ModuleKeys.bubble2;
            case 3:
                return AppResources.ModuleKeys.bubble3;
            case 4:
                return AppResources.ModuleKeys.bubble4;
            case 5:
                return AppResources.ModuleKeys.bubble5;
            case 6:
                return AppResources.ModuleKeys.bubble6;
            case 7:
                return AppResources.ModuleKeys.bubble7;
            // Any other id, such as -1 or 8, falls back to the default resource instead of
            // failing.
            default:
                return AppResources.ModuleKeys.bubbleDefault;
        }
    }

    /**
     * The int argument is unused; this builds the same provider as the no-arg constructor.
     */
    public TattooTextBubbleProvider(int ignored) {}
}
