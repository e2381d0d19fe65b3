/*
 * Room DAO for subjects. The name filters use SQL LIKE, so callers pass their own % or _
 * wildcards, and REPLACE inserts overwrite a subject with the same id.
 */
package com.landarix.phomemo.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.landarix.phomemo.data.entity.Subject

@Dao
interface SubjectDao {

    @Query("SELECT count(id) FROM subject where name like :filterName")
    fun getCount(filterName: String):Int

    /**
     * Although it returns a list, LIMIT 0,1 yields at most one subject, the one with the smallest
     * id.
     */
    @Query("SELECT * FROM subject order by id asc limit 0,1")
    fun getAll(): LiveData<MutableList<Subject>>

    @Query("SELECT * FROM subject where name like :filterName order by id asc")
    fun getAll(filterName: String): LiveData<MutableList<Subject>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subject: Subject): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(subject: MutableList<Subject>): MutableList<Long>

    @Update
    fun update(subject: Subject)

    @Delete
    fun delete(subject: Subject)

    @Delete
    fun delete(subjects: MutableList<Subject>)

    /**
     * Exact name match that returns null when no subject has that name, and only one row when
     * several do.
     */
    @Query("SELECT * FROM subject where name = :subjectName limit 0,1")
    fun getSubjectByName(subjectName: String): Subject?

}
