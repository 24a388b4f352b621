/*
 * The charset the app encodes user-entered text with (user names, ASCII requests) before it is
 * measured or sent to the lock.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextEncodings {

    public static final TextEncodings INSTANCE = new TextEncodings();

    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private TextEncodings() {
    }
}
