/*
 * Models the elements placed on a saved design. A sealed base holds the position, size, rotation
 * and owning record id, and each nested class is a Room entity in its own table with a cascading
 * foreign key to record. Every property setter in the subclasses raises the shared valueChanged
 * flag, so one flag reports an edit to any sticker. New stickers take their ids from nextId, which
 * hands out increasing millisecond timestamps.
 */
package com.landarix.phomemo.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import android.graphics.Color

/**
 * Sealed, so the sticker kinds are exactly the nested classes; Room stores the inherited base
 * fields as columns in each subclass table.
 */
sealed class Sticker {

    /**
     * Room only generates a key when id is 0, so this creation timestamp, kept distinct per
     * sticker, is kept as the key; set it to 0 to get a generated id.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = nextId()

    // 左上角x坐标
    var left: Int = 0

    //左上角y坐标
    var top: Int = 0

    //绘制宽
    var width: Int = 0

    //绘制高
    var height: Int = 0

    //旋转角度
    var rotation: Int = 0

    //表示从属于的Record的Id，此为外键
    var recordId: Long = 0

    companion object {
        /**
         * Process-wide flag shared by all stickers. Subclass setters set it to true on any
         * assignment, even of an equal value, but the base fields left, top, width, height,
         * rotation and recordId never touch it. Nothing in this file sets it back to false.
         */
        var valueChanged = false

        /**
         * Last id handed out; it keeps ids strictly increasing within this process even when
         * several stickers are made in the same millisecond.
         */
        private var lastId = 0L

        /**
         * Synchronized on the companion, so concurrent sticker creation cannot read the same
         * lastId and return the same id.
         */
        @Synchronized
        private fun nextId(): Long {
            // Takes the larger of the previous id plus one and the current time. Two calls at
            // millisecond 5000 give 5000 and then 5001, and a later call at 5003 gives 5003.
            lastId = maxOf(lastId + 1, System.currentTimeMillis())
            return lastId
        }
    }

    /**
     * Deleting the owning record deletes its text rows, and recordId must name an existing record
     * when a row is inserted; the other sticker tables follow the same rule.
     */
    @Entity(
        tableName = "text",
        foreignKeys = [ForeignKey(
            entity = Record::class,
            parentColumns = ["id"],
            childColumns = ["recordId"],
            onDelete = ForeignKey.CASCADE
        )]
    )
    class Text : Sticker() {

        //水平对齐方式，0：居左，1：居中，2：居右
        var align: Int = CENTER
            set(value) {
                // Raises the shared flag before storing the value, the same order every setter
                // below uses.
                valueChanged = true;field = value;
            }

        // 文本
        var text: String = ""
            set(value) {
                valueChanged = true;field = value;
            }

        // 文字大小
        var size: Float = 20f
            set(value) {
                valueChanged = true;field = value;
            }

        // font
        var typeface: String = ""
            set(value) {
                valueChanged = true;field = value;
            }

        //是否加粗
        var isBold: Boolean = false
            set(value) {
                valueChanged = true;field = value;
            }

        //是否斜体
        var isItalic: Boolean = false
            set(value) {
                valueChanged = true;field = value;
            }

        //记录drawable的资源ID
        var resId: Int = -1
            set(value) {
                valueChanged = true;field = value;
            }

        //是否有描边
        var hasLine: Boolean = false
            set(value) {
                valueChanged = true;field = value;
            }

        companion object {
            //居左对齐
            const val LEFT = 0

            //居中对齐
            const val CENTER = 1

            //居右对齐
            const val RIGHT = 2
        }
    }

    @Entity(
        tableName = "qrcode",
        foreignKeys = [ForeignKey(
            entity = Record::class,
            parentColumns = ["id"],
            childColumns = ["recordId"],
            onDelete = ForeignKey.CASCADE
        )]
    )
    class QrCode : Sticker() {
        // text
        var text: String = ""
            set(value) {
                valueChanged = true;field = value;
            }
    }

    @Entity(
        tableName = "emoji",
        foreignKeys = [ForeignKey(
            entity = Record::class,
            parentColumns = ["id"],
            childColumns = ["recordId"],
            onDelete = ForeignKey.CASCADE
        )]
    )
    class Emoji : Sticker() {
        // 图片资源ID
        var imgResId: Int = 0
            set(value) {
                valueChanged = true;field = value;
            }

        var imgPath: String = ""
            set(value) {
                valueChanged = true;field = value;
            }
    }

    @Entity(
        tableName = "image",
        foreignKeys = [ForeignKey(
            entity = Record::class,
            parentColumns = ["id"],
            childColumns = ["recordId"],
            onDelete = ForeignKey.CASCADE
        )]
    )
    class Image : Sticker() {
        // 亮度
        var brightness: Int = 50
            set(value) {
                valueChanged = true;field = value;
            }

        // 饱和度
        var saturation: Int = 50
            set(value) {
                valueChanged = true;field = value;
            }

        // 图片路径
        var imgPath: String = ""
            set(value) {
                valueChanged = true;field = value;
            }

        // 抖动算法类型
        var filterFlag: Int = 0
            set(value) {
                valueChanged = true;field = value;
            }

        //图片描述
        var description: String = ""
            set(value) {
                valueChanged = true;field = value;
            }

        //图片旋转角度
        var imgRotation: Int = 0
            set(value) {
                valueChanged = true;field = value;
            }
    }

    @Entity(
        tableName = "table",
        foreignKeys = [ForeignKey(
            entity = Record::class,
            parentColumns = ["id"],
            childColumns = ["recordId"],
            onDelete = ForeignKey.CASCADE
        )]
    )
    class Table : Sticker() {
        // 行数
        var rowCount = 4
            set(value) {
                valueChanged = true;field = value;
            }

        // 列数
        var colCount = 4
            set(value) {
                valueChanged = true;field = value;
            }

        // 边框类型
        var innerLineType = 0
            set(value) {
                valueChanged = true;field = value;
            }
        /**
         * Color.parseColor needs the Android framework; "#000000" parses to opaque black, which is
         * also the default of outerLinerColor.
         */
        var innerLinerColor = Color.parseColor("#000000")
            set(value) {
                valueChanged = true;field = value;
            }

        // 边框类型
        var outerLinerType = 0
            set(value) {
                valueChanged = true;field = value;
            }
        var outerLinerColor = Color.parseColor("#000000")
            set(value) {
                valueChanged = true;field = value;
            }

        // 表格内容
        var strings = ""
            set(value) {
                valueChanged = true;field = value;
            }
    }

}
