package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlanetsTest {

    /**
     * clear() zeroes every field, milliseconds included, so two calls with the same arguments give
     * equal Dates; the time is read in the default time zone.
     */
    static Calendar Time(int y, int m, int d, int h, int min) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d, h, min, 0);
        return c;
    }

    /**
     * Signed gap a - b folded into -180..180, so a wrap at 0 counts as near: Arc(1, 359) =
     * NormalizeDegree(-178) - 180 = 182 - 180 = 2.
     */
    private static double Arc(double a, double b) {
        return General.NormalizeDegree(a - b + 180.0D) - 180.0D;
    }

    /** Kochi (9.93 N, 76.27 E, IST) as a screen builds its chart. */
    @Test
    public void kochiSunriseAndLagnaAtSunrise() {
        Planets p = new Planets(9.93D, 76.27D, 5.5D, Time(2020, Calendar.JANUARY, 15, 12, 0).getTime(), false);
        // Compared in minutes of the day: 06:45 is 405, with 10 minutes either way allowed.
        assertEquals(6 * 60 + 45, p.SunRise.get(Calendar.HOUR_OF_DAY) * 60 + p.SunRise.get(Calendar.MINUTE), 10);

        Planets atRise = new Planets(9.93D, 76.27D, 5.5D, p.SunRise.getTime(), false);
        // At sunrise the Sun is on the eastern horizon, so the lagna (index 0) and the Sun (index
        // 1) agree within 2 degrees.
        assertEquals(0.0D, Arc(atRise.PlntPos1[0], atRise.PlntPos1[1]), 2.0D);
    }

    /** Full moon of 25 January 2024, 17:54 UTC (23:24 IST). */
    @Test
    public void moonOppositeSunAtFullMoon() {
        Planets p = new Planets(9.93D, 76.27D, 5.5D, Time(2024, Calendar.JANUARY, 25, 23, 24).getTime(), false);
        // Normalizing Moon minus Sun into one turn lets an opposition read 180 whichever body has
        // the larger longitude.
        assertEquals(180.0D, General.NormalizeDegree(p.PlntPos1[2] - p.PlntPos1[1]), 1.0D);
    }

    /** Jupiter, direct, passes 0 degrees (359.84 to 0.08) on 21-22 April 2023: no retrograde mark. */
    @Test
    public void directPlanetAcrossZeroIsNotRetrograde() {
        // "<" is the retrograde mark. Across 0 a plain difference would read 359.84 to 0.08 as a
        // backward move of almost a full circle.
        assertFalse(new Planets(9.93D, 76.27D, 5.5D, Time(2023, Calendar.APRIL, 21, 12, 0).getTime(), false).PlntRasiDeg[5].contains("<"));
    }

    /** A chart before sunrise counts the Malayalam day from the day before, but leaves the caller's date as it was. */
    @Test
    public void chartBeforeSunriseKeepsTheDate() {
        Date early = Time(2024, Calendar.JANUARY, 25, 4, 0).getTime();
        new Planets(9.93D, 76.27D, 5.5D, early, false);
        // Date is mutable, so this checks the very object passed in, not a copy.
        assertEquals(Time(2024, Calendar.JANUARY, 25, 4, 0).getTime(), early);
    }

    /** Solar eclipse of 8 April 2024: Sun, Moon and Rahu in Meenam aspect Kethu's Kanni, and the list keeps both. */
    @Test
    public void aspectListKeepsEveryAspectingBody() {
        Planets p = new Planets(9.93D, 76.27D, 5.5D, Time(2024, Calendar.APRIL, 8, 23, 30).getTime(), false);
        // Column 4 of Kethu's row holds the short names of the bodies aspecting it, separated by
        // ", ".
        List<String> byKethu = Arrays.asList(p.GetPositionTable()[10][4].split(", "));
        assertTrue(byKethu.toString(), byKethu.contains(p.PlntNameSht[1]) && byKethu.contains(p.PlntNameSht[2]));
    }
}
