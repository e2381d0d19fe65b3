package printer3;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.database.PrinterDatabase;
import com.landarix.printer.connect.model.entity.PrinterBinding;
import com.landarix.printer.connect.view.activity.DeviceManageActivity;
import com.landarix.printer.update.UpdateState;
import com.landarix.printsdk.connect.ConnectType;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import app.auth.ApiServerRule;
import app.auth.TokenInterceptor;
import app.printer3.PrinterManager;
import app.printer5.PrinterRepository;
import com.landarix.image.ConnectedStandInPrinter;
import printer.model2.SinglePrinter216;
import stubs.printer.StandInPrinter;

/**
 * Job 3, firmware update: the device page of a printer with older firmware offers the server's newer image; it is
 * downloaded, its MD5 checked, sent to the printer, and the printer's checksum of what it got completes the update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSppDevice.class)
public class FirmwareUpdateTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        ShadowSppDevice.printer = null;
        PrinterManager.updating = false;
        PrinterManager.firmwareRoomWaitMs = 4800;
        TokenInterceptor.TokenManager.tokenManager = null;
        if (PrinterDatabase.instance != null) PrinterDatabase.instance.close();
        PrinterDatabase.instance = null;
    }

    /** The device page of a stand-in S823 on firmware 1.0.2, connected over Bluetooth. */
    private DeviceManageActivity openDevicePage(StandInPrinter stand) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, "S823", null);
        PrinterManager.adapter().enable();
        // the downloader's context holder, which a phone installs from the manifest
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.landarix.phomemo.com.liulishuo.okdownload");
        // and its storage has room for the downloaded file (the downloader sets the length the server gives aside)
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        PrinterManager.firmwareRoomWaitMs = 50;
        String mac = "AA:BB:CC:DD:EE:21";
        SinglePrinter216 printer = new SinglePrinter216("S823_21", "S823", mac);
        ShadowSppDevice.printer = stand;
        ConnectedStandInPrinter.connectOrFail(printer, ConnectType.BT);
        long now = System.currentTimeMillis();
        new PrinterRepository().insertAsync(new PrinterBinding(null, printer, ConnectWay.BLUETOOTH, now, now)).blockingAwait();
        return api.track(Robolectric.buildActivity(DeviceManageActivity.class,
                new DeviceManageActivity.DeviceManageContract().createIntent(app, mac))).setup().get();
    }

    @Test
    public void newerFirmwareIsDownloadedSentAndConfirmedByThePrinter() throws Exception {
        try (StandInPrinter stand = new StandInPrinter()) {
            DeviceManageActivity page = openDevicePage(stand);
            // the printer runs 1.0.2, the server offers 2.1.0 as a forced update: the dialog opens by itself
            waitFor(() -> page.loadingDialog != null && page.loadingDialog.binding != null);
            page.loadingDialog.binding.actionButton.performClick();
            waitFor(() -> page.firmwareUpgradeViewModel.getUpdateState().name().matches("UPDATE_.*|DOWNLOAD_FAIL"));
            assertEquals(UpdateState.UPDATE_COMPLETE, page.firmwareUpgradeViewModel.getUpdateState());

            byte[] image = Files.readAllBytes(Paths.get("stubs/server/data/files/fw-S823-2.1.0.bin"));
            assertArrayEquals(image, stand.firmwareImage);
            // the transfer began with its start command and the image's length, low byte first
            byte[] got = stand.received();
            byte[] start = {0x1f, 0x11, 0x14, (byte) image.length, (byte) (image.length >> 8), 0, 0};
            boolean found = false;
            for (int i = 0; i + start.length <= got.length && !found; i++) {
                found = Arrays.equals(start, Arrays.copyOfRange(got, i, i + start.length));
            }
            assertTrue(found);
            assertEquals(false, PrinterManager.isUpdating());
        }
    }

    /** A download that fails (the network is gone) ends in the failed state instead of waiting for ever. */
    @Test
    public void aFailedDownloadEndsInTheFailedState() throws Exception {
        try (StandInPrinter stand = new StandInPrinter()) {
            DeviceManageActivity page = openDevicePage(stand);
            waitFor(() -> page.loadingDialog != null && page.loadingDialog.binding != null);
            api.server.stop();
            page.loadingDialog.binding.actionButton.performClick();
            waitFor(() -> page.firmwareUpgradeViewModel.getUpdateState() == UpdateState.DOWNLOAD_FAIL);
        }
    }

    /** The upgrade prompt shows the server's picture of the update above its log. */
    @Test
    public void upgradePromptShowsTheUpdatesPicture() throws Exception {
        try (StandInPrinter stand = new StandInPrinter()) {
            DeviceManageActivity page = openDevicePage(stand);
            waitFor(() -> page.loadingDialog != null && page.loadingDialog.binding != null);
            ImageView image = page.loadingDialog.binding.imageView;
            // the server's picture (a 96 x 40 png), shown in the prompt's image; the title stays the log
            waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            assertEquals(96 * shown.getHeight(), 40 * shown.getWidth());
            assertEquals("Prints darker on thin paper; faster wake-up.", page.loadingDialog.binding.versionText.getText().toString());
        }
    }
}
