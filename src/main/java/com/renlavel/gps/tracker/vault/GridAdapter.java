/*
 * Shows GridViewItem entries in a RecyclerView, where each item's view type picks an image tile
 * (type 1) or a plus tile (type 2). getItemViewType reads the type from the item,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back to
 * that kind, so an item's type must not change between creation and binding. Tile taps, plus taps
 * and image-load failures go to one optional OnItemActionListener. The listener is read when the
 * event fires, so it can be set after rows are bound.
 */
package com.renlavel.gps.tracker.vault;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.tbtrack.gps.R;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.renlavel.gps.tracker.model.GridViewItem;
import com.renlavel.gps.tracker.util.Logger;

import binding.GridItemBinding;
import app.binding.PlusIconBinding;

import java.util.ArrayList;
import java.util.List;

public final class GridAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of GridViewItem. setItems keeps the caller's list itself, so later edits to it show
     * only after the adapter is notified. A null list counts as zero items.
     */
    private List items;
    private Context context;
    /**
     * Optional: each forwarding path checks for null, so events are dropped while no listener is
     * set.
     */
    private OnItemActionListener listener;

    public static final class PlusViewHolder extends RecyclerView.ViewHolder {

        private PlusIconBinding binding;

        public PlusViewHolder(View itemView) {
            super(itemView);
            binding = PlusIconBinding.bind(itemView);
        }

        public final PlusIconBinding getBinding() {
            return binding;
        }
    }

    public static final class GridItemViewHolder extends RecyclerView.ViewHolder {

        private GridItemBinding binding;

        public GridItemViewHolder(View itemView) {
            super(itemView);
            binding = GridItemBinding.bind(itemView);
        }

        public final GridItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Callbacks for a tile tap, a plus tap, and a tile whose image failed to load. The failure
     * callback gets the item's title, or null for a null item.
     */
    public interface OnItemActionListener {

        void onItemClick(GridViewItem item);

        void onPlusClick();

        void onItemTitleError(String itemTitle);
    }

    public GridAdapter(Context mContext) {
        context = mContext;
        items = new ArrayList();
    }

    public final OnItemActionListener getListener() {
        return listener;
    }

    public final void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list and redraws every row; there is no per-item diff.
     */
    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<?> list = items;
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        List<?> list = items;
        if (list != null) {
            GridViewItem gridViewItem = (GridViewItem) list.get(position);
            if (gridViewItem == null) {
                return 0;
            }
            return gridViewItem.getViewType();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        List list = items;
        GridViewItem item = list != null ? (GridViewItem) list.get(position) : null;
        Integer viewType = item != null ? item.getViewType() : null;
        // Only types 1 and 2 are bound; a null item or any other type leaves the holder as it was.
        if (viewType != null && viewType == 1) {
            bindGridItem((GridItemViewHolder) viewHolder, item);
        } else if (viewType != null && viewType == 2) {
            PlusViewHolder plusVH = (PlusViewHolder) viewHolder;
            PlusIconBinding binding = plusVH.getBinding();
            View imgView = binding != null ? binding.plusIcon : null;
            if (imgView != null) {
                // A new click listener is set on each bind, replacing the one left from the
                // holder's previous use.
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyPlusClicked();
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.grid_item_layout, viewGroup, false);
            return new GridItemViewHolder(view);
        } else if (viewType == 2) {
            View view2 = LayoutInflater.from(context).inflate(R.layout.plus_layout, viewGroup, false);
            return new PlusViewHolder(view2);
        } else {
            // Unknown view types have no layout; the holder rejects the missing view
            return new GridItemViewHolder(null);
        }
    }

    private final void bindGridItem(GridItemViewHolder viewHolder, GridViewItem item) {
        // The item's image path is relative to this base; the system property tracker.documents.url
        // points it at another server.
        String imageUrl = System.getProperty("tracker.documents.url", "https://documents.example/") + (item != null ? item.getImageUrl() : null);
        // String concatenation turns a null item or null path into the text "null", so a URL is
        // always built. The full URL is written through the error log.
        Logger.INSTANCE.logError("====imagePath-========" + imageUrl);

        // The title is set only in onSuccess. On failure the title view keeps whatever it showed
        // before, and the listener gets the title instead.
        Picasso.get().load(imageUrl).into(viewHolder.getBinding().imageView,
              new Callback() {
                  @Override
                  public void onSuccess() {
                      TextView textView = viewHolder.getBinding().titleView;
                      String title = item != null ? item.getTitle() : null;
                      textView.setText(title);
                  }

                  @Override
                  public void onError(Exception e) {
                      OnItemActionListener listener = GridAdapter.this.getListener();
                      if (listener != null) {
                          String title = item != null ? item.getTitle() : null;
                          listener.onItemTitleError(title);
                      }
                  }
              });
        // The click captures this item, so a recycled holder reports whichever item it was last
        // bound to.
        viewHolder.getBinding().itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClicked(item);
            }
        });
    }

    private final void notifyItemClicked(GridViewItem item) {
        OnItemActionListener onItemActionListener = this.listener;
        if (onItemActionListener != null) {
            onItemActionListener.onItemClick(item);
        }
    }

    private final void notifyPlusClicked() {
        OnItemActionListener onItemActionListener = listener;
        if (onItemActionListener != null) {
            onItemActionListener.onPlusClick();
        }
    }
}
