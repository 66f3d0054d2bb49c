/*
 * Posted by MediaAdapter.postGuide; when it runs, it shows the guide anchored to the adapter's
 * current guideTarget.
 */
package polaris.downloader.adapter;

final class GuideRunnable implements Runnable
{
  private MediaAdapter adapter;

  GuideRunnable(MediaAdapter mediaAdapter)
  {
    this.adapter = mediaAdapter;
  }

  @Override
  public final void run()
  {
    this.adapter.showGuide(this.adapter.guideTarget);
  }
}
