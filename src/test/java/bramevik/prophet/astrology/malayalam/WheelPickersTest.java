/*
 * Opens each wheel picker dialog on a bare AppCompatActivity, turns its wheels by index and
 * presses its buttons. What the listeners receive is gathered as strings in got and compared in
 * one assertion. show lists every WheelView first and then every Button, so an index past the last
 * wheel is a button. In the date and time picker, with five wheels, index 5 is the first button.
 */
package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelPickersTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh activity and an
     * empty got.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> got = new ArrayList<>();

    /** Shows the picker; returns its wheels, then its buttons, in layout order. */
    static List<View> show(Dialog dlg) {
        dlg.show();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = new ArrayList<>();
        collect(dlg.getWindow().getDecorView(), WheelView.class, views);
        collect(dlg.getWindow().getDecorView(), Button.class, views);
        return views;
    }

    /**
     * Stops at a matching view without looking inside it, so a wheel's own child views are not
     * collected.
     */
    private static void collect(View v, Class<?> type, List<View> into) {
        if (type.isInstance(v)) into.add(v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
    }

    static void turn(List<View> views, int wheel, int item) {
        ((WheelView) views.get(wheel)).setCurrentItem(item);
    }

    /**
     * The wheel's third child is read as the label of its current item.
     */
    private static String shown(View wheel) {
        return ((TextView) ((WheelView) wheel).getChildAt(2)).getText().toString();
    }

    /**
     * %tF %<tR prints the same Calendar as "yyyy-MM-dd HH:mm", the %< reusing the previous
     * argument.
     */
    private final WheelDailogDatePicker.DatePickerListner dateListener = new WheelDailogDatePicker.DatePickerListner() {
        @Override
        public void OnDoneButton(Dialog d, Calendar c) {
            got.add(String.format("%tF %<tR", c));
        }

        @Override
        public void OnCancelButton(Dialog d) {
            got.add("cancel");
        }
    };

    @Test
    public void datePickersClampTheDayToTheMonth() {
        // The year wheel begins 100 years before the current year, so a year's item index is year
        // minus base.
        int base = Calendar.getInstance().get(Calendar.YEAR) - 100;
        Calendar start = Calendar.getInstance();
        // Starting on 31 January, turning to February makes the day clamp: 29 in 2024, a leap
        // year.
        start.set(2023, Calendar.JANUARY, 31, 10, 20);
        List<View> w = show(new WheelDailogDatePicker(activity, start, dateListener));
        turn(w, 2, 2024 - base);
        turn(w, 1, 1);
        turn(w, 3, 5);
        turn(w, 4, 45);
        w.get(5).performClick();

        // With three wheels, index 3 is the done button and 4 is cancel. Done is pressed twice on
        // one dialog, then cancel, and substring(0, 10) keeps only the date the listener formats.
        w = show(new DateOnlyPickerWheelDailog(activity, start, dateListener));
        turn(w, 2, 2024 - base);
        turn(w, 1, 1);
        w.get(3).performClick();
        // 2100 is divisible by 100 but not 400, so it is no leap year and 31 clamps to 28.
        turn(w, 2, 2100 - base);
        w.get(3).performClick();
        w.get(4).performClick();
        assertEquals(List.of("2024-02-29 05:45", "2024-02-29", "2100-02-28", "cancel"),
                List.of(got.get(0), got.get(1).substring(0, 10), got.get(2).substring(0, 10), got.get(3)));
    }

    @Test
    public void malayalamDateAndNazikaPickersReportTheirWheels() {
        // The year wheel starts at 1094, so 1200 is item 106; the day wheel is 0-based, so item 4
        // reports day 5.
        List<View> w = show(new WheelDailogMalDatePicker(activity, 1199, 7, 15,
                (d, year, month, day) -> got.add(year + "/" + month + "/" + day)));
        assertEquals("\u0d15\u0d41\u0d02\u0d2d\u0d02", shown(w.get(1)));
        turn(w, 2, 1200 - 1094);
        turn(w, 1, 10);
        turn(w, 0, 4);
        assertEquals("\u0d2e\u0d3f\u0d25\u0d41\u0d28\u0d02", shown(w.get(1)));
        w.get(3).performClick();

        // Starts at 1, 10, 20; items 3, 59 and 30 are reported as they are, and index 3 is the
        // done button.
        w = show(new WheelDailogNazikaVinazikaPicker(activity, 1, 10, 20,
                (d, point, nazika, vinazika) -> got.add(point + ":" + nazika + ":" + vinazika)));
        turn(w, 0, 3);
        turn(w, 1, 59);
        turn(w, 2, 30);
        w.get(3).performClick();
        assertEquals(List.of("1200/10/5", "3:59:30"), got);
    }

    @Test
    public void timeZonePickerStartsAtTheGivenZone() {
        List<View> w = show(new WheelDailogTimeZonePicker(activity, "GMT+5:30", new WheelDailogTimeZonePicker.TimeZonePickerListner() {
            @Override
            public void OnDoneButton(Dialog d, int index, String label) {
                got.add(index + " " + label);
            }

            @Override
            public void OnCancelButton(Dialog d) {
            }
        }));
        // One wheel, so index 1 is the first button; without turning, the listener gets index 9
        // and the given zone's full label.
        w.get(1).performClick();
        assertEquals(List.of("9 GMT+5:30, India Standard Time(IST)"), got);
    }
}
