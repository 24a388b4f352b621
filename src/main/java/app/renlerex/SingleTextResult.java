package app.renlerex;

/**
 * Text result carrying one extra detail string next to the base text.
 */
public final class SingleTextResult extends TextResult {
    public final String detail;

    public SingleTextResult(String str, String detail) {
        super(str, null);
        this.detail = detail;
    }
}
