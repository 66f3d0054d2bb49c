/*
 * Full-screen video view with overlay controls and touch gestures, built around a
 * PolarisVideoView. setUrl stores a URL, points the view at it and calls start. start attaches the
 * player listeners, seeks and starts playback, then shows either the first-run skip button or the
 * controls. Touches on the touch layer go to a VideoTouchListener and a GestureDetectorCompat. The
 * gesture methods work as a set: startGesture records volume, brightness and position, the change
 * methods apply offsets from those values, and endGesture commits a seek. Timed actions run as
 * messages 10 to 14 on one Handler, and isLocked, isPlaying and controlsHidden decide which
 * overlays a method may show.
 */
package polaris.downloader.videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.core.view.GestureDetectorCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.TimeZone;

import polaris.downloader.PoApplication;
import polaris.downloader.analytics.AppPrefs;
import polaris.downloader.dialogs.DialogHelper;
import polaris.downloader.utils.FileUtils;
import polaris.player.videoplayer.player.OnPreparedListener;
import polaris.player.videoplayer.player.OnStartListener;
import polaris.player.videoplayer.widget.media.PolarisVideoView;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public class MediaVideoPlayer extends FrameLayout {

	MediaStatusBar statusBar;
	MediaControllerBar controllerBar;
	private ImageView playPauseButton;
	private ImageView lockButton;
	ImageView skipButton;
	ProgressBar progressBar;
	private MediaInfoDialog infoDialog;
	MediaPopupMenu popupMenu;

	AppPrefs playbackStats;
	Activity activity;
	PolarisVideoView videoView;

	/**
	 * Playback position in ms when the gesture began; seek offsets are added to it, not to the
	 * live position.
	 */
	int startPosition;

	String videoUrl;
	ControlsVisibilityListener callback;

	/**
	 * Set together with posting message 10 in showControls and cleared with its removal in
	 * cancelTimeout.
	 */
	boolean controlsTimerActive = false;
	boolean controlsShown = false;
	boolean autoHideEnabled = true;

	/**
	 * Read by toggleControls: true after hideControls, false after showControls.
	 */
	boolean controlsHidden = false;
	private FrameLayout touchLayer;
	boolean isLocked = false;
	boolean isPlaying = false;
	boolean hasStarted = false;
	private int sourceType = -1;

	/**
	 * Private copy of the gesture's down event, recycled and cleared in endGesture.
	 */
	MotionEvent touchStartEvent;

	/**
	 * Window brightness at gesture start, the base for changeBrightness.
	 */
	float startBrightness;

	/**
	 * Music stream volume at gesture start, the base for changeVolume.
	 */
	int startVolume;

	GestureDetectorCompat gestureDetector;
	/**
	 * Only SEEK is acted on in endGesture, which resets it to NONE after every gesture.
	 */
	GestureMode gestureState = GestureMode.NONE;
	/**
	 * Display size in pixels from measureScreen; these scale gesture distances into seek, volume
	 * and brightness changes.
	 */
	int screenWidth;
	int screenHeight;

	/**
	 * One handler for the timed actions; messages 10 to 14 are posted and removed through it, and
	 * PlayerMessageHandler receives them.
	 */
	Handler handler = new Handler(new PlayerMessageHandler(this));

	private GestureDetector.SimpleOnGestureListener gestureListener = new ScrollGestureListener(this);
	private GestureEventListener statusBarListener = new PlayerControlsListener(this);
	private OnPreparedListener videoStateListener = new PlayerPreparedListener(this);
	private OnStartListener playerEventListener = new PlayerStartListener(this);
	private OnClickListener clickListener = new ControlButtonClickListener(this);
	private PlayerControls controllerCallback = new SeekBarChangeListener(this);
	private OnTouchListener touchListener = new VideoTouchListener(this);

	public MediaVideoPlayer(final Context context) {
		super(context);
		PoApplication.getAppComponent().injectMediaVideoPlayer(this);
		this.initViews(context);
	}

	/**
	 * If injection throws, the exception is swallowed so inflation from XML continues, and
	 * playbackStats is left unset.
	 */
	public MediaVideoPlayer(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		try {
			PoApplication.getAppComponent().injectMediaVideoPlayer(this);
		} catch (Exception e) {
		}
		this.initViews(context);
	}

	public MediaVideoPlayer(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		PoApplication.getAppComponent().injectMediaVideoPlayer(this);
		this.initViews(context);
	}

	// Tapping the video hides the popup menu and toggles the controls.
	void toggleControls() {
		this.hideMenu();
		if (this.controlsHidden) {
			this.showControls();
			return;
		}
		this.hideControls();
	}

	/**
	 * View.onAnimationEnd is protected, so this gives the animation listener classes a way to call
	 * it.
	 */
	void callSuperAnimationEnd() {
		super.onAnimationEnd();
	}

	void showPromptDialog() {
		String message = this.getContext().getString(R.string.ha);
		// Prefers the activity as the dialog context and falls back to the view's own context when
		// setActivity has not been called.
		DialogHelper.showDialog(this.activity != null ? this.activity : this.getContext(), null, message, null,
			this.getContext().getString(R.string.hb), new SeekProgressListener(this));
	}

	Intent createFileIntent(String path, boolean share) {
		// With a null path the returned intent carries no action or data.
		Intent intent = new Intent();
		if (path == null) {
			return intent;
		}
		// A file URL names its file without the scheme.
		File file = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
		// The new-task flag lets the intent start an activity from a context that is not an
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (share) {
			intent.setAction(Intent.ACTION_SEND);
		} else {
			intent.setAction(Intent.ACTION_VIEW);
		}
		Uri targetUri = null;
		String mimeType = FileUtils.getMimeType(file);
		if (mimeType.equals("*/*")) {
			mimeType = "video/*";
			String extension = MimeTypeMap.getFileExtensionFromUrl(path);
			// An extension the map does not know keeps the video/* fallback.
			if (extension != null && MimeTypeMap.getSingleton().hasExtension(extension)) {
				mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			}
		}
		// Local files must go through FileProvider as content URIs, which needs activity to be
		// set; other URLs, such as http or asset ones, are passed as parsed.
		boolean fileUrl = isLocalFile(path);
		if (fileUrl) {
			targetUri = FileProvider.getUriForFile(activity, "statussaver.statusdownloader.savestatus.downloadstatus.provider", file);
		} else {
			targetUri = Uri.parse(path);
		}
		if (share) {
			intent.setType(mimeType);
			intent.putExtra(Intent.EXTRA_STREAM, targetUri);
		} else {
			intent.setDataAndType(targetUri, mimeType);
		}
		// Lets the receiving app read the content URI that FileProvider produced.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return intent;
	}

	void showOverlay(int icon, String text) {
		// No overlay appears while the loading spinner is visible, so the spinner is never
		// covered.
		if (this.progressBar.getVisibility() == VISIBLE)
			return;
		hideLockButton();
		infoDialog.setVisibility(VISIBLE);
		infoDialog.setIcon(icon);
		infoDialog.setInfoText(text);
	}

	private void seekByGesture(int distanceX, boolean changePosition) {
		// Ignored without a URL or while locked.
		if (!hasSource() || isLocked)
			return;
		// A drag across two-thirds of the screen width moves by the whole duration. Example: width
		// 1080 gives 720 px; with duration 600000 ms and distanceX 72, the target is startPosition
		// plus 60000 ms, then clamped to 0..duration.
		int seekTo = startPosition + (int) ((float) distanceX / (screenWidth * 2f / 3f) * videoView.getDuration());
		if (seekTo < 0)
			seekTo = 0;
		if (seekTo > videoView.getDuration())
			seekTo = videoView.getDuration();
		// endGesture passes true to commit; previewSeek passes false and only shows the target.
		if (changePosition) {
			videoView.seekTo(seekTo);
			updateTime();
			updateProgress();
		}
		// The icon follows the drag direction and the text is the clamped target time.
		showOverlay(distanceX > 0 ? R.drawable.bw : R.drawable.bx, MediaVideoPlayer.formatTime(seekTo));
		// Re-arms the 3-second message 13.
		scheduleHide();
	}

	private void initViews(final Context context) {
		inflate(context, R.layout.bw, this);
		this.statusBar = findViewById(R.id.hi);
		this.touchLayer = (FrameLayout)findViewById(R.id.hq);
		this.videoView = (PolarisVideoView)findViewById(R.id.hr);
		this.playPauseButton = (ImageView)findViewById(R.id.h_);
		this.lockButton = (ImageView)findViewById(R.id.hg);
		this.infoDialog = findViewById(R.id.h6);
		this.skipButton = (ImageView)findViewById(R.id.hs);
		this.controllerBar = findViewById(R.id.ha);
		this.popupMenu = findViewById(R.id.hb);
		this.progressBar = (ProgressBar)findViewById(R.id.h9);
		this.playPauseButton.setOnClickListener(this.clickListener);
		this.lockButton.setOnClickListener(this.clickListener);
		this.controllerBar.setController(this.controllerCallback);
		this.statusBar.setListener(this.statusBarListener);
		this.touchLayer.setOnTouchListener(this.touchListener);
		this.gestureDetector = new GestureDetectorCompat(context, this.gestureListener);
		this.gestureDetector.setOnDoubleTapListener(new GestureTapListener(this));
		// Every overlay starts invisible; showControls, showProgress and the other show methods
		// reveal them later.
		this.controllerBar.setVisibility(INVISIBLE);
		this.statusBar.setVisibility(INVISIBLE);
		this.playPauseButton.setVisibility(INVISIBLE);
		this.lockButton.setVisibility(INVISIBLE);
		this.infoDialog.setVisibility(INVISIBLE);
		this.skipButton.setVisibility(INVISIBLE);
		this.popupMenu.setVisibility(INVISIBLE);
		this.progressBar.setVisibility(INVISIBLE);
		// Screen size is needed before the first gesture divides by it.
		this.measureScreen();
	}

	// Remembers the state at the start of a touch gesture.
	void startGesture(MotionEvent event) {
		// Later move events are applied against these values, so volume, brightness and position
		// move relative to the touch start, not step by step.
		this.startVolume = ((AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE))
			.getStreamVolume(AudioManager.STREAM_MUSIC);
		this.startBrightness = SystemSettings.getBrightness(this.activity != null ? this.activity : this.getContext());
		this.startPosition = this.videoView.getCurrentPosition();
		// The framework reuses incoming events after dispatch, so a copy is kept; endGesture
		// recycles it.
		this.touchStartEvent = MotionEvent.obtain(event);
	}

	// Lists the apps that can open or share the video, without this app itself.
	void showAppChooser(boolean share) {
		this.popupMenu.setTitle(this.getResources().getString(share ? R.string.e6 : R.string.e5));
		Intent intent = this.createFileIntent(this.videoUrl, share);
		List<ResolveInfo> apps = this.getContext().getPackageManager().queryIntentActivities(intent, 0);
		// This app's own activities are removed so the menu lists only other apps; this reads
		// activity, so setActivity must have been called.
		ListIterator<ResolveInfo> iterator = apps.listIterator();
		while (iterator.hasNext()) {
			if (iterator.next().activityInfo.packageName.equals(this.activity.getPackageName())) {
				iterator.remove();
			}
		}
		this.popupMenu.setItems(apps);
		// The listener gets the same share flag so it acts on the chosen app the same way.
		this.popupMenu.setListener(new ResolveSelectionListener(this, share));
		this.popupMenu.setVisibility(VISIBLE);
	}

	/**
	 * Example: 65000 ms gives 01:05 and 3725000 ms gives 01:02:05; as a UTC date the hour wraps
	 * after 24, so 90000000 ms shows 01:00:00.
	 */
	@SuppressLint("SimpleDateFormat")
	static String formatTime(long val) {
		// Hours are shown only from one hour on.
		SimpleDateFormat fmt = new SimpleDateFormat(val >= 3600000 ? "HH:mm:ss" : "mm:ss");
		// The value is a duration, so it must not be shifted by the local time zone
		fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
		return fmt.format(new Date(val));
	}

	void changeVolume(int distance) {
		if (this.isLocked)
			return;
		int maxVolume = SystemSettings.getMaxVolume(this.getContext());
		// Half the screen height spans the full volume range, and integer math multiplies before
		// dividing. Example: max 15, height 2000, distance 500 gives 7500 / 1000 = 7, so start
		// volume 5 becomes 12, then clamped to 0..max.
		int volume = this.startVolume + distance * maxVolume / (this.screenHeight / 2);
		if (volume < 0)
			volume = 0;
		if (volume > maxVolume)
			volume = maxVolume;
		AudioManager audioManager = (AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE);
		// A failure to set the volume is ignored; the overlay still shows the computed level.
		try {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		} catch (Exception e) {
		}
		// Example: 12 of 15 gives 1200 / 15 = 80%; zero volume gets the other icon.
		showOverlay(volume > 0 ? R.drawable.co : R.drawable.cn,
			volume * 100 / SystemSettings.getMaxVolume(this.getContext()) + "%");
		scheduleHide();
	}

	void endGesture(MotionEvent event) {
		// Without a recorded start event only the mode is reset.
		if (this.touchStartEvent != null) {
			float distanceX = event.getX() - this.touchStartEvent.getX();
			// Volume and brightness are applied while moving, so only a seek is committed here,
			// using the total horizontal distance.
			if (this.gestureState == GestureMode.SEEK) {
				seekByGesture((int) distanceX, true);
			}
			this.touchStartEvent.recycle();
			this.touchStartEvent = null;
		}
		this.gestureState = GestureMode.NONE;
	}

	void changeBrightness(int distance) {
		if (this.isLocked)
			return;
		// Half the screen height spans the full 0..1 range. Example: start 0.5, height 2000,
		// distance 250 gives 0.5 + 250 / 1000 = 0.75, shown as 75%.
		float brightness = this.startBrightness + (float) distance / (this.screenHeight / 2);
		// Results at or below zero become a small positive floor, so the window keeps an explicit
		// positive value.
		if (brightness <= 0f)
			brightness = 0.004f;
		if (brightness > 1f)
			brightness = 1f;
		// The cast needs an Activity, so either activity is set or the view's context is one.
		Activity host = (Activity) (this.activity != null ? this.activity : this.getContext());
		WindowManager.LayoutParams attributes = host.getWindow().getAttributes();
		attributes.screenBrightness = brightness;
		host.getWindow().setAttributes(attributes);
		showOverlay(R.drawable.bq, (int) (brightness * 100f) + "%");
		scheduleHide();
	}

	private static boolean isLocalFile(String url) {
		if (url == null)
			return false;
		return url.startsWith("/") || (url.startsWith("file://") && !url.startsWith("file:///android_asset/") && !url
			.startsWith("file:///android_res/"));
	}

	void previewSeek(int distanceX) {
		// Shows the target time while dragging without moving playback.
		seekByGesture(distanceX, false);
	}

	static void doNothing() {
	}

	final boolean hasSource() {
		// Null and empty URLs both count as no source.
		return !TextUtils.isEmpty(this.videoUrl);
	}

	final void cancelTimeout() {
		this.controlsTimerActive = false;
		// Drops any pending message 10 along with the flag.
		this.handler.removeMessages(10);
	}

	final void updateProgress() {
		// While the user drags the seek bar, its progress is not overwritten.
		if (this.controllerBar.isSeeking())
			return;
		int duration = this.videoView.getDuration();
		int currentPosition = this.videoView.getCurrentPosition();
		int bufferPercentage = this.videoView.getBufferPercentage();
		int progress = 0;
		if (duration > 0) {
			// Example: position 30000 of 120000 ms gives 25; with a duration of 0, progress stays
			// 0.
			progress = ((int)((currentPosition * 100) / duration));
		}
		int secondaryProgress = 0;
		// Buffer progress is shown only for non-local URLs.
		if (!MediaVideoPlayer.isLocalFile(this.videoUrl)) {
			secondaryProgress = bufferPercentage;
		}
		this.controllerBar.updateProgress(progress, secondaryProgress);
	}

	final void updateTime() {
		this.controllerBar.updateTimeLabels(videoView.getCurrentPosition(), videoView.getDuration());
	}

	final void updateTitle() {
		if (this.videoUrl == null)
			return;
		// Example: "/storage/videos/clip.mp4" gives the title "clip.mp4"; the bar also gets the
		// current time.
		Uri uri = Uri.parse(this.videoUrl);
		String path = uri.getLastPathSegment();
		this.statusBar.setTitle(path);
		this.statusBar.setTime(System.currentTimeMillis());
	}

	private void showControllerBar() {
		// Play state, progress and times are refreshed even when the bar is already visible; only
		// a hidden bar is animated in.
		this.controllerBar.setPlaying(this.isPlaying);
		this.updateProgress();
		this.updateTime();
		if (this.controllerBar.getVisibility() != VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.ac);
			anim.setAnimationListener(new ProgressShowListener(this));
			this.controllerBar.clearAnimation();
			this.controllerBar.startAnimation(anim);
		}
	}

	final void updatePlayButton() {
		ImageView button = this.playPauseButton;
		int resource;
		// The icon follows the lock state, not the play state.
		if (this.isLocked) {
			resource = R.drawable.c7;
		} else {
			resource = R.drawable.c6;
		}
		button.setImageResource(resource);
		this.playPauseButton.setVisibility(VISIBLE);
	}

	final void showControls() {
		this.controlsHidden = false;
		// While locked, only the play/pause button is made visible; the other controls stay as
		// they are.
		if (this.isLocked) {
			this.playPauseButton.setVisibility(VISIBLE);
		} else {
			this.showControllerBar();
			// The status bar gets a fresh title and is animated in only if hidden.
			if (this.statusBar.getVisibility() != VISIBLE) {
				this.updateTitle();
				Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.ad);
				anim.setAnimationListener(new ControlsShowListener(this));
				this.statusBar.clearAnimation();
				this.statusBar.startAnimation(anim);
			}
			this.updatePlayButton();
			// The lock button needs a source, and showLockButton adds further conditions.
			if (this.hasSource()) {
				this.showLockButton();
			}
			this.controlsShown = true;
			// Message 11 is posted at once each time the unlocked controls are shown; hideControls
			// removes it.
			this.handler.sendEmptyMessage(11);
			// During playback message 10 is armed and the lock button is taken away again.
			if (this.isPlaying) {
				this.controlsTimerActive = true;
				this.handler.sendEmptyMessage(10);
				this.hideLockButton();
			}
		}
		// Auto-hide applies in both branches, re-arming the 5-second message 12.
		if (this.autoHideEnabled) {
			scheduleAutoHide();
		}
	}

	final void hideControls() {
		// Each bar animates out only if it is visible; the listeners handle the end of the
		// animation.
		if (this.controllerBar.getVisibility() == VISIBLE) {
			Animation hide = AnimationUtils.loadAnimation(this.getContext(), R.anim.ae);
			hide.setAnimationListener(new ProgressHideListener(this));
			this.controllerBar.clearAnimation();
			this.controllerBar.startAnimation(hide);
		}
		if (this.statusBar.getVisibility() == VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.af);
			anim.setAnimationListener(new ControlsHideListener(this));
			this.statusBar.clearAnimation();
			this.statusBar.startAnimation(anim);
		}

		this.playPauseButton.setVisibility(INVISIBLE);
		// When paused, the lock button is left as it is.
		if (this.hasSource() && this.isPlaying) {
			this.hideLockButton();
		}
		this.hideInfo();
		this.controlsHidden = true;
		// Messages 10, 11 and 12 are all removed along with their flags.
		this.cancelTimeout();
		this.controlsShown = false;
		this.handler.removeMessages(11);
		this.cancelAutoHide();
	}

	boolean markStarted() {
		this.hasStarted = true;
		return true;
	}

	final void hideMenu() {
		this.popupMenu.setVisibility(INVISIBLE);
		this.statusBar.resetArrows();
	}

	void hideProgress() {
		this.progressBar.setVisibility(INVISIBLE);
	}

	final void showProgress() {
		// The spinner replaces the lock button and info overlay; showOverlay and showLockButton do
		// not appear while it is visible.
		this.hideLockButton();
		this.hideInfo();
		this.progressBar.setVisibility(VISIBLE);
	}

	boolean markStopped() {
		this.isPlaying = false;
		return false;
	}

	final void scheduleHide() {
		// Removing first keeps a single pending message, so each call restarts the 3-second delay
		// instead of stacking.
		this.handler.removeMessages(13);
		this.handler.sendEmptyMessageDelayed(13, 3000);
	}

	final void hideInfo() {
		this.infoDialog.setVisibility(INVISIBLE);
	}

	final void showLockButton() {
		// The lock button is not offered over the info overlay, over the spinner or during
		// playback.
		if (this.infoDialog.getVisibility() == VISIBLE)
			return;
		if (this.progressBar.getVisibility() == VISIBLE) {
			return;
		}
		if (this.isPlaying) {
			return;
		}
		this.lockButton.setImageResource(this.isPlaying ? R.drawable.ce : R.drawable.cf);
		this.lockButton.setVisibility(VISIBLE);
	}

	private void hideLockButton() {
		this.lockButton.setVisibility(INVISIBLE);
	}

	void toggleLock() {
		// XOR with true flips the flag.
		this.isLocked ^= true;
		this.updatePlayButton();
		if (this.isLocked) {
			this.hideControls();
		} else {
			this.showControls();
		}
		// The overlay is shown after the hide or show because hideControls clears the info
		// overlay.
		showOverlay(this.isLocked ? R.drawable.c7 : R.drawable.c6,
			this.getResources().getString(this.isLocked ? R.string.hc : R.string.hd));
		scheduleHide();
	}

	public final void start(int startFrom) {
		this.videoView.setPlaybackListener(this.playerEventListener);
		this.videoView.setOnErrorListener(new PlayerErrorListener(this));
		this.videoView.setOnInfoListener(new PlayerInfoListener(this));
		// A negative startFrom keeps the current position.
		if (startFrom >= 0) {
			this.videoView.seekTo(startFrom);
		}
		this.isPlaying = true;
		this.videoView.start();
		// The spinner shows until hasStarted is set by markStarted.
		if (!this.hasStarted) {
			this.showProgress();
		}
		// First-run flow: the skip button is shown, the time and count are recorded, and message
		// 14 is posted after 3 s instead of showing the controls.
		if (playbackStats.getVideoPlayerNeedWizard()) {
			this.skipButton.setVisibility(VISIBLE);
			playbackStats.setVideoPlayerWizardTime(System.currentTimeMillis());
			playbackStats.setVideoPlayerWizardCnt(playbackStats.getVideoPlayerWizardCnt()
				+ 1);
			this.handler.sendEmptyMessageDelayed(14, 3000);
			this.skipButton.setOnClickListener(new ControlsHideClickListener(this));
		} else {
			this.showControls();
		}
	}

	public final void setActivity(final Activity activity) {
		this.activity = activity;
	}

	public final void setUrl(final String url) {
		// Null or empty URLs are ignored, leaving any current source in place.
		if (TextUtils.isEmpty(url))
			return;
		this.videoUrl = url;
		this.videoView.setPlayerStateListener(this.videoStateListener);
		this.videoView.setVideoUri(Uri.parse(url));
		// After three showings the skip-button flow is turned off; otherwise it is turned on again
		// once more than 3 days (259200000 ms) have passed since the last showing.
		if (playbackStats.getVideoPlayerWizardCnt() >= 3) {
			playbackStats.setVideoPlayerNeedWizard(false);
		} else {
			long wizardShowTime = playbackStats.getVideoPlayerWizardTime();
			if (System.currentTimeMillis() - wizardShowTime > 3 * 24 * 3600 * 1000) {
				playbackStats.setVideoPlayerNeedWizard(true);
			}
		}
		// Every accepted URL starts from position 0.
		this.start(0);
	}

	public final void setCallback(final ControlsVisibilityListener callback) {
		this.callback = callback;
	}

	/**
	 * Pausing cancels both hide timers, also the one showControls sets, so the controls stay up.
	 * The lock button is offered only when unlocked.
	 */
	public final void pause(boolean show) {
		this.isPlaying = false;
		boolean showControls = show;
		this.videoView.pause();
		this.controllerBar.setPlaying(this.isPlaying);
		this.cancelAutoHide();
		this.cancelTimeout();
		if (showControls) {
			this.showControls();
			this.cancelAutoHide();
		}
		if (!this.isLocked) {
			this.showLockButton();
		}
	}

	public final boolean isPlaying() {
		return this.isPlaying;
	}

	public final void scheduleAutoHide() {
		// Removing first keeps one pending message 12, so each call restarts the 5-second
		// auto-hide.
		this.handler.removeMessages(12);
		final Handler handler = this.handler;
		handler.sendEmptyMessageDelayed(12, 5000);
	}

	public final void seekTo(final int playPosition) {
		this.videoView.seekTo(playPosition);
	}

	public final void shareFile(final String path) {
		try {
			// Builds a view intent shown through a chooser; any exception, for example from
			// FileProvider for a path outside its roots, is swallowed and nothing opens.
			File file = new File(path);
			String title = getContext().getString(R.string.hf);
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.putExtra(Intent.EXTRA_SUBJECT, title);

			Uri uri = FileProvider.getUriForFile(activity, "statussaver.statusdownloader.savestatus.downloadstatus.provider", file);
			String mime = FileUtils.getMimeType(file);
			intent.setDataAndType(uri, mime);

			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			getContext().startActivity(Intent.createChooser(intent, title));
		} catch (Exception ignored) {
		}
	}

	public final void cancelAutoHide() {
		this.handler.removeMessages(12);
	}

	public final void setSourceType(int type) {
		this.sourceType = type;
	}

	public final void restoreControls() {
		// Only views already visible are refreshed, for example after the activity resumes; hidden
		// ones stay hidden.
		if (this.controllerBar.getVisibility() == VISIBLE) {
			this.showControllerBar();
		}
		if (this.statusBar.getVisibility() == VISIBLE) {
			this.updateTitle();
			if (this.statusBar.getVisibility() != VISIBLE) {
				Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.ad);
				anim.setAnimationListener(new ControlsShowListener(this));
				this.statusBar.clearAnimation();
				this.statusBar.startAnimation(anim);
			}
		}
		if (this.lockButton.getVisibility() == VISIBLE) {
			this.showLockButton();
		}
		if (this.playPauseButton.getVisibility() == VISIBLE) {
			this.updatePlayButton();
		}
	}

	public final void adjustInfoMargin() {
		MarginLayoutParams params = (MarginLayoutParams)this.infoDialog.getLayoutParams();
		// The margin is read from resources again, so it follows the current configuration.
		params.topMargin = this.getContext().getResources().getDimensionPixelSize(R.dimen.eo);
		this.infoDialog.setLayoutParams(params);
	}

	public final void measureScreen() {
		// Width and height swap on rotation, so this runs at init and on each configuration
		// change.
		WindowManager manager = (WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		this.screenWidth = size.x;
		this.screenHeight = size.y;
	}

	public final int getCurrentPosition() {
		return this.videoView.getCurrentPosition();
	}

	public final void release() {
		if (this.videoView != null)
			this.videoView.release();
	}
}
