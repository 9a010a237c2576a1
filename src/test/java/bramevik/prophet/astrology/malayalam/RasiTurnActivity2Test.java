/*
 * Drives the Rasi turn screen through Robolectric. It opens the screen with the intent the
 * launcher's drawer item sends, then chooses Kochi and a From date through the place dialog and
 * the wheel date picker. It then checks the Sun, Moon and Saturn tables, the saved PDF report, and
 * that dates and place survive a recreation. kochiFrom serves both tests and needs an activity
 * that is already set up. Each click is followed by Screens.idle, so work posted to the main
 * looper is done before the next step reads views.
 */
package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RasiTurnActivity2Test {
    /** Chooses Kochi in the place dialog (free text first, which is refused) and the From date on its picker. */
    private static void kochiFrom(RasiTurnActivity2 activity, int year, int month, int day) {
        // The full "Kochi, ..." entry is taken from the place database, so the second attempt
        // below types text that matches a list entry exactly; the last matching entry wins.
        String kochi = null;
        for (String place : new DatabaseHandlerLatLon(activity).getAllLatlonStrArray())
            if (place.startsWith("Kochi,")) kochi = place;
        // Two passes, each opening the dialog afresh and finding it by its "place" tag: the bare
        // name first, which must be refused, then the database entry, which is accepted.
        for (String typed : new String[]{"Kochi", kochi}) {
            activity.findViewById(R.id.buttonPlace).performClick();
            Screens.idle();
            PlaceSearchDlg dlg = (PlaceSearchDlg) activity.getSupportFragmentManager().findFragmentByTag("place");
            dlg.PlaceView.setText(typed);
            dlg.getView().findViewById(R.id.buttonSelect).performClick();
            Screens.idle();
            // Free text is no place: refused with a hint
            if (typed.equals("Kochi")) assertEquals("Choose a place from the list", ShadowToast.getTextOfLatestToast());
        }
        activity.findViewById(R.id.buttonFromDate).performClick();
        Screens.idle();
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Wheels come in layout order: day, month, year. The year wheel starts 100 years before
        // the current year, so in 2025 the item for 2025 is 100, and the 0-based day wheel takes
        // day 14 as item 13.
        List<View> wheels = Screens.views(decor, WheelView.class);
        ((WheelView) wheels.get(2)).setCurrentItem(year - (Calendar.getInstance().get(Calendar.YEAR) - 100));
        ((WheelView) wheels.get(1)).setCurrentItem(month);
        ((WheelView) wheels.get(0)).setCurrentItem(day - 1);
        // Presses the first Button found in layout order under the picker's decor view to close it
        // with the turned values.
        Screens.views(decor, Button.class).get(0).performClick();
        Screens.idle();
    }

    @Test
    public void sunAndMoonTurnsOfAMonthAndTheReport() throws Exception {
        RasiTurnActivity2 activity = Robolectric.buildActivity(RasiTurnActivity2.class,
                Screens.drawer(R.id.nav_RasiTurn)).setup().get();
        kochiFrom(activity, 2025, Calendar.JANUARY, 14);
        // Only year, month and day are set, directly on the field rather than through a picker;
        // this keeps the scan to about two and a half weeks.
        activity.toDate.set(2025, Calendar.FEBRUARY, 1);
        assertEquals("Kochi", ((Button) activity.findViewById(R.id.buttonPlace)).getText().toString());

        activity.findViewById(R.id.buttonShow).performClick();
        Screens.idle();
        String[][] sun = ((FragTableView) activity.getSupportFragmentManager().findFragmentByTag("rasiTurn1")).table;
        assertEquals(1, sun.length);
        // Makaram begins at 08:41 on the From day, whatever the clock time
        assertTrue(sun[0][1], sun[0][1].startsWith("14-01-2025 08:4"));
        int moonTurns = ((FragTableView) activity.getSupportFragmentManager().findFragmentByTag("rasiTurn2")).table.length;
        // The Moon changes sign about every 2.25 days, so about 18 days give about 8 turns; 7 to 9
        // allows for where the span starts and ends.
        assertTrue("Moon turns: " + moonTurns, moonTurns >= 7 && moonTurns <= 9);
        // Saturn stays in Kumbham until March: its table lists no change beyond the To date
        String[][] saturn = ((FragTableView) activity.getSupportFragmentManager().findFragmentByTag("rasiTurn7")).table;
        assertEquals(1, saturn.length);
        assertTrue(saturn[0][1], saturn[0][1].trim().isEmpty());
        // A From date with a clock time is scanned from its 00:00 as well
        Calendar from = (Calendar) activity.fromDate.clone();
        from.set(Calendar.HOUR_OF_DAY, 10);
        assertEquals(sun[0][1], RasiTurn.RasiTurnSun(from, activity.toDate, activity.tz, true)[0][1]);

        activity.findViewById(R.id.buttonReport).performClick();
        // The report is written under the app's files directory, in PDF/RasiTurn.pdf, and the
        // toast names that path.
        File pdf = new File(new File(activity.getFilesDir(), "PDF"), "RasiTurn.pdf");
        assertTrue(ShadowToast.getTextOfLatestToast().contains(pdf.getPath()));
        // The Sun's one-row table is drawn too (its cells wrap)
        assertTrue(Screens.pdfText(pdf).replaceAll("\\s", "").contains(sun[0][1].replace(" ", "")));
    }

    @Test
    public void recreatedScreenKeepsDatesAndPlace() {
        ActivityController<RasiTurnActivity2> first = Robolectric.buildActivity(RasiTurnActivity2.class,
                Screens.drawer(R.id.nav_RasiTurn)).setup();
        kochiFrom(first.get(), 2025, Calendar.APRIL, 3);
        Bundle state = new Bundle();
        // Follows the normal teardown order; the bundle filled by saveInstanceState is then passed
        // to setup of a new activity built from the same intent.
        first.pause().stop().saveInstanceState(state).destroy();
        RasiTurnActivity2 again = Robolectric.buildActivity(RasiTurnActivity2.class, first.getIntent()).setup(state).get();
        assertEquals("From 03-04-2025 00:00", ((Button) again.findViewById(R.id.buttonFromDate)).getText().toString());
        assertEquals("Kochi", ((Button) again.findViewById(R.id.buttonPlace)).getText().toString());
        // Calendar.equals compares the time and the calendar's settings, so toDate must come back
        // fully restored, not just on the same day.
        assertEquals(first.get().toDate, again.toDate);
        assertEquals(first.get().lat, again.lat, 0);
    }
}
