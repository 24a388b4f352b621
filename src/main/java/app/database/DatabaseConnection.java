/*
 * Declares the database operations the app calls: compiling statements, plain, raw and cancellable
 * queries, direct SQL execution, and explicit transaction begin, success marking, end and
 * clearing.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {

    SqlStatement compileStatement(String sql);
    boolean inTransaction();
    Cursor rawQuery(SupportSQLiteQuery query);
    void setTransactionSuccessful();
    void beginTransaction();
    Cursor query(String query);
    boolean isWriteAheadEnabled();
    Cursor queryWithSignal(SupportSQLiteQuery query, CancellationSignal cancellationSignal);
    void endTransaction();
    void execSql(String sql);
    boolean isOpen();
    void clearTransaction();

}
