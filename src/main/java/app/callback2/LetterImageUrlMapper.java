/*
 * A java.util.function.Function that casts its input to Letter.Img and returns that image's url
 * field.
 */
package app.callback2;

import com.landarix.education.language.model.entity.Letter;

import java.util.function.Function;

public final class LetterImageUrlMapper implements Function {
    @Override
    public final Object apply(Object img) {
        return ((Letter.Img) img).url;
    }
}
