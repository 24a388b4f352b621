/*
 * Stand-in for the Rive Android runtime's RiveAnimationView (app.rive.runtime.kotlin), which is not
 * served. A plain view that keeps the number inputs the app sets on its state machine and, in place
 * of the missing animation, draws one filled circle whose colour follows the last "state" input
 * (0 idle/reading grey, 1 connecting light blue, 2 charging amber, 3 performing blue, 4 succeeded
 * green, 5 error red); it has only the members the app calls.
 */
package app.rive.runtime.kotlin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Last value set per "stateMachine/input". */
    val numberStates = mutableMapOf<String, Float>()

    private val stateColors = intArrayOf(
        Color.GRAY, 0xFF81D4FA.toInt(), 0xFFFFC107.toInt(), 0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFE53935.toInt()
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setNumberState(stateMachineName: String, inputName: String, value: Float) {
        numberStates["$stateMachineName/$inputName"] = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val state = numberStates.entries.lastOrNull { it.key.endsWith("/state") }?.value?.toInt() ?: 0
        paint.color = stateColors[state.coerceIn(0, stateColors.size - 1)]
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
