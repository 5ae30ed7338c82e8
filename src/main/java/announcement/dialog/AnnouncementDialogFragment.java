/*
 * Base dialog for announcements. onCreate gets an AnnouncementViewModel scoped to this fragment
 * and observes its response LiveData through a FunctionObserver that wraps a local handler.
 * Requests made by subclasses, such as closeAnnouncement, then end as a toast on success or go to
 * the host BaseActivity's error handling. onDismiss forwards to an optional DismissListener.
 */
package announcement.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.ViewModelsResponse;

import app.home.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public class AnnouncementDialogFragment extends DialogFragment {
    /**
     * This field is optional, and while it is null a dismissal only closes the dialog. It holds
     * one listener, so each setDismissListener call replaces the previous one.
     */
    private DismissListener dismissListener;
    public AnnouncementViewModel announcementViewModel;

    public final AnnouncementViewModel getAnnouncementViewModel() {
        return this.announcementViewModel;
    }

    public final void setAnnouncementViewModel(AnnouncementViewModel announcementViewModel) {
        this.announcementViewModel = announcementViewModel;
    }

    private final void observeViewModel() {
        // Shows the result of an announcement request: a toast on success, the activity's error handling on failure.
        final class ResponseHandler extends Lambda implements Function1 {
            ResponseHandler() {
                super(1);
            }

            public final void handleResponse(ViewModelsResponse viewModelsResponse) {
                // States other than SUCCESS and ERROR reach the default case and are ignored.
                switch (viewModelsResponse.getState()) {
                    case SUCCESS:
                        ApiResponseModel apiResponseModel = (ApiResponseModel) viewModelsResponse.getApiResponseModel();
                        // The response data is cast to String and shown as the toast text.
                        Toast.makeText(AnnouncementDialogFragment.this.getActivity(), apiResponseModel != null ? (String) apiResponseModel.getData() : null, 0).show();
                        return;
                    case ERROR:
                        // When getActivity() gives null, the error is dropped without any report.
                        BaseActivity baseActivity = (BaseActivity) AnnouncementDialogFragment.this.getActivity();
                        if (baseActivity != null) {
                            ApiErrorModel apiErrorModel = viewModelsResponse.getApiErrorModel();
                            baseActivity.handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }

            @Override
            public Object invoke(Object obj) {
                handleResponse((ViewModelsResponse) obj);
                return Unit.INSTANCE;
            }
        }
        // The fragment is the lifecycle owner, so updates are delivered only while it is at least
        // started, and observation ends when it is destroyed.
        getAnnouncementViewModel().getResponse().observe(this, new FunctionObserver(new ResponseHandler()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The model is scoped to this fragment and made by the host activity's (Hilt) factory. This
        // must run before observeViewModel, which uses the field without a null check.
        setAnnouncementViewModel((AnnouncementViewModel) new ViewModelProvider(getViewModelStore(), requireActivity().getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras()).get(AnnouncementViewModel.class));
        observeViewModel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass runs first, then the listener. This happens on every dismissal, including
        // the ones from the close and payment handlers.
        super.onDismiss(dialog);
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    public final void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
