/*
 * The lock authentication form's lock id, supervisor key, password and confirmation as the text
 * watcher reads them; blank fields are null.
 */
package input

data class LockInputs(
    val lockId: String?,
    val supervisorKey: String?,
    val password: String?,
    val confirmPassword: String?
) {
    fun isLockIdPresent(): Boolean = lockId != null
}
