package com.landarix.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.landarix.login.model.entity.User;
import com.landarix.login.view.activity.EmailLoginActivity;
import com.landarix.personal.view.activity.AccountSecurityActivity;
import com.landarix.personal.view.activity.EditPasswordActivity;
import com.landarix.personal.view.activity.ImageCropActivity;
import com.landarix.personal.view.activity.PersonalDetailsActivity;
import com.landarix.personal.view.activity.UserNameCheckActivity;
import com.landarix.personal.view.activity.UserNameInputActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.api4.ApiManager;
import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.login.LoginUserStore;
import auth.AuthApi;
import router.AppRouter;

/** Profile: the avatar from the album through crop to upload, or from the camera to the crop; renaming from the personal page (check page, then /Personal/UserName), back to the details page showing the new name; the password changed from account security. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        // Sign-up must come first so that the user-info call can return bob; saving that user is
        // what makes the screens treat him as signed in. Later assertions expect a new account's
        // name to be the part of its address before the @ (bob, robert).
        ApiTestSupport.signUp(api.server, "bob@example.com", "secret12");
        // As the sign-in screens do once signed in.
        User user = ApiManager.createService(AuthApi.class).getUserInfo().timeout(30, TimeUnit.SECONDS).blockingGet().data;
        LoginUserStore.saveLoginUser(user);
    }

    /**
     * Polls up to 600 times, running 50 ms of main-looper time and then sleeping 50 ms of real
     * time, so background work can finish and post back. It does not fail when time runs out; the
     * caller's next assertion does. The last idle runs whatever the final check left queued.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) { // about 30 s, as long as Waits waits
            // Moves the clock too, for the screens' delayed steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the rename input screen through the router from the application context, so the start
     * is recorded on the application's shadow rather than an activity's. The start is awaited, not
     * read once, because the router may start it later on the main thread.
     */
    private UserNameInputActivity openRename() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Personal/UserName")
                .withString("user_name_source_args", "source_personal").navigation(app);
        // A one-slot holder: the lambda can only capture effectively final locals, and
        // getNextStartedActivity removes the intent it returns, so the holder keeps the one found.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(UserNameInputActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(UserNameInputActivity.class, started[0]).setup().get();
    }

    @Test
    public void renameFromTheDetailsPageIsStoredAndShown() throws Exception {
        // The personal page, as the profile tab opens it; its name row leads to the rename check page.
        ActivityController<PersonalDetailsActivity> detailsController = Robolectric.buildActivity(PersonalDetailsActivity.class).setup();
        PersonalDetailsActivity details = detailsController.get();
        assertEquals("bob", details.binding.subtitleText.getText().toString());
        // The name row; the started intent goes to the rename check page.
        details.binding.contentLayout.performClick();
        Intent toCheck = shadowOf(details).getNextStartedActivity();
        UserNameCheckActivity check = Robolectric.buildActivity(UserNameCheckActivity.class, toCheck).setup().get();
        // The check page's confirm only leads on once its view model holds a result, so the click
        // waits for it.
        await(() -> check.viewModel.result.getValue() != null);
        check.binding.confirmButton.performClick();
        Intent toInput = shadowOf(check).getNextStartedActivity();
        assertEquals(UserNameInputActivity.class.getName(), toInput.getComponent().getClassName());

        UserNameInputActivity screen = Robolectric.buildActivity(UserNameInputActivity.class, toInput).setup().get();
        screen.binding.inputView.getInputEditText().setText("bobbynew");
        screen.binding.nextButton.performClick();
        Intent[] back = new Intent[1];
        // A successful rename starts the details page again instead of staying on the input
        // screen.
        await(() -> (back[0] = shadowOf(screen).getNextStartedActivity()) != null);

        assertEquals("bobbynew", api.server.store().user("bob@example.com").get("userName").getAsString());
        assertEquals(PersonalDetailsActivity.class.getName(), back[0].getComponent().getClassName());
        // Delivers that intent to the existing details screen, the one that must refresh and show
        // the new name.
        detailsController.newIntent(back[0]);
        await(() -> "bobbynew".equals(details.binding.subtitleText.getText().toString()));
        assertEquals("bobbynew", details.binding.subtitleText.getText().toString());
        assertEquals("bobbynew", LoginUserStore.loadLoginUser().getUserName());
    }

    @Test
    public void avatarCroppedToASquareIsUploadedAndStored() throws Exception {
        // A 60×40 picture, so a square result proves that the crop ran.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<PersonalDetailsActivity> detailsController = Robolectric.buildActivity(PersonalDetailsActivity.class).setup();
        PersonalDetailsActivity details = detailsController.get();
        // The avatar row's sheet, its album choice; the album hands back the picked picture, which goes to the crop screen.
        details.binding.headerLayout.performClick();
        // Idling lets the avatar row's action sheet show before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog sheet = (androidx.appcompat.app.AlertDialog) details.actionSheet.getDialog();
        // Item 1 is the album choice; item 0, used in the camera test, opens the camera.
        sheet.getListView().performItemClick(null, 1, 1);
        Intent toAlbum = shadowOf(details).getNextStartedActivityForResult().intent;
        java.util.ArrayList<String> picked = new java.util.ArrayList<>(java.util.List.of(picture.getPath()));
        // Stands in for the album returning the picked path list under the picker's result key;
        // the details screen answers by starting the crop screen for a result.
        shadowOf(details).receiveResult(toAlbum, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(album.picker.AlbumPicker.EXTRA_SELECTED_LIST, picked));
        Intent toCrop = shadowOf(details).getNextStartedActivityForResult().intent;
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, toCrop).setup().get();
        crop.binding.secondIconView.performClick();
        // The crop screen finishes once it has written the cropped file, and its result intent
        // carries that file's path.
        await(() -> crop.isFinishing());
        Intent cropped = shadowOf(crop).getResultIntent();
        shadowOf(details).receiveResult(toCrop, Activity.RESULT_OK, cropped);
        // Both must be set: the upload updates the server's avatar, and the reply is then saved
        // locally.
        await(() -> !"".equals(api.server.store().user("bob@example.com").get("avatar").getAsString())
                && !TextUtils.isEmpty(LoginUserStore.loadLoginUser().getAvatar()));

        // The upload must be a single non-empty file sent to the avatar endpoint.
        assertTrue(api.server.store().requests().stream().anyMatch(r -> r.path.equals("/api/auth/v1/modifyAvatar")
                && r.files.size() == 1 && r.files.get(0).bytes.length > 0));
        assertEquals(api.server.store().user("bob@example.com").get("avatar").getAsString(), LoginUserStore.loadLoginUser().getAvatar());
        // The crop result's path extra names the cropped file, decoded here to compare its sides.
        Bitmap square = BitmapFactory.decodeFile(cropped.getStringExtra("path"));
        assertEquals(square.getWidth(), square.getHeight());
    }

    /** The avatar sheet's camera choice: the camera screen opens with its preview, and the picture it returns is cropped. */
    @Test
    public void thePictureTakenWithTheCameraGoesToTheCrop() throws Exception {
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
        details.binding.headerLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) details.actionSheet.getDialog()).getListView().performItemClick(null, 0, 0);
        Intent toCamera = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(com.landarix.photograph.camera.view.activity.DefaultCameraActivity.class.getName(), toCamera.getComponent().getClassName());
        assertTrue(toCamera.getBooleanExtra("showPreview", false));
        // Only the path is handed on; the file is never written, since the test checks that the
        // crop intent carries the same path.
        String taken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "taken.jpg").getPath();
        shadowOf(details).receiveResult(toCamera, Activity.RESULT_OK, new Intent().putExtra("PicturePath", taken));
        Intent toCrop = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(ImageCropActivity.class.getName(), toCrop.getComponent().getClassName());
        assertEquals(taken, toCrop.getStringExtra("path"));
    }

    @Test
    public void aNameTakenByAnotherAccountIsMarkedInline() throws Exception {
        ApiTestSupport.signUp(api.server, "carolyn@example.com", "secret12");
        String taken = api.server.store().user("carolyn@example.com").get("userName").getAsString();
        ApiTestSupport.signUp(api.server, "robert@example.com", "secret12");
        UserNameInputActivity screen = openRename();
        screen.binding.inputView.getInputEditText().setText(taken);
        screen.binding.nextButton.performClick();
        // The hint becoming visible while the button is enabled again marks the rejected request
        // as finished.
        await(() -> screen.binding.hintText.getVisibility() == View.VISIBLE && screen.binding.nextButton.isEnabled());

        assertEquals(View.VISIBLE, screen.binding.hintText.getVisibility());
        assertTrue(screen.binding.nextButton.isEnabled());
        // The rejected name must leave robert's stored name unchanged.
        assertEquals("robert", api.server.store().user("robert@example.com").get("userName").getAsString());
    }
    @Test
    public void passwordChangedFromAccountSecurityIsStoredAndSignsInAgain() throws Exception {
        ApiTestSupport.pointComponentsAt(api.server);
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Personal/AccountSecurity").navigation(app);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(AccountSecurityActivity.class.getName(), started[0].getComponent().getClassName());
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, started[0]).setup().get();
        // This row starts the password edit screen, as the next assertion checks.
        security.binding.fourthItemLayout.performClick();
        Intent toEdit = shadowOf(security).getNextStartedActivity();
        assertEquals(EditPasswordActivity.class.getName(), toEdit.getComponent().getClassName());
        EditPasswordActivity edit = Robolectric.buildActivity(EditPasswordActivity.class, toEdit).setup().get();

        // the current password, then the new one twice
        edit.binding.confirmPasswordInput.setText("secret12");
        edit.binding.oldPasswordInput.setText("newpass34");
        edit.binding.newPasswordInput.setText("newpass34");
        edit.binding.submitButton.performClick();
        await(edit::isFinishing);
        // The first modifyPassword request must have been answered with status 2000, the same code
        // the sign-in below must return.
        assertEquals(2000, api.server.store().requests("/api/auth/v1/modifyPassword").get(0).status);
        // signed in again with the new password
        Intent toSignIn = shadowOf(app).getNextStartedActivity();
        assertEquals(EmailLoginActivity.class.getName(), toSignIn.getComponent().getClassName());
        // Signs in through the API directly, so the check is on the server's new password and not
        // on any screen.
        assertEquals(2000, ApiManager.createService(AuthApi.class).loginWithEmail("bob@example.com", "newpass34")
                .timeout(30, TimeUnit.SECONDS).blockingGet().code);
    }
}
