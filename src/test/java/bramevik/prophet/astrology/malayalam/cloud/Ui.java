/*
 * Shared steps for the cloud screens' Robolectric tests. They reset payment state, start the
 * launcher and follow its list entries, then build the started activities. Other steps lay out a
 * RecyclerView so rows can be read, and poll the search filter, which finishes on another thread.
 * The remaining steps write a small photo file and rebind an adapter row to test Glide. Most steps
 * end by idling the main looper, so posted UI work has run before the caller asserts.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import bramevik.prophet.astrology.malayalam.DrawerBasicActivity;
import bramevik.prophet.astrology.malayalam.MainActivity;
import bramevik.prophet.astrology.malayalam.R;

/** Steps shared by the cloud screens' tests. */
final class Ui {
    /**
     * Positions of the launcher list entries that open the customer, astrologer and message
     * screens.
     */
    static final int CUSTOMERS = 6, ASTROLOGERS = 7, MESSAGING = 8;

    static void idle() {
        // Runs every task queued on the main looper; tests call it after actions that post work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Unpaid, as every test begins: nothing bought and the launcher's static flag cleared. */
    static void unpaid() throws ReflectiveOperationException {
        // Clears purchases first, then writes false into the static field through reflection; null
        // is the receiver because the field is static.
        BillingClient.setPurchasedForTest();
        Field f = DrawerBasicActivity.class.getDeclaredField("isAuthrised");
        f.setAccessible(true);
        f.set(null, false);
    }

    static MainActivity launcher() {
        // Idling after setup lets work the launcher posted while starting finish before its list
        // is tapped.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return launcher;
    }

    /** Taps the launcher's entry and returns what it started. */
    static Intent entry(MainActivity launcher, int position) {
        ((ListView) ((ViewGroup) launcher.findViewById(R.id.content_frame)).getChildAt(0)).performItemClick(null, position, position);
        // The click is expected to start an activity; if it started none, getNextStartedActivity
        // gives null.
        idle();
        return shadowOf(launcher).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Builds and runs the activity through setup with the given intent, as the app would start
        // it, then drains posted work.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static <V extends View> V find(View view, Class<V> type) {
        // Depth first: the view itself is checked before its children, so the first match in tree
        // order wins, and null means no match anywhere.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView creates no children until laid out; a 480×2000 area lets the first rows
        // exist. A child index then equals the adapter position only while the list is unscrolled
        // and the row fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String snackbar(Activity activity) {
        idle();
        // With no snackbar shown the id lookup finds nothing and this call fails instead of
        // returning text.
        return text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    /** Types in the action bar's search box; the filter runs on its own thread, then posts its result. */
    static void search(Activity activity, RecyclerView list, String query, int expected) throws InterruptedException {
        // false only fills in the query without submitting it, which is enough to start the
        // filter.
        find(activity.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
        // Polls up to 500 times at 10 ms, about five seconds, idling each time so the filter's
        // posted result is applied; the loop stops as soon as the count matches.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(10);
            idle();
        }
        // The query is the assertion message, so a timeout reports which search failed.
        assertEquals(query, expected, list.getAdapter().getItemCount());
    }

    /** A small PNG in the app's files, as a photo path. */
    static String photo(Activity activity) throws IOException {
        // Every call overwrites the same photo.png in the activity's files directory.
        File photo = new File(activity.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4×4 ARGB bitmap compressed losslessly; the quality argument of 100 is ignored for
            // PNG.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(photo).toString();
    }

    /** Binds one laid-out row to the adapter's entry 0, at once to entry 1, lets Glide finish and gives the row's photo. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ImageView reboundPhoto(RecyclerView list, RecyclerView.Adapter adapter) throws InterruptedException {
        // View type 0 is passed, and the row is laid out at 480×200 by hand because it is never
        // attached to the list.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.itemView.layout(0, 0, 480, 200);
        adapter.onBindViewHolder(row, 0);
        // The second bind follows at once, while the first entry's image load may still be
        // pending, so a late result must not overwrite the new entry's icon.
        adapter.onBindViewHolder(row, 1);
        // One hundred 10 ms pauses, about one second, each followed by idling, give Glide's
        // background load time to post its result.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            idle();
        }
        return row.itemView.findViewById(R.id.imgPhoto);
    }
}
