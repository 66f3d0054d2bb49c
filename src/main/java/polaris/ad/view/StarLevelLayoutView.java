package polaris.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of star views (its children): setLevel(n) shows the first n and hides the others.
 */
public class StarLevelLayoutView extends LinearLayout {
    public StarLevelLayoutView(Context context) {
        super(context);
    }

    public StarLevelLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(int level) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i < level ? View.VISIBLE : View.GONE);
        }
    }
}
