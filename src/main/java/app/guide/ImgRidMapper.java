package app.guide;

import com.landarix.printer.guide.model.entity.LoadPaper;

import java.util.function.Function;

/**
 * Maps a LoadPaper to its image resource id.
 */
public final class ImgRidMapper implements Function {
    public ImgRidMapper() {
    }

    @Override
    public final Object apply(Object it) {
        // Anything that is not a LoadPaper throws ClassCastException. A null input throws
        // NullPointerException at the field read.
        LoadPaper loadPaper = (LoadPaper) it;
        return loadPaper.imgRid;
    }

    /**
     * The int argument is ignored.
     */
    public ImgRidMapper(int i) {
    }
}
