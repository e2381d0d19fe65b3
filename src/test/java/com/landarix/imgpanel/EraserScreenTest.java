/*
 * Opens the eraser activity through its contract with two solid 200x200 bitmaps. It drags across
 * the erasure view with synthetic touch events and checks that one gesture records one stroke and
 * that undo removes it. A second stroke is then drawn and the save button is pressed.
 * BitmapManager is the shared store: the handed-in origin bitmap must be gone from it after setup,
 * and both result bitmaps must be back under their keys after saving.
 */
package com.landarix.imgpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppContext;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.imgpanel.view.activity.RubImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The eraser screen as the image panel opens it: a drag leaves one stroke, undo takes it back, save returns both bitmaps. */
@RunWith(RobolectricTestRunner.class)
public class EraserScreenTest {

    /**
     * A 200x200 bitmap filled with one colour; the saved bitmaps are checked against these
     * 200-pixel sides.
     */
    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * The event carries the gesture's down time and the current event time. It is recycled after
     * dispatch because MotionEvent.obtain takes it from a shared pool.
     */
    private static void touch(View v, int action, float x, float y, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void dragErasesOneStrokeThatUndoRemovesAndSaveHandsBothBitmapsBack() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.appContext = AppContext.context = AppContext.instance = AppContext.INSTANCE = app;
        LocaleHelper.initFromSystem();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The pair is (origin, adjusted); the two colours keep the bitmaps apart.
        Intent intent = new RubImageActivity.RubImageContract().createIntent(host, new Pair<>(solid(Color.BLACK), solid(Color.DKGRAY)));

        RubImageActivity rub = Robolectric.buildActivity(RubImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty origin key right after setup shows that the activity took the handed-in bitmap
        // out of the store.
        assertNull("the handed-over bitmaps are taken", BitmapManager.getBitmap(RubImageActivity.ORIGIN_BITMAP_KEY));
        // Undo starts disabled because no stroke exists yet.
        assertFalse(rub.backButton.isEnabled());

        View eraser = rub.binding.erasureImageView;
        // The centre is read from the laid-out view, so it depends on setup having measured the
        // screen.
        float cx = eraser.getWidth() / 2f, cy = eraser.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(eraser, MotionEvent.ACTION_DOWN, cx, cy, down);
        // Five moves of 10 px to the right reach cx + 50. Every event shares the same down time,
        // so down, moves and up form one gesture.
        for (int i = 1; i <= 5; i++) touch(eraser, MotionEvent.ACTION_MOVE, cx + i * 10, cy, down);
        touch(eraser, MotionEvent.ACTION_UP, cx + 50, cy, down);

        assertEquals(1, rub.binding.erasureImageView.strokes.size());
        assertTrue("a stroke can be undone", rub.backButton.isEnabled());
        rub.backButton.performClick();
        assertTrue(rub.binding.erasureImageView.strokes.isEmpty());

        // A second, vertical gesture is left in place so the save has an erased stroke to write.
        touch(eraser, MotionEvent.ACTION_DOWN, cx, cy, down);
        for (int i = 1; i <= 5; i++) touch(eraser, MotionEvent.ACTION_MOVE, cx, cy + i * 10, down);
        touch(eraser, MotionEvent.ACTION_UP, cx, cy + 50, down);
        // The bottom image acts as the save action and finishes the screen.
        rub.binding.bottomImage.performClick();

        Bitmap origin = BitmapManager.getBitmap(RubImageActivity.ORIGIN_BITMAP_KEY);
        Bitmap adjusted = BitmapManager.getBitmap(RubImageActivity.ADJUST_BITMAP_KEY);
        assertNotNull(origin);
        assertNotNull(adjusted);
        // Saving keeps the 200x200 size of the handed-in bitmaps.
        assertEquals(200, origin.getWidth());
        assertEquals(200, adjusted.getHeight());
        assertTrue(rub.isFinishing());
    }
}
