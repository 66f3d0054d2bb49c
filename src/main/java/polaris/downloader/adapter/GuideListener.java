/*
 * Implements the guideview c_2 callbacks with fixed or direction-dependent numbers, plus a custom
 * view inflated from layout b4 with a GuideClickListener attached.
 */
package polaris.downloader.adapter;

import android.view.LayoutInflater;
import android.view.View;

import polaris.downloader.utils.LocaleHelper;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public final class GuideListener implements com.blog.www.guideview.c_2
{
  @Override
  public final int a()
  {
    return LocaleHelper.isRtl() ? 3 : 1;
  }

  @Override
  public final int b()
  {
    return 16;
  }

  @Override
  public final int c()
  {
    return 30;
  }

  @Override
  public final View a(LayoutInflater inflater)
  {
    // Inflated with a null parent, so layout params on the root of b4 are not applied here.
    View customView = inflater.inflate(R.layout.b4, null);
    customView.setOnClickListener(new GuideClickListener(this));
    return customView;
  }
}
