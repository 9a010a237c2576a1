/*
 * Robolectric tests of the astrologer list and editor, reached through the launcher's entry the
 * way a user would reach them. A paid user creates, finds and edits an entry, and a second
 * signed-in user can open that entry but is not offered a save button. An unpaid user tapping add
 * gets a subscribe snackbar instead of the editor. A list destroyed after a restart stops picking
 * up new documents. A recycled row shows the camera icon for an entry without a photo. Each test
 * begins unpaid and signed in as uid-ravi. Some tests write Firestore documents directly so that
 * only a live listener can make them appear.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import bramevik.prophet.astrology.malayalam.R;
import bramevik.prophet.astrology.malayalam.billing.BillingRepository;

@RunWith(RobolectricTestRunner.class)
public class AstrologersTest {
    @Before
    public void unpaid() throws Exception {
        Ui.unpaid();
        FirebaseAuth.signInForTest("uid-ravi", "ravi@example.com", "Ravi");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void paidUserCreatesFindsAndEditsAstrologer() throws Exception {
        BillingClient.setPurchasedForTest(BillingRepository.YEARLY);
        // Taps the launcher's astrologer entry and starts whatever activity it launched, so the
        // list gets the same intent as in the app.
        AstrologerListView list = Ui.start(AstrologerListView.class, Ui.entry(Ui.launcher(), Ui.ASTROLOGERS));
        list.findViewById(R.id.fab_add).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // No "AstrologerObj" extra means the editor opens for a new entry rather than an existing
        // one.
        assertNull(open.getSerializableExtra("AstrologerObj"));

        AstrologerEdit edit = Ui.start(AstrologerEdit.class, open);
        type(edit, R.id.etName, "Ravi Varma");
        type(edit, R.id.etPlace, "Thrissur");
        type(edit, R.id.etLatitude, "10.52");
        type(edit, R.id.etLongitude, "76.21");
        // Tapping the photo starts an image picker; the next lines answer it by hand, registering
        // a 4×4 PNG under a content URI and delivering that URI as an OK result.
        edit.findViewById(R.id.imgPhoto).performClick();
        Uri picked = Uri.parse("content://media/external/images/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        edit.findViewById(R.id.btnSave).performClick();
        Ui.idle();
        // Saving is expected to finish the editor once the posted work has run.
        assertTrue(edit.isFinishing());

        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The title carries the entry count, so one saved astrologer gives "Astrologers(1)".
        assertEquals("Astrologers(1)", list.getTitle().toString());
        assertEquals("Ravi Varma|Thrissur", Ui.text(Ui.row(rv, 0), R.id.astrologer_name) + "|" + Ui.text(Ui.row(rv, 0), R.id.astrologer_place));
        // "kochi" matches neither the name nor the place, while lower-case "thris" must still find
        // "Thrissur", so the filter is expected to ignore case.
        Ui.search(list, rv, "kochi", 0);
        Ui.search(list, rv, "thris", 1);

        Ui.row(rv, 0).performClick();
        Intent tapped = shadowOf(list).getNextStartedActivity();
        Astrologer saved = (Astrologer) tapped.getSerializableExtra("AstrologerObj");
        // The saved image path must resolve to a real file; the picked content URI's path,
        // "/external/images/1", would not be one.
        assertTrue(new File(Uri.parse(saved.getImgPath()).getPath()).isFile());
        AstrologerEdit again = Ui.start(AstrologerEdit.class, tapped);
        assertEquals("10.52", ((EditText) again.findViewById(R.id.etLatitude)).getText().toString());
        type(again, R.id.etDetails, "Jathakam, muhoortham");
        again.findViewById(R.id.btnSave).performClick();
        Ui.idle();
        assertEquals("Jathakam, muhoortham", Ui.text(Ui.row(rv, 0), R.id.astrologer_details));
        // Editing must update the same entry, so the count stays at one instead of rising to two.
        assertEquals("Astrologers(1)", list.getTitle().toString());

        // Another user reads the entry but cannot save it as theirs
        FirebaseAuth.signInForTest("uid-meera", "meera@example.com", "Meera");
        // Still the list created under Ravi; only the signed-in user has changed to Meera before
        // the row is opened.
        Ui.row(rv, 0).performClick();
        AstrologerEdit others = Ui.start(AstrologerEdit.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Ravi Varma", ((EditText) others.findViewById(R.id.etName)).getText().toString());
        // Meera sees Ravi's data but has no save button, because she is not the owner.
        assertEquals(View.GONE, others.findViewById(R.id.btnSave).getVisibility());
    }

    @Test
    public void unpaidAddShowsSubscribeSnackbarAndNoEditor() throws Exception {
        AstrologerListView list = Ui.start(AstrologerListView.class, Ui.entry(Ui.launcher(), Ui.ASTROLOGERS));
        list.findViewById(R.id.fab_add).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(Ui.snackbar(list).contains("SUBSCRIBE"));
    }

    private static Astrologer astrologer(Activity a, String name) {
        // The entry is owned by "uid-" plus the name and uses that name's email, so it never
        // belongs to the signed-in uid-ravi.
        return new Astrologer(a.getPackageName(), name, "Kochi", "", null, "", "", "id", "uid-" + name, name + "@example.com", name, 9.93, 76.26, null);
    }

    private static void publish(Activity a, String name) {
        // Writes straight to the "Astrologers" collection under a new document id, bypassing the
        // UI, so only a live snapshot listener can bring it onto the screen.
        FirebaseFirestore.getInstance().collection("Astrologers").document().set(astrologer(a, name));
    }

    @Test
    public void listLeftAfterARestartIsNoLongerUpdated() throws Exception {
        ActivityController<AstrologerListView> list = Robolectric.buildActivity(AstrologerListView.class, Ui.entry(Ui.launcher(), Ui.ASTROLOGERS)).setup();
        // After a full pause, stop, restart and resume, the listener must still deliver the next
        // document, giving a count of one.
        list.pause().stop().restart().resume();
        publish(list.get(), "Gopi");
        assertEquals("Astrologers(1)", list.get().getTitle().toString());
        list.pause().stop().destroy();
        // Once destroyed, the screen must ignore the second document, so the title stays at one.
        publish(list.get(), "Hari");
        assertEquals("Astrologers(1)", list.get().getTitle().toString());
    }

    @Test
    public void addOpensAnEmptyEditorBesideAMailThatContainsTheUsers() throws Exception {
        BillingClient.setPurchasedForTest(BillingRepository.YEARLY);
        AstrologerListView list = Ui.start(AstrologerListView.class, Ui.entry(Ui.launcher(), Ui.ASTROLOGERS));
        publish(list, "sravi");
        list.findViewById(R.id.fab_add).performClick();
        assertNull(shadowOf(list).getNextStartedActivity().getSerializableExtra("AstrologerObj"));
    }

    @Test
    public void rowRecycledForAnAstrologerWithoutPhotoKeepsTheCameraIcon() throws Exception {
        AstrologerListView list = Ui.start(AstrologerListView.class, Ui.entry(Ui.launcher(), Ui.ASTROLOGERS));
        Astrologer withPhoto = astrologer(list, "Gopi");
        withPhoto.setImgPath(Ui.photo(list));
        // Entry 0 has a photo and entry 1 has none. Rebinding one row from the first to the second
        // must clear the photo and leave the camera icon.
        AstrologerAdapter adapter = new AstrologerAdapter(new ArrayList<>(Arrays.asList(withPhoto, astrologer(list, "Hari"))));
        // Drawables are compared by constant state because each getDrawable call returns a new
        // instance.
        assertEquals(list.getDrawable(R.drawable.icon_camera).getConstantState(),
                Ui.reboundPhoto(list.findViewById(R.id.recycler_view), adapter).getDrawable().getConstantState());
    }
}
