/*
 * Room DAO for a saved design: a Record row owns Text, QrCode, Emoji, Image and Table rows through
 * their recordId. Insert the Record first, with id 0 so Room generates one, and copy the returned
 * id into each sticker's recordId, because the foreign key rejects stickers pointing at a missing
 * record. Each sticker kind has a one-shot read, a LiveData read that re-emits when its table
 * changes, an insert and a list delete.
 */
package com.landarix.phomemo.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.landarix.phomemo.data.entity.Record
import com.landarix.phomemo.data.entity.Sticker

@Dao
interface StickerDao {
    /**
     *
     * Text func
     * */
    @Query("SELECT * FROM text where recordId = :groupId")
    fun getText(groupId: Long): MutableList<Sticker.Text>

    @Query("SELECT * FROM text where recordId = :groupId")
    fun getTextAsync(groupId: Long): LiveData<MutableList<Sticker.Text>>

    /**
     * With no conflict strategy, inserting a sticker whose id already exists aborts with a
     * constraint error, and this holds for every sticker insert here; the return value is the new
     * row id.
     */
    @Insert
    fun insert(text: Sticker.Text): Long

    @Delete
    fun deleteText(text: MutableList<Sticker.Text>)

    /**
     *
     * Record func
     * */

    @Insert
    fun insert(record: Record): Long

    /**
     * Deleting a record also removes all of its stickers through the ON DELETE CASCADE foreign
     * keys on every sticker table.
     */
    @Delete
    fun deleteRecord(record: Record)

    /**
     * LiveData of all records of one type with the newest updateTime first, re-emitted whenever
     * the record table changes.
     */
    @Query("SELECT * FROM record where type = :type order by updateTime desc")
    fun getRecordAsync(type: Int): LiveData<MutableList<Record>>

    /**
     * Returns the number of records of this type, DRAFT or HISTORY.
     */
    @Query("SELECT count(id) FROM record where type = :type order by updateTime desc")
    fun getRecordByType(type: Int): Int

    /**
     * Removes every record of this type and, by cascade, all of their stickers.
     */
    @Query("delete FROM record where type = :type")
    fun deleteAllRecord(type: Int)

    /**
     *
     * QrCode func
     * */
    @Query("SELECT * FROM qrcode where recordId = :groupId")
    fun getQrcode(groupId: Long): MutableList<Sticker.QrCode>

    @Query("SELECT * FROM qrcode where recordId = :groupId")
    fun getQrcodeAsync(groupId: Long): LiveData<MutableList<Sticker.QrCode>>

    @Insert
    fun insert(table: Sticker.QrCode): Long

    @Delete
    fun deleteQrcode(iamge: MutableList<Sticker.QrCode>)

    /**
     *
     * Emoji func
     * */
    @Query("SELECT * FROM emoji where recordId = :groupId")
    fun getEmoji(groupId: Long): MutableList<Sticker.Emoji>

    @Query("SELECT * FROM emoji where recordId = :groupId")
    fun getEmojiAsync(groupId: Long): LiveData<MutableList<Sticker.Emoji>>

    @Insert
    fun insert(table: Sticker.Emoji): Long

    @Delete
    fun deleteEmoji(iamge: MutableList<Sticker.Emoji>)

    /**
     *
     * Image func
     * */
    @Query("SELECT * FROM image where recordId = :groupId")
    fun getImage(groupId: Long): MutableList<Sticker.Image>

    @Query("SELECT * FROM image where recordId = :groupId")
    fun getImageAsync(groupId: Long): LiveData<MutableList<Sticker.Image>>


    @Insert
    fun insert(image: Sticker.Image): Long

    @Delete
    fun deleteImage(iamge: MutableList<Sticker.Image>)

    /**
     *
     * Table func
     * */
    @Query("SELECT * FROM table where recordId = :groupId")
    fun getTable(groupId: Long): MutableList<Sticker.Table>

    @Query("SELECT * FROM table where recordId = :groupId")
    fun getTableAsync(groupId: Long): LiveData<MutableList<Sticker.Table>>

    @Insert
    fun insert(table: Sticker.Table): Long

    @Delete
    fun deleteTable(table: MutableList<Sticker.Table>)
}
