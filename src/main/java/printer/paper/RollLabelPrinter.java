/*
 * Narrow-paper printer that registers roll paper in SIZE_53 and SIZE_80 plus a label roll. When
 * the label roll is current, it pads bitmaps before the base class encodes them.
 */
package printer.paper;

import android.graphics.Bitmap;

import app.print.paper.NarrowPaper;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

public class RollLabelPrinter extends NarrowPaper {

  public RollLabelPrinter(String address, String name, String model) {
    super(address, name, model);
    setPapers(Paper.Type.ROLL, true, 1, Paper.PaperSize.SIZE_53, Paper.PaperSize.SIZE_80);
    setPapers(Paper.Type.LABEL_ROLL, false, 0, Paper.PaperSize.ROLL_LABEL);
  }

  /**
   * This is a prefix match on config.model, so any model string that begins with Q066 or Q153
   * counts.
   */
  public boolean isSpecialModel() {
    return config.model.startsWith("Q066") || config.model.startsWith("Q153");
  }

  public boolean isWideFlag() {
    return config.model.startsWith("Q219");
  }

  @Override
  public byte[] encodeBitmap(Bitmap bitmap) {
    Paper paper = getCurrentPaper();
    // For a label roll on any other model, addBorder gets 9 as its fourth size argument. The base
    // class encodes the result, which is then recycled, since only the bytes leave this method.
    if (paper.paperType == Paper.Type.LABEL_ROLL && !isSpecialModel()) {
      int offsetX = 9;
      Bitmap canvas = XNvUtil.addBorder(bitmap, 0, 0, offsetX, 0);
      byte[] result = super.encodeBitmap(canvas);
      canvas.recycle();
      return result;
    } else {
      return super.encodeBitmap(bitmap);
    }
  }

  @Override
  public int getBaseHeight() {
    return 18;
  }

}
