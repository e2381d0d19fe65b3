/*
 * Room DAO for wrong_book rows. It offers a LiveData feed of the ten newest rows and a synchronous
 * read of up to 1000, both ordered by id descending.
 */
package com.landarix.phomemo.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.landarix.phomemo.data.entity.WrongBook

@Dao
interface WrongBookDao {
    /**
     * Holds only the ten rows with the highest id and re-emits whenever the table changes.
     */
    @Query("SELECT * FROM wrong_book order by id desc limit 0,10")
    fun fetchAll(): LiveData<MutableList<WrongBook>>

    @Query("SELECT * FROM wrong_book order by id desc limit 0,1000")
    fun getAll(): MutableList<WrongBook>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(book: WrongBook): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(subject: MutableList<WrongBook>): MutableList<Long>

    @Update
    fun update(book: WrongBook)

    @Update
    fun update(subjects: MutableList<WrongBook>)

    @Delete
    fun delete(book: WrongBook)

    @Delete
    fun delete(books: MutableList<WrongBook>)

    /**
     * Returns a list of zero or one row whose name equals subjectName exactly.
     */
    @Query("SELECT * FROM wrong_book where name = :subjectName limit 0,1")
    fun getSubjectByName(subjectName: String): MutableList<WrongBook>

}
