/*
 * Base dialog that turns a JSON subscription response into user-facing text. onCreate parses the
 * "subscriptionJson" argument with Gson and keeps the model list; buildMessageText later joins
 * each model's message with newlines and updates the closed flag per model, calling the subclass
 * hook onApplicationClosed whenever a model is marked closed.
 */
package app.screens;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.SubscriptionDataModels;

import java.util.ArrayList;

public abstract class SubscriptionFragment extends DialogFragment {
    private SubscriptionListener listener;
    private ArrayList subscriptionModels;
    private boolean applicationClosed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set.
        String json = requireArguments().getString("subscriptionJson");
        ApiResponseModel response = new Gson().fromJson(json, ApiResponseModel.class);
        subscriptionModels = response.getSubscriptionDataModels();
    }

    public abstract void onApplicationClosed();

    public final String buildMessageText() {
        StringBuilder stringBuilder = new StringBuilder();
        if (subscriptionModels != null) {
            for (SubscriptionDataModels models : (Iterable<SubscriptionDataModels>) subscriptionModels) {
                // A null model appends the text "null" followed by the newline.
                stringBuilder.append(models != null ? models.getMessage(): null);
                stringBuilder.append("\n");
                // The flag is rewritten for each model, so after the loop it reflects the last
                // one; for [closed, open] it ends false although onApplicationClosed already ran
                // once.
                if (models != null && models.isApplicationClosed()){
                    applicationClosed = true;
                    // Once set here, non-cancelable stays in force; later open models do not undo
                    // it.
                    setCancelable(false);
                    onApplicationClosed();
                } else{
                    applicationClosed = false;
                }
            }
        }
        String message = stringBuilder.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "stringBuilder.toString()");
        return message;
    }


    public final SubscriptionListener getListener() {
        return listener;
    }

    public final boolean isApplicationClosed() {
        return applicationClosed;
    }

    public final void setListener(SubscriptionListener subscriptionListener) {
        this.listener = subscriptionListener;
    }

    public interface SubscriptionListener {
        void onAction();
    }
}
