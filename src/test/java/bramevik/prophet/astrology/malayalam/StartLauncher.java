/*
 * Runs MainActivity under Robolectric and prints its title, then one line per entry of the list in
 * its content frame: name, city or state, and the notification badge text in brackets when the
 * badge is visible. Nothing is asserted; the output is for reading.
 */
package bramevik.prophet.astrology.malayalam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs the launcher as the app would and prints what its list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted to the main looper run, so the list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.content_frame)).getChildAt(0);
        System.out.println(activity.getTitle());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for every index, whether or
            // not the ListView shows it.
            View row = list.getAdapter().getView(i, null, list);
            TextView badge = row.findViewById(R.id.notification_badge);
            System.out.println(((TextView) row.findViewById(R.id.name)).getText() + " - "
                    + ((TextView) row.findViewById(R.id.cityState)).getText()
                    + (badge.getVisibility() == View.VISIBLE ? " [" + badge.getText() + "]" : ""));
        }
    }
}
