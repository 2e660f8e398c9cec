/*
 * Lets Room auto-migration specs run their post-migrate hook from the newer SQLiteConnection API.
 */
package app.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.driver.SupportSQLiteConnection

fun AutoMigrationSpec.runPostMigrate(connection: SQLiteConnection) {
    // Other connection types are skipped silently, so onPostMigrate never runs for them.
    if (connection is SupportSQLiteConnection) {
        this.onPostMigrate(connection.db)
    }
}

@Suppress("UNUSED_PARAMETER")
fun AutoMigrationSpec.validatePostMigrate(db: SupportSQLiteDatabase) {
}
