package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CompatibilityActivity2Test {

    @Test
    public void starMatchOfTwoBirthsEveryPageAndReport() throws Exception {
        CompatibilityActivity2 screen = Screens.open(CompatibilityActivity2.class, R.id.nav_Compatibility);
        // Full moons: the woman's Moon in Pooyam (Karkidakam, pada 3), the man's in Makam (Chingam, pada 4)
        Screens.pickPlace(screen, 3, 1, "Kochi");
        // Index 1 is the woman and 2 the man. The same pair is used for dates and names below.
        Screens.pickPlace(screen, 3, 2, "Kochi");
        Screens.pickDate(screen, 2, 1, 2024, Calendar.JANUARY, 25, 23, 24);
        Screens.pickDate(screen, 2, 2, 2024, Calendar.FEBRUARY, 24, 18, 0);
        // Each pair is the person's index and the name typed into the dialog that the tap opens.
        for (String[] n : new String[][]{{"1", "Sita"}, {"2", "Rama"}}) {
            Screens.tap(screen, 1, Integer.parseInt(n[0]));
            AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) Screens.views(dlg.getWindow().getDecorView(), EditText.class).get(0)).setText(n[1]);
            dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The result must reach the screen before the next tap opens another dialog.
            Screens.idle();
        }

        // Counted from her star and rasi to his: rasi count 2 (0), lords Moon and Sun (1), no vasya (0),
        // ganas deva and rakshasa (0), yoni (0), dina count 3 (0), mahendra (0), sthree deergha (0),
        // rajju in other groups (1), no vedha (1)
        String[][] stars = (String[][]) Screens.open(screen, R.id.page_star_match);
        // Row 10 follows the ten scores and holds their total: 0+1+0+0+0+0+0+0+1+1 = 3.
        assertEquals("3.0 Abh\u00ab", stars[10][1] + " " + stars[10][2]);
        // Every page must still open after the star match page has been shown.
        for (int id : Screens.pages(screen)) assertNotNull(Screens.open(screen, id));

        String text = Screens.report(screen, "Sita");
        // Only Sita is passed, yet the report must name both people.
        assertTrue(text, text.contains("Sita") && text.contains("Rama"));
    }
}
