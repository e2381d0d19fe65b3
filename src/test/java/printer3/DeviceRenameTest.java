/*
 * Tests renaming on DeviceManageActivity. A printer is connected by the rule chain and a Wi-Fi
 * binding is stored for it. The name row opens an editor, and the confirmed text becomes both the
 * page's title and the binding's customName in the repository.
 */
package printer3;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.database.PrinterDatabase;
import com.landarix.printer.connect.model.entity.PrinterBinding;
import com.landarix.printer.connect.view.activity.DeviceManageActivity;
import com.landarix.printer.databinding.DeviceManageActivityBinding;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.ApiServerRule;
import app.printer3.PrinterManager;
import app.printer5.PrinterRepository;

/** Job 3: the device page renames the printer's binding. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRenameTest {
    private final ApiServerRule api = new ApiServerRule();
    private final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    /**
     * RuleChain makes the API rule the outer one, so it is set up before the printer rule and torn
     * down after it.
     */
    @Rule
    public final RuleChain rules = RuleChain.outerRule(api).around(standIn);

    @After
    public void tearDown() {
        // Clears the static listener the page registers and drops the database singleton, so that
        // the next test starts with no bindings.
        PrinterManager.connectStateListener = null;
        if (PrinterDatabase.instance != null) PrinterDatabase.instance.close();
        PrinterDatabase.instance = null;
    }

    @Test
    public void renameChangesTheBindingAndTheTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The current printer is already connected by the rule chain, so its address is read
        // without a null check.
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        String mac = printer.getAddress();
        long now = System.currentTimeMillis();
        PrinterRepository bindings = new PrinterRepository();
        bindings.insertAsync(new PrinterBinding(null, printer, ConnectWay.WIFI, now, now)).blockingAwait();
        DeviceManageActivity page = api.track(Robolectric.buildActivity(DeviceManageActivity.class,
                new DeviceManageActivity.DeviceManageContract().createIntent(app, mac))).setup().get();
        // Waits until the view model holds the binding loaded from the inserted row before the
        // name row is clicked.
        waitFor(() -> page.deviceManageViewModel.binding != null);
        DeviceManageActivityBinding views = (DeviceManageActivityBinding) page.binding;

        views.tvName.performClick();
        // Idling lets the editor opened by the click appear, so its views exist.
        shadowOf(Looper.getMainLooper()).idle();
        page.deviceNameEditor.binding.etName.setText("Desk printer");
        page.deviceNameEditor.binding.btnConfirm.performClick();
        waitFor(() -> "Desk printer".equals(views.tvName.getText().toString()));
        // The new name must also be stored on the binding found by the same address.
        assertEquals("Desk printer", bindings.findBindingAsync(mac).blockingGet().get().customName);
    }
}
