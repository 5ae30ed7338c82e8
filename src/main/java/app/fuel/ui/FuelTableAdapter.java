/*
 * Base adapter for a TableView with row headers, column headers and cells. It creates all three
 * view holder types from their own layouts and inflates the corner view. It binds both header
 * types by writing the model's text into a single TextView and leaves cell binding to subclasses.
 * Every part of the table uses view type 0, so one holder type serves each part. A click listener
 * can be stored for subclasses to call, and refresh pushes the current lists through setAllItems
 * again.
 */
package app.fuel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.ColumnHeader;
import com.renlavel.gps.tracker.model.RowHeader;

import kotlin.jvm.internal.Intrinsics;

import app.binding.CellItemBinding;
import app.binding.ColumnHeaderBinding;
import app.binding.RowHeaderBinding;

public abstract class  FuelTableAdapter extends com.evrencoskun.tableview.adapter.AbstractTableAdapter {
  /**
   * Inner holders that bind their view once in the constructor, so each bind reuses the cached
   * binding instead of looking views up.
   */
  public final class RowHeaderViewHolder extends com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder{
    private RowHeaderBinding binding;
    public RowHeaderViewHolder(View itemView){
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView,"itemView");
        RowHeaderBinding rowHeaderBinding=RowHeaderBinding.bind(itemView);
        Intrinsics.checkNotNullExpressionValue(rowHeaderBinding,"bind(itemView)");
        this.binding=rowHeaderBinding;
    }

      public final RowHeaderBinding getBinding() {
          return binding;
      }
  }
  public final class ColumnHeaderViewHolder extends com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder{
      private ColumnHeaderBinding binding;
      public ColumnHeaderViewHolder(View itemView){
          super(itemView);
          Intrinsics.checkNotNullParameter(itemView,"itemView");
          ColumnHeaderBinding columnHeaderBinding=ColumnHeaderBinding.bind(itemView);
          Intrinsics.checkNotNullExpressionValue(columnHeaderBinding,"bind(itemView)");
          this.binding=columnHeaderBinding;
      }

      public final ColumnHeaderBinding getBinding() {
          return binding;
      }
  }
  public final class CellViewHolder extends com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder{
      private CellItemBinding binding;
      public CellViewHolder(View itemView){
          super(itemView);
          Intrinsics.checkNotNullParameter(itemView,"itemView");
          CellItemBinding cellItemBinding=CellItemBinding.bind(itemView);
          Intrinsics.checkNotNullExpressionValue(cellItemBinding,"bind(itemView)");
          this.binding=cellItemBinding;
      }

      public final CellItemBinding getBinding() {
          return binding;
      }
  }
    private Context context;
    /**
     * Set through setListeners or updateListeners. getListeners throws
     * UninitializedPropertyAccessException while this is still null, so it must be set before any
     * code calls getListeners.
     */
    public CellClickListener listeners;
    /**
     * Receives the int position a subclass passes when a cell is clicked; CellAdapter passes the
     * row.
     */
    public interface CellClickListener{
     public  void onCellClick(int pos);
    }

    public FuelTableAdapter(Context mContext){
        super();
        Intrinsics.checkNotNullParameter(mContext,"mContext");
        this.context=mContext;
    }

    public final CellClickListener getListeners() {
        CellClickListener cellClickListener=listeners;
        if(cellClickListener!=null){
            return cellClickListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listeners");
        return null;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * data may be null, and StringBuilder then appends the text "null". The empty-string append
     * adds nothing, so the header shows String.valueOf of getMData().
     */
    public void bindColumnHeader(com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder holder, ColumnHeader data, int pos){
        Intrinsics.checkNotNullParameter(holder,"holder");
        final ColumnHeaderViewHolder columnHeaderViewHolder=(ColumnHeaderViewHolder)holder;
        TextView textView=columnHeaderViewHolder.getBinding().columnHeaderTextView;
        StringBuilder sb=new StringBuilder();
        sb.append(data!=null ?data.getMData():null);
        sb.append("");
        textView.setText(sb.toString());

    }

    /**
     * Same text rule as bindColumnHeader. The holder must be a RowHeaderViewHolder, which
     * onCreateRowHeaderViewHolder guarantees while getRowHeaderItemViewType returns 0.
     */
    public void bindRowHeader(com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder holder, RowHeader data, int pos) {
        Intrinsics.checkNotNullParameter(holder,"holder");
        final RowHeaderViewHolder rowHeaderViewHolder= (RowHeaderViewHolder) holder;
        TextView textView=rowHeaderViewHolder.getBinding().rowHeaderTextView;
        StringBuilder sb= new StringBuilder();
        sb.append(data!=null? data.getMData():null);
        sb.append("");
        textView.setText(sb.toString());

    }
/**
 * Same effect as setListeners; the null check only names the parameter "listeners" in the
 * exception message.
 */
public final void updateListeners(CellClickListener listener){
        Intrinsics.checkNotNullParameter(listener,"listeners");
        setListeners(listener);
}
/**
 * Shows the current headers and cells again.
 */
public final void refresh(){
        // Passes the adapter's own current lists back in, so the table reloads all items without
        // any data changing.
        setAllItems(getColumnHeaderItems(), getRowHeaderItems(), getCellItems());
}
@Override
public int getColumnHeaderItemViewType(int i){
        return 0;
}
@Override
public View onCreateCornerView(ViewGroup viewGroup){
        Intrinsics.checkNotNullParameter(viewGroup,"parent");
        final LayoutInflater layoutInflater=LayoutInflater.from(viewGroup.getContext());
        final View inflate=layoutInflater.inflate(R.layout.fuel_char_repot_table_view_corner_layout,viewGroup,false);
        Intrinsics.checkNotNullExpressionValue(inflate,"from(parent.context)\n   \u2026er_layout, parent, false)");
        return inflate;
}
@Override
public int getRowHeaderItemViewType(int r){
    return 0;
}
@Override
public int getCellItemViewType(int n){
        return 0;
}
@NonNull
@Override
    public com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder onCreateCellViewHolder(@NonNull final ViewGroup viewGroup, final int n){
    Intrinsics.checkNotNullParameter(viewGroup,"parent");
    final LayoutInflater layoutInflater= LayoutInflater.from(viewGroup.getContext());
    final View view=layoutInflater.inflate(R.layout.fuel_report_table_view_cell,viewGroup,false);
    Intrinsics.checkNotNullExpressionValue(view,"view");
    // this.new makes the inner CellViewHolder belong to this adapter instance, the same form the
    // other create methods use implicitly.
    return this.new CellViewHolder(view);
    }
   @Override
   public void onBindColumnHeaderViewHolder(com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder holder,Object data,int pos){
       this.bindColumnHeader(holder, (ColumnHeader) data, pos);
    }
   @Override
   public com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup viewGroup, int n){
        Intrinsics.checkNotNullParameter(viewGroup,"parent");
        final LayoutInflater layoutInflater=LayoutInflater.from(viewGroup.getContext());
        final View view=layoutInflater.inflate(R.layout.fuel_report_table_view_column_header,viewGroup,false);
        Intrinsics.checkNotNullExpressionValue(view,"view");
        return new ColumnHeaderViewHolder(view);
    }
@Override
public void onBindRowHeaderViewHolder(com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder holder, Object data, int pos){
        this.bindRowHeader(holder, (RowHeader) data, pos);
}
@Override
public com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup viewGroup, int n){
    Intrinsics.checkNotNullParameter(viewGroup,"parent");
    final LayoutInflater layoutInflater=LayoutInflater.from(viewGroup.getContext());
    final View view=layoutInflater.inflate(R.layout.fuel_report_table_row_header,viewGroup,false);
    Intrinsics.checkNotNullExpressionValue(view,"view");
    return new RowHeaderViewHolder(view);
}

    /**
     * Rejects null, so once the listener is set it cannot be cleared back to the uninitialized
     * state.
     */
    public final void setListeners(CellClickListener cellClickListener) {
        Intrinsics.checkNotNullParameter(cellClickListener,"<set-?>");
        this.listeners = cellClickListener;
    }
}
