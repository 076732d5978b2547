/*
 * Opens the Room database named DB_APP and registers migrations for versions 1 to 5 and 6 to 7.
 * Each migration is a private Migration subclass that Room runs when the stored version matches
 * its start. An upgrade with no registered path, such as 5 to 6, falls back to a destructive
 * rebuild that drops all stored data. Each get() call builds a new database instance.
 */
package ru.rallevel.doska.di.provider

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import javax.inject.Inject
import javax.inject.Provider
import ru.rallevel.doska.model.data.database.AppDatabase
import timber.log.Timber

class DatabaseProvider @Inject constructor(
        private val context: Context
) : Provider<AppDatabase> {

    /**
     * Room chains migrations by their start and end versions, so an upgrade from 1 to 5 runs four
     * of them in order.
     */
    private val MIGRATION_1_2 = Migration1To2()
    private val MIGRATION_2_3 = Migration2To3()
    private val MIGRATION_3_4 = Migration3To4()
    private val MIGRATION_4_5 = Migration4To5()
    private val MIGRATION_6_7 = Migration6To7()

    override fun get(): AppDatabase =
            Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "DB_APP"
            )
                    .fallbackToDestructiveMigration()
                    .addMigrations(
                        MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_6_7
                    )

                    .build()

    private class Migration1To2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS leaves an existing customFeeds table as it is.
            database.execSQL("CREATE TABLE IF NOT EXISTS customFeeds (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `text` TEXT, `thumbUrl` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `normalUrl` TEXT NOT NULL, `originalUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    private class Migration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping first replaces any earlier layout of messages, and its old rows are lost.
            database.execSQL("DROP TABLE IF EXISTS messages")
            // The id column is a nullable AUTOINCREMENT key, so an insert without an id gets a new
            // rowid that is never reused.
            database.execSQL("CREATE TABLE IF NOT EXISTS messages (`time` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `data` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `show` INTEGER NOT NULL)")
        }
    }

    private class Migration3To4 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Drop and create share one transaction, so a failure between them leaves the old
            // table in place.
            try {
                database.beginTransaction()

                // Existing customFeeds rows are discarded, not copied into the new layout.
                database.execSQL("DROP TABLE IF EXISTS customFeeds")

                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS customFeeds (\n" +
                                "    `id` INTEGER NOT NULL, \n" +
                                "    `title` TEXT NOT NULL, \n" +
                                "    `subtitle` TEXT NOT NULL, \n" +
                                "    `text` TEXT, \n" +
                                "    `thumbUrl` TEXT NOT NULL, \n" +
                                "    `previewUrl` TEXT NOT NULL, \n" +
                                "    `normalUrl` TEXT NOT NULL,\n" +
                                "    `originalUrl` TEXT NOT NULL,\n" +
                                "    'ymGoal' TEXT, \n" +
                                "    'url' TEXT, \n" +
                                "    'type' TEXT, \n" +
                                "    'sort' INTEGER, \n" +
                                "    PRIMARY KEY(`id`)\n" +
                                ")"
                )

                // If any statement throws, this line is skipped and endTransaction rolls the
                // changes back.
                database.setTransactionSuccessful()
            } catch (e: Exception) {
                // The exception is only logged, so migrate returns normally and Room moves on with
                // the table unchanged.
                Timber.e(e)
            } finally {
                database.endTransaction()
            }
        }
    }

    private class Migration4To5 : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.beginTransaction()

                // This uses the same drop-and-create pattern as 3 to 4 and again loses the stored
                // rows.
                database.execSQL("DROP TABLE IF EXISTS customFeeds")

                // Defaults of 0 and empty text let the NOT NULL columns accept inserts that omit
                // them. searchUrl is the new column.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS customFeeds (\n" +
                                "    `id` INTEGER NOT NULL DEFAULT 0,\n" +
                                "    `title` TEXT NOT NULL DEFAULT '',\n" +
                                "    `subtitle` TEXT NOT NULL DEFAULT '',\n" +
                                "    `text` TEXT,\n" +
                                "    `thumbUrl` TEXT NOT NULL DEFAULT '',\n" +
                                "    `previewUrl` TEXT NOT NULL DEFAULT '',\n" +
                                "    `normalUrl` TEXT NOT NULL DEFAULT '',\n" +
                                "    `originalUrl` TEXT NOT NULL DEFAULT '',\n" +
                                "    'ymGoal' TEXT,\n" +
                                "    'url' TEXT,\n" +
                                "    'type' TEXT,\n" +
                                "    'sort' INTEGER,\n" +
                                "    `searchUrl` TEXT NOT NULL DEFAULT '',\n" +
                                "    PRIMARY KEY(`id`)\n" +
                                ")"
                )

                database.setTransactionSuccessful()
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                database.endTransaction()
            }
        }
    }

    private class Migration6To7 : Migration(6, 7){
        override fun migrate(database: SupportSQLiteDatabase) {
            // pushId is nullable with no default, so existing messages rows get NULL and keep
            // their data.
            database.execSQL("ALTER TABLE messages ADD COLUMN pushId INTEGER")
        }
    }
}
