/*
 * Plays one video full-screen in a MediaVideoPlayer. onCreate hides the system UI, wires the
 * player to this activity and requests storage permissions; PermissionCallback then fills fileUrl
 * from a VIEW intent and calls startPlayback. onResume also calls startPlayback, where the
 * playbackStarted flag chooses between loading the URL and returning to savedPosition. onPause
 * pauses and records the position, and onSaveInstanceState stores the URL and position under keys
 * that restoreState reads back.
 */
package polaris.downloader.videoplayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.permission.helper.PermissionHelper;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public class VideoPlayerActivity extends Activity {

    /**
     * Null until PermissionCallback or restored state sets it; startPlayback does nothing while it
     * is empty.
     */
    String fileUrl = null;
    private int savedPosition = 0;
    /**
     * Set by PermissionCallback for a new URL and cleared after startPlayback loads it or when
     * onPause runs.
     */
    boolean playbackStarted = false;
    int videoSource = 5;

    private boolean fromNotify = false;

    private MediaVideoPlayer videoPlayer;
    private RelativeLayout rootLayout;

    final void hideSystemUi() {
        final View decor = getWindow().getDecorView();
        // The flags need KITKAT for immersive sticky mode; on older versions the system UI is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                    .SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void restoreState(final Bundle state) {
        // A fresh launch has no bundle and keeps the defaults.
        if (state != null) {
            this.fileUrl = state.getString("FILE_URL");
            this.savedPosition = state.getInt("CURRENT_POSITION");
        }
    }

    void applyOrientation(final int orientation) {
        // Skips the call when the orientation already matches.
        if (this.getRequestedOrientation() != orientation) {
            this.setRequestedOrientation(orientation);
        }
    }

    final void startPlayback() {
        if (TextUtils.isEmpty(this.fileUrl)) {
            return;
        }
        androidx.core.graphics.m.a().b("video_play_start");
        if (this.playbackStarted) {
            // A new URL goes through setUrl, which starts playback from 0.
            this.videoPlayer.setUrl(this.fileUrl);
            // Loaded once: the resume that follows the permission callback resumes instead.
            this.playbackStarted = false;
        } else {
            // Seeks to the position saved in onPause or the bundle and refreshes the visible
            // controls; nothing here restarts playback.
            this.videoPlayer.seekTo(this.savedPosition);
            this.videoPlayer.restoreControls();
        }
    }

    @Override
    public void finish() {
        androidx.core.graphics.m.a();
        androidx.core.graphics.m.a("video_play_exit");
        // The player is released before the activity finishes.
        if (this.videoPlayer != null) {
            this.videoPlayer.release();
        }
        super.finish();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.videoPlayer != null) {
            // The new screen size keeps gesture scaling right, and the info overlay margin follows
            // the new resources.
            this.videoPlayer.measureScreen();
            this.videoPlayer.adjustInfoMargin();
        }
    }

    @Override
    protected void onCreate(final Bundle state) {
        super.onCreate(state);
        // Window features must be requested before setContentView, as Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new UiVisibilityListener(this));
        this.hideSystemUi();
        this.setContentView(R.layout.c0);
        try {
            // A missing or unreadable extra leaves fromNotify false.
            this.fromNotify = this.getIntent().getBooleanExtra("fromNotify", false);
        } catch (Exception ignored) {
        }
        this.rootLayout = (RelativeLayout)this.findViewById(R.id.g4);
        // The URL and position are restored before the permission request, so startPlayback has
        // them even when no VIEW intent is handled.
        this.restoreState(state);
        this.videoPlayer = (MediaVideoPlayer)this.findViewById(R.id.gz);
        this.videoPlayer.setCallback(new PlayerCallbackImpl(this));
        this.videoPlayer.setActivity(this);
        this.videoPlayer.setSourceType(this.videoSource);
        // PermissionCallback continues start-up once the helper reports the result.
        PermissionHelper.getInstance().requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest
                        .permission.WRITE_EXTERNAL_STORAGE},
                new PermissionCallback(this));
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing false keeps the controls from being shown on pause; the position saved here is
        // where the next startPlayback seeks.
        this.videoPlayer.pause(false);
        this.savedPosition = this.videoPlayer.getCurrentPosition();
        // Clearing the flag makes the next startPlayback resume rather than reload.
        this.playbackStarted = false;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        // Results go to PermissionHelper, with which the PermissionCallback was registered in
        // onCreate.
        PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        this.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.startPlayback();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putString("FILE_URL", this.fileUrl);
        // Saves the live position; restoreState reads both keys back in onCreate or
        // onRestoreInstanceState.
        outState.putInt("CURRENT_POSITION", this.videoPlayer.getCurrentPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after a dialog closes, re-applies immersive mode.
        if (hasFocus) {
            this.hideSystemUi();
        }
    }
}
