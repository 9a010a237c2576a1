package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PredictionsYogasTest {

    /** Kochi, Onam morning 15 September 2024 07:00: Thiruvonam star, waxing Dwadasi, Kanni lagna. */
    private static Planets OnamChart() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.SEPTEMBER, 15, 7, 0, 0);
        return new Planets(9.97D, 76.28D, 5.5D, c.getTime(), true);
    }

    @Test
    public void predictionPagesShowTheEntriesTheChartSelects() {
        Planets p = OnamChart();
        String[] daily = p.GetDailyPanchangaPred();
        assertEquals("Star of the day: Thiruvonam", daily[1]);
        assertTrue(daily[3].endsWith("Thithi of the day: Dwadasi"));
        assertEquals("Weekday: Sunday", daily[9]);

        String[] birth = p.PradictionTable2();
        assertEquals("Birth star: Thiruvonam", birth[1]);
        assertEquals("Birth thithi: waxing Dwadasi", birth[3]);
        assertEquals("Lagna in Kanni", birth[11]);
        assertTrue(p.PradictionTable()[4].endsWith("Lagna in Kanni"));
    }

    @Test
    public void dasaPageHasOneEntryPerRunningSubPeriod() {
        String[] dasa = OnamChart().GetDasaTableWithPrediction();
        assertEquals("Dasa periods and sub-periods\n", dasa[0]);
        // The Moon (286.2) is 46% through Thiruvonam, a Moon star: 4.65 of the Moon dasa's 10 years
        // are gone, past its Moon, Mars, Rahu and Jupiter sub-periods (4.25 years). The page lists
        // the 5 left of it and the 9 of each of the next seven dasas, each once.
        assertTrue(dasa[1].contains(": Moon dasa\n\n"));
        assertTrue(dasa[1].endsWith(": Moon dasa, Saturn sub-period\n"));
        // Counts every "dasa, " in every entry. Null entries add nothing, and the -1 limit keeps
        // trailing empties so each occurrence counts: 5 + 7 * 9 = 68.
        int lines = 0;
        for (String s : dasa) {
            lines += s == null ? 0 : s.split("dasa, ", -1).length - 1;
        }
        assertEquals(68, lines);
    }

    private static List<String> Yogas(double... pos) {
        // Only PlntPos1 is overwritten, so the yogas follow from these longitudes alone. They are
        // in order lagna, Sun, Moon, and so on, with Rahu and Kethu last and 180 apart (70 and
        // 250).
        Planets p = new Planets(9.97D, 76.28D, 5.5D);
        System.arraycopy(pos, 0, p.PlntPos1, 0, pos.length);
        List<String> y = Arrays.asList(p.GetYogaTable());
        // Entry 0 is the page heading, not a yoga.
        assertEquals("Yogas", y.get(0));
        return y;
    }

    @Test
    public void yogasHoldOrNotByTheirDefinitions() {
        // Lagna Medam; Jupiter exalted in the 4th and in the 10th from the Moon; nothing beside the
        // Moon; every planet between Rahu (3rd) and Kethu.
        List<String> held = Yogas(15, 100, 190, 130, 110, 95, 120, 140, 70, 250);
        for (String y : new String[]{"Gaja Kesari Yoga", "Hamsa Yoga", "Kemadruma Yoga", "Vasuki Kala Sarpa Yoga"}) {
            assertTrue(y, held.contains(y));
        }
        // Jupiter debilitated in the 10th and 5th from the Moon, planets on both sides of the Moon,
        // Jupiter beyond Kethu.
        List<String> none = Yogas(15, 100, 160, 130, 190, 275, 120, 140, 70, 250);
        for (String y : new String[]{"Gaja Kesari Yoga", "Hamsa Yoga", "Kemadruma Yoga", "Vasuki Kala Sarpa Yoga"}) {
            assertFalse(y, none.contains(y));
        }
        assertTrue(none.contains("Durudhara Yoga"));
    }
}
