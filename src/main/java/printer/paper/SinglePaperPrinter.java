/*
 * Narrow-paper printer for single label sheets (50x75 and 76x127) and a mark-card type in 76x127.
 * Every bitmap is padded before encoding, with the padding chosen by paper type. Single sheets of
 * a preset size get one extra command when config.mode is 1.
 */
package printer.paper;

import android.graphics.Bitmap;

import app.kit.PaperTypeUtil;
import app.print.paper.NarrowPaper;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import printer3.PrinterProtocolParser;

public class SinglePaperPrinter extends NarrowPaper {

  public SinglePaperPrinter(String address, String name, String model) {
    super(address, name, model);
    setPapers(Paper.Type.SINGLE, true, 0, Paper.PaperSize.LABEL_50MM_X_75MM, Paper.PaperSize.LABEL_76MM_X_127MM);
    setPapers(Paper.Type.MARK_CARD, false, 0, Paper.PaperSize.LABEL_76MM_X_127MM);
  }

  @Override
  public byte[] encodeBitmap(Bitmap bitmap) {
    Paper paper = getCurrentPaper();
    Bitmap canvas;
    if (Paper.Type.SINGLE == paper.paperType) {
      // For single sheets, 5.5 and 6.0 are each divided by getDpi() and floored, so a getDpi() of
      // 0.125 gives 44 and 48.
      int leftOffset = (int) Math.floor(5.5F / getDpi());
      int topOffset = (int) Math.floor(6.0F / getDpi());
      canvas = XNvUtil.addBorder(bitmap, leftOffset, topOffset, 0, 0);
    } else {

      // Any other type pads by the LABEL_76MM_X_127MM height over getDpi(), minus the bitmap
      // height, truncated by the cast. For example, 1016 minus a 1000-pixel bitmap gives 16.
      int topOffset = (int) (Paper.PaperSize.LABEL_76MM_X_127MM.height / getDpi() - bitmap.getHeight());
      canvas = XNvUtil.addBorder(bitmap, 0, topOffset, 0, 0);
    }
    byte[] result = super.encodeBitmap(canvas);
    canvas.recycle();
    return result;
  }

  @Override
  public void sendPaperCmd(Paper paper) {
    super.sendPaperCmd(paper);

    // super runs first, so the extra command follows the base paper command.
    if (Paper.Type.SINGLE == paper.paperType && PaperTypeUtil.isPresetSize(paper)
        && config.mode == 1) {
      writeBytes(PrinterProtocolParser.CMD_31_17_64);
    }
  }

  @Override
  public int getBaseHeight() {
    return 20;
  }

}
