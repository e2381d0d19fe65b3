package logreport;

import java.util.List;

/**
 * A print's satisfaction answer and the print it rates (the NPS score popup and the print satisfaction
 * form), under the names the feedback uploads send.
 */
public class FeedbackData {
    public String functionModule;
    public String score;
    public String description;
    public String paperType;
    public String paperSize;
    public String printCopies;
    public String printConcentration;
    public String printModel;
    public String printSpeed;
    public String antiWrinkleMode;
    public String bluetoothName;
    public String sn;
    public String mac;
    public String firmwareVersion;
    public String electricQuantity;
    public List<String> printMasterFiles;
    public List<String> printPreviewFiles;
    public List<String> userSubmitImageFiles;
    /** "0" once the answer was cached for a later upload. */
    public String status;
    /** How often the answer was cached after a failed upload. */
    public int cacheCount;
    public boolean uploadBlocked;
    public boolean specialOrSimulated;
}
