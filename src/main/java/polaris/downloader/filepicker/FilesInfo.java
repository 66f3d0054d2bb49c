package polaris.downloader.filepicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Equality and ordering use different fields: equals compares path, compareTo compares
 * lastModified.
 */
public class FilesInfo implements Parcelable, Comparable {
    public static final Creator<FilesInfo> CREATOR = new FilesInfoCreator();
    public boolean downloaded = false;
    private String title;
    public String path;
    private long size;
    private long lastModified;
    public int type;

    public FilesInfo(String path, int type) {
        this.path = path;
        this.type = type;
    }

    /**
     * Newest first. A lastModified of 2000 against 1000 returns -1, so the 2000 entry sorts ahead.
     * A null argument compares as equal.
     */
    @Override
    public int compareTo(Object obj) {
        FilesInfo filesInfo = (FilesInfo) obj;
        if (filesInfo == null) {
            return 0;
        }
        long thisTime = this.lastModified;
        long otherTime = filesInfo.lastModified;
        if (thisTime > otherTime) {
            return -1;
        }
        return thisTime == otherTime ? 0 : 1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and changing one order without
     * the other corrupts every later field. downloaded is not parcelled and comes back false.
     */
    public FilesInfo(Parcel parcel) {
        this.title = parcel.readString();
        this.path = parcel.readString();
        this.size = parcel.readLong();
        this.lastModified = parcel.readLong();
        this.type = parcel.readInt();
    }

    /**
     * path must be non-null on this instance, or equals throws.
     */
    public boolean equals(Object obj) {
        if (obj instanceof FilesInfo) {
            return this.path.equals(((FilesInfo) obj).path);
        }
        return false;
    }

    /**
     * From path, as equals, so equal entries meet in hashed sets and maps.
     */
    @Override
    public int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.path);
        parcel.writeLong(this.size);
        parcel.writeLong(this.lastModified);
        parcel.writeInt(this.type);
    }
}
