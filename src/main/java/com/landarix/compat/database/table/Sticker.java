/*
 * Shared fields for the sticker kinds a Record holds, each nested subclass being its own Room
 * table. Sticker itself carries no @Entity; every subclass is keyed by (id, recordId), indexed on
 * recordId and deleted with its Record through a cascading foreign key. New instances take ids
 * from a process-wide counter tied to the clock, and the static helpers build file paths under one
 * directory per record.
 */
package com.landarix.compat.database.table;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.landarix.basiclib.manager.ImageFileUtil;

import androidx.annotation.NonNull;

public class Sticker {
    public long recordId;
    public int x;
    public int y;
    public int rotation;
    public int width;
    public int height;
    /**
     * Each new instance draws a fresh id at construction.
     */
    public long id = nextId();
    // Columns of the old database's table, as OldDatabase_Impl creates it and its DAO implementation reads it.
    public int left;
    public int top;

    /**
     * Starts at 0 in each process, so the first id handed out is the current time in milliseconds.
     */
    private static long lastId;

    /**
     * Takes the larger of lastId + 1 and the clock: with lastId 1000 and the clock at 1000 it
     * returns 1001, with the clock at 5000 it returns 5000. Ids thus rise strictly even when
     * several are made in one millisecond, and synchronized keeps two threads from getting the
     * same one.
     */
    private static synchronized long nextId() {
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        return lastId;
    }

    /**
     * Directory res/sticker/<recordId> as built by ImageFileUtil.buildFilesPath;
     * getStickerPreviewPath names preview.png inside that same directory.
     */
    public static String getStickerDir(long recordId) {
        return ImageFileUtil.buildFilesPath("res", "sticker", String.valueOf(recordId));
    }

    public static String getStickerPreviewPath(long recordId) {
        return ImageFileUtil.buildFilesPath("res", "sticker", String.valueOf(recordId), "preview.png");
    }

    /**
     * The composite key lets the same sticker id appear under different records; deleting a Record
     * removes its rows here.
     */
    @Entity(
            primaryKeys = {"id", "recordId"},
            foreignKeys = @ForeignKey(
                    entity = Record.class,
                    parentColumns = "id",
                    childColumns = "recordId",
                    onDelete = ForeignKey.CASCADE
            ),
            indices = @Index("recordId")
    )
    public static class Text extends Sticker {
        // The @NonNull fields start as empty strings, so a freshly built Text already meets its
        // non-null columns.
        @NonNull
        public String text = "";
        public int fontSize;
        @NonNull
        public String fontName = "";
        public boolean bold;
        public boolean italic;
        public boolean underline;
        public int alignment;
        public float lineSpacing;
    // Columns of the old database's table, as OldDatabase_Impl creates it and its DAO implementation reads it.
        public float size;
        public String typeface;
        public int align;
        public boolean hasLine;
        public boolean isBold;
        public boolean isItalic;
        public int resId;

        public static final int ALIGN_LEFT = 0x0000;
        public static final int ALIGN_CENTER = 0x0001;
        public static final int ALIGN_RIGHT = 0x0002;
    }

    @Entity(
            primaryKeys = {"id", "recordId"},
            foreignKeys = @ForeignKey(
                    entity = Record.class,
                    parentColumns = "id",
                    childColumns = "recordId",
                    onDelete = ForeignKey.CASCADE
            ),
            indices = @Index("recordId")
    )
    public static class Image extends Sticker {
        public int width2;
        public int height2;
        public int rotation2;
        public int quality;
        @NonNull
        public String imagePath = "";
        @NonNull
        public String imageUrl = "";
    // Columns of the old database's table, as OldDatabase_Impl creates it and its DAO implementation reads it.
        public String imgPath;
        public int imgRotation;
        public int brightness;
        public int saturation;
        public int filterFlag;
        public String description;
    }

    @Entity(
            primaryKeys = {"id", "recordId"},
            foreignKeys = @ForeignKey(
                    entity = Record.class,
                    parentColumns = "id",
                    childColumns = "recordId",
                    onDelete = ForeignKey.CASCADE
            ),
            indices = @Index("recordId")
    )
    public static class Emoji extends Sticker {
        public int emojiId;
        @NonNull
        public String emojiText = "";
    // Columns of the old database's table, as OldDatabase_Impl creates it and its DAO implementation reads it.
        public String imgPath;
        public int imgResId;
    }

    /**
     * The only subclass with an explicit table name; the others take Room's default, the class
     * name.
     */
    @Entity(
            tableName = "Tables",
            primaryKeys = {"id", "recordId"},
            foreignKeys = @ForeignKey(
                    entity = Record.class,
                    parentColumns = "id",
                    childColumns = "recordId",
                    onDelete = ForeignKey.CASCADE
            ),
            indices = @Index("recordId")
    )
    public static class Table extends Sticker {
        public int rows;
        public int columns;
        public int borderWidth;
        public int cellPadding;
        public int textSize;
        public int lineStyle;
        @NonNull
        public String tableJson = "";
    // Columns of the old database's table, as OldDatabase_Impl creates it and its DAO implementation reads it.
        public int rowCount;
        public int colCount;
        public int innerLineType;
        public int innerLinerColor;
        public int outerLinerType;
        public int outerLinerColor;
        public String strings;
    }

    @Entity(
            primaryKeys = {"id", "recordId"},
            foreignKeys = @ForeignKey(
                    entity = Record.class,
                    parentColumns = "id",
                    childColumns = "recordId",
                    onDelete = ForeignKey.CASCADE
            ),
            indices = @Index("recordId")
    )
    public static class QrCode extends Sticker {
        // content is the non-null column here; text is a separate nullable one.
        @NonNull
        public String content = "";
    // Columns of the old database's table, as OldDatabase_Impl creates it and its DAO implementation reads it.
        public String text;
    }
}
