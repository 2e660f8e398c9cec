/*
 * Builds a single Room database over the place, entrance and data-version tables and hands out
 * their three DAOs. getDatabase creates the database lazily, with builds done inside a lock, and
 * caches it in INSTANCE for later calls. MIGRATION_1_2 upgrades a version 1 file by adding the
 * data_versions table.
 */
package com.elvivan.clientapp.models

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [Place::class, Entrance::class, DataVersion::class],
    version = 2
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun placeDao(): PlaceDao
    abstract fun entranceDao(): EntranceDao
    abstract fun dataVersionDao(): DataVersionDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Creates the table that the DataVersion entity maps to, keyed by dataType; its columns
         * must match that entity so Room accepts the schema after migrating.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `data_versions` (
                        `dataType` TEXT NOT NULL,
                        `version` TEXT NOT NULL,
                        `lastUpdated` TEXT NOT NULL,
                        `loadedAt` INTEGER NOT NULL,
                        PRIMARY KEY(`dataType`)
                    )
                """.trimIndent())
            }
        }

        fun getDatabase(context: Context): AppDatabase {
            // Returns the cached instance if one exists; otherwise the database is built while
            // synchronized on the companion object.
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "places_database"
                )
                    .addMigrations(MIGRATION_1_2)
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
