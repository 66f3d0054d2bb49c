/*
 * Lists mounted storage volumes for StorageSettingActivity, one row per StorageVolumeInfo. Each
 * row shows a name, an icon, a usage bar with available and total size, and a mark on the volume
 * that holds the current download path. The list is the activity's own list, passed by reference.
 * The activity's getCurrentPath is read on every bind, so calling notifyDataSetChanged after the
 * path changes moves the mark.
 */
package polaris.downloader.settings.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import polaris.downloader.utils.StoragePathUtil;
import polaris.downloader.utils.StorageUtils;
import polaris.downloader.utils.StorageVolumeInfo;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class StorageAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<StorageVolumeInfo> items;
    private  StorageSettingActivity activity ;
    /**
     * items may be null, in which case getCount returns 0, getItem returns null and getView
     * returns null.
     */
    public StorageAdapter(StorageSettingActivity activity, Context context, List items) {
        this.activity =  activity ;
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        int result = 0;
        if (this.items != null)
            result = this.items.size();
        return result;
    }

    public final Object getItem(int position) {
        if (this.items != null)
            return this.items.get(position);
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        if (this.items == null || this.items.size() <= position)
            return null;
        View convertViewTmp;
        if (convertView == null)
            convertViewTmp = this.inflater.inflate(R.layout.d7, null);
        else {
            convertViewTmp = convertView;
        }
        View background = convertViewTmp.findViewById(R.id.j2);
        TextView nameView = convertViewTmp.findViewById(R.id.km);
        ImageView iconView = convertViewTmp.findViewById(R.id.kn);
        ProgressBar usageBar = convertViewTmp.findViewById(R.id.kk);
        TextView sizeView = convertViewTmp.findViewById(R.id.kl);
        ImageView selectedMark = convertViewTmp.findViewById(R.id.ko);
        Drawable res;
        // The background depends on the row's place in the list. A lone row gets e0, the first of
        // several gets dx, the last gets dr, and any middle row gets du. For example, with three
        // volumes, rows 0, 1 and 2 get dx, du and dr. Because position 0 is tested first, a single
        // row never takes the last-row drawable.
        if (position == 0) {
            if (1 == getCount())
                res = context
                        .getResources().getDrawable(
                                R.drawable.e0);
            else
                res = context.getResources().getDrawable(
                        R.drawable.dx);
        } else if (position == this.items.size() - 1)
            res = context.getResources().getDrawable(
                    R.drawable.dr);
        else {
            res = context.getResources().getDrawable(
                    R.drawable.du);
        }
        background.setBackground(res);

        StorageVolumeInfo storageVolumeInfo = this.items.get(position);
        // A null entry returns the row with only its background set.
        if (storageVolumeInfo == null) {
            return convertViewTmp;
        }
        String path = storageVolumeInfo.getPath();
        String strUsage = this.context.getString(R.string.g1);
        String strAvail = StorageUtils.formatSize(StorageUtils.getAvailableSpace(path));

        String msg = this.context.getString(R.string.g2);

        String aValue = StorageUtils.formatSize(StorageUtils.getTotalSpace(path));
        // The used percentage is clamped to 0..100 before it reaches the progress bar, e.g. -1
        // becomes 0 and 104 becomes 100.
        int usedPercent = StorageUtils.getUsedPercent(path);
        if (usedPercent < 0) {
            usedPercent = 0;
        }
        if (usedPercent > 100) {
            usedPercent = 100;
        }
        Drawable drawable;
        // A volume whose display name equals the fz string resource gets the gv icon; every other
        // volume gets gu.
        if (storageVolumeInfo.getDisplayName(this.context).equals(
                context.getString(R.string.fz)))
            drawable = this.context.getResources().getDrawable(
                    R.drawable.gv);
        else {
            drawable = this.context.getResources().getDrawable(
                    R.drawable.gu);
        }

        iconView.setImageDrawable(drawable);

        nameView.setText(storageVolumeInfo.getDisplayName(this.context));
        usageBar.setProgress(usedPercent);
        // Label g1 precedes the formatted available space and label g2 precedes the formatted
        // total space, with a comma between the two pairs.
        sizeView.setText(String.format("%s %s , %s %s", new Object[] { strUsage, strAvail, msg, aValue }));

        // The mark shows only when this volume's path equals what StoragePathUtil.getVolumePath
        // returns for the current download path. getCurrentPath is declared as Object, hence
        // toString.
        selectedMark.setVisibility(path.equals(StoragePathUtil
                .getVolumePath(this.activity.getCurrentPath().toString())) ? View.VISIBLE : View.GONE);
        return convertViewTmp;
    }
}
