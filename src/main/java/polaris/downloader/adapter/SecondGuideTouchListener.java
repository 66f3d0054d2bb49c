/*
 * Touch listener on the second guide's fl view; returning false leaves every touch unconsumed, so
 * it reaches the view's normal handling.
 */
package polaris.downloader.adapter;

import android.view.MotionEvent;
import android.view.View;

final class SecondGuideTouchListener implements View.OnTouchListener
{
  private SecondGuideListener guide;

  SecondGuideTouchListener(SecondGuideListener secondGuideListener)
  {
    this.guide = secondGuideListener;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent)
  {
    return false;
  }
}
