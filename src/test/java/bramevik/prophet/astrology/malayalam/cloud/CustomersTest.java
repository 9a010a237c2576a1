/*
 * Robolectric tests that save the person on the horoscope screen as a customer, then check that
 * the customer list shows and filters them. The customer is then loaded back into a horoscope
 * screen opened forty days later, and its birth time and place must be restored. The screen's
 * birth data is read through reflection on AstroScreenActivity's arrays, and index 0 holds the
 * person. A second test checks that a row rebound from a customer with a photo to one without
 * shows the camera icon.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import bramevik.prophet.astrology.malayalam.AstroScreenActivity;
import bramevik.prophet.astrology.malayalam.DatabaseHandlerLatLon;
import bramevik.prophet.astrology.malayalam.General;
import bramevik.prophet.astrology.malayalam.HoroscopeActivity2;
import bramevik.prophet.astrology.malayalam.MainActivity;
import bramevik.prophet.astrology.malayalam.R;

@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    @Before
    public void unpaid() throws Exception {
        Ui.unpaid();
        FirebaseAuth.signInForTest("uid-ravi", "ravi@example.com", "Ravi");
    }

    /** The horoscope screen's birth times or places; its person is [0]. */
    private static Object[] births(HoroscopeActivity2 horo, String field) throws ReflectiveOperationException {
        // The arrays are declared on AstroScreenActivity, not on HoroscopeActivity2, so the lookup
        // is made on that class. The live array is returned, so writing an element changes the
        // screen's own data.
        Field f = AstroScreenActivity.class.getDeclaredField(field);
        f.setAccessible(true);
        return (Object[]) f.get(horo);
    }

    @Test
    public void horoscopePersonSavedAsCustomerIsListedFoundAndLoadedBack() throws Exception {
        MainActivity launcher = Ui.launcher();
        // Launcher position 0 is the entry expected to start the horoscope screen.
        HoroscopeActivity2 horo = Ui.start(HoroscopeActivity2.class, Ui.entry(launcher, 0));
        shadowOf(horo).clickMenuItem(R.id.menu_save_customer);
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.customer_name)).setText("Lakshmi");
        ((RadioButton) save.findViewById(R.id.customer_female)).setChecked(true);
        save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the save posted by the dialog's positive button complete before the list is
        // opened.
        Ui.idle();
        // The saved person's birth time and place are kept to compare against the list row and
        // against the later screen after loading.
        Date born = ((Calendar) births(horo, "Time")[0]).getTime();
        String place = (String) births(horo, "Place")[0];

        CustomerListView list = Ui.start(CustomerListView.class, Ui.entry(launcher, Ui.CUSTOMERS));
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        String[] row = {Ui.text(Ui.row(rv, 0), R.id.customer_name), Ui.text(Ui.row(rv, 0), R.id.customer_time),
                Ui.text(Ui.row(rv, 0), R.id.customer_place), Ui.text(Ui.row(rv, 0), R.id.customer_gender)};
        // The row must show the name, the time formatted by General.GetDateStringBig, the place
        // and "Female" from the checked radio button.
        assertEquals(String.join("|", "Lakshmi", General.GetDateStringBig(born), place, "Female"), String.join("|", row));
        assertFalse(Ui.text(Ui.row(rv, 0), R.id.customer_star).isEmpty());
        Ui.search(list, rv, "sita", 0);
        Ui.search(list, rv, "laks", 1);

        // Moving the clock forty days makes a freshly opened horoscope default to a different
        // time, so the later restore is observable; the next assertion proves the two times
        // differ.
        ShadowSystemClock.advanceBy(Duration.ofDays(40));
        HoroscopeActivity2 later = Ui.start(HoroscopeActivity2.class, Ui.entry(launcher, 0));
        assertNotEquals(born, ((Calendar) births(later, "Time")[0]).getTime());
        // Replaces the place with entry 1 of the stored lat/lon list so that the place, too,
        // differs until the customer is loaded.
        births(later, "Place")[0] = new DatabaseHandlerLatLon(later).getAllLatlonStrArray()[1];
        shadowOf(later).clickMenuItem(R.id.menu_load_customer);
        ShadowActivity.IntentForResult pick = shadowOf(later).getNextStartedActivityForResult();
        CustomerListView select = Ui.start(CustomerListView.class, pick.intent);
        Ui.row(select.findViewById(R.id.recycler_view), 0).findViewById(R.id.imgSelect).performClick();
        assertTrue(select.isFinishing());
        // The list was built as a separate activity, so its result code and intent are passed back
        // to the horoscope screen by hand.
        shadowOf(later).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(born, ((Calendar) births(later, "Time")[0]).getTime());
        assertEquals(place, births(later, "Place")[0]);
    }

    @Test
    public void rowRecycledForACustomerWithoutPhotoKeepsTheCameraIcon() throws Exception {
        CustomerListView list = Ui.start(CustomerListView.class, Ui.entry(Ui.launcher(), Ui.CUSTOMERS));
        // Both customers use the epoch as their date; only the photo path differs between them.
        Date born = new Date(0);
        CustomerAdapter adapter = new CustomerAdapter(new ArrayList<>(Arrays.asList(
                new Customer("Anil", Gender.Male, born, "Kochi", "", Ui.photo(list), "", "uid-ravi", "", "c1", born),
                new Customer("Bala", Gender.Male, born, "Kochi", "", null, "", "uid-ravi", "", "c2", born))), false);
        assertEquals(list.getDrawable(R.drawable.icon_camera).getConstantState(),
                Ui.reboundPhoto(list.findViewById(R.id.recycler_view), adapter).getDrawable().getConstantState());
    }
}
