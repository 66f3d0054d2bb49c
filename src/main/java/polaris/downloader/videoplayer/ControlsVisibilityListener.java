/*
 * Visibility callback: the controls listener's onTapped leads to onControlsShown, and notifyHidden
 * leads to onControlsHidden.
 */
package polaris.downloader.videoplayer;

public interface ControlsVisibilityListener {

    void onControlsShown();

    void onControlsHidden();

}
