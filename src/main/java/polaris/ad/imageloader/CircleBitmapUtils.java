/*
 * Crops a bitmap to the ellipse inscribed in its bounds. It draws an anti-aliased oval mask, then
 * composites the source onto it with SRC_IN so pixels outside the oval become transparent.
 * ImageTask calls it for URLs that carry circle=true.
 */
package polaris.ad.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public final class CircleBitmapUtils {
  static {
    new Paint().setFilterBitmap(false);
  }

  public static Bitmap toCircle(Bitmap src) {
    if (src != null && !src.isRecycled()) {
      int width = src.getWidth();
      int height = src.getHeight();
      Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(),Bitmap.Config.ARGB_8888);

      Bitmap mask = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);

      Canvas maskCanvas = new Canvas(mask);
      Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      maskPaint.setColor(0xffffcc44);

      // The oval spans 0 to width-2 and is drawn at offset 1, so for a 100x100 bitmap it covers 1
      // to 99 and leaves a one-pixel margin.
      maskCanvas.drawOval(new RectF(0, 0, width - 2, height - 2), maskPaint);

      Canvas c = new Canvas(dst);
      Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
      pt.setFilterBitmap(false);
      c.drawBitmap(mask, 1, 1, pt);
      pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      // SRC_IN keeps source pixels only where the mask is opaque, and fades them at the
      // anti-aliased edge.
      c.drawBitmap(src, 0, 0, pt);
      pt.setXfermode(null);
      // Only the mask is recycled; the caller owns src. Null or recycled input returns null.
      mask.recycle();

      return dst;
    }
    return null;
  }
}
