/*
 * Shared base for one vehicle's fuel table reports. onCreate reads the vehicle from the intent,
 * makes the ReportViewModel and a ReportExporter with the vehicle number, and registers the file
 * launcher; setupContainer finds or adds the TableView. The menu records the chosen format and
 * calls exportExcel or exportPdf, which build pendingFileName and open the file picker.
 * onFileResult then writes fuelFillList in that format. Subclasses fill the headers, rows and
 * lists through the accessors and handle row taps in onRowClicked.
 */
package reports;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.evrencoskun.tableview.TableView;
import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.model.Cell;
import com.renlavel.gps.tracker.model.ColumnHeader;
import com.renlavel.gps.tracker.model.FuelConsumptionReportDTO;
import com.renlavel.gps.tracker.model.FuelFillReportData;
import com.renlavel.gps.tracker.model.RowHeader;
import com.renlavel.gps.tracker.report.ReportViewModel;
import com.renlavel.gps.tracker.util.AppUiUtils;
import com.renlavel.gps.tracker.util.Constants;
import com.renlavel.gps.tracker.util.MimeTypes;
import com.renlavel.gps.tracker.util.ReportExporter;

import java.util.ArrayList;
import java.util.List;

import app.fuel.ui.FuelTableAdapter;
import app.home.BaseActivity;
import co.tbtrack.gps.R;

/**
 * Base of the fuel table reports (fill and eject, consumption) for one vehicle: the vehicle from
 * the intent (number in vehicleNoKey, id in vehicleIdKey), the report table and its rows, the
 * date-filter state, and the Excel/PDF export menu. The export defaults write the fill and eject
 * rows; a report with other rows overrides exportExcel, exportPdf and registerFileResultLauncher.
 */
public abstract class FuelReportBaseActivity extends BaseActivity implements FuelTableAdapter.CellClickListener {
    private ReportViewModel viewModel;
    private FuelTableAdapter tableAdapter;
    private TableView tableView;
    /**
     * The vehicle number from the intent; it is given to the exporter and to the default export
     * file names.
     */
    private String subtitle;
    /**
     * The vehicle id from the intent, held here for subclasses through getOuid.
     */
    private String ouid;
    /**
     * Subclasses set this through setDateRangeLabel; it goes into export file names and exported
     * contents, and it stays null until set.
     */
    private String dateRangeLabel;
    /**
     * This list is final, so subclasses change its contents in place rather than replace it.
     */
    private final List<ColumnHeader> columnHeaders = new ArrayList<>();
    private List<RowHeader> rowHeaders = new ArrayList<>();
    private List<List<Cell>> rows = new ArrayList<>();
    private final MutableLiveData<Boolean> filterVisibility = new MutableLiveData<>();
    private boolean filterVisible;
    /**
     * Held for subclasses; this class never shows or dismisses it.
     */
    private DialogFragment filterFragment;
    private List<FuelFillReportData> fuelFillList = new ArrayList<>();
    private List<FuelConsumptionReportDTO> reportItems = new ArrayList<>();
    private ReportExporter reportExporter;
    /**
     * The format chosen in the menu, read later by onFileResult once the picker returns.
     */
    private ReportExtension reportExtension;
    /**
     * Built at export time and reused when the picked file is written, so the suggested name and
     * the written name match.
     */
    private String pendingFileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        subtitle = getIntent().getStringExtra(Constants.vehicleNoKey);
        ouid = getIntent().getStringExtra(Constants.vehicleIdKey);
        // Created after the vehicle number is read, so the exporter receives that number.
        reportExporter = new ReportExporter(this, subtitle);
        // Launchers can only be registered before the activity is started.
        registerFileResultLauncher();
    }

    /**
     * The report table lives in the given container: its TableView (id table_view) when the
     * layout has one, else a new one added to the container.
     */
    public final void setupContainer(View container) {
        // findViewById returns null when the layout has no table. A new table is then added only
        // if the container can hold children, so a plain View without a table leaves tableView
        // null.
        tableView = container.findViewById(R.id.table_view);
        if (tableView == null && container instanceof ViewGroup) {
            tableView = new TableView(this);
            // The table_view id lets a later findViewById on the container find the added table.
            tableView.setId(R.id.table_view);
            ((ViewGroup) container).addView(tableView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onCellClick(int position) {
        // Tap positions from the table adapter go straight to onRowClicked, which does nothing
        // unless a subclass overrides it.
        onRowClicked(position);
    }

    /**
     * A tap on a row's link cell; position is the row's index in the report.
     */
    public void onRowClicked(int position) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fuel_fill_eject_report_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The extension is set before the file picker opens; the result handler reads it.
        if (item.getItemId() == R.id.download_excel) {
            reportExtension = ReportExtension.excel;
            exportExcel();
        } else if (item.getItemId() == R.id.download_pdf) {
            reportExtension = ReportExtension.pdf;
            exportPdf();
        }
        // Returns true for every item, so even unknown items count as handled.
        return true;
    }

    public void exportExcel() {
        // The name is built from the fill-and-eject title string, subtitle, dateRangeLabel and the
        // mode label; the fill and eject rows go to createFile.
        pendingFileName = AppUiUtils.helpers.buildExcelFileName(getString(R.string.fuel_fill_eject), subtitle,
                dateRangeLabel, getModeLabel());
        createFile(pendingFileName, MimeTypes.getExcelMimeType(), fuelFillList);
    }

    public void exportPdf() {
        // Uses the same name parts as exportExcel, with the pdf extension string in place of the
        // mode label.
        pendingFileName = AppUiUtils.helpers.buildExcelFileName(getString(R.string.fuel_fill_eject), subtitle,
                dateRangeLabel, "." + getString(R.string.pdf));
        createFile(pendingFileName, MimeTypes.getPdfMimeType(), fuelFillList);
    }

    protected void registerFileResultLauncher() {
        // Protected, so a subclass can register a launcher with its own result handler instead of
        // onFileResult.
        setCreateFileLauncher(registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onFileResult(result)));
    }

    private void onFileResult(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) {
            Toast.makeText(this, getString(R.string.save_file_first), Toast.LENGTH_SHORT).show();
            return;
        }
        // The picked document's uri arrives as the result intent's data; a missing intent or uri
        // ends the export without a message.
        Uri uri = result.getData() != null ? result.getData().getData() : null;
        if (uri == null) {
            return;
        }
        // With no format set, neither branch runs and nothing is written.
        if (reportExtension == ReportExtension.excel) {
            // String.valueOf turns a null dateRangeLabel into the text "null".
            reportExporter.exportFuelFillEjectExcel(pendingFileName, uri, fuelFillList, String.valueOf(dateRangeLabel));
        } else if (reportExtension == ReportExtension.pdf) {
            reportExporter.exportFuelFillEjectPdf(pendingFileName, uri, fuelFillList, String.valueOf(dateRangeLabel));
        }
    }

    public final ReportViewModel getViewModel() {
        return viewModel;
    }

    public final FuelTableAdapter getTableAdapter() {
        return tableAdapter;
    }

    public final void setTableAdapter(FuelTableAdapter tableAdapter) {
        this.tableAdapter = tableAdapter;
    }

    public final TableView getTableView() {
        return tableView;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getOuid() {
        return ouid;
    }

    public final String getDateRangeLabel() {
        return dateRangeLabel;
    }

    public final void setDateRangeLabel(String dateRangeLabel) {
        this.dateRangeLabel = dateRangeLabel;
    }

    public final List<ColumnHeader> getColumnHeaders() {
        return columnHeaders;
    }

    public final List<RowHeader> getRowHeaders() {
        return rowHeaders;
    }

    public final List<List<Cell>> getRows() {
        return rows;
    }

    public final MutableLiveData<Boolean> getFilterVisibility() {
        return filterVisibility;
    }

    public final boolean isFilterVisible() {
        return filterVisible;
    }

    /**
     * This only stores a flag; showing or hiding the filter is up to subclasses.
     */
    public final void setFilterVisible(boolean filterVisible) {
        this.filterVisible = filterVisible;
    }

    public final DialogFragment getFilterFragment() {
        return filterFragment;
    }

    public final void setFilterFragment(DialogFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    public final List<FuelFillReportData> getFuelFillList() {
        return fuelFillList;
    }

    public final void setFuelFillList(List<FuelFillReportData> fuelFillList) {
        // The export reads this field when the picked file comes back, so a list set after the
        // picker opened is the one that gets written.
        this.fuelFillList = fuelFillList;
    }

    public final List<FuelConsumptionReportDTO> getReportItems() {
        return reportItems;
    }

    public final void setReportItems(List<FuelConsumptionReportDTO> reportItems) {
        this.reportItems = reportItems;
    }

    public final ReportExporter getReportExporter() {
        return reportExporter;
    }

    public final ReportExtension getReportExtension() {
        return reportExtension;
    }

    public final String getPendingFileName() {
        return pendingFileName;
    }

    public final void setPendingFileName(String pendingFileName) {
        this.pendingFileName = pendingFileName;
    }
}
