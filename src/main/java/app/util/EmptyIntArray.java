package app.util;

/**
 * An empty int array instance.
 */
public final class EmptyIntArray {

    public static final int[] EMPTY = new int[0];

}
