/*
 * Cancel action for the feedback dialog: it hides the soft keyboard for the given view and returns
 * Unit, as Function0 requires.
 */
package polaris.downloader.dialogs;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import polaris.downloader.utils.AndroidUtils;

final class HideViewAction implements Function0 {
    private Activity mActivity;
    private View view;

    HideViewAction(Activity activity, View view) {
        this.mActivity = activity;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AndroidUtils.hideKeyboard(this.mActivity, this.view);
        return Unit.INSTANCE;
    }
}
