/*
 * Copies or deletes the files behind a set of MediaAdapter positions on a background thread, then
 * reports the outcome on the main thread. MediaAdapter creates and starts the task. runOperation
 * reads each path from adapter.items by position and records whether every step worked.
 * onPostExecute uses that flag and the operation code to pick a message, refresh the saved screen,
 * or drop deleted rows through removeItems.
 */
package polaris.downloader.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import me.drakeet.support.toast.ToastCompat;

import polaris.downloader.PoApplication;
import polaris.downloader.activity.MainActivity;
import polaris.downloader.filepicker.FilesInfo;
import polaris.downloader.utils.AppUtil;
import polaris.downloader.utils.StorageUtil;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

@SuppressLint({"StaticFieldLeak"})
final class FileOperationTask extends AsyncTask
{
  private MediaAdapter adapter;
  // Held weakly so a running task does not keep the context alive; onPostExecute skips all of its
  // work once the reference is cleared.
  private final WeakReference<Context> contextRef;
  private final int operation;
  private final List<Integer> positions;
  // Written by runOperation on the worker thread and read in onPostExecute, which AsyncTask runs
  // on the main thread only after doInBackground returns.
  private boolean success;

  FileOperationTask(MediaAdapter adapter, Context context, List<Integer> positions, int operation)
  {
    this.adapter = adapter;
    this.contextRef = new WeakReference(context);
    // Kept as the caller's own list; a delete sorts and empties it through removeItems.
    this.positions = positions;
    this.operation = operation;
  }

  private Void runOperation()
  {
    if (this.operation == OperationType.COPY) {
      // Every position is looked up in adapter.items while running, so items must not change until
      // the task ends. success holds only if every position is copied; an empty list leaves it
      // false.
      this.success = !this.positions.isEmpty();
      Iterator iterator = this.positions.iterator();
      while (iterator.hasNext())
      {
        int position = ((Integer)iterator.next()).intValue();
        try
        {
          new AppUtil(this.contextRef.get());
          AppUtil.copyToStorage(new File(((FilesInfo)this.adapter.items.get(position)).path));
        }
        catch (Exception e)
        {
          this.success = false;
        }
      }
    }
    if (this.operation == OperationType.DELETE)
    {
      // success holds only if every file is deleted. A position whose delete fails is dropped from
      // positions, so only the rows of deleted files are removed.
      this.success = !this.positions.isEmpty();
      Iterator iterator = this.positions.iterator();
      while (iterator.hasNext())
      {
        int position = ((Integer)iterator.next()).intValue();
        try
        {
          // forceDelete throws when a file cannot be deleted or does not exist, so either case
          // lands in the catch below.
          org.apache.commons.io.FileUtils.forceDelete(new File(((FilesInfo)this.adapter.items.get(position)).path));
        }
        catch (Exception e)
        {
          this.success = false;
          // Removing through the iterator lets the list shrink during the loop without a
          // ConcurrentModificationException.
          iterator.remove();
        }
      }
    }
    return null;
  }

  @Override
  public final Object doInBackground(Object[] objects)
  {
    return runOperation();
  }

  @Override
  public final void onPostExecute(Object result)
  {
    // If the context has been collected, no message is shown and no rows are removed, even for
    // files already deleted.
    if (this.contextRef.get() != null)
    {
      if (this.operation == OperationType.COPY) {
        if (this.success)
        {
          MainActivity.getInstance().showTabTip();
          ToastCompat.makeText(PoApplication.getInstance(), R.string.g3, Toast.LENGTH_SHORT).show();
          MainActivity.getInstance().getSavedFragment().refresh();
          androidx.core.graphics.m.a();
          androidx.core.graphics.m.a("download_success");
        }
        else
        {
          ToastCompat.makeText(PoApplication.getInstance(), R.string.cp, Toast.LENGTH_SHORT).show();
          androidx.core.graphics.m.a();
          // On failure, the free-space percent from StorageUtil is passed along with the event
          // name.
          androidx.core.graphics.m.a("download_fail", "storagefree", StorageUtil.getFreeSpacePercent());
        }
      }
      // Both branches remove the rows in positions, which by now hold only the files that were
      // actually deleted; only the message differs.
      if (this.operation == OperationType.DELETE) {
        if (this.success)
        {
          ToastCompat.makeText(PoApplication.getInstance(), R.string.gs, Toast.LENGTH_SHORT).show();
          this.adapter.removeItems(this.positions);
        }
        else
        {
          ToastCompat.makeText(PoApplication.getInstance(), R.string.c4, Toast.LENGTH_SHORT).show();
          this.adapter.removeItems(this.positions);
        }
      }
      // Drops the context reference now that the result has been handled.
      if (this.contextRef.get() != null) {
        this.contextRef.clear();
      }
    }
  }
}
