/*
 * Click listener for the view GuideListener inflates; its onClick takes no action.
 */
package polaris.downloader.adapter;

import android.view.View;

final class GuideClickListener implements View.OnClickListener
{
  private GuideListener guide;

  GuideClickListener(GuideListener listener)
  {
    this.guide = listener;
  }

  @Override
  public final void onClick(View view) {}
}
