/*
 * The lock library's app functions as the command test screen offers them: one entry per function
 * number a request can be sent to. The position in the list is the number sent, so the list runs
 * 0, 1, 2, ... without gaps.
 */
package app.library

object Library {
    /**
     * Every value of the function byte, from 0 to 255.
     */
    val functionNames: List<Int> = (0..255).toList()
}
