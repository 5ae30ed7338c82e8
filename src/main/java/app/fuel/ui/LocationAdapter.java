/*
 * Lists fuel chart report rows, each bound through a data-binding layout with the report object
 * and a 1-based row number. When a row has a coordinates string, its title shows that string
 * underlined and tinted. Tapping the title hands the string to the StringCallback given to the
 * constructor. setItems replaces the list and redraws all rows; a null list shows none.
 */
package app.fuel.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.FuelChartReportData;

import kotlin.jvm.internal.Intrinsics;

import app.binding.FuelFillEjectReportBinding;

import java.util.List;

import callbacks.StringCallback;

public final  class LocationAdapter extends RecyclerView.Adapter {

    public final class LocationViewHolder extends RecyclerView.ViewHolder{

        private final FuelFillEjectReportBinding binding;
        /**
         * Captured in the constructor, before any bind changes the colour, so recycled holders can
         * restore the layout's original title colours.
         */
        private final ColorStateList defaultTitleColors;
        public LocationViewHolder(final FuelFillEjectReportBinding binding){
           super(binding.getRoot());
           Intrinsics.checkNotNullParameter(binding,"binding");
           this.binding=binding;
           this.defaultTitleColors=binding.titleText.getTextColors();
        }
        public final void bind(FuelChartReportData reportData, int position){
            FuelFillEjectReportBinding fuelFillEjectReportBinding=this.binding;
            fuelFillEjectReportBinding.setTitle(String.valueOf(position));
            fuelFillEjectReportBinding.setReportData(reportData);
          // A non-null coordinate sets the title text, color and click handler; otherwise color and handler are restored.
          final String coordinate= reportData!=null ? reportData.getCoordinatesString():null;
          if(coordinate!=null){
              final SpannableString spannableString= new SpannableString(coordinate);
              // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the underline spans the whole coordinate
              // text.
              spannableString.setSpan(new UnderlineSpan(),0,spannableString.length(),33);
              TextView textView=this.binding.titleText;
              textView.setText((CharSequence)spannableString);
             textView.setTextColor(ContextCompat.getColor(textView.getContext(),R.color.subscription_pay_option));
              // The lambda captures this bind's coordinate, and each bind replaces the listener,
              // so a tap always reports the row now shown.
              textView.setOnClickListener(view->LocationAdapter.this.locationClickListener.onResult(coordinate));
          }else{
              // Holders come back from other rows, so restoring the saved colours and dropping the
              // listener stops a recycled holder from keeping a previous row's link look and tap
              // action.
              this.binding.titleText.setTextColor(this.defaultTitleColors);
              this.binding.titleText.setOnClickListener(null);
          }
        }


    }

    /**
     * The constructor requires this to be non-null, so the click lambda can call it without a
     * check.
     */
    private final StringCallback locationClickListener;
    private List items;
    private Context context;
    public LocationAdapter(Context context,StringCallback locationClickListener){
        super();
        Intrinsics.checkNotNullParameter(context,"context");
        Intrinsics.checkNotNullParameter(locationClickListener,"locationClickListener");
        this.context=context;
        this.locationClickListener=locationClickListener;
    }
    public void bindItem(LocationViewHolder holder,int position){
        Intrinsics.checkNotNullParameter(holder,"holder");
        List list=this.items;
        // position + 1 makes the title 1-based, so the first row shows "1".
        holder.bind(list!=null?(FuelChartReportData)list.get(position):null,position+1);
    }
    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        Intrinsics.checkNotNullParameter(parent,"parent");
        // Inflated with the parent's context and attachToRoot false; RecyclerView attaches the
        // item view itself.
        FuelFillEjectReportBinding fuelFillEjectReportBinding=FuelFillEjectReportBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        Intrinsics.checkNotNullExpressionValue(fuelFillEjectReportBinding,"inflate(inflater, parent, false)");
        LocationViewHolder locationViewHolder=new LocationViewHolder(fuelFillEjectReportBinding);
        return locationViewHolder;
    }

    public final void setItems(List list) {
        this.items=list;
        // notifyDataSetChanged rebinds every row, since no diff is made between the old and new
        // lists.
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemCount(){
        List list=this.items;
        return list!=null ? list.size():0;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position){
        this.bindItem( (LocationAdapter.LocationViewHolder) holder,position);
    }
}
