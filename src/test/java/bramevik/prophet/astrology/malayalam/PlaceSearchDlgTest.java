/*
 * Tests the place search dialog in two ways. First, a typed prefix narrows the stored places to
 * one suggestion, which reaches the listener with the sex argument. Second, against a local
 * time-zone server, a place chosen from the horoscope screen through the Places autocomplete
 * activity gets its zone filled in. It can be kept through a Snackbar, becomes the screen's place
 * and joins the stored list, while a typed address is refused with a toast. Zone lookups for half-
 * and quarter-hour offsets are checked at the end.
 */
package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.timezone.TimeZoneServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaceSearchDlgTest {
    /**
     * Field initializers run for each test instance, so every test gets a fresh host activity and
     * an empty result slot.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * A one-element array lets the listener lambda store the result, written as "place|sex".
     */
    private final String[] chosen = new String[1];

    private AutoCompleteTextView open(int sex) {
        PlaceSearchDlg dlg = PlaceSearchDlg.newInstance(sex, "Birth place");
        dlg.setOnPlaceChangeListener((place, s) -> chosen[0] = place + "|" + s);
        dlg.show(activity.getSupportFragmentManager(), "place");
        // Idling the main looper lets the fragment transaction run, so the dialog exists before
        // its view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return dlg.getDialog().findViewById(R.id.editPlace);
    }

    private static void assertPlace(String place, String name, double lat, double lon, double tz) {
        String[] f = place.split(",");
        assertEquals(name, f[0]);
        assertEquals(lat, General.LatLonToDouble(f[1]), 0.02);
        assertEquals(lon, General.LatLonToDouble(f[2]), 0.02);
        assertEquals(tz, General.TimeZoneToDouble(f[3]), 1e-9);
    }

    @Test
    public void picksSuggestedPlace() {
        AutoCompleteTextView box = open(1);
        box.setText("Koch");
        // The suggestion filter may post its results on another looper, so every looper is idled
        // before the drop-down is shown.
        for (Looper filter : ShadowLooper.getAllLoopers()) shadowOf(filter).idle();
        box.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one stored place starts with "Koch".
        assertEquals(1, box.getAdapter().getCount());
        box.setListSelection(0);
        box.performCompletion();
        box.getRootView().findViewById(R.id.buttonSelect).performClick();
        // The sex value passed to newInstance, here 1, must come back to the listener unchanged.
        assertTrue(chosen[0].endsWith("|1"));
        assertPlace(chosen[0].split("\\|")[0], "Kochi", 9.93, 76.27, 5.5);
    }

    @Test
    public void googlePlaceFromTheHoroscopeGetsItsZoneIsSelectedAndKept() throws Exception {
        TimeZoneServer server = new TimeZoneServer();
        // The property points zone lookups at the local server. It is cleared in finally so that
        // later tests do not see it.
        System.setProperty("prophet.timezone.url", server.url());
        try {
            HoroscopeActivity2 screen = Screens.open(HoroscopeActivity2.class, R.id.nav_horoscope);
            Screens.tap(screen, 1, 1);
            Dialog dlg = ShadowDialog.getLatestDialog();
            // The stored-place count before the new place is kept, for the known + 1 check below.
            int known = ((AutoCompleteTextView) dlg.findViewById(R.id.editPlace)).getAdapter().getCount();
            dlg.findViewById(R.id.googleBtn).performClick();
            // The search button starts the autocomplete activity for a result, and the test then
            // runs that activity itself.
            Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
            AutocompleteActivity google = Robolectric.buildActivity(AutocompleteActivity.class, search).setup().get();
            List<View> fields = Screens.views(google.getWindow().getDecorView(), EditText.class, Button.class);
            ((EditText) fields.get(0)).setText("Varanasi");
            ((EditText) fields.get(1)).setText("25.3176");
            ((EditText) fields.get(2)).setText("82.9739");
            fields.get(3).performClick();
            assertTrue(google.isFinishing());
            shadowOf(screen).receiveResult(search, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
            // Advancing the clock two seconds runs the delayed work, so the zone lookup result
            // reaches the place box.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            String varanasi = ((AutoCompleteTextView) dlg.findViewById(R.id.editPlace)).getText().toString();
            assertEquals("Varanasi,25.3176N,82.9739E,GMT+5:30,India Standard Time", varanasi);

            // Select stays clear of the Snackbar that offers to keep the place
            View yes = dlg.findViewById(com.google.android.material.R.id.snackbar_action), bar = yes, select = dlg.findViewById(R.id.buttonSelect);
            while (!(bar instanceof Snackbar.SnackbarLayout)) bar = (View) bar.getParent();
            int[] at = new int[2];
            select.getLocationInWindow(at);
            int selectBottom = at[1] + select.getHeight();
            bar.getLocationInWindow(at);
            // Select must have a height and its bottom must sit at or above the Snackbar's top.
            assertTrue(select.getHeight() > 0 && selectBottom <= at[1]);
            yes.performClick();
            select.performClick();
            Screens.idle();
            assertEquals(varanasi, screen.Place[0]);
            // The input page must be rebuilt for the new place, matching a table computed from it.
            assertArrayEquals(HoroscopeActivity2Test.planets(varanasi, screen.Time[0]).GetAstroDayTable(screen.Time[0].getTime(), varanasi, true),
                    (Object[]) Screens.page(screen).getArguments().getSerializable("Table"));

            // A typed address is no place: refused with the hint
            Screens.tap(screen, 1, 1);
            dlg = ShadowDialog.getLatestDialog();
            ListAdapter offered = ((AutoCompleteTextView) dlg.findViewById(R.id.editPlace)).getAdapter();
            // Keeping the place adds exactly one entry to the stored list.
            assertEquals(known + 1, offered.getCount());
            String listed = null;
            for (int i = 0; i < offered.getCount(); i++)
                if (((String) offered.getItem(i)).startsWith("Varanasi,")) listed = (String) offered.getItem(i);
            // Coordinates are compared within 0.02°, while the name and zone must match exactly.
            assertPlace(listed, "Varanasi", 25.32, 82.97, 5.5);
            ((EditText) dlg.findViewById(R.id.editPlace)).setText("Kochi, Ernakulam, Kerala, 682001");
            dlg.findViewById(R.id.buttonSelect).performClick();
            Screens.idle();
            assertEquals("Choose a place from the list", ShadowToast.getTextOfLatestToast());
            // The refused address leaves the screen's place unchanged.
            assertEquals(varanasi, screen.Place[0]);

            // Half-hour and quarter-hour zones come from the place's own zone
            assertEquals("GMT+5:30", General.GetTimeZoneValuStr(9.9312, 76.2673, "key")[0]);
            // Element 0 of the lookup is the GMT string, so a quarter-hour zone comes out as
            // GMT+5:45.
            assertEquals("GMT+5:45", General.GetTimeZoneValuStr(27.7172, 85.3240, "key")[0]);
        } finally {
            System.clearProperty("prophet.timezone.url");
            server.stop();
        }
    }
}
