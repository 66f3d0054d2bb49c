/*
 * Tracks three visibility signals from their callbacks: resumed state, the user-visible hint and
 * the hidden flag. isFragmentVisible combines them into one answer.
 */
package polaris.downloader.base;

import androidx.fragment.app.Fragment;

public class VisibilityFragment extends Fragment {
    private boolean isHidden = false;
    private boolean isResumed = false;
    /**
     * Starts true, so a fragment whose hint is never set counts as visible once it is resumed and
     * not hidden.
     */
    private boolean isVisibleToUser = true;

    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        this.isResumed = true;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so a paused fragment that has not yet stopped
        // still reports resumed.
        this.isResumed = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    public final boolean isFragmentVisible() {
        // True only when all three hold; for example, resumed and hinted visible but hidden gives
        // false.
        return this.isResumed && this.isVisibleToUser && !this.isHidden;
    }
}
