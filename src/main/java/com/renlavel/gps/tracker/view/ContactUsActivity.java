/*
 * Contact screen that fills in an email and one or two phone numbers from the client-details JSON
 * stored in PrefUtils. It dials a number when its row or the call button is tapped. onCreate
 * parses the JSON with Gson into UserClientData and lays out the numbers. onClick copies the
 * tapped number's text into selectedNumber, and callSelectedNumber then passes it to makeCall.
 */
package com.renlavel.gps.tracker.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import co.tbtrack.gps.R;

import com.google.gson.Gson;
import com.renlavel.gps.tracker.model.UserClientData;
import com.renlavel.gps.tracker.util.PrefUtils;

import binding.ContactUsBinding;

import app.home.BaseActivity;

public final class ContactUsActivity extends BaseActivity implements View.OnClickListener {

    public ContactUsBinding binding;
    /**
     * Starts empty and then holds the text of the last tapped number view.
     */
    private String selectedNumber = "";

    public final void callSelectedNumber() {
        makeCall(selectedNumber);
    }

    public final ContactUsBinding getBinding() {
        return binding;
    }

    public final void setBinding(ContactUsBinding contactUsBinding) {
        this.binding = contactUsBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContactUsBinding inflate = ContactUsBinding.inflate(getLayoutInflater());
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setupToolbar();
        setupClickListeners();
        String clientStr = PrefUtils.Companion.getClientDetail();
        UserClientData user = (UserClientData) new Gson().fromJson(clientStr, UserClientData.class);
        getBinding().emailText.setText(user.getEmail());
        String phone = user.getPhoneNo();
        String[] numbers = null;
        if (phone != null) {
            // Several numbers may be stored in one field, separated by "/" or ","
            numbers = phone.split("[/,]", -1);
        }
        // A null phone counts as zero parts. With limit -1, split keeps trailing empty parts. For
        // example, "111/222" gives two numbers, but "111/" also gives two, the second empty.
        int length = numbers != null ? numbers.length : 0;
        // Two or more parts hide the shared call button, because each number row is tapped on its
        // own. Only the first two parts are shown; any later ones are ignored.
        if (length > 1) {
            getBinding().callButton.setVisibility(View.GONE);
            for (int index = 0; index < numbers.length; index++) {
                switch (index) {
                    case 0:
                        getBinding().attendantNo1.setText(numbers[0]);
                        break;
                    case 1:
                        getBinding().attendantNo2.setVisibility(View.VISIBLE);
                        getBinding().attendantNo2Layout.setVisibility(View.VISIBLE);
                        getBinding().attendantNo2.setText(numbers[1]);
                        break;
                }
            }
            return;
        }
        // With one part or none, the raw phone string goes into the first row and the call button
        // dials it.
        getBinding().callButton.setVisibility(View.VISIBLE);
        getBinding().attendantNo1.setText(user.getPhoneNo());
    }

    private final void setupClickListeners() {
        getBinding().callButton.setOnClickListener(this);
        getBinding().attendantNo1.setOnClickListener(this);
        getBinding().attendantNo2.setOnClickListener(this);
    }

    private final void setupToolbar() {
        setSupportActionBar(getBinding().appBar.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.contact_us_title));
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().appBar.toolbar.setNavigationIcon((int) R.drawable.back_action);
        getBinding().appBar.toolbar.setNavigationOnClickListener(v -> {
            ContactUsActivity.onBackClicked(ContactUsActivity.this, v);
        });
    }

    private static final void onBackClicked(ContactUsActivity this$0, View it) {
        this$0.finish();
    }

    @Override
    public void onClick(View v) {
        Integer num;
        if (v != null) {
            num = Integer.valueOf(v.getId());
        } else {
            num = null;
        }
        TextView numberView;
        // The call button and the first row both dial the first row's text, and the second row
        // dials its own text. Any other view, or null, does nothing.
        if ((num == null || num.intValue() != R.id.contact_call_btn) && (num == null || num.intValue() != R.id.contact_attendent_no1)) {
            if (num == null || num.intValue() != R.id.contact_attendent_no2) {
                return;
            }
            numberView = getBinding().attendantNo2;
        } else {
            numberView = getBinding().attendantNo1;
        }
        this.selectedNumber = numberView.getText().toString();
        callSelectedNumber();
    }
}
