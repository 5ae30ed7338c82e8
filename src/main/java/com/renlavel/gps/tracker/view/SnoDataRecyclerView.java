/*
 * Shows two vertical lists side by side, a serial-number column and a data column, and keeps their
 * scroll positions in step. The constructor inflates the binding into this layout, gives each list
 * its own layout manager and attaches a pair of scroll listeners. The two flags stop each mirrored
 * scroll from being echoed back. populateHeaders rebuilds the header row as one centred TextView
 * per title, either evenly weighted or at fixed widths in dp. Adapters are supplied from outside
 * through the setters.
 */
package com.renlavel.gps.tracker.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.util.AppUiUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.binding.SnoDataRecyclerViewBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SnoDataRecyclerView extends RelativeLayout {
    /**
     * True while a scroll is being mirrored from the serial list into the data list.
     */
    private boolean recyclerView1Scrolling;
    /**
     * True while a scroll is being mirrored from the data list into the serial list.
     */
    private boolean recyclerView2Scrolling;
    private SnoDataRecyclerViewBinding binding;

    /**
     * Passes mask 4, so the masked constructor replaces the given 0 with 0 as defStyleAttr and
     * keeps attrs.
     */
    public SnoDataRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    /**
     * Each list gets its own manager, because a LinearLayoutManager can be attached to only one
     * RecyclerView.
     */
    private void initLayoutManagers() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        this.binding.snoRecyclerView.setLayoutManager(linearLayoutManager);
        this.binding.dataRecyclerView.setLayoutManager(linearLayoutManager2);
    }

    // Keeps the serial-number list and the data list scrolling together.
    private void attachScrollListeners() {
        // Example: the user drags the data list by dy=30; flag 1 is false, so flag 2 is set and
        // the serial list scrolls 30. Its listener sees flag 2, does not scroll back and clears
        // flag 2. Then this listener clears flag 1.
        this.binding.dataRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!SnoDataRecyclerView.this.isRecyclerView1Scrolling()) {
                    SnoDataRecyclerView.this.setRecyclerView2Scrolling(true);
                    SnoDataRecyclerView.this.binding.snoRecyclerView.scrollBy(dx, dy);
                }
                // Cleared on every data-list scroll, so it lasts only for the one mirrored step.
                SnoDataRecyclerView.this.setRecyclerView1Scrolling(false);
            }
        });
        this.binding.snoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Mirror of the listener above: the serial list moves the data list unless this
                // call is itself an echo.
                if (!SnoDataRecyclerView.this.isRecyclerView2Scrolling()) {
                    SnoDataRecyclerView.this.setRecyclerView1Scrolling(true);
                    SnoDataRecyclerView.this.binding.dataRecyclerView.scrollBy(dx, dy);
                }
                SnoDataRecyclerView.this.setRecyclerView2Scrolling(false);
            }
        });
    }

    public final RecyclerView.Adapter getSnoAdapter() {
        return this.binding.snoRecyclerView.getAdapter();
    }

    public final RecyclerView.Adapter getDataAdapter() {
        return this.binding.dataRecyclerView.getAdapter();
    }

    public final void setSnoAdapter(RecyclerView.Adapter adapter) {
        this.binding.snoRecyclerView.setAdapter(adapter);
    }

    public final void setDataAdapter(RecyclerView.Adapter adapter) {
        this.binding.dataRecyclerView.setAdapter(adapter);
    }

    public final boolean isRecyclerView1Scrolling() {
        return this.recyclerView1Scrolling;
    }

    public final void setRecyclerView1Scrolling(boolean scrolling) {
        this.recyclerView1Scrolling = scrolling;
    }

    public final boolean isRecyclerView2Scrolling() {
        return this.recyclerView2Scrolling;
    }

    public final void setRecyclerView2Scrolling(boolean scrolling) {
        this.recyclerView2Scrolling = scrolling;
    }

    /**
     * Returns both lists to their first item and the outer scroll view to its origin, so they stay
     * in step.
     */
    public final void resetScroll() {
        this.binding.snoRecyclerView.scrollToPosition(0);
        this.binding.dataRecyclerView.scrollToPosition(0);
        this.binding.scrollView.scrollTo(0, 0);
    }

    /**
     * Only resets the scroll positions; the adapters are not told to reload.
     */
    public final void refresh() {
        resetScroll();
    }

    public SnoDataRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated layout to this view, so nothing is added by hand
        // afterwards.
        SnoDataRecyclerViewBinding inflated = SnoDataRecyclerViewBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
        initLayoutManagers();
        attachScrollListeners();
        Color.parseColor("#667a8c");
        // The colour -1 is 0xFFFFFFFF, which is opaque white.
        this.binding.snoHeaderText.setTextColor(-1);
    }

    public static final SnoDataRecyclerViewBinding getBinding(SnoDataRecyclerView snoDataRecyclerView) {
        return snoDataRecyclerView.binding;
    }

    public final LinearLayout getRlSNo() {
        LinearLayout linearLayout = this.binding.rlSNo;
        return linearLayout;
    }

    /**
     * Bit 2 of the mask drops attrs and bit 4 replaces defStyleAttr with 0; for example, mask 6
     * gives (context, null, 0).
     */
    public SnoDataRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final LinearLayout getHeaderContainer() {
        LinearLayout linearLayout = this.binding.headerContainer;
        return linearLayout;
    }

    public final void setHeaders(List headers, List widths, boolean equalWidths) {
        populateHeaders(headers, widths, equalWidths);
    }

    public final void setHeaderData(List headers, List widths, boolean equalWidths) {
        populateHeaders(headers, widths, equalWidths);
    }

    /**
     * With equalWidths each header is 0 wide with weight 1 and fills the row height; otherwise
     * widths.get(index) is a dp width, so widths needs at least as many entries as headers.
     */
    public final void populateHeaders(List headers, List widths, boolean equalWidths) {
        LinearLayout headerContainer = getHeaderContainer();
        // 0 is View.VISIBLE; the container is cleared first, so calling this again replaces the
        // headers rather than adding to them.
        headerContainer.setVisibility(0);
        headerContainer.removeAllViews();
        int index = 0;
        for (Object item : headers) {
            int nextIndex = index + 1;
            // The index goes negative only after int overflow, and in that case the Kotlin helper
            // throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String header = (String) item;
            TextView textView = equalWidths ? new TextView(getContext()) : new TextView(getContext());
            if (equalWidths) {
                textView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
            } else {
                AppUiUtils.Helpers helpers = AppUiUtils.helpers;
                Context context = textView.getContext();
                // Example: widths [100, 80] give views 100dp and 80dp wide that wrap their text
                // height (-2).
                textView.setLayoutParams(new LinearLayout.LayoutParams(helpers.dpToPx(context, ((Number) widths.get(index)).intValue()), -2));
            }
            textView.setText(header);
            textView.setBackgroundResource(R.drawable.border_textview);
            AppUiUtils.Helpers helpers2 = AppUiUtils.helpers;
            Context context2 = getContext();
            int dpToPx = helpers2.dpToPx(context2, 8.0f);
            Context context3 = getContext();
            int dpToPx2 = helpers2.dpToPx(context3, 8.0f);
            Context context4 = getContext();
            int dpToPx3 = helpers2.dpToPx(context4, 8.0f);
            Context context5 = getContext();
            // 8dp of padding on every side, converted to pixels for the current density.
            textView.setPadding(dpToPx, dpToPx2, dpToPx3, helpers2.dpToPx(context5, 8.0f));
            // 17 is Gravity.CENTER.
            textView.setGravity(17);
            textView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            headerContainer.addView(textView);
            index = nextIndex;
        }
    }
}
