/*
 * Subclass of BluetoothPrintJob with no behavior of its own; both constructors pass the text and
 * its six style and spacing arguments straight to the superclass.
 */
package template.style;

import printer3.BluetoothPrintJob;

public class TextStyleVariantA extends BluetoothPrintJob {
	public TextStyleVariantA(String text, String bold, String italic, int align, float textSize, int lineSpacing, float charSpacing) {
		super(text, bold, italic, align, textSize, lineSpacing, charSpacing);
	}

	public TextStyleVariantA(String text, String bold, String italic, int align, float textSize, int lineSpacing, float charSpacing, int extra) {
		super(text, bold, italic, align, textSize, lineSpacing, charSpacing);
	}
}
