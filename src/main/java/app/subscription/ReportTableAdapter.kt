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
 * Binds column headers, row headers and cells, each kind with one layout and one holder class.
 */
class ReportTableAdapter(private var mContext: Context) : t2.a_2<ColumnHeader, RowHeader, Cell>() {
    override fun e(parent: ViewGroup, viewType: Int): v2.a_2 {
        val layout: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.table_view_cell_layout, parent, false)
        return CellViewHolder(layout)
    }

    override fun b(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.table_view_corner_layout, parent, false)
    }

    override fun f(
        holder: v2.a_2,
        columnHeaderItem: ColumnHeader?,
        columnPosition: Int
    ) {
        bindColumnHeader(
            holder,
            columnHeaderItem,
            columnPosition
        )
    }

    override fun i(
        parent: ViewGroup,
        viewType: Int
    ): v2.a_2 {
        return ColumnHeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.table_view_column_header_layout, parent, false)
        )
    }

    /**
     * Every position reports type 0, so one holder class serves all column headers.
     */
    override fun a(viewType: Int): Int {
        return 0
    }

    fun bindColumnHeader(
        holder: v2.a_2,
        header: ColumnHeader?,
        columnPosition: Int
    ) {
        // Holders created by i() are always ColumnHeaderViewHolder, so this cast holds.
        val columnHeaderViewHolder: ColumnHeaderViewHolder = holder as ColumnHeaderViewHolder

        // A null header shows the text "null".
        columnHeaderViewHolder.binding.columnHeaderText.setText((header?.mData.toString()))
        // Only the first column gets the lbl_color background.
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
        // On a 1080px-wide screen each column is (1080 - 140) / 2 = 470px. Both columns together
        // then leave 140px of the width.
        val pixels = outMetrics.widthPixels
        // Half of the screen width, less a fixed 140px
        columnHeaderViewHolder.binding.columnHeaderContainer.layoutParams.width = (pixels - 140) / 2
    }

    override fun k(parent: ViewGroup, viewType: Int): v2.a_2 {
        val layout: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.table_view_row_header_layout, parent, false)
        return RowHeaderViewHolder(layout)
    }

    override fun j(
        holder: v2.a_2,
        rowHeaderItem: RowHeader?,
        rowPosition: Int
    ) {
        bindRowHeader(holder, rowHeaderItem, rowPosition)
    }

    /**
     * Every position reports type 0, so one holder class serves all row headers.
     */
    override fun c(viewType: Int): Int {
        return 0
    }

    override fun h(
        holder: v2.a_2,
        cellItem: Cell?,
        columnPosition: Int,
        rowPosition: Int
    ) {
        bindCell(holder, cellItem, columnPosition, rowPosition)
    }

    /**
     * Every position reports type 0, so one holder class serves all cells.
     */
    override fun d(viewType: Int): Int {
        return 0
    }

    fun bindCell(
        holder: v2.a_2,
        cell: Cell?,
        columnPosition: Int,
        rowPosition: Int
    ) {
        val cellViewHolder: CellViewHolder = holder as CellViewHolder
        // A null cell shows the text "null".
        cellViewHolder.binding.cellData.setText((cell?.mData.toString()))
    }

    fun bindRowHeader(
        holder: v2.a_2,
        rowHeader: RowHeader?,
        rowPosition: Int
    ) {
        val rowHeaderViewHolder: RowHeaderViewHolder = holder as RowHeaderViewHolder
        rowHeaderViewHolder.binding.rowHeaderText.setText((rowHeader?.mData.toString()))
        // Only position -1 gets the accent background; positions from 0 up keep the layout's own.
        if (rowPosition == -1) {
            rowHeaderViewHolder.binding.rowHeaderContainer.setBackgroundColor(
                mContext.resources.getColor(R.color.colorAccent, null)
            )
        }
    }


    class ColumnHeaderViewHolder(itemView: View) : v2.a_2(itemView) {
        var binding:TableViewColumnHeaderLayoutBinding
        init {
            binding= TableViewColumnHeaderLayoutBinding.bind(itemView);
        }

    }

    /**
     * View Holder for Row Header RecyclerView, it has a single TextView.
     */
    class RowHeaderViewHolder(itemView: View) : v2.a_2(itemView) {
        var binding:RowHeaderBinding
        init {
            binding= RowHeaderBinding.bind(itemView);
        }

    }

    /**
     * View Holder for Cell RecyclerView, it has a single TextView.
     */
    class CellViewHolder(itemView: View) : v2.a_2(itemView) {

        var binding:TableViewCellLayoutBinding
        init {
            binding= TableViewCellLayoutBinding.bind(itemView);
        }
    }
}
