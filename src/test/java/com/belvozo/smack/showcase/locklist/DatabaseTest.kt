/*
 * Builds a database file with plain SQLite statements and then opens it with Room. Room checks the
 * existing tables against the LockEntity schema instead of creating them. With the table and its
 * lockId index in place, a row round-trips through LockRepository with its LocalDateTime and
 * Boolean columns intact. Without the index, opening the database throws IllegalStateException.
 */
package com.belvozo.smack.showcase.locklist

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.lock2.LockEntity
import app.lock2.LockRepository
import app.lock2.insertAll
import com.belvozo.smack.showcase.data.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime

/** The Room database checks a table it did not create itself against the LockEntity schema. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(name: String, vararg ddl: String): AppDatabase {
        // The databases directory may not exist yet, so it is created before SQLite writes the
        // file.
        val file = app.getDatabasePath(name).apply { parentFile!!.mkdirs() }
        // Setting the version to 1 marks the file as an existing database, so Room validates what
        // the DDL created instead of running its own create step.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db -> ddl.forEach { db.execSQL(it) }; db.version = 1 }
        // Building does not open the file. Room opens it on first access, which is why the failure
        // is asserted on writableDatabase.
        return Room.databaseBuilder(app, AppDatabase::class.java, name).build()
    }

    @Test
    fun validatesTheLockTable() {
        val table = "CREATE TABLE `LockEntity` (`lockId` INTEGER NOT NULL, `name` TEXT NOT NULL, `lockKeyBytes` BLOB NOT NULL, " +
            "`password` TEXT NOT NULL, `created` TEXT NOT NULL, `isOwner` INTEGER NOT NULL, PRIMARY KEY(`lockId`))"
        val good = open("good", table, "CREATE INDEX `index_LockEntity_lockId` ON `LockEntity` (`lockId`)")
        val created = LocalDateTime.of(2024, 5, 6, 7, 8, 9)
        val repository = LockRepository(good.lockDao())
        runBlocking { repository.insertAll(LockEntity(7L, "Door", byteArrayOf(1), "pw", created, true)) }
        val read = runBlocking { repository.getById(7L) }!!
        // created and isOwner are compared after the round-trip, so the converters for the TEXT
        // and INTEGER columns are checked too.
        assertEquals(listOf("Door", "pw", created, true), listOf(read.name, read.password, read.created, read.isOwner))

        val noIndex = open("no_index", table)
        // The table matches but the index is missing, so schema validation fails when the file is
        // opened.
        assertThrows(IllegalStateException::class.java) { noIndex.openHelper.writableDatabase }
    }
}
