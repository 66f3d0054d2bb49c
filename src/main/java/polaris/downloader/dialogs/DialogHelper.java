/*
 * Builds the app's dialogs. One is an alert whose title, message and buttons are each optional and
 * whose clicks reach a ChoiceCallback. Another is a feedback form whose submit and cancel actions
 * hide the keyboard, and the third is a rating prompt whose answers go to RateUsListener.
 * showDialogRes resolves string ids through getStringOrNull and delegates to showDialog, which
 * leaves out any part passed as null.
 */
package polaris.downloader.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import polaris.downloader.confirm.ConfirmDialogs;
import polaris.downloader.rating.RatingDialog;

import ui.dialog.button.ButtonModel;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public final class DialogHelper {
    private static String getStringOrNull(Context context, int resId) {
        // Id 0 means no resource, so it maps to null and showDialog leaves that part out instead
        // of calling getString with an invalid id.
        if (resId != 0) {
            return context.getString(resId);
        }
        return null;
    }

    public static void showFeedbackDialog(Activity activity) {
        View feedbackView = activity.getLayoutInflater().inflate(R.layout.ar, null, false);
        EditText editText = (EditText) feedbackView.findViewById(R.id.l_);
        Bundle bundle = new Bundle();
        // Submit and cancel get the same view so either can hide the keyboard from the field
        // inside it; the bundle carries the typed text when submit runs.
        ButtonModel submitButton = new ButtonModel(ContextCompat.getColor(activity, R.color.as), R.string.gu, new FeedbackSubmitAction(bundle, editText, activity, feedbackView));
        ButtonModel cancelButton = new ButtonModel(ContextCompat.getColor(activity, R.color.au), R.string.b4, new HideViewAction(activity, feedbackView));
        // A do-nothing action fills the third action slot of showView.
        NoOpAction dismissAction = new NoOpAction();
        ConfirmDialogs.showView(activity, feedbackView, submitButton, cancelButton, dismissAction);
    }

    public static void showDialog(Context context, String title, String message, String positiveText, String negativeText, ChoiceCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new PositiveClickListener(callback));
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new NegativeClickListener(callback));
        }
        // Showing can throw, for instance when the window token is no longer valid; any exception
        // is logged and the dialog is skipped, so callers never see it.
        try {
            DialogUtils.setDialogWidth(context, builder.show());
        } catch (Exception e) {
            Log.e("DialogHelp", "bad token");
        }
    }

    /**
     * The title is always left out because id 0 is passed for it. The three ids are the message,
     * positive and negative texts, and 0 omits any of them.
     */
    public static void showDialogRes(Context context, int messageRes, int positiveRes, int negativeRes, ChoiceCallback callback) {
        showDialog(context, getStringOrNull(context, 0), getStringOrNull(context, messageRes), getStringOrNull(context, positiveRes), getStringOrNull(context, negativeRes), callback);
    }

    public static void showRatePrompt(Activity activity) {
        RatingDialog ratingDialog = new RatingDialog(activity);
        // Rating results arrive in RateUsListener, which may open this class's feedback dialog.
        ratingDialog.show(R.string.b0, new RateUsListener(activity));
    }
}
