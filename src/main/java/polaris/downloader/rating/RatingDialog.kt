/*
 * Builds a rating dialog from an inflated layout and reports the outcome to a RatingListener. show
 * wires the submit and cancel buttons to this class's onClick and the bar to a RatingBarListener,
 * which writes back into the internal label, layout and submit-button fields. onClick tells the
 * listener of a cancel, or of the bar's progress on submit, then dismisses. show must come before
 * any click, since onClick uses the dialog with !!.
 */
package polaris.downloader.rating

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import statussaver.statusdownloader.savestatus.downloadstatus.R

class RatingDialog(internal val activity: Activity) : View.OnClickListener {
    internal var ratingLabel: TextView? = null
    internal var ratingLayout: LinearLayout? = null

    private var dialog: AlertDialog? = null
    private var ratingBar: MaterialRatingBar? = null
    private var titleView: TextView? = null
    private var cancelButton: Button? = null
    internal var submitButton: Button? = null

    private var listener: RatingListener? = null

    fun show(titleRes: Int, listener: RatingListener) {
        this.listener = listener
        val view = LayoutInflater.from(activity).inflate(R.layout.`as`, null, false)

        submitButton = view.findViewById(R.id.iz)
        submitButton!!.setOnClickListener(this)
        cancelButton = view.findViewById(R.id.ft)
        cancelButton!!.setOnClickListener(this)
        ratingLayout = view.findViewById(R.id.d1)
        ratingLabel = view.findViewById(R.id.h3)
        titleView = view.findViewById(R.id.iy)
        titleView!!.setText(titleRes)

        ratingBar = view.findViewById(R.id.iw)
        ratingBar!!.setOnRatingChangeListener(RatingBarListener(this))
        dialog = AlertDialog.Builder(activity)
                .create()
        dialog!!.setView(view)
        dialog!!.setCanceledOnTouchOutside(false)
        // If the activity is finishing, the dialog is not shown and onShown never fires.
        if (!activity.isFinishing) {
            dialog!!.show()
            listener.onShown()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ft -> {
                listener?.onCancel()

                dialog!!.dismiss()
            }
            R.id.iz -> {
                // Sends the bar's integer progress, not its float rating.
                listener?.onRated(ratingBar!!.progress)

                dialog!!.dismiss()
            }
        }
    }
}
