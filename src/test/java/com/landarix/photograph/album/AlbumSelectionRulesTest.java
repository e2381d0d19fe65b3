/*
 * Checks how AlbumActivity enforces the selection limits that intent extras set: an exact count, a
 * from–to range and a single pick that returns at once. setUp repeats the app-start static wiring
 * and the inline Rx scheduling, grants image reading and fills the media store with four PNGs in
 * one folder. open merges each test's extras into the picker's intent and idles the looper so the
 * album is loaded before any tap. tap drives the grid's click listener directly.
 */
package com.landarix.photograph.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

import stubs.media.MediaStoreProvider;

/** The album's count rules (exact count, range, single pick) as the picker's intent extras set them. */
@RunWith(RobolectricTestRunner.class)
public class AlbumSelectionRulesTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // what BaseApplication does at the app's start
        AppContext.appContext = AppContext.context = AppContext.instance = AppContext.INSTANCE = app;
        LocaleHelper.initFromSystem();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MediaStoreProvider media = MediaStoreProvider.install();
        // Four images in Camera with the values 100, 99, 98 and 97, so p0 is newest and sits at
        // grid index 0 and p3 at index 3.
        for (int i = 0; i < 4; i++) {
            File f = new File(app.getCacheDir(), "p" + i + ".png");
            try (FileOutputStream os = new FileOutputStream(f)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            media.add(f.getAbsolutePath(), 1, "Camera", "image/png", 100 - i);
        }
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private AlbumActivity open(Intent extras) {
        // The host is only created, not resumed; it serves as the context the builder builds its
        // intent from.
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).create().get();
        // putExtras adds the test's extras to the builder's intent, and they replace any value
        // stored under the same key.
        Intent intent = AlbumPicker.newBuilder(host).intent.putExtras(extras);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        // Idling lets the media query's results reach the activity, so the grid is filled before
        // the first tap.
        shadowOf(Looper.getMainLooper()).idle();
        return album;
    }

    private void tap(AlbumActivity album, int index) {
        // Calls the adapter's listener without any view, so no layout pass is needed; index is a
        // grid position in the all-images list.
        album.selectedPhotoAdapter.listener.onImageClick(index);
    }

    @Test
    public void rangeEnablesConfirmOnlyInsideItAndStopsAtItsTop() {
        AlbumActivity album = open(new Intent().putExtra(AlbumPicker.EXTRA_SELECT_RANGE_FROM, 2).putExtra(AlbumPicker.EXTRA_SELECT_RANGE_TO, 3));
        tap(album, 0);
        // One selected photo is below the lower bound of 2, so confirm stays disabled.
        assertFalse("one photo is below the range", album.binding.button.isEnabled());
        tap(album, 1);
        assertTrue(album.binding.button.isEnabled());
        tap(album, 2);
        tap(album, 3);
        // Four taps against a top of three: the fourth is refused and three stay selected.
        assertEquals("the top of the range is full", 3, album.viewModel.getSelectedPhotos().size());
        assertTrue(album.binding.button.isEnabled());
    }

    @Test
    public void aLowerBoundAboveTheUpperIsDropped() {
        // A lower bound of 5 above an upper bound of 3 is not kept.
        AlbumActivity album = open(new Intent().putExtra(AlbumPicker.EXTRA_SELECT_RANGE_FROM, 5).putExtra(AlbumPicker.EXTRA_SELECT_RANGE_TO, 3));
        // The minimum reads back as 0, so one photo already enables confirm.
        assertEquals(0, (int) album.viewModel.getMinCount());
        tap(album, 0);
        assertTrue("without a lower bound one photo is enough", album.binding.button.isEnabled());
    }

    @Test
    public void exactCountNeedsThatManyPhotos() {
        AlbumActivity album = open(new Intent().putExtra(AlbumPicker.EXTRA_SELECT_COUNT, 2));
        tap(album, 0);
        assertFalse(album.binding.button.isEnabled());
        tap(album, 1);
        assertTrue(album.binding.button.isEnabled());
        // A third tap beyond the exact count of 2 is refused and the count stays at 2.
        tap(album, 2);
        assertEquals(2, album.viewModel.getSelectedPhotos().size());
    }

    @Test
    public void singlePickReturnsTheTappedPhotoAtOnce() {
        AlbumActivity album = open(new Intent().putExtra(AlbumPicker.EXTRA_MAX_SELECT_COUNT, 1));
        // With a maximum of one, the tap alone selects the photo and finishes, without the confirm
        // button.
        tap(album, 2);
        assertTrue(album.isFinishing());
        // The returned path is the third path of the all-images list, the one tap index 2
        // addresses.
        assertEquals(album.viewModel.getAlbums().get(0).tags.get(2),
                shadowOf(album).getResultIntent().getStringArrayListExtra(AlbumPicker.EXTRA_SELECTED_LIST).get(0));
    }
}
