/*
 * Implements the PlaceDao operations on a Room table of places: bulk upsert, full listing,
 * nearest-first lookup, lookup by id and clearing. Each public method hands a lambda and the
 * caller's Continuation to DBUtil.performSuspending, so it runs as a Kotlin suspend call and
 * returns either its result or the coroutine suspension marker. Writes ask for a writable
 * connection inside a transaction, and reads ask for a read-only one without a transaction. The
 * three queries map rows to Place the same way: column indexes are looked up by name once, then
 * each row's columns are read, with SQL NULL text becoming Java null.
 */
package com.elvivan.clientapp.models;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceDao_Impl implements PlaceDao {
  // Database behind every query; each call gets its connection from it through performSuspending.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insertAll; it owns the INSERT text and how a Place
  // is bound to it.
  private final EntityInsertAdapter<Place> __insertAdapterOfPlace;

  public PlaceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPlace = new EntityInsertAdapter<Place>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes this an upsert: a row that clashes with an existing row on a primary or
        // unique key replaces that row instead of failing the batch. The seven placeholders follow
        // the column list, and bind must match it position by position.
        return "INSERT OR REPLACE INTO `places` (`placeId`,`displayName`,`formattedAddress`,`latitude`,`longitude`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Place entity) {
        if (entity.getPlaceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPlaceId());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDisplayName());
        }
        if (entity.getFormattedAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFormattedAddress());
        }
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        if (entity.getCreatedDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCreatedDate());
        }
        if (entity.getUpdatedDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUpdatedDate());
        }
      }
    };
  }

  // Inserts every place in the list in one writable transaction (false means not read-only, true
  // means in a transaction), so a failure part way leaves none of the batch written. Returns Unit
  // when done.
  @Override
  public Object insertAll(final List<Place> places, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfPlace.insert(_connection, places);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Reads every row of places. There is no ORDER BY, so the row order is whatever SQLite returns.
  // An empty table gives an empty list, never null.
  @Override
  public Object getAllPlaces(final Continuation<? super List<Place>> $completion) {
    final String _sql = "SELECT * FROM places";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by name once before the loop, so a missing column throws here
        // instead of yielding wrong data inside the loop.
        final int _columnIndexOfPlaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placeId");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName");
        final int _columnIndexOfFormattedAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedAddress");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
        final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedDate");
        final List<Place> _result = new ArrayList<Place>();
        // Each step call advances one row and returns false after the last row, which ends the
        // loop.
        while (_stmt.step()) {
          final Place _item;
          final String _tmpPlaceId;
          // Text columns are checked for NULL first so that a missing value becomes Java null.
          if (_stmt.isNull(_columnIndexOfPlaceId)) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _stmt.getText(_columnIndexOfPlaceId);
          }
          final String _tmpDisplayName;
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
          }
          final String _tmpFormattedAddress;
          if (_stmt.isNull(_columnIndexOfFormattedAddress)) {
            _tmpFormattedAddress = null;
          } else {
            _tmpFormattedAddress = _stmt.getText(_columnIndexOfFormattedAddress);
          }
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final String _tmpCreatedDate;
          if (_stmt.isNull(_columnIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _stmt.getText(_columnIndexOfCreatedDate);
          }
          final String _tmpUpdatedDate;
          if (_stmt.isNull(_columnIndexOfUpdatedDate)) {
            _tmpUpdatedDate = null;
          } else {
            _tmpUpdatedDate = _stmt.getText(_columnIndexOfUpdatedDate);
          }
          _item = new Place(_tmpPlaceId,_tmpDisplayName,_tmpFormattedAddress,_tmpLatitude,_tmpLongitude,_tmpCreatedDate,_tmpUpdatedDate);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or row read
        // throws.
        _stmt.close();
      }
    }, $completion);
  }

  // Returns up to limit places ordered by squared distance in degrees from (lat, lng). No square
  // root is taken because it would not change the order. For lat 10 and lng 20, a row at 11, 22
  // scores 1 + 4 = 5 and sorts before a row at 13, 20, which scores 9. A limit of 0 gives an empty
  // list.
  @Override
  public Object getNearestPlaces(final double lat, final double lng, final int limit,
      final Continuation<? super List<Place>> $completion) {
    // Each coordinate appears twice in the expression, so the query has five placeholders in all.
    final String _sql = "SELECT * FROM places ORDER BY ((latitude - ?)*(latitude - ?) + (longitude - ?)*(longitude - ?)) ASC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding order must match the placeholders: lat at 1 and 2, lng at 3 and 4, limit at 5.
        // Swapping them would sort by the wrong distance.
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, lat);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, lat);
        _argIndex = 3;
        _stmt.bindDouble(_argIndex, lng);
        _argIndex = 4;
        _stmt.bindDouble(_argIndex, lng);
        _argIndex = 5;
        // bindLong takes a long, so the int limit is widened with no loss.
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfPlaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placeId");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName");
        final int _columnIndexOfFormattedAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedAddress");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
        final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedDate");
        final List<Place> _result = new ArrayList<Place>();
        while (_stmt.step()) {
          final Place _item;
          final String _tmpPlaceId;
          if (_stmt.isNull(_columnIndexOfPlaceId)) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _stmt.getText(_columnIndexOfPlaceId);
          }
          final String _tmpDisplayName;
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
          }
          final String _tmpFormattedAddress;
          if (_stmt.isNull(_columnIndexOfFormattedAddress)) {
            _tmpFormattedAddress = null;
          } else {
            _tmpFormattedAddress = _stmt.getText(_columnIndexOfFormattedAddress);
          }
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final String _tmpCreatedDate;
          if (_stmt.isNull(_columnIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _stmt.getText(_columnIndexOfCreatedDate);
          }
          final String _tmpUpdatedDate;
          if (_stmt.isNull(_columnIndexOfUpdatedDate)) {
            _tmpUpdatedDate = null;
          } else {
            _tmpUpdatedDate = _stmt.getText(_columnIndexOfUpdatedDate);
          }
          _item = new Place(_tmpPlaceId,_tmpDisplayName,_tmpFormattedAddress,_tmpLatitude,_tmpLongitude,_tmpCreatedDate,_tmpUpdatedDate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes all rows in one writable transaction; the table itself stays.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM places";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE yields no rows, so one step runs it to completion and the return value is not
        // needed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns the place whose placeId equals the argument, or null when none matches. LIMIT 1 caps
  // the read at one row, so if several rows shared the id, only the first one SQLite returns is
  // used.
  @Override
  public Object getPlaceById(final String placeId, final Continuation<? super Place> $completion) {
    final String _sql = "SELECT * FROM places WHERE placeId = ? LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id is bound as SQL NULL. Since placeId = NULL is never true in SQL, the query
        // then finds nothing and the method returns null.
        if (placeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, placeId);
        }
        final int _columnIndexOfPlaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placeId");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName");
        final int _columnIndexOfFormattedAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formattedAddress");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfCreatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdDate");
        final int _columnIndexOfUpdatedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedDate");
        final Place _result;
        // Only one step is taken. True means a row was found and is mapped, and false means there
        // was no match.
        if (_stmt.step()) {
          final String _tmpPlaceId;
          if (_stmt.isNull(_columnIndexOfPlaceId)) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _stmt.getText(_columnIndexOfPlaceId);
          }
          final String _tmpDisplayName;
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
          }
          final String _tmpFormattedAddress;
          if (_stmt.isNull(_columnIndexOfFormattedAddress)) {
            _tmpFormattedAddress = null;
          } else {
            _tmpFormattedAddress = _stmt.getText(_columnIndexOfFormattedAddress);
          }
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final String _tmpCreatedDate;
          if (_stmt.isNull(_columnIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _stmt.getText(_columnIndexOfCreatedDate);
          }
          final String _tmpUpdatedDate;
          if (_stmt.isNull(_columnIndexOfUpdatedDate)) {
            _tmpUpdatedDate = null;
          } else {
            _tmpUpdatedDate = _stmt.getText(_columnIndexOfUpdatedDate);
          }
          _result = new Place(_tmpPlaceId,_tmpDisplayName,_tmpFormattedAddress,_tmpLatitude,_tmpLongitude,_tmpCreatedDate,_tmpUpdatedDate);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // No type converters are needed because every column maps straight to a String or a double.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
