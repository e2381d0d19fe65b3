/*
 * Keeps a printer's identity, its paper catalogue, its print modes and its status flags, and
 * leaves connecting, printing and device queries to subclasses through abstract methods. Papers
 * are held in papersByType (an ordered list per type) and selectedPapers (the chosen paper per
 * type), and currentType points into both; addPapers, setPapers and removePapers keep each
 * selection inside its list. Tattoo mode adds default sizes and records in pendingPapers the ones
 * that were missing, so turning the mode off removes only those. Jobs go through enqueue into
 * taskQueue, which startWorker creates and stopWorker discards, so enqueue must come after
 * startWorker or the job is dropped. WorkerThread takes each job, sets currentTask, calls
 * runOnWorker and waits until the callback it passed reports that the job is done.
 */
package printer3;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Size;

import androidx.annotation.NonNull;

import com.landarix.printsdk.connect.ConnectType;
import com.landarix.printsdk.constant.Paper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.stream.Collectors;

import app.callback4.ResultListener;
import app.printer3.PrintJob;
import app.printer3.PrintLogger;

/**
 * Base printing logic.
 */
public abstract class BasePrinter {

    public static final int NO_VALUE = -1;
    public static final int DEFAULT_VALUE = 0;
    public static final int ERROR_VALUE = -2;


    /**
     * Default sizes that setTattooMode(true) adds; ensureDefaultPapers records the ones that are
     * missing so that flushPendingPapers can take them out again.
     */
    public static final Paper.PaperSize[] TATTOO_DEFAULT_SIZES = new Paper.PaperSize[]{Paper.PaperSize.A5_148X210, Paper.PaperSize.LABEL_80MM_X_133MM};
    public static final Paper.PaperSize[] TATTOO_ROLL_DEFAULT_SIZES = new Paper.PaperSize[]{Paper.PaperSize.SIZE_210};

    // Printer identity
    public final String displayName;
    public final String model;
    public final String address;
    public String name;
    /**
     * Worker processing queue, consumed by the worker thread.
     */
    public BlockingQueue<PrintJob> taskQueue;
    /**
     * Replaced by every startWorker and set to null by stopWorker.
     */
    public WorkerThread workerThread;
    // Connection state
    public PrintJob currentTask;
    public PrinterInfo printerInfo;
    // Printable parameters
    public final PaperSpec paperSpec;
    /**
     * A plain number with no range check; getConcentrationLabel formats it, so 5 becomes "5db".
     */
    public int concentration;

    public final PrintConfig config = new PrintConfig();
    public final StatusFlags flags = new StatusFlags();
    /**
     * One selected Paper per type; removePapers and addPapers keep it pointing at a paper in the
     * matching papersByType list.
     */
    public final Map<Paper.Type, Paper> selectedPapers = new LinkedHashMap<>();
    /**
     * Insertion order matters: when removePapers empties the current type, the first remaining key
     * becomes currentType.
     */
    public final Map<Paper.Type, List<Paper>> papersByType = new LinkedHashMap<>();
    /**
     * Sorted set that contains 2 from construction on; getPrintModes hands out this live set, so
     * callers can change it.
     */
    public final TreeSet<Integer> printModes = new TreeSet<>();
    /**
     * Holds only default papers that were absent when tattoo mode was turned on; duplicates
     * collapse through Paper's equals and hashCode.
     */
    public final Set<Paper> pendingPapers = new HashSet<>();
    public PrintListener printListener;
    public StateListener stateListener;
    public Paper.Type currentType;

    /**
     * Constructor.
     *
     * @param displayName  display name
     * @param model        model code
     * @param address      address
     * @param dots         number of dots
     * @param dpi          printing resolution
     * @param widthPx      second dot count
     * @param labelLength  label length
     * @param isLabelPaper whether it is label paper
     */
    public BasePrinter(String displayName, String model, String address, int dots, float dpi, int widthPx, float labelLength, boolean isLabelPaper) {
        this.displayName = displayName;
        this.model = model;
        this.address = address;
        // Arguments pass to PaperSpec in its parameter order, so dots becomes widthDots and
        // widthPx becomes heightDots.
        this.paperSpec = new PaperSpec(dots, dpi, widthPx, labelLength, isLabelPaper);
        if (!isLabelPaper) {
            // Label paper keeps PrintConfig's initial printMode of -1; other paper starts at 0.
            this.config.printMode = 0;
        }
        this.printModes.add(2);
    }


    /**
     * Static accessor that WorkerThread.run uses as its loop condition; it returns the raw queue
     * type.
     */
    public static BlockingQueue getTaskQueue(BasePrinter manager) {
        return manager.taskQueue;
    }

    public static Paper createPaper(Paper.Type type, Paper.PaperSize size) {
        return new Paper(type, size);
    }


    public String getModel() {
        return model;
    }


    /**
     * Sorts the pending papers into one size set per tattoo type, then makes at most one
     * removePapers call per type.
     */
    public final void flushPendingPapers() {
        if (pendingPapers.isEmpty()) {
            return;
        }

        HashSet<Paper.PaperSize> paperSizes = new HashSet<>();
        HashSet<Paper.PaperSize> paperSizes1 = new HashSet<>();

        // Pending papers of any other type are not removed, but the clear below still drops them
        // from the set.
        for (Paper paper : pendingPapers) {
            if (paper.paperType == Paper.Type.TATTOO) {
                paperSizes.add(paper.paperSize);
            } else if (paper.paperType == Paper.Type.TATTOO_ROLL) {
                paperSizes1.add(paper.paperSize);
            }
        }

        if (!paperSizes.isEmpty()) {
            this.removePapers(Paper.Type.TATTOO, paperSizes.toArray(new Paper.PaperSize[0]));
        }

        if (!paperSizes1.isEmpty()) {
            this.removePapers(Paper.Type.TATTOO_ROLL, paperSizes1.toArray(new Paper.PaperSize[0]));
        }

        // Emptied after removal so that a second call returns at once.
        pendingPapers.clear();
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Removes the papers of the given sizes; if the selected paper was removed, the first remaining one is selected.
     */
    public final void removePapers(Paper.Type type, Paper.PaperSize[] sizes) {
        // Papers are matched to the given sizes by size alone, so every paper of this type that
        // has a listed size is dropped.
        List<Paper> papers = this.papersByType.get(type);
        if (papers == null || papers.isEmpty()) {
            return;
        }
        ArrayList<Paper> remaining = new ArrayList<>();
        for (Paper paper : papers) {
            boolean removed = false;
            for (Paper.PaperSize size : sizes) {
                if (paper.paperSize.equals(size)) {
                    removed = true;
                    break;
                }
            }
            if (!removed) {
                remaining.add(paper);
            }
        }
        // When no paper of the type remains, the type leaves both maps; currentType moves to the
        // first remaining type only if it was this type and another type exists, otherwise it
        // stays on the removed type and getCurrentPaper returns null.
        if (remaining.isEmpty()) {
            this.papersByType.remove(type);
            this.selectedPapers.remove(type);
            if (this.currentType == type && !this.papersByType.isEmpty()) {
                this.currentType = this.papersByType.keySet().iterator().next();
            }
            return;
        }
        this.papersByType.put(type, remaining);
        // A selection that survives is kept; a removed one falls back to the first remaining
        // paper, e.g. [A5, 80x133] with 80x133 selected and removed leaves A5 selected; a type
        // with no selection gets none.
        Paper selected = this.selectedPapers.get(type);
        if (selected != null) {
            for (Paper paper : remaining) {
                if (paper.equals(selected)) {
                    return;
                }
            }
            this.selectedPapers.put(type, remaining.get(0));
        }
    }

    public String getAddress() {
        return address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtraInfo(String extraInfo) {
        this.config.extraInfo = extraInfo;
    }

    public String getExtraInfo() {
        return this.config.extraInfo;
    }

    /**
     * 设置打印模式
     *
     * @param printMode 打印模式
     */

    public void setPrintMode(int printMode) {
        // For model M02H the call changes nothing, so its modes stay as they are.
        if (TextUtils.equals(model, "M02H")) {
            return;
        }
        // Rebuilt as 2 plus at most one other mode: 0 and 16 add 16, while 4, 8 and 32 add
        // themselves, so setPrintMode(0) gives {2, 16} and any other value gives {2}.
        // config.printMode is not touched, so getPrintMode is unaffected.
        printModes.clear();
        printModes.add(2);
        if (printMode == 0 || printMode == 16) {
            printModes.add(16);
        } else if (printMode == 4) {
            printModes.add(4);
        } else if (printMode == 8) {
            printModes.add(8);
        } else if (printMode == 32) {
            printModes.add(32);

        }

    }


    public int getConcentration() {
        return concentration;
    }


    public void setConcentration(int concentration) {
        this.concentration = concentration;
    }

    @SuppressLint("DefaultLocale")
    public String getConcentrationLabel() {
        // String.format here uses the default locale, which the lint suppression above accepts.
        return String.format("%ddb", concentration);
    }


    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setPrintListener(PrintListener printListener) {
        this.printListener = printListener;
    }


    public boolean hasSecondaryMode() {
        // 0 means no secondary mode; isSecondaryMode is true only for 2, so other non-zero values
        // count as present but not active.
        return this.config.secondaryMode != 0;
    }

    public boolean isSecondaryMode() {
        return this.config.secondaryMode == 2;
    }

    public void enqueue(PrintJob task) {
        // If taskQueue exists, assume worker is running and may consume it later.
        if (taskQueue != null) {
            // The field is read again into a local under the lock, so a null written after the
            // outer check is not dereferenced; with no queue the job is silently dropped.
            synchronized (this) {
                BlockingQueue<PrintJob> queue = this.taskQueue;
                if (queue != null) {
                    queue.add(task);
                }
            }
        }
    }

    public void addPapers(Paper.Type type, boolean setCurrent, int index, Paper.PaperSize... sizes) {
        if (sizes == null || sizes.length == 0) {
            return;
        }
        List<Paper> papers = this.papersByType.get(type);
        if (papers == null || papers.isEmpty()) {
            // With no papers yet for this type, the call becomes setPapers and the index is
            // clamped to the last size, so an index of 5 with two sizes selects index 1.
            this.setPapers(type, setCurrent, Math.min(index, sizes.length - 1), sizes);
            return;
        }
        // A copy is built and stored, so the list from getPapers is not changed in place; new
        // sizes are appended after the existing papers, and setCurrent, index and the current
        // selection are ignored in this branch.
        List<Paper> newPapers = new ArrayList<>(papers);
        for (Paper.PaperSize size : sizes) {
            Paper paper = createPaper(type, size);
            boolean found = false;
            for (Paper existing : newPapers) {
                // Duplicates are found through Paper.equals, so a size already listed is not added
                // a second time.
                if (existing.equals(paper)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                newPapers.add(paper);
            }
        }
        this.papersByType.put(type, newPapers);
    }

    public void setPapers(Paper.Type type, boolean setCurrent, int index, Paper.PaperSize... sizes) {
        if (setCurrent) {
            this.currentType = type;
        }
        // Replaces the type's list and its selection; index must be within sizes, so an empty
        // sizes array or an index past the end makes get throw IndexOutOfBoundsException.
        List<Paper> newPapers = Arrays.stream(sizes).map(size -> createPaper(type, size)).collect(Collectors.toList());
        this.selectedPapers.put(type, newPapers.get(index));
        this.papersByType.put(type, newPapers);
    }

    public Paper.Type getCurrentType() {
        return this.currentType;
    }

    public abstract void setSpeed(int speed);

    public abstract int getPageCount(Paper paper);

    public abstract void printBitmap(Bitmap bitmap, int copies, Paper paper);

    public abstract void printFile(File file, int copies);

    public abstract Size getPaperSize(Paper paper);

    public abstract void sendFile(File file);

    public abstract void loadFile(File file);

    public abstract boolean isAvailable();

    public abstract boolean isBusy();

    public abstract void setBrightness(int brightness);

    public abstract void connect();

    public abstract void connect(ConnectType type, long timeout, @NonNull ResultListener listener);

    public abstract void disconnect();

    public abstract void release();

    public abstract void requestStatus();

    public abstract void startPrinting();

    public abstract void stopPrinting();

    public abstract void refreshState();

    public abstract void refreshInfo();

    public abstract void resume();

    public abstract void pause();

    public abstract void reset();

    public abstract void sync();

    /**
     * Matches by size only; a null size, an unknown type or an empty list gives false.
     */
    public final boolean containsPaper(Paper.Type type, Paper.PaperSize size) {
        List<Paper> papers = this.papersByType.get(type);
        if (papers != null && !papers.isEmpty() && size != null) {
            for (Paper p : papers) {
                if (p.paperSize.equals(size)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Records missing defaults only and adds nothing to the catalogue, so it must run before the
     * papers are added; after addPapers every default would be present and nothing would be
     * recorded for later removal.
     */
    public final void ensureDefaultPapers() {
        for (Paper.PaperSize size : TATTOO_DEFAULT_SIZES) {
            if (!this.containsPaper(Paper.Type.TATTOO, size)) {
                pendingPapers.add(createPaper(Paper.Type.TATTOO, size));
            }
        }

        for (Paper.PaperSize size : TATTOO_ROLL_DEFAULT_SIZES) {
            if (!this.containsPaper(Paper.Type.TATTOO_ROLL, size)) {
                pendingPapers.add(createPaper(Paper.Type.TATTOO_ROLL, size));
            }
        }
    }


    public String getName() {
        // Falls back from name to displayName to model, and TextUtils.isEmpty skips both null and
        // empty strings.
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        return model;
    }

    public void setTattooMode(boolean enabled) {
        if (enabled) {
            this.ensureDefaultPapers();
            // setCurrent false with index 0: a type with no papers yet gets its first default size
            // selected, and currentType is left unchanged.
            this.addPapers(Paper.Type.TATTOO, false, 0, TATTOO_DEFAULT_SIZES);
            this.addPapers(Paper.Type.TATTOO_ROLL, false, 0, TATTOO_ROLL_DEFAULT_SIZES);
        } else {
            // Removes only the defaults this mode added, so sizes that were present beforehand
            // stay in place.
            this.flushPendingPapers();
        }
    }

    public int getCopies() {
        // Returns the printed count held in config, which this class never writes.
        return this.config.printedCount;
    }

    public int getPrintMode() {
        return this.config.printMode;
    }

    public void setTag(String tag) {
        this.config.tag = tag;
    }

    public boolean isCutterEnabled() {
        return this.config.autoCut;
    }

    public boolean isOverheated() {
        return this.config.overheated;
    }

    public void setProductCode(String productCode) {
        this.config.productCode = productCode;
    }


    /**
     * Each start creates a fresh queue, and overheated is cleared so the printer is not reported
     * overheated.
     */
    public void startWorker() {
        // No earlier worker is stopped here; only stopWorker ends one.
        this.config.overheated = false;
        // The queue is created before the thread starts, because run's loop exits at once when it
        // finds a null queue.
        this.taskQueue = new LinkedBlockingDeque<>();
        this.workerThread = new WorkerThread();
        this.workerThread.start();
        if (this.stateListener != null) {
            this.stateListener.onWorkerState(true);
        }
    }

    public void stopWorker() {
        // The queue is set to null before the interrupt, so a thread woken out of take() or wait()
        // finds no queue at the loop test and ends.
        if (this.taskQueue != null) {
            this.taskQueue.clear();
            this.taskQueue = null;
        }

        if (this.workerThread != null) {
            this.workerThread.interrupt();
            this.workerThread = null;
        }

        this.currentTask = null;
        // Both listeners are dropped, so they have to be set again before the next startWorker;
        // onWorkerState(false) is still delivered before stateListener is cleared.
        this.printListener = null;
        if (this.stateListener != null) {
            this.stateListener.onWorkerState(false);
            this.stateListener = null;
        }
    }

    /**
     * 状态监听器接口
     */
    public interface StateListener {
        void onReadyChanged(boolean ready);

        void onConnectChanged(boolean onLine);

        void onBusyChanged(boolean busy);

        void onWorkerState(boolean running);

    }


    /**
     * Only labelPaper can change after construction; the other values are fixed for the printer's
     * lifetime.
     */
    public static class PaperSpec {
        public final int widthDots;
        public final int heightDots;
        public final float dpi;
        public final float mmPerDot;
        public final float paperLength;
        public boolean labelPaper;

        public PaperSpec(int widthDots, float dpi, int heightDots, float paperLength, boolean labelPaper) {
            this.widthDots = widthDots;
            this.dpi = dpi;
            this.heightDots = heightDots;
            // The printers pass their millimetres per dot as dpi (0.125 on a 203-dpi head, 0.0847 on
            // a 300-dpi one), the unit getDpi() and the encoders read.
            this.mmPerDot = dpi;
            this.paperLength = paperLength;
            this.labelPaper = labelPaper;
        }
    }

    public float getMmPerDot() {
        return paperSpec.mmPerDot;
    }

    public int getWidthDots() {
        return this.paperSpec.widthDots;
    }

    public int getHeightDots() {
        return this.paperSpec.heightDots;
    }

    public float getDpi() {
        return this.paperSpec.dpi;
    }

    public float getPixelCount() {
        // Multiplies the stored dpi value by heightDots, so 0.125 and 384 give 48.
        return this.paperSpec.dpi * this.paperSpec.heightDots;
    }

    public float getPaperLength() {
        return this.paperSpec.paperLength;
    }

    public boolean isLabelPaper() {
        return this.paperSpec.labelPaper;
    }


    public boolean isCopySupported() {
        return false;
    }

    public boolean isBitmapSupported() {
        return flags.bitmapSupported;
    }

    public boolean isMultiPage() {
        return false;
    }

    public int getRetryLimit() {
        return this.config.retryLimit;
    }

    public boolean isPaperMissing() {
        return this.config.paperMissing;
    }

    public boolean isHighDensity() {
        return flags.highDensity;
    }

    public PrinterInfo getPrinterInfo() {
        return this.printerInfo;
    }

    public String getProductCode() {
        return this.config.productCode;
    }


    public boolean isCoverOpen() {
        return this.config.coverOpen;
    }

    public String getTag() {
        return this.config.tag;
    }

    public int getRetryCount() {
        return this.config.retryCount;
    }

    public boolean isReady() {
        return flags.ready;
    }

    /**
     * Idle needs a connection and none of overheated, coverOpen or paperMissing set.
     */
    public boolean isIdle() {
        return this.isConnected() && !this.config.overheated && !this.config.coverOpen && !this.config.paperMissing;
    }

    public void cancelPrint() {
        // Waiting jobs are dropped only while connected, but the job that is running is cancelled
        // whether or not the printer is connected.
        if (this.isConnected()) {
            this.clearQueue();
        }
        PrintJob task = this.currentTask;
        // The cancelled check means a second call neither logs again nor cancels again.
        if (task != null && !task.cancelled) {
            PrintLogger.logPrint("取消");
            task.cancel();
        }
    }

    /** The paper in use: while a job runs, the one it is printed on (its paper command's); else the printer's own. */
    public Paper getCurrentPaper() {
        // currentTask is read once into a local because the worker thread sets the field to null
        // in its finally block.
        PrintJob task = this.currentTask;
        return task != null && task.paper != null ? task.paper : this.selectedPapers.get(this.currentType);
    }

    public Paper getPaper(Paper.Type type) {
        return this.selectedPapers.get(type);
    }

    public List<Paper> getPapers(Paper.Type type) {
        return papersByType.get(type);
    }

    public List<Paper.Type> getPaperTypes() {
        // Sorted by Paper.Type's natural ordering, which can differ from the insertion order of
        // papersByType.
        return this.papersByType.keySet().stream().sorted(Comparator.naturalOrder()).collect(Collectors.toList());
    }

    public abstract boolean isConnected();

    public boolean hasCurrentTask() {
        PrintJob task = this.currentTask;
        // A job that has been taken but cancelled counts as no job.
        return task != null && !task.cancelled;
    }

    public boolean isM85Model() {
        return TextUtils.equals("M85", this.model);
    }

    public void clearQueue() {
        // Drops only waiting jobs; a job that the worker has already taken keeps running.
        BlockingQueue<PrintJob> queue = this.taskQueue;
        if (queue != null) {
            queue.clear();
        }
    }

    public boolean isPreviewEnabled() {
        return this.config.debug;
    }

    public boolean isRotated() {
        return flags.rotated;
    }

    public boolean isInverted() {
        return flags.inverted;
    }

    public boolean isMirrored() {
        return flags.mirrored;
    }

    public abstract ConnectType getConnectType();

    public abstract ConnectType getConnectionType();

    public abstract String getFirmwareVersion();

    public abstract String getVersion();

    public abstract String getHardwareVersion();

    public abstract String getSerialNumber();

    public abstract String getSn();

    public abstract String getModelName();

    public abstract String getProductName();

    public abstract String getBluetoothName();

    public abstract String getMacAddress();

    public abstract float getPixelRatio();

    public abstract float getScaleFactor();

    public abstract int getPaperOffset(Paper paper);

    public abstract int getBatteryLevel();

    public abstract int getPrintSpeed();

    public abstract boolean isCompressed();

    public abstract boolean isConnectable();

    public abstract boolean isBound();

    public abstract void queryStatus();

    public abstract void switchMode(int mode);

    public abstract void runOnWorker(Runnable callback) throws InterruptedException;

    public boolean isQueueEmpty() {
        BlockingQueue<PrintJob> queue = this.taskQueue;
        // A null queue (worker not started or already stopped) counts as empty.
        return queue == null || queue.isEmpty();
    }

    public TreeSet<Integer> getPrintModes() {
        return printModes;
    }

    /**
     * Plain mutable status holder; retryLimit starts at 3, secondaryMode at 0 and printMode at -1
     * until the constructor sets it.
     */
    public static class PrintConfig {
        public int retryCount = 0;
        public String productCode;
        public String extraInfo;
        public String tag;
        public int retryLimit = 3;
        public int secondaryMode = 0;
        public int printedCount;
        public int printMode = -1;
        public boolean overheated;
        public boolean coverOpen;
        public boolean paperMissing;
        public boolean autoCut;
        public boolean debug;
        /** The printer's model code and its chip mode (1 for the second chip family). */
        public String model;
        public int mode;
    }

    public static class StatusFlags {
        public boolean inverted;
        public boolean mirrored;
        public boolean bitmapSupported;
        public boolean rotated;
        public boolean ready;
        public boolean highDensity;
    }

    /**
     * running and waitingForCallback are reset for every job, and both are only read and written
     * in ways tied to the handshake between run and onTaskDone.
     */
    public class WorkerThread extends Thread {
        public boolean running;
        public boolean waitingForCallback;

        /**
         * If run() is already parked in await(), it is woken. Otherwise clearing running tells
         * run() not to wait at all for this job. It holds this thread object's monitor, as run()'s
         * test and wait do, so it comes either before the test or once the wait has begun.
         */
        public final synchronized void onTaskDone() {
            if (this.waitingForCallback) {
                wakeUp();
            } else {
                this.running = false;
            }
        }

        public synchronized void wakeUp() {
            // Called only while holding this thread object's monitor; it wakes the worker thread,
            // the only thread that waits on it.
            this.notify();
        }

        public synchronized void await() {
            try {
                // An interrupt ends the wait and is logged and swallowed; wait's exception clears
                // the interrupt status, so the Thread.interrupted() check at the top of the loop
                // does not see it.
                this.wait();
            } catch (InterruptedException exception) {
                PrintLogger.logException(exception);
            }
        }

        @Override
        public void run() {
            // The loop ends when the queue field becomes null or an interrupt is still pending at
            // the top of an iteration.
            while (BasePrinter.getTaskQueue(BasePrinter.this) != null) {
                if (Thread.interrupted()) {
                    PrintLogger.logPrint("任务线程-被中断");
                    break;
                }
                try {
                    // take() blocks until a job arrives; if stopWorker nulls the field after the
                    // loop test, a NullPointerException is logged by the catch and the next loop
                    // test ends the thread.
                    BasePrinter.this.currentTask = BasePrinter.this.taskQueue.take();
                    this.running = true;
                    this.waitingForCallback = false;
                    // A job that was cancelled while waiting in the queue is taken and dropped
                    // without ever reaching runOnWorker.
                    if (!BasePrinter.this.currentTask.cancelled) {
                        // The callback may fire on any thread, before runOnWorker returns or
                        // while this thread comes to its wait. The test and the wait hold the
                        // monitor that onTaskDone takes, so a callback that came first has cleared
                        // running and the wait is skipped, and a later one finds the thread waiting.
                        BasePrinter.this.runOnWorker(() -> WorkerThread.this.onTaskDone());
                        // Wait until the callback reports that the task is done
                        synchronized (this) {
                            if (this.running) {
                                this.waitingForCallback = true;
                                this.await();
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions thrown by runOnWorker, including InterruptedException, are
                    // logged, and the loop moves on to the next job.
                    PrintLogger.logPrint("任务线程-异常");
                    PrintLogger.logException(ex);
                } finally {
                    // Cleared after every job, whether it finished, failed or was skipped, so
                    // hasCurrentTask and getCurrentPaper stop seeing it.
                    BasePrinter.this.currentTask = null;
                }
            }
            PrintLogger.logPrint("任务线程-结束");
        }
    }

    /**
     * Data holder for device capabilities that is filled in outside this class and read back
     * through getPrinterInfo.
     */
    public static class PrinterInfo {
        /**
         * Whether background configuration is supported
         */
        public boolean supportsBackground;

        /**
         * Maximum number of background templates that can be configured
         */
        public int backgroundMax;
        /**
         * Number of background templates already configured
         */
        public int backgroundCount;
        /**
         * Whether supports LOCK_BACKGROUND
         */
        public boolean supportsLock;
        /**
         * Maximum number of LOCK_BACKGROUND
         */
        public int lockMax;
        /**
         * Number of LOCK_BACKGROUND already configured
         */
        public int lockCount;

        public boolean supportsTemplate;
        public int templateMax;
        public int templateCount;
        /**
         * Screen width
         */
        public int lcdWidth;
        /**
         * Screen height
         */
        public int lcdHeight;
        /**
         * Screen RGB format
         */
        public int lcdRgbFormat;
        /**
         * Thumbnail image width
         */
        public int thumbWidth;
        /**
         * Thumbnail image height
         */
        public int thumbHeight;
        /**
         * Thumbnail RGB format
         */
        public int thumbRgbFormat;

        /** Print dots per millimetre of the current printer. */
        public float getPixelsPerMm() {
            return 1f / app.printer3.PrinterManager.getInstance().getScale();
        }

        @NonNull
        @Override
        public String toString() {
            // Keys differ from the field names, e.g. backgroundCount is printed as
            // backgroundExistCount and thumbWidth as templateThumbnailWidth.
            return "ScreenPrinterInfo{" + "isSupportSetBackground=" + supportsBackground + ", backgroundMax=" + backgroundMax + ", backgroundExistCount=" + backgroundCount + ", isSupportLockBackground=" + supportsLock + ", lockBackgroundMax=" + lockMax + ", lockBackgroundExistCount=" + lockCount + ", isSupportPrintTemplate=" + supportsTemplate + ", printTemplateMax=" + templateMax + ", printTemplateExistCount=" + templateCount + ", lcdWidth=" + lcdWidth + ", lcdHeight=" + lcdHeight + ", lcdRgbFormat=" + lcdRgbFormat + ", templateThumbnailWidth=" + thumbWidth + ", templateThumbnailHeight=" + thumbHeight + ", templateThumbnailRgbFormat=" + thumbRgbFormat + '}';
        }
    }

    /**
     * Only onStatusText has a default empty body; implementers must supply every other callback.
     */
    public interface PrintListener {
        default void onStatusText(String status) {

        }

        void onModelName(String model);

        void onPowerChanged(boolean on);

        void onBatteryLevel(int level);

        void onPaperStatus(int statusCode, boolean hasPaper);

        void onCoverChanged(boolean open);

        void onTemperature(int temperature);

        void onErrorCode(int errorCode);

        void onProgress(int progress);

        void onVersion(String version);

        void onData(int flag, byte[] data);

        void onConnected();

        void onInfoUpdated(PrinterInfo printerInfo);

        void onStateFlag(int flag, boolean enabled);

        void onResult(boolean success, int status);
    }
}
