/*
 * Carries the fixed arguments of PrintDataConverter.fillRow so an IntStream can call accept once
 * per row index. columns is bytes per row, rowOffset is pixels per row, and every row writes into
 * the one shared pixels array.
 */
package app.printer2;

import java.util.function.IntConsumer;

public final class RowPrintTask implements IntConsumer {
    public final int columns;
    public final int rowOffset;
    public final byte[] data;
    public final int[] bitMasks;
    public final int[] pixels;

    public RowPrintTask(int columns, int rowOffset, byte[] data, int[] bitMasks, int[] pixels) {
        this.columns = columns;
        this.rowOffset = rowOffset;
        this.data = data;
        this.bitMasks = bitMasks;
        this.pixels = pixels;
    }

    @Override
    public final void accept(int rowIndex) {
        PrintDataConverter.fillRow(columns, rowOffset, data, bitMasks, pixels, rowIndex);
    }
}
