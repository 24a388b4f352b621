/*
 * Turns two 16-bit values into a whole percentage.
 */
package app.charge;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UsagePercent {
  public final int percent;

  public UsagePercent(short usage, short max, DefaultConstructorMarker marker) {
    float usageInt = (float)((usage & 0xFFFF));
    float maxInt = (float)(max & 0xFFFF);
    // Masking with 0xFFFF reads the shorts as unsigned. Usage 300 of max 1200 gives 25, and usage
    // 1 of max 3 truncates 33.3 to 33.
    percent = (int)((usageInt/maxInt) * 100);
  }
}
