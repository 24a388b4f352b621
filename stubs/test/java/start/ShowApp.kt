/*
 * The start helper (not a test): launches the real MainActivity under Robolectric, the app's host here, draws
 * what the screen shows (an open dialog on top) into a PNG file and prints the texts shown. Run it with the
 * README's start command; -Dpng=FILE picks the picture's path, -Duser=NAME stores a user name first (as after
 * onboarding).
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.settings.SharedPrefsSettingsStore
import com.belvozo.smack.showcase.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
class ShowApp {

    @Test
    fun show() {
        System.getProperty("user")?.let { SharedPrefsSettingsStore(RuntimeEnvironment.getApplication()).setUserName(it) }
        val activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val windows = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        val file = File(System.getProperty("png", "target/screen.png"))
        save(windows, file)
        windows.forEach { printTexts(it) }
        println("Picture: ${file.absolutePath}")
    }

    /** Lays each window out at the screen's size and draws them in order, a dialog centred over the activity. */
    private fun save(windows: List<View>, file: File) {
        val metrics = windows[0].resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEachIndexed { index, view ->
            val mode = if (index == 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST
            view.measure(View.MeasureSpec.makeMeasureSpec(bitmap.width, mode), View.MeasureSpec.makeMeasureSpec(bitmap.height, mode))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            canvas.save()
            canvas.translate((bitmap.width - view.measuredWidth) / 2f, (bitmap.height - view.measuredHeight) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
