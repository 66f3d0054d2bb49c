/*
 * List adapter for the MediaPopupMenu's app list. setItems copies ResolveInfo entries into the
 * adapter's own list and refreshes it. getView inflates a row or reuses a recycled one, fills the
 * label and icon from the menu's caches, and attaches a ResolveClickListener for that entry. A row
 * click thus reaches the menu's listener through the menu field.
 */
package polaris.downloader.videoplayer;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class ResolveInfoAdapter extends BaseAdapter {

    final MediaPopupMenu menu;
    private Context context;
    private final LayoutInflater inflater;
    private List<ResolveInfo> items;

    ResolveInfoAdapter(MediaPopupMenu menu, Context context) {
        this.menu = menu;
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public final void setItems(List<ResolveInfo> items) {
        // Clearing and then calling addAll copies the entries, so later changes to the caller's
        // list don't reach the adapter; a null argument throws after the list is already cleared.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ResolveViewHolder viewHolder;
        ResolveInfo item = items.get(position);

        // A recycled convertView already carries its holder in its tag, so inflation and view
        // lookups run only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.by, parent, false);

            viewHolder = new ResolveViewHolder(this);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.hc);
            viewHolder.label = (TextView) convertView.findViewById(R.id.he);
            convertView.setTag(viewHolder);
        }

        viewHolder = (ResolveViewHolder) convertView.getTag();
        // Label and icon come from the menu's cache helpers rather than being loaded on each bind.
        viewHolder.label.setText(MediaPopupMenu.getCachedLabel(menu, item));
        viewHolder.icon.setImageDrawable(MediaPopupMenu.getCachedIcon(menu, item));

        // A fresh listener is attached on every bind, because a recycled row may now show a
        // different item.
        convertView.setOnClickListener(new ResolveClickListener(this, item));
        return convertView;
    }

}
