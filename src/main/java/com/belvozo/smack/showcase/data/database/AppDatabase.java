/*
 * Abstract app database that exposes the lock DAO; AppDatabase_Impl supplies the implementation.
 */
package com.belvozo.smack.showcase.data.database;

import c1.q_2;

import app.lock2.LockDao;

/**
 * The database available for the entire app.
 */
public abstract class AppDatabase extends q_2 {

    public abstract LockDao lockDao();

}
