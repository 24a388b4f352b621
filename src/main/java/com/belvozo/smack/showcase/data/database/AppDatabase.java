/*
 * Abstract app database that exposes the lock DAO; AppDatabase_Impl supplies the implementation.
 */
package com.belvozo.smack.showcase.data.database;

import androidx.room.RoomDatabase;

import app.lock2.LockDao;

/**
 * The database available for the entire app.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract LockDao lockDao();

}
