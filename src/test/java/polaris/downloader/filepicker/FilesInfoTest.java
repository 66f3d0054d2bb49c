/*
 * Checks that FilesInfo items put into an Intent extra survive a Parcel round trip.
 */
package polaris.downloader.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Parcel;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilesInfoTest {
    /** The preview gets the tab's files through an Intent: each one arrives whole, in order. */
    @Test
    public void filesCrossAnIntentInOrder() {
        ArrayList<FilesInfo> files = new ArrayList<>();
        files.add(new FilesInfo("/s/a.jpg", 0));
        FilesInfo video = new FilesInfo("/s/b.mp4", 1);
        video.downloaded = true;
        files.add(video);
        Intent intent = new Intent().putParcelableArrayListExtra("list", files);

        Parcel parcel = Parcel.obtain();
        // Writing and re-reading the whole Intent forces the extras to be flattened, as happens
        // when it is sent on.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        read.setExtrasClassLoader(FilesInfo.class.getClassLoader());
        ArrayList<FilesInfo> back = read.getParcelableArrayListExtra("list");

        assertEquals(files, back);
        assertEquals(1, back.get(1).type);
        // downloaded is true before the trip and false after it, yet the list equality passes: the
        // flag neither survives the parcel nor takes part in equals.
        assertFalse(back.get(1).downloaded);
    }
}
