package com.elmedor

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elmedor.casinog.App

/**
 * Facts about the screen and small window helpers. Tablet, compact and large follow the
 * resource configuration's smallest width, width and screen layout: a tablet is 600dp or more
 * across its smaller side, and a small one (about 7 inches, 600 by 960dp) is compact in both
 * orientations, while a large one (800 by 1280dp) isn't.
 */
object DisplayUtils {
    private fun configuration(): Configuration = App.getContext().resources.configuration

    @JvmStatic
    fun isTablet(): Boolean = configuration().smallestScreenWidthDp >= 600

    @JvmStatic
    fun isCompactScreen(): Boolean = configuration().screenHeightDp < 600

    @JvmStatic
    fun isCompactWidth(): Boolean = configuration().screenWidthDp < 800

    @JvmStatic
    fun isPortrait(): Boolean = configuration().orientation == Configuration.ORIENTATION_PORTRAIT

    @JvmStatic
    fun isLargeScreen(): Boolean =
        (configuration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic
    fun screenSize(context: Context): Point =
        context.resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /**
     * Phones keep to portrait; tablets follow the game.
     */
    @JvmStatic
    fun defaultOrientation(): OrientationProvider.Orientation = OrientationProvider.Orientation.PORTRAIT

    @JvmStatic
    fun toRequestedOrientation(orientation: OrientationProvider.Orientation): Int = when (orientation) {
        OrientationProvider.Orientation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        OrientationProvider.Orientation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        OrientationProvider.Orientation.SENSOR -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    @JvmStatic
    fun applyStatusBarColor(activity: Activity?, view: View?, color: Int) {
        activity?.window?.statusBarColor = color
    }

    /**
     * light asks for light navigation bar icons, for a dark bar colour.
     */
    @JvmStatic
    fun setNavigationBarColor(activity: Activity?, view: View?, colorRes: Int, light: Boolean) {
        val window = activity?.window ?: return
        window.navigationBarColor = ContextCompat.getColor(activity, colorRes)
        view?.let {
            it.systemUiVisibility = if (light) it.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            else it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    /**
     * Orders the panic button and its text inside their body layout: button first, or text first
     * when reversed.
     */
    @JvmStatic
    fun arrangePanicButton(button: View, text: View, bodyLayoutId: Int, textId: Int, buttonId: Int, reverse: Boolean) {
        val body = (button.parent as? LinearLayout)?.takeIf { it.id == bodyLayoutId } ?: return
        val first = if (reverse) body.findViewById<View>(textId) else body.findViewById<View>(buttonId)
        if (body.indexOfChild(first) != 0) {
            body.removeView(first)
            body.addView(first, 0)
        }
    }
}
