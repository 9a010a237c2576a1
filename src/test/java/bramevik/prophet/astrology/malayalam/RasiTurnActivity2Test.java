package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RasiTurnActivity2Test {
    @Test
    public void sunAndMoonTurnsOfAMonthAndTheReport() {
        RasiTurnActivity2 activity = Robolectric.buildActivity(RasiTurnActivity2.class,
                Screens.drawer(R.id.nav_RasiTurn)).setup().get();
        activity.fromDate.set(2024, Calendar.JANUARY, 1);
        activity.toDate.set(2024, Calendar.FEBRUARY, 1);
        String kochi = null;
        for (String place : new DatabaseHandlerLatLon(activity).getAllLatlonStrArray())
            if (place.startsWith("Kochi,")) kochi = place;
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
        assertEquals("Kochi", ((Button) activity.findViewById(R.id.buttonPlace)).getText().toString());

        activity.findViewById(R.id.buttonShow).performClick();
        Screens.idle();
        String[][] sun = ((FragTableView) activity.getSupportFragmentManager().findFragmentByTag("rasiTurn1")).table;
        assertEquals(1, sun.length);
        // Makaram begins on 15 January 2024 in the early morning.
        assertTrue(sun[0][1], sun[0][1].startsWith("15-01-2024 0"));
        int moonTurns = ((FragTableView) activity.getSupportFragmentManager().findFragmentByTag("rasiTurn2")).table.length;
        assertTrue("Moon turns: " + moonTurns, moonTurns >= 13 && moonTurns <= 14);

        activity.findViewById(R.id.buttonReport).performClick();
        File pdf = new File(new File(activity.getFilesDir(), "PDF"), "RasiTurn.pdf");
        assertTrue(pdf.length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(pdf.getPath()));
    }
}
