/*
 * Looks up a two-value size pair for a printer model name. A derived model with a non-empty base
 * model name is looked up under that base name instead. The P3100 family yields {15, 50}, and
 * every other name, known or not, yields {20, 100}.
 */
package app.label.data;

import android.text.TextUtils;

import app.printer3.PrinterManager;

import com.landarix.printsdk.entity.ModelEntity;

public class PrinterSizeResolver {

    public PrinterSizeResolver() {
    }

    /**
     * The int argument is ignored; this builds the same object as the no-argument constructor.
     */
    public PrinterSizeResolver(int i) {
    }

    /**
     * @param name printer model name
     */
    public int[] getPrinterSizes(String name) {
        ModelEntity model = PrinterManager.findModelEntity(name);
        if (model != null && model.isDerive() && !TextUtils.isEmpty(model.getNModel())) {
            name = model.getNModel();
        }
        switch (name) {
            case "M02S-H":
                return new int[]{20, 100};
            case "M02 Pro":
            case "M04AS":
            case "sandymaro":
            case "M02S":
            case "M02PRE":
                return new int[]{20, 100};
            case "M03A":
                return new int[]{20, 100};
            case "M03AS":
                return new int[]{20, 100};
            case "P3100":
            case "P3100D":
            case "P3100J":
            case "P3100DJ":
                return new int[]{15, 50};
            default:
                return new int[]{20, 100};
        }
    }

}
