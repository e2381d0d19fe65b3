/*
 * Raw Function that casts each argument to String and wraps it in a new SelectedPhoto; the int
 * constructor ignores its argument.
 */
package app.album.select;

import com.landarix.photograph.album.mobel.entity.SelectedPhoto;

import java.util.function.Function;

public final class SelectedPhotoMapper implements Function {
	public SelectedPhotoMapper() {
	}

	@Override
	public final Object apply(Object arg) {
		return new SelectedPhoto((String) arg);
	}

	public SelectedPhotoMapper(int i) {
	}
}
