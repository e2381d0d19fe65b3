/*
 * Opens a line-draft screen through a contract that takes a (bitmap, int) pair and returns
 * LineDraftInfo. It waits until the preview shows a bitmap other than the handed-in one and
 * compares that bitmap with BitmapRotator.copyRotated of the photo. It then presses apply and
 * decodes the result through the same contract. check is public, static and generic over the
 * activity type, so any screen with this contract shape can be passed in.
 */
package com.landarix.imgpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

import app.core.AppContext;
import app.panel.BitmapRotator;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.imgpanel.model.entity.LineDraftInfo;
import com.landarix.imgpanel.view.activity.ImgPanelLineDraftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.Function;

/** The line-draft screen as the image panel opens it: the handed-in photo's line draft is shown, apply hands back the strength. */
@RunWith(RobolectricTestRunner.class)
public class LineDraftScreenTest {

    @Test
    public void showsTheLineDraftAndHandsBackTheStrength() throws Exception {
        // The three functions pick this activity's preview ImageView, its handed-in bitmap field
        // and its apply button.
        check(new ImgPanelLineDraftActivity.LineDraftContract(), ImgPanelLineDraftActivity.class,
                s -> s.binding.imageView, s -> s.bitmap, s -> s.binding.cropBottomActionBtn);
    }

    /** A line-draft screen opened through its contract (the screen's preview, handed-in bitmap and apply button named by the caller). */
    public static <A extends Activity> void check(ActivityResultContract<Pair<Bitmap, Integer>, LineDraftInfo> contract, Class<A> type,
            Function<A, ImageView> preview, Function<A, Bitmap> source, Function<A, View> apply) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.appContext = AppContext.context = AppContext.instance = AppContext.INSTANCE = app;
        LocaleHelper.initFromSystem();
        // A 60x40 white photo with a 20x20 blue square covering x 20..39 and y 10..29.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int x = 20; x < 40; x++) for (int y = 10; y < 30; y++) photo.setPixel(x, y, Color.BLUE);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The integer 3 is used twice: as the argument to copyRotated for the expected picture,
        // and as the strength expected back after apply.
        Intent intent = contract.createIntent(host, new Pair<>(photo, 3));

        A screen = Robolectric.buildActivity(type, intent).setup().visible().get();
        // Polls up to 1500 times at 20 ms, about 30 seconds, idling the main looper each time. It
        // stops once the preview holds a BitmapDrawable whose bitmap differs from the screen's
        // handed-in one, meaning the processed result has replaced it.
        for (int i = 0; i < 1500 && !(preview.apply(screen).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) preview.apply(screen).getDrawable()).getBitmap() != source.apply(screen)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the loop ran out, this cast or the asserts after it fail.
        Bitmap shown = ((BitmapDrawable) preview.apply(screen).getDrawable()).getBitmap();
        Bitmap expected = BitmapRotator.copyRotated(photo, 3);
        assertTrue(shown != source.apply(screen));
        assertTrue(shown.sameAs(expected));
        assertEquals(Color.WHITE, shown.getPixel(30, 20));
        // A red channel below 128 holds for black and for pure blue, whose red is 0.
        assertTrue(Color.red(shown.getPixel(20, 20)) < 128);
        assertEquals(Color.WHITE, shown.getPixel(5, 5));

        // Apply sets the activity result and finishes; the result is read back through the
        // contract that built the intent.
        apply.apply(screen).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(AppCompatActivity.RESULT_OK, shadow.getResultCode());
        LineDraftInfo info = contract.parseResult(shadow.getResultCode(), shadow.getResultIntent());
        assertNotNull(info);
        assertEquals(3, info.lineDraftStrength);
        assertTrue(screen.isFinishing());
    }
}
