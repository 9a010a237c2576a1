/*
 * Builds a ListView of ten ItemDetails entries inside the drawer's content frame and turns a tap
 * into the screen start for that entry. The entry order in onCreate and the case numbers in open
 * must match one to one, because open switches on the list position alone. The messaging entry is
 * kept in a field so that onResume can reload its notification count from the default shared
 * preferences and have the adapter redraw the list. Screen starts and the purchase flow go through
 * inherited methods (startScreen, onPurchaseButtonClicked).
 */
package bramevik.prophet.astrology.malayalam;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import bramevik.prophet.astrology.malayalam.cloud.AstrologerListView;
import bramevik.prophet.astrology.malayalam.cloud.CustomerListView;
import bramevik.prophet.astrology.malayalam.cloud.MessageListView;

/**
 * Launcher: lists the app's screens; a tapped entry starts what the drawer item of that name starts.
 */
public class MainActivity extends DrawerBasicActivity {
    private final ArrayList<ItemDetails> items = new ArrayList<>();
    /**
     * Held apart from the list so onResume can reach it; it is also added to items, at position 8.
     */
    private final ItemDetails messaging = new ItemDetails("Messaging", "Messages from astrologers", 14);
    private ItemListBaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Position i in this list is case i in open, so inserting or reordering an entry shifts
        // every later case and must be mirrored there.
        items.add(new ItemDetails("Horoscope", "Birth chart, dasas and predictions", 6));
        items.add(new ItemDetails("Compatibility", "Marriage match of two horoscopes", 2));
        items.add(new ItemDetails("Ephemeris", "Planet positions of a day", 8));
        items.add(new ItemDetails("Muhoortham", "Auspicious times chart", 11));
        items.add(new ItemDetails("Rasi turn", "When planets change sign", 10));
        items.add(new ItemDetails("Settings", "Charts, font size and papa exceptions", 9));
        items.add(new ItemDetails("Customers", "Your customers", 12));
        items.add(new ItemDetails("Astrologers", "Directory of astrologers", 13));
        items.add(messaging);
        items.add(new ItemDetails("Shopping", "Subscriptions", 15));
        adapter = new ItemListBaseAdapter(this, items);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(position));
        ((FrameLayout) findViewById(R.id.content_frame)).addView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to this screen; the count defaults to 0 when the "notifications"
        // preference was never written.
        messaging.setNotifications(PreferenceManager.getDefaultSharedPreferences(this).getInt("notifications", 0));
        adapter.notifyDataSetChanged();
    }

    private void open(int position) {
        switch (position) {
            case 0: startScreen(HoroscopeActivity2.class); break;
            case 1: startScreen(CompatibilityActivity2.class); break;
            case 2: startScreen(Ephemeris2.class); break;
            case 3: startScreen(MuhooChartActivity.class); break;
            case 4: startScreen(RasiTurnActivity2.class); break;
            // Settings is the only entry started with a plain Intent instead of startScreen.
            case 5: startActivity(new Intent(this, setting_activity.class)); break;
            case 6: startScreen(CustomerListView.class); break;
            case 7: startScreen(AstrologerListView.class); break;
            case 8: startScreen(MessageListView.class); break;
            // Position 9 starts no activity; positions outside 0 to 9 fall through and do nothing.
            case 9: onPurchaseButtonClicked(); break;
        }
    }
}
