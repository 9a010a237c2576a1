/*
 * Robolectric tests of the message screen and of the launcher's unread badge. A paying author
 * posts, finds, edits and deletes a message, and another signed-in user is told they can't edit
 * it. An unpaid user's send posts nothing and shows a subscribe snackbar. A screen destroyed after
 * a restart stops receiving new documents. Push messages received by the messaging service raise
 * the launcher's badge count, which clears once the message screen has been opened.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bramevik.prophet.astrology.malayalam.MainActivity;
import bramevik.prophet.astrology.malayalam.R;
import bramevik.prophet.astrology.malayalam.billing.BillingRepository;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    @Before
    public void unpaid() throws Exception {
        Ui.unpaid();
        FirebaseAuth.signInForTest("uid-ravi", "ravi@example.com", "Ravi");
    }

    /**
     * Types the text and taps send, then idles so the posted write and the list update have
     * happened on return.
     */
    private static void send(MessageListView chat, String text) {
        ((EditText) chat.findViewById(R.id.etMyMessage)).setText(text);
        chat.findViewById(R.id.fab_send_chat).performClick();
        Ui.idle();
    }

    /**
     * Taps the first row and returns the dialog it raised; on a message the user may edit, that
     * dialog is the edit dialog.
     */
    private static AlertDialog openRow(RecyclerView rv) {
        Ui.row(rv, 0).performClick();
        Ui.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void paidAuthorPostsFindsUpdatesAndDeletesMessage() throws Exception {
        BillingClient.setPurchasedForTest(BillingRepository.MONTHLY);
        Intent messaging = Ui.entry(Ui.launcher(), Ui.MESSAGING);
        MessageListView chat = Ui.start(MessageListView.class, messaging);
        send(chat, "Is Friday good for travel?");
        RecyclerView rv = chat.findViewById(R.id.RecyclerViewChats);
        // The row is expected to show the signed-in user's display name as the publisher.
        assertEquals("Ravi: Is Friday good for travel?", Ui.text(Ui.row(rv, 0), R.id.message_publisher) + ": " + Ui.text(Ui.row(rv, 0), R.id.message_text));
        Ui.search(chat, rv, "monday", 0);
        Ui.search(chat, rv, "friday", 1);

        FirebaseAuth.signInForTest("uid-sita", "sita@example.com", "Sita");
        // Reuses the same launcher intent, so this second screen differs from the first only in
        // who is signed in.
        MessageListView other = Ui.start(MessageListView.class, messaging);
        Ui.row(other.findViewById(R.id.RecyclerViewChats), 0).performClick();
        // The apostrophe is the typographic one, so the expected text must match it exactly.
        assertTrue(Ui.snackbar(other).contains("can’t Delete/Edit"));

        // The rows of the first screen still open the edit dialog, even though Sita is now signed
        // in, and the test expects this.
        AlertDialog dialog = openRow(rv);
        // The dialog's text box is found by type because no id is used for it here.
        Ui.find(dialog.getWindow().getDecorView(), EditText.class).setText("Is Saturday better?");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals("Is Saturday better?", Ui.text(Ui.row(rv, 0), R.id.message_text));
        // The neutral button deletes the message, leaving the adapter empty.
        openRow(rv).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Ui.idle();
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void unpaidSendShowsSubscribeSnackbarAndPostsNothing() throws Exception {
        MessageListView chat = Ui.start(MessageListView.class, Ui.entry(Ui.launcher(), Ui.MESSAGING));
        send(chat, "Hello");
        assertTrue(Ui.snackbar(chat).contains("SUBSCRIBE"));
        // The unpaid send must leave the list empty as well as show the snackbar.
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.RecyclerViewChats)).getAdapter().getItemCount());
    }

    @Test
    public void chatLeftAfterARestartIsNoLongerUpdated() throws Exception {
        ActivityController<MessageListView> chat = Robolectric.buildActivity(MessageListView.class, Ui.entry(Ui.launcher(), Ui.MESSAGING)).setup();
        chat.pause().stop().restart().resume();
        chat.pause().stop().destroy();
        // Written straight to the "Messages" collection after destroy; the zero count below shows
        // no listener is still feeding the adapter.
        FirebaseFirestore.getInstance().collection("Messages").document().set(new Message("m1", chat.get().getPackageName(), "Hello", null, "sita@example.com", "Sita", null));
        assertEquals(0, ((RecyclerView) chat.get().findViewById(R.id.RecyclerViewChats)).getAdapter().getItemCount());
    }

    private static String badge(MainActivity launcher) {
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(R.id.content_frame)).getChildAt(0);
        // Builds the messaging entry's row straight from the adapter. The list's own children are
        // not used because they may not be laid out.
        View row = list.getAdapter().getView(Ui.MESSAGING, null, list);
        // A hidden badge reads as "", so the assertions can tell hidden apart from a shown count.
        return row.findViewById(R.id.notification_badge).getVisibility() == View.VISIBLE ? Ui.text(row, R.id.notification_badge) : "";
    }

    @Test
    public void pushMessagesCountOnLauncherBadgeUntilMessagingOpens() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Two received pushes before the launcher exists must show as a badge count of "2".
        service.onMessageReceived(new RemoteMessage());
        service.onMessageReceived(new RemoteMessage());
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("2", badge(launcher.get()));
        Ui.start(MessageListView.class, Ui.entry(launcher.get(), Ui.MESSAGING));
        // Pausing and resuming the launcher after the message screen opens is what the test
        // expects to refresh the badge to hidden.
        launcher.pause().resume();
        assertEquals("", badge(launcher.get()));
    }
}
