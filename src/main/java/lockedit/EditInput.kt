/*
 * What the lock authentication form holds when Save is pressed; blank fields are null. Without a
 * password or supervisor key only the name is saved.
 */
package lockedit

data class EditInput(
    val name: String?,
    val password: String?,
    val keyPassword: String?,
    val confirmPassword: String?
) {
    fun isNameOnly(): Boolean = password == null && keyPassword == null
}
