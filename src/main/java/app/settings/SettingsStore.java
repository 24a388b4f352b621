/*
 * Persisted user settings: a user name, a terms-accepted flag, and a saved hex request string kept
 * separately for each function number.
 */
package app.settings;

public interface SettingsStore {
    String getHexRequest(int function);

    void saveHexRequest(String hex, int function);

    void setUserName(String name);

    void setTermsAccepted(boolean agreed);

    String getUserName();

    boolean isTermsAccepted();
}
