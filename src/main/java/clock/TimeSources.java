package clock;

import org.threeten.bp.LocalDateTime;

/** The clock behind the app's TimeProvider. */
public final class TimeSources {
    private TimeSources() {
    }

    public static LocalDateTime currentTime() {
        return LocalDateTime.now();
    }
}
