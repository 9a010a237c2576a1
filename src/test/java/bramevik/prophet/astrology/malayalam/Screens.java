package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.wheel.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Steps shared by the horoscope, match and ephemeris screens' tests. */
final class Screens {
    static void idle() {
        // The main looper is paused under Robolectric. Posted work such as dialogs and fragment
        // commits runs only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the launcher's drawer item sends. */
    static Intent drawer(int navId) {
        // The launcher's own drawer action builds the Intent, so screens get the same extras as in
        // the app.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) launcher.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
        return shadowOf(launcher).getNextStartedActivity();
    }

    static <T extends AstroScreenActivity> T open(Class<T> type, int navId) {
        T screen = Robolectric.buildActivity(type, drawer(navId)).setup().get();
        // Idled after setup so pages committed by post are attached before the test reads them.
        idle();
        return screen;
    }

    static Fragment page(AstroScreenActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Page items of the screen's options menu. */
    static List<Integer> pages(AstroScreenActivity screen) {
        Menu menu = screen.toolbar.getMenu();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++)
            if (screen.getResources().getResourceEntryName(menu.getItem(i).getItemId()).startsWith("page_"))
                ids.add(menu.getItem(i).getItemId());
        assertTrue(ids.size() > 5);
        return ids;
    }

    /** Opens a page from the options menu; returns what it shows (its table, list or chart table). */
    static Object open(AstroScreenActivity screen, int pageId) {
        shadowOf(screen).clickMenuItem(pageId);
        idle();
        Fragment page = page(screen);
        assertTrue(page.getView() != null);
        Bundle args = page.getArguments();
        // The first key present wins, so this order decides what a page with several returns. It
        // returns null if none is present.
        for (String key : new String[]{"Table", "PrdTable", "ShadVargaTable", "AshtakTable", "ShadVargaFemale"})
            if (args.containsKey(key)) return args.get(key);
        return null;
    }

    /** A cell of the input page. */
    static View cell(AstroScreenActivity screen, int row, int col) {
        // Expects page root, then its first child, then the TableLayout.
        TableLayout table = (TableLayout) ((ViewGroup) ((ViewGroup) page(screen).getView()).getChildAt(0)).getChildAt(0);
        // row + 1 skips the header row.
        return ((ViewGroup) ((ViewGroup) table.getChildAt(row + 1)).getChildAt(col)).getChildAt(0);
    }

    static void tap(AstroScreenActivity screen, int row, int col) {
        cell(screen, row, col).performClick();
        idle();
    }

    /** Turns the shown picker's wheels to these items and presses its button. */
    static void pick(int... items) {
        // Views come in layout order. items[i] turns the i-th view, so the wheels must come before
        // any button; the last Button found is the confirm.
        List<View> views = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class, Button.class);
        for (int i = 0; i < items.length; i++) ((WheelView) views.get(i)).setCurrentItem(items[i]);
        views.get(views.size() - 1).performClick();
        idle();
    }

    /** The views of these types under v, in layout order. */
    static List<View> views(View v, Class<?>... types) {
        List<View> found = new ArrayList<>();
        for (Class<?> type : types) if (type.isInstance(v)) found.add(v);
        // A matched view is not searched further, so the inner children of a WheelView are never
        // collected.
        if (found.isEmpty() && v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(views(((ViewGroup) v).getChildAt(i), types));
        return found;
    }

    /** Sets a birth through the date picker the cell opens (month 0-based); returns the moment taken (seconds from now). */
    static Calendar pickDate(AstroScreenActivity screen, int row, int col, int year, int month, int day, int hour, int minute) {
        tap(screen, row, col);
        // Wheel order is day, month, year, hour, minute, with the year offset from 100 years
        // before now.
        pick(day - 1, month, year - (Calendar.getInstance().get(Calendar.YEAR) - 100), hour, minute);
        String picked = String.format("%02d-%02d-%d %02d:%02d", day, month + 1, year, hour, minute);
        // Matches the screen's Time entries by their dd-MM-yyyy HH:mm text and returns a clone, so
        // the caller cannot alter the screen's state. With no match it fails with the expected
        // text.
        for (Calendar t : screen.Time) if (General.GetDateString(t.getTime()).equals(picked)) return (Calendar) t.clone();
        throw new AssertionError(picked);
    }

    /** Chooses the database's place of this name in the place dialog the cell opens. */
    static String pickPlace(AstroScreenActivity screen, int row, int col, String name) {
        tap(screen, row, col);
        String place = null;
        for (String p : new DatabaseHandlerLatLon(screen).getAllLatlonStrArray())
            if (p.startsWith(name + ",")) place = p;
        Dialog dlg = ShadowDialog.getLatestDialog();
        ((EditText) dlg.findViewById(R.id.editPlace)).setText(place);
        dlg.findViewById(R.id.buttonSelect).performClick();
        idle();
        return place;
    }

    /** Saves the PDF report, changing these names (tag, value pairs) first; returns its text. */
    static String report(AstroScreenActivity screen, String file, String... names) throws Exception {
        shadowOf(screen).clickMenuItem(R.id.menu_report);
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        // names must come in tag, value pairs; an odd count fails at names[i + 1].
        for (int i = 0; i < names.length; i += 2)
            ((EditText) dlg.getWindow().getDecorView().findViewWithTag(names[i])).setText(names[i + 1]);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        File pdf = new File(new File(screen.getFilesDir(), "PDF"), file + ".pdf");
        // The toast must be exactly "Saved " followed by the file's path.
        assertEquals("Saved " + pdf, ShadowToast.getTextOfLatestToast());
        return pdfText(pdf);
    }

    /** The text of every page of a saved report. */
    static String pdfText(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1.
        for (int i = 1; i <= reader.getNumberOfPages(); i++) text.append(new PdfTextExtractor(reader).getTextFromPage(i));
        return text.toString();
    }
}
