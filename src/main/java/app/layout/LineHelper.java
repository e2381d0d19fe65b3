/*
 * Adds the given line to a layout and returns a new Line built from the orientation and offset
 * arguments.
 */
package app.layout;

import com.landarix.image.multi.model.entity.Layout;
import com.landarix.image.multi.model.entity.Line;

/**
 * 生成{@link Line}
 */
public final class LineHelper {

    public static Line addLine(Layout layout, Line line, int orientation, float offset) {
        layout.addLine(line);
        return new Line(orientation, offset);
    }
}
