/*
 * Immutable setup and edit flags; the constructor takes setupMode first, then editMode.
 */
package app.renlerex;

public final class ViewMode {
    public final boolean editMode;
    public final boolean setupMode;

    public ViewMode(boolean setupMode, boolean editMode) {
        this.setupMode = setupMode;
        this.editMode = editMode;
    }

    public boolean isSetupMode() {
        return setupMode;
    }

    public boolean isEditMode() {
        return editMode;
    }
}
