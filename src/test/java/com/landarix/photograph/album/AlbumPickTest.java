/*
 * Runs the album picker end to end under Robolectric. setUp wires the app's static context and
 * locale as the app's start does, makes RxJava's io and main-thread schedulers run work inline,
 * installs a media store provider and grants permission to read images. The test fills the store
 * with three images and one video, opens AlbumActivity with the intent AlbumPicker builds, and
 * checks how the images are grouped into albums. It then picks two photos and reads back the
 * returned paths. tearDown resets both Rx plugins so the inline schedulers do not carry over into
 * other tests.
 */
package com.landarix.photograph.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import album.picker.AlbumPicker;
import app.core.AppContext;
import com.landarix.basiclib.manager.LocaleHelper;

import com.landarix.photograph.album.view.activity.AlbumActivity;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import model.ListEntry;
import stubs.media.MediaStoreProvider;

/** The album picker as the app opens it (AlbumPicker's intent), reading the device's media store. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickTest {
    /**
     * The installed media store; each add registers one row made of a path, a folder id and name,
     * a MIME type and a value that orders the images.
     */
    private MediaStoreProvider media;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // what BaseApplication does at the app's start
        AppContext.appContext = AppContext.context = AppContext.instance = AppContext.INSTANCE = app;
        LocaleHelper.initFromSystem();
        // Trampoline runs scheduled work on the calling thread, so the media query and its
        // delivery finish synchronously within activity setup and looper idling.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        media = MediaStoreProvider.install();
        // Granted before any activity starts, so the picker may read the media store from its
        // first query.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Writes a real 8x8 JPEG into the cache directory and returns its absolute path, so each media
     * row points at a file that exists on disk.
     */
    private String photo(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void pickerGroupsMediaStoreImagesByFolderAndReturnsTheChosenOnes() throws Exception {
        String a = photo("a.jpg"), b = photo("b.jpg"), c = photo("c.jpg");
        // The last value orders the images with larger values first: 300, 200 and 100 give b, c, a
        // in the lists below.
        media.add(a, 1, "Camera", "image/jpeg", 100);
        media.add(b, 2, "Screenshots", "image/png", 300);
        media.add(c, 1, "Camera", "image/jpeg", 200);
        // A video in Camera with the largest value; no list below contains it, so only images
        // reach the albums.
        media.add("/sdcard/clip.mp4", 1, "Camera", "video/mp4", 400);

        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        Intent intent = AlbumPicker.newBuilder(host).intent;
        // Caps the selection at two photos.
        intent.putExtra(AlbumPicker.EXTRA_MAX_SELECT_COUNT, 2);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<ListEntry> albums = new ArrayList<>(album.viewModel.getAlbums());
        // Screenshots, whose newest value is 300, comes before Camera, whose newest value is 200.
        assertEquals("all images, then the folders by their newest image", 3, albums.size());
        assertEquals(java.util.Arrays.asList(b, c, a), albums.get(0).tags);
        assertEquals("Screenshots", albums.get(1).name);
        assertEquals(java.util.Arrays.asList(c, a), albums.get(2).tags);
        // The grid shows the first entry, the all-images list, so it holds all three photos.
        assertEquals(3, album.selectedPhotoAdapter.getItemCount());

        // Indexes are grid positions in the all-images order b, c, a, so taps 0 and 2 select b and
        // a.
        album.selectedPhotoAdapter.listener.onImageClick(0);
        album.selectedPhotoAdapter.listener.onImageClick(2);
        album.binding.button.performClick();
        Intent result = shadowOf(album).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // The paths come back in tap order, b then a, and the picker finishes after confirming.
        assertEquals(java.util.Arrays.asList(b, a), result.getStringArrayListExtra(AlbumPicker.EXTRA_SELECTED_LIST));
        assertTrue(album.isFinishing());
    }
}
