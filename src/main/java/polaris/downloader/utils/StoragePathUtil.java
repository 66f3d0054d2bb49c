/*
 * Finds which storage volume a path lives on, whether that volume is mounted, and where downloads
 * go. The volume list is built once in the static initializer from StorageUtil.getStorageVolumes.
 * If that throws, the list stays empty, so getVolumePath returns "" and isPathMounted reports
 * true. resolveDownloadPath falls back from the given path to the stored directory, then external
 * storage, then internal files, and always returns a path ending in "/".
 */
package polaris.downloader.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import polaris.downloader.PoApplication;

public class StoragePathUtil {
	private final static String TAG = StoragePathUtil.class.getSimpleName();
	private static List<StorageVolumeInfo> storageVolumes = new ArrayList<>();

	static {
		// Runs when the class is first used, so PoApplication.getInstance() must already be
		// available; the list is not refreshed when volumes change later.
		try {
			storageVolumes = StorageUtil.getStorageVolumes(PoApplication.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks for an entry named after the last component of filePath inside downloadPath, which is
	 * concatenated directly and so needs a trailing separator. An empty or null filePath gives
	 * false.
	 */
	public static Boolean isFileInDirectory(String filePath,
											String downloadPath) {
		if (TextUtils.isEmpty(filePath)) {
			return false;
		}

		String fileName = "";
		if (filePath != null) {
			File f = new File(filePath);
			fileName = f.getName();
		}

		String targetPath = downloadPath + fileName + File.separator;
		File file = new File(targetPath);
		if (file.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the original-case path of the first volume whose lowercased path is a prefix of the
	 * trimmed, lowercased target, or "" when no volume matches. Example: "/Storage/Emulated/0/a"
	 * matches the volume "/storage/emulated/0".
	 */
	public static String getVolumePath(String targetPath) {
		String path = "";
		if (TextUtils.isEmpty(targetPath)) {
			return path;
		}
		targetPath = targetPath.trim();
		targetPath = targetPath.toLowerCase();

		String volumnPath = "";
		for (StorageVolumeInfo volume : storageVolumes) {
			if (volume != null && !TextUtils.isEmpty(volume.getPath())) {
				volumnPath = volume.getPath();
				volumnPath = volumnPath.toLowerCase();
				targetPath = targetPath + "/";
				// Adding "/" to both sides stops a volume from matching a sibling that only starts
				// with its name, e.g. "/storage/emulated/0" against "/storage/emulated/01/x".
				if (targetPath.startsWith(volumnPath + "/")) {
					path = volume.getPath();
					break;
				}
			}
		}
		return path;
	}


	/**
	 * A path on no known volume counts as mounted; only a matched volume is checked through
	 * StorageUtil.isVolumeMounted.
	 */
	public static boolean isPathMounted(Context context, String targetPath) {
		boolean isMounted = true;

		String volumnPath = getVolumePath(targetPath);
		if (!TextUtils.isEmpty(volumnPath)) {
			isMounted = StorageUtil
					.isVolumeMounted(context, volumnPath);
		}

		return isMounted;
	}

	public static String resolveDownloadPath(String downloadPath) {
		String configurationDownloadPath = PoApplication.getInstance().preferences.getDownloadDirectory();

		// Empty input takes the first available fallback: the stored download directory, then the
		// default external path if external storage is mounted, then a Downloads folder under the
		// app's internal files directory.
		if (StorageUtils.isEmpty(downloadPath)) {

			if (!StorageUtils.isEmpty(configurationDownloadPath)) {
				downloadPath = configurationDownloadPath;
			} else if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {

				String path = StorageUtils.getDefaultDownloadPath();
				downloadPath = new File(path).getAbsolutePath();
			} else {
				Context context = PoApplication.getInstance();
				File root = context.getFilesDir();
				if (root == null) {
					root = context.getFilesDir();
				}
				downloadPath = new File(root, Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
			}
		}

		// Guarantees a trailing "/" so that callers can append a file name directly, e.g.
		// "/sdcard/Download" becomes "/sdcard/Download/".
		if (!downloadPath.endsWith("/")) {
			downloadPath = String.format("%s/", downloadPath);
		}

		return downloadPath;
	}
}
