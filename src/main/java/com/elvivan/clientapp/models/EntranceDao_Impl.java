/*
 * Maps Entrance objects to and from the entrances table. Every method hands its work to
 * DBUtil.performSuspending and returns that call's result, which is the value the suspending
 * Kotlin caller awaits. Writes run in a transaction and reads do not. The insert adapter built in
 * the constructor serves insertAll, and both read queries turn rows into Entrances through
 * readEntrances.
 */
package com.elvivan.clientapp.models;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the entrances table, in the form Room 2.7 generates: each call runs through
 * DBUtil.performSuspending as a suspend function.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EntranceDao_Impl implements EntranceDao {
  private final RoomDatabase __db;

  // Built once per DAO and reused by every insertAll.
  private final EntityInsertAdapter<Entrance> __insertAdapterOfEntrance;

  public EntranceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfEntrance = new EntityInsertAdapter<Entrance>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means an entrance whose id already exists overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `entrances` (`id`,`placeId`,`name`,`latitude`,`longitude`,`description`,`isMainEntrance`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // An id of 0 is bound as NULL through nullif, so SQLite assigns the next row id.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Entrance entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getPlaceId());
        statement.bindText(3, entity.getName());
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        statement.bindText(6, entity.getDescription());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntrances
        // reverses this.
        final int _tmp = entity.isMainEntrance() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<Entrance> entrances, final Continuation<? super Unit> $completion) {
    // The flags mean not read-only and inside a transaction. The whole list goes in as one
    // transaction, so if one row fails, such as a placeId with no place while foreign keys are on,
    // none of the list is kept. An empty list writes nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfEntrance.insert(_connection, entrances);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getEntrancesForPlace(final String placeId,
      final Continuation<? super List<Entrance>> $completion) {
    final String _sql = "SELECT * FROM entrances WHERE placeId = ?";
    // Read-only and outside a transaction. A placeId with no entrances yields an empty list, not
    // null.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, placeId);
        return readEntrances(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getNearestEntrances(final double lat, final double lng, final int limit,
      final Continuation<? super List<Entrance>> $completion) {
    // Ranks by squared difference in degrees with no square root, which gives the same order. For
    // a query at (10, 106), an entrance at (10.1, 106.2) scores 0.01 + 0.04 = 0.05. Each
    // coordinate appears twice in the expression, so it is bound twice.
    final String _sql = "SELECT * FROM entrances ORDER BY ((latitude - ?)*(latitude - ?) + (longitude - ?)*(longitude - ?)) ASC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindDouble(1, lat);
        _stmt.bindDouble(2, lat);
        _stmt.bindDouble(3, lng);
        _stmt.bindDouble(4, lng);
        // The int limit is bound as a long. A limit of 0 returns no rows, and in SQLite a negative
        // value removes the limit.
        _stmt.bindLong(5, limit);
        return readEntrances(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM entrances";
    // DELETE returns no rows, so a single step() runs it. Like insertAll, it goes through a
    // transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  private static List<Entrance> readEntrances(final SQLiteStatement _stmt) {
    // Columns are found by name because both queries use SELECT *. A missing column throws rather
    // than reading the wrong one.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfPlaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placeId");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
    final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
    final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
    final int _columnIndexOfIsMainEntrance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMainEntrance");
    final List<Entrance> _result = new ArrayList<Entrance>();
    while (_stmt.step()) {
      // Values are passed in the order of Entrance's constructor, so any change to that
      // constructor must be mirrored here.
      _result.add(new Entrance(
          _stmt.getLong(_columnIndexOfId),
          _stmt.getText(_columnIndexOfPlaceId),
          _stmt.getText(_columnIndexOfName),
          _stmt.getDouble(_columnIndexOfLatitude),
          _stmt.getDouble(_columnIndexOfLongitude),
          _stmt.getText(_columnIndexOfDescription),
          ((int) _stmt.getLong(_columnIndexOfIsMainEntrance)) != 0));
    }
    return _result;
  }
}
