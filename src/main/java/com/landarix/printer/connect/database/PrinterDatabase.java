package com.landarix.printer.connect.database;

import androidx.room.RoomDatabase;

import dao.PrinterDao;

/**
 * Room generates the concrete subclass. This class never assigns the shared static instance.
 */
public abstract class PrinterDatabase extends RoomDatabase {
    public static PrinterDatabase instance;

    public abstract PrinterDao getDao();
}
