/*
 * Implements PrinterBindingDao against one RoomDatabase, turning each PrinterBindingPo into the
 * eleven PrinterBinding columns and back. The constructor builds three entity adapters and two
 * shared statements once, and later calls reuse them instead of recompiling SQL. Each write runs
 * inside its own begin/success/end transaction, so a thrown error rolls that call back. The two
 * reads run a pooled RoomSQLiteQuery and map cursor columns by name. ConnectWay is stored as the
 * text of its constant name and is converted by the two switch methods at the end; null fields map
 * to SQL NULL in both directions.
 */
package app.printer.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.database.table.PrinterBindingPo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrinterBindingDaoImpl implements PrinterBindingDao {
  // The database that every statement, adapter and transaction here runs on; the adapters are
  // bound to it in the constructor.
  public final RoomDatabase __db;

  // Uses INSERT OR ABORT, so a row that breaks a table constraint throws instead of replacing the
  // existing row.
  public final EntityInsertionAdapter<PrinterBindingPo> __insertionAdapterOfPrinterBindingPo;

  // Deletes by mac_address alone; the other fields of the passed entity are ignored.
  public final EntityDeletionOrUpdateAdapter<PrinterBindingPo> __deletionAdapterOfPrinterBindingPo;

  public final EntityDeletionOrUpdateAdapter<PrinterBindingPo> __updateAdapterOfPrinterBindingPo;

  // Shared statements are compiled once, handed out by acquire() and must be given back with
  // release() after each use.
  public final SharedSQLiteStatement __preparedStmtOfUpdateCustomName;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PrinterBindingDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrinterBindingPo = new EntityInsertionAdapter<PrinterBindingPo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order fixes the placeholder indices used in bind below: custom_name is 1,
        // mac_address is 2, and so on up to update_time at 11.
        return "INSERT OR ABORT INTO `PrinterBinding` (`custom_name`,`mac_address`,`bluetooth_name`,`model`,`sn`,`firmware_version`,`wifi_name`,`ip_address`,`connect_way`,`connected_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final PrinterBindingPo entity) {
        // A Java null string cannot be passed to bindString, so each nullable field takes the
        // bindNull branch and is stored as SQL NULL.
        if (entity.customName == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.customName);
        }
        if (entity.macAddress == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.macAddress);
        }
        if (entity.bluetoothName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.bluetoothName);
        }
        if (entity.model == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.model);
        }
        if (entity.sn == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.sn);
        }
        if (entity.firmwareVersion == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.firmwareVersion);
        }
        if (entity.wifiName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.wifiName);
        }
        if (entity.ipAddress == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.ipAddress);
        }
        if (entity.connectWay == null) {
          statement.bindNull(9);
        } else {
          // The enum is written as its constant name text, for example WIFI becomes "WIFI"; a null
          // enum is stored as NULL.
          statement.bindString(9, __ConnectWay_enumToString(entity.connectWay));
        }
        // The two times are primitive longs with no null branch, so written rows always carry a
        // number in these columns.
        statement.bindLong(10, entity.connectedTime);
        statement.bindLong(11, entity.updateTime);
      }
    };
    this.__deletionAdapterOfPrinterBindingPo = new EntityDeletionOrUpdateAdapter<PrinterBindingPo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // If macAddress is null, the bound NULL makes `mac_address = NULL` false for every row in
        // SQL, so nothing is deleted.
        return "DELETE FROM `PrinterBinding` WHERE `mac_address` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final PrinterBindingPo entity) {
        if (entity.macAddress == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.macAddress);
        }
      }
    };
    this.__updateAdapterOfPrinterBindingPo = new EntityDeletionOrUpdateAdapter<PrinterBindingPo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets all eleven columns, including mac_address itself, on the row whose mac_address
        // equals placeholder 12.
        return "UPDATE OR ABORT `PrinterBinding` SET `custom_name` = ?,`mac_address` = ?,`bluetooth_name` = ?,`model` = ?,`sn` = ?,`firmware_version` = ?,`wifi_name` = ?,`ip_address` = ?,`connect_way` = ?,`connected_time` = ?,`update_time` = ? WHERE `mac_address` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final PrinterBindingPo entity) {
        if (entity.customName == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.customName);
        }
        if (entity.macAddress == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.macAddress);
        }
        if (entity.bluetoothName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.bluetoothName);
        }
        if (entity.model == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.model);
        }
        if (entity.sn == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.sn);
        }
        if (entity.firmwareVersion == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.firmwareVersion);
        }
        if (entity.wifiName == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.wifiName);
        }
        if (entity.ipAddress == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.ipAddress);
        }
        if (entity.connectWay == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, __ConnectWay_enumToString(entity.connectWay));
        }
        statement.bindLong(10, entity.connectedTime);
        statement.bindLong(11, entity.updateTime);
        // Placeholder 12 is the WHERE key and takes the same value as placeholder 2. So an entity
        // with MAC "X" rewrites the row keyed "X", and this update cannot move a row to a
        // different MAC.
        if (entity.macAddress == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.macAddress);
        }
      }
    };
    this.__preparedStmtOfUpdateCustomName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the new name and 2 is the MAC, which is the reverse of
        // updateCustomName's parameter order.
        final String _query = "UPDATE `PrinterBinding` SET `custom_name` = ? WHERE `mac_address` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM `PrinterBinding`";
        return _query;
      }
    };
  }

  @Override
  public void update(final PrinterBindingPo printer) {
    // Room's guard against running this blocking call while a suspending transaction is active on
    // this database.
    this.__db.assertNotSuspendingTransaction();
    // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the change
    // back.
    this.__db.beginTransaction();
    try {
      // The affected-row count is discarded, so updating an entity whose MAC matches no row does
      // nothing and reports nothing.
      __updateAdapterOfPrinterBindingPo.handle(printer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PrinterBindingPo> getAll() {
    final String _sql = "SELECT * FROM `PrinterBinding` ORDER BY `connected_time` DESC";
    // The second argument is the number of bind arguments, zero here; the pooled query must be
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query outside any transaction, reading the cursor directly without copying it and
    // with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop. A missing column throws here,
      // before any row is read.
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfBluetoothName = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_name");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfWifiName = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_name");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfConnectWay = CursorUtil.getColumnIndexOrThrow(_cursor, "connect_way");
      final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // The list is presized to the row count; an empty table gives an empty list, not null.
      final List<PrinterBindingPo> _result = new ArrayList<PrinterBindingPo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrinterBindingPo _item;
        _item = new PrinterBindingPo();
        // Checking isNull first keeps SQL NULL as a Java null instead of reading a value from an
        // empty column.
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _item.customName = null;
        } else {
          _item.customName = _cursor.getString(_cursorIndexOfCustomName);
        }
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _item.macAddress = null;
        } else {
          _item.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfBluetoothName)) {
          _item.bluetoothName = null;
        } else {
          _item.bluetoothName = _cursor.getString(_cursorIndexOfBluetoothName);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _item.model = null;
        } else {
          _item.model = _cursor.getString(_cursorIndexOfModel);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _item.sn = null;
        } else {
          _item.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _item.firmwareVersion = null;
        } else {
          _item.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        if (_cursor.isNull(_cursorIndexOfWifiName)) {
          _item.wifiName = null;
        } else {
          _item.wifiName = _cursor.getString(_cursorIndexOfWifiName);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _item.ipAddress = null;
        } else {
          _item.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        if (_cursor.isNull(_cursorIndexOfConnectWay)) {
          _item.connectWay = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfConnectWay);
          // The converter throws IllegalArgumentException for any text other than the two known
          // names, so one bad row makes the whole getAll call fail.
          _item.connectWay = __ConnectWay_stringToEnum(_tmp);
        }
        _item.connectedTime = _cursor.getLong(_cursorIndexOfConnectedTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to its pool even when mapping throws; the
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final PrinterBindingPo printer) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      __insertionAdapterOfPrinterBindingPo.insert(printer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PrinterBindingPo findByMacAddress(final String macAddress) {
    final String _sql = "SELECT * FROM `PrinterBinding` WHERE mac_address = ?";
    // Acquires the pooled query with room for exactly one bind argument, the MAC.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null MAC binds NULL, and `mac_address = NULL` matches no row, so the method then returns
    // null.
    if (macAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macAddress);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfBluetoothName = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_name");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfWifiName = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_name");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfConnectWay = CursorUtil.getColumnIndexOrThrow(_cursor, "connect_way");
      final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final PrinterBindingPo _result;
      // Only the first row is read. If more than one row matches, which one is returned is not
      // fixed, because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new PrinterBindingPo();
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _result.customName = null;
        } else {
          _result.customName = _cursor.getString(_cursorIndexOfCustomName);
        }
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _result.macAddress = null;
        } else {
          _result.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfBluetoothName)) {
          _result.bluetoothName = null;
        } else {
          _result.bluetoothName = _cursor.getString(_cursorIndexOfBluetoothName);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _result.model = null;
        } else {
          _result.model = _cursor.getString(_cursorIndexOfModel);
        }
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _result.sn = null;
        } else {
          _result.sn = _cursor.getString(_cursorIndexOfSn);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _result.firmwareVersion = null;
        } else {
          _result.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        if (_cursor.isNull(_cursorIndexOfWifiName)) {
          _result.wifiName = null;
        } else {
          _result.wifiName = _cursor.getString(_cursorIndexOfWifiName);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _result.ipAddress = null;
        } else {
          _result.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        if (_cursor.isNull(_cursorIndexOfConnectWay)) {
          _result.connectWay = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfConnectWay);
          _result.connectWay = __ConnectWay_stringToEnum(_tmp);
        }
        _result.connectedTime = _cursor.getLong(_cursorIndexOfConnectedTime);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
      } else {
        // No matching row gives null, so callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the outer finally,
    // so it goes back to the pool even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows deleted, which is discarded here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateCustomName(final String macAddress, final String customName) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCustomName.acquire();
    // Binds in SQL placeholder order, name first and MAC second, even though the parameters arrive
    // as MAC then name.
    int _argIndex = 1;
    if (customName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, customName);
    }
    _argIndex = 2;
    if (macAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, macAddress);
    }
    // Binding happens before the try, so an exception during binding would leave the statement
    // unreleased.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCustomName.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<PrinterBindingPo> printers) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Every entity is inserted inside one transaction. If the second of three printers aborts on
      // a constraint, setTransactionSuccessful is never reached and none of the three is saved.
      __insertionAdapterOfPrinterBindingPo.insert(printers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PrinterBindingPo printer) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The matching row is found by MAC through the deletion adapter; a MAC with no row deletes
      // nothing and raises no error.
      __deletionAdapterOfPrinterBindingPo.handle(printer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Exposes the instance converter through a static entry point, so a dao instance is required. A
  // null way makes the switch throw NullPointerException.
  public static String connectWayToString(PrinterBindingDaoImpl dao, ConnectWay way) {
    return dao.__ConnectWay_enumToString(way);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each known constant to its exact name. Any constant other than BLUETOOTH and WIFI throws,
  // and so does null, through the enum switch.
  public final String __ConnectWay_enumToString(@NonNull final ConnectWay _value) {
    switch (_value) {
      case BLUETOOTH: return "BLUETOOTH";
      case WIFI: return "WIFI";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is exact and case-sensitive, so "wifi" throws IllegalArgumentException. A null string
  // makes the switch throw NullPointerException, which is why callers check isNull first.
  public final ConnectWay __ConnectWay_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "BLUETOOTH": return ConnectWay.BLUETOOTH;
      case "WIFI": return ConnectWay.WIFI;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
