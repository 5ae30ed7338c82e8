/*
 * Shows one announcement in a dialog. Factory.newInstance stores the data under "announceData",
 * and onViewCreated reads it back, sets the title and picks which views to show based on the
 * message type. It then routes the button clicks and the checkbox changes to static handlers. The
 * payment and profile buttons open other activities, and the close button dismisses the dialog,
 * first asking the inherited view model to close the announcement if it is a payment success. The
 * checkbox edits a set of announcement ids kept in preferences.
 */
package announcement.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.tbtrack.gps.R;

import com.squareup.picasso.Picasso;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.enums.MessageTypes;
import com.renlavel.gps.tracker.model.AnnouncementAllocationDetailData;
import com.renlavel.gps.tracker.payment.PaymentActivity;
import com.renlavel.gps.tracker.profile.ProfileActivity;
import com.renlavel.gps.tracker.util.EncodedParams;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.binding.AnnouncementBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.HashSet;
import java.util.Set;

public final class AnnouncementDetailFragment extends AnnouncementDialogFragment {
    /**
     * Filled in onViewCreated from the arguments. It is null when there are no arguments or no
     * "announceData" entry, so every use below checks for null first.
     */
    private AnnouncementAllocationDetailData announcementData;
    /**
     * Set in onCreateView. getBinding does no null check, so views can only be reached from
     * onViewCreated onwards.
     */
    public AnnouncementBinding binding;
    /**
     * Builds instances that already carry their "announceData" argument.
     */
    public static final Factory FACTORY = new Factory(null);

    public final AnnouncementBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(AnnouncementBinding announcementBinding) {
        this.binding = announcementBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.annoucement_layout, viewGroup, true);
        // Bound once here and kept for onViewCreated and the click handlers. The view returned to
        // the framework is the binding's root LinearLayout.
        AnnouncementBinding bind = AnnouncementBinding.bind(inflate);
        setBinding(bind);
        LinearLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        MessageTypes messageTypes = null;
        // getDialog can be null when the fragment is not shown as a dialog, and then the window
        // step is skipped. A transparent window background leaves only the layout's own drawing
        // visible.
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Bundle arguments = getArguments();
        // API 33 and later use the typed getParcelable overload, and older versions use the
        // untyped one. Either way the key must match the one written in Factory.newInstance.
        this.announcementData = Build.VERSION.SDK_INT >= 33 ? arguments != null ? (AnnouncementAllocationDetailData) arguments.getParcelable("announceData", AnnouncementAllocationDetailData.class) : null : arguments != null ? (AnnouncementAllocationDetailData) arguments.getParcelable("announceData") : null;
        // The checkbox is hidden (8 is View.GONE) only when data exists and disallows the option.
        // With null data it keeps its layout visibility.
        if (announcementData != null && announcementData.isDontShowAgainOption() == false) {
            getBinding().chbxDontShowAgain.setVisibility(8);
        }
        AnnouncementAllocationDetailData announcementAllocationDetailData = this.announcementData;
        // The profile button needs the profile-view flag and a failing Intrinsics.areEqual check against
        // ROLE_CLIENT's authority. The close button is made visible here as well, whatever the
        // type.
        if ((announcementAllocationDetailData != null && announcementAllocationDetailData.isMyProfileView() == true) && !Intrinsics.areEqual(PrefUtils.Companion.getRole(), Authorities.ROLE_CLIENT.getAuthority())) {
            getBinding().btnAnnounceProfile.setVisibility(0);
            getBinding().btnAnnounceProfile.setText(getResources().getString(R.string.view_profile));
            getBinding().btnAnnounceClose.setVisibility(0);
        }
        TextView textView = getBinding().tvAnnouncementTitle;
        AnnouncementAllocationDetailData announcementAllocationDetailData2 = this.announcementData;
        textView.setText(announcementAllocationDetailData2 != null ? announcementAllocationDetailData2.getMessageTitle() : null);
        AnnouncementAllocationDetailData announcementAllocationDetailData3 = this.announcementData;
        if (announcementAllocationDetailData3 != null) {
            messageTypes = announcementAllocationDetailData3.getMessageType();
        }
        // With no data or no type, the switch is skipped and only the title (null) is set. Types
        // not listed here also change nothing. What stays visible then depends on the layout and
        // the profile check above.
        if (messageTypes != null) {
            switch (messageTypes) {
                case TEXT:
                    getBinding().btnAnnounceClose.setVisibility(0);
                    getBinding().webViewMessage.setVisibility(0);
                    // The HTML body loads with a null base URL. Tapped links go through
                    // LinkOpeningWebViewClient, and a null body leaves the web view blank.
                    getBinding().webViewMessage.getSettings().setJavaScriptEnabled(true);
                    getBinding().webViewMessage.setHorizontalScrollBarEnabled(true);
                    getBinding().webViewMessage.setVerticalScrollBarEnabled(true);
                    getBinding().webViewMessage.setWebViewClient(new LinkOpeningWebViewClient());
                    AnnouncementAllocationDetailData announcementAllocationDetailData4 = this.announcementData;
                    String messageBody = announcementAllocationDetailData4 != null ? announcementAllocationDetailData4.getMessageBody() : null;
                    if (messageBody != null) {
                        getBinding().webViewMessage.loadDataWithBaseURL(null, messageBody, "text/html", "UTF-8", null);
                        break;
                    }
                    break;
                case IMAGE:
                    getBinding().btnAnnounceClose.setVisibility(0);
                    getBinding().ivAnnouncement.setVisibility(0);
                    Picasso picasso = Picasso.get();
                    AnnouncementAllocationDetailData announcementAllocationDetailData5 = this.announcementData;
                    // Picasso fetches the image from the message's image value into the image
                    // view.
                    picasso.load(announcementAllocationDetailData5 != null ? announcementAllocationDetailData5.getMessageImage() : null).into(getBinding().ivAnnouncement);
                    break;
                case RAZORPAY_MODE:
                    // This is the only branch that shows btnPayment. It does not show the close
                    // button, so that button appears only if the profile check above showed it.
                    getBinding().btnPayment.setVisibility(0);
                    getBinding().tvTextMessage.setVisibility(0);
                    getBinding().tvTextMessage.setText("Your Payment is Due. Click on Pay now to Complete your Dues.");
                    break;
                case OTHER_MODE:
                    getBinding().btnAnnounceClose.setVisibility(0);
                    getBinding().tvTextMessage.setVisibility(0);
                    getBinding().tvTextMessage.setText("Your payment is due. Please complete your dues.");
                    break;
                case PAYMENT_SUCCESS:
                    getBinding().btnAnnounceClose.setVisibility(0);
                    getBinding().tvTextMessage.setVisibility(0);
                    TextView textView2 = getBinding().tvTextMessage;
                    StringBuilder append = new StringBuilder().append("We have received your payment of ");
                    AnnouncementAllocationDetailData announcementAllocationDetailData6 = this.announcementData;
                    String messageBody2 = announcementAllocationDetailData6 != null ? announcementAllocationDetailData6.getMessageBody() : null;
                    // The body is parsed with EncodedParams, and its first part is appended after
                    // "We have received your payment of ".
                    textView2.setText(append.append(messageBody2 != null ? new EncodedParams(messageBody2).getFirstPart() : null).toString());
                    break;
            }
        }
        // Listeners are attached to all four controls whatever their visibility. A control left
        // hidden simply never fires.
        getBinding().btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                AnnouncementDetailFragment.onPaymentClick(AnnouncementDetailFragment.this, view2);
            }
        });
        getBinding().btnAnnounceProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                AnnouncementDetailFragment.onProfileClick(AnnouncementDetailFragment.this, view2);
            }
        });
        getBinding().btnAnnounceClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                AnnouncementDetailFragment.onCloseClick(AnnouncementDetailFragment.this, view2);
            }
        });
        getBinding().chbxDontShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                AnnouncementDetailFragment.onDontShowAgainChanged(AnnouncementDetailFragment.this, compoundButton, z);
            }
        });
    }

    private static final void onPaymentClick(AnnouncementDetailFragment announcementDetailFragment, View view) {
        // The dialog is dismissed first, so a DismissListener runs before PaymentActivity starts.
        // The raw message body is passed as "paymentDetailData", or null without data.
        announcementDetailFragment.dismiss();
        Intent intent = new Intent(announcementDetailFragment.getActivity(), PaymentActivity.class);
        AnnouncementAllocationDetailData announcementAllocationDetailData = announcementDetailFragment.announcementData;
        intent.putExtra("paymentDetailData", announcementAllocationDetailData != null ? announcementAllocationDetailData.getMessageBody() : null);
        announcementDetailFragment.startActivity(intent);
    }

    private static final void onProfileClick(AnnouncementDetailFragment announcementDetailFragment, View view) {
        AnnouncementAllocationDetailData announcementAllocationDetailData = announcementDetailFragment.announcementData;
        // The profile-view flag is checked again, but the role is not. The button is only visible
        // when the role check passed in onViewCreated.
        if (announcementAllocationDetailData != null && announcementAllocationDetailData.isMyProfileView() == true) {
            announcementDetailFragment.startActivity(new Intent(announcementDetailFragment.getActivity(), ProfileActivity.class));
        }
    }

    private static final void onCloseClick(AnnouncementDetailFragment announcementDetailFragment, View view) {
        AnnouncementAllocationDetailData announcementAllocationDetailData = announcementDetailFragment.announcementData;
        MessageTypes messageTypes = announcementAllocationDetailData != null ? announcementAllocationDetailData.getMessageType() : null;
        // Only PAYMENT_SUCCESS calls closeAnnouncement, and its result arrives through the
        // observer set up in the base class. Every type then dismisses.
        if (messageTypes == MessageTypes.PAYMENT_SUCCESS) {
            AnnouncementViewModel announcementViewModel = announcementDetailFragment.getAnnouncementViewModel();
            AnnouncementAllocationDetailData currentData = announcementDetailFragment.announcementData;
            String id = currentData != null ? currentData.getId() : null;
            announcementViewModel.closeAnnouncement(id);
        }
        announcementDetailFragment.dismiss();
    }

    // Stores or removes this announcement's id in the "don't show again" preference set.
    private static final void onDontShowAgainChanged(AnnouncementDetailFragment announcementDetailFragment, CompoundButton compoundButton, boolean z) {
        PrefUtils.Companion companion = PrefUtils.Companion;
        Set<String> announcementsIds = companion.getAnnouncementsIds();
        // The stored set is copied into a mutable set before it is edited, and a null stored set
        // starts as an empty HashSet.
        Set<String> ids = announcementsIds != null ? CollectionsKt.toMutableSet(announcementsIds) : new HashSet<String>();
        AnnouncementAllocationDetailData announcementAllocationDetailData = announcementDetailFragment.announcementData;
        String id = announcementAllocationDetailData != null ? announcementAllocationDetailData.getId() : null;
        if (id != null) {
            // The checkbox state is read from the binding, not from the z argument. Both hold the
            // new state inside this callback.
            if (announcementDetailFragment.getBinding().chbxDontShowAgain.isChecked()) {
                ids.add(id);
            } else {
                ids.remove(id);
            }
        }
        // The set is written back even when the id is null, which stores an unchanged copy.
        // Example: stored {"a"} with id "b" checked gives {"a","b"}, and unchecking later gives
        // {"a"} again. Adding "b" twice has no extra effect.
        companion.setAnnouncementsIds(ids);
    }

    public static final class Factory {
        /**
         * Delegates to the private constructor, and FACTORY passes null for the marker.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * The data may be null, and the dialog then shows only what the layout and the empty title
         * give.
         */
        public final AnnouncementDetailFragment newInstance(AnnouncementAllocationDetailData announcementAllocationDetailData) {
            AnnouncementDetailFragment announcementDetailFragment = new AnnouncementDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("announceData", announcementAllocationDetailData);
            announcementDetailFragment.setArguments(bundle);
            return announcementDetailFragment;
        }
    }
}
