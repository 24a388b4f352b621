package app.renlerex;

/**
 * Text result carrying a subtitle and a title alongside the base text; the constructor takes
 * subtitle before title.
 */
public final class DualTextResult extends TextResult {
    public final String subtitle;
    public final String title;

    public DualTextResult(String str, String subtitle, String title) {
        super(str, null);
        this.subtitle = subtitle;
        this.title = title;
    }
}
