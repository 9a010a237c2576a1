/*
 * Checks the mahendra row of the star match table. It finds a groom moment whose Moon star lies at
 * a chosen count from the bride's, both at zone 5.5.
 */
package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    private static int Star(Calendar c) {
        // 27 stars of 13°20′ each, so the star is longitude × 3/40 truncated. For example, 100°
        // gives 7.5, which becomes star 7.
        return (int) (Planets.MoonRahuKethu(c, 5.5D)[0] * 3.0D / 40.0D);
    }

    /** The groom's star counted from the bride's star, inclusive. */
    private static Calendar GroomAtCount(Calendar bride, int count) {
        Calendar m = (Calendar) bride.clone();
        // The count is inclusive, so count 1 is the same star and the target is (bride + count −
        // 1) mod 27. A 3-hour step moves the Moon about 1.6°, well under one star's width, so no
        // star is skipped.
        while (Star(m) != (Star(bride) + count - 1) % 27) {
            m.add(Calendar.HOUR_OF_DAY, 3);
        }
        return m;
    }

    /** Mahendra (row 6) scores at counts 4, 7, 10, 13, 16, 19, 22 and 25 only. */
    @Test
    public void mahendraCountsTwentyTwo() {
        Calendar f = PlanetsTest.Time(1995, Calendar.MARCH, 3, 10, 0);
        // Row 6 column 1 holds the score. Count 22 must give 1.0 and the neighbouring count 21
        // must give 0.0.
        assertEquals("1.0", new Match(5.5D, f, 5.5D, GroomAtCount(f, 22)).GetStarMatchTable(new structure.FinalResultStar())[6][1]);
        assertEquals("0.0", new Match(5.5D, f, 5.5D, GroomAtCount(f, 21)).GetStarMatchTable(new structure.FinalResultStar())[6][1]);
    }
}
