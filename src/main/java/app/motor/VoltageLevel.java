/*
 * Three selectable voltage levels, each stored in millivolts as a short.
 */
package app.motor;

public enum VoltageLevel {
    LOW((short) 3000),
    MEDIUM((short) 3300),
    HIGH((short) 3600);

    public final short millivolts;

    VoltageLevel(short millivolts) {
        this.millivolts = millivolts;
    }
}
