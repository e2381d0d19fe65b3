/*
 * Wide-paper printer offering roll paper in two sizes and single sheets in CARD_80X134. For that
 * card size it pads bitmaps before encoding and sends one extra command after the paper command.
 */
package printer.paper;

import android.graphics.Bitmap;

import app.print.paper.WidePaper;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import printer3.PrinterProtocolParser;

public class RollSinglePrinter extends WidePaper {

  public RollSinglePrinter(String address, String name, String model) {
    super(address, name, model);
    setPapers(Paper.Type.ROLL, true, 1, Paper.PaperSize.SIZE_53, Paper.PaperSize.SIZE_80);
    setPapers(Paper.Type.SINGLE, false, 0, Paper.PaperSize.CARD_80X134);
  }

  @Override
  public byte[] encodeBitmap(Bitmap bitmap) {
    Paper paper = getCurrentPaper();
    if (paper.paperSize == Paper.PaperSize.CARD_80X134) {
      // The offset is 3.0 divided by getDpi(), then floored: a getDpi() of 0.125 gives 24, and 0.2
      // gives 15. It goes in addBorder's first size argument.
      int offsetX = (int) Math.floor(3.0F / getDpi());
      Bitmap canvas = XNvUtil.addBorder(bitmap, offsetX, 0, 0, 0);
      byte[] result = super.encodeBitmap(canvas);
      canvas.recycle();
      return result;
    } else {
      return super.encodeBitmap(bitmap);
    }
  }

  @Override
  public void sendPaperCmd(Paper paper) {
    super.sendPaperCmd(paper);
    // super runs first, so the CMD_31_17_64 write follows the base paper command. The write is
    // sent only for this card size and only when config.mode is 1.
    if (paper.paperSize == Paper.PaperSize.CARD_80X134 && config.mode == 1) {
      writeBytes(PrinterProtocolParser.CMD_31_17_64);
    }
  }

}
