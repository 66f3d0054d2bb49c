// Stand-in for Facebook Audience Network 5.6 (audience-network-sdk, its dependencies not on Maven Central): AdIconView.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdIconView extends MediaView {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
