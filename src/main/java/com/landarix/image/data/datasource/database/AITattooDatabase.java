/*
 * Declares the Room database that exposes the AIMessage DAO, plus migrations that upgrade an older
 * file step by step: 1 to 2 adds an integer column, and 2 to 3 adds two text columns.
 */
package com.landarix.image.data.datasource.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AITattooDatabase extends RoomDatabase {
    public static AITattooDatabase instance;

    public abstract db.dao.AIMessageDao getMessageDao();


    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 添加 style_name 和 style_id 字段
            database.execSQL("ALTER TABLE `AIMessage` ADD COLUMN `style_name` TEXT");
            // Both columns are nullable TEXT, so rows already stored just read null and need no
            // default.
            database.execSQL("ALTER TABLE `AIMessage` ADD COLUMN `style_id` TEXT");
        }
    };


    // 迁移策略：从版本 1 到版本 2 添加新字段
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 添加 is_show_time 字段
            database.execSQL("ALTER TABLE `AIMessage` ADD COLUMN `is_show_time` INTEGER NOT NULL DEFAULT 0");

        }
    };


}
