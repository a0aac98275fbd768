/*
 * Stores and reads LastAddress rows, converting the address object to a String and back with
 * DbConverter. insert and get take a Continuation and run through CoroutinesRoom.execute, while
 * clear blocks the calling thread. insert and clear each run in a transaction, which is committed
 * only if the statement finishes without throwing. The insert adapter and the shared DELETE
 * statement are built once in the constructor and reused on every call.
 */
package com.ralmevan.app.main.persistance;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralmevan.app.core.dadata.models.DaDataSuggestions;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class LastAddressDao_Impl implements LastAddressDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LastAddress> __insertionAdapterOfLastAddress;

  private final DbConverter __dbConverter = new DbConverter();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public LastAddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastAddress = new EntityInsertionAdapter<LastAddress>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL rather than 0. OR REPLACE lets a row with an id
        // that already exists overwrite the old row, so inserting id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `LastAddress` (`id`,`address`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastAddress value) {
        stmt.bindLong(1, value.getId());
        // When the converter returns null, the address column is stored as SQL NULL.
        final String _tmp = __dbConverter.fromAddress(value.getAddress());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LastAddress";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final LastAddress address, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The row id reported for the insert becomes the value the suspending caller resumes
          // with.
          final long _result = __insertionAdapterOfLastAddress.insertAndReturnId(address);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void clear() {
    // Room throws here if the caller is inside a suspending transaction, because this blocking
    // call must not run there.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared holder only after the transaction has ended, so the
      // next clear can reuse it.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Object get(final Continuation<? super LastAddress> continuation) {
    // The query sets no order, so with several rows it is up to SQLite which one LIMIT 1 returns.
    // An empty table gives null.
    final String _sql = "SELECT * FROM LastAddress LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine aborts the running query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LastAddress>() {
      @Override
      public LastAddress call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final LastAddress _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAddress);
            }
            final DaDataSuggestions _tmpAddress;
            // toAddress is called even for a NULL column, and then it receives null.
            _tmpAddress = __dbConverter.toAddress(_tmp);
            _result = new LastAddress(_tmpId,_tmpAddress);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are released even if reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
