/*
 * Holds the build type as a data class with value equality.
 */
package polaris.downloader.build

data class BuildInfo(
    val buildType: BuildType
)
