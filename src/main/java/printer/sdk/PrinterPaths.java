/*
 * Builds the printer's working folders once, at class load, under ImageFileUtil's files path:
 * printer, printer/update and printer/lcd. The firmware folders are update/firmware and
 * lcd/lcd_firmware, and each clear method deletes a whole tree, including its firmware folder.
 */
package printer.sdk;

import android.text.TextUtils;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.yxslib.util.FileUtils2;

import java.io.File;

public class PrinterPaths {
    public static final String printerDir = ImageFileUtil.buildFilesPath("printer");
    public static final String updateDir = TextUtils.join(File.separator, new String[]{printerDir, "update"});
    public static final String lcdDir = TextUtils.join(File.separator, new String[]{printerDir, "lcd"});

    public static void clearUpdateDir() {
        FileUtils2.deleteDirectory(new File(updateDir));
    }

    public static String getFirmwareDir() {
        return TextUtils.join(File.separator, new String[]{updateDir, "firmware"});
    }

    public static void clearLcdDir() {
        FileUtils2.deleteDirectory(new File(lcdDir));
    }

    public static String getLcdFirmwareDir() {
        return TextUtils.join(File.separator, new String[]{lcdDir, "lcd_firmware"});
    }
}
