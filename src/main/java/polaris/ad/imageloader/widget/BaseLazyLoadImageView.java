package polaris.ad.imageloader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that ImageLoader.load fills: it shows its placeholder while the image loads, then
 * the bitmap.
 */
public abstract class BaseLazyLoadImageView extends ImageView {
    public BaseLazyLoadImageView(Context context) {
        super(context);
    }

    public BaseLazyLoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the bitmap of the image at url. */
    public void setBitmap(Bitmap bitmap, String url) {
        setImageBitmap(bitmap);
    }

    /** Shown while the image loads. */
    public abstract void showPlaceholder();

    /** Takes a bitmap that finished loading; true if this view now shows it. */
    public boolean applyBitmap(Bitmap bitmap, String url) {
        setBitmap(bitmap, url);
        return true;
    }
}
