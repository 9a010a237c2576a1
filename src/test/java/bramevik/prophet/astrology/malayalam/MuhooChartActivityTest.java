/*
 * Opens the muhoortha chart from the main drawer and sets a start date with the wheel picker and a
 * time with the time picker. It tries a free-text place, which is refused, recreates the activity
 * while the place dialog is open, and then picks Kochi from the place database. The 29 bars are
 * checked against summed daily panchanga strengths and date labels. A tapped bar must open the
 * detail fragment with the right title, sections and panchanga text. The helpers count views of a
 * type and collect TextView texts depth first.
 */
package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MuhooChartActivityTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(View v, Class<?> type) {
        // The view itself counts, then every descendant recursively.
        int n = type.isInstance(v) ? 1 : 0;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), type);
        return n;
    }

    private static List<String> texts(View v, List<String> into) {
        // Texts are collected depth first in child order, and the index arithmetic below relies on
        // that order.
        if (v instanceof TextView) into.add(((TextView) v).getText().toString());
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        return into;
    }

    @Test
    public void barsAreDailyPanchangaStrengthAndATappedBarOpensThatDay() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) launcher.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_Muhoortham, 0);
        ActivityController<MuhooChartActivity> controller = Robolectric.buildActivity(MuhooChartActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        MuhooChartActivity screen = controller.get();

        screen.findViewById(R.id.buttonStartDate).performClick();
        List<View> w = WheelPickersTest.show(ShadowDialog.getLatestDialog());
        // The year wheel starts 100 years before the current year, so position 2024 − (now − 100)
        // selects 2024. The month wheel uses Calendar's month values, and day position 9 is the
        // 10th, matching the date set below.
        WheelPickersTest.turn(w, 2, 2024 - (Calendar.getInstance().get(Calendar.YEAR) - 100));
        WheelPickersTest.turn(w, 1, Calendar.FEBRUARY);
        WheelPickersTest.turn(w, 0, 9);
        w.get(3).performClick();
        screen.findViewById(R.id.buttonTimeOfDay).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(6, 30);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        String place = null;
        // If several stored places start with "Kochi," the last one wins.
        for (String p : new DatabaseHandlerLatLon(screen).getAllLatlonStrArray()) if (p.startsWith("Kochi,")) place = p;
        screen.findViewById(R.id.buttonPlace).performClick();
        idle();
        Dialog free = ShadowDialog.getLatestDialog(); // free text is no place: refused, the chart stays
        ((EditText) free.findViewById(R.id.editPlace)).setText("Kochi");
        free.findViewById(R.id.buttonSelect).performClick();
        screen.findViewById(R.id.buttonPlace).performClick();
        idle();
        screen = controller.recreate().get(); // the start and the open place dialog outlive a rotation
        idle();
        Dialog placeDlg = ShadowDialog.getLatestDialog();
        ((EditText) placeDlg.findViewById(R.id.editPlace)).setText(place);
        placeDlg.findViewById(R.id.buttonSelect).performClick();
        idle();

        String[] at = place.split(",");
        double lat = General.LatLonToDouble(at[1]), lon = General.LatLonToDouble(at[2]), tz = General.TimeZoneToDouble(at[3]);
        BarChart chart = screen.findViewById(R.id.chartMuhoo);
        BarDataSet bars = chart.getData().getDataSetByIndex(0);
        XAxis axis = chart.getXAxis();
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.FEBRUARY, 10, 6, 30);
        SimpleDateFormat label = new SimpleDateFormat("MMM dd", Locale.US);
        // 2024 is a leap year, so 10–29 February (20 days) plus 1–9 March (9 days) make one bar
        // per day for 29 days.
        assertEquals(29, bars.getEntryCount());
        for (int i = 0; i < 29; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            float sum = 0;
            for (float s : Planets.GetPanchangaStrength(Planets.GetPanchangaValus(Planets.Sun(day, tz),
                    Planets.MoonRahuKethu(day, tz)[0], day))) sum += s;
            BarEntry e = bars.getEntryForIndex(i);
            // A delta of 0 requires the chart to hold exactly the summed value.
            assertEquals(sum, e.getY(), 0);
            assertEquals(label.format(day.getTime()), axis.getValueFormatter().getFormattedValue(e.getX(), axis));
        }

        long t = SystemClock.uptimeMillis();
        // 19.5/29 of the width aims at the middle of bar 19, if the bars span the chart evenly.
        // Bar 19 is 10 February + 19 days = 29 February.
        float x = chart.getWidth() * 19.5f / 29;
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, chart.getHeight() / 2f, 0));
        idle();
        MuhooDialogActivity details = (MuhooDialogActivity) screen.getSupportFragmentManager().findFragmentByTag("muhoo");
        View v = details.getView();
        // The title joins the moment as dd-MM-yyyy HH:mm and the full place string with "@".
        assertEquals("29-02-2024 06:30@" + place, ((TextView) v.findViewById(R.id.textViewMuhoo)).getText().toString());
        LinearLayout sections = v.findViewById(R.id.LinearLayout1);
        assertEquals(7, sections.getChildCount());
        // clear drops the seconds and milliseconds left over from getInstance, so the moment
        // equals the title exactly.
        day.clear(); // the dialog's moment, read from its "dd-MM-yyyy HH:mm" title
        day.set(2024, Calendar.FEBRUARY, 29, 6, 30);
        String[][] panchanga = new Planets(lat, lon, tz, day.getTime(), false).GetPanchangaTableExt(day.getTime(), false);
        List<String> shown = texts(sections.getChildAt(1), new ArrayList<>());
        // If section 1 shows one leading text and then the table row by row, index 1 + 2 × width +
        // 1 is cell [2][1]. With 2 columns that is index 6.
        assertEquals(panchanga[2][1], shown.get(1 + 2 * panchanga[0].length + 1));
        assertEquals(10, count(sections.getChildAt(6), ImageView.class));
    }
}
