/*
 * Plots one bar per day for a month starting at startDate, each bar the sum of
 * Planets.GetPanchangaStrength for that day at startDate's time of day and the chosen place's time
 * zone. startDate and place are the shared state: the date picker, the time picker and the place
 * dialog each change one of them and call showChart, which rebuilds the whole data set. A bar's x
 * value is the General.DateToDays day count, so a tap walks forward from startDate to the matching
 * day and opens MuhooDialogActivity for it. place is a comma-separated record whose first field is
 * the name and fourth the time zone; both fields survive recreation through onSaveInstanceState.
 */
package bramevik.prophet.astrology.malayalam;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.Button;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Muhoortham screen: for each day of a month from the start date, at the chosen time of day and
 * place, one bar of the summed panchanga strength; a tapped bar opens that day's details.
 */
public class MuhooChartActivity extends DrawerBasicActivity {
    Calendar startDate = Calendar.getInstance();
    String place;
    BarChart chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, which re-creates a shown place dialog without its listener
        getSupportFragmentManager().addFragmentOnAttachListener((fm, f) -> {
            // A place is accepted only if AstroScreenActivity.IsPlace approves it; otherwise place
            // and the chart stay as they were.
            if (f instanceof PlaceSearchDlg) ((PlaceSearchDlg) f).setOnPlaceChangeListener((newPlace, sex) -> {
                if (!AstroScreenActivity.IsPlace(this, newPlace)) return;
                place = newPlace;
                showChart();
            });
        });
        super.onCreate(savedInstanceState);
        setTitle("Muhoortham");
        getLayoutInflater().inflate(R.layout.muhoo_chart, findViewById(R.id.content_frame));
        chart = findViewById(R.id.chartMuhoo);
        chart.getXAxis().setValueFormatter(new DayAxisValueFormatter(chart));
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Works on a clone so stepping days leaves startDate alone; it steps one day at a
                // time until DateToDays reaches the bar's x, e.g. a bar at startDate's count + 3
                // takes three steps.
                Calendar day = (Calendar) startDate.clone();
                while (General.DateToDays(day) < e.getX()) day.add(Calendar.DAY_OF_MONTH, 1);
                // The dialog gets the day's date string and the full place record joined by "@".
                MuhooDialogActivity.newInstance(General.GetDateString(day.getTime()) + "@" + place)
                        .show(getSupportFragmentManager(), "muhoo");
            }

            @Override
            public void onNothingSelected() {
            }
        });
        DatabaseHandlerLatLon dbLatLon = new DatabaseHandlerLatLon(this);
        try {
            dbLatLon.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The default place is the first row of the lat/lon database; a failed createDatabase only
        // prints the stack trace and the read still happens.
        place = dbLatLon.getAllLatlonStrArray()[0];
        // After recreation the saved date and place replace the defaults set just above.
        if (savedInstanceState != null) {
            startDate = (Calendar) savedInstanceState.getSerializable("startDate");
            place = savedInstanceState.getString("place");
        }
        findViewById(R.id.buttonStartDate).setOnClickListener(v -> new DateOnlyPickerWheelDailog(this, startDate,
                new WheelDailogDatePicker.DatePickerListner() {
                    @Override
                    public void OnDoneButton(Dialog dialog, Calendar calendar) {
                        // Only year, month and day change, so the hour and minute chosen with the
                        // time button are kept.
                        startDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        dialog.dismiss();
                        showChart();
                    }

                    @Override
                    public void OnCancelButton(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show());
        // Opens a 24-hour time picker preset to startDate's time; the new hour and minute apply to
        // every day of the chart.
        findViewById(R.id.buttonTimeOfDay).setOnClickListener(v -> new TimePickerDialog(this, (view, hour, minute) -> {
            startDate.set(Calendar.HOUR_OF_DAY, hour);
            startDate.set(Calendar.MINUTE, minute);
            showChart();
        }, startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE), true).show());
        findViewById(R.id.buttonPlace).setOnClickListener(v -> PlaceSearchDlg.newInstance(0, "Place")
                .show(getSupportFragmentManager(), "place"));
        // Draws the chart for the default or restored state once the buttons and listeners are in
        // place.
        showChart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("startDate", startDate);
        outState.putString("place", place);
    }

    /**
     * One bar per day at x = General.DateToDays, the day count DayAxisValueFormatter reads back.
     */
    void showChart() {
        ((Button) findViewById(R.id.buttonStartDate)).setText(General.GetDateString(startDate.getTime()).split(" ")[0]);
        ((Button) findViewById(R.id.buttonTimeOfDay)).setText(General.GetTimeString(startDate, true));
        ((Button) findViewById(R.id.buttonPlace)).setText(place.split(",")[0]);
        // The time zone is the fourth comma field of place, e.g. "Name,lat,lon,tz".
        double tz = General.TimeZoneToDouble(place.split(",")[3]);
        List<BarEntry> bars = new ArrayList<>();
        // end is one calendar month after startDate and the loop stops before it, so a start of 10
        // March gives bars for 10 March to 9 April, 31 bars.
        Calendar end = (Calendar) startDate.clone();
        end.add(Calendar.MONTH, 1);
        for (Calendar day = (Calendar) startDate.clone(); day.before(end); day.add(Calendar.DAY_OF_MONTH, 1)) {
            float sum = 0;
            // The strengths come from the Sun and the first element of MoonRahuKethu for this day
            // at startDate's time of day, since the loop only adds days.
            for (float strength : Planets.GetPanchangaStrength(Planets.GetPanchangaValus(Planets.Sun(day, tz),
                    Planets.MoonRahuKethu(day, tz)[0], day)))
                sum += strength;
            // x is the absolute day count rather than the bar index, which lets
            // DayAxisValueFormatter label it and the tap handler map it back to a date.
            bars.add(new BarEntry(General.DateToDays(day), sum));
        }
        BarDataSet set = new BarDataSet(bars, "Panchanga strength");
        set.setValueFormatter(new MyValueFormatter());
        // Setting new data replaces whatever the previous showChart plotted.
        chart.setData(new BarData(set));
    }
}
