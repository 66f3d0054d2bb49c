/*
 * Reacts to each change in RatingDialog's bar: it hides the dialog's rating layout, enables the
 * submit button and gives it the theme color, then sets the label's text and color by whole star
 * count.
 */
package polaris.downloader.rating

import android.view.View
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import statussaver.statusdownloader.savestatus.downloadstatus.R

class RatingBarListener(private val ratingDialog: RatingDialog) : MaterialRatingBar.OnRatingChangeListener {
    override fun onRatingChanged(ratingBar: MaterialRatingBar, rating: Float) {
        // These views are set in RatingDialog.show, so show must run before any rating change, or
        // the !! throws.
        ratingDialog.ratingLayout!!.visibility = View.GONE
        ratingDialog.submitButton!!.isEnabled = true
        ratingDialog.submitButton!!.setTextColor(ThemeUtils.resolveColorAttr(ratingDialog.activity))

        // The float rating is truncated, so 3.5 lands in case 3; anything below 1, such as 0.5
        // becoming 0, matches no case and leaves the label as it was.
        when (rating.toInt()) {
            1 -> {
                ratingDialog.ratingLabel!!.setText(R.string.d0)
                ratingDialog.ratingLabel!!.setTextColor(ratingDialog.activity.resources.getColor(R.color.cn))
            }
            2 -> {
                ratingDialog.ratingLabel!!.setText(R.string.bw)
                ratingDialog.ratingLabel!!.setTextColor(ratingDialog.activity.resources.getColor(R.color.cp))
            }
            3 -> {
                ratingDialog.ratingLabel!!.setTextColor(ratingDialog.activity.resources.getColor(R.color.co))
                ratingDialog.ratingLabel!!.setText(R.string.ex)
            }
            4 -> {
                ratingDialog.ratingLabel!!.setTextColor(ratingDialog.activity.resources.getColor(R.color.cm))
                ratingDialog.ratingLabel!!.setText(R.string.df)
            }
            5 -> {
                ratingDialog.ratingLabel!!.setTextColor(ratingDialog.activity.resources.getColor(R.color.d_))
                ratingDialog.ratingLabel!!.setText(R.string.dk)
            }
        }
    }


}
