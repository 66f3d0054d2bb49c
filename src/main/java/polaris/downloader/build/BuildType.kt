/*
 * Lists the two build kinds a BuildInfo can carry.
 */
package polaris.downloader.build

enum class BuildType {
    DEBUG, RELEASE
}
