/*
 * Stores and reads a user Profile in the SQLite table `Profile` through Room. It writes with
 * insert-or-replace, clears the whole table, and reads the first row either once or as a Flow that
 * runs the query again whenever the table changes. Boolean fields map to nullable 0/1 integer
 * columns, and ExtraProperty and LoyaltyProgramDetails pass through dbConverter as strings. The
 * read paths undo both mappings in the same 25-column order the insert uses. The insert adapter
 * and the delete statement are built once in the constructor and reused on every call, and replace
 * runs the interface's default body inside one Room transaction.
 */
package com.ralmevan.app.main.persistance;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralmevan.app.main.api.responses.ExtraProperty;
import com.ralmevan.app.main.api.responses.LoyaltyProgramDetails;
import com.ralmevan.app.main.api.responses.Profile;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Every database access in this class goes through db. A change to the Profile columns has to be
 * made in the INSERT text, in the bind indexes, and in both cursor readers together, or writes and
 * reads will fall out of step.
 */
public final class ProfileDao_Impl implements ProfileDao {
  /**
   * This database runs every statement and query in this class and supplies the transactions
   * around insert, replace and delete.
   */
  private final RoomDatabase db;

  /**
   * One converter instance serves both directions, so each fromX/toX pair must round-trip: a
   * string written by fromExtraProperty or fromLoyaltyProgramDetails has to be accepted by the
   * matching toX when it is read back.
   */
  private final DbConverter dbConverter = new DbConverter();

  /**
   * This adapter holds the compiled INSERT and binds one Profile into it per call. It is the only
   * write path for single rows here.
   */
  private final EntityInsertionAdapter<Profile> insertionAdapterOfProfile;

  /**
   * The DELETE is compiled once and shared across calls. Each use must acquire it and then release
   * it, which lets a later call reuse the same compiled statement.
   */
  private final SharedSQLiteStatement preparedStmtOfDelete;

  /**
   * Both reusable statements are built here against the given database, so they are tied to that
   * instance for the DAO's whole lifetime.
   */
  public ProfileDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, an existing row that conflicts on a primary key or unique constraint
        // is removed and the new row inserted, so the call does not fail. The 25 placeholders line
        // up one-to-one with bind indexes 1 to 25 in bind(), in this column order.
        return "INSERT OR REPLACE INTO `Profile` (`concurrencyStamp`,`creationTime`,`creatorId`,`deleterId`,`deletionTime`,`emailConfirmed`,`id`,`isActive`,`isDeleted`,`lastModificationTime`,`lastModifierId`,`lockoutEnabled`,`lockoutEnd`,`name`,`phoneNumber`,`phoneNumberConfirmed`,`surname`,`tenantId`,`extraProperties`,`userName`,`fullName`,`email`,`isExternal`,`hasPassword`,`loyaltyProgramDetails`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind indexes start at 1. Each nullable String is bound as SQL NULL when absent and as text
      // otherwise, so an empty string and a null stay distinct in the table.
      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Index 1 holds concurrencyStamp, the first column listed in the INSERT.
        if (value.getConcurrencyStamp() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConcurrencyStamp());
        }
        if (value.getCreationTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreationTime());
        }
        if (value.getCreatorId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatorId());
        }
        if (value.getDeleterId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeleterId());
        }
        if (value.getDeletionTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeletionTime());
        }
        // A nullable Boolean becomes a three-way value: null binds NULL, true binds 1 and false
        // binds 0. For example, emailConfirmed = false puts 0 in parameter 6.
        final Integer _tmp;
        if (value.getEmailConfirmed() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEmailConfirmed() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // The id sits at index 7, in the middle of the list, so an added or removed column shifts
        // every later index.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        // isActive follows the same three-way Boolean mapping at index 8, and isDeleted does the
        // same at index 9.
        final Integer _tmp_1;
        if (value.isActive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isActive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isDeleted() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isDeleted() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getLastModificationTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastModificationTime());
        }
        if (value.getLastModifierId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastModifierId());
        }
        // lockoutEnabled at index 12 uses the same mapping, which the readers undo with a non-zero
        // test.
        final Integer _tmp_3;
        if (value.getLockoutEnabled() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getLockoutEnabled() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getLockoutEnd() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLockoutEnd());
        }
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhoneNumber());
        }
        // phoneNumberConfirmed at index 16 is another nullable Boolean stored as NULL, 0 or 1.
        final Integer _tmp_4;
        if (value.getPhoneNumberConfirmed() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getPhoneNumberConfirmed() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        if (value.getSurname() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSurname());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTenantId());
        }
        // extraProperties is stored as a single string produced by dbConverter. If the converter
        // returns null, the column is bound as NULL, so reading it back depends on
        // dbConverter.toExtraProperty accepting null.
        final String _tmp_5 =  dbConverter.fromExtraProperty(value.getExtraProperties());
        // If the converter returns null, the column is bound as NULL rather than as text, so the
        // reader passes that null back to toExtraProperty.
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        if (value.getUserName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUserName());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFullName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEmail());
        }
        // isExternal and hasPassword, at 23 and 24, repeat the Boolean mapping.
        final Integer _tmp_6;
        if (value.isExternal() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isExternal() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getHasPassword() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getHasPassword() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_7);
        }
        // loyaltyProgramDetails uses the same convert-then-bind pattern as extraProperties. Its
        // index 25 is the last placeholder, which keeps the count equal to the 25 columns in the
        // INSERT.
        final String _tmp_8 =  dbConverter.fromLoyaltyProgramDetails(value.getLoyaltyProgramDetails());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
      }
    };
    // With no WHERE clause, this statement removes every row in Profile, not just one profile.
    this.preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Profile";
        return _query;
      }
    };
  }

  /**
   * This suspending insert runs on Room's transaction executor because the second argument is
   * true. It returns the SQLite row id of the row written, and under OR REPLACE that is the id of
   * the newly inserted replacement.
   */
  @Override
  public Object insert(final Profile user, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns normally. When the insert
        // throws, endTransaction in the finally block rolls the write back and the exception
        // reaches the caller.
        db.beginTransaction();
        try {
          long _result = insertionAdapterOfProfile.insertAndReturnId(user);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * withTransaction runs the interface's default replace body, given this DAO, inside one
   * suspending transaction. Every call that body makes through this DAO therefore commits together
   * or rolls back together.
   */
  @Override
  public Object replace(final Profile profile, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ProfileDao.DefaultImpls.replace(ProfileDao_Impl.this, profile, __cont);
      }
    }, continuation);
  }

  /**
   * delete blocks the calling thread, unlike the suspending methods.
   * assertNotSuspendingTransaction makes Room throw instead of running when the call comes from a
   * coroutine context that carries a suspending transaction this thread does not hold.
   */
  @Override
  public void delete() {
    db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and is released in the
    // finally block after endTransaction. It goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfDelete.acquire();
    db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the result is discarded, so an
      // empty table and a full one look the same to the caller.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * This one-shot read returns the first row as a Profile, or null when the table is empty. It
   * runs without a transaction because the second argument is false.
   */
  @Override
  public Object get(final Continuation<? super Profile> continuation) {
    // LIMIT 1 has no ORDER BY. If the table ever held several rows, SQL does not fix which one
    // comes back.
    final String _sql = "SELECT * FROM Profile LIMIT 1";
    // The query takes no bind arguments, so the count is 0. A fresh pooled query is acquired on
    // every call and released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This signal is handed to both execute and query, so cancelling the calling coroutine can
    // stop a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once per query, and a missing column throws
          // IllegalArgumentException. The schema must keep these exact names even though SELECT *
          // fixes no column order.
          final int _cursorIndexOfConcurrencyStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "concurrencyStamp");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfDeleterId = CursorUtil.getColumnIndexOrThrow(_cursor, "deleterId");
          final int _cursorIndexOfDeletionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionTime");
          final int _cursorIndexOfEmailConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "emailConfirmed");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfLastModificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModificationTime");
          final int _cursorIndexOfLastModifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifierId");
          final int _cursorIndexOfLockoutEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "lockoutEnabled");
          final int _cursorIndexOfLockoutEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "lockoutEnd");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPhoneNumberConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberConfirmed");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfExtraProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "extraProperties");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
          final int _cursorIndexOfHasPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPassword");
          final int _cursorIndexOfLoyaltyProgramDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyProgramDetails");
          final Profile _result;
          // moveToFirst returns false on an empty cursor, which sends control to the branch that
          // yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpConcurrencyStamp;
            if (_cursor.isNull(_cursorIndexOfConcurrencyStamp)) {
              _tmpConcurrencyStamp = null;
            } else {
              _tmpConcurrencyStamp = _cursor.getString(_cursorIndexOfConcurrencyStamp);
            }
            final String _tmpCreationTime;
            if (_cursor.isNull(_cursorIndexOfCreationTime)) {
              _tmpCreationTime = null;
            } else {
              _tmpCreationTime = _cursor.getString(_cursorIndexOfCreationTime);
            }
            final String _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
            }
            final String _tmpDeleterId;
            if (_cursor.isNull(_cursorIndexOfDeleterId)) {
              _tmpDeleterId = null;
            } else {
              _tmpDeleterId = _cursor.getString(_cursorIndexOfDeleterId);
            }
            final String _tmpDeletionTime;
            if (_cursor.isNull(_cursorIndexOfDeletionTime)) {
              _tmpDeletionTime = null;
            } else {
              _tmpDeletionTime = _cursor.getString(_cursorIndexOfDeletionTime);
            }
            // Boolean columns are read back through an Integer: NULL stays null and any non-zero
            // value counts as true. Stored 1 gives true and 0 gives false, and a stray 2 would
            // also read as true.
            final Boolean _tmpEmailConfirmed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEmailConfirmed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEmailConfirmed);
            }
            if(_tmp == null) {
              _tmpEmailConfirmed = null;
            } else {
              _tmpEmailConfirmed = _tmp != 0;
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Boolean _tmpIsActive;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            }
            if(_tmp_1 == null) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _tmp_1 != 0;
            }
            final Boolean _tmpIsDeleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            if(_tmp_2 == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp_2 != 0;
            }
            final String _tmpLastModificationTime;
            if (_cursor.isNull(_cursorIndexOfLastModificationTime)) {
              _tmpLastModificationTime = null;
            } else {
              _tmpLastModificationTime = _cursor.getString(_cursorIndexOfLastModificationTime);
            }
            final String _tmpLastModifierId;
            if (_cursor.isNull(_cursorIndexOfLastModifierId)) {
              _tmpLastModifierId = null;
            } else {
              _tmpLastModifierId = _cursor.getString(_cursorIndexOfLastModifierId);
            }
            final Boolean _tmpLockoutEnabled;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLockoutEnabled)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfLockoutEnabled);
            }
            if(_tmp_3 == null) {
              _tmpLockoutEnabled = null;
            } else {
              _tmpLockoutEnabled = _tmp_3 != 0;
            }
            final String _tmpLockoutEnd;
            if (_cursor.isNull(_cursorIndexOfLockoutEnd)) {
              _tmpLockoutEnd = null;
            } else {
              _tmpLockoutEnd = _cursor.getString(_cursorIndexOfLockoutEnd);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final Boolean _tmpPhoneNumberConfirmed;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberConfirmed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfPhoneNumberConfirmed);
            }
            if(_tmp_4 == null) {
              _tmpPhoneNumberConfirmed = null;
            } else {
              _tmpPhoneNumberConfirmed = _tmp_4 != 0;
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            // The extraProperties text, which may be null, goes to toExtraProperty unchanged. A
            // NULL column and the converter's null output therefore meet in the same call.
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExtraProperties)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfExtraProperties);
            }
            final ExtraProperty _tmpExtraProperties =  dbConverter.toExtraProperty(_tmp_5);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Boolean _tmpIsExternal;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsExternal)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsExternal);
            }
            if(_tmp_6 == null) {
              _tmpIsExternal = null;
            } else {
              _tmpIsExternal = _tmp_6 != 0;
            }
            final Boolean _tmpHasPassword;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHasPassword)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfHasPassword);
            }
            if(_tmp_7 == null) {
              _tmpHasPassword = null;
            } else {
              _tmpHasPassword = _tmp_7 != 0;
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLoyaltyProgramDetails)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfLoyaltyProgramDetails);
            }
            // toLoyaltyProgramDetails gets the raw column text, or null when the column is NULL,
            // and mirrors the conversion done in bind() at index 25.
            final LoyaltyProgramDetails _tmpLoyaltyProgramDetails =  dbConverter.toLoyaltyProgramDetails(_tmp_8);
            // The constructor arguments follow the same 25-field order as the INSERT columns.
            // Reordering Profile's constructor parameters would silently swap same-typed values,
            // such as two String ids.
            _result = new Profile(_tmpConcurrencyStamp,_tmpCreationTime,_tmpCreatorId,_tmpDeleterId,_tmpDeletionTime,_tmpEmailConfirmed,_tmpId,_tmpIsActive,_tmpIsDeleted,_tmpLastModificationTime,_tmpLastModifierId,_tmpLockoutEnabled,_tmpLockoutEnd,_tmpName,_tmpPhoneNumber,_tmpPhoneNumberConfirmed,_tmpSurname,_tmpTenantId,_tmpExtraProperties,_tmpUserName,_tmpFullName,_tmpEmail,_tmpIsExternal,_tmpHasPassword,_tmpLoyaltyProgramDetails);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path, including a thrown
          // exception. That is why each get call must acquire its own query.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * This Flow emits the first Profile row, or null when the table is empty. It runs the query
   * again each time Room reports a change to the Profile table, so insert, replace and delete all
   * trigger a new emission.
   */
  @Override
  public Flow<Profile> dataFlow() {
    // This query has no LIMIT, unlike get, so every row is read into the cursor even though only
    // the first is mapped.
    final String _sql = "SELECT * FROM Profile";
    // One query object serves the Flow's whole life. The callable reuses it on each rerun, so it
    // is not released after each emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room which invalidations trigger a rerun. A change to any other
    // table does not cause a new emission.
    return CoroutinesRoom.createFlow(db, false, new String[]{"Profile"}, new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        // No cancellation signal is passed here, so a query that is already running completes even
        // if the collector stops.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The name-based index lookup runs again on every emission, with the same throw on a
          // missing column as in get.
          final int _cursorIndexOfConcurrencyStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "concurrencyStamp");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfDeleterId = CursorUtil.getColumnIndexOrThrow(_cursor, "deleterId");
          final int _cursorIndexOfDeletionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionTime");
          final int _cursorIndexOfEmailConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "emailConfirmed");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfLastModificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModificationTime");
          final int _cursorIndexOfLastModifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifierId");
          final int _cursorIndexOfLockoutEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "lockoutEnabled");
          final int _cursorIndexOfLockoutEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "lockoutEnd");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPhoneNumberConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberConfirmed");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfExtraProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "extraProperties");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
          final int _cursorIndexOfHasPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPassword");
          final int _cursorIndexOfLoyaltyProgramDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyProgramDetails");
          final Profile _result;
          // An empty table makes the Flow emit null rather than skipping the emission.
          if(_cursor.moveToFirst()) {
            final String _tmpConcurrencyStamp;
            if (_cursor.isNull(_cursorIndexOfConcurrencyStamp)) {
              _tmpConcurrencyStamp = null;
            } else {
              _tmpConcurrencyStamp = _cursor.getString(_cursorIndexOfConcurrencyStamp);
            }
            final String _tmpCreationTime;
            if (_cursor.isNull(_cursorIndexOfCreationTime)) {
              _tmpCreationTime = null;
            } else {
              _tmpCreationTime = _cursor.getString(_cursorIndexOfCreationTime);
            }
            final String _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
            }
            final String _tmpDeleterId;
            if (_cursor.isNull(_cursorIndexOfDeleterId)) {
              _tmpDeleterId = null;
            } else {
              _tmpDeleterId = _cursor.getString(_cursorIndexOfDeleterId);
            }
            final String _tmpDeletionTime;
            if (_cursor.isNull(_cursorIndexOfDeletionTime)) {
              _tmpDeletionTime = null;
            } else {
              _tmpDeletionTime = _cursor.getString(_cursorIndexOfDeletionTime);
            }
            // Each Boolean field is decoded with the same NULL-or-non-zero rule as in get, keeping
            // the two readers in agreement.
            final Boolean _tmpEmailConfirmed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEmailConfirmed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEmailConfirmed);
            }
            if(_tmp == null) {
              _tmpEmailConfirmed = null;
            } else {
              _tmpEmailConfirmed = _tmp != 0;
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Boolean _tmpIsActive;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            }
            if(_tmp_1 == null) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _tmp_1 != 0;
            }
            final Boolean _tmpIsDeleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            if(_tmp_2 == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp_2 != 0;
            }
            final String _tmpLastModificationTime;
            if (_cursor.isNull(_cursorIndexOfLastModificationTime)) {
              _tmpLastModificationTime = null;
            } else {
              _tmpLastModificationTime = _cursor.getString(_cursorIndexOfLastModificationTime);
            }
            final String _tmpLastModifierId;
            if (_cursor.isNull(_cursorIndexOfLastModifierId)) {
              _tmpLastModifierId = null;
            } else {
              _tmpLastModifierId = _cursor.getString(_cursorIndexOfLastModifierId);
            }
            final Boolean _tmpLockoutEnabled;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLockoutEnabled)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfLockoutEnabled);
            }
            if(_tmp_3 == null) {
              _tmpLockoutEnabled = null;
            } else {
              _tmpLockoutEnabled = _tmp_3 != 0;
            }
            final String _tmpLockoutEnd;
            if (_cursor.isNull(_cursorIndexOfLockoutEnd)) {
              _tmpLockoutEnd = null;
            } else {
              _tmpLockoutEnd = _cursor.getString(_cursorIndexOfLockoutEnd);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final Boolean _tmpPhoneNumberConfirmed;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPhoneNumberConfirmed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfPhoneNumberConfirmed);
            }
            if(_tmp_4 == null) {
              _tmpPhoneNumberConfirmed = null;
            } else {
              _tmpPhoneNumberConfirmed = _tmp_4 != 0;
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExtraProperties)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfExtraProperties);
            }
            // The same dbConverter instance decodes here as in get and bind, so a converter change
            // affects all three paths at once.
            final ExtraProperty _tmpExtraProperties =  dbConverter.toExtraProperty(_tmp_5);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Boolean _tmpIsExternal;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsExternal)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsExternal);
            }
            if(_tmp_6 == null) {
              _tmpIsExternal = null;
            } else {
              _tmpIsExternal = _tmp_6 != 0;
            }
            final Boolean _tmpHasPassword;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHasPassword)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfHasPassword);
            }
            if(_tmp_7 == null) {
              _tmpHasPassword = null;
            } else {
              _tmpHasPassword = _tmp_7 != 0;
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLoyaltyProgramDetails)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfLoyaltyProgramDetails);
            }
            // loyaltyProgramDetails is decoded last, mirroring its last position in the INSERT.
            final LoyaltyProgramDetails _tmpLoyaltyProgramDetails =  dbConverter.toLoyaltyProgramDetails(_tmp_8);
            // The constructor call matches get's argument order exactly. Both readers must change
            // together whenever a field changes.
            _result = new Profile(_tmpConcurrencyStamp,_tmpCreationTime,_tmpCreatorId,_tmpDeleterId,_tmpDeletionTime,_tmpEmailConfirmed,_tmpId,_tmpIsActive,_tmpIsDeleted,_tmpLastModificationTime,_tmpLastModifierId,_tmpLockoutEnabled,_tmpLockoutEnd,_tmpName,_tmpPhoneNumber,_tmpPhoneNumberConfirmed,_tmpSurname,_tmpTenantId,_tmpExtraProperties,_tmpUserName,_tmpFullName,_tmpEmail,_tmpIsExternal,_tmpHasPassword,_tmpLoyaltyProgramDetails);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each emission. The query object stays alive for the
          // next rerun.
          _cursor.close();
        }
      }

      // The shared query is released only when this callable is finalized by the garbage
      // collector, so when that happens depends on the collector rather than on the Flow ending.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The empty list means the database builder does not need to supply any type converters for this
   * DAO, because dbConverter is created directly with new in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
