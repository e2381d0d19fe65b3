/*
 * Maps a SelectedPhoto to the path from AlbumActivity.getPhotoPath, as a raw Function; any other
 * input throws ClassCastException.
 */
package app.album;

import com.landarix.photograph.album.mobel.entity.SelectedPhoto;
import com.landarix.photograph.album.view.activity.AlbumActivity;

import java.util.function.Function;

public final class PhotoSelectionMapper implements Function  {
    public PhotoSelectionMapper() {
    }

    @Override
	public final Object apply(Object photo) {
		return AlbumActivity.getPhotoPath((SelectedPhoto) photo);
	}

    public PhotoSelectionMapper(int i) {
    }
}
