// Stand-in for the guide overlay library's guide (com.blog.www.guideview, not served by Maven Central).
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * a(activity) dims the window except a rounded hole over the target, places the components around
 * it and reports shown; a tap anywhere (d() tells whether it was inside the hole) or Back, or b(),
 * removes it and reports dismissed. e() is true while it is on screen.
 */
public class e {
    private static final int DIM_ALPHA = 150;
    private final View target;
    private final int corner;
    private final int padding;
    private final j listener;
    private final List<c_2> components;
    private Mask mask;
    private boolean clickedTarget;

    e(View target, int corner, int padding, j listener, List<c_2> components) {
        this.target = target;
        this.corner = corner;
        this.padding = padding;
        this.listener = listener;
        this.components = new ArrayList<>(components);
    }

    /** The target is located on screen when shown, so there is nothing to set. */
    public void c() {
    }

    public void a(Activity activity) {
        if (mask != null) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int[] rootLocation = new int[2];
        int[] location = new int[2];
        root.getLocationOnScreen(rootLocation);
        target.getLocationOnScreen(location);
        float left = location[0] - rootLocation[0];
        float top = location[1] - rootLocation[1];
        mask = new Mask(activity, new RectF(left - padding, top - padding,
            left + target.getWidth() + padding, top + target.getHeight() + padding));
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (c_2 component : components) {
            mask.addView(component.a(inflater), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mask.requestFocus();
        clickedTarget = false;
        if (listener != null) {
            listener.a();
        }
    }

    public void b() {
        if (mask == null) {
            return;
        }
        if (mask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        mask = null;
        if (listener != null) {
            listener.b();
        }
    }

    public boolean d() {
        return clickedTarget;
    }

    public boolean e() {
        return mask != null;
    }

    private final class Mask extends FrameLayout {
        private final RectF hole;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Mask(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            paint.setColor(Color.argb(DIM_ALPHA, 0, 0, 0));
            setWillNotDraw(false);
            setClickable(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(hole, corner, corner, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount() && i < components.size(); i++) {
                View child = getChildAt(i);
                c_2 component = components.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x = fit(component.b(), hole.left, hole.right, w);
                float y = fit(component.b(), hole.top, hole.bottom, h);
                switch (component.a()) {
                    case 1:
                        x = hole.left - w;
                        break;
                    case 2:
                        y = hole.top - h;
                        break;
                    case 3:
                        x = hole.right;
                        break;
                    case 5:
                        break;
                    default:
                        y = hole.bottom;
                        break;
                }
                int cx = (int) Math.max(0, Math.min(x, getWidth() - w));
                int cy = (int) (y + component.c() * density);
                child.layout(cx, cy, cx + w, cy + h);
            }
        }

        private float fit(int fit, float start, float end, int size) {
            if (fit == 32) {
                return (start + end - size) / 2;
            }
            return fit == 48 ? end - size : start;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clickedTarget = hole.contains(event.getX(), event.getY());
                b();
            }
            return true;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    b();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
