/*
 * Callbacks from RatingDialog: once shown, on submit with the rating, and on cancel.
 */
package polaris.downloader.rating

interface RatingListener {
    fun onShown()

    fun onRated(rating: Int)

    fun onCancel()
}
