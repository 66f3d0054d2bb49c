/*
 * Starts the app through AppStart with three files from a temporary folder and checks how the main
 * screen sorts them: two image files reach the images list and one video file reaches the videos
 * list.
 */
package polaris.downloader;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import polaris.downloader.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void splashLeadsToMainScreenListingTheStatuses() throws Exception {
        File a = folder.newFile("a.jpg");
        File b = folder.newFile("b.png");
        File c = folder.newFile("c.mp4");
        // Only a.jpg gets a byte; b.png stays empty, yet the images count of two shows that an
        // empty file is listed as well.
        Files.write(a.toPath(), new byte[] {1});
        MainActivity activity = AppStart.start(a, b, c);
        assertEquals(2, activity.getImagesFragment().adapter.items.size());
        assertEquals(1, activity.getVideosFragment().adapter.items.size());
    }
}
