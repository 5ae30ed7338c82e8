package callbacks;

import com.renlavel.gps.tracker.model.SelectionData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface SelectionCallback {
   void onSelectionChanged(boolean isSelected, List selectedItems, SelectionData selectedItem);

   void onItemsSelected(List items);

   void onItemSelected(SelectionData selectedItem);

   /**
    * Static no-op defaults for the three methods, for implementers that need only some of them.
    */
   abstract class SelectionCallbackDefaults {
      public static void onSelectionChanged(SelectionCallback callback, boolean
          isSelected, List selectedItems, SelectionData selectedItem) {
      }

      public static void onItemsSelected(SelectionCallback callback, List items) {
      }

      public static void onItemSelected(SelectionCallback callback, SelectionData selectedItem) {
         // selectedItem is passed to m.i under its parameter name; nothing else happens here.
         Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
      }
   }
}
