package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import bramevik.prophet.astrology.malayalam.billing.BillingRepository;
import bramevik.prophet.astrology.malayalam.cloud.AstrologerListView;
import bramevik.prophet.astrology.malayalam.cloud.CustomerListView;
import bramevik.prophet.astrology.malayalam.cloud.MessageListView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final Class<?>[] SCREENS = {HoroscopeActivity2.class, CompatibilityActivity2.class, Ephemeris2.class,
            MuhooChartActivity.class, RasiTurnActivity2.class, setting_activity.class, CustomerListView.class,
            AstrologerListView.class, MessageListView.class};
    private static final int[] DRAWER_ITEMS = {R.id.nav_horoscope, R.id.nav_Compatibility, R.id.nav_Ephemeris,
            R.id.nav_Muhoortham, R.id.nav_RasiTurn, R.id.nav_Settings};

    private ActivityController<MainActivity> controller;
    private ListView list;

    @Before
    @After
    public void unpaid() throws Exception {
        Field isAuthrised = DrawerBasicActivity.class.getDeclaredField("isAuthrised");
        isAuthrised.setAccessible(true);
        isAuthrised.setBoolean(null, false);
        BillingClient.setPurchasedForTest();
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        list = (ListView) ((ViewGroup) controller.get().findViewById(R.id.content_frame)).getChildAt(0);
        return controller.get();
    }

    /** The intent the drawer item starts, as other screens' tests open their screen. */
    static Intent drawerIntent(int item) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertStarted(MainActivity activity, Class<?> screen, boolean authorised, String status) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (screen == setting_activity.class) {
            assertFalse(intent.hasExtra("isAuthrised"));
        } else {
            assertEquals(authorised, intent.getBooleanExtra("isAuthrised", !authorised));
            assertEquals(status, intent.getStringExtra("isAuthrisedString"));
        }
    }

    private static String subscriptionStatus(MainActivity activity) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_subscription, 0);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private TextView badge() {
        return list.getAdapter().getView(8, null, list).findViewById(R.id.notification_badge);
    }

    @Test
    public void drawerItemsAndEntriesStartTheirScreensAndTheBadgeShowsTheCount() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("notifications", 3).commit();
        MainActivity activity = start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        for (int i = 0; i < SCREENS.length; i++) {
            list.performItemClick(null, i, i);
            assertStarted(activity, SCREENS[i], false, "");
            if (i < DRAWER_ITEMS.length) {
                nav.getMenu().performIdentifierAction(DRAWER_ITEMS[i], 0);
                assertStarted(activity, SCREENS[i], false, "");
            }
        }
        assertEquals("No active subscriptions!", subscriptionStatus(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.performItemClick(null, 9, 9);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isMakePurchaseFragmentShown());

        assertEquals(View.VISIBLE, badge().getVisibility());
        assertEquals("3", badge().getText().toString());
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("notifications", 0).commit();
        controller.pause().resume();
        assertEquals(View.GONE, badge().getVisibility());
    }

    @Test
    public void aBoughtSubscriptionIsHandedOn() {
        BillingClient.setPurchasedForTest(BillingRepository.YEARLY);
        MainActivity activity = start();
        list.performItemClick(null, 7, 7);
        assertStarted(activity, AstrologerListView.class, true, "Yearly subscription is Active!\n");
        assertEquals("Yearly subscription is Active!\n", subscriptionStatus(activity));
    }
}
