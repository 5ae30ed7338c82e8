// Stand-in for TableView's TableView: shows its adapter's corner view, column headers, row headers
// and cells as a table (a TableLayout, so each column takes its widest view), scrolling both ways.
// Views are made and bound through the adapter's view-holder methods, as the library does; the
// headers scroll with the cells rather than staying in place.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.List;

public class TableView extends FrameLayout {
    private AbstractTableAdapter mTableAdapter;
    private TableLayout mTable;

    public TableView(@NonNull Context context) {
        super(context);
        initialize();
    }

    public TableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        ScrollView vertical = new ScrollView(getContext());
        HorizontalScrollView horizontal = new HorizontalScrollView(getContext());
        mTable = new TableLayout(getContext());
        horizontal.addView(mTable, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        vertical.addView(horizontal, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(@Nullable AbstractTableAdapter tableAdapter) {
        mTableAdapter = tableAdapter;
        if (tableAdapter != null) {
            tableAdapter.setTableView(this);
        }
        showItems();
    }

    @Nullable
    public AbstractTableAdapter getAdapter() {
        return mTableAdapter;
    }

    /**
     * Builds the table again from the adapter's items: a header row (the corner view, shown when
     * there are column and row headers, then the column headers) and one row per row header or
     * row of cells (its row header, then its cells).
     */
    @SuppressWarnings("unchecked")
    public void showItems() {
        mTable.removeAllViews();
        AbstractTableAdapter adapter = mTableAdapter;
        if (adapter == null) {
            return;
        }
        List<Object> columnHeaders = adapter.getColumnHeaderItems();
        List<Object> rowHeaders = adapter.getRowHeaderItems();
        List<List<Object>> cells = adapter.getCellItems();
        boolean hasRowHeaders = !rowHeaders.isEmpty();
        if (!columnHeaders.isEmpty()) {
            TableRow headerRow = new TableRow(getContext());
            if (hasRowHeaders) {
                headerRow.addView(adapter.onCreateCornerView(headerRow));
            }
            for (int column = 0; column < columnHeaders.size(); column++) {
                AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(headerRow,
                        adapter.getColumnHeaderItemViewType(column));
                headerRow.addView(holder.itemView);
                adapter.onBindColumnHeaderViewHolder(holder, columnHeaders.get(column), column);
            }
            mTable.addView(headerRow);
        }
        int rowCount = Math.max(rowHeaders.size(), cells.size());
        for (int row = 0; row < rowCount; row++) {
            TableRow tableRow = new TableRow(getContext());
            if (row < rowHeaders.size()) {
                AbstractViewHolder holder = adapter.onCreateRowHeaderViewHolder(tableRow,
                        adapter.getRowHeaderItemViewType(row));
                tableRow.addView(holder.itemView);
                adapter.onBindRowHeaderViewHolder(holder, rowHeaders.get(row), row);
            } else if (hasRowHeaders) {
                tableRow.addView(new View(getContext()));
            }
            List<Object> rowCells = row < cells.size() ? cells.get(row) : null;
            if (rowCells != null) {
                for (int column = 0; column < rowCells.size(); column++) {
                    AbstractViewHolder holder = adapter.onCreateCellViewHolder(tableRow,
                            adapter.getCellItemViewType(column));
                    tableRow.addView(holder.itemView);
                    adapter.onBindCellViewHolder(holder, rowCells.get(column), column, row);
                }
            }
            mTable.addView(tableRow);
        }
    }
}
