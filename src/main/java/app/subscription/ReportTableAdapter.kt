/*
 * Supplies the views a TableView needs for the report: column headers, numbered row headers, data
 * cells and a corner view. Each onCreate method inflates a layout and wraps it in a holder that
 * binds it with view binding. The matching onBind method passes the holder to a public bind
 * method, which casts it back and writes the item's mData as text. Every view-type method returns
 * 0, so each kind has exactly one holder class, which is what keeps those casts valid. Column
 * headers also take their width from the screen width, read through the Context given at
 * construction.
 */
package app.subscription

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import co.tbtrack.gps.R
import app.binding.RowHeaderBinding
import app.binding.TableViewCellLayoutBinding
import app.binding.TableViewColumnHeaderLayoutBinding
import com.renlavel.gps.tracker.model.Cell
import com.renlavel.gps.tracker.model.ColumnHeader
import com.renlavel.gps.tracker.model.RowHeader

/**
 * mContext supplies the colours and the window manager used while binding; inflation uses the
 * parent's context instead.
 */
class ReportTableAdapter(private var mContext: Context) : com.evrencoskun.tableview.adapter.AbstractTableAdapter<ColumnHeader, RowHeader, Cell>() {
    override fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder {
        val layout: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.table_view_cell_layout, parent, false)
        return CellViewHolder(layout)
    }

    override fun onCreateCornerView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.table_view_corner_layout, parent, false)
    }

    override fun onBindColumnHeaderViewHolder(
        holder: com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder,
        columnHeaderItem: ColumnHeader?,
        columnPosition: Int
    ) {
        bindColumnHeader(
            holder,
            columnHeaderItem,
            columnPosition
        )
    }

    override fun onCreateColumnHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder {
        return ColumnHeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.table_view_column_header_layout, parent, false)
        )
    }

    /**
     * Returning one constant type means the table only ever asks for ColumnHeaderViewHolder, which
     * the cast in bindColumnHeader relies on.
     */
    override fun getColumnHeaderItemViewType(viewType: Int): Int {
        return 0
    }

    fun bindColumnHeader(
        holder: com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder,
        header: ColumnHeader?,
        columnPosition: Int
    ) {
        // Holders created by onCreateColumnHeaderViewHolder() are always ColumnHeaderViewHolder, so this cast holds.
        val columnHeaderViewHolder: ColumnHeaderViewHolder = holder as ColumnHeaderViewHolder

        // The text is mData's toString(), so header data of any type can be shown.
        columnHeaderViewHolder.binding.columnHeaderText.setText((header?.mData.toString()))
        // Only the first column header gets the label colour; the other headers keep the layout's
        // own background.
        if (columnPosition == 0) {
            columnHeaderViewHolder.binding.columnHeaderContainer.setBackgroundColor(
                mContext.resources.getColor(R.color.lbl_color, null)
            )
        }
        val windowm: WindowManager =
            this.mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // The width is recomputed on every bind from the default display's metrics. On a
        // 1080-pixel-wide screen, (1080 - 140) / 2 gives 470 pixels per header, and integer
        // division drops any half pixel.
        val pixels = outMetrics.widthPixels
        // Half of the screen width, less a fixed 140px
        columnHeaderViewHolder.binding.columnHeaderContainer.layoutParams.width = (pixels - 140) / 2
    }

    override fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder {
        val layout: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.table_view_row_header_layout, parent, false)
        return RowHeaderViewHolder(layout)
    }

    override fun onBindRowHeaderViewHolder(
        holder: com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder,
        rowHeaderItem: RowHeader?,
        rowPosition: Int
    ) {
        bindRowHeader(holder, rowHeaderItem, rowPosition)
    }

    override fun getRowHeaderItemViewType(viewType: Int): Int {
        return 0
    }

    override fun onBindCellViewHolder(
        holder: com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder,
        cellItem: Cell?,
        columnPosition: Int,
        rowPosition: Int
    ) {
        bindCell(holder, cellItem, columnPosition, rowPosition)
    }

    override fun getCellItemViewType(viewType: Int): Int {
        return 0
    }

    fun bindCell(
        holder: com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder,
        cell: Cell?,
        columnPosition: Int,
        rowPosition: Int
    ) {
        // The cast holds because onCreateCellViewHolder only creates CellViewHolder. The row and
        // column positions are not used; the cell shows only its mData as a string.
        val cellViewHolder: CellViewHolder = holder as CellViewHolder
        cellViewHolder.binding.cellData.setText((cell?.mData.toString()))
    }

    fun bindRowHeader(
        holder: com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder,
        rowHeader: RowHeader?,
        rowPosition: Int
    ) {
        // Row headers show mData as text; the background colour below is changed only when
        // rowPosition is -1.
        val rowHeaderViewHolder: RowHeaderViewHolder = holder as RowHeaderViewHolder
        rowHeaderViewHolder.binding.rowHeaderText.setText((rowHeader?.mData.toString()))
        if (rowPosition == -1) {
            rowHeaderViewHolder.binding.rowHeaderContainer.setBackgroundColor(
                mContext.resources.getColor(R.color.colorAccent, null)
            )
        }
    }


    /**
     * Holds the column header layout's binding, created once from the inflated view so that every
     * later bind reuses the same view references.
     */
    class ColumnHeaderViewHolder(itemView: View) : com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder(itemView) {
        var binding:TableViewColumnHeaderLayoutBinding
        init {
            binding= TableViewColumnHeaderLayoutBinding.bind(itemView);
        }

    }

    /**
     * View Holder for Row Header RecyclerView, it has a single TextView.
     */
    class RowHeaderViewHolder(itemView: View) : com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder(itemView) {
        var binding:RowHeaderBinding
        init {
            binding= RowHeaderBinding.bind(itemView);
        }

    }

    /**
     * View Holder for Cell RecyclerView, it has a single TextView.
     */
    class CellViewHolder(itemView: View) : com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder(itemView) {

        var binding:TableViewCellLayoutBinding
        init {
            binding= TableViewCellLayoutBinding.bind(itemView);
        }
    }
}
