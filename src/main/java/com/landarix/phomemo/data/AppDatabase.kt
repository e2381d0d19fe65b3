/*
 * Defines the app's Room database, listing eight entity classes at schema version 66 and exposing
 * one DAO accessor per data area. A single process-wide instance is built lazily by getInstance,
 * either from a given context or from the utility library's application. Explicit migrations take
 * versions 62 and 63 up to 65, and 65 up to 66; any other version gap falls back to Room's
 * destructive migration, which drops and recreates tables and loses their data.
 */
package com.landarix.phomemo.data

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.landarix.phomemo.data.dao.FontMaterialDao
import com.landarix.phomemo.data.dao.LabelModelDao
import com.landarix.phomemo.data.dao.PrintParamDao
import com.landarix.phomemo.data.dao.StickerDao
import com.landarix.phomemo.data.dao.SubjectDao
import com.landarix.phomemo.data.dao.TagsStorageDao
import com.landarix.phomemo.data.dao.WebIconDao
import com.landarix.phomemo.data.dao.WrongBookDao
import com.landarix.phomemo.api.responder.FontMaterial
import com.landarix.phomemo.data.entity.PrintParamDo
import com.landarix.phomemo.data.entity.Record
import com.landarix.phomemo.data.entity.Subject
import com.landarix.phomemo.data.entity.WebIconModel
import com.landarix.phomemo.data.entity.WrongBook
import com.landarix.phomemo.ui.label.history.model.HisLabelModel
import com.landarix.phomemo.ui.label.history.model.TagsStorage

@Database(entities = [
    FontMaterial::class,
    Record::class,
    TagsStorage::class,
    Subject::class,
    WrongBook::class,
    HisLabelModel::class,
    PrintParamDo::class,
    WebIconModel::class

], version = 66, exportSchema =false)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        private const val DB_NAME = "phomemo.db"

        /**
         * Volatile so a thread reading outside the lock sees an instance fully published by
         * another thread.
         */
        @Volatile private var INSTANCE: AppDatabase? = null
        fun getInstance(): AppDatabase = getInstance(Utils.getApp().applicationContext)
        /**
         * Double-checked locking: the first read skips the lock once built, and the second check
         * inside synchronized stops two racing threads from each building a database.
         */
        fun getInstance(context: Context): AppDatabase =
                INSTANCE ?: synchronized(this) {
                    INSTANCE
                            ?: buildDatabase(
                                    context
                            ).also { INSTANCE = it }
                }
        /**
         * Takes the application context so the singleton never holds a shorter-lived one; Room
         * chains migrations, so a version 62 file runs 62 to 65 and then 65 to 66.
         */
        private fun buildDatabase(context: Context) = Room.databaseBuilder(context.applicationContext,
                AppDatabase::class.java, DB_NAME)
                .addMigrations(MIGRATION_62_TO_65,MIGRATION_63_TO_65,MIGRATION_65_TO_66)
                .fallbackToDestructiveMigration().build()




        /**
         * The 62 and 63 paths run the same statement, and IF NOT EXISTS leaves an existing
         * WebIconModel table untouched.
         */
        private val MIGRATION_62_TO_65 = object : Migration(62, 65) {
            override fun migrate(database: SupportSQLiteDatabase) {
                with(database) {
                    execSQL("CREATE TABLE IF NOT EXISTS WebIconModel (`id` INTEGER not null PRIMARY KEY DEFAULT 0,`imgUrl` TEXT  NOT NULL DEFAULT 0,`message` TEXT  NOT NULL DEFAULT 0,`url` TEXT  NOT NULL DEFAULT 0)")

                }
            }
        }


        private val MIGRATION_63_TO_65 = object : Migration(63, 65) {
            override fun migrate(database: SupportSQLiteDatabase) {
                with(database) {
                    execSQL("CREATE TABLE IF NOT EXISTS WebIconModel (`id` INTEGER not null PRIMARY KEY DEFAULT 0,`imgUrl` TEXT  NOT NULL DEFAULT 0,`message` TEXT  NOT NULL DEFAULT 0,`url` TEXT  NOT NULL DEFAULT 0)")

                }
            }
        }
        /**
         * Creates PrintParam only if absent, with an autoincrement id and Printer_Model as its
         * only nullable column.
         */
        private val MIGRATION_65_TO_66 = object : Migration(65, 66) {
            override fun migrate(database: SupportSQLiteDatabase) {
                with(database) {
                    execSQL("CREATE TABLE IF NOT EXISTS `PrintParam` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Module_ID` INTEGER NOT NULL, `Printer_Model` TEXT, `Paper_Type` INTEGER NOT NULL, `Paper_Width` REAL NOT NULL)")
                }
            }
        }




        /**
         * Starts null and is a plain mutable field with no synchronization.
         */
        var SUBJECT_OTHER_ID: Long? = null

    }

    /**
     * Room generates the bodies of these abstract DAO accessors.
     */
    abstract fun subjectDao(): SubjectDao

    abstract fun wrongBookDao(): WrongBookDao

    abstract fun boxLabelDao():LabelModelDao

    abstract fun printParamDao(): PrintParamDao

    abstract fun webIconDao():WebIconDao

    abstract fun fontMaterialDao(): FontMaterialDao

    abstract fun tagsStorageDao(): TagsStorageDao

    abstract fun stickerDao(): StickerDao

}
