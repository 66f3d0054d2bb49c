/*
 * A popup that lists ResolveInfo entries under a title, backed by a ResolveInfoAdapter created in
 * initViews. Items and a selection listener are set from outside. Icons and labels are loaded from
 * the PackageManager on demand and kept in per-menu maps keyed by package and activity name, so
 * repeat lookups skip the package manager.
 */
package polaris.downloader.videoplayer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public class MediaPopupMenu extends RelativeLayout {
	private ResolveInfoAdapter adapter;
	private TextView titleView;
	private ListView listView;

	ResolveSelectedListener listener;
	Map<String, Drawable> iconCache = new HashMap<>();
	Map<String, CharSequence> labelCache = new HashMap<>();

	public MediaPopupMenu(Context context) {
		super(context);
		initViews(context);
	}

	public MediaPopupMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}

	public MediaPopupMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews(context);
	}

	/**
	 * Prefers the icon of resolvePackageName, then the activity's own icon resource, each at
	 * launcher density. If both fail or a package is missing, it falls back to info.loadIcon.
	 */
	private Drawable resolveIcon(ResolveInfo info) {
		PackageManager pm = getContext().getPackageManager();

		try {
			if (info.resolvePackageName != null && info.icon != 0) {
				Resources res = pm.getResourcesForApplication(info.resolvePackageName);

				Drawable d = this.loadDensityIcon(res, info.icon);
				if (d != null) {
					return d;
				}
			}
			int iconId = info.getIconResource();
			if (iconId != 0) {
				Resources res = pm.getResourcesForApplication(info.activityInfo.packageName);

				Drawable d = this.loadDensityIcon(res, iconId);
				if (d != null) {
					return d;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package is only logged, and control drops through to the loadIcon fallback
			// below.
			e.printStackTrace();
		}

		return info.loadIcon(pm);
	}

	private Drawable loadDensityIcon(Resources res, int id) {
		ActivityManager man =
				(ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
		// Icons are picked at the density launchers use for large icons rather than the screen's
		// default.
		int density = man.getLauncherLargeIconDensity();

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				return res.getDrawableForDensity(id, density, null);
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				return res.getDrawableForDensity(id, density);
			}
			return res.getDrawable(id);
		} catch (Resources.NotFoundException e) {
			// Returning null tells resolveIcon to try its next source instead of failing.
			return null;
		}
	}

	// Labels are cached per package/activity key
	static CharSequence getCachedLabel(MediaPopupMenu menu, ResolveInfo info) {
		String key = buildKey(info);
		// containsKey is checked rather than testing for a null result, so even a stored null is
		// reused instead of being loaded again.
		if (menu.labelCache.containsKey(key)) {
			return menu.labelCache.get(key);
		}
		CharSequence label = info.loadLabel(menu.getContext().getPackageManager());
		menu.labelCache.put(key, label);
		return label;
	}

	private void initViews(Context context) {
		inflate(context, R.layout.bx, this);

		this.titleView = findViewById(R.id.hf);
		this.listView = findViewById(R.id.hd);

		this.adapter = new ResolveInfoAdapter(this, context);
		this.listView.setAdapter(adapter);
	}

	// Icons are cached per package/activity key
	static Drawable getCachedIcon(MediaPopupMenu menu, ResolveInfo info) {
		String key = buildKey(info);
		if (menu.iconCache.containsKey(key)) {
			return menu.iconCache.get(key);
		}
		Drawable icon = menu.resolveIcon(info);
		menu.iconCache.put(key, icon);
		return icon;
	}

	static String buildKey(ResolveInfo info) {
		// For example, package "pkg" with activity "pkg.Main" gives "pkg:pkg.Main", so two
		// activities of one app get separate entries.
		return info.activityInfo.packageName + ":" + info.activityInfo.name;
	}

	public final void setTitle(String title) {
		this.titleView.setText(title);
	}

	public final void setItems(List<ResolveInfo> items) {
		this.adapter.setItems(items);
	}

	public final void setListener(ResolveSelectedListener listener) {
		this.listener = listener;
	}
}
