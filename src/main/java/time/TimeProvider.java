package time;

import org.threeten.bp.LocalDateTime;

/** Source of the current local date-time. */
public interface TimeProvider {
    LocalDateTime now();
}
