package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.maps.timezone.TimeZoneServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlaceSearchDlgTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final String[] chosen = new String[1];

    private AutoCompleteTextView open(int sex) {
        PlaceSearchDlg dlg = PlaceSearchDlg.newInstance(sex, "Birth place");
        dlg.setOnPlaceChangeListener((place, s) -> chosen[0] = place + "|" + s);
        dlg.show(activity.getSupportFragmentManager(), "place");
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
        for (Looper filter : ShadowLooper.getAllLoopers()) shadowOf(filter).idle();
        box.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, box.getAdapter().getCount());
        box.setListSelection(0);
        box.performCompletion();
        box.getRootView().findViewById(R.id.buttonSelect).performClick();
        assertTrue(chosen[0].endsWith("|1"));
        assertPlace(chosen[0].split("\\|")[0], "Kochi", 9.93, 76.27, 5.5);
    }

    @Test
    public void googlePlaceGetsZoneFromServiceAndIsKept() throws Exception {
        TimeZoneServer server = new TimeZoneServer();
        System.setProperty("prophet.timezone.url", server.url());
        try {
            AutoCompleteTextView box = open(0);
            int known = box.getAdapter().getCount();
            box.getRootView().findViewById(R.id.googleBtn).performClick();
            ShadowActivity shadow = shadowOf(activity);
            shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                    .putExtra(Autocomplete.EXTRA_PLACE, new Place("Rameswaram", new LatLng(9.2876, 79.3129))));
            shadowOf(Looper.getMainLooper()).idle();
            assertPlace(box.getText().toString(), "Rameswaram", 9.29, 79.31, 5.5);
            box.getRootView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();

            ListAdapter next = open(0).getAdapter();
            assertEquals(known + 1, next.getCount());
            String listed = null;
            for (int i = 0; i < next.getCount(); i++)
                if (((String) next.getItem(i)).startsWith("Rameswaram,")) listed = (String) next.getItem(i);
            assertPlace(listed, "Rameswaram", 9.29, 79.31, 5.5);
        } finally {
            System.clearProperty("prophet.timezone.url");
            server.stop();
        }
    }
}
