/*
 * Loads a day-wise distance report for one vehicle, shows it as a list and a horizontal bar chart,
 * and exports it as a sheet or PDF. onCreate reads the vehicle key, date range and mileage from
 * the intent and looks up the ouid. It then requests the report from the view model and observes
 * its table data. Each successful response replaces kmList, adds per-day fuel figures when mileage
 * is known, refills the adapter and redraws the chart. The menu picks a format and stores fileName
 * and reportExtension, which onCreateFileResult later reads to write kmList into the chosen
 * document.
 */
package lannolix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.home.BaseActivity;

import co.tbtrack.gps.R;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.lannoLix.LannoLixViewModel;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.DayWiseKm;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.Constants;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.ReportExporter;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarDataSet;

import kotlin.Unit;

import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;

/**
 * barChart must be assigned before the first successful response, since renderChart reaches it
 * through getBarChart, which throws while it is unset. The adapter may stay null and is then
 * skipped.
 */
public abstract class LannoLixActivity extends BaseActivity {
   public HorizontalBarChart barChart;
   /**
    * Created in onCreate for the vehicle key; while it is null, onCreateFileResult writes nothing.
    */
   private ReportExporter fileSaver;
   /**
    * Set by the menu before export and read when the save result returns, to pick sheet or PDF.
    * While it is null, the result is ignored.
    */
   private ReportExtension reportExtension;
   /**
    * Taken from the intent's date range extra. It is both the date range sent in the request and
    * the prefix of the export file name.
    */
   private String reportName;
   /**
    * Vehicle number from the intent, used to look up the ouid and to build the exporter.
    */
   private String key;
   private DayWiseKmAdapterBase adapter;
   private Map ouidMap;
   public LannoLixViewModel viewModel;
   /**
    * Day rows from the latest successful response. The same objects receive fuel text, fill the
    * adapter, feed the chart and are exported.
    */
   private List kmList;
   /**
    * Intent extra, 0.0 by default; a value of 1.1 or less skips the fuel calculation.
    */
   private double mileage;
   /**
    * Kept between the menu choice and the save result, so the exporter receives the same name.
    */
   private String fileName = "";

   /** The sheet is an HSSF workbook, so the file takes the .xls extension. */
   private final String getExcelExtension() {
      return Constants.instance.getXlsExtension();
   }

   private final void exportExcel() {
      this.fileName = this.reportName + "-km summary Report" + this.getExcelExtension();
      // kmList may still be null at this point; the save result then writes nothing.
      this.createFile(this.fileName, Constants.instance.getExcelMimeType(), this.kmList);
   }

   private final void exportPdf() {
      this.fileName = this.reportName + "-km summary Report.pdf";
      this.createFile(this.fileName, Constants.instance.getPdfMimeType(), this.kmList);
   }

   // One bar entry per day: the list index on one axis, the distance covered on the other.
   private final ArrayList buildChartEntries(List entries) {
      ArrayList chartEntries = new ArrayList();
      // A null list yields an empty entry list and so an empty chart.
      if(entries != null) {
         // getIndices runs from 0 to size-1, so three days give bars at x 0, 1 and 2. These match
         // the positions in the dates list that renderChart builds for the axis labels.
         Iterable indices = CollectionsKt.getIndices((Collection)entries);
         if(indices != null) {
            Iterator indexIterator = indices.iterator();

            while(indexIterator.hasNext()) {
               int index = ((IntIterator)indexIterator).nextInt();
               chartEntries.add(new com.github.mikephil.charting.data.BarEntry(index, ((DayWiseKm)entries.get(index)).getTotalDistance().floatValue()));
            }
         }
      }

      return chartEntries;
   }

   private final void requestReport(String dateRange, String ouid) {
      ReportRequestData reportRequestData = new ReportRequestData();
      reportRequestData.setOuid(ouid);
      reportRequestData.setDateRange(dateRange);
      // The animation is shown before the request; the observer in observeReport dismisses it on
      // success or error.
      this.getLoadingAnimation().show();
      this.getViewModel().loadSummary(reportRequestData);
   }

   private final void observeReport() {
      LiveData data = this.getViewModel().getTableData();
      // One-argument function wrapped in FunctionObserver so LiveData can call it. invoke casts
      // each value to ViewModelsResponse and returns Unit.
      final class ResponseHandler extends Lambda implements kotlin.jvm.functions.Function1 {
         ResponseHandler() {
            super(1);
         }

         public final void handleResponse(ViewModelsResponse response) {
            // LOADING shows the animation, SUCCESS and ERROR dismiss it, and any other state does
            // nothing.
            switch(response.getState()){
               case LOADING:
                  LannoLixActivity.this.getLoadingAnimation().show();
                  break;
               case SUCCESS:
                  LannoLixActivity.this.getLoadingAnimation().dismiss();
                  ApiResponseModel apiResponseModel = (ApiResponseModel) response.getApiResponseModel();
                  List responseData = null;
                  if(apiResponseModel != null) {
                     responseData = (List) apiResponseModel.getData();
                  }

                  // A success without data only dismisses the animation; kmList, the list and the
                  // chart keep the previous report.
                  if(responseData != null) {
                     // The list is stored first because the fuel loop, the adapter and the chart
                     // all read it back through getKmList.
                     LannoLixActivity.this.setKmList(TypeIntrinsics.asMutableList(((ApiResponseModel)response.getApiResponseModel()).getData()));
                     String fuelText;
                     // With a known mileage, the fuel used per day is derived from the distance covered.
                     if(LannoLixActivity.this.getMileage() > 1.1D) {
                        List dayWiseKmList = LannoLixActivity.this.getKmList();
                        if(dayWiseKmList != null) {
                           Iterable kmIterable = (Iterable)dayWiseKmList;
                           LannoLixActivity owner = LannoLixActivity.this;
                           Iterator kmIterator = kmIterable.iterator();

                           while(kmIterator.hasNext()) {
                              Object[] formatArgs = new Object[1];
                              DayWiseKm dayWiseKm = (DayWiseKm)kmIterator.next();
                              StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                              // For example, 150 km with mileage 12 gives 12.5, formatted in the
                              // default locale as 12.50. The text is written into the same
                              // DayWiseKm objects the adapter shows next.
                              formatArgs[0] = (double) dayWiseKm.getTotalDistance() / owner.getMileage();
                              fuelText = String.format("%.2f", Arrays.copyOf(formatArgs, 1));
                              Intrinsics.checkNotNullExpressionValue(fuelText, "format(format, *args)");
                              dayWiseKm.setTotalFuelConsumed(fuelText);
                           }
                        }
                     }

                     DayWiseKmAdapterBase kmAdapter = LannoLixActivity.this.getAdapter();
                     if(kmAdapter != null) {
                        // replaceItems copies the rows into the adapter's own list and refreshes
                        // the whole list.
                        kmAdapter.replaceItems(LannoLixActivity.this.getKmList());
                     }

                     LannoLixActivity activity = LannoLixActivity.this;
                     activity.renderChart(activity.getKmList());
                  }
                  break;
               case ERROR:
                  LannoLixActivity.this.getLoadingAnimation().dismiss();
                  BaseActivity baseActivity = LannoLixActivity.this;
                  ApiErrorModel apiErrorModel = response.getApiErrorModel();
                  // A missing error model passes null to handleApiError.
                  baseActivity.handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                  break;
               default:
                  break;
            }
         }

         @Override
         public Object invoke(Object value) {
            this.handleResponse((ViewModelsResponse) value);
            return Unit.INSTANCE;
         }
      }

      ResponseHandler responseHandler = new ResponseHandler();
      // With this activity as the lifecycle owner, delivery follows its lifecycle, and
      // FunctionObserver forwards each value to the handler.
      data.observe(this, new FunctionObserver(responseHandler));
   }

   // Writes the report into the document the user picked, in the format chosen from the menu.
   private static final void onCreateFileResult(LannoLixActivity activity, ActivityResult result) {
      Intent intent;
      // -1 is Activity.RESULT_OK; any other code, such as a cancelled picker, only shows a short
      // toast.
      if(result.getResultCode() == -1) {
         // Nothing is written unless a format was chosen from the menu first.
         if(activity.reportExtension != null) {
            Uri uri;
            switch(activity.reportExtension) {
            case excel:
               intent = result.getData();
               // A result without an intent or URI, or one that arrives before any report has
               // loaded, writes nothing.
               if(intent == null) {
                  return;
               }

               uri = intent.getData();
               if(uri != null && activity.kmList != null) {
                  ReportExporter exporter = activity.fileSaver;
                  if(exporter != null) {
                     // The file name and rows are the ones stored at menu time and by the last
                     // response.
                     exporter.exportDayWiseKmSheet(activity.fileName, uri, activity.kmList, String.valueOf(activity.reportName));
                  }
               }
               break;
            case pdf:
               intent = result.getData();
               if(intent == null) {
                  return;
               }

               uri = intent.getData();
               if(uri != null && activity.kmList != null) {
                  ReportExporter exporter = activity.fileSaver;
                  if(exporter != null) {
                     exporter.exportDayWiseKmPdf(activity.fileName, uri, activity.kmList, String.valueOf(activity.reportName));
                  }
               }
               break;
            default:
            }
         }
      } else {
         Toast.makeText(activity, "Please save file first", 0).show();
      }
   }

   public final HorizontalBarChart getBarChart() {
      HorizontalBarChart chart = this.barChart;
      if(chart != null) {
         return chart;
      } else {
         // Throws when barChart has not been assigned; the return after it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("barChart");
         return null;
      }
   }

   public final List getKmList() {
      return this.kmList;
   }

   public final DayWiseKmAdapterBase getAdapter() {
      return this.adapter;
   }

   public final double getMileage() {
      return this.mileage;
   }

   public final String getKey() {
      return this.key;
   }

   public final LannoLixViewModel getViewModel() {
      LannoLixViewModel model = this.viewModel;
      if(model != null) {
         return model;
      } else {
         // viewModel is set in onCreate, so a call before that throws here.
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         return null;
      }
   }

   public final void setBarChart(HorizontalBarChart chart) {
      Intrinsics.checkNotNullParameter(chart, "<set-?>");
      this.barChart = chart;
   }

   public final void setKmList(List kmList) {
      this.kmList = kmList;
   }

   public final void setAdapter(DayWiseKmAdapterBase adapter) {
      this.adapter = adapter;
   }

   public final void setViewModel(LannoLixViewModel model) {
      Intrinsics.checkNotNullParameter(model, "<set-?>");
      this.viewModel = model;
   }

   public final void renderChart(List dayWiseKmList) {
      // dp heights are turned into pixels with rounding: at density 2.0, 60 dp becomes 60*2+0.5 =
      // 120.5, cut to 120 px.
      float density = this.getResources().getDisplayMetrics().density;
      Iterator iterator;
      ViewGroup.LayoutParams layoutParams;
      // Short lists get a compact chart, longer ones a taller chart (height in dp).
      if((dayWiseKmList != null?dayWiseKmList.size():0) < 3) {
         layoutParams = this.getBarChart().getLayoutParams();
         if(layoutParams != null) {
            layoutParams.height = (int)((float)60 * density + 0.5F);
         }
      } else {
         layoutParams = this.getBarChart().getLayoutParams();
         if(layoutParams != null) {
            layoutParams.height = (int)((float)170 * density + 0.5F);
         }
      }

      // Labels follow list order, so label i names the bar at x i from buildChartEntries.
      ArrayList dates = new ArrayList();
      if(dayWiseKmList != null) {
         iterator = dayWiseKmList.iterator();

         while(iterator.hasNext()) {
            DayWiseKm dayWiseKm = (DayWiseKm)iterator.next();
            dates.add(dayWiseKm.getDate());
         }
      }

      BarDataSet dataSet = new BarDataSet(this.buildChartEntries(dayWiseKmList), "km Covered");
      // The two colors alternate across the bars.
      dataSet.setColors(ContextCompat.getColor(this, R.color.chart_color_1), ContextCompat.getColor(this, R.color.chart_color_2));
      ArrayList dataSets = new ArrayList();
      dataSet.setHighLightAlpha(0);
      dataSets.add(dataSet);
      com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(dataSet);
      barData.setBarWidth(0.5F);
      YAxis axisLeft = this.getBarChart().getAxisLeft();
      Intrinsics.checkNotNullExpressionValue(axisLeft, "barChart.axisLeft");
      axisLeft.setDrawLabels(false);
      axisLeft.setDrawAxisLine(false);
      // The left axis is hidden, so the right axis with its grid lines carries the distance scale;
      // both start at zero.
      axisLeft.setEnabled(false);
      axisLeft.setAxisMinimum(0.0F);
      com.github.mikephil.charting.components.AxisBase axisRight = this.getBarChart().getAxisRight();
      Intrinsics.checkNotNullExpressionValue(axisRight, "barChart.axisRight");
      axisRight.setDrawAxisLine(true);
      axisRight.setDrawGridLines(true);
      axisRight.setAxisMinimum(0.0F);
      XAxis xAxis = this.getBarChart().getXAxis();
      Intrinsics.checkNotNullExpressionValue(xAxis, "barChart.xAxis");
      xAxis.setDrawAxisLine(true);
      xAxis.setDrawGridLines(false);
      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      // Granularity 1 keeps one label per whole index, so a label does not repeat between bars.
      xAxis.setGranularity(1.0F);
      xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IndexAxisValueFormatter(dates));
      com.github.mikephil.charting.components.Description description = new com.github.mikephil.charting.components.Description();
      description.setText(this.getString(R.string.km));
      this.getBarChart().setData(barData);
      this.getBarChart().setDescription(description);
      this.getBarChart().setExtraOffsets(10.0F, 10.0F, 40.0F, 5.0F);
      this.getBarChart().setDrawBarShadow(false);
      this.getBarChart().setDrawGridBackground(false);
      this.getBarChart().setFitBars(true);
      // These range limits come after setData, because the visible range works on the loaded data.
      // At most six bars show at once, and longer reports scroll.
      this.getBarChart().setVisibleXRangeMinimum(1.0F);
      this.getBarChart().setVisibleXRangeMaximum(6.0F);
      this.getBarChart().getLegend().setEnabled(false);
      // Bars grow over 1000 ms, and invalidate redraws the chart with the new data.
      this.getBarChart().animateY(1000);
      this.getBarChart().invalidate();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The intent supplies the vehicle key, the date range and the mileage; the date range
      // doubles as the report name.
      this.key = this.getIntent().getStringExtra(Constants.vehicleNoKey);
      this.reportName = this.getIntent().getStringExtra(Constants.instance.getDateRangeKey());
      // The view model must be set before requestReport, since getViewModel throws while it is
      // unset.
      this.setViewModel((LannoLixViewModel)(new ViewModelProvider(this)).get(LannoLixViewModel.class));
      this.ouidMap = PrefUtils.Companion.getKeysAndOuids();
      this.mileage = this.getIntent().getDoubleExtra("mileage", 0.0D);
      String dateRange = this.reportName;
      Map ouids = this.ouidMap;
      String ouid = null;
      if(ouids != null) {
         // ouid is null when no map is stored or the key is absent, and the request is still sent.
         ouid = (String)ouids.get(this.key);
      }

      this.requestReport(dateRange, ouid);
      this.fileSaver = new ReportExporter(this, this.key);
      this.observeReport();
      // Result launchers must be registered before the activity starts, so this happens in
      // onCreate; each result goes to onCreateFileResult.
      this.setCreateFileLauncher(this.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> onCreateFileResult(this, (ActivityResult) result)));
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      this.getMenuInflater().inflate(R.menu.daywise_km_summary, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // The base handler runs first and its return value is ignored; every item is reported as
      // handled.
      super.onOptionsItemSelected(item);
      switch(item.getItemId()) {
      case R.id.download_excel:
         // The format is stored before export so the save result knows which writer to use.
         this.reportExtension = ReportExtension.excel;
         this.exportExcel();
         break;
      case R.id.download_pdf:
         this.reportExtension = ReportExtension.pdf;
         this.exportPdf();
      }

      return true;
   }
}
