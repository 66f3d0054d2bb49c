/*
 * Drives the gallery's edit mode, the action mode that a long press in GalleryFragment opens. Menu
 * clicks can select or deselect all, ask before deleting, share the selected files, or copy them
 * through the adapter, and each ends by passing an event name to m.a. When the mode ends, the
 * selection, the fragment's actionMode field and the adapter's action mode are all cleared, so the
 * next long press starts fresh.
 */
package polaris.downloader.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.FileProvider;
import androidx.core.graphics.m;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import polaris.downloader.activity.MainActivity;
import polaris.downloader.adapter.MediaType;
import polaris.downloader.dialogs.DialogHelper;
import polaris.downloader.utils.FileUtils;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class EditModeCallback implements ActionMode.Callback {
    private GalleryFragment galleryFragment;

    EditModeCallback(GalleryFragment galleryFragment2) {
        this.galleryFragment = galleryFragment2;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        String event;
        int itemId = menuItem.getItemId();
        // Branches are checked in this order: the select-all toggle (js), delete (cz), share (jy),
        // then copy (j7). Any other id returns true without sending an event.
        if (itemId != R.id.js) {
            if (itemId == R.id.cz) {
                GalleryFragment fragment = this.galleryFragment;
                List<Integer> selectedItems = fragment.adapter.getSelectedItems();
                // The string is formatted with the selection count; for example, 3 selected items
                // fill its placeholder with 3.
                String message = String.format(fragment.activity.getResources().getString(R.string.bs), Integer.valueOf(selectedItems.size()));
                // Deletion waits for DeleteConfirmCallback, and edit mode stays open until the
                // user confirms.
                DialogHelper.showDialog(fragment.activity, null, message, fragment.activity.getResources().getString(R.string.aw),
                        fragment.activity.getResources().getString(R.string.ar), new DeleteConfirmCallback(fragment));
                m.a();
                event = "editmode_delete_click";
            } else if (itemId == R.id.jy) {
                List<Integer> selectedItems = this.galleryFragment.adapter.getSelectedItems();
                ArrayList arrayList = new ArrayList();
                Intent intent = new Intent();
                String mimeType = null;
                for (Integer num : selectedItems) {
                    // Positions outside the adapter's current items are skipped, so a list that
                    // changed after selection cannot throw here.
                    if (num.intValue() < this.galleryFragment.adapter.items.size() && num.intValue() >= 0) {
                        File file = new File(this.galleryFragment.adapter.items.get(num.intValue()).path);
                        // Each file is image/* or video/*, as in the preview's share; a mix of both
                        // is sent as */*.
                        String fileType = FileUtils.isImage(file.getPath()) ? "image/*" : "video/*";
                        mimeType = mimeType == null || mimeType.equals(fileType) ? fileType : "*/*";
                        // From API 24 on, a content Uri from the FileProvider authority (package
                        // name plus ".provider") is used; file Uris are used only on older
                        // versions.
                        arrayList.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this.galleryFragment.activity, this.galleryFragment.activity.getPackageName() + ".provider", file) : Uri.fromFile(file));
                    }
                }
                intent.setType(mimeType != null ? mimeType : "*/*");
                // One file is sent as SEND with a single stream extra; zero or several files are
                // sent as SEND_MULTIPLE with a list.
                if (arrayList.size() == 1) {
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", (Parcelable) arrayList.get(0));
                } else {
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                }
                this.galleryFragment.startActivity(Intent.createChooser(intent, this.galleryFragment.getString(R.string.gp)));
                m.a();
                event = "editmode_share_click";
            } else if (itemId != R.id.j7) {
                return true;
            } else {
                GalleryFragment fragment = this.galleryFragment;
                fragment.adapter.copyItems(fragment.activity, fragment.adapter.getSelectedItems());
                // Copy closes edit mode right away, and onDestroyActionMode then clears the
                // selection.
                actionMode.finish();
                m.a();
                event = "editmode_download_click";
            }
        } else if (this.galleryFragment.adapter.getItemCount() == this.galleryFragment.adapter.getSelectedCount()) {
            this.galleryFragment.adapter.clearSelection();
            actionMode.finish();
            m.a();
            event = "editmode_notselect_all";
        } else {
            int itemCount = this.galleryFragment.adapter.getItemCount();
            // Only unselected positions are toggled, because toggling a selected one would
            // deselect it.
            for (int i = 0; i < itemCount; i++) {
                if (!this.galleryFragment.adapter.isSelected(i)) {
                    this.galleryFragment.adapter.toggle(i);
                }
            }
            actionMode.setTitle(this.galleryFragment.getSelectionTitle(this.galleryFragment.adapter.getSelectedCount()));
            m.a();
            event = "editmode_select_all";
        }
        m.a(event);
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.a, menu);
        // viewMode 2 hides the j7 copy item; every other mode shows it.
        if (this.galleryFragment.viewMode == 2) {
            menu.findItem(R.id.j7).setVisible(false);
            return true;
        }
        menu.findItem(R.id.j7).setVisible(true);
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        // This cleanup runs however the mode ends: by finish() from this class, from the fragment,
        // or when the user dismisses the mode.
        this.galleryFragment.adapter.clearSelection();
        this.galleryFragment.actionMode = null;
        this.galleryFragment.adapter.setActionMode(null);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        String event;
        // The adapter is told about the mode and the events are sent only on KitKat or later and
        // only when the host is a MainActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (this.galleryFragment.activity instanceof MainActivity)) {
            this.galleryFragment.adapter.setActionMode(actionMode);
            // The enter event follows the media type; a type other than these three sends no enter
            // event, but editmode_select_show is still sent.
            if (this.galleryFragment.mediaType == MediaType.IMAGE) {
                m.a();
                event = "home_images_editmode_enter";
                m.a(event);
            } else if (this.galleryFragment.mediaType == MediaType.VIDEO) {
                m.a();
                event = "home_videos_editmode_enter";
                m.a(event);
            } else if (this.galleryFragment.mediaType == MediaType.ALL) {
                m.a();
                event = "home_saved_editmode_enter";
                m.a(event);
            }
            m.a();
            m.a("editmode_select_show");
        }
        return true;
    }
}
