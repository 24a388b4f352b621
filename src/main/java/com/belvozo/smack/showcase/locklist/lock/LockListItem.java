/*
 * One row of the lock list: the lock's name and id, the share text (null for locks the user does
 * not own) and whether the row can be shared.
 */
package com.belvozo.smack.showcase.locklist.lock;

public final class LockListItem {

   public final String name;
   public final long lockId;
   public final String shareText;
   public final boolean shareable;

   public LockListItem(String name, long lockId, String shareText, boolean shareable) {
      this.name = name;
      this.lockId = lockId;
      this.shareText = shareText;
      this.shareable = shareable;
   }
}
