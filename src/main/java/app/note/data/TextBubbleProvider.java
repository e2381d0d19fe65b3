/*
 * Builds the eight text bubbles, numbered 0 through 7, and pairs each number with its drawable
 * resource id from getBubbleResId.
 */
package app.note.data;

import app.note.config.R;

import com.landarix.note.model.entity.TextBubble;

import java.util.ArrayList;
import java.util.List;

public class TextBubbleProvider {
    public TextBubbleProvider() {}

    public TextBubbleProvider(int i) {}

    public List<TextBubble> getTextBubbles() {
        List<TextBubble> bubbles = new ArrayList<>();
        bubbles.add(new TextBubble(0, getBubbleResId(0)));
        for (int i = 1; i < 8; i++) {
            bubbles.add(new TextBubble(i, getBubbleResId(i)));
        }
        return bubbles;
    }

    /**
     * Maps 1 to 7 onto bubble_1 to bubble_7. Every other value, including 0, negatives and 8 or
     * more, falls through the switch to bubble_0, so out-of-range numbers still get a drawable.
     */
    public int getBubbleResId(int i) {
        switch (i) {
            case 1:
                return R.drawable.bubble_1;
            case 2:
                return R.drawable.bubble_2;
            case 3:
                return R.drawable.bubble_3;
            case 4:
                return R.drawable.bubble_4;
            case 5:
                return R.drawable.bubble_5;
            case 6:
                return R.drawable.bubble_6;
            case 7:
                return R.drawable.bubble_7;
        }
        return R.drawable.bubble_0;
    }
}
