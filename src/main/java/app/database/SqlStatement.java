/*
 * A compiled statement, from DatabaseConnection.compileStatement, that runs as an insert or an
 * update/delete.
 */
package app.database;

public interface SqlStatement extends SqlBinder {
    long executeInsert();
    int executeUpdateDelete();
}
