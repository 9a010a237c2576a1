/*
 * Starts the main activity with isAuthrised off, a purchase marked through the billing test hook
 * and a notification count of 3 saved. It clicks each main-list entry and the matching drawer
 * item, and checks which activity each one starts and which extras it carries. Entry 9 must show
 * the purchase fragment. The badge on entry 8 must show the saved count and hide once the count is
 * 0 and the activity resumes.
 */
package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import bramevik.prophet.astrology.malayalam.cloud.AstrologerListView;
import bramevik.prophet.astrology.malayalam.cloud.CustomerListView;
import bramevik.prophet.astrology.malayalam.cloud.MessageListView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Order matches list positions 0 to 8. DRAWER_ITEMS pairs with the first six only, so the loop
     * checks drawer items for indices 0 to 5.
     */
    private static final Class<?>[] SCREENS = {HoroscopeActivity2.class, CompatibilityActivity2.class, Ephemeris2.class,
            MuhooChartActivity.class, RasiTurnActivity2.class, setting_activity.class, CustomerListView.class,
            AstrologerListView.class, MessageListView.class};
    private static final int[] DRAWER_ITEMS = {R.id.nav_horoscope, R.id.nav_Compatibility, R.id.nav_Ephemeris,
            R.id.nav_Muhoortham, R.id.nav_RasiTurn, R.id.nav_Settings};

    private static void assertStarted(MainActivity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The settings screen gets no extras. Every other screen must carry isAuthrised false, and
        // a default of true makes a missing extra fail, along with an empty isAuthrisedString.
        if (screen == setting_activity.class) {
            assertFalse(intent.hasExtra("isAuthrised"));
        } else {
            assertFalse(intent.getBooleanExtra("isAuthrised", true));
            assertEquals("", intent.getStringExtra("isAuthrisedString"));
        }
    }

    private static TextView badge(ListView list) {
        // getView builds row 8 anew on each call, so the badge read reflects the adapter's state
        // at that moment.
        return list.getAdapter().getView(8, null, list).findViewById(R.id.notification_badge);
    }

    @Test
    public void drawerItemsAndEntriesStartTheirScreensAndTheBadgeShowsTheCount() throws Exception {
        Field isAuthrised = DrawerBasicActivity.class.getDeclaredField("isAuthrised");
        isAuthrised.setAccessible(true);
        // The field is static, hence the null receiver, and it is set before the activity is built
        // so that onCreate sees it.
        isAuthrised.setBoolean(null, false);
        BillingClient.setPurchasedForTest();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("notifications", 3).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle();
        MainActivity activity = controller.get();
        // The main list is taken as the first child of content_frame.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.content_frame)).getChildAt(0);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        for (int i = 0; i < SCREENS.length; i++) {
            list.performItemClick(null, i, i);
            assertStarted(activity, SCREENS[i]);
            if (i < DRAWER_ITEMS.length) {
                nav.getMenu().performIdentifierAction(DRAWER_ITEMS[i], 0);
                assertStarted(activity, SCREENS[i]);
            }
        }
        list.performItemClick(null, 9, 9);
        Screens.idle();
        assertTrue(activity.isMakePurchaseFragmentShown());

        assertEquals(View.VISIBLE, badge(list).getVisibility());
        assertEquals("3", badge(list).getText().toString());
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("notifications", 0).commit();
        // Pausing and resuming makes the activity read the count again, now 0.
        controller.pause().resume();
        assertEquals(View.GONE, badge(list).getVisibility());
    }
}
