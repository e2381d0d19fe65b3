/*
 * Supplies the frame styles for table elements as a new list on each call, holding NORMAL, BOLD,
 * DASHED and DOTTED in that order; the int constructor ignores its argument.
 */
package app.note.data;

import com.landarix.note.model.entity.element.TableElement;

import java.util.ArrayList;
import java.util.List;

public class FrameStyleProvider {
    public FrameStyleProvider() {}

    public FrameStyleProvider(int i) {}

    public List<TableElement.FrameStyle> getFrameStyles() {
        List<TableElement.FrameStyle> styles = new ArrayList<>();
        styles.add(TableElement.FrameStyle.NORMAL);
        styles.add(TableElement.FrameStyle.BOLD);
        styles.add(TableElement.FrameStyle.DASHED);
        styles.add(TableElement.FrameStyle.DOTTED);
        return styles;
    }
}
