/*
 * Round-trip checks for General: day numbers and dd-MM-yyyy strings against a calendar stepped one
 * day at a time, and place strings built from integer coordinates, read back as degrees and zone
 * hours.
 */
package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class GeneralTest {

    @Test
    public void dayCountsRoundTripEveryDate() {
        Calendar c = PlanetsTest.Time(2019, Calendar.JANUARY, 1, 0, 0);
        int first = General.DateToDays(c);
        // 1098 steps from 1 January 2019 cross the 2020 leap day. Each step must raise the day
        // number by exactly one.
        for (int i = 0; i < 3 * 366; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            assertEquals(first + i, General.DateToDays(c));
            assertEquals(String.format("%1$td-%1$tm-%1$tY", c), General.DaysToDateString(first + i));
        }
    }

    @Test
    public void placeStringsRoundTrip() {
        // Integer coordinates are millionths of a degree, so 9931232 gives 9.931232, checked to
        // four places as 9.9312. The "Kochi," prefix shifts every field up by one.
        String[] f = ("Kochi," + General.LatLonIntegerToStringLong(9931232, 76267303, "GMT+5:30", "India Standard Time(IST)")).split(",");
        assertEquals(9.9312D, General.LatLonToDouble(f[1]), 1e-4);
        assertEquals(76.2673D, General.LatLonToDouble(f[2]), 1e-4);
        assertEquals(5.5D, General.TimeZoneToDouble(f[3]), 1e-9);
        assertEquals("India Standard Time(IST)", f[4]);

        // Without a name prefix the fields start at index 0. Southern and western coordinates come
        // back negative, and GMT-3:30 gives -3.5.
        f = General.LatLonIntegerToStringLong(-34603722, -58381592, "GMT-3:30", "Canada Newfoundland Time(CNT)").split(",");
        assertEquals(-34.6037D, General.LatLonToDouble(f[0]), 1e-4);
        assertEquals(-58.3816D, General.LatLonToDouble(f[1]), 1e-4);
        assertEquals(-3.5D, General.TimeZoneToDouble(f[2]), 1e-9);
    }
}
