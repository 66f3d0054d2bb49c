// Stand-in for the guide overlay library's builder (com.blog.www.guideview, not served by Maven Central).
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an e: target view, corner radius a(int) and padding b(int) of the hole (px), the
 * visibility listener and the components. The no-argument calls are style setters whose values
 * are fixed in e (dim alpha 150, dismissed by a tap or Back), so they only return the builder.
 */
public class h {
    private View target;
    private int corner;
    private int padding;
    private j listener;
    private final List<c_2> components = new ArrayList<>();

    public h a(View view) {
        target = view;
        return this;
    }

    public h a(int corner) {
        this.corner = corner;
        return this;
    }

    public h b(int padding) {
        this.padding = padding;
        return this;
    }

    public h a(j listener) {
        this.listener = listener;
        return this;
    }

    public h a(c_2 component) {
        components.add(component);
        return this;
    }

    public h a() {
        return this;
    }

    public h b() {
        return this;
    }

    public h c() {
        return this;
    }

    public h d() {
        return this;
    }

    public h e() {
        return this;
    }

    public h f() {
        return this;
    }

    public h g() {
        return this;
    }

    public e h() {
        return new e(target, corner, padding, listener, components);
    }
}
