/*
 * Lists fuel chart report rows in a RecyclerView, each row bound through a data-binding layout
 * that receives the report object and a row number. setItems replaces the whole list and redraws
 * everything; a null list shows no rows.
 */
package app.fuel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.model.FuelChartReportData;

import kotlin.jvm.internal.Intrinsics;

import app.binding.FuelChartItemBinding;

import java.util.List;

public final class FuelChartAdapter extends RecyclerView.Adapter {
    public final class FuelChartViewHolder extends RecyclerView.ViewHolder{
        private final FuelChartItemBinding binding;
        public FuelChartViewHolder(final FuelChartItemBinding binding){
          super(binding.getRoot());
          Intrinsics.checkNotNullParameter(binding,"binding");
          this.binding=binding;
        }
        public final void bind(FuelChartReportData reportData,int position){
            binding.setTitle(String.valueOf(position));
            binding.setReportData(reportData);
        }

    }
    private List items;
    private Context context;
    public FuelChartAdapter(Context context){
        super();
        Intrinsics.checkNotNullParameter(context,"context");
        this.context=context;
    }
  /**
   * The title is the 1-based row number: position 0 shows "1" and position 4 shows "5". With a
   * null list getItemCount is 0, so no bind reaches this method.
   */
  public void bindItem(FuelChartAdapter.FuelChartViewHolder holder,int position){
      Intrinsics.checkNotNullParameter(holder,"holder");
      List list=this.items;
      holder.bind(list!=null?(FuelChartReportData)list.get(position):null,position+1);
  }
   @Override
   public FuelChartAdapter.FuelChartViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        Intrinsics.checkNotNullParameter(parent,"parent");
          // Inflating against parent with attachToRoot false gives correct layout params and
          // leaves attaching the view to RecyclerView.
          FuelChartItemBinding binding=FuelChartItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
          Intrinsics.checkNotNullExpressionValue(binding,"inflate(inflater, parent, false)");
          FuelChartViewHolder viewHolder=new FuelChartViewHolder(binding);
          return viewHolder;
     }

    public final void setItems(List list){
        this.items=list;
        // notifyDataSetChanged redraws every row, since no diff is computed between the old and
        // new lists.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount(){
        List list=this.items;
        return list!=null ? list.size():0;
    }
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder,int position){
        this.bindItem( (FuelChartAdapter.FuelChartViewHolder) holder,position);
    }
}
