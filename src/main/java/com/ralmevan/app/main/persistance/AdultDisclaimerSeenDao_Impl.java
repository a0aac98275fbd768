/*
 * Stores which categories had their adult disclaimer accepted, keyed by categoryId. The four
 * operations all go through the shared database: insert and delete run inside explicit
 * transactions, dataFlow keeps re-reading as the table changes, and get reads every row once. Each
 * query takes a pooled RoomSQLiteQuery, and the code releases it after use.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for AdultDisclaimerSeen: one row per category whose 18+ disclaimer was accepted.
 */
public final class AdultDisclaimerSeenDao_Impl implements AdultDisclaimerSeenDao {
  /**
   * The database every statement, transaction and invalidation notification goes through; dataFlow
   * depends on its tracker to learn about writes.
   */
  private final RoomDatabase __db;

  /**
   * Because of OR REPLACE and the primary key, inserting the same categoryId twice leaves a single
   * row instead of failing.
   */
  private final EntityInsertionAdapter<AdultDisclaimerSeen> __insertionAdapterOfAdultDisclaimerSeen;

  /**
   * A single compiled DELETE is reused across calls; each caller acquires it and must release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AdultDisclaimerSeenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdultDisclaimerSeen = new EntityInsertionAdapter<AdultDisclaimerSeen>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AdultDisclaimerSeen` (`categoryId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdultDisclaimerSeen value) {
        // Index 1 is the statement's only placeholder, the categoryId column.
        stmt.bindString(1, value.getCategoryId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdultDisclaimerSeen";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final AdultDisclaimerSeen value, final Continuation<? super Long> continuation) {
    // Passing true runs the callable through Room's transaction path as a suspending call, so the
    // caller suspends instead of blocking.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the insert back; on success the returned id is the new row's rowid.
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfAdultDisclaimerSeen.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void delete() {
    // Blocking; must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the delete throws, so later
      // calls can acquire it again.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Flow<AdultDisclaimerSeen> dataFlow() {
    // Re-run on every change of the table; emits the first row, or null when the table is empty.
    final String _sql = "SELECT * FROM AdultDisclaimerSeen";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing the table name makes every committed change to AdultDisclaimerSeen re-run call and
    // emit a fresh value, including one from delete.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"AdultDisclaimerSeen"}, new Callable<AdultDisclaimerSeen>() {
      @Override
      public AdultDisclaimerSeen call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking the column up by name throws if it is missing rather than silently reading the
          // wrong index.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final AdultDisclaimerSeen _result;
          if (_cursor.moveToFirst()) {
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _result = new AdultDisclaimerSeen(_tmpCategoryId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same statement serves every re-run of the flow, so it is released only when the
        // callable itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object get(final Continuation<? super List<AdultDisclaimerSeen>> continuation) {
    final String _sql = "SELECT * FROM AdultDisclaimerSeen";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AdultDisclaimerSeen>>() {
      @Override
      public List<AdultDisclaimerSeen> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          // The list is sized from the row count; an empty table gives an empty list, never null.
          final List<AdultDisclaimerSeen> _result = new ArrayList<AdultDisclaimerSeen>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AdultDisclaimerSeen _item;
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item = new AdultDisclaimerSeen(_tmpCategoryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, so the statement is released straight after, unlike in dataFlow.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The only column is a String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
