/*
 * A shared no-op for callers that need a () -> Unit.
 */
package polaris.downloader.activity

object EmptyAction : () -> Unit {
    override operator fun invoke() {
    }
}
