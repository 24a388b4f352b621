/*
 * Stand-in for the Rive Android runtime's RiveAnimationView (app.rive.runtime.kotlin), which is not
 * served. A plain view that keeps the number inputs the app sets on its state machine and draws
 * nothing; it has only the members the app calls.
 */
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Last value set per "stateMachine/input". */
    val numberStates = mutableMapOf<String, Float>()

    fun setNumberState(stateMachineName: String, inputName: String, value: Float) {
        numberStates["$stateMachineName/$inputName"] = value
        invalidate()
    }
}
