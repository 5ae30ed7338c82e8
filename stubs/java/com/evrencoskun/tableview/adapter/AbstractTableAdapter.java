// Stand-in for TableView's AbstractTableAdapter: holds the column headers, row headers and rows of
// cells, and makes and binds their view holders when its TableView asks, as the library's adapter
// does.
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {
    protected List<CH> mColumnHeaderItems = new ArrayList<>();
    protected List<RH> mRowHeaderItems = new ArrayList<>();
    protected List<List<C>> mCellItems = new ArrayList<>();
    private TableView mTableView;

    public void setTableView(@NonNull TableView tableView) {
        mTableView = tableView;
    }

    /** Replaces all items; the table then shows them. A null list counts as empty. */
    public void setAllItems(@Nullable List<CH> columnHeaderItems, @Nullable List<RH> rowHeaderItems,
                            @Nullable List<List<C>> cellItems) {
        mColumnHeaderItems = columnHeaderItems != null ? new ArrayList<>(columnHeaderItems) : new ArrayList<>();
        mRowHeaderItems = rowHeaderItems != null ? new ArrayList<>(rowHeaderItems) : new ArrayList<>();
        mCellItems = new ArrayList<>();
        if (cellItems != null) {
            for (List<C> row : cellItems) {
                mCellItems.add(row != null ? new ArrayList<>(row) : new ArrayList<>());
            }
        }
        // The whole table is rebuilt through showItems each time, where the library's adapter
        // instead passes the new items to its header and cell RecyclerView adapters.
        if (mTableView != null) {
            mTableView.showItems();
        }
    }

    public List<CH> getColumnHeaderItems() {
        return mColumnHeaderItems;
    }

    public List<RH> getRowHeaderItems() {
        return mRowHeaderItems;
    }

    public List<List<C>> getCellItems() {
        return mCellItems;
    }

    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    public int getCellItemViewType(int position) {
        return 0;
    }

    @NonNull
    public abstract AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(@NonNull AbstractViewHolder holder, @Nullable C cellItemModel,
                                              int columnPosition, int rowPosition);

    @NonNull
    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder,
                                                      @Nullable CH columnHeaderItemModel, int columnPosition);

    @NonNull
    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder,
                                                   @Nullable RH rowHeaderItemModel, int rowPosition);

    @NonNull
    public abstract View onCreateCornerView(@NonNull ViewGroup parent);
}
