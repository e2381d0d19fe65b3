package printer3;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.landarix.printsdk.connect.ConnectType;
import com.landarix.printsdk.util.XNvUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

import app.callback4.ConnectionListener;
import app.callback4.ResultListener;
import app.printer2.PrintDataConverter;
import app.printer3.PrintJob;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer.model2.SinglePrinter216;
import com.landarix.image.ConnectedStandInPrinter;
import stubs.printer.StandInPrinter;

@RunWith(RobolectricTestRunner.class)
public class PrintPipelineTest {
    private final List<ConnectionListener> added = new ArrayList<>();

    @After
    public void tearDown() {
        PrinterManager.disconnect();
        for (ConnectionListener l : added) PrinterManager.removeListener(l);
        PrinterManager.setCurrentPrinter(null);
        PaperManager.currentType = null;
    }

    /** A test pattern: black squares and stripes on white, width not a multiple of 8. */
    private static Bitmap pattern(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean black = (x / 4 + y / 4) % 2 == 0 || x == w - 1;
                b.setPixel(x, y, black ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    private static void assertSameImage(Bitmap sent, Bitmap printed) {
        for (int y = 0; y < sent.getHeight(); y++) {
            for (int x = 0; x < printed.getWidth(); x++) {
                boolean black = x < sent.getWidth() && sent.getPixel(x, y) == Color.BLACK;
                assertEquals("dot " + x + "," + y, black, printed.getPixel(x, y) == Color.BLACK);
            }
        }
    }

    @Test
    public void printedBitmapReachesStandInPrinterOverLanAsTheSameImage() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        PrinterManager.initPrinter(ctx, null, "S823", null);
        try (StandInPrinter stand = new StandInPrinter()) {
            SinglePrinter216 printer = new SinglePrinter216("S823_01", "S823", "AA:BB:CC:DD:EE:01");
            printer.setWifiInfo("home", StandInPrinter.host());
            ConnectedStandInPrinter.connectOrFail(printer, ConnectType.LAN);
            assertTrue(PrinterManager.isConnected());
            CountDownLatch done = new CountDownLatch(1);
            AtomicBoolean success = new AtomicBoolean();
            ConnectionListener result = new ConnectionListener.Adapter() {
                @Override
                public void onError(BasePrinter p, boolean s, int code) {
                    success.set(s);
                    done.countDown();
                }
            };
            added.add(result);
            PrinterManager.addListener(result);

            Bitmap sent = pattern(61, 24);
            assertTrue(PrinterManager.printBitmap(sent, 1));

            List<Bitmap> pages = stand.awaitPages(1, 30000);
            assertEquals(1, pages.size());
            assertEquals(64, pages.get(0).getWidth());
            assertEquals(24, pages.get(0).getHeight());
            assertSameImage(sent, pages.get(0));
            assertTrue(done.await(30, TimeUnit.SECONDS));
            assertTrue(success.get());
            // the busy query went first, then the job: density, paper, compression, raster
            byte[] got = stand.received();
            int busy = indexOf(got, new byte[]{0x1f, 0x11, 0x2f});
            int compress = indexOf(got, new byte[]{0x1f, 0x11, 0x35, 0x01});
            int raster = indexOf(got, new byte[]{0x1d, 0x76, 0x30});
            assertTrue(busy >= 0 && busy < compress && compress < raster);
        }
    }

    /**
     * An A282U pads a page shorter than its A4 sheet with white rows to the sheet's length (A4's height over its dpi),
     * the page itself unchanged above them.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = ShadowSppDevice.class)
    public void anA282uPadsAShortPageToItsA4Sheet() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, "A282U", null);
        PrinterManager.adapter().enable();
        try (StandInPrinter stand = new StandInPrinter()) {
            ShadowSppDevice.printer = stand;
            PrinterBase printer = PrinterManager.createPrinter("A282U_01", "AA:BB:CC:00:03:08");
            ConnectedStandInPrinter.connectOrFail(printer, ConnectType.BT);
            paper.policy.PaperManager.initPaperType();
            assertEquals(com.landarix.printsdk.constant.Paper.PaperSize.A4, printer.getCurrentPaper().paperSize);

            Bitmap sent = pattern(64, 24);
            assertTrue(PrinterManager.printBitmap(sent, 1));
            Bitmap page = stand.awaitPages(1, 30000).get(0);
            int rows = (int) (com.landarix.printsdk.constant.Paper.PaperSize.A4.height / printer.getDpi());
            assertTrue(rows > 24);
            assertEquals(rows, page.getHeight());
            assertSameImage(sent, page);
            for (int x = 0; x < page.getWidth(); x++) assertEquals(Color.WHITE, page.getPixel(x, rows - 1));
        } finally {
            ShadowSppDevice.printer = null;
        }
    }

    /**
     * An A281M on its A4 roll pads a shorter page to the A4 sheet it is sized as, 295 mm at 0.125 mm a dot: 2360 rows,
     * the page itself unchanged above them (its sheet length is the millimetres over its millimetres per dot).
     */
    @Test
    @org.robolectric.annotation.Config(shadows = ShadowSppDevice.class)
    public void anA281mPadsAShortA4RollPageToTheSheet() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, "A281M", null);
        PrinterManager.adapter().enable();
        try (StandInPrinter stand = new StandInPrinter()) {
            ShadowSppDevice.printer = stand;
            PrinterBase roll = PrinterManager.createPrinter("A281M_01", "AA:BB:CC:00:03:09");
            assertTrue(roll instanceof printer.model2.RollPaperPrinter);
            ConnectedStandInPrinter.connectOrFail(roll, ConnectType.BT);
            PaperManager.initPaperType();
            assertEquals(com.landarix.printsdk.constant.Paper.PaperSize.A4_ROLL, roll.getCurrentPaper().paperSize);

            Bitmap sent = pattern(64, 24);
            assertTrue(PrinterManager.printBitmap(sent, 1, roll.getCurrentPaper()));
            Bitmap page = stand.awaitPages(1, 30000).get(0);
            assertEquals(2360, page.getHeight());
            assertSameImage(sent, page);
            for (int x = 0; x < page.getWidth(); x++) assertEquals(Color.WHITE, page.getPixel(x, 2359));
        } finally {
            ShadowSppDevice.printer = null;
        }
    }

    /**
     * An M834 takes rolls, A4 and LTR sheets and mark paper, its own paper the A4 roll: each page is laid out on the
     * paper it is printed on. On its 80 mm roll and on mark paper a page keeps its rows; on an A4 sheet it is padded
     * to the sheet's 3483 rows, the page itself unchanged above them.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = ShadowSppDevice.class)
    public void anM834LaysEachPageOutOnThePaperItIsPrintedOn() throws Exception {
        try (StandInPrinter stand = ConnectedStandInPrinter.connectOverBluetooth("M834")) {
            Bitmap sent = pattern(64, 24);
            com.landarix.printsdk.constant.Paper[] papers = {
                    new com.landarix.printsdk.constant.Paper(com.landarix.printsdk.constant.Paper.Type.ROLL, com.landarix.printsdk.constant.Paper.PaperSize.SIZE_80),
                    new com.landarix.printsdk.constant.Paper(com.landarix.printsdk.constant.Paper.Type.MARK, com.landarix.printsdk.constant.Paper.PaperSize.A4_210X295),
                    new com.landarix.printsdk.constant.Paper(com.landarix.printsdk.constant.Paper.Type.SINGLE, com.landarix.printsdk.constant.Paper.PaperSize.A4_210X295)};
            for (int i = 0; i < papers.length; i++) {
                assertTrue(PrinterManager.printBitmap(sent, 1, papers[i]));
                int printed = i + 1;
                waitFor(() -> stand.pages().size() >= printed && !PrinterManager.isPrinting());
            }
            List<Bitmap> pages = stand.pages();
            assertEquals(24, pages.get(0).getHeight());
            assertEquals(24, pages.get(1).getHeight());
            assertEquals(3483, pages.get(2).getHeight());
            for (Bitmap page : pages) assertSameImage(sent, page);
        } finally {
            ShadowSppDevice.printer = null;
        }
    }

    /** Jobs printed one after another, each once the printer is free again: every page of every job is printed, in order. */
    @Test
    public void jobsInARowReachThePrinterEveryPage() throws Exception {
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            for (int job = 0; job < 10; job++) {
                int printed = 2 * job + 2;
                assertTrue(PrinterManager.printBitmaps(Arrays.asList(pattern(16, 8 + 2 * job), pattern(16, 9 + 2 * job)), 1, null));
                waitFor(() -> stand.pages().size() >= printed && !PrinterManager.isPrinting());
            }
            List<Bitmap> pages = stand.pages();
            assertEquals(20, pages.size());
            for (int i = 0; i < 20; i++) assertEquals(8 + i, pages.get(i).getHeight());
        }
    }

    /**
     * Two prints in a row on a dual-mode printer (the S823), the second sent as soon as the first's result comes, as the
     * screens do: the printer takes it too, and both pages reach the printer dot for dot.
     */
    @Test
    public void aDualModePrinterTakesTheJobSentOnTheLastOnesResult() throws Exception {
        try (StandInPrinter stand = ConnectedStandInPrinter.connect()) {
            Bitmap first = pattern(61, 24);
            Bitmap second = pattern(61, 31);
            AtomicReference<Boolean> secondDone = new AtomicReference<>();
            PrinterManager.printBitmap(first, 1, null, r -> PrinterManager.printBitmap(second, 1, null, s -> secondDone.set(s.second)));
            waitFor(() -> stand.pages().size() == 2 && secondDone.get() != null);
            assertTrue(secondDone.get());
            List<Bitmap> pages = stand.pages();
            assertEquals(24, pages.get(0).getHeight());
            assertSameImage(first, pages.get(0));
            assertEquals(31, pages.get(1).getHeight());
            assertSameImage(second, pages.get(1));
        }
    }

    /**
     * A dual-mode printer asks whether it is free before each job and takes no answer within 3 s for busy: that is the
     * asking query's own timeout, so the next job's query, asked 1.5 s later and answered 2 s after that, is answered.
     */
    @Test
    public void aBusyQuerysTimeoutAnswersOnlyThatQuery() throws Exception {
        SinglePrinter216 printer = new SinglePrinter216("S823_07", "S823", "AA:BB:CC:DD:EE:07");
        java.util.concurrent.BlockingQueue<Boolean> answers = new java.util.concurrent.LinkedBlockingQueue<>();
        long start = System.nanoTime();
        printer.queryWorkStatus(answers::add);
        printer.onWorkStatusReceived(true);
        assertEquals(Boolean.TRUE, answers.poll(5, TimeUnit.SECONDS));
        LockSupport.parkNanos(start + TimeUnit.MILLISECONDS.toNanos(1500) - System.nanoTime());
        printer.queryWorkStatus(answers::add);
        LockSupport.parkNanos(start + TimeUnit.MILLISECONDS.toNanos(3500) - System.nanoTime());
        printer.onWorkStatusReceived(true);
        assertEquals(Boolean.TRUE, answers.poll(5, TimeUnit.SECONDS));
    }

    /**
     * A dual-mode printer's worker gathers a job's bytes before it sends them; a battery query the screens write on the
     * main thread meanwhile, here just after the page's raster header, goes to the printer at once, outside the page:
     * the page reaches the printer dot for dot and the battery answer comes.
     */
    @Test
    public void aBatteryQueryWrittenWhileADualModeJobIsGatheredStaysOutOfThePage() throws Exception {
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "S823", null);
        CountDownLatch atRaster = new CountDownLatch(1), queried = new CountDownLatch(1);
        try (StandInPrinter stand = new StandInPrinter()) {
            SinglePrinter216 printer = new SinglePrinter216("S823_06", "S823", "AA:BB:CC:DD:EE:06") {
                @Override
                public void writeBytes(byte[] bytes) {
                    if (!collecting || bytes.length <= 8 || bytes[0] != 0x1d || bytes[1] != 0x76) {
                        super.writeBytes(bytes);
                        return;
                    }
                    super.writeBytes(Arrays.copyOf(bytes, 8));
                    atRaster.countDown();
                    try {
                        queried.await(30, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                    super.writeBytes(Arrays.copyOfRange(bytes, 8, bytes.length));
                }
            };
            printer.setWifiInfo("home", StandInPrinter.host());
            ConnectedStandInPrinter.connectOrFail(printer, ConnectType.LAN);
            Bitmap sent = pattern(61, 24);
            AtomicBoolean answered = new AtomicBoolean();
            assertTrue(PrinterManager.printBitmap(sent, 1));
            assertTrue(atRaster.await(30, TimeUnit.SECONDS));
            PrinterManager.requestPowerLevel(() -> answered.set(true));
            queried.countDown();
            List<Bitmap> pages = stand.awaitPages(1, 30000);
            assertEquals(1, pages.size());
            assertSameImage(sent, pages.get(0));
            waitFor(answered::get);
        }
    }

    /**
     * The worker waits for the end of the job it handed on, which a dual-mode printer reports from another thread
     * (its busy answer, the relay): an end reported at once, while the worker comes to its wait, frees the printer
     * for the next job all the same. The ends are spread over the first microseconds after each job is handed on.
     */
    @Test
    public void jobEndingOnAnotherThreadAtOnceFreesTheWorker() {
        AtomicReference<Runnable> ending = new AtomicReference<>();
        SinglePrinter216 printer = new SinglePrinter216("S823_05", "S823", "AA:BB:CC:DD:EE:05") {
            @Override
            public void runOnWorker(Runnable onFinished) {
                ending.set(onFinished);
            }
        };
        AtomicBoolean on = new AtomicBoolean(true);
        Thread reporter = new Thread(() -> {
            while (on.get()) {
                Runnable done = ending.getAndSet(null);
                long at = System.nanoTime() + ThreadLocalRandom.current().nextLong(3000);
                while (done != null && System.nanoTime() < at) Thread.onSpinWait();
                if (done != null) done.run();
            }
        });
        reporter.start();
        printer.connectType = ConnectType.LAN;
        printer.startWorker();
        try {
            List<Bitmap> page = Collections.singletonList(pattern(8, 8));
            for (int job = 0; job < 20000; job++) {
                printer.enqueue(new PrintJob.PrintJobBuilder(page, null).build());
                long until = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
                while (!printer.isQueueEmpty() || printer.hasCurrentTask()) {
                    assertTrue("job " + job + " never ended", System.nanoTime() < until);
                    LockSupport.parkNanos(20_000);
                }
            }
        } finally {
            on.set(false);
            printer.stopWorker();
        }
    }

    /** A printer that opens its link but doesn't tell its serial number isn't connected: status 4, the failed info query. */
    @Test
    public void connectWithoutSerialNumberFailsWithInfoStatus() throws Exception {
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "S823", null);
        try (StandInPrinter stand = new StandInPrinter()) {
            stand.serialNumber = null;
            SinglePrinter216 printer = new SinglePrinter216("S823_04", "S823", "AA:BB:CC:DD:EE:04");
            printer.setWifiInfo("home", StandInPrinter.host());
            CountDownLatch done = new CountDownLatch(1);
            int[] status = {0};
            PrinterManager.connect(printer, ConnectType.LAN, 3000, new ResultListener() {
                @Override
                public void onSuccess() {
                    done.countDown();
                }

                @Override
                public void onStatus(int s) {
                    status[0] = s;
                    done.countDown();
                }
            });
            assertTrue(done.await(30, TimeUnit.SECONDS));
            assertEquals(ResultListener.STATE_FOUR, status[0]);
            assertFalse(printer.isConnected());
            assertEquals("1.0.2", printer.getExtraInfo()); // the firmware version did come
        }
    }

    @Test
    public void printWithoutConnectedPrinterIsRefused() {
        PrinterManager.setCurrentPrinter(new SinglePrinter216("S823_02", "S823", "AA:BB:CC:DD:EE:02"));
        assertFalse(PrinterManager.printBitmap(pattern(8, 8), 1));
    }

    @Test
    public void rasterIsGsV0MsbFirstOneIsBlackAndDecodesBack() {
        Bitmap sent = pattern(10, 3);
        byte[] nv = XNvUtil.bitmapToNv(sent, 0, 0, 0, false, false, 0, false);
        assertArrayEquals(new byte[]{0x1d, 0x76, 0x30, 0, 2, 0, 3, 0}, Arrays.copyOf(nv, 8));
        assertEquals(8 + 2 * 3, nv.length);
        // row 0: x 0-3 black, 4-7 white, 8 black, 9 (last column) black
        assertEquals((byte) 0xf0, nv[8]);
        assertEquals((byte) 0xc0, nv[9]);
        Bitmap back = PrintDataConverter.decodeBitmap(nv);
        assertNotNull(back);
        assertEquals(16, back.getWidth());
        assertSameImage(sent, back);
    }

    @Test
    public void statusFramesReachTheListenersAndReadiness() throws Exception {
        SinglePrinter216 printer = new SinglePrinter216("S823_03", "S823", "AA:BB:CC:DD:EE:03");
        PrinterManager.setCurrentPrinter(printer);
        List<String> events = new ArrayList<>();
        ConnectionListener l = new ConnectionListener.Adapter() {
            @Override
            public void onPaused(BasePrinter p, boolean lack) {
                events.add("paper " + lack);
            }

            @Override
            public void onCancelled(BasePrinter p, boolean hot) {
                events.add("heat " + hot);
            }

            @Override
            public void onStateChanged(BasePrinter p, int level) {
                events.add("battery " + level);
            }

            @Override
            public void onCompleted(BasePrinter p, boolean open) {
                events.add("cover " + open);
            }
        };
        added.add(l);
        PrinterManager.addListener(l);
        // paper missing, battery low (A1 -> 10 %), overheat, cover closed, then stray byte and paper back
        PrinterProtocolParser.parse(new byte[]{0x1a, 0x06, (byte) 0x88, 0x1a, 0x04, (byte) 0xa1, 0x1a, 0x03, (byte) 0xa9,
                0x1a, 0x05, (byte) 0x98, 0x55, 0x1a, 0x06, 0x00}, printer);
        assertEquals(Arrays.asList("paper true", "battery 10", "heat true", "cover false", "paper false"), events);
        assertEquals(10, printer.getPowerLevel());
        assertTrue(printer.lowPower);
        assertTrue(printer.overheated);
        assertFalse(printer.isPaperMissing());
    }

    /** A read that brings only a battery health report's first bytes (EF and under four) is passed over, not thrown on. */
    @Test
    public void aCutShortBatteryHealthReportIsPassedOver() {
        PrinterProtocolParser.parse(new byte[]{(byte) 0xef, 0x01}, new SinglePrinter216("S823_08", "S823", "AA:BB:CC:DD:EE:08"));
    }

    @Test
    public void bluetoothNameResolvesToModelAndPrinterClass() {
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "P1000", null);
        PrinterBase small = PrinterManager.createPrinter("P1000C_3F2A", "AA:BB:CC:DD:EE:04");
        assertTrue(small instanceof label.LabelPaperSmall);
        assertEquals("P1000", small.getModel());
        assertEquals("AA:BB:CC:DD:EE:04", small.getAddress());
        assertTrue(PrinterManager.createPrinter("P3100J_77", "AA:BB:CC:DD:EE:05") instanceof label.LabelPaperLarge);
        // the 2- to 8-inch models and the screen printer (DeviceModelFactory)
        PrinterBase screen = PrinterManager.createPrinter("L85-TA_01", "AA:BB:CC:DD:EE:08");
        assertTrue(screen instanceof app.printer4.L85Printer);
        assertEquals("L85-TA", screen.getModel());
        assertEquals("AA:BB:CC:DD:EE:08", screen.getAddress());
        assertTrue(PrinterManager.createPrinter("TP83_12", "AA:BB:CC:DD:EE:09") instanceof app.printer4.TP81Printer);
        assertTrue(PrinterManager.createPrinter("M08F_12", "AA:BB:CC:DD:EE:0A") instanceof app.printer4.TattooPrinter);
        assertTrue(PrinterManager.createPrinter("S823_12", "AA:BB:CC:DD:EE:0B") instanceof printer.model2.SinglePrinter216);
        // a name no resolver knows builds no printer
        assertEquals(null, PrinterManager.createPrinter("XYZ_1", "AA:BB:CC:DD:EE:06"));
        assertEquals("AA:BB:CC:DD:EE:07", PrinterManager.parseMacAddress("https://x.example/bind?mac=aabbccddee07"));
    }

    private static int indexOf(byte[] data, byte[] pattern) {
        outer:
        for (int i = 0; i + pattern.length <= data.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
