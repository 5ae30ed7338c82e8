/*
 * Filters the selection popup's list as the user types. The filter runs through the adapter, and
 * its callback shows the list when items match or the no-record text when none do.
 */
package app.customfield

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.SearchView

class SearchQueryListener(
    private val adapter: ArrayAdapter<*>?,
    private val fragment: TransporterAddFragment

) : SearchView.OnQueryTextListener {

    /**
     * Returning false lets the SearchView do its default submit handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // With a null adapter nothing is filtered, and both views keep their current visibility.
        adapter?.filter?.filter(newText) { count ->
            if (count == 0) {
                fragment.listView?.visibility = View.GONE
                fragment.textView?.visibility = View.VISIBLE
            } else {
                fragment.listView?.visibility = View.VISIBLE
                fragment.textView?.visibility = View.GONE
            }
        }
        return false
    }
}
