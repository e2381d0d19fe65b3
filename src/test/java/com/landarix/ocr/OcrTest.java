package com.landarix.ocr;

import static app.auth.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.landarix.ocr.view.activity.OcrCameraActivity;
import com.landarix.ocr.view.activity.OcrResultActivity;
import com.landarix.ocr.view.activity.RecognitionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.auth.ApiServerRule;
import app.printer3.PrinterManager;
import router.AppRouter;
import com.landarix.image.ConnectedStandInPrinter;
import stubs.printer.StandInPrinter;

/** OCR: the camera route hands the picture to the recognition screen, the OCR service reads it, the result screen shows the text and prints it. */
@RunWith(RobolectricTestRunner.class)
public class OcrTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() {
        System.setProperty("ocr.host", api.server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // the user allowed the camera (else its delayed permission request is the next started activity)
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // the printer the app last used, as the start restores it (the result screen's text print needs it)
        ConnectedStandInPrinter.choose();
    }

    @After
    public void tearDown() {
        System.clearProperty("ocr.host");
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        paper.policy.PaperManager.currentType = null;
    }

    /** A photo of printed text: black words on white paper. */
    public static File photo(String text) throws Exception {
        BufferedImage image = new BufferedImage(900, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 900, 200);
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        g.drawString(text, 40, 125);
        g.dispose();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ocr.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void photographedTextIsRecognisedAndShownForProofreading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/OCR/Camera").navigation(app);
        Intent cameraIntent = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(OcrCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        OcrCameraActivity camera = api.track(Robolectric.buildActivity(OcrCameraActivity.class, cameraIntent).setup()).get();

        File photo = photo("THERMAL PRINTER");
        camera.openRecognition(photo.getPath());
        Intent recognitionIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(RecognitionActivity.class.getName(), recognitionIntent.getComponent().getClassName());
        RecognitionActivity recognition = api.track(Robolectric.buildActivity(RecognitionActivity.class, recognitionIntent).setup()).get();

        // the cropped picture, as the crop step saves it, goes to the OCR service
        recognition.recognizeText(photo.getPath());
        Intent resultIntent = await(() -> shadowOf(recognition).getNextStartedActivity());
        assertEquals(OcrResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertEquals("THERMAL PRINTER", resultIntent.getStringExtra(RecognitionActivity.RESULT_KEY));

        OcrResultActivity result = api.track(Robolectric.buildActivity(OcrResultActivity.class, resultIntent).setup()).get();
        assertEquals("THERMAL PRINTER", result.binding.editText.getText().toString());
        assertTrue(api.server.store().requests("/ocr/general").size() == 1);

        // the proofread text printed: the toolbar's print icon opens the preview, whose button sends it to the printer
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            result.printButton.performClick();
            await(() -> result.previewFragment.viewModel.getPreview());
            result.previewFragment.binding.printButton.performClick();
            assertTrue(await(() -> stand.pages().isEmpty() ? null : stand.pages()).get(0).getHeight() > 0);
        }
    }

    @Test
    public void aPictureTheServiceCannotReadOpensNoResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File notAnImage = new File(app.getCacheDir(), "broken.png");
        java.nio.file.Files.write(notAnImage.toPath(), new byte[]{1, 2, 3});
        RecognitionActivity recognition = api.track(Robolectric.buildActivity(RecognitionActivity.class,
                RecognitionActivity.createIntent(app, notAnImage.getPath(), null)).setup()).get();
        recognition.recognizeText(notAnImage.getPath());
        await(() -> api.server.store().requests("/ocr/general").isEmpty() ? null : true);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(null, shadowOf(recognition).getNextStartedActivity());

        // without the service setting the request fails as a network error, again with no result screen
        System.clearProperty("ocr.host");
        recognition.recognizeText(photo("PAPER").getPath());
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(null, shadowOf(recognition).getNextStartedActivity());
        assertEquals(1, api.server.store().requests("/ocr/general").size());
    }
}
