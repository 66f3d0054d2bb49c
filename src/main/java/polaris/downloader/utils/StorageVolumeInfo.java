/*
 * Holds one storage volume's index, path, mount state and removability, all set only in the
 * constructor, as built by StorageUtil.getStorageVolumes. getDisplayName turns the index and
 * removability into a label.
 */
package polaris.downloader.utils;

import android.content.Context;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public final class StorageVolumeInfo {
	/**
	 * Position among volumes of the same kind, counted from 1, or 0 for the single pre-N entry.
	 */
	private int index;
	private boolean removable;
	private boolean mounted;
	private String path;

	public StorageVolumeInfo(int index, String path, boolean mounted, boolean removable) {
		this.index = index;
		this.path = path;
		this.mounted = mounted;
		this.removable = removable;
	}

	public final String getPath() {
		return path;
	}

	/**
	 * Non-removable volumes use R.string.fz and removable ones R.string.g0. An index above 1 is
	 * appended with no separator, so index 2 gives the text followed by "2", while 0 or 1 gives
	 * the text alone. A null context gives "".
	 */
	public final String getDisplayName(Context context) {
		String name = "";
		if (context != null) {
			if (!removable) {
				if (index > 1) {
					Object[] arrayOfObject = new Object[2];
					arrayOfObject[0] = context.getString(R.string.fz);
					arrayOfObject[1] = index;
					name = String.format("%s%s", arrayOfObject);
				} else {
					name = context.getString(R.string.fz);
				}
			} else {
				if (index > 1) {
					Object[] arrayOfObject = new Object[2];
					arrayOfObject[0] = context.getString(R.string.g0);
					arrayOfObject[1] = index;
					name = String.format("%s%s", arrayOfObject);
				} else {
					name = context.getString(R.string.g0);
				}
			}
		}
		return name;
	}

	public final boolean isMounted() {
		return mounted;
	}

	public final boolean isRemovable() {
		return removable;
	}
}
