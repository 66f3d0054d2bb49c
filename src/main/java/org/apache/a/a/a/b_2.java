package org.apache.a.a.a;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

// Orders files by their last-modified time, oldest first.
public final class b_2 extends a_2 implements Serializable {
  /**
   * Plain comparator instance, kept so it can be handed to the c_2 constructor below.
   */
  private static Comparator<File> b = new b_2();
  public static final Comparator<File> a = new c_2(b);

  @Override
  public final int compare(Object obj, Object obj2) {
    File file = (File) obj;
    File file2 = (File) obj2;
    // File.lastModified() gives 0 for a missing file, so missing files sort first.
    long lastModified = file.lastModified() - file2.lastModified();
    if (lastModified < 0) {
      return -1;
    }
    return lastModified > 0 ? 1 : 0;
  }
}
