// Stand-in for the guide overlay library's component (com.blog.www.guideview, not served by Maven Central).
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown next to the highlighted target.
 * a(): side of the target, 1 left, 2 top, 3 right, 4 bottom, 5 over it (other values: bottom).
 * b(): alignment along that side, 16 start, 32 center, 48 end.
 * c(): vertical offset in dp.
 */
public interface c_2 {
    int a();

    int b();

    int c();

    View a(LayoutInflater inflater);
}
