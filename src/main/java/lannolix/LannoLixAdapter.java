/*
 * Binds each day-wise km row to a recycled view that shows date, distance, optional fuel and
 * duration. The rows are read from the list the base adapter keeps.
 */
package lannolix;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.GroupLannoLixRowBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.model.DayWiseKm;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LannoLixAdapter extends DayWiseKmAdapterBase {
   public LannoLixAdapter(ArrayList myDataset) {
      super(myDataset);
      // A non-null list is required; it becomes the list that replaceItems later refills.
      Intrinsics.checkNotNullParameter(myDataset, "myDataset");
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Inflated without attaching to the parent, because RecyclerView attaches the view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_km_summary_row, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   …mmary_row, parent, false)");
      ViewHolder holder = new ViewHolder(view);
      return holder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      ViewHolder holder = (ViewHolder)viewHolder;
      Object object = null;
      if (this.getItems() != null){
         object = this.getItems().get(position);
      }
      // The row's tag holds its DayWiseKm, so the item can be read back from the view.
      holder.getBinding().rowLayout.setTag(object);
      holder.getBinding().dateText.setText(object!=null?((DayWiseKm)object).getDate():null);
      holder.getBinding().distanceText.setText(String.valueOf(object!=null?((DayWiseKm)object).getTotalDistance():null));

      // The fuel row is shown only when a fuel value was calculated.
      if (TextUtils.isEmpty(object!=null?((DayWiseKm)object).getTotalFuelConsumed():null)){
         holder.getBinding().fuelLayout.setVisibility(View.GONE);
      }else{
         holder.getBinding().fuelLayout.setVisibility(View.VISIBLE);
         holder.getBinding().fuelText.setText(object!=null?((DayWiseKm)object).getTotalFuelConsumed():null);
      }

     holder.getBinding().durationText.setText(object!=null?((DayWiseKm)object).getHhmmss():null);
   }

   public static final class ViewHolder extends RecyclerView.ViewHolder {
      /**
       * Created once per holder in the constructor, so each bind reuses the already resolved
       * views.
       */
      private GroupLannoLixRowBinding binding;

      public ViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         GroupLannoLixRowBinding rowBinding = GroupLannoLixRowBinding.bind(itemView);
         Intrinsics.checkNotNullExpressionValue(rowBinding, "bind(itemView)");
         this.binding = rowBinding;
      }

      public final GroupLannoLixRowBinding getBinding() {
         return this.binding;
      }
   }
}
