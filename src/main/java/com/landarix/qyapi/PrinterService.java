/*
 * Background worker that turns queued intents into printer commands over the shared Bluetooth
 * connection. Static helpers build intents with an action and extras, and onHandleIntent handles
 * them one at a time on the service's worker thread. Simple queries write one command and pause
 * 200 ms. Printing builds print data from image strings and records the outcome in shared
 * preferences. A firmware update unpacks a stored archive, checks it, announces its size and then
 * streams it. Bitmaps are handed over through a static map, and update results and the firmware
 * CRC go through static fields of CallbackStation.
 */
package com.landarix.qyapi;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.landarix.CallbackStation;
import com.landarix.ZipUtil;
import com.landarix.bluetooth.BluetoothController;
import com.landarix.qyapi.printerx.PrinterUtils;
import com.landarix.qyapi.printerx.LandaRixImageMarker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class PrinterService extends IntentService {
    /**
     * Shared between callers and the service through the static methods below; it is created on
     * the first putBitmap, so lookups before that return null.
     */
    private static HashMap<String, Bitmap> mBitmaps;
    /**
     * Action names and extra keys; onHandleIntent matches the actions ignoring case.
     */
    private static String ACTION_PRINT_IT = "com.landarix.mprinter.service.action.PRINT_IT";
    private static String EXTRA_PARAM_PRINT_IT_CONCENTRATION = "com.landarix.mprinter.service.extra.PARAM_PRINT_IT_CONCENTRATION";
    private static String EXTRA_PARAM_PRINT_IT_COUNT = "com.landarix.mprinter.service.extra.PARAM_PRINT_IT_COUNT";
    private static String EXTRA_PARAM_PRINT_IT_DATA = "com.landarix.mprinter.service.extra.PARAM_PRINT_IT_DATA";

    private static String ACTION_SN_GET = "com.landarix.mprinter.service.action.SN_GET";

    private static String ACTION_ENERGY_GET = "com.landarix.mprinter.service.action.ENERGY_GET";

    private static String ACTION_FIRMWARE_VERSION_GET = "com.landarix.mprinter.service.action.FIRMWARE_VERSION_GET";


    private static String ACTION_TIMING = "com.landarix.mprinter.service.action.TIMIMG";
    private static String EXTRA_PARAM_TIMING_TIME = "com.landarix.mprinter.service.extra.PARAM_TIMING_TIME";

    private static String ACTION_GET_TIMING = "com.landarix.mprinter.service.action.GET_TIMIMG";

    private static String ACTION_CONCENTRATION_SET = "com.landarix.mprinter.service.action.ACTION_CONCENTRATION_SET";
    private static String EXTRA_PARAM_CONCENTRATION = "com.landarix.mprinter.service.extra.EXTRA_PARAM_CONCENTRATION";
    private static String ACTION_PAPER_STATE_GET = "com.landarix.mprinter.service.action.ACTION_PAPER_STATE_GET";

    public static String ACTION_UPDATE_ERROR = "com.landarix.mprinter.service.action.UPDATE_ERROR";
    public static String ACTION_UPDATE_FAILED = "com.landarix.mprinter.service.action.UPDATE_FAILED";

    public static String ACTION_UPDATE = "com.landarix.mprinter.service.action.ACTION_UPDATE";
    private static String ACTION_UPDATE_CANCEL = "com.landarix.mprinter.service.action.ACTION_UPDATE_CANCEL";

    /**
     * Set by the cancel action; handleUpdate reads it only once, right before the size
     * announcement.
     */
    public boolean isCancel = false;

    public PrinterService() {
        super("PrinterService");
    }

    public static void putBitmap(String key, Bitmap bitmap) {
        if(mBitmaps == null){
            mBitmaps = new HashMap<>();
        }
        mBitmaps.put(key, bitmap);
    }

    public static Bitmap getBitmap(String key) {
        if(mBitmaps == null){
            return null;
        }
        return mBitmaps.get(key);
    }

    public static void removeBitmap(String key){
        if(mBitmaps != null){
            mBitmaps.remove(key);
        }
    }

    @Override
    public void onHandleIntent(final Intent intent) {
        if (intent.getAction().equalsIgnoreCase(ACTION_PRINT_IT)) {
            // Defaults when an extra is missing: concentration 2 and count 1.
            final int concentration = intent.getIntExtra(EXTRA_PARAM_PRINT_IT_CONCENTRATION, 2);
            final int count = intent.getIntExtra(EXTRA_PARAM_PRINT_IT_COUNT, 1);
            final String[] images = intent.getStringArrayExtra(EXTRA_PARAM_PRINT_IT_DATA);

            handlePrintIt(concentration, count, images);
        } else if (intent.getAction().equalsIgnoreCase(ACTION_SN_GET)) {


            // Each query below writes one command built by PrinterUtils; nothing here reads a
            // reply.
            BluetoothController.getInstance().write(PrinterUtils.getSn());
            mySleep(200);

        } else if (intent.getAction().equalsIgnoreCase(ACTION_TIMING)) {

            // Defaults to 12 when the caller gave no time.
            final int time = intent.getIntExtra(EXTRA_PARAM_TIMING_TIME, 12);


            BluetoothController.getInstance().write(PrinterUtils.setDeviceTimer(time));
            mySleep(200);


        } else if (intent.getAction().equalsIgnoreCase(ACTION_FIRMWARE_VERSION_GET)) {
            BluetoothController.getInstance().write(PrinterUtils.getFirmwareVersion());
            mySleep(200);


        } else if (intent.getAction().equalsIgnoreCase(ACTION_ENERGY_GET)) {

            BluetoothController.getInstance().write(PrinterUtils.getEnergy());
            mySleep(200);


        } else if (intent.getAction().equalsIgnoreCase(ACTION_GET_TIMING)) {

            BluetoothController.getInstance().write(PrinterUtils.getDeviceTimer());
            mySleep(200);


        } else if (intent.getAction().equalsIgnoreCase(ACTION_CONCENTRATION_SET)) {
            int level = intent.getIntExtra(EXTRA_PARAM_CONCENTRATION, 2);
            BluetoothController.getInstance().write(PrinterUtils.setConcentration(level));
            mySleep(200);


        } else if (intent.getAction().equalsIgnoreCase(ACTION_PAPER_STATE_GET)) {

            BluetoothController.getInstance().write(PrinterUtils.getPaperState());
            mySleep(200);


        } else if (intent.getAction().equalsIgnoreCase(ACTION_UPDATE)) {
            handleUpdate();
        } else if (intent.getAction().equalsIgnoreCase(ACTION_UPDATE_CANCEL)){
            isCancel = true;
        }
    }

    /**
     * Steps run in a fixed order: unzip the stored archive, find a .log whose Printer entry names
     * this model, take a .bin, store its CRC32, then send it. A failed unzip, a missing matching
     * .log or a length that is not a multiple of four each report result 2 to the update listener
     * and stop.
     */
    private void handleUpdate() {
        //读取.zip
        String sign = QYAPI.getInstance().getQCName();

        // One particular model name is mapped to a different folder name; every other name is used
        // as it is.
        if (sign.equals("Mr.in_M02")) {
            sign = "M02C";
        } else {
            sign = QYAPI.getInstance().getQCName();
        }

        // For a name ABC this is <filesDir>/ABC/firmware/firmware.zip, and the archive is
        // extracted into that same firmware folder.
        File zip = new File(getFilesDir()
                + "/" + sign + "/firmware",
                "firmware.zip");

        //解压.zip
        try {
            ZipUtil.UnZipFolder(zip, zip.getParentFile().getPath());
        } catch (Exception e) {
            e.printStackTrace();
            if (CallbackStation.updateListener != null) {
                CallbackStation.updateListener.onUpdateResult(2);
            }
            return;
        }

        //读取.log
        File[] files = zip.getParentFile().listFiles();
        boolean flag = false;
        // The listing covers the archive itself and whatever sits directly in the folder, in no
        // guaranteed order.
        for (int i = 0; i < files.length; i++) {

            // The text after the last dot is taken as the extension, e.g. "fw.v1.log" gives "log";
            // a name without a dot yields the whole name.
            String[] names = files[i].getName().split("\\.");
            if (names.length > 0 && names[names.length - 1].equals("log")){

                HashMap<String, String> propertyMap = getProperty(files[i]);
                // The .log must contain a line with the key Printer whose trimmed value equals the
                // folder name exactly.
                if (propertyMap.get("Printer") != null && propertyMap.get("Printer").equals(sign)){
                    flag = true;
                    break;
                }

            }
        }

        if (!flag){
            if (CallbackStation.updateListener != null) {
                CallbackStation.updateListener.onUpdateResult(2);
            }
            return;
        }

        //读取bin包
        File bin = null;
        // The first .bin in listing order is used; any other .bin files are ignored.
        for (int i = 0; i < files.length; i++) {

            String[] bins = files[i].getName().split("\\.");
            if (bins[bins.length - 1].equals("bin")) {
                bin = files[i];
                break;
            }
        }

        //计算bin的CRC32
        byte[] fileBytes = FileUtil.getFileBytes(bin);
        // CRC32 over the whole file, stored big-endian, e.g. 0x1A2B3C4D becomes
        // {0x1A,0x2B,0x3C,0x4D}.
        CallbackStation.crc32 = FileUtil.int2Bytes(FileUtil.getCRC32(fileBytes));

        //判断bin的大小
        if (fileBytes.length % 4 == 0) {

            // Reached only for lengths divisible by four, e.g. 1024 bytes; a 1023-byte image goes
            // to the else branch with result 2. This cancel check is the last point before any
            // bytes are sent.
            if (isCancel){
                return;
            }
            //空间同步
            space(fileBytes.length);

            //延时
            try {
                // Fixed 4.8 s pause between the size announcement and the data, so the data does
                // not follow the header immediately.
                Thread.sleep(4800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            //传输数据
            BluetoothController.getInstance().write(fileBytes);

        } else {
            if (CallbackStation.updateListener != null) {
                CallbackStation.updateListener.onUpdateResult(2);
            }
        }

    }

    /**
     * Sends a three-byte header followed by the length in little-endian order: int2Bytes gives
     * big-endian bytes and the two swaps reverse them, e.g. 74565 (0x12345) becomes
     * {0x45,0x23,0x01,0x00}.
     */
    private void space(int length) {

        byte[] flagBytes = {0x1F, 0x11, 0x14};

        byte[] sizeBytes = FileUtil.int2Bytes(length);

        byte aSize = sizeBytes[0];
        sizeBytes[0] = sizeBytes[3];
        sizeBytes[3] = aSize;

        aSize = sizeBytes[1];
        sizeBytes[1] = sizeBytes[2];
        sizeBytes[2] = aSize;

        BluetoothController.getInstance().write(flagBytes, sizeBytes);
    }

    /**
     * Parses key=value lines into a map. Only the first two '='-separated parts are kept, so
     * "a=b=c" maps a to b. Lines without '=' are skipped, a repeated key keeps its last value, and
     * a read error returns whatever was read so far.
     */
    private HashMap<String, String> getProperty(File file) {
        HashMap<String, String> propertyMap = new HashMap<String, String>();
        BufferedReader reader = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);

            String line;
            while ((line = reader.readLine()) != null){
                String[] strings = line.split("=");
                if (strings.length > 1){
                    propertyMap.put(strings[0].trim(), strings[1].trim());
                }
            }

            inputStream.close();
        } catch (IOException e) {

        }
        return propertyMap;
    }

    /**
     * Handle action printIt in the provided background thread with the provided
     * parameters.
     */
    private void handlePrintIt(int concentration, int count, String... images) {
        // Nothing is printed when no images are given or the device number is null or shorter than
        // five characters. Otherwise its first four characters pick the device type, e.g.
        // "ABCD1234" gives "ABCD", while "ABCD" alone is rejected.
        if (images.length > 0) {
            // The callback is empty; only the info already available when this call returns is
            // used.
            QYAPI.DeviceInfo deviceInfo = QYAPI.getInstance().getDeviceInfo(info -> {});
            String deviceNumber = "";
            if (deviceInfo.deviceNumber != null && deviceInfo.deviceNumber.length()>4){
               deviceNumber = deviceInfo.deviceNumber.substring(0,4);
            }
            if (deviceNumber.isEmpty()){
                return;
            }
            List<byte[]> data = new LandaRixImageMarker.Builder()
                    .concentration(concentration).count(count).image(images).deviceType(deviceNumber).build().getPrintData();
            try {
                // startPrint is called before the data write; an IOException anywhere in this
                // block records FAIL and stops.
                QYAPI.getInstance().startPrint();
                 BluetoothController.getInstance().write(data);
            } catch (IOException e) {
                setPrintState(PrintState.FAIL);
                return;
            }

          // SUCCESS means the chunks were written without an IOException.
          setPrintState(PrintState.SUCCESS);
        }
    }

    /**
     * Sleeps for the given milliseconds, ignoring interruption and any other exception.
     */
    private void mySleep(long times){
        try {
            Thread.sleep(times);

        }catch (Exception e){

        }
    }


    /**
     * Starts this service to perform action printIt with the given
     * parameters. If the service is already performing a task this action will
     * be queued.
     *
     * @see IntentService
     */
    public static void printIt(Context context, int concentration, int count, String[] images) {
        // Explicit intent to this service; the image strings travel as a string array extra.
        Intent intent = new Intent(context, PrinterService.class);
        intent.setAction(ACTION_PRINT_IT);
        intent.putExtra(EXTRA_PARAM_PRINT_IT_CONCENTRATION, concentration);
        intent.putExtra(EXTRA_PARAM_PRINT_IT_COUNT, count);
        intent.putExtra(EXTRA_PARAM_PRINT_IT_DATA, images);
        start(context, intent);
    }

    public static void deviceNumberCommand(Context context) {
        Intent intent = new Intent(context, PrinterService.class);
        intent.setAction(ACTION_SN_GET);
        start(context, intent);
    }

    public static void deviceEnergyCommand(Context context) {
        Intent intent = new Intent(context, PrinterService.class);
        intent.setAction(ACTION_ENERGY_GET);
        start(context, intent);
    }

    public static void deviceFirmwareVersionCommand(Context context) {
        Intent intent = new Intent(context, PrinterService.class);
        intent.setAction(ACTION_FIRMWARE_VERSION_GET);
        start(context, intent);
    }

    public static void deviceTimingCommand(Context context) {
        Intent intent = new Intent(context, PrinterService.class);
        intent.setAction(ACTION_GET_TIMING);
        start(context, intent);
    }

    public static void deviceTimingAdjustCommand(Context context,int time) {
        Intent intent = new Intent(context, PrinterService.class);
        intent.setAction(ACTION_TIMING);
        intent.putExtra(EXTRA_PARAM_TIMING_TIME, time);
        start(context, intent);
        // Stores five times the requested value right away, before the command is processed, e.g.
        // 12 is saved as 60.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(QYAPI.DEVICE_TIMING, time*5).apply();
    }

    /**
     * Queues four commands, handled in this order: energy, timer, firmware version, serial number.
     */
    public static void deviceInfo(Context context) {
        deviceEnergyCommand(context);
        deviceTimingCommand(context);
        deviceFirmwareVersionCommand(context);
        deviceNumberCommand(context);

    }

    public static void setPrinterConcentration(Context context, int concentration) {
        Intent intent = new Intent(context, PrinterService.class);
        intent.setAction(ACTION_CONCENTRATION_SET);
        intent.putExtra(EXTRA_PARAM_CONCENTRATION, concentration);
        start(context, intent);
    }

    public static void getPaperState(Context context) {
        Intent intent = new Intent(context, PrinterService.class);
        intent.setAction(ACTION_PAPER_STATE_GET);
        start(context, intent);
    }


    /**
     * Writes the state and then the change time in epoch milliseconds as two separate preference
     * edits.
     */
    private void setPrintState(int i) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(QYAPI.PRINT_STATE, i).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putLong(QYAPI.PRINT_STATE_CHANGED, System.currentTimeMillis())
                .apply();
    }

    /**
     * startService can throw IllegalStateException, for example when the app may not start
     * services from the background; the request is then dropped after its stack trace is printed.
     */
    private static void start(Context context, Intent intent){

        try {
            context.startService(intent);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

}
