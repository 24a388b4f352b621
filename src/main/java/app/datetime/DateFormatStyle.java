/*
 * Date formats used in file names.
 */
package app.datetime;

import org.threeten.bp.format.DateTimeFormatter;

public final class DateFormatStyle {
    /** The date alone, for example 2024-05-31. */
    public static final DateTimeFormatter DATE_ONLY = DateTimeFormatter.ISO_LOCAL_DATE;

    private DateFormatStyle() {
    }
}
