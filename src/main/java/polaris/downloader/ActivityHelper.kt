package polaris.downloader

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Shows a small badge (a TextView) over an anchor view, in the activity's content frame.
 * Built with anchor(..).offsetX(..).background(..).text(..); text() shows it, clear() and
 * refresh() take it away.
 */
class ActivityHelper(private val activity: Activity) {
    private var badge: TextView? = null
    private var anchor: View? = null
    private var offsetX = 0f
    private var background: Drawable? = null
    private var cornerRadius = 0f

    fun clear() {
        badge?.let { (it.parent as? FrameLayout)?.removeView(it) }
        badge = null
        anchor = null
        offsetX = 0f
        background = null
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun anchor(view: View?): ActivityHelper {
        anchor = view
        return this
    }

    fun offsetX(x: Float): ActivityHelper {
        offsetX = x
        return this
    }

    fun background(drawable: Drawable?): ActivityHelper {
        background = drawable
        return this
    }

    /**
     * Shows the badge with this text over the anchor. Without an anchor nothing is shown.
     */
    fun text(text: String): ActivityHelper {
        val anchorView = anchor ?: return this
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return this
        val view = badge ?: TextView(activity).also {
            content.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
            badge = it
        }
        view.text = text
        val drawable = background?.mutate()
        if (drawable is GradientDrawable) drawable.cornerRadius = cornerRadius
        view.background = drawable
        anchorView.post { place(view, anchorView, content) }
        return this
    }

    /**
     * Called when the badged page is opened: the badge has been seen, so it goes.
     */
    fun refresh() {
        clear()
    }

    private fun place(view: View, anchorView: View, content: FrameLayout) {
        val anchorPos = IntArray(2)
        val contentPos = IntArray(2)
        anchorView.getLocationInWindow(anchorPos)
        content.getLocationInWindow(contentPos)
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = (anchorPos[0] - contentPos[0] + offsetX).toInt()
        params.topMargin = anchorPos[1] - contentPos[1]
        view.layoutParams = params
    }
}
