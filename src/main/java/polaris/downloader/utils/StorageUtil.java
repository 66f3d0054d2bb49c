/*
 * Lists storage volumes and reports their mount state through StorageManager, using reflection for
 * the hidden getVolumeState and StorageVolume.getPath. getStorageVolumes builds StorageVolumeInfo
 * entries, calls isVolumeMounted for each one and numbers internal and removable volumes
 * separately. Before Android N it returns one fixed entry instead. Reflection failures are printed
 * and turned into "" or null, and isVolumeMounted reads either as not mounted.
 */
package polaris.downloader.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import polaris.downloader.PoApplication;

public final class StorageUtil {
	/**
	 * Returns 1 when listing throws, but a successful call can still return 0.
	 */
	public static int getVolumeCount() {
		try {
			return StorageUtil.getStorageVolumes(PoApplication.getInstance())
					.size();
		} catch (Exception e) {
			return 1;
		}
	}

	// StorageManager.getVolumeState is hidden, so it is looked up by reflection
	private static String getVolumeState(StorageManager sm, String path) {
		try {
			Method getVolumeStateMethod = sm.getClass().getMethod(
					"getVolumeState", String.class);
			if (getVolumeStateMethod != null) {
				return (String) getVolumeStateMethod.invoke(sm, path);
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		// Any reflection failure ends here, and isVolumeMounted treats the empty string as not
		// mounted.
		return "";
	}

	// StorageVolume.getPath is hidden, so it is looked up by reflection
	private static String getVolumePathOf(StorageVolume sv) {
		try {
			Method getPathFile = sv.getClass().getMethod("getPath");
			if (getPathFile != null) {
				return (String) getPathFile.invoke(sv);
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// null makes isVolumeMounted return false and leaves the entry's path null, which
		// StoragePathUtil.getVolumePath skips.
		return null;
	}

	/**
	 * A null context, or a system that returns no volumes, gives an empty list.
	 */
	public static List<StorageVolumeInfo> getStorageVolumes(Context context) {
		List<StorageVolumeInfo> list = new ArrayList<>();
		if (context != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				StorageManager sm = (StorageManager) context
						.getSystemService(Context.STORAGE_SERVICE);

				List<StorageVolume> vl = sm.getStorageVolumes();
				if (vl != null) {
					// The two counters start at 1 and advance separately, so the first internal
					// volume and the first removable volume both get index 1, the next ones 2, and
					// so on; display names are numbered from these.
					int usbIndex = 1;
					int memoryIndex = 1;
					for (StorageVolume sv : vl) {
						String path = getVolumePathOf(sv);
						int index;

						boolean state = isVolumeMounted(context, path);
						if (!sv.isRemovable()) {
							index = memoryIndex;
							memoryIndex++;
						} else {
							index = usbIndex;
							usbIndex++;
						}

						StorageVolumeInfo svi = new StorageVolumeInfo(index,
								path, state, sv.isRemovable());
						list.add(svi);
					}
				}
			} else {
				// Below Android N the list holds one non-removable entry with index 0 and a fixed
				// path, always marked mounted.
				StorageVolumeInfo svi = new StorageVolumeInfo(0,
						"/mnt/sdcard/", true, false);
				list.add(svi);
			}
		}
		return list;
	}

	/**
	 * A null path gives false. From Ice Cream Sandwich on, the volume's own state must equal
	 * MEDIA_MOUNTED; earlier versions only check the primary external storage state.
	 */
	public static boolean isVolumeMounted(Context context, String path) {
		boolean isMounted = false;
		if (path == null) {
			return isMounted;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			StorageManager sm = (StorageManager) context
					.getSystemService(Context.STORAGE_SERVICE);
			String state;
			// Method.invoke can throw IllegalArgumentException, which getVolumeState does not
			// catch, so it is reported here as not mounted.
			try {
				state = getVolumeState(sm, path);
			} catch (IllegalArgumentException e) {
				return false;
			}

			return Environment.MEDIA_MOUNTED.equals(state);
		} else {
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		}
	}

	/**
	 * Gives the free space on primary external storage as a whole percentage, rounded down; 3 GB
	 * free of 32 GB gives 300 / 32 = 9.
	 */
	public static String getFreeSpacePercent() {
		return String.valueOf((Environment.getExternalStorageDirectory()
				.getFreeSpace() * 100L)
				/ Environment.getExternalStorageDirectory().getTotalSpace());
	}
}
