package com.landarix.qyapi.printerx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Stand-in for the ESC/POS writer base of the writer library that the old printer SDK carried (no registry serves
 * it), with the members its writers call: a byte buffer that commands are written into and taken out of, the
 * height in dots of each image block, and the sizes each writer gives.
 */
public abstract class PrinterWriter {
    public static final int HEIGHT_PARTING_DEFAULT = 255;

    private final int heightParting;
    private ByteArrayOutputStream bos;

    public PrinterWriter() throws IOException {
        this(HEIGHT_PARTING_DEFAULT);
    }

    /** {@code parting}: the rows of each image block, 1 to 255. */
    public PrinterWriter(int parting) throws IOException {
        heightParting = parting <= 0 || parting > HEIGHT_PARTING_DEFAULT ? HEIGHT_PARTING_DEFAULT : parting;
        bos = new ByteArrayOutputStream();
        write(new byte[]{0x1b, 0x40});
    }

    public void write(byte[] data) throws IOException {
        if (bos == null) {
            bos = new ByteArrayOutputStream();
        }
        bos.write(data);
    }

    /** ESC a 1. */
    public void setAlignCenter() throws IOException {
        write(new byte[]{0x1b, 0x61, 0x01});
    }

    /** The text in GBK, as the printers' character set reads it, ended by a line feed. */
    public void print(String text) throws IOException {
        write(text.getBytes(Charset.forName("GBK")));
        write(new byte[]{0x0a});
    }

    public byte[] getDataAndReset() {
        byte[] data = bos == null ? new byte[0] : bos.toByteArray();
        bos = new ByteArrayOutputStream();
        return data;
    }

    public byte[] getDataAndClose() {
        byte[] data = bos == null ? new byte[0] : bos.toByteArray();
        bos = null;
        return data;
    }

    protected int getHeightParting() {
        return heightParting;
    }

    protected abstract int getLineWidth();

    protected abstract int getLineStringWidth(int textSize);

    protected abstract int getDrawableMaxWidth();

    public abstract ArrayList<byte[]> getImageByte(String path, boolean isBitmapSpace);
}
