// Stand-in for the guide overlay library's visibility listener (com.blog.www.guideview, not served by Maven Central).
package com.blog.www.guideview;

/**
 * a() runs when the guide has been shown, b() when it has been dismissed.
 */
public interface j {
    void a();

    void b();
}
