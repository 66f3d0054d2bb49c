package polaris.downloader.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

import polaris.downloader.AppConstants;

/**
 * Storage paths and sizes for the storage settings screens.
 */
public final class StorageUtils {

	/**
	 * The external storage root, without a trailing separator.
	 */
	public static String getDefaultStoragePath(Context context) {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * The app's default save folder.
	 */
	public static String getDefaultDownloadPath() {
		return AppConstants.INSTANCE.getDEFAULT_DOWNLOAD_PATH();
	}

	public static boolean isEmpty(String value) {
		return TextUtils.isEmpty(value);
	}

	public static long getAvailableSpace(String path) {
		return new File(path).getUsableSpace();
	}

	public static long getTotalSpace(String path) {
		return new File(path).getTotalSpace();
	}

	/**
	 * The used share of the volume, 0..100; 0 when its size is unknown.
	 */
	public static int getUsedPercent(String path) {
		long total = getTotalSpace(path);
		if (total <= 0) {
			return 0;
		}
		return (int) ((total - getAvailableSpace(path)) * 100 / total);
	}

	/**
	 * For example 512 gives "512 B", 1536 gives "1.5 KB" and 3221225472 gives "3.0 GB".
	 */
	public static String formatSize(long size) {
		if (size < 1024) {
			return size + " B";
		}
		String[] units = {"KB", "MB", "GB", "TB"};
		double value = size;
		int unit = -1;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%.1f %s", value, units[unit]);
	}
}
