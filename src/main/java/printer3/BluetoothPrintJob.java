/*
 * Runs a print job on a worker thread for a Bluetooth printer and mirrors every byte it writes
 * into a list, so the job's output can be saved next to its bitmap for debugging. runOnWorker
 * sends the setup commands, then for each copy and page it dithers and encodes each bitmap once,
 * caches the result by page index, and writes it. In split-paper mode it blocks before each page
 * until pageWaiting is cleared by updateAckCount or updateAckState and the printer reports ready.
 * After sending, it polls the shared tattooPaper counter each second until it reaches zero, then
 * runs the callback. Bytes are recorded only while running is true, and the buffer is cleared at
 * the start and end of each job.
 */
package printer3;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import app.kit.HexUtil;
import app.kit.PaperTypeUtil;
import app.kit.PrintFileManager;
import app.printer3.PrintJob;
import app.printer3.PrintLogger;
import app.printer3.PrinterManager;

import com.landarix.printsdk.connect.ConnectType;
import com.landarix.printsdk.connect.connector.Connector;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import printer.bluetooth.BluetoothConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bluetooth printer implementation with compression support.
 * Records the bytes sent for a job so they can be saved for debugging.
 */
public abstract class BluetoothPrintJob extends PrinterBase {
    /**
     * Set just before each split-mode page is sent and cleared by the ack overrides; volatile so
     * the worker's wait loop sees the clear.
     */
    public volatile boolean pageWaiting;
    /**
     * Set per job to the hex-decoded job name in file mode, or to the density level command
     * otherwise.
     */
    public byte[] headCmd;
    /**
     * Anti-crease command when supportsY() is true, else null.
     */
    public byte[] tailCmd;
    /**
     * Compression command whose last byte is 1 or 0 according to isCompressEnabled(); the
     * gray-scale branch rebuilds it with 1 before writing it.
     */
    public byte[] compCmd;
    /**
     * Gates recording in writeBytes, so bytes written outside runOnWorker are not buffered.
     */
    public boolean running;
    public String deviceName = "";

    public BluetoothPrintJob(String dpi, String deviceName, String address, int labelHeight,
                              float density, int freq, float paperThd) {
        super(dpi, deviceName, address, labelHeight, density, freq, paperThd, true);
        this.deviceName = deviceName;
    }

    // Buffer for print data
    public final List<Byte> dataBuffer = new ArrayList<>();

    /**
     * Hex-encodes the given bytes and hands them, with the bitmap and type tag, to the file
     * manager on the calling thread.
     */
    public static void saveBitmap(Bitmap bitmap, byte[] data, String type) {
        PrintFileManager.savePrintData(bitmap, HexUtil.bytesToHex(data), type);
    }

    /**
     * The data argument only serves as an emptiness guard; what gets saved is a snapshot of the
     * whole job buffer so far. It is copied on the caller's thread before the background thread
     * starts, so later writes or the final clear don't change it.
     */
    public final void saveBitmapAsync(Bitmap bitmap, byte[] data, String type) {
        if (data == null || data.length == 0) {
            return;
        }

        byte[] buffer = getBufferedBytes();
        if (buffer == null || buffer.length == 0) {
            return;
        }

        new Thread(() -> saveBitmap(bitmap, buffer, type)).start();
    }

    /**
     * Unboxes the recorded list into a new array; an empty buffer gives a zero-length array, never
     * null.
     */
    public final byte[] getBufferedBytes() {
        final int size = dataBuffer.size();
        if (size <= 0) {
            return new byte[0];
        }

        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = dataBuffer.get(i);
        }

        return data;
    }

    /**
     * Main print job processing
     */
    @Override
    public void runOnWorker(Runnable callback) {
        // Recording is switched on before the first command so the reset and setup commands are
        // captured, and the list is emptied so an earlier job's bytes don't mix into this dump.
        running = true;
        dataBuffer.clear();
        try {
            pageWaiting = false;

            List<Bitmap> bitmaps = printJob.getBitmaps();
            Paper paper = printJob.getPaper();
            final boolean splitFlag = PaperTypeUtil.isSplitPaper(paper);

            // tattooPaper is the counter the final wait loop polls until zero. Split paper expects
            // one count per page sent, e.g. 2 copies of 3 pages gives 6, while continuous paper
            // expects a single completion.
            AtomicInteger pageCounter = tattooPaper;
            pageCounter.set(splitFlag ? printJob.getCopies() * bitmaps.size() : 1);
            PrintLogger.logPrint("蓝牙机-任务：开始，" + printJob.getCopies() + "份，每份" + bitmaps.size() + "页");

            writeBytes(PrinterProtocolParser.CMD_ESC_AT);

            // In file mode with a non-empty job name, the name is decoded as hex into headCmd;
            // otherwise the density drives both headCmd and setLevel.
            if (isFileMode() && !TextUtils.isEmpty(printJob.getJobName())) {
                String cmdName = printJob.getJobName();
                if (!TextUtils.isEmpty(cmdName)) {
                    headCmd = HexUtil.hexToBytes(cmdName);
                }
                sendDensityCmd(cmdName);
            } else {
                // Set density
                headCmd = buildLevelCmd(printJob.getDensity());
                setLevel(printJob.getDensity());
            }

            // Set label
            sendLabelCmd(printJob.getPrintCount());

            // Set paper type
            sendPaperCmd(paper);

            // Set cut mode
            sendCutCmd(isCompressEnabled());

            // Set compression
            compCmd = PrinterProtocolParser.CMD_31_17_53_0.clone();
            // The template's last byte carries the on/off flag; cloning keeps the shared constant
            // unchanged.
            compCmd[compCmd.length - 1] = (byte) (isCompressEnabled() ? 1 : 0);

            // Set anti-crease
            if (supportsY()) {
                tailCmd = buildCreaseCmd(printJob.getAntiCrease());
                setCrease(printJob.getAntiCrease());
            } else {
                tailCmd = null;
            }

            // Cache for processed bitmaps
            Map<Integer, byte[]> map = new HashMap<>(bitmaps.size());

            // Process bitmaps
            for (int i = 0; i < printJob.getCopies(); i++) {
                for (int j = 0; j < bitmaps.size(); j++) {
                    // Stays null for cached pages, so the debug save on later copies passes no
                    // bitmap.
                    Bitmap finalBitmap = null;

                    byte[] imgData;
                    if (!map.containsKey(j)) {
                        finalBitmap = XNvUtil.dither(bitmaps.get(j), printJob.getSpeed(), printJob.isAutoRotate());
                        imgData = encodeBitmap(finalBitmap);

                        if (isCompressEnabled()) {
                            PrintLogger.logPrint("数据压缩 前: " + imgData.length);
                            imgData = chunkPayload(imgData);
                            PrintLogger.logPrint("数据压缩 后: " + imgData.length);
                        }

                        map.put(j, imgData);
                    } else {
                        imgData = map.get(j);
                    }

                    // Cancellation is checked after encoding but before anything for this page is
                    // sent.
                    if (printJob.cancelled) {
                        callback.run(); // Notify cancellation
                        return;
                    }

                    // Split print
                    if (splitFlag) {
                        // Polls once a second while a task exists and the previous page is
                        // unacknowledged, the printer isn't ready, or needsWait() asks to hold; an
                        // interrupt is only logged and the loop continues.
                        while (hasCurrentTask() && (pageWaiting || !PrinterManager.isPrinterReady() || needsWait())) {
                            PrintLogger.logPrint("蓝牙机-分页-等待：第" + (i + 1) + "份，第" + (j + 1) + "页");
                            try {
                                TimeUnit.MILLISECONDS.sleep(1000);
                            } catch (InterruptedException e) {
                                PrintLogger.logException(e);
                            }
                        }

                        // Manual cancellation
                        PrintJob current = printJob;
                        if (current != null && current.cancelled) {
                            callback.run(); // Notify cancellation
                            return;
                        }

                        // Set before sending so the next page waits until an ack override clears
                        // it.
                        pageWaiting = true; // Await `updateAckCount`
                        onPageWait();
                        PrintLogger.logPrint("蓝牙机-分页-执行：第" + (i + 1) + "份，第" + (j + 1) + "页");
                    } else {
                        // Continuous mode has no per-page wait; a printer that isn't ready ends
                        // the job at once after reporting failed acks.
                        if (!PrinterManager.isPrinterReady()) {
                            updateAckCount(false);
                            updateAckState(false);

                            callback.run(); // Notify cancellation
                            return;
                        }
                    }

                    // Notify
                    onPaperChanged(paper);

                    // Send
                    String hashCode;
                    // Speeds 4, 8 or 16 with more than one device take a path that recompresses
                    // the encoded data: a leading header is kept as is and the rest is
                    // LZO-compressed in 4096-byte slices that are appended in order.
                    if ((printJob.getSpeed() == 4 || printJob.getSpeed() == 8 || printJob.getSpeed() == 16)
                            && PrinterManager.getInstance().getDevices().size() > 1) {
                        if (imgData != null) {
                            int startPosition = 8;
                            if ((printJob.getSpeed() == 4 || printJob.getSpeed() == 8 || printJob.getSpeed() == 16)
                                    && imgData[0] == (byte) 0x1F) {
                                PrintLogger.logPrint("蓝牙机-任务：发送压缩指令");
                                compCmd = PrinterProtocolParser.CMD_31_17_53_0.clone();
                                compCmd[compCmd.length - 1] = (byte) 1;
                                writeBytes(compCmd);
                                imgData = Arrays.copyOfRange(imgData, 4, imgData.length);
                                startPosition = 7;
                            }
                            byte[] mlcBytes = Arrays.copyOfRange(imgData, 0, startPosition);
                            byte[] data = mlcBytes;
                            int index = startPosition;
                            final int step = 4096;
                            int dataLength = imgData.length;
                            // Example: 10,007 bytes after a 7-byte header give slices 7–4103,
                            // 4103–8199 and 8199–10007, each compressed separately; the output
                            // array is regrown by copying for every slice.
                            while (index < dataLength) {
                                int end = index + step;
                                if (end > dataLength) {
                                    end = dataLength;
                                }
                                byte[] chunkToCompress = Arrays.copyOfRange(imgData, index, end);
                                chunkToCompress = XNvUtil.compressLzo(chunkToCompress);

                                byte[] newData = new byte[data.length + chunkToCompress.length];
                                System.arraycopy(data, 0, newData, 0, data.length);
                                System.arraycopy(chunkToCompress, 0, newData, data.length, chunkToCompress.length);
                                data = newData;
                                index = end;
                            }
                            imgData = data;
                        } else {
                            imgData = null;
                        }
                        if (imgData != null) {
                            PrintLogger.logPrint("蓝牙机-任务：灰阶兼容：色阶：" + printJob.getSpeed());
                            writeBytes(imgData);
                            hashCode = "gery_scale";
                        } else {
                            imgData = null;
                            hashCode = null;
                        }
                    } else {
                        writeBytes(imgData);
                        hashCode = "non_gery_scale";
                    }
                    // Continuous mode separates pages with one blank line, skipped only after the
                    // last page of the last copy.
                    if (!splitFlag) {
                        if (i < printJob.getCopies() - 1 || j < bitmaps.size() - 1) {
                            sendBlankLines(1);
                        }
                    }

                    if (PrintLogger.enabled && imgData != null) {
                        saveBitmapAsync(finalBitmap, imgData, hashCode);
                    }
                }
            }
            // After all pages, continuous mode feeds the default blank lines; if cutting is
            // supported it then schedules one simulated completion ack.
            if (!splitFlag) {
                sendBlankLines(getDefaultCopies());
                if (!printJob.cancelled && supportsCut()) {
                    // Total bitmap height across all copies, e.g. two 400-pixel pages and 3 copies
                    // give 2400; the delay scales with this times the dpi.
                    float mult = bitmaps.stream().map(Bitmap::getHeight).reduce(Integer::sum).orElse(0)
                            * printJob.getCopies();
                    long delay = (long) (getDpi() * mult * 110);
                    // Set timer for bulk print callback
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            PrintLogger.logPrint("蓝牙机-任务：打印完成假回调耗时：" + delay);
                            updateAckCount(true);
                            timer.cancel();
                        }
                    }, (long) (mult * getDpi() * 110));
                }
            }

            PrintLogger.logPrint("蓝牙机-任务：開始等待");
            // Blocks until the counter set earlier reaches zero, with no timeout, polling each
            // second and only logging interrupts.
            while (tattooPaper.get() > 0) {
                try {
                    TimeUnit.MILLISECONDS.sleep(1000);
                } catch (InterruptedException e) {
                    PrintLogger.logException(e);
                }
            }
            PrintLogger.logPrint("蓝牙机-任务：等待结束");

            callback.run(); // Notify completion
        } finally {
            // Runs even on early return or exception, so recording stops and the recorded bytes
            // are released.
            running = false;
            dataBuffer.clear();
        }
    }

    /**
     * Hook for printer-specific waiting logic
     */
    public boolean needsWait() {
        // Never holds by default, so split mode waits only on acks and printer readiness.
        return false;
    }

    /**
     * Updates printer state
     */
    @Override
    public void updateAckState(boolean status) {
        super.updateAckState(status);
        // Clearing after the base update releases the split-mode wait loop; a failed ack releases
        // it as well.
        if (pageWaiting) {
            pageWaiting = false;
        }
    }

    /**
     * Updates acknowledgment count
     */
    @Override
    public void updateAckCount(boolean status) {
        super.updateAckCount(status);
        // Same release as in updateAckState, whichever status is reported.
        if (pageWaiting) {
            pageWaiting = false;
        }
    }

    /**
     * Called before each page is sent in split mode.
     * Override this method to add custom behavior.
     */
    public void onPageWait() {
        // Default implementation does nothing
    }

    /**
     * Creates a connector for Bluetooth communication
     */
    @Override
    public Connector createConnector(ConnectType type, Consumer<byte[]> dataHandler) {
        // Only Bluetooth is handled; any other connection type gets null.
        if (type == ConnectType.BT) {
            return new BluetoothConnector(address, dataHandler::accept);
        }
        return null;
    }

    /**
     * Overrides writing to buffer data
     */
    @Override
    public void writeBytes(byte[] data) {
        // Bytes are recorded before the base write, and only while a job is running.
        if (running && data != null && data.length > 0) {
            for (byte b : data) {
                dataBuffer.add(b);
            }
        }
        super.writeBytes(data);
    }
}
