/*
 * Gives the app's version text, written into the header of exported logs.
 */
package app.version;

public interface VersionProvider {
    String getVersion();
}
