/*
 * Checks that values written through the settings screen change later results. FragRasiView draws
 * its charts in a new style, size, number per row and font size, and a papa table cell changes
 * when a papa exception checkbox is set. Preferences are set on an opened setting_activity. Charts
 * are then drawn again, so the assertions look at a fragment made after the change.
 */
package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TableLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * A plain host activity; every fragment drawCharts adds goes into its content view.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private setting_activity openSettings() {
        return Robolectric.buildActivity(setting_activity.class, Screens.drawer(R.id.nav_Settings)).setup().get();
    }

    /**
     * The fragment last added by drawCharts, kept so its fontSize can be read.
     */
    private FragRasiView drawn;

    /** Three charts with every body in sign 7, so only house 7 holds text. */
    private TableLayout drawCharts() {
        // Eleven bodies, each given sign 7 in each of the three charts.
        int[][] signs = new int[11][3];
        for (int[] row : signs) Arrays.fill(row, 7);
        String[] names = new String[11];
        Arrays.fill(names, "x");
        drawn = FragRasiView.newInstance(0, signs, new int[]{0, 1, 2}, new String[]{"A", "B", "C"}, names);
        // commitNow attaches the fragment at once, so getView is ready when this method reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, drawn).commitNow();
        return (TableLayout) ((ViewGroup) ((ViewGroup) drawn.getView()).getChildAt(0)).getChildAt(0);
    }

    /**
     * Each table cell holds a CardView whose first child is the ImageView with the chart bitmap.
     */
    private static Bitmap chart(TableLayout table, int row, int col) {
        CardView card = (CardView) ((ViewGroup) ((ViewGroup) table.getChildAt(row)).getChildAt(col)).getChildAt(0);
        return ((BitmapDrawable) ((ImageView) card.getChildAt(0)).getDrawable()).getBitmap();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chartSettingsChangeHowFragRasiViewDraws() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) host.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // Chart widths are a percentage of this side: with a 480 by 800 screen, side is 440, the
        // default square is 396 wide and the 50% diamond 220.
        int side = Math.min(metrics.widthPixels, metrics.heightPixels) - 40;

        TableLayout table = drawCharts();
        assertEquals(3, table.getChildCount());
        Bitmap square = chart(table, 0, 0);
        assertEquals(side * 90 / 100, square.getWidth());
        // A point one eighth in from the top left falls in a corner house; all bodies sit in house
        // 7, so in the square style it is blank white.
        assertEquals(Color.WHITE, square.getPixel(square.getWidth() / 8, square.getWidth() / 8));

        setting_activity settings = openSettings();
        ((ListPreference) settings.findPreference("rasi_chart_style")).setValue("1");
        ((ListPreference) settings.findPreference("rasi_chart_size")).setValue("50");
        ((ListPreference) settings.findPreference("rasi_chart_nos_in_a_row")).setValue("2");
        ((ListPreference) settings.findPreference("font_size")).setValue("16");

        table = drawCharts();
        // Two charts per row put the three charts in two rows, the first holding two.
        assertEquals(2, table.getChildCount());
        assertEquals(2, ((ViewGroup) table.getChildAt(0)).getChildCount());
        Bitmap diamond = chart(table, 0, 0);
        assertEquals(side * 50 / 100, diamond.getWidth());
        // The diamond's diagonal runs through the corner house that the square leaves blank.
        assertEquals(Color.BLACK, diamond.getPixel(diamond.getWidth() / 8, diamond.getWidth() / 8));
        assertEquals(16f, drawn.fontSize, 0f);
    }

    @Test
    public void aPapaExceptionTurnedOnChangesThePapaTotal() {
        // clear zeroes the seconds and milliseconds, so the birth moment is the same on every run.
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(2000, Calendar.APRIL, 12, 10, 30);
        Planets chart = new Planets(9.9312, 76.2673, 5.5, birth.getTime(), false);
        setting_activity settings = openSettings();
        // GetPapaExceptions and GetPapaFlag read the settings on each call, so the second call
        // sees the checkbox; cell [4][7] drops from 7.0 to 5.5.
        String before = chart.GetPapaValueTable(setting_activity.GetPapaExceptions(settings), setting_activity.GetPapaFlag(settings))[4][7];
        ((CheckBoxPreference) settings.findPreference("papa_swa_shethram")).setChecked(true);
        String after = chart.GetPapaValueTable(setting_activity.GetPapaExceptions(settings), setting_activity.GetPapaFlag(settings))[4][7];
        assertEquals("7.0", before);
        assertEquals("5.5", after);
    }
}
