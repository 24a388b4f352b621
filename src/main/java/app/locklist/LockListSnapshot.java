/*
 * Pairs the current user name with a list of lock items; the name must be non-null, and the list
 * is kept by reference as given.
 */
package app.locklist;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.belvozo.smack.showcase.locklist.lock.LockListItem;

public final class LockListSnapshot {

   public final String userName;
   public final List<LockListItem> items;


   public LockListSnapshot(String userName, List<LockListItem> items) {
      Intrinsics.checkNotNullParameter(userName, "userName");
      this.userName = userName;
      this.items = items;
   }
}
