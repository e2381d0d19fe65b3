/*
 * Turns a list of image file paths into an ordered list of byte chunks for a printer. A nested
 * builder collects images, copy count, density, paper type, title and device type. getPrintData
 * then picks a writer subclass and image width from the device type and emits a setup chunk. It
 * encodes each distinct image once, replays the cached chunks for every copy, and ends with the
 * writer's closing output. Failures are logged, and whatever chunks were built so far are
 * returned.
 */
package com.landarix.qyapi.printerx;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandaRixImageMarker implements PrintDataMaker {

    private final static String DEVICE_TYPE_M03 = "";
    private final static String DEVICE_TYPE_M02 = "";
    private final static String DEVICE_TYPE_M02S = "";
    private final static String DEVICE_TYPE_M04S = "";
    private final static String DEVICE_TYPE_M02_PRO = "";
    private final static String DEVICE_TYPE_M02E = "";
    private final static String DEVICE_TYPE_M02_Q096 = "";
    private final static String DEVICE_TYPE_T02 = "";
    private final static String DEVICE_TYPE_T02_Q095 = "";
    private final static String DEVICE_TYPE_P3100 = "";
    private final static String DEVICE_TYPE_P3100_C = "";
    private final static String DEVICE_TYPE_M02S_C = "";
    private final static String DEVICE_TYPE_M02S_C1 = "";
    private final static String DEVICE_TYPE_M02_PRO_C = "";
    private final static String DEVICE_TYPE_M02S_C2 = "";
    /**
     * Holds the builder object itself, so changes made to the builder after build() still affect
     * what getPrintData produces.
     */
    private Builder builder;

    private LandaRixImageMarker(LandaRixImageMarker.Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        /**
         * Kept in insertion order; a path added twice prints twice per copy.
         */
        private List<String> images = new ArrayList<>();
        private int concentration;
        /**
         * Defaults to one copy; count() ignores zero and negative values, so it never drops below
         * one.
         */
        private int count = 1;
        private String title;
        private int paperType;
        private String deviceType;

        public LandaRixImageMarker.Builder concentration(int c) {
            this.concentration = c;
            return this;
        }

        public LandaRixImageMarker.Builder paperType(int type) {
            this.paperType = type;
            return this;
        }

        public LandaRixImageMarker.Builder image(String uri) {
            this.images.add(uri);
            return this;
        }

        public LandaRixImageMarker.Builder image(String[] uris) {
            this.images.addAll(Arrays.asList(uris));
            return this;
        }

        public LandaRixImageMarker.Builder title(String title) {
            this.title = title;
            return this;
        }

        public LandaRixImageMarker.Builder count(int count) {
            if (count > 0) {
                this.count = count;
            }
            return this;
        }

        public LandaRixImageMarker.Builder deviceType(String type) {
            this.deviceType = type;
            return this;
        }

        public LandaRixImageMarker build() {
            return new LandaRixImageMarker(this);
        }
    }

    @Override
    public List<byte[]> getPrintData() {
        // Each list entry is one chunk; the empty arrays added below are entries of their own.
        List<byte[]> data = new ArrayList<>();
        try {
            //横向打印 58mm 宽度 384*n  80mm宽度 576
            LandaRixPrinterWriter printer;
            boolean isBitmapSpace;
            // A null deviceType makes this string switch throw NullPointerException, which the
            // catch turns into an empty result.
            switch (builder.deviceType) {
                case "Q003":
                case "Q021":
                case "Q071":
                case "Q075":
                case "Q005":
                case "Q070":
                    printer = new PrinterWriterM02S(255, 576);
                    isBitmapSpace = true;
                    break;
                case "Q016":
                    printer = new PrinterWriterM04S(255, 1280);
                    isBitmapSpace = false;
                    data.add(new byte[]{});
                    break;
                case "Q008":
                    printer = new PrinterWriterM03(255, 576);
                    // Q008 gets a three-byte command with the paper type as its last byte, placed
                    // ahead of the setup chunk.
                    data.add(new byte[]{0x1F, 0x11, (byte) builder.paperType});
                    isBitmapSpace = false;
                    break;
                case "Q032":
                case "Q078":
                    // P3100 models use a 64-dot width, which PrinterWriterP3100 also uses as its
                    // dithering width.
                    printer = new PrinterWriterP3100(255, 64);
                    isBitmapSpace = false;
                    break;
                // Unknown or unlisted types fall back to the 384-dot writer, which the comment
                // above ties to 58 mm paper.
                default:
                    printer = new PrinterWriter58mm(255, 384);
                    isBitmapSpace = true;
            }
            // The alignment and density commands are written into the writer first and then taken
            // out together as one setup chunk.
            printer.setAlignCenter();
            printer.setConcentration(builder.concentration);
            data.add(printer.getDataAndReset());
            if (!builder.images.isEmpty()) {
                // Keyed by path, so a repeated path is encoded only once: for images [a, b, a]
                // with count 2, the map holds two entries while the output holds six image blocks
                // in the order a, b, a, a, b, a.
                Map<String, List<byte[]>> photoData = new HashMap<>();
                //相同图片只干一次
                for (String path : builder.images) {
                    photoData.put(path, printer.getImageByte(path, isBitmapSpace));
                }
                for (int i = 0; i < builder.count; i++) {
                    for (String path : builder.images) {
                        // If getImageByte returned null for an unreadable file, addAll throws here
                        // and the catch returns the chunks gathered so far.
                        data.addAll(photoData.get(path));
                        // Paper types 38 and 56 get no extra empty entry after each image block;
                        // every other paper type gets one per block.
                        if (builder.paperType != 38 && builder.paperType != 56) {
                            data.add(new byte[]{});
                        }
                    }
                }
                photoData.clear();
            }
            // Only a non-null, non-empty title is sent to the writer, after all image copies have
            // been queued.
            if (!TextUtils.isEmpty(builder.title)) {
                printer.print(builder.title);
            }
            if (builder.paperType != 38 && builder.paperType != 56) {
                data.add(new byte[]{});
            }
            if (DEVICE_TYPE_M03.equals(builder.deviceType) || DEVICE_TYPE_M04S.equals(builder.deviceType)) {
                data.add(new byte[]{});
                data.add(new byte[]{});
            }
            // The writer's closing output is always the last chunk, unless an earlier step threw.
            data.add(printer.getDataAndClose());
        } catch (Exception e) {
            // Errors are logged rather than rethrown, so callers must cope with a partial or empty
            // list.
            Log.e("LandaRixImageMarker", Log.getStackTraceString(e));
        }
        return data;
    }

}
