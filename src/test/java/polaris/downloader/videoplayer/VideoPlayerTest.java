/*
 * Tests VideoPlayerActivity and its MediaVideoPlayer view as another app opens them, with a
 * four-byte clip.mp4 written to the external storage status folder before each test. open fires a
 * VIEW intent, answers the runtime permission request if one was made, and replays pause,
 * onRequestPermissionsResult and resume in that order. play also sets the wizard count to 3 so the
 * skip wizard stays hidden, gives the shadow VideoView a 60 s duration and fires onPrepared.
 * touch, tap and drag dispatch raw MotionEvents and idle the main looper after each step, so the
 * player's posted work runs before assertions.
 */
package polaris.downloader.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;
import polaris.downloader.PoApplication;
import polaris.downloader.analytics.AppPrefs;
import statussaver.statusdownloader.savestatus.downloadstatus.R;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * One day in milliseconds, used to date the wizard's last showing more than three days back.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private File video;
    private AppPrefs prefs;

    @Before
    public void setUp() throws Exception {
        video = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/clip.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24});
        prefs = PoApplication.getInstance().preferences;
        // Also cleared before each test, in case an earlier test class in this JVM filled
        // FileProvider's cache with another storage root.
        forgetProviderRoots();
    }

    /** FileProvider keeps the storage root of the first test that used it; each test has its own. */
    @After
    public void forgetProviderRoots() {
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Opens the player as another app does: a VIEW intent for the video, the prompt answered. */
    private ActivityController<VideoPlayerActivity> open(Uri uri, boolean grant) {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/mp4");
        ActivityController<VideoPlayerActivity> controller =
                Robolectric.buildActivity(VideoPlayerActivity.class, view).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        if (request == null) { // granted before
            return controller;
        }
        // Robolectric shows the permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        int[] results = new int[request.requestedPermissions.length];
        // One result per requested permission, all granted or all denied.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting in the shadow application as well means later permission checks pass, and
            // the next open sees no request at all.
            shadowOf(controller.get().getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Pausing before the result and resuming after matches the activity being covered by the
        // system prompt.
        controller.pause();
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        controller.resume();
        idle(0);
        return controller;
    }

    /** Opens the file past the skip wizard, the video prepared, one minute long. */
    private MediaVideoPlayer play() {
        prefs.setVideoPlayerWizardCnt(3);
        MediaVideoPlayer player = player(open(Uri.fromFile(video), true).get());
        shadowOf(player.videoView).setDuration(60000);
        // onPrepared is called by hand because Robolectric's VideoView never prepares on its own;
        // the 500 ms idle lets the player react.
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(null);
        idle(500);
        return player;
    }

    private static MediaVideoPlayer player(Activity activity) {
        return activity.findViewById(R.id.gz);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // 20 ms of looper time after each event lets work posted by gesture handling run in order.
        idle(20);
    }

    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_UP, 100, 100);
        // The extra 500 ms gives work the tap delays time to run before the caller checks
        // visibility.
        idle(500);
    }

    private static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    @Test
    public void viewIntentPlaysTheFileOnceGrantedAndKeepsThePlaceOverPause() {
        ActivityController<VideoPlayerActivity> controller = open(Uri.fromFile(video), true);
        MediaVideoPlayer player = player(controller.get());
        ShadowVideoView view = shadowOf(player.videoView);
        assertEquals(video.getPath(), view.getVideoURIString());
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
        int ui = controller.get().getWindow().getDecorView().getSystemUiVisibility();
        // Playback runs with the fullscreen system UI flag set on the decor view.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, ui & View.SYSTEM_UI_FLAG_FULLSCREEN);
        player.videoView.seekTo(20000);
        controller.pause().stop();
        assertEquals(ShadowVideoView.PAUSE, view.getCurrentVideoState());
        player.videoView.seekTo(0); // the surface goes while stopped, and the position with it
        controller.restart().resume();
        // After restart the position comes back to 20000 and playback stays paused.
        assertEquals(20000, player.videoView.getCurrentPosition());
        assertEquals(ShadowVideoView.PAUSE, view.getCurrentVideoState());
    }

    @Test
    public void contentUriPlaysItsDataPathOrElseTheUriItself() {
        Robolectric.setupContentProvider(MediaStoreFake.class, "media");
        ShadowVideoView media = shadowOf(player(open(Uri.parse("content://media/external/video/media/7"), true).get()).videoView);
        assertEquals(video.getPath(), media.getVideoURIString());
        // A file manager's own FileProvider has no _data column.
        String shared = "content://statussaver.statusdownloader.savestatus.downloadstatus.provider/external/WhatsApp/Media/.Statuses/clip.mp4";
        // A URI from a FileProvider has no _data column, so the player plays the URI string
        // itself.
        assertEquals(shared, shadowOf(player(open(Uri.parse(shared), true).get()).videoView).getVideoURIString());
    }

    @Test
    public void refusedPermissionClosesThePlayer() {
        VideoPlayerActivity activity = open(Uri.fromFile(video), false).get();
        assertTrue(activity.isFinishing());
        // When permission is refused the activity finishes without ever setting a video.
        assertEquals(null, shadowOf(player(activity).videoView).getVideoURIString());
    }

    @Test
    public void tapTogglesTheControlsWhoseButtonsPlayPauseSeekAndLock() {
        MediaVideoPlayer player = play();
        View screen = player.findViewById(R.id.hq);
        assertEquals(View.VISIBLE, player.statusBar.getVisibility());
        tap(screen);
        assertEquals(View.INVISIBLE, player.controllerBar.getVisibility());
        assertEquals(View.INVISIBLE, player.statusBar.getVisibility());
        tap(screen);
        assertEquals(View.VISIBLE, player.controllerBar.getVisibility());
        assertEquals(View.VISIBLE, player.statusBar.getVisibility());
        player.videoView.seekTo(30000);
        idle(1000);
        SeekBar seekBar = player.findViewById(R.id.gv);
        // 30 s of a 60 s video gives progress 50, so the seek bar shows a percentage of the
        // length.
        assertEquals(50, seekBar.getProgress());
        assertEquals("00:30", ((TextView) player.findViewById(R.id.gu)).getText().toString());
        assertEquals("01:00", ((TextView) player.findViewById(R.id.gy)).getText().toString());
        ShadowVideoView view = shadowOf(player.videoView);
        player.findViewById(R.id.gs).performClick();
        assertEquals(ShadowVideoView.PAUSE, view.getCurrentVideoState());
        View centre = player.findViewById(R.id.hg);
        assertEquals(View.VISIBLE, centre.getVisibility());
        centre.performClick();
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        drag.onProgressChanged(seekBar, 25, true);
        drag.onStopTrackingTouch(seekBar);
        // Dragging the bar to 25 seeks to 25 percent of 60000 ms, i.e. 15000.
        assertEquals(15000, player.videoView.getCurrentPosition());
        View lock = player.findViewById(R.id.h_);
        lock.performClick();
        idle(500);
        assertEquals(View.INVISIBLE, player.controllerBar.getVisibility());
        assertEquals("Screen locked", ((TextView) player.findViewById(R.id.h7)).getText().toString());
        drag(screen, 40, 200, 160, 0);
        // While locked, a horizontal drag does not seek: the position stays at 15000.
        assertEquals(15000, player.videoView.getCurrentPosition());
        tap(screen);
        // A tap while locked shows only the lock button, keeping the controls hidden until it is
        // pressed again.
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(View.INVISIBLE, player.controllerBar.getVisibility());
        lock.performClick();
        idle(500);
        assertEquals(View.VISIBLE, player.controllerBar.getVisibility());
    }

    @Test
    public void controllerBarHidesItselfAlsoWithoutTheStatusBar() {
        MediaVideoPlayer player = play();
        // Hiding the status bar first shows that the controller bar's hiding does not depend on
        // the status bar being visible.
        player.statusBar.setVisibility(View.INVISIBLE);
        tap(player.findViewById(R.id.hq));
        assertEquals(View.INVISIBLE, player.controllerBar.getVisibility());
    }

    @Test
    public void dragsSeekAndSetTheVolumeOnTheRightAndTheBrightnessOnTheLeft() {
        MediaVideoPlayer player = play();
        View screen = player.findViewById(R.id.hq);
        AudioManager audio = (AudioManager) player.getContext().getSystemService(android.content.Context.AUDIO_SERVICE);
        // 320 x 470 screen: two thirds of the width span the minute, half the height the range
        drag(screen, 40, 200, 160, 0);
        // 160 px over a span of 213.3 px (two thirds of 320) is 0.75 of the minute, so a drag from
        // 0 lands at 45000.
        assertEquals(45000, player.videoView.getCurrentPosition());
        drag(screen, 300, 300, 0, -94);
        // 94 px is 0.4 of the 235 px half height.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        drag(screen, 50, 100, 0, 94);
        assertEquals(0.6f, player.activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // A vertical drag starting at x 160, the middle of the screen, changes neither volume nor
        // brightness.
        drag(screen, 160, 100, 0, 94);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0.6f, player.activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void seekDragOverlayShowsTheTimeAlsoInAHalfHourTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // A half-hour offset would shift any time formatted as a clock time; the overlay must
        // still read 00:45.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            MediaVideoPlayer player = play();
            drag(player.findViewById(R.id.hq), 40, 200, 160, 0);
            assertEquals("00:45", ((TextView) player.findViewById(R.id.h7)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void timesOfAVideoOverAnHourShowTheHours() {
        MediaVideoPlayer player = play();
        // 3725000 ms is 1 h 2 min 5 s, so the total shows an hours field.
        shadowOf(player.videoView).setDuration(3725000);
        idle(1000);
        assertEquals("01:02:05", ((TextView) player.findViewById(R.id.gy)).getText().toString());
        // 240 px is more than the 213.3 px span, so the drag overshoots and the overlay stops at
        // the full length.
        drag(player.findViewById(R.id.hq), 40, 200, 240, 0);
        assertEquals("01:02:05", ((TextView) player.findViewById(R.id.h7)).getText().toString());
    }

    @Test
    public void statusBarGoesBackAndOpensOrSharesTheVideoWithThePickedApp() {
        MediaVideoPlayer player = play();
        // Installs one app for VIEW and one for SEND, each with a video filter, so each picker
        // lists exactly one entry.
        ComponentName viewer = install("com.example.viewer", Intent.ACTION_VIEW);
        ComponentName chat = install("com.example.chat", Intent.ACTION_SEND);
        Uri uri = Uri.parse("content://statussaver.statusdownloader.savestatus.downloadstatus.provider/external/WhatsApp/Media/.Statuses/clip.mp4");
        player.findViewById(R.id.hl).performClick();
        assertEquals("Open with", ((TextView) player.findViewById(R.id.hf)).getText().toString());
        Intent open = pick(player);
        assertEquals(viewer, open.getComponent());
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(uri, open.getData());
        // Picking an app hides the popup menu again.
        assertEquals(View.INVISIBLE, player.popupMenu.getVisibility());
        player.findViewById(R.id.hn).performClick();
        assertEquals("Share with", ((TextView) player.findViewById(R.id.hf)).getText().toString());
        Intent share = pick(player);
        assertEquals(chat, share.getComponent());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        player.findViewById(R.id.hh).performClick();
        // R.id.hh finishes the player activity.
        assertTrue(player.activity.isFinishing());
    }

    /** The one app listed (the player itself is left out) is picked; returns what it was sent. */
    private static Intent pick(MediaVideoPlayer player) {
        ListView list = player.findViewById(R.id.hd);
        // Exactly one entry: the player's own activity is left out of the list.
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        return shadowOf(player.activity).getNextStartedActivity();
    }

    private static ComponentName install(String pkg, String action) {
        ComponentName app = new ComponentName(pkg, pkg + ".Main");
        PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("video/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(pm).addIntentFilterForActivity(app, filter);
        return app;
    }

    @Test
    public void playerEventsErrorOffersAnotherAppBufferingSpinsCompletionResetsTheBar() {
        MediaVideoPlayer player = play();
        // The info listener is read from VideoView's private field and called directly with
        // buffering events.
        MediaPlayer.OnInfoListener info = ReflectionHelpers.getField(player.videoView, "mOnInfoListener");
        info.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, player.progressBar.getVisibility());
        info.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertEquals(View.INVISIBLE, player.progressBar.getVisibility());
        player.videoView.seekTo(30000);
        idle(1000);
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        // Completion resets the seek bar and elapsed time to the start.
        assertEquals(0, ((SeekBar) player.findViewById(R.id.gv)).getProgress());
        assertEquals("00:00", ((TextView) player.findViewById(R.id.gu)).getText().toString());
        shadowOf(player.videoView).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // An error pauses playback and shows a dialog offering another app.
        assertEquals(ShadowVideoView.PAUSE, shadowOf(player.videoView).getCurrentVideoState());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This video can't be played here.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button starts a chooser whose VIEW intent carries the clip as a
        // FileProvider content URI.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        Intent chooser = shadowOf(player.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent elsewhere = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, elsewhere.getAction());
        assertEquals("content://statussaver.statusdownloader.savestatus.downloadstatus.provider/external/WhatsApp/Media/.Statuses/clip.mp4",
                elsewhere.getData().toString());
    }

    @Test
    public void skipWizardShowsThreeTimesAtMostEachAfterThreeDays() {
        // The first open, with no wizard count set, shows the skip button and hides the controls;
        // 3.5 s later the button is gone and the controls show.
        MediaVideoPlayer player = player(open(Uri.fromFile(video), true).get());
        assertEquals(View.VISIBLE, player.skipButton.getVisibility());
        assertEquals(View.INVISIBLE, player.controllerBar.getVisibility());
        idle(3500);
        assertEquals(View.GONE, player.skipButton.getVisibility());
        assertEquals(View.VISIBLE, player.controllerBar.getVisibility());
        // Reopening at once shows no wizard, since three days have not passed.
        assertEquals(View.INVISIBLE, player(open(Uri.fromFile(video), true).get()).skipButton.getVisibility());
        int shows = 1;
        for (int later = 0; later < 4; later++) {
            // Dates the last showing three days and one second back before each of four reopens;
            // the wizard appears only twice more, three times in all.
            prefs.setVideoPlayerWizardTime(System.currentTimeMillis() - 3 * DAY - 1000);
            player = player(open(Uri.fromFile(video), true).get());
            if (player.skipButton.getVisibility() == View.VISIBLE) {
                shows++;
                player.skipButton.performClick();
                idle(500);
                assertEquals(View.VISIBLE, player.controllerBar.getVisibility());
            }
        }
        assertEquals(3, shows);
    }

    /** Answers a video's _data column, as the media store does. */
    public static class MediaStoreFake extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever the URI, answers one row whose _data is the path of clip.mp4.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/clip.mp4").getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
