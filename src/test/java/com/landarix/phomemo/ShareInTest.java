package com.landarix.phomemo;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.fragment.app.DialogFragment;

import com.landarix.image.single.view.activity.SingleImageEditActivity;
import com.landarix.phomemo.view.activity.HandleShareActivity;
import com.landarix.phomemo.view.activity.SysAlbumShareActivity;
import com.landarix.web.view.activity.WebpagePrintActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A picture shared from another app: the share screen, the privacy answer, the picture page and its editor. */
@RunWith(RobolectricTestRunner.class)
public class ShareInTest {

    /** The sharing app's file provider: the type and name of its picture (the bytes come through the resolver). */
    public static class GalleryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"beach.png"});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void closeScreens() {
        StartFlow.closeAll();
    }

    @Test
    public void sharedPictureReachesThePhotoEditor() throws IOException, InterruptedException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(GalleryProvider.class, "com.example.gallery.files");
        Uri shared = Uri.parse("content://com.example.gallery.files/beach.png");
        // Robolectric's content resolver hands out a file's bytes only through a registered stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(shared, () -> {
            try {
                return new FileInputStream(picture);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });

        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, shared)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity share = StartFlow.start(send);
        StartFlow.idle();
        assertTrue("the share is taken by " + share, share instanceof HandleShareActivity);
        // A first run asks for the privacy answer before the picture goes on.
        DialogFragment privacy = StartFlow.shownDialog(share);
        assertNotNull("the privacy dialog is shown", privacy);
        StartFlow.agree(privacy);

        // The default printer (M02, small roll paper) gets the mini picture page.
        Activity page = StartFlow.next(share);
        assertTrue("the picture page is shown, not " + page, page instanceof SysAlbumShareActivity);
        assertEquals("mini", page.getIntent().getStringExtra("printerType"));
        ((SysAlbumShareActivity) page).binding.textView7.performClick();
        // The picture is saved off the main thread; the editor is started once it is.
        Intent editor = null;
        for (int wait = 0; wait < 300 && editor == null; wait++) {
            Thread.sleep(100);
            StartFlow.idle();
            editor = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull("the photo editor is started", editor);
        assertEquals(SingleImageEditActivity.class.getName(), editor.getComponent().getClassName());
        ArrayList<String> paths = editor.getStringArrayListExtra("imagePathList");
        assertEquals(1, paths.size());
        // The picture was copied into the app's temp pictures, where the editor reads it.
        File saved = new File(paths.get(0));
        assertTrue(saved.getPath().contains("temp"));
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        assertTrue(page.isFinishing());
    }

    /** A link shared as text opens the web page print screen on that address, its saved-sites list kept behind it. */
    @Test
    public void sharedLinkOpensTheWebPage() throws ReflectiveOperationException {
        app.auth.BuiltActivities.routerStartsFromThisApplication();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this: https://example.org/recipes and more")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity share = StartFlow.start(send);
        StartFlow.idle();
        // The privacy answer is asked only on a first run (the picture test may have given it).
        DialogFragment privacy = StartFlow.shownDialog(share);
        if (privacy != null) {
            StartFlow.agree(privacy);
        }

        // ARouter runs the route's interceptors on its own thread, then starts the page on the main one.
        Activity page = app.auth.Waits.await(() -> StartFlow.next(share));
        assertTrue("the web page is shown, not " + page, page instanceof WebpagePrintActivity);
        StartFlow.idle();
        WebpagePrintActivity web = (WebpagePrintActivity) page;
        assertTrue(web.webFragment.isVisible());
        assertTrue(web.inputController.isAdded());
        assertEquals("https://example.org/recipes",
                shadowOf(web.webFragment.getViewBinding().wvBrowse).getLastLoadedUrl());
    }
}
