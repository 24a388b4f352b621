/*
 * Cloneable holder of six float values, all starting at 0, created through StringModule's
 * constructor with argument 0.
 */
package app.bottombar;

import runtime.StringModule;

public class ShapeStateHolder extends StringModule implements Cloneable {
    public float bottom;
    public float getLeft;
    public float getTop;
    public float getHeight;
    public float top;
    public float right;

    protected ShapeStateHolder() {
        super(0);
    }
}
