/*
 * Binds the data cells of the fuel report table, adding to the holder creation and header binding
 * inherited from FuelTableAdapter. Every cell is centred and wraps its content. The column at
 * index 4 becomes an underlined, tinted link whose click hands the row position to the base
 * adapter's listener. Other columns get plain text with no click handler.
 */
package app.fuel.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.Cell;

import kotlin.jvm.internal.Intrinsics;

public final class CellAdapter extends FuelTableAdapter {
    public CellAdapter(Context mContext){
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
    }
    public void bindCell(com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder holder, Cell data, final int pos, final int clickPosition){
        Intrinsics.checkNotNullParameter(holder,"holder");
        final CellViewHolder cellViewHolder=(CellViewHolder)holder;
        final ViewGroup.LayoutParams layoutParams=cellViewHolder.getBinding().cellLayout.getLayoutParams();
        // -2 is LayoutParams.WRAP_CONTENT and the 17 below is Gravity.CENTER.
        layoutParams.width=-2;
        cellViewHolder.getBinding().cellLayout.setGravity(17);
        cellViewHolder.getBinding().cellData.setGravity(17);
        cellViewHolder.getBinding().cellLayout.setLayoutParams(layoutParams);
        final TextView cellData=cellViewHolder.getBinding().cellData;
        final StringBuilder sb=new StringBuilder();
        sb.append(data!=null ? data.getMData():null);
        sb.append("");
        cellData.setText(sb.toString());
        // pos is the column and clickPosition the row, in the order the table library passes them.
        // Recycled holders move between columns, so the else branch must reset the colour and
        // listener that this branch sets. A click here throws if updateListeners was never called
        // on the adapter.
        if(pos==4){
            final TextView textView=cellViewHolder.getBinding().cellData;
            textView.setTextColor(ContextCompat.getColor(this.getContext(),R.color.subscription_pay_option));
            final SpannableString spannableString=new SpannableString(String.valueOf(data!=null ? data.getMData():null));
            spannableString.setSpan(new UnderlineSpan(),0,spannableString.length(),33);
            textView.setText((CharSequence)spannableString);
            cellViewHolder.getBinding().cellLayout.setOnClickListener((view)-> getListeners().onCellClick(clickPosition));
        }else{
            cellViewHolder.getBinding().cellData.setText(new StringBuilder().append(data!=null ? data.getMData():null).append("").toString());
            cellViewHolder.getBinding().cellData.setTextColor(ContextCompat.getColor(getContext(),R.color.eight_five));
            cellViewHolder.getBinding().cellLayout.setOnClickListener(null);
        }

 }
 @Override
 public void onBindCellViewHolder(com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder holder,Object data,int pos, int clickPosition) {
     this.bindCell(holder, (Cell) data, pos, clickPosition);
 }
}
