/*
 * Lists dated diesel and petrol prices and their changes in a RecyclerView. Each item holds these
 * four figures as strings. Binding parses each string with Double.parseDouble, prints it with two
 * decimals, and then shows the date text unchanged. The list starts empty, and setItems swaps in a
 * new non-null list and redraws every row.
 */
package app.fuel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.FuelPriceDetailData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import app.binding.FuelStatsBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final  class FuelPriceAdapter extends RecyclerView.Adapter {
    public final class FuelPriceViewHolder extends RecyclerView.ViewHolder{
        private FuelStatsBinding binding;
        /**
         * The holder binds the view once here, so bindItem reads the TextViews from the cached
         * binding instead of looking them up on each bind.
         */
        public FuelPriceViewHolder(View itemView){
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView,"itemView");
            FuelStatsBinding fuelStatsBinding=FuelStatsBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(fuelStatsBinding,"bind(itemView)");
            this.binding=fuelStatsBinding ;

        }

        public final FuelStatsBinding getBinding() {
            return binding;
        }

    }
    private Context context;
    private List items;
    public FuelPriceAdapter(Context context){
        this.context=context;
        this.items=new ArrayList();
    }

    public void bindItem(FuelPriceViewHolder holder,int position){
        Intrinsics.checkNotNullParameter(holder,"holder");
        // position must be within items; the cast throws ClassCastException if an element is not a
        // FuelPriceDetailData.
        final FuelPriceDetailData data=(FuelPriceDetailData)items.get(position);
        TextView textView=holder.getBinding().tvDieselPriceValue;
        StringCompanionObject sc=StringCompanionObject.INSTANCE;
        String format;
        Object[] objargs=new Object[1];
        String dPrice=data.getDieselPrice();
        // A null string passes null to the format, which prints "null". Text that is not a number
        // makes parseDouble throw NumberFormatException. "94.7" parses to 94.7 and prints as
        // "94.70".
        objargs[0]=dPrice!=null ? Double.parseDouble(dPrice):null;
        // String.format uses the default locale, so the decimal separator may be a comma;
        // Arrays.copyOf only hands over a one-element argument array.
        format=String.format("%.2f", Arrays.copyOf(objargs,1));
        Intrinsics.checkNotNullExpressionValue(format,"format(format, *args)");
        textView.setText((CharSequence)format);
        TextView textView2=holder.getBinding().tvDieselChangeValue;
        // The change is parsed like the price, with the same null and NumberFormatException rules.
        String dChange=data.getDieselChange();
        String format2=String.format("%.2f",Arrays.copyOf(new Object[]{dChange!=null ? Double.parseDouble(dChange):null},1));
        Intrinsics.checkNotNullExpressionValue(format2,"format(format, *args)");
        textView2.setText((CharSequence)format2);

        // petrol price

        TextView textView3=holder.getBinding().tvPetrolPriceValue;
        Object[] objargs3=new Object[1];
        final String pPrice=data.getPetrolPrice();
        // Same null and NumberFormatException rules as the diesel price.
        objargs3[0]=pPrice!=null? Double.parseDouble(pPrice):null;
        String format3=String.format("%.2f",Arrays.copyOf(objargs3,1));
        Intrinsics.checkNotNullExpressionValue(format3,"format(format, *args)");
        textView3.setText((CharSequence)format3);

        // petrol change

        TextView textView4=holder.getBinding().tvPetrolChangeValue;
        Object[] objargs4=new Object[1];
        // Parsed like the diesel change.
        String pChange=data.getPetrolChange();
        objargs4[0]= pChange!=null ? Double.parseDouble(pChange):null;
        String format4=String.format("%.2f",Arrays.copyOf(objargs4,1));
        Intrinsics.checkNotNullExpressionValue(format4,"format(format, *args)");
        textView4.setText((CharSequence)format4);
        holder.getBinding().tvDate.setText((CharSequence)data.getPriceDate());

    }

    @Override
    public FuelPriceViewHolder onCreateViewHolder(ViewGroup viewGroup, int position){
        Intrinsics.checkNotNullParameter(viewGroup,"viewGroup");
            // Inflates from the context passed to the constructor rather than from the parent, so
            // that context's theme applies.
            final LayoutInflater layoutInflater=LayoutInflater.from(context);
            View view=layoutInflater.inflate(R.layout.fuel_price_item_layout,viewGroup,false);
            Intrinsics.checkNotNullExpressionValue(view,"view");
            return new FuelPriceViewHolder(view);
    }

    public final void setItems(List list){
        Intrinsics.checkNotNullParameter(list,"list");
        // The list is stored as given, not copied, so later changes the caller makes to it show on
        // the next rebind.
        this.items=list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount(){
        // Never null: the constructor starts with an empty ArrayList, and setItems rejects null.
        return this.items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position){
        this.bindItem((FuelPriceAdapter.FuelPriceViewHolder) holder,position);
    }
}
