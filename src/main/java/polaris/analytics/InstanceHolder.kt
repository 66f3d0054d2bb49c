/*
 * Creates AdAnalytics on the first call and returns that shared instance afterwards.
 */
package polaris.analytics

object InstanceHolder {

    fun getInstance(): AdAnalytics {
        if (AdAnalytics.instance == null) {
            AdAnalytics.instance = AdAnalytics()
        }
        return AdAnalytics.instance!!
    }
}
