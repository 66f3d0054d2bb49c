package polaris.downloader.utils;

import java.io.File;

/**
 * Checks a folder before it is saved as the download directory.
 */
public final class PathChecks {

	/**
	 * True when the folder exists, or can be created, and can be written to. The second argument
	 * is unused.
	 */
	public static boolean isValidPath(String path, Object unused) throws PathAccessException {
		try {
			File folder = new File(path);
			if (!folder.exists() && !folder.mkdirs()) {
				return false;
			}
			return folder.isDirectory() && folder.canWrite();
		} catch (SecurityException e) {
			throw new PathAccessException(e);
		}
	}
}
