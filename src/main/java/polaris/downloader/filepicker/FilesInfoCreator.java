/*
 * Parcelable creator for FilesInfo. createFromParcel delegates to the Parcel constructor, which
 * reads fields in the order writeToParcel writes them, and newArray allocates an empty typed
 * array.
 */
package polaris.downloader.filepicker;

import android.os.Parcel;
import android.os.Parcelable;

final class FilesInfoCreator implements Parcelable.Creator<FilesInfo> {
    FilesInfoCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public final FilesInfo createFromParcel(Parcel parcel) {
        return new FilesInfo(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final FilesInfo[] newArray(int size) {
        return new FilesInfo[size];
    }
}
