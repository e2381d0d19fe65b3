/*
 * Wide-paper printer with the same roll and label-roll paper setup as RollLabelPrinter. It pads
 * label-roll bitmaps before encoding unless the model is excluded.
 */
package printer.paper;

import android.graphics.Bitmap;

import app.print.paper.WidePaper;
import app.printer3.PrinterManager;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

public class RollLabelPrinterVariant extends WidePaper {

  public RollLabelPrinterVariant(String address, String name, String model) {
    super(address, name, model);
    setPapers(Paper.Type.ROLL, true, 1, Paper.PaperSize.SIZE_53, Paper.PaperSize.SIZE_80);
    setPapers(Paper.Type.LABEL_ROLL, false, 0, Paper.PaperSize.ROLL_LABEL);
  }

  /**
   * A model is excluded when it starts with Q067 or when PrinterManager.isExcludedLabelModel
   * accepts it.
   */
  public boolean isExcludedModel() {
    return config.model.startsWith("Q067") || PrinterManager.isExcludedLabelModel(config.model);
  }

  @Override
  public byte[] encodeBitmap(Bitmap bitmap) {
    Paper paper = getCurrentPaper();
    if (paper.paperType == Paper.Type.LABEL_ROLL && !isExcludedModel()) {
      // The pad given to addBorder is 5 here, in the same fourth argument position.
      int offsetX = 5;
      Bitmap canvas = XNvUtil.addBorder(bitmap, 0, 0, offsetX, 0);
      byte[] result = super.encodeBitmap(canvas);
      canvas.recycle();
      return result;
    } else {
      return super.encodeBitmap(bitmap);
    }
  }

}
