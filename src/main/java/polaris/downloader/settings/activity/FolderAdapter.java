/*
 * Backs the folder list of LocationSelectionActivity. setFiles replaces the shown File list and
 * refreshes the ListView. getView binds each row to its folder's name, posts a FolderInfoUpdater
 * on the activity's handler to fill the row's second text, and attaches a FolderClickHandler that
 * lists that folder when the row is tapped. The adapter copies entries into its own ArrayList, so
 * later changes to the caller's list do not reach it.
 */
package polaris.downloader.settings.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class FolderAdapter extends BaseAdapter {
    Context context;
    final LocationSelectionActivity activity;
    private List<File> files;
    private final LayoutInflater inflater;

    FolderAdapter(LocationSelectionActivity activity, Context context) {
        this.activity = activity ;
        this.context = context ;
        this.inflater =  LayoutInflater.from(context);
        this.files  = new ArrayList<>();
    }

    /**
     * Clearing before adding leaves exactly the new entries. notifyDataSetChanged then makes the
     * ListView call getCount and getView again.
     */
    public final void setFiles(List<File> files) {
        this.files.clear();
        this.files.addAll(files);
        notifyDataSetChanged();
    }

    public final int getCount() {
        return this.files.size();
    }

    public final Object getItem(int position) {
        return this.files.get(position);
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        File file = this.files.get(position);
        View view = convertView;
        FolderViewHolder viewHolder;
        // Only a freshly inflated row gets a new holder. A recycled convertView already carries
        // one in its tag, and the next line reads it in both cases.
        if (view == null) {
            view = this.inflater.inflate(R.layout.bc, parent, false);

            viewHolder = new FolderViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.hy);
            viewHolder.dateView = (TextView) view.findViewById(R.id.ht);
            view.setTag(viewHolder);
        }
        viewHolder = (FolderViewHolder) view.getTag();
        viewHolder.nameView.setText(file.getName());
        TextView dateView = viewHolder.dateView;
        // The date and child count are filled later on the handler's thread rather than inside
        // getView, because counting a folder's children means listing it.
        this.activity.handler.post(new FolderInfoUpdater(this, file, dateView));
        // A new listener is set on every bind because a recycled row may now show a different
        // file.
        view.setOnClickListener(new FolderClickHandler(this, file));
        return view;
    }
}
