/*
 * Exercises the start-up prompts inside a host activity from the BuiltActivities rule: a test
 * shows a dialog, idles the main looper so the fragment transaction runs, clicks views through the
 * dialog's binding, then checks the listener calls, whether the fragment is still added, and any
 * intent the click started. The update dialog is driven both as a forced update (cancel hidden,
 * confirm keeps it up) and as an optional one (cancel notifies and dismisses). The last test
 * builds SimpleWebActivity from its own newIntent and checks the toolbar title and the URL the
 * WebView's shadow last loaded.
 */
package app.dialog4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.auth.BuiltActivities;
import app.dialog3.PrivacyPolicyDialog;
import app.image.AgreementLinks;
import com.landarix.basicres.view.activity.SimpleWebActivity;
import org.robolectric.RuntimeEnvironment;

/** The prompts the start shows (privacy consent on the splash, the update dialog on main) and the simple web page. */
@RunWith(RobolectricTestRunner.class)
public class PromptDialogsTest {

    /**
     * Supplies the host activity whose fragment manager the dialogs are shown in.
     */
    @Rule
    public final BuiltActivities built = new BuiltActivities();

    @Test
    public void privacyConsentReportsTheChoiceAndCloses() {
        AppCompatActivity activity = built.host();
        List<String> choices = new ArrayList<>();
        // The second argument is passed as false in every call in this file.
        PrivacyPolicyDialog dialog = PrivacyPolicyDialog.newInstance(activity.getSupportFragmentManager(), false);
        // The listener records each choice in order, so the test can check that exactly one agree
        // arrived.
        dialog.setListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
            @Override
            public void onAgree() {
                choices.add("agree");
            }

            @Override
            public void onDisagree() {
                choices.add("disagree");
            }
        });
        dialog.show();
        // The show is only committed once the main looper is idled; isAdded is checked after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        // a second show while it is up adds nothing
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // A repeated show leaves a single fragment in the manager.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        // the policy link opens the policy page in the browser, the dialog stays
        dialog.binding.thirdText.performClick();
        // The intent the policy link's click started on the activity.
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The test accepts either agreement host, since both are valid link targets.
        assertTrue(policy.getDataString().startsWith(AgreementLinks.HOST_CN) || policy.getDataString().startsWith(AgreementLinks.HOST_GLOBAL));
        assertTrue(dialog.isAdded());

        // secondText is the agree control: the assertion below expects a single "agree".
        dialog.binding.secondText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing reports once and dismisses the dialog, so it is neither showing nor added.
        assertEquals(List.of("agree"), choices);
        assertFalse(dialog.isShowing());
        assertFalse(dialog.isAdded());
        // the same tag finds no fragment any more: the next start makes a new one
        assertFalse(PrivacyPolicyDialog.newInstance(activity.getSupportFragmentManager(), false) == dialog);
    }

    @Test
    public void forcedUpdateHidesCancelAndConfirmKeepsTheDialog() {
        AppCompatActivity activity = built.host();
        // A one-element array, so the lambda can count calls.
        int[] confirmed = {0};
        UpdateDialog dialog = UpdateDialog.newInstance(activity.getSupportFragmentManager());
        dialog.setTitle("New version");
        dialog.setContent("Faster printing");
        dialog.setHideCancel(true);
        dialog.setConfirmListener(() -> confirmed[0]++);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // In this layout versionText holds the title and titleText the content.
        assertEquals("New version", dialog.binding.versionText.getText().toString());
        assertEquals("Faster printing", dialog.binding.titleText.getText().toString());
        // contentText is the cancel control; setHideCancel(true) leaves it GONE.
        assertEquals(View.GONE, dialog.binding.contentText.getVisibility());
        // actionButton is the confirm control.
        dialog.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirmed[0]);
        // confirm alone never closes it: the caller decides (a forced update stays)
        assertTrue(dialog.isAdded());
    }

    @Test
    public void optionalUpdateCancelNotifiesAndCloses() {
        AppCompatActivity activity = built.host();
        int[] cancelled = {0};
        UpdateDialog dialog = UpdateDialog.newInstance(activity.getSupportFragmentManager());
        // With cancel not hidden, contentText is shown and tappable.
        dialog.setHideCancel(false);
        dialog.setCancelListener(() -> cancelled[0]++);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.binding.contentText.getVisibility());
        // Tapping the cancel control runs the cancel listener and dismisses the dialog.
        dialog.binding.contentText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancelled[0]);
        // The dialog is no longer added after the cancel.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void simpleWebPageShowsItsTitleAndLoadsTheUrl() {
        Intent intent = SimpleWebActivity.newIntent(RuntimeEnvironment.getApplication(), "Help", "https://help.example/page");
        // setup takes the activity through create, start and resume, so binding and web view are
        // ready.
        SimpleWebActivity page = Robolectric.buildActivity(SimpleWebActivity.class, intent).setup().get();
        assertEquals("Help", ((TextView) page.binding.toolbar.getTitleView()).getText().toString());
        // The WebView shadow records the last URL the page asked it to load.
        assertEquals("https://help.example/page", shadowOf(page.binding.webView).getLastLoadedUrl());
    }
}
