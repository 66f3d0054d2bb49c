package polaris.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import polaris.downloader.activity.MainActivity;
import polaris.downloader.fragment.GalleryFragment;
import statussaver.statusdownloader.savestatus.downloadstatus.R;

/**
 * The start command (README): starts the app with the files of -Dstatus.dir as WhatsApp statuses and
 * prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        String dir = System.getProperty("status.dir", "");
        File[] files = dir.isEmpty() ? new File[0] : new File(dir).listFiles(File::isFile);
        MainActivity activity = AppStart.start(files == null ? new File[0] : files);
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.lm)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.kw);
        GalleryFragment[] lists = {activity.getImagesFragment(), activity.getVideosFragment(),
                activity.getSavedFragment()};
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A tab's list is made when the pager shows it.
            activity.getViewPager().setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Tab " + tabs.getTabAt(i).getText() + ": " + lists[i].adapter.items.size() + " items");
        }
    }
}
