/*
 * Opens DefaultCameraActivity with the intent that CameraCaptureLauncher builds, presses the
 * shutter and checks that a picture file is written into the requested folder and its path
 * returned with RESULT_OK. setUp repeats the app-start static wiring and the inline Rx scheduling.
 * It also grants the camera permission and registers one back-facing camera with Robolectric's
 * ShadowCamera, so the activity has a device to open. tearDown resets both Rx plugins.
 */
package com.landarix.photograph.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import app.core.AppContext;
import camera.capture.CameraCaptureLauncher;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.photograph.camera.view.activity.DefaultCameraActivity;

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
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.time.Duration;

/** Camera capture as the album's launcher opens it: the shutter takes a picture, which is saved and returned. */
@RunWith(RobolectricTestRunner.class)
public class CameraCaptureTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // what BaseApplication does at the app's start
        AppContext.appContext = AppContext.context = AppContext.instance = AppContext.INSTANCE = app;
        LocaleHelper.initFromSystem();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Granted before the activity starts, so its permission check passes and the camera can be
        // opened.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // ShadowCamera reports one camera, at id 0, facing back.
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void shutterSavesThePictureIntoTheGivenFolderAndReturnsItsPath() {
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).create().get();
        File dir = new File(host.getCacheDir(), "shots");
        // The result callback is empty because the test reads the result from the camera
        // activity's shadow; withSaveDir names the folder the picture must be saved in.
        CameraCaptureLauncher launcher = CameraCaptureLauncher.forActivity(host, p -> { }).withSaveDir(dir.getAbsolutePath());

        // Built from launcher.intent, so the activity receives the save folder that the launcher
        // set.
        DefaultCameraActivity camera = Robolectric.buildActivity(DefaultCameraActivity.class, launcher.intent).setup().get();
        // Advances the main looper by 600 ms so that delayed start-up work has run; the next
        // assertion expects the camera to be open by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue("permission granted: the camera is open", camera.getCameraView().d());

        // Pressing the shutter takes the picture.
        camera.binding.buttonFour.performClick();
        // Idling runs the saving and the posting of the result before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra(CameraCaptureLauncher.KEY_PICTURE_PATH);
        // The file's parent folder must be the one given to withSaveDir.
        assertEquals(dir.getAbsolutePath(), new File(path).getParent());
        // isFile shows that the picture was actually written, not only that a path came back.
        assertTrue(new File(path).isFile());
        assertTrue(camera.isFinishing());
    }
}
