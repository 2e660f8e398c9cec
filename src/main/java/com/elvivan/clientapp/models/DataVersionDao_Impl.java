/*
 * Implements DataVersionDao with Room for the data_versions table, which keeps a version string, a
 * last-updated string and a loadedAt number for each data type. Each method is a suspend function
 * in Java form: it takes a Continuation and passes a lambda to DBUtil.performSuspending, which
 * runs the lambda on a connection and resumes the caller with its result. Writes go through one
 * insert adapter built in the constructor. Reads and deletes prepare their own statement on each
 * call and close it in a finally block.
 */
package com.elvivan.clientapp.models;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataVersionDao_Impl implements DataVersionDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<DataVersion> __insertAdapterOfDataVersion;

  public DataVersionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The query replaces a row that conflicts on a unique or primary key instead of failing, so
    // one method serves both insert and update. bind fills placeholders 1 to 4 in the query's
    // column order and uses bindNull for null strings; loadedAt is a primitive long and is always
    // bound.
    this.__insertAdapterOfDataVersion = new EntityInsertAdapter<DataVersion>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `data_versions` (`dataType`,`version`,`lastUpdated`,`loadedAt`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DataVersion entity) {
        if (entity.getDataType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDataType());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getVersion());
        }
        if (entity.getLastUpdated() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLastUpdated());
        }
        statement.bindLong(4, entity.getLoadedAt());
      }
    };
  }

  // Returns an empty list because no column needs a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertOrUpdateVersion(final DataVersion version,
      final Continuation<? super Unit> $completion) {
    // A null entity is rejected before any database work starts.
    if (version == null) throw new NullPointerException();
    // The two flags request a writable connection inside a transaction; the read queries below
    // pass the opposite pair.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfDataVersion.insert(_connection, version);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getVersion(final String dataType,
      final Continuation<? super DataVersion> $completion) {
    final String _sql = "SELECT * FROM data_versions WHERE dataType = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null dataType is bound as SQL NULL. Since NULL = NULL is never true in SQL, such a
        // call matches no rows and returns null.
        if (dataType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dataType);
        }
        // Columns are looked up by name because SELECT * leaves their order to the table; a
        // missing column throws here.
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataType");
        final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _columnIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUpdated");
        final int _columnIndexOfLoadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadedAt");
        final DataVersion _result;
        // Only the first row is read; when step finds no row, the result is null.
        if (_stmt.step()) {
          final String _tmpDataType;
          if (_stmt.isNull(_columnIndexOfDataType)) {
            _tmpDataType = null;
          } else {
            _tmpDataType = _stmt.getText(_columnIndexOfDataType);
          }
          final String _tmpVersion;
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion);
          }
          final String _tmpLastUpdated;
          if (_stmt.isNull(_columnIndexOfLastUpdated)) {
            _tmpLastUpdated = null;
          } else {
            _tmpLastUpdated = _stmt.getText(_columnIndexOfLastUpdated);
          }
          final long _tmpLoadedAt;
          _tmpLoadedAt = _stmt.getLong(_columnIndexOfLoadedAt);
          _result = new DataVersion(_tmpDataType,_tmpVersion,_tmpLastUpdated,_tmpLoadedAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getVersionString(final String dataType,
      final Continuation<? super String> $completion) {
    final String _sql = "SELECT version FROM data_versions WHERE dataType = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (dataType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dataType);
        }
        final String _result;
        if (_stmt.step()) {
          // Index 0 is version, the only column selected. A null result means either that no row
          // matched or that the stored version is NULL, and the caller cannot tell which.
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteVersion(final String dataType,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM data_versions WHERE dataType = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (dataType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dataType);
        }
        // A single step runs the delete; matching no row is not an error.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }
}
