/*
 * Drives the horoscope screen under Robolectric. birthInKochi opens it from the drawer and picks a
 * birth moment and the Kochi place through the Screens helpers. Each test then compares what the
 * screen shows with tables built directly from a Planets computed for the same place and moment.
 * The tests cover every page and the report, the panchanga prediction page, the input-row pickers
 * for zone, Malayalam date and nazika times, and keeping the birth across a recreate from saved
 * state. The static planets helper is also used by the ephemeris and place-search tests.
 */
package bramevik.prophet.astrology.malayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeActivity2Test {
    /**
     * Set by birthInKochi, which each test except the recreate one calls first.
     */
    private HoroscopeActivity2 screen;
    private Calendar born;
    private String place;

    private void birthInKochi() {
        screen = Screens.open(HoroscopeActivity2.class, R.id.nav_horoscope);
        born = Screens.pickDate(screen, 0, 1, 2020, Calendar.JANUARY, 15, 10, 30);
        place = Screens.pickPlace(screen, 1, 1, "Kochi");
    }

    static Planets planets(String place, Calendar time) {
        String[] A = place.split(",");
        // Latitude, longitude and zone come from fields 1, 2 and 3 of a "name,lat,lon,zone,zone
        // name" place string.
        return new Planets(General.LatLonToDouble(A[1]), General.LatLonToDouble(A[2]), General.TimeZoneToDouble(A[3]), time.getTime(), false);
    }

    @Test
    public void everyPageShowsTheBirthSetAndTheReportHoldsTheName() throws Exception {
        birthInKochi();
        Planets P = planets(place, born);
        Date d = born.getTime();
        Map<Integer, Object> shows = new HashMap<>();
        shows.put(R.id.page_input, P.GetAstroDayTable(d, place, true));
        shows.put(R.id.page_position, P.GetPositionTable());
        shows.put(R.id.page_bhava, P.GetBhavaTable(false));
        // The papa page depends on preferences, read here through setting_activity with the screen
        // as context, so the expected and the shown table use the same settings.
        shows.put(R.id.page_papa, P.GetPapaValueTable(setting_activity.GetPapaExceptions(screen), setting_activity.GetPapaFlag(screen)));
        shows.put(R.id.page_dasa, P.GetDasaTable());
        shows.put(R.id.page_shadvarga, P.GetShadVargaTable());
        shows.put(R.id.page_panchanga_ext, P.GetPanchangaTableExt(d, false));
        // The rasi, varga and bhava chart pages all show the same SVargas object.
        shows.put(R.id.page_rasi, P.SVargas);
        shows.put(R.id.page_vargas, P.SVargas);
        shows.put(R.id.page_bhava_charts, P.SVargas);
        shows.put(R.id.page_ashtaka, P.GetAhtakaTable());
        shows.put(R.id.page_prediction, P.PradictionTable());
        shows.put(R.id.page_prediction2, P.PradictionTable2());
        shows.put(R.id.page_dasa_prediction, P.GetDasaTableWithPrediction());
        shows.put(R.id.page_yoga, P.GetYogaTable());
        shows.put(R.id.page_stars, P.GetStarList());
        shows.put(R.id.page_dasa_full, P.GetFullDasaApaharChidraList());
        // Only pages the screen lists are checked. A map entry with no matching page is never
        // looked at.
        for (int id : Screens.pages(screen))
            assertTrue(screen.getResources().getResourceEntryName(id),
                    Arrays.deepEquals(new Object[]{shows.get(id)}, new Object[]{Screens.open(screen, id)}));

        assertTrue(Screens.report(screen, "Ravi Varma", "Name", "Ravi Varma").contains("Ravi Varma"));
    }

    @Test
    public void panchangaPredictionsAreTheBirthsAfterTheStarsPage() {
        birthInKochi();
        // Opening the stars page first means prediction2 is opened after another page, which is
        // the order under check.
        Screens.open(screen, R.id.page_stars);
        String[] shown = (String[]) Screens.open(screen, R.id.page_prediction2);
        Planets P = planets(place, born);
        // Indices 1 to 4 of the result are thithi, karanam, nitya yoga and weekday. They index the
        // PredictionData arrays, and the shown page holds the matching texts at 3, 5, 7 and 9.
        int[] v = Planets.GetPanchangaValus(P.PlntPos1[1], P.PlntPos1[2], P.CalenderDate);
        PredictionData predi = new PredictionData();
        // Waning Panchami, Taitila, Shobhana, Wednesday
        assertEquals(Arrays.asList(19, 3, 4, 3), Arrays.asList(v[1], v[2], v[3], v[4]));
        assertEquals(Arrays.asList(predi.ThithiData[v[1]], predi.KaranamData[v[2]], predi.NitYogaData[v[3]], predi.WeekData[v[4]]),
                Arrays.asList(shown[3], shown[5], shown[7], shown[9]));
    }

    @Test
    public void inputRowsSetZoneMalayalamDateNazikasAndNow() {
        birthInKochi();
        Screens.tap(screen, 2, 1);
        Screens.pick(10); // GMT+6:00, Bangladesh Standard Time(BST)
        // The place keeps its name and coordinates up to "GMT", and only the zone part is
        // replaced.
        assertEquals(place.substring(0, place.indexOf("GMT")) + "GMT+6:00, Bangladesh Standard Time(BST)", screen.Place[0]);

        Screens.tap(screen, 8, 1);
        // The year wheel starts at 1094, so position 101 selects 1195.
        Screens.pick(0, 8, 1195 - 1094); // 1 Medam 1195
        structure.MalDateTime md = screen.Plnt[0].MalDate;
        assertEquals("1195 9 1", md.Year + " " + md.Month + " " + md.Day);

        // Sunrise is read before the nazika pick, because the expected time counts from it.
        long rise = screen.Plnt[0].SunRise.getTimeInMillis();
        Screens.tap(screen, 10, 1);
        Screens.pick(0, 2, 30); // after sunrise, 2 nazikas 30 vinazikas: one hour
        // A nazika is 24 minutes and a vinazika 24 seconds, so 2 × 24 min + 30 × 24 s = 60 min =
        // 3,600,000 ms.
        assertEquals(rise + 3600000, screen.Time[0].getTimeInMillis());
        Screens.tap(screen, 10, 1);
        Screens.pick(3, 5, 0); // before sunset, 5 nazikas: two hours
        // Sunset is recomputed from the current place and time, because the zone was changed
        // above. 5 × 24 min = 7,200,000 ms before it.
        assertEquals(planets(screen.Place[0], screen.Time[0]).SunSet.getTimeInMillis() - 7200000, screen.Time[0].getTimeInMillis());

        Screens.cell(screen, 0, 1).performLongClick(); // back to now
        Screens.idle();
        // A minute of tolerance allows for the time between the reset and this read.
        assertEquals(Calendar.getInstance().getTimeInMillis(), screen.Time[0].getTimeInMillis(), 60000);
    }

    @Test
    public void recreatedOnTheInputPageKeepsTheBirthAndTheListener() {
        // Screens.drawer builds the intent the drawer item would send, so the activity starts as
        // if opened from the menu.
        ActivityController<HoroscopeActivity2> first = Robolectric.buildActivity(HoroscopeActivity2.class, Screens.drawer(R.id.nav_horoscope)).setup();
        Screens.idle();
        Calendar birth = Screens.pickDate(first.get(), 0, 1, 1990, Calendar.MAY, 20, 6, 15);
        Bundle state = new Bundle();
        // The saved Bundle goes through a Parcel and is read back, so only state that survives
        // parcelling reaches the new instance, as in a process restore.
        first.pause().stop().saveInstanceState(state).destroy();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        HoroscopeActivity2 again = Robolectric.buildActivity(HoroscopeActivity2.class, first.getIntent())
                .setup(parcel.readBundle(getClass().getClassLoader())).get();
        Screens.idle();
        Screens.tap(again, 0, 1);
        // Confirming the date picker without changes must still rebuild the input table. This
        // shows that both the birth moment and the listener came back, with row 0 column 1 holding
        // the big date string.
        Screens.pick();
        assertEquals(General.GetDateStringBig(birth.getTime()), ((String[][]) Screens.page(again).getArguments().getSerializable("Table"))[0][1]);
    }
}
