/*
 * Submit action for the feedback dialog. It puts the typed text under the key "result" in the
 * shared bundle, passes it with an event name to m.a, shows a short toast and hides the keyboard.
 */
package polaris.downloader.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.graphics.m;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import polaris.downloader.PoApplication;
import me.drakeet.support.toast.ToastCompat;

import polaris.downloader.utils.AndroidUtils;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class FeedbackSubmitAction implements Function0 {
    private Bundle bundle;
    private EditText et;
    private Activity mActivity;
    private View view;

    FeedbackSubmitAction(Bundle bundle, EditText editText, Activity activity, View view) {
        this.bundle = bundle;
        this.et = editText;
        this.mActivity = activity;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reads the field when submit runs, not when the dialog was built, so the latest input is
        // sent.
        this.bundle.putString("result", this.et.getText().toString());
        m.a();
        m.a("setting_rateus_feeback", this.bundle);
        // The toast is made with the application context while its text comes from the activity.
        ToastCompat.makeText(PoApplication.getInstance(), this.mActivity.getString(R.string.cq), Toast.LENGTH_SHORT).show();
        AndroidUtils.hideKeyboard(this.mActivity, this.view);
        return Unit.INSTANCE;
    }
}
