/*
 * Opens the ephemeris screen from the drawer, then picks a moment and Kochi as the place. For each
 * page it builds the expected table straight from Planets with the same inputs and compares it
 * deeply with what the screen opened for that page id. It then checks that the report text carries
 * the typed name.
 */
package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Ephemeris2Test {
    @Test
    public void everyPageShowsTheMomentSetAndTheReportHoldsItsName() throws Exception {
        Ephemeris2 screen = Screens.open(Ephemeris2.class, R.id.nav_Ephemeris);
        Calendar moment = Screens.pickDate(screen, 0, 1, 2023, Calendar.AUGUST, 17, 7, 45);
        String place = Screens.pickPlace(screen, 1, 1, "Kochi");
        Planets P = HoroscopeActivity2Test.planets(place, moment);
        Date d = moment.getTime();
        // Place strings split on commas as name, latitude, longitude, GMT zone and zone name, so
        // index 3 holds a zone such as GMT+5:30, which gives 5.5.
        double tz = General.TimeZoneToDouble(place.split(",")[3]);
        // Element 0 of MoonRahuKethu is the Moon's longitude in degrees, the same value MatchTest
        // turns into a star number.
        double sun = Planets.Sun(moment, tz), moon = Planets.MoonRahuKethu(moment, tz)[0];
        Map<Integer, Object> shows = new HashMap<>();
        shows.put(R.id.page_input, P.GetAstroDayTable(d, place, true));
        shows.put(R.id.page_daily, P.GetDailyPanchangaPred());
        shows.put(R.id.page_panchanga, Planets.GetPanchanga(sun, moon, moment, true));
        shows.put(R.id.page_panchanga_ext, P.GetPanchangaTableExt(d, false));
        shows.put(R.id.page_position, P.GetPositionTable());
        shows.put(R.id.page_astro_day, P.GetAstroDayTable(d, place, false));
        shows.put(R.id.page_prasana, P.GetPrasanaSpudaTable());
        shows.put(R.id.page_kalahora, P.GetKalaHoraTable(d));
        shows.put(R.id.page_muhoortha, P.GetMuhoorthaTable(d));
        shows.put(R.id.page_death, Planets.GetDeathDefects(sun, moon, P.PlntPos1[0], moment));
        shows.put(R.id.page_rasi, P.SVargas);
        for (int id : Screens.pages(screen))
            assertTrue(screen.getResources().getResourceEntryName(id),
                    Arrays.deepEquals(new Object[]{shows.get(id)}, new Object[]{Screens.open(screen, id)}));

        String text = Screens.report(screen, "Onam eve", "ReportName", "Onam eve");
        assertTrue(text, text.contains("Onam eve"));
    }
}
