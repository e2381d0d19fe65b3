/*
 * Raw Function that maps a LineDraftEntity to its getLineDraftNameZh value; any other argument
 * type throws ClassCastException.
 */
package ui.linedraft;

import com.landarix.imgpanel.model.entity.LineDraftEntity;

import java.util.function.Function;

public final class LineDraftNameFunction implements Function {
    public LineDraftNameFunction() {}

    @Override
    public final Object apply(Object entity) {
        return ((LineDraftEntity) entity).getLineDraftNameZh();
    }

    public LineDraftNameFunction(int i) {}
}
