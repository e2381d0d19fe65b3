/*
 * Room database for printer bindings that hands out one process-wide instance, built with the
 * application context.
 */
package com.landarix.printer.connect.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.AppContext;
import app.printer.db.PrinterBindingDao;

/**
 * Room generates the concrete subclass; getInstance opens the shared instance on first use.
 */
public abstract class PrinterDatabase extends RoomDatabase {
    public static volatile PrinterDatabase instance;

    public abstract PrinterBindingDao getPrinterDao();

    public static PrinterDatabase getInstance() {
        // The volatile field lets this unlocked check see a fully built instance, and the second
        // check under the lock stops two threads from each building one.
        if (instance == null) {
            synchronized (PrinterDatabase.class) {
                if (instance == null) {
                    // Because of the destructive fallback, a schema version change with no
                    // migration recreates printer.db and drops the stored rows.
                    instance = Room.databaseBuilder(AppContext.context, PrinterDatabase.class, "printer.db")
                            .fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }

    public PrinterBindingDao printerBindingDao() {
        return getPrinterDao();
    }
}
