package polaris.downloader.videoplayer;

/**
 * What the current drag on the video does; NONE until a drag picks one.
 */
enum GestureMode {
	NONE,
	SEEK,
	VOLUME,
	BRIGHTNESS
}
