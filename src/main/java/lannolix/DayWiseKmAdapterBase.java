/*
 * Base RecyclerView adapter that keeps the day rows in one list and reports that list's size as
 * the item count. Callers can swap the list's contents in place and refresh the view.
 */
package lannolix;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DayWiseKmAdapterBase extends RecyclerView.Adapter {
   public static final Companion companion = new Companion((DefaultConstructorMarker)null);
   private ArrayList items;

   public DayWiseKmAdapterBase(ArrayList items) {
      this.items = items;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * The list instance is kept and refilled rather than replaced. A null argument only empties it,
    * and a null stored list ignores the call.
    */
   public final void replaceItems(List items) {
      ArrayList currentItems = this.items;
      if(currentItems != null) {
         currentItems.clear();
      }

      if(items != null) {
         ArrayList targetItems = this.items;
         if(targetItems != null) {
            targetItems.addAll((Collection)items);
         }
      }

      this.notifyDataSetChanged();
   }

   public final ArrayList getItems() {
      return this.items;
   }

   @Override
   public int getItemCount() {
      ArrayList currentItems = this.items;
      // With no stored list the adapter shows zero rows.
      return currentItems != null?currentItems.size():0;
   }
}
