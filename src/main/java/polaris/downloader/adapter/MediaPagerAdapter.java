/*
 * Serves a list of fragments and their tab titles to a ViewPager, both indexed by page position.
 */
package polaris.downloader.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class MediaPagerAdapter extends FragmentPagerAdapter
{
  private final List<Fragment> fragments = new ArrayList();
  private final List<String> titles = new ArrayList();

  public MediaPagerAdapter(FragmentManager fragmentManager)
  {
    super(fragmentManager);
  }

  @Override
  public final Fragment getItem(int position)
  {
    return this.fragments.get(position);
  }

  public final void addFragment(Fragment fragment, String title)
  {
    // Fragments and titles are added together, keeping the two lists the same length so index i
    // gives a page and its title.
    this.fragments.add(fragment);
    this.titles.add(title);
  }

  @Override
  public final CharSequence getPageTitle(int position)
  {
    return this.titles.get(position);
  }

  @Override
  public final int getCount()
  {
    return this.fragments.size();
  }
}
