/*
 * Binds typed values to numbered statement parameters, and can be closed when done.
 */
package app.database;

import java.io.Closeable;

public interface SqlBinder extends Closeable {
   void bindBlob(int index, byte[] value);
   void bindNull(int index);
   void bindString(int index, String value);
   void bindLong(int index, long value);
}
