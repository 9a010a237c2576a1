/*
 * Robolectric tests that open the launcher's shop and subscription dialog and check what an unpaid
 * user and a user holding a yearly purchase are shown. They also check whether the horoscope entry
 * marks its screen as authorised. Every test starts and ends with unpaid(). It clears the
 * launcher's static authorisation flag and sets no purchase. A static field keeps its value
 * between tests run in the same class loader, so without this reset one test's result could leak
 * into the next.
 */
package bramevik.prophet.astrology.malayalam.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import bramevik.prophet.astrology.malayalam.DrawerBasicActivity;
import bramevik.prophet.astrology.malayalam.MainActivity;
import bramevik.prophet.astrology.malayalam.R;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    @Before
    @After
    public void unpaid() throws Exception {
        // The flag is static, so the reflective write passes null as the receiver; setAccessible
        // lets the write through whatever access the field declares.
        Field f = DrawerBasicActivity.class.getDeclaredField("isAuthrised");
        f.setAccessible(true);
        f.set(null, false);
        // Called with no products, which these tests treat as nothing bought; the yearly test
        // overrides it before building its activity.
        BillingClient.setPurchasedForTest();
    }

    /**
     * Runs the drawer item's action directly through the NavigationView menu, then idles the main
     * looper so the dialog or activity start it posts has happened before the caller looks.
     */
    private static void drawer(MainActivity a, int item) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String status(MainActivity a) {
        drawer(a, R.id.nav_subscription);
        // Reads the message text of the most recent dialog, which the subscription item is
        // expected to have shown; the text is trimmed before comparing.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().trim();
    }

    private static Object horoscopeAuthorised(MainActivity a) {
        drawer(a, R.id.nav_horoscope);
        // Returns the raw extra from the intent the horoscope item started, so assertEquals
        // compares it as a boxed Boolean; a missing extra gives null and fails both assertions.
        return shadowOf(a).getNextStartedActivity().getExtras().get("isAuthrised");
    }

    @Test
    public void unpaidShopOffersThreeProductsAndBuyingLeavesUnpaid() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) ((ViewGroup) a.findViewById(R.id.content_frame)).getChildAt(0)).performItemClick(null, 9, 9);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView inventory = a.getSupportFragmentManager().findFragmentByTag("dialog").requireView()
                .findViewById(R.id.inapp_inventory);
        // Four children: one header row followed by three product rows, all laid out without
        // scrolling.
        assertEquals(4, inventory.getChildCount());
        assertEquals("Subscriptions", ((TextView) inventory.getChildAt(0).findViewById(R.id.header_title)).getText().toString());
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++) {
            titles[i] = ((TextView) inventory.getChildAt(i + 1).findViewById(R.id.product_title)).getText().toString();
        }
        assertEquals("Premium subscription|Yearly subscription|Monthly subscription", String.join("|", titles));

        // Child 2 is the second product row, the yearly one, because child 0 is the header.
        View buyYearly = inventory.getChildAt(2).findViewById(R.id.buy_button);
        buyYearly.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click alone records no purchase, so the dialog must still report no active
        // subscription.
        assertEquals("No active subscriptions!", status(a));
        assertEquals(false, horoscopeAuthorised(a));
    }

    @Test
    public void boughtYearlyIsActiveAndAuthorisesScreens() {
        // The purchase is set before the activity is built so the launcher already sees it during
        // setup.
        BillingClient.setPurchasedForTest(BillingRepository.YEARLY);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Yearly subscription is Active!", status(a));
        assertEquals(true, horoscopeAuthorised(a));
    }
}
