/*
 * State of the user-name screen: whether the info text is shown and whether the entered name was
 * rejected (which shows the error on the name field).
 */
package nameentry;

public final class NameValidationState {

   public final boolean infoVisible;
   public final boolean nameInvalid;

   public NameValidationState(boolean infoVisible, boolean nameInvalid) {
      this.infoVisible = infoVisible;
      this.nameInvalid = nameInvalid;
   }
}
