package polaris.downloader.utils;

/**
 * Told when the storage permissions are refused.
 */
public interface DeniedListener {

	void onDenied();
}
