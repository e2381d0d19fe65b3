package com.landarix.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.material.databinding.NewSubGroupItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.view.activity.MaterialPreviewActivity;
import com.landarix.material.view.activity.MaterialTabDetailActivity;
import com.landarix.printsdk.connect.ConnectType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import java.util.List;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.auth.ApiTestSupport;
import app.callback4.ResultListener;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer.model2.SinglePrinter216;
import stubs.api.ApiServer;
import stubs.printer.StandInPrinter;

/** A material tab's series list from the server, one material opened in the preview, and printed. */
@RunWith(RobolectricTestRunner.class)
public class MaterialPreviewPrintTest {

    /** The activities this test builds, destroyed after it. */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private <T extends ActivityController<?>> T track(T controller) {
        controllers.add(controller);
        return controller;
    }

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
    }

    @After
    public void tearDown() {
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).close();
        controllers.clear();
        server.stop();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 2000 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ok);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aTabsMaterialOpensInThePreviewAndReachesThePrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterManager.initPrinter(app, null, "S823", null);
        try (StandInPrinter stand = new StandInPrinter()) {
            SinglePrinter216 printer = new SinglePrinter216("S823_01", "S823", "AA:BB:CC:DD:EE:01");
            printer.setWifiInfo("home", StandInPrinter.host());
            CountDownLatch connected = new CountDownLatch(1);
            PrinterManager.connect(printer, ConnectType.LAN, 3000, new ResultListener() {
                @Override
                public void onSuccess() {
                    connected.countDown();
                }

                @Override
                public void onStatus(int status) {
                }
            });
            assertTrue(connected.await(5, TimeUnit.SECONDS));
            PaperManager.initPaperType();

            MaterialTabDetailActivity tab = track(Robolectric.buildActivity(MaterialTabDetailActivity.class,
                    new Intent(app, MaterialTabDetailActivity.class).putExtra("tabId", "t1"))).setup().get();
            // The tab's two series (Cats, Flowers), each a row of its materials.
            waitFor(() -> tab.viewModel.getSubGroups().size() == 2);
            assertEquals("Cats", tab.viewModel.getSubGroups().get(0).name);
            RecyclerView list = tab.binding.recyclerView;
            layout(list);
            RecyclerView row = NewSubGroupItemBinding.bind(list.getChildAt(0)).materialRecyclerView;
            layout(row);
            // The series' two materials, then its "more" cell.
            assertEquals(3, row.getAdapter().getItemCount());
            // The free material's cell (the series' other one is a VIP item).
            java.util.List<NewMaterial> cats = tab.viewModel.getSubGroups().get(0).materialList;
            int tapped = 0;
            while (Boolean.TRUE.equals(cats.get(tapped).isVip)) tapped++;
            row.scrollToPosition(tapped);
            layout(row);
            row.findViewHolderForAdapterPosition(tapped).itemView.performClick();

            Intent toPreview = shadowOf(tab).getNextStartedActivity();
            assertEquals(MaterialPreviewActivity.class.getName(), toPreview.getComponent().getClassName());
            MaterialPreviewActivity preview = track(Robolectric.buildActivity(MaterialPreviewActivity.class, toPreview))
                    .setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The preview opens on the tapped material.
            assertEquals(tab.viewModel.getSubGroups().get(0).materialList.get(tapped).id, preview.viewModel.getSelectedMaterial().id);

            preview.binding.panelEpText.performClick();
            waitFor(() -> preview.previewFragment.viewModel.getPreview() != null);
            preview.previewFragment.binding.printButton.performClick();
            waitFor(() -> !stand.pages().isEmpty());
            assertEquals(1, stand.pages().size());
        }
    }

    @Test
    public void aVipMaterialIsNotPrintedWithoutMembership() {
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "S823", null);
        PrinterManager.setCurrentPrinter(new SinglePrinter216("S823_01", "S823", "AA:BB:CC:DD:EE:01"));
        PaperManager.initPaperType();
        NewMaterialSubGroup series = new NewMaterialSubGroup();
        series.id = "s1";
        series.materialList = new ArrayList<>();
        NewMaterial vip = new NewMaterial();
        vip.id = "m2";
        vip.isVip = true;
        vip.previewImage = server.baseUrl() + "/files/material.png";
        series.materialList.add(vip);
        Intent intent = new MaterialPreviewActivity.PreviewContract()
                .createIntent(RuntimeEnvironment.getApplication(), new android.util.Pair<>(0, series));
        MaterialPreviewActivity preview = track(Robolectric.buildActivity(MaterialPreviewActivity.class, intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        preview.binding.panelEpText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The print panel stays closed; the click goes to the membership order page instead.
        assertFalse(preview.previewFragment.isAdded());
    }

    @Test
    public void collectingAMaterialStoresItInTheUsersCollection() throws Exception {
        ApiTestSupport.signUp(server, "square@example.com", "secret12");
        String userId = server.store().user("square@example.com").get("userId").getAsString();
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "S823", null);
        PrinterManager.setCurrentPrinter(new SinglePrinter216("S823_01", "S823", "AA:BB:CC:DD:EE:01"));
        PaperManager.initPaperType();
        NewMaterialSubGroup series = new NewMaterialSubGroup();
        series.id = "s1";
        series.materialList = new ArrayList<>();
        NewMaterial material = new NewMaterial();
        material.id = "m1";
        material.previewImage = server.baseUrl() + "/files/material.png";
        series.materialList.add(material);
        MaterialPreviewActivity preview = track(Robolectric.buildActivity(MaterialPreviewActivity.class,
                new MaterialPreviewActivity.PreviewContract().createIntent(RuntimeEnvironment.getApplication(),
                        new android.util.Pair<>(0, series)))).setup().get();

        preview.binding.panelDesc.performClick();
        waitFor(() -> server.store().collections(userId, "material:" + app.tattoo.material.TattooMaterialRepository.groupId).contains("m1"));
        // The screen marks it collected once the server answered.
        waitFor(() -> preview.viewModel.getSelectedMaterial().isCollect);
    }
}
