/*
 * Base activity for the app's screens. It sends the user to the splash screen when storage
 * permission is missing, applies one of fourteen styles chosen from the "theme" and "dark"
 * preferences, and sets the task description for the recents screen. It wraps the base context in
 * the locale stored by LocaleHelper, also forcing that locale on API 21–25. It tracks a resumed
 * flag and adds a new-task flag to every activity it starts.
 */
package polaris.downloader.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import polaris.downloader.AppConstants;
import polaris.downloader.utils.AppUtil;
import polaris.downloader.utils.LocaleHelper;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

  /**
   * Starts true and turns false only in onStop, so it stays true while the activity is paused but
   * still visible.
   */
  private boolean resumed = true;

  public final boolean isActivityResumed() {
    return resumed;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The instance is not kept; it is created before the static AppUtil calls below.
    new AppUtil(this);

      // SplashActivity is excluded, since otherwise it would reopen itself on every launch without
      // permission.
      if (!(this instanceof SplashActivity)) {
          if (!AppUtil.hasStoragePermission())
              AppUtil.openSplash();
      }

      String APP_THEME_KEY = "theme";
      // Stored as a string from "0" to "6", defaulting to "0"; a value outside that range matches
      // no branch and leaves the manifest theme in place.
      String theme =
        PreferenceManager.getDefaultSharedPreferences(this).getString(APP_THEME_KEY, "0");

      // Each theme index has a light style here and a dark counterpart in the else branch. For
      // example, "2" gives fg when "dark" is false and fh when it is true.
      if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark", false)) {
          if (theme.equals("1"))
              setTheme(R.style.gq);

          if (theme.equals("2"))
              setTheme(R.style.fg);

          if (theme.equals("3"))
              setTheme(R.style.go);

          if (theme.equals("4"))
              setTheme(R.style.eh);

          if (theme.equals("5"))
              setTheme(R.style.ej);

          if (theme.equals("6"))
              setTheme(R.style.ey);

          if (theme.equals("0"))
              setTheme(R.style.k);
      } else {
          if (theme.equals("1"))
              setTheme(R.style.gr);

          if (theme.equals("2"))
              setTheme(R.style.fh);

          if (theme.equals("3"))
              setTheme(R.style.gp);

          if (theme.equals("4"))
              setTheme(R.style.ei);

          if (theme.equals("5"))
              setTheme(R.style.ek);

          if (theme.equals("6"))
              setTheme(R.style.ez);

          if (theme.equals("0"))
              setTheme(R.style.l);
      }

      int color = AppUtil.getThemeColor(this);

      // API 21–27 need a decoded Bitmap for the icon, while API 28 and up take the drawable
      // resource id directly. The two ranges never overlap, so only one description is set.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
          ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(
            "Status Saver",
            BitmapFactory.decodeResource(this.getResources(), R.drawable.h7),
            color);
          this.setTaskDescription(td);
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(
            "Status Saver",
            R.drawable.h7,
            color);
          this.setTaskDescription(td);
      }
  }

  @Override
  public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    // Limited to API 21–25; on newer versions attachBaseContext alone carries the locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
      // Index 0 means follow the system locale; any other index is looked up in
      // AppConstants.LanguageMap.
      Locale locale =
              LocaleHelper.getInstance(this).getLanguageIndex() == 0
                      ? LocaleHelper.getSystemLocale()
                      : AppConstants.LanguageMap.get(LocaleHelper.getInstance(this).getLanguageIndex());
      overrideConfiguration.setLocale(locale);
    }
    super.applyOverrideConfiguration(overrideConfiguration);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    Locale lang =
            LocaleHelper.getInstance(newBase).getLanguageIndex() == 0
                    ? LocaleHelper.getSystemLocale()
                    : AppConstants.LanguageMap.get(LocaleHelper.getInstance(newBase).getLanguageIndex());
    // Runs before onCreate, so every resource this activity loads uses the chosen locale.
    super.attachBaseContext(LocaleHelper.applyLocale(newBase, lang));
  }

  @Override
  protected void onResume() {
    super.onResume();
      resumed = true;
  }

  @Override
  protected void onStop() {
    super.onStop();
      resumed = false;
  }

  @Override
  public void startActivity(Intent intent) {
    try {
      // The flag is added to the caller's own Intent object. Any exception from the launch is
      // printed and swallowed, so a failed start leaves the user on the current screen.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      super.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
