/*
 * Singleton comparator that removeItems uses to sort positions before removing rows.
 */
package polaris.downloader.adapter;

import java.util.Comparator;

// Orders integers from highest to lowest.
public final class IdComparator implements Comparator
{
  public static final IdComparator INSTANCE = new IdComparator();

  private IdComparator() {};

  @Override
  public final int compare(Object first, Object second)
  {
    // Subtraction is exact for adapter positions; for example, compare(2, 5) gives 3, so 5 sorts
    // first.
    return ((Integer)second).intValue() - ((Integer)first).intValue();
  }
}
