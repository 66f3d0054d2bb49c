package polaris.downloader.utils;

/**
 * Told when the storage permissions are granted.
 */
public interface GrantedListener {

	void onGranted();
}
