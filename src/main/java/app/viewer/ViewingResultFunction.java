package app.viewer;

import com.landarix.basicres.view.activity.ThemeMaterialViewingActivity;

import java.util.function.Function;

import app.model2.OptionItem;

/**
 * Maps each OptionItem through ThemeMaterialViewingActivity.getItemLabel (the item label holds its file URL); other input types throw
 * ClassCastException.
 */
public final class ViewingResultFunction implements Function {
    public ViewingResultFunction() {}

    @Override
    public final Object apply(Object item) {
        return ThemeMaterialViewingActivity.getItemLabel((OptionItem) item);
    }

    public ViewingResultFunction(int i) {}
}
