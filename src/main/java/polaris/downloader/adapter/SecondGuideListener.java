/*
 * Second guideview c_2 implementation, registered by MediaAdapter.showGuide. a() and c() return
 * fixed numbers, b() switches between 48 and 16 with text direction, and the view comes from
 * layout bf with a SecondGuideTouchListener on its child fl.
 */
package polaris.downloader.adapter;

import android.view.LayoutInflater;
import android.view.View;

import polaris.downloader.utils.LocaleHelper;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public final class SecondGuideListener implements com.blog.www.guideview.c_2
{
  @Override
  public final int a()
  {
    return 6;
  }

  @Override
  public final int b()
  {
    return LocaleHelper.isRtl() ? 48 : 16;
  }

  @Override
  public final int c()
  {
    return 0;
  }

  @Override
  public final View a(LayoutInflater inflater)
  {
    View localView = inflater.inflate(R.layout.bf, null);
    localView.findViewById(R.id.fl).setOnTouchListener(new SecondGuideTouchListener(this));

    return localView;
  }
}
