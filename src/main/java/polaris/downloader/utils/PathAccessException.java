package polaris.downloader.utils;

/**
 * Thrown when a folder cannot be checked because access to it is refused.
 */
public class PathAccessException extends Exception {

	public PathAccessException(Throwable cause) {
		super(cause);
	}
}
