package printerbase;

import android.text.TextUtils;

import com.landarix.printsdk.constant.Paper;

import printer3.BluetoothPrintJob;

/**
 * The 2-inch roll printers (the M02 family, the app's default model): 48 mm printed on 384 dots, 8 dots per mm,
 * on 53 mm roll paper. Each model names its model id. The first size is the paper's width in mm (getType), as
 * BasePrinter216's 216 and BasePaper's 80 are, which the label history files as 2, 3 or 4 inch.
 */
public class ModelBasePrinter extends BluetoothPrintJob {

    public ModelBasePrinter(String displayName, String model, String address) {
        super(displayName, model, address, 53, 0.125f, 384, 0);
        setPapers(Paper.Type.ROLL, true, 0, Paper.PaperSize.SIZE_53);
    }

    public int getModelId() {
        return 0;
    }

    public boolean isCompatibleModel(String model) {
        return TextUtils.equals(this.model, model);
    }

    /** Told of the printer's address and the name it reports once connected. */
    public void onPrinterInfoChanged(String address, String newName) {
    }

    public boolean supportsPaperCheck() {
        return true;
    }

    /** Sends a setting command to the printer. */
    public void addFlag(byte[] command) {
        sendData(command);
    }
}
