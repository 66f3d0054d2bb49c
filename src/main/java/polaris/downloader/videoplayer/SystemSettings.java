package polaris.downloader.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

/**
 * Reads the brightness and volume limits the gestures start from.
 */
final class SystemSettings {

	/**
	 * The window's own brightness when it has one (0..1), otherwise the system setting scaled
	 * from 0..255 to 0..1.
	 */
	static float getBrightness(Context context) {
		if (context instanceof Activity) {
			float brightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
			if (brightness >= 0f) {
				return brightness;
			}
		}
		return Settings.System.getInt(context.getContentResolver(),
			Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
	}

	static int getMaxVolume(Context context) {
		return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
			.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
}
