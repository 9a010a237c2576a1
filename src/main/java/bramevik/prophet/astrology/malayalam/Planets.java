/*
 * Computes a chart for one place and moment and turns it into display tables. The dated
 * constructor fills PlntPos1 with 23 longitudes from three sources: the Kepler solver Planet, the
 * lunar series in MoonRahuKethu, and the ascendant formula in Lagnam, plus sums derived from
 * these. It then marks bodies in PlntRasiDeg and derives the dasa balance, house spans, the
 * SVargas grid and a Malayalam-calendar date, which the table methods later read. Planet keeps the
 * sun's last (x, y) in the static ps and pt, so any planet call needs a sun call for the same T
 * first. Jupitar(T) and Saturn(T) also need InitSatJup(T) to fill the shared jupc and satc. The
 * static panchanga indexes hold whatever the last GetPanchanga or InitPanchanga call, on any
 * instance, wrote.
 */
package bramevik.prophet.astrology.malayalam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Planets {

    /**
     * These indexes are written by GetPanchanga and InitPanchanga and read by PradictionTable2 and
     * GetDailyPanchangaPred. Being static, they are shared by every Planets instance, so a later
     * call for another chart overwrites them.
     */
    static int KaranaNo;
    static int LagnaRasiNo;
    static int NithyaYogaNo;
    static int PanDay;
    static int StarNo;
    static int ThithiNo;
    /**
     * Holds the x and y that the last Planet call with N == 1 produced, from any Sun overload.
     * Planet adds them to every other body's vector, so a sun call for the same T must come first.
     * Being static, all instances and threads share them.
     */
    private static double ps;
    private static double pt;
    /**
     * Filled by InitSatJup. In Jupitar, index 0 is added to Planet's M, index 1 is divided by the
     * corrected eccentricity and added to Mh, index 2 is added to e and index 3 to p. satc plays
     * the same four roles in Saturn.
     */
    private static final double[] jupc = {0.0D, 0.0D, 0.0D, 0.0D};
    private static final double[] satc = {0.0D, 0.0D, 0.0D, 0.0D};
    /**
     * Local sidereal time in hours (0..24) left by the last Lagnam call. SunRise, SunSet, Gulikan
     * and Mid12Bhavas run Lagnam again, so the constructor copies this value into SidTime right
     * after the chart's own Lagnam call.
     */
    double SidTime0;
    /**
     * Running sum for the row that GetPapaValuRow is building. The row resets it, each
     * GetPapaValueAtCell call adds its cell's score, and the row then writes it out as column 7.
     * Cells for two rows must therefore not be interleaved.
     */
    public float TotalRowPapa;
    public String PapaValue = "0.0";
    public float TotPapam = 0.0F;
    /**
     * Sign numbers 1..12 per body. The dated constructor replaces this 23x12 array with a 20x12
     * one from InitilizeSVarhas. Columns 0..8 come from General.SpthaVargaOfAPlanet, and for
     * bodies 0..10 columns 9..11 hold positions counted from the Bhava spans, from body 2 and from
     * body 6.
     */
    public int[][] SVargas = new int[23][12];
    /**
     * Replaced by Mid12Bhavas with 12 rows of start, middle and end longitudes, in that column
     * order.
     */
    public double[][] Bhava = new double[13][3];
    /**
     * Filled by AshtaVargam. Rows 0..6 hold per-sign counts for groups 1..7, column 12 holds each
     * row's total, and row 7 holds the column sums of rows 0..6.
     */
    public int[][] AshVarga = new int[8][13];
    public structure.BalanceDasa BalDasa = new structure.BalanceDasa();
    public structure.MalDateTime MalDate = null;
    public structure.DasaPeriod[] DasaP = null;
    /**
     * The chart moment. It stays at the creation time when the three-argument constructor is used.
     */
    Calendar CalenderDate = Calendar.getInstance();
    /**
     * Read once, for UT in the dated constructor, while it still holds its initial 0, so UT there
     * has no seconds part.
     */
    int Second = 0;
    String[] PlntName;
    String[] PlntNameSht;
    String[] Rasis;
    int[] DasaYears;
    String[] DasaNames;
    /**
     * Degrees, below 360 after the constructor's normalising loop. Index 0 is the lagna, 1 Sun, 2
     * the moon m[0], 3 Mars, 4 Mercury, 5 Jupitar, 6 Venus, 7 Saturn, 8 rah, 9 kethu, 10 Gulikan,
     * and 11..13 Uranas, Neptune and Pluto. Indexes 14..22 are combinations of these.
     */
    double[] PlntPos1 = new double[23];
    /**
     * Display text per PlntPos1 entry: a sign name from Rasis, ':', then the degrees inside the
     * sign. Bodies 3..7 get '<' when their longitude falls over the next day, and bodies 2..7 get
     * '#' near body 1. GetKujaPapaAnalysis and GetPapaValueAtCell test for these marks.
     */
    String[] PlntRasiDeg = new String[23];
    double Latitude;
    double Longitude;
    /**
     * Hours east of Greenwich. Each T formula in the instance methods subtracts it from the local
     * clock time to get UT.
     */
    double TimeZone;
    int Year;
    int Month;
    int Day;
    int Hour;
    int Minute;
    double Aynamsa;
    double SidTime;
    /**
     * Only the dated constructor sets these here. Gulikan, GetPanchangaTableExt,
     * GetVaasthuGodStatusStr, GetAstroDayTable and the Kala Hora and Muhoortha getters read them,
     * so on a location-only instance they stay null.
     */
    public Calendar SunRise;
    public Calendar SunSet;
    String DateString;

    /**
     * Builds a location-only instance: the name tables and coordinates are set, but no date,
     * position, SunRise or MalDate field is. Methods that take their own Calendar and need only
     * the location fields work from this state, such as Lagnam, SunRise(Calendar),
     * EngDateToMalayalam and the Calendar overloads of the planets.
     */
    public Planets(double Lat, double Lng, double Tz) {
        PlntName = new String[]{"k\u00de\u00ab", "jl\u00a2", "O\u00b1zu", "J\u00a4Qu", "f\u00a4bu", "L\u00a4j\u00a4",
                "m\u00a4\u00b1Ju", "mc\u00a2", "j\u00a1p\u00a4", "\u00a9JY\u00a4", "h\u00a1z\u00a2", "C\u00b1zu",
                "lj\u00a4Xu", "j\u00a4\u00b1au"};
        PlntNameSht = new String[]{"k", "j", "O", "J\u00a4", "f\u00a4", "L\u00a4", "m\u00a4", "h", "o", "m\u00a2",
                "h\u00a1", "i\u00a4.", "\u00a8c.", "d\u00eb\u00a4."};
        Rasis = new String[]{"\u00a9hT\u00ab", "CTl\u00ab", "h\u00a2Z\u00a4c\u00ab", "Jt\u00b4\u00a2TJ\u00ab",
                "O\u00a2\u00b9\u00ab", "J\u00bc\u00a2", "Y\u00a4k\u00a1\u00ab", "l\u00a6\u00d6\u00a2J\u00ab",
                "bc\u00a4", "hJj\u00ab", "J\u00a4\u00abg\u00ab", "h\u00a3c\u00ab"};
        // Years per dasa index 0..8. They total 120, and the 3.04375-day factor used for
        // sub-periods depends on that: 120 x 3.04375 = 365.25, so the nine sub-periods of a dasa
        // add up to its DasaYears x 365.25 days.
        DasaYears = new int[]{7, 20, 6, 10, 7, 18, 16, 19, 17};
        DasaNames = new String[]{"\u00a9JY\u00a4", "m\u00a4\u00b1Ju", "Ba\u00a2Y\u00acu", "O\u00b1zu",
                "\u00a8O\u00a1\u00e1", "j\u00a1p\u00a4", "l\u00ac\u00a1ru", "mc\u00a2", "f\u00a4bu"};

        PlntPos1 = new double[23];
        PlntRasiDeg = new String[23];
        Latitude = Lat;
        Longitude = Lng;
        TimeZone = Tz;
    }

    /**
     * Computes the full chart for CalDate. TypeVal is only passed on to General.DegreeToString for
     * the degree text in PlntRasiDeg.
     */
    public Planets(double Lat, double Lng, double Tz, Date CalDate, boolean TypeVal) {
        PlntName = new String[]{"k\u00de\u00ab", "jl\u00a2", "O\u00b1zu", "J\u00a4Qu", "f\u00a4bu", "L\u00a4j\u00a4",
                "m\u00a4\u00b1Ju", "mc\u00a2", "j\u00a1p\u00a4", "\u00a9JY\u00a4", "h\u00a1z\u00a2", "C\u00b1zu",
                "lj\u00a4Xu", "j\u00a4\u00b1au"};
        PlntNameSht = new String[]{"k", "j", "O", "J\u00a4", "f\u00a4", "L\u00a4", "m\u00a4", "h", "o", "m\u00a2",
                "h\u00a1", "i\u00a4.", "\u00a8c.", "d\u00eb\u00a4."};
        Rasis = new String[]{"\u00a9hT\u00ab", "CTl\u00ab", "h\u00a2Z\u00a4c\u00ab", "Jt\u00b4\u00a2TJ\u00ab",
                "O\u00a2\u00b9\u00ab", "J\u00bc\u00a2", "Y\u00a4k\u00a1\u00ab", "l\u00a6\u00d6\u00a2J\u00ab",
                "bc\u00a4", "hJj\u00ab", "J\u00a4\u00abg\u00ab", "h\u00a3c\u00ab"};
        DasaYears = new int[]{7, 20, 6, 10, 7, 18, 16, 19, 17};
        DasaNames = new String[]{"\u00a9JY\u00a4", "m\u00a4\u00b1Ju", "Ba\u00a2Y\u00acu", "O\u00b1zu",
                "\u00a8O\u00a1\u00e1", "j\u00a1p\u00a4", "l\u00ac\u00a1ru", "mc\u00a2", "f\u00a4bu"};

        PlntPos1 = new double[23];
        PlntRasiDeg = new String[23];

        Latitude = Lat;
        Longitude = Lng;
        TimeZone = Tz;
        CalenderDate.setTime(CalDate);
        Year = CalenderDate.get(Calendar.YEAR);
        // Adding 1 turns Calendar's 0-based month into 1..12.
        Month = (CalenderDate.get(Calendar.MONTH) + 1);
        Day = CalenderDate.get(Calendar.DAY_OF_MONTH);
        Hour = CalenderDate.get(Calendar.HOUR_OF_DAY);
        Minute = CalenderDate.get(Calendar.MINUTE);

        // UT as a fraction of a day: 10:30 local time at zone 5.5 gives (10.5 - 5.5) / 24 =
        // 0.2083.
        double UT = (Hour + Minute / 60.0D + Second / 3600.0D - TimeZone) / 24.0D;

        long JD = General.JulianDay(CalenderDate);
        // Julian centuries of 36525 days counted from 1900 Jan 0.5 (noon), day 694025.5 of the
        // General.JulianDay count and the epoch of the orbital constants. Every position formula
        // below takes this T.
        double T = (JD - 694025.5D + UT) / 36525.0D;

        // A quadratic in T. At T = 1 it gives 1.396042 + 22.460148 + 0.000308 = 23.856498 degrees.
        // Uranas, Neptune and Pluto read this field, so it must be set before they run.
        Aynamsa = (1.396042D * T + 22.460148D + 0.000308D * T * T);

        // Sun(CalenderDate) also stores ps and pt for this T. Mars, Mercury, Jupitar, Venus and
        // Saturn below rely on those values, and none of the calls between here and Mars changes
        // them.
        PlntPos1[1] = Sun(CalenderDate);

        double[] m = MoonRahuKethu(CalenderDate, Tz);

        PlntPos1[2] = m[0];
        PlntPos1[8] = m[1];
        PlntPos1[9] = m[2];

        // Lagnam also leaves the local sidereal time in SidTime0. It is copied at once because
        // SunRise, SunSet, Gulikan and Mid12Bhavas run Lagnam again later.
        PlntPos1[0] = Lagnam(CalenderDate);
        SidTime = SidTime0;

        PlntPos1[3] = Mars(T);
        PlntPos1[4] = Mercury(T);
        // Fills jupc and satc for this T. Jupitar and Saturn read them, so this call must come
        // before both.
        InitSatJup(T);
        PlntPos1[5] = Jupitar(T);
        PlntPos1[6] = Venus(T);
        PlntPos1[7] = Saturn(T);
        // SunRise and SunSet must be stored before Gulikan runs, because Gulikan reads both
        // fields.
        SunRise = SunRise(CalenderDate);
        SunSet = SunSet(CalenderDate);
        PlntPos1[10] = Gulikan(CalenderDate);
        PlntPos1[11] = Uranas(T);
        PlntPos1[12] = Neptune(T);
        PlntPos1[13] = Pluto(T);

        // Entries 14 to 22 are sums and multiples of earlier longitudes and may exceed 360 at this
        // point; the loop below brings them back. For example, with entry 0 at 100 and entry 10 at
        // 50, entry 17 = 5 x 100 + 50 = 550.
        PlntPos1[14] = (PlntPos1[0] + PlntPos1[2] + PlntPos1[10]);

        PlntPos1[15] = (PlntPos1[14] + PlntPos1[1]);

        PlntPos1[16] = (PlntPos1[15] + PlntPos1[8]);

        PlntPos1[17] = (5.0D * PlntPos1[0] + PlntPos1[10]);
        PlntPos1[18] = (8.0D * PlntPos1[2] + PlntPos1[10]);
        PlntPos1[19] = (7.0D * PlntPos1[10] + PlntPos1[1]);

        PlntPos1[20] = (PlntPos1[17] + PlntPos1[18] + PlntPos1[19]);

        PlntPos1[21] = (PlntPos1[0] + PlntPos1[1]);

        PlntPos1[22] = ((PlntPos1[0] + PlntPos1[2] + PlntPos1[7]) * 9.0D);

        // Each value is normalised and then split into a sign index (value / 30) and the remainder
        // inside that sign. For example, 75.5 gives Rasis[2] and 15.5, and 550 becomes 190, which
        // gives Rasis[6] and 10. The Rasis index stays in 0..11 only if NormalizeDegree returns
        // less than 360.
        for (int i = 0; i < 23; i++) {
            PlntPos1[i] = General.NormalizeDegree(PlntPos1[i]);

            PlntRasiDeg[i] = (Rasis[((int) (PlntPos1[i] / 30.0D))] + ":" + General.DegreeToString(PlntPos1[i] - (int) (PlntPos1[i] / 30.0D) * 30, TypeVal));
        }

        // Dasa balance from the moon longitude m[0]. The dasa tables and lists start from
        // BalDasa.DasaNo and BalDasa.TotalDays.
        BalDasa = General.GetBalanceDasaPeriod(m[0]);

        // Mid12Bhavas must run before InitilizeSVarhas, which reads Bhava to fill SVargas column
        // 9.
        Bhava = Mid12Bhavas(CalenderDate);
        SVargas = InitilizeSVarhas();

        DateString = General.GetDateString(CalDate);
        // EngDateToMalayalam needs only the location fields and the date, so it can run last; it
        // works out its own sunrise and sunset.
        MalDate = EngDateToMalayalam(CalDate);

        // Positions one day later, used to detect retrograde motion
        T = (JD - 694024.5D + UT) / 36525.0D;

        // Sun(T) runs first only for its side effect: it resets ps and pt to the sun one day
        // later, so the planet values below are comparable with those stored for the chart moment.
        Sun(T);
        double Mars = Mars(T);
        // A smaller longitude one day later, across 0/360 too, marks the planet with "<".
        if (General.NormalizeDegree(Mars - PlntPos1[3]) > 180.0D) {
            PlntRasiDeg[3] += "<";
        }

        double Mercury = Mercury(T);
        if (General.NormalizeDegree(Mercury - PlntPos1[4]) > 180.0D) {
            PlntRasiDeg[4] += "<";
        }

        // Run again because jupc and satc still hold the corrections for the chart's own T.
        InitSatJup(T);
        double Jupitar = Jupitar(T);
        if (General.NormalizeDegree(Jupitar - PlntPos1[5]) > 180.0D) {
            PlntRasiDeg[5] += "<";
        }

        double Venus = Venus(T);
        if (General.NormalizeDegree(Venus - PlntPos1[6]) > 180.0D) {
            PlntRasiDeg[6] += "<";
        }

        double Saturn = Saturn(T);
        if (General.NormalizeDegree(Saturn - PlntPos1[7]) > 180.0D) {
            PlntRasiDeg[7] += "<";
        }

        // '#' marks a body within a fixed arc of body 1, measured the short way by Distance: 12
        // degrees for body 2, 17 for 3, 13 for 4, 11 for 5, 9 for 6 and 15 for 7. With body 1 at
        // 100 and body 3 at 112 the arc is 12, so entry 3 gets '#'.
        if (Distance(PlntPos1[1], PlntPos1[2]) <= 12.0D) {
            PlntRasiDeg[2] += "#";
        }

        if (Distance(PlntPos1[1], PlntPos1[3]) <= 17.0D) {
            PlntRasiDeg[3] += "#";
        }

        if (Distance(PlntPos1[1], PlntPos1[4]) <= 13.0D) {
            PlntRasiDeg[4] += "#";
        }

        if (Distance(PlntPos1[1], PlntPos1[5]) <= 11.0D) {
            PlntRasiDeg[5] += "#";
        }

        if (Distance(PlntPos1[1], PlntPos1[6]) <= 9.0D) {
            PlntRasiDeg[6] += "#";
        }

        if (Distance(PlntPos1[1], PlntPos1[7]) <= 15.0D) {
            PlntRasiDeg[7] += "#";
        }
    }

    /**
     * Maps the five indexes from GetPanchangaValus, in the same order (star, thithi, karana, yoga,
     * weekday), to fixed scores of 5, 10 or 20. The tables have 27, 30, 11, 27 and 7 entries, so
     * each index must fall inside its table.
     */
    public static float[] GetPanchangaStrength(int[] inputIndex) {
        float[] PPStrenth = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        float[] StarStrength = {20.0F, 5.0F, 5.0F, 20.0F, 20.0F, 5.0F, 20.0F, 20.0F, 5.0F, 5.0F, 5.0F, 20.0F, 20.0F, 20.0F, 20.0F, 5.0F, 20.0F, 5.0F, 5.0F, 5.0F, 20.0F, 20.0F, 20.0F, 20.0F, 5.0F, 20.0F, 20.0F};
        float[] ThithiStrength = {20.0F, 20.0F, 20.0F, 5.0F, 20.0F, 5.0F, 20.0F, 5.0F, 5.0F, 20.0F, 20.0F, 20.0F, 20.0F, 5.0F, 20.0F, 10.0F, 10.0F, 10.0F, 5.0F, 10.0F, 5.0F, 10.0F, 5.0F, 5.0F, 10.0F, 10.0F, 10.0F, 10.0F, 5.0F, 10.0F};
        float[] KaranaStrength = {5.0F, 10.0F, 20.0F, 10.0F, 10.0F, 10.0F, 5.0F, 5.0F, 10.0F, 10.0F, 20.0F};
        float[] NithyaYogaStrength = {5.0F, 20.0F, 20.0F, 20.0F, 20.0F, 5.0F, 20.0F, 20.0F, 5.0F, 5.0F, 20.0F, 20.0F, 5.0F, 20.0F, 5.0F, 20.0F, 5.0F, 20.0F, 5.0F, 20.0F, 20.0F, 20.0F, 20.0F, 20.0F, 20.0F, 20.0F, 5.0F};
        float[] WeekStrength = {10.0F, 10.0F, 5.0F, 20.0F, 20.0F, 10.0F, 5.0F};

        PPStrenth[0] = StarStrength[inputIndex[0]];
        PPStrenth[1] = ThithiStrength[inputIndex[1]];
        PPStrenth[2] = KaranaStrength[inputIndex[2]];
        PPStrenth[3] = NithyaYogaStrength[inputIndex[3]];
        PPStrenth[4] = WeekStrength[inputIndex[4]];

        return PPStrenth;
    }

    /**
     * Computes the same five indexes as GetPanchanga, returned as ints, without building text or
     * writing the static fields. Sun and Moon are expected in 0..360.
     */
    public static int[] GetPanchangaValus(double Sun, double Moon, Calendar calender) {
        int[] PPValues = {0, 0, 0, 0, 0};
        double T = 0.0D;
        // Karana1 gives the 1-based karana for the first half of each of the 30 thithis, and
        // Karana2 for the second half. Subtracting 1 gives an index into an 11-entry table.
        int[] Karana1 = {11, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 9};
        int[] Karana2 = {1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 8, 10};

        // A star spans 40/3 = 13.333 degrees, so Moon x 3 / 40 runs 0..26. Moon at 100 gives 7.5,
        // which is star index 7.
        PPValues[0] = (int) (Moon * 3.0D / 40.0D);

        // The moon's lead over the sun is wrapped into 0..360 and counted in 12-degree steps,
        // giving thithi 0..29. For example, Moon 40 and Sun 0 give 3.
        T = Moon - Sun;
        if (T < 0.0D) {
            T += 360.0D;
        }

        PPValues[1] = (int) T / 12;

        // The fraction of the thithi picks the half. For example, 40 / 12 = 3.333 has fraction
        // 0.333 < 0.5, so the index is Karana1[3] - 1 = 5.
        if (fract(T / 12.0D) < 0.5D) {
            PPValues[2] = (Karana1[PPValues[1]] - 1);
        } else {
            PPValues[2] = (Karana2[PPValues[1]] - 1);
        }

        // The yoga counts the summed longitudes in the same 13.333-degree units. With both inputs
        // below 360 the value is under 54, so one subtraction of 27 is enough. For example, Moon
        // 300 plus Sun 200 gives 37.5, then 10.5, so index 10.
        T = (Moon + Sun) * 3.0D / 40.0D;
        T = T > 27.0D ? T - 27.0D : T;

        PPValues[3] = (int) T;

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so the index is 0 for Sunday.
        PPValues[4] = (calender.get(Calendar.DAY_OF_WEEK) - 1);

        return PPValues;
    }

    /**
     * Returns 11 label/value rows for the given longitudes and date. As a side effect it stores
     * the star, thithi, karana, yoga and weekday indexes in the static fields that
     * PradictionTable2 reads. When exp is true, the star, thithi and yoga rows also show a 1..60
     * count of how far the current unit has run.
     */
    public static String[][] GetPanchanga(double Sun, double Moon, Calendar calender, Boolean exp) {
        double T = 0.0D;
        int[] Karana1 = {11, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 9};
        int[] Karana2 = {1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 8, 10};

        String[] KaranaStr = {"o\u00a2\u00abp\u00ab", "d\u00a4k\u00a2", "lj\u00a1p\u00ab", "Ltag\u00ab", "Bc", "dm\u00a4",
                "l\u00a2n\u00aeT\u00a2", "d\u00a4qq", "c\u00a1k\u00ae\u00b4\u00a1k\u00a2", "c\u00a1L\u00ab",
                "d\u00a4r\u00a4"};
        String[] TiDateStr = {"\u00b1dZh:m\u00a4J\u00eb", "a\u00a7Y\u00a3i:m\u00a4J\u00eb", "Y\u00a6Y\u00a3i:m\u00a4J\u00eb",
                "OY\u00a4t\u00cf\u00a2:m\u00a4J\u00eb", "d\u00d5h\u00a2:m\u00a4J\u00eb",
                "nn\u00aeU\u00a2:m\u00a4J\u00eb", "od\u00aeYh\u00a2:m\u00a4J\u00eb", "An\u00aeTh\u00a2:m\u00a4J\u00eb",
                "clh\u00a2:m\u00a4J\u00eb", "amh\u00a2:m\u00a4J\u00eb", "GJ\u00a1am\u00a2:m\u00a4J\u00eb",
                "a\u00a7\u00a1am\u00a2:m\u00a4J\u00eb", "\u00b1Y\u00a9i\u00a1am\u00a2:m\u00a4J\u00eb",
                "OY\u00a4t\u00c0m\u00a2:m\u00a4J\u00eb", "d\u00aatXh\u00a2", "\u00b1dZh:J\u00a6n\u00e5",
                "a\u00a7Y\u00a3i:J\u00a6n\u00e5", "Y\u00a6Y\u00a3i:J\u00a6n\u00e5",
                "OY\u00a4t\u00cf\u00a2:J\u00a6n\u00e5", "d\u00d5h\u00a2:J\u00a6n\u00e5",
                "nn\u00aeU\u00a2:J\u00a6n\u00e5", "od\u00aeYh\u00a2:J\u00a6n\u00e5", "An\u00aeTh\u00a2:J\u00a6n\u00e5",
                "clh\u00a2:J\u00a6n\u00e5", "amh\u00a2:J\u00a6n\u00e5", "GJ\u00a1am\u00a2:J\u00a6n\u00e5",
                "a\u00a7\u00a1am\u00a2:J\u00a6n\u00e5", "\u00b1Y\u00a9i\u00a1am\u00a2:J\u00a6n\u00e5",
                "OY\u00a4t\u00c0m\u00a2:J\u00a6n\u00e5", "Ah\u00a1l\u00a1o\u00a2"};
        String[] NitYogaStr = {"l\u00a2n\u00aeJ\u00abg\u00a9i\u00a1L\u00ab", "\u00b1d\u00a3Z\u00a2\u00a9i\u00a1L\u00ab",
                "Bi\u00a4n\u00aeh\u00a1a\u00ae\u00a9i\u00a1L\u00ab", "\u00a8o\u00aag\u00a1L\u00ac\u00a9i\u00a1L\u00ab",
                "\u00a9m\u00a1gc\u00a9i\u00a1L\u00ab", "AY\u00a2L\u00df\u00a9i\u00a1L\u00ab",
                "o\u00a4Jt\u00bd\u00a1\u00a9i\u00a1L\u00ab", "b\u00a6Y\u00a2\u00a9i\u00a1L\u00ab",
                "m\u00a4k\u00a9i\u00a1L\u00ab", "L\u00df\u00a9i\u00a1L\u00ab",
                "l\u00a6\u00da\u00a2\u00a9i\u00a1L\u00ab", "\u00b1b\u00a4l\u00a9i\u00a1L\u00ab",
                "l\u00ac\u00a1M\u00a1Y\u00a9i\u00a1L\u00ab", "ptnX\u00a9i\u00a1L\u00ab", "l\u00b1Q\u00a9i\u00a1L\u00ab",
                "o\u00a2\u00da\u00a2\u00a9i\u00a1L\u00ab", "l\u00acY\u00a3d\u00a1Y\u00a9i\u00a1L\u00ab",
                "lj\u00a2i\u00a1u\u00a9i\u00a1L\u00ab", "dj\u00a2M\u00a9i\u00a1L\u00ab", "m\u00a2l\u00a9i\u00a1L\u00ab",
                "o\u00a2\u00da\u00a9i\u00a1L\u00ab", "o\u00a1\u00da\u00ac\u00a9i\u00a1L\u00ab",
                "m\u00a4g\u00a9i\u00a1L\u00ab", "m\u00a4\u00b1g\u00a9i\u00a1L\u00ab",
                "\u00b1f\u00c2\u00a9i\u00a1L\u00ab", "h\u00a9p\u00b1z\u00a9i\u00a1L\u00ab",
                "\u00a8\u00a8lb\u00a6Y\u00a2\u00a9i\u00a1L\u00ab"};
        String[] WekStr = {"S\u00a1it", "Y\u00a2\u00c6w", "\u00a8O\u00a1\u00e1", "f\u00a4bu", "l\u00ac\u00a1r\u00ab",
                "\u00a8l\u00be\u00a2", "mc\u00a2", "-"};

        String[][] StarInfo = new String[11][2];

        StarInfo[0][0] = "c\u00c8\u00b1Y\u00ab";
        T = Moon * 3.0D / 40.0D;
        StarNo = (int) T;

        // The number after ':' is the quarter of the star. For example, fraction 0.5 of the star
        // gives (int)(0.5 x 4) + 1 = 3.
        StarInfo[0][1] = (General.GetStarName(StarNo) + ":" + ((int) (fract(T) * 4.0D) + 1));
        if (exp) {
            // The count is fract(T) x 60 + 1, so a star half run gives 31.
            StarInfo[0][1] = (StarInfo[0][1] + "-\u00a1\u00ab d\u00a1a\u00ab, " + ((int) (fract(T) * 60.0D) + 1) + " c\u00a1r\u00a2J");
        }
        StarInfo[1][0] = "Y\u00a2Z\u00a2";

        T = Moon - Sun;
        if (T < 0.0D) {
            T += 360.0D;
        }

        ThithiNo = (int) T / 12;

        StarInfo[1][1] = TiDateStr[ThithiNo];
        if (exp) {
            StarInfo[1][1] = (StarInfo[1][1] + " " + ((int) (fract(T / 12.0D) * 60.0D) + 1) + " c\u00a1r\u00a2J");
        }

        StarInfo[2][0] = "JjX\u00ab";

        if (fract(T / 12.0D) < 0.5D) {
            KaranaNo = (Karana1[ThithiNo] - 1);
            StarInfo[2][1] = KaranaStr[KaranaNo];
        } else {
            KaranaNo = (Karana2[ThithiNo] - 1);
            StarInfo[2][1] = KaranaStr[(Karana2[ThithiNo] - 1)];
        }

        StarInfo[3][0] = "c\u00a2Y\u00ac\u00a9i\u00a1L\u00ab";

        T = (Moon + Sun) * 3.0D / 40.0D;
        T = T > 27.0D ? T - 27.0D : T;

        NithyaYogaNo = (int) T;
        StarInfo[3][1] = NitYogaStr[NithyaYogaNo];
        if (exp) {
            StarInfo[3][1] = (StarInfo[3][1] + " " + ((int) (fract(T) * 60.0D) + 1) + " c\u00a1r\u00a2J");
        }

        PanDay = (calender.get(Calendar.DAY_OF_WEEK) - 1);

        StarInfo[4][0] = "Br\u00aeO";
        StarInfo[4][1] = WekStr[PanDay];

        StarInfo[5][0] = "m\u00a2n\u00aeTam";
        // Rows 5 to 8 come from the dasa balance for this moon longitude and from
        // General.GetDasaNow, whose result must split into at least four comma-separated parts.
        structure.BalanceDasa Dasa = General.GetBalanceDasaPeriod(Moon);
        StarInfo[5][1] = (Dasa.DasaName + "-" + Dasa.Years + ":" + Dasa.Months + ":" + Dasa.Days);

        String[] TVal = General.GetDasaNow(Dasa, calender).split(",");
        StarInfo[6][0] = "lio\u00e6\u00ae";
        StarInfo[6][1] = TVal[0];

        StarInfo[7][0] = "cT\u00b8\u00a4\u00aeam";
        StarInfo[7][1] = TVal[1];

        StarInfo[8][0] = "am\u00a1h\u00a1\u00d7\u00ab";
        StarInfo[8][1] = (TVal[2] + "," + TVal[3]);

        StarInfo[9][0] = "j\u00d0\u00ab,LX\u00ab,\u00a9alY,l\u00a6\u00c8\u00ab";
        // Rows 9 and 10 come from General.GetStarMis with selectors 1 and 2 for the same star
        // index.
        StarInfo[9][1] = General.GetStarMis(1, StarNo);

        StarInfo[10][0] = "\u00a9i\u00a1c\u00a2,g\u00a5Y\u00ab,h\u00a6L\u00ab,d\u00c8\u00a2";
        StarInfo[10][1] = General.GetStarMis(2, StarNo);

        return StarInfo;
    }

    /**
     * Finds where the current karana starts (A = 1) or ends (A = -1). With A = 1 it steps back an
     * hour at a time until General.Karanam changes, then forward a minute at a time until the
     * value leaves that earlier karana, which lands on the first minute of the current one. With A
     * = -1 it moves forward into the next karana, then back by minutes. The result reads 'day -
     * H:M' without zero padding.
     */
    private static String KaranamRise(Calendar calender, double TimeZone, int A) {
        Calendar CalTemp = Calendar.getInstance();
        CalTemp.setTime(calender.getTime());

        int n = General.Karanam(CalTemp, TimeZone);
        int n1;
        do {
            CalTemp = General.AddSeconds(CalTemp, A * -3600);

            n1 = General.Karanam(CalTemp, TimeZone);
        } while (n == n1);

        do {
            CalTemp = General.AddSeconds(CalTemp, A * 60);
        } while (n1 == General.Karanam(CalTemp, TimeZone));

        return CalTemp.get(Calendar.DAY_OF_MONTH) + " - " + CalTemp.get(Calendar.HOUR_OF_DAY) + ":" + CalTemp.get(Calendar.MINUTE);
    }

    /**
     * Returns moon, rah and kethu longitudes in degrees, using its own T from the Calendar and
     * TimeZone on the constructor's epoch. M, Mh, L1, D and rah change linearly with T. The moon
     * is L1 plus the sine terms below, each an amplitude in degrees times the sine of a
     * combination of those angles. No fields are read or written, which lets the static helpers
     * such as StarRise call it.
     */
    public static double[] MoonRahuKethu(Calendar calender, double TimeZone) {
        double[] mRK = new double[3];
        double T = (General.JulianDay(calender) - 694025.5D + (calender.get(Calendar.HOUR_OF_DAY) + calender.get(Calendar.MINUTE) / 60.0D - TimeZone) / 24.0D)
                / 36525.0D;
        double M = General.fract(99.99826D * T + 0.71455D) * 360.0D;
        double Mh = 0.323D * T + 258.76D;
        double L1 = General.fract(1336.851353D * T + 0.68882D) * 360.0D;
        double D = General.fract(11.298994D * T + 0.8663D - 3.0E-5D * T * T) * 360.0D;
        // rah moves backwards: its turn fraction drops by 5.376495 per century. The check below
        // pulls a negative result back up by 360.
        double rah = General.fract(0.65756D - T * 5.376495D) * 360.0D;
        if (rah < 0.0D) {
            rah += 360.0D;
        }

        // Angle differences are turned into radians with pi / 180 = 0.017453292519943295 before
        // the sine terms use them.
        double LD = (L1 - D) * 0.017453292519943295D;
        double MMh = (M - Mh) * 0.017453292519943295D;
        double LM = (L1 - M) * 0.017453292519943295D;
        double LR = (L1 - rah) * 0.017453292519943295D;

        // Periodic terms of the lunar longitude
        double l = L1 + Math.sin(LD) * 6.2888D;
        double LD2 = LD * 2.0D;
        l = l + Math.sin(LD2) * 0.2136D;
        double LD3 = LD * 3.0D;
        l = l + Math.sin(LD3) * 0.01D;
        double LM2 = LM * 2.0D;
        double LM2LD = LM2 - LD;
        l = l + Math.sin(LM2LD) * 1.274D;
        double LM4 = 4.0D * LM;
        l = l + Math.sin(LM4 - LD2) * 0.0085D - Math.sin(LM) * 0.0347D + Math.sin(LM2) * 0.6583D
                + Math.sin(LM4) * 0.0039D - Math.sin(MMh) * 0.1856D;
        double MMh2 = MMh * 2.0D;
        l = l - Math.sin(MMh2) * 0.0021D + Math.sin(LD - LM) * 0.0052D - Math.sin(LD2 - LM2) * 0.0588D
                + Math.sin(LM2LD - MMh) * 0.0572D;
        double LDLM2 = LD + LM2;
        l = l + Math.sin(LDLM2) * 0.0533D + Math.sin(LM2 - MMh) * 0.0458D;
        double LDMMh = LD - MMh;
        l = l + Math.sin(LDMMh) * 0.041D - Math.sin(LD + MMh) * 0.0305D - Math.sin(LR * 3.0D - LD) * 0.0237D;
        double LR2 = LR * 2.0D;
        l = l - Math.sin(LR2 - LM2) * 0.0153D;
        double LM4LD = LM4 - LD;
        l = l + Math.sin(LM4LD) * 0.0107D - Math.sin(-LD + MMh + LM2) * 0.0079D - Math.sin(MMh + LM2) * 0.0068D
                + Math.sin(MMh + LM) * 0.005D - Math.sin(LD + LM) * 0.0023D + Math.sin(LD2 + LM2) * 0.004D
                + Math.sin(LDMMh + LM2) * 0.004D - Math.sin(LD3 - LM2) * 0.0037D - Math.sin(LD - LM2 + LR2) * 0.0026D
                + Math.sin(LD2 - MMh) * 0.0027D;
        double LD2MMh = LD2 + MMh;
        l = l - Math.sin(LD2MMh - LM2) * 0.0024D + Math.sin(LM2 - MMh2) * 0.0022D - Math.sin(LD2MMh) * 0.0021D
                + Math.sin(0.017453292519943295D * rah) * 0.0021D + Math.sin(LM2LD - MMh2) * 0.0021D
                - Math.sin(LDLM2 - LR2) * 0.0018D + Math.sin(LM4LD - MMh) * 0.0012D - Math.sin(LM * 3.0D - LD) * 0.0008D;
        // The last term uses twice (l - rah), converted with 2 x pi / 180 = 0.03490658503988659,
        // plus a constant 0.004 degrees. After that, l is moved into 0..360 by a single step in
        // either direction.
        l = l - Math.sin((l - rah) * 0.03490658503988659D) * 0.1143D + 0.004D;
        if (l >= 360.0D) {
            l -= 360.0D;
        }

        mRK[0] = l < 0.0D ? l + 360.0D : l;
        mRK[1] = rah;
        // kethu is rah plus 180, wrapped once below 360.
        double kethu = rah + 180.0D;
        mRK[2] = kethu;
        if (kethu >= 360.0D) {
            mRK[2] = kethu - 360.0D;
        }
        return mRK;
    }

    /**
     * Same two-stage boundary search as KaranamRise, driven by General.NithayYoga.
     */
    private static String NithayYogaRise(Calendar calender, double TimeZone, int A) {
        Calendar CalTemp = Calendar.getInstance();
        CalTemp.setTime(calender.getTime());
        int n = General.NithayYoga(CalTemp, TimeZone);
        int n1;
        do {
            CalTemp = General.AddSeconds(CalTemp, A * -3600);
            n1 = General.NithayYoga(CalTemp, TimeZone);
        } while (n == n1);

        do {
            CalTemp = General.AddSeconds(CalTemp, A * 60);
        } while (n1 == General.NithayYoga(CalTemp, TimeZone));

        return CalTemp.get(Calendar.DAY_OF_MONTH) + " - " + CalTemp.get(Calendar.HOUR_OF_DAY) + ":" + CalTemp.get(Calendar.MINUTE);
    }

    /**
     * Returns a geocentric longitude in degrees, 0..360, for the orbit values M, Mh, e, i and p of
     * body N. Kepler's equation E - e sin E = M - Mh is solved in radians, r = p(1 - e cos E)
     * gives the distance, and u, half of the true anomaly, comes from tan(E/2) / fdb. The
     * heliocentric point (x, y) is then added to the stored sun vector.
     */
    private static double Planet(double M, double Mh, double bh, double e, double i, double p, int N) {
        double MA = M - Mh;
        double m2 = (MA < 0.0D ? MA + 360.0D : MA) * 0.017453292519943295D;
        // Kepler's equation solved by Newton iteration
        double E1 = Math.sin(m2) * e + m2;
        double delf;
        // Stops once a Newton step is no more than 0.01 radian. For the eccentricities passed here
        // (at most 0.248644), the start E1 = m2 + e sin m2 is already close.
        do {
            delf = (E1 - Math.sin(E1) * e - m2) / (1.0D - Math.cos(E1) * e);
            E1 -= delf;
        } while (Math.abs(delf) > 0.01D);

        double r = (1.0D - Math.cos(E1) * e) * p;
        // atan(e / sqrt(1 - e^2)) is asin(e), and tan(pi/4 - asin(e)/2) equals sqrt((1 - e)/(1 +
        // e)). So tan(u) = tan(E/2) / fdb yields u as half the true anomaly.
        double fdb = Math.tan(0.7853981633974483D - Math.atan(e / Math.sqrt(1.0D - e * e)) / 2.0D);
        double u = Math.atan(Math.tan(E1 / 2.0D) / fdb);
        double w = i * 0.017453292519943295D;
        // atan returns -pi/2..pi/2. Adding pi to a negative u keeps 2u in 0..2pi before Mh, in
        // radians, is added to give the longitude in the orbit.
        double l = (u < 0.0D ? u + 3.141592653589793D : u) * 2.0D + Mh * 0.017453292519943295D;
        double lw = l - w;
        // cw = 1 - cos w scales a small correction for i. With i = 0, as in the sun calls, cw is 0
        // and x, y reduce to r cos l and r sin l.
        double cw = 1.0D - Math.cos(w);

        double x = (Math.cos(l) + Math.sin(lw) * Math.sin(w) * cw) * r;
        double y = (Math.sin(l) - Math.sin(lw) * Math.cos(w) * cw) * r;
        // The sun call stores the earth's position for the geocentric conversion
        if (N == 1) {
            ps = x;
            pt = y;
        }
        // For the sun call, gx and gy are 2x and 2y, so the returned angle is the direction of the
        // sun's own point. For other bodies, ps and pt are the sun as seen from the earth, which
        // is minus the earth's heliocentric vector, so the sum is the body's vector from the
        // earth.
        double gx = ps + x;
        double gy = pt + y;

        // atan covers -90..90. gx < 0 adds 180; otherwise a negative gy adds 360. For example, gx
        // = -1 and gy = 1 give atan(-1) = -45, which becomes 135.
        double GeoLng = Math.atan(gy / gx) / 0.017453292519943295D;
        if (gx < 0.0D) {
            GeoLng += 180.0D;
        } else if (gy < 0.0D) {
            GeoLng += 360.0D;
        }
        return GeoLng;
    }

    /**
     * Same boundary search as KaranamRise, driven by the moon's star index (longitude x 3 / 40).
     * It returns the Calendar itself, so GetVishaAmrthaUshnaTime can subtract the start time from
     * the end time.
     */
    private static Calendar StarRise(Calendar calender, double TimeZone, int A) {
        Calendar CalTemp = Calendar.getInstance();
        CalTemp.setTime(calender.getTime());
        int n = (int) (MoonRahuKethu(CalTemp, TimeZone)[0] * 3.0D / 40.0D);
        int n1;
        do {
            CalTemp = General.AddSeconds(CalTemp, A * -3600);
            n1 = (int) (MoonRahuKethu(CalTemp, TimeZone)[0] * 3.0D / 40.0D);
        } while (n == n1);

        do {
            CalTemp = General.AddSeconds(CalTemp, A * 60);
        } while (n1 == (int) (MoonRahuKethu(CalTemp, TimeZone)[0] * 3.0D / 40.0D));

        return CalTemp;
    }

    private static String ThithiRise(Calendar calender, double TimeZone, int A) {
        Calendar CalTemp = Calendar.getInstance();
        CalTemp.setTime(calender.getTime());
        int n = General.Thithi(CalTemp, TimeZone);
        int n1;
        do {
            CalTemp = General.AddSeconds(CalTemp, A * -3600);
            n1 = General.Thithi(CalTemp, TimeZone);
        } while (n == n1);

        do {
            CalTemp = General.AddSeconds(CalTemp, A * 60);
        } while (n1 == General.Thithi(CalTemp, TimeZone));

        return CalTemp.get(Calendar.DAY_OF_MONTH) + " - " + CalTemp.get(Calendar.HOUR_OF_DAY) + ":" + CalTemp.get(Calendar.MINUTE);
    }

    /**
     * Formats 'day, H:M' without zero padding, so 6:05 shows as 6:5.
     */
    private static String ToDateString(Calendar calender) {
        return calender.get(Calendar.DAY_OF_MONTH) + ", " + calender.get(Calendar.HOUR_OF_DAY) + ":" + calender.get(Calendar.MINUTE);
    }

    /**
     * Static form of Lagnam. It takes the location as arguments and does not write SidTime0; the
     * steps are otherwise the same as in Lagnam.
     */
    public static double sLagnam(Calendar myCal, double Latitude, double Longitude, double TimeZone) {
        double UT = (myCal.get(Calendar.HOUR_OF_DAY) + myCal.get(Calendar.MINUTE) / 60.0D - TimeZone) / 24.0D;
        double T = (General.JulianDay(myCal) - 694025.5D + UT) / 36525.0D;

        double[] m = MoonRahuKethu(myCal, TimeZone);
        double aynamsa = 1.396042D * T + 22.460148D + 0.000308D * T * T;
        double epsilon = 23.452294D - 0.0130125D * T + Math.cos(Math.toRadians(m[1] + aynamsa)) * 0.00426D;
        // Local sidereal time in hours, 0..24: Greenwich sidereal time at the date, plus elapsed
        // UT, plus east longitude / 15.
        double theta0 = General.fract((General.fract(T * 100.00214D + 0.2769D) * 24.0D + UT * 24.0D + Longitude / 15.0D)
                / 24.0D) * 24.0D;
        if (theta0 < 0.0D) {
            theta0 += 24.0D;
        }

        double e1 = epsilon * 3.141592653589793D / 180.0D;
        double RAMC = 15.0D * theta0 + 90.0D;
        if (RAMC >= 360.0D) {
            RAMC -= 360.0D;
        }

        double s1 = theta0 * 3.141592653589793D / 12.0D;
        double a = Latitude * 0.017453292519943295D;
        if ((s1 == 0.0D) && (a == 0.0D)) {
            return 90.0D;
        }

        double ICMC = Math.atan(-Math.cos(s1) / (Math.sin(a) * Math.sin(e1) / Math.cos(a) + Math.sin(s1) * Math.cos(e1)))
                / 0.017453292519943295D;
        if (ICMC < 0.0D) {
            ICMC += 180.0D;
        }
        ICMC = (RAMC - ICMC > 75.0D ? ICMC + 180.0D : ICMC) - aynamsa;
        if (ICMC < 0.0D) {
            ICMC += 360.0D;
        }

        return RAMC - ICMC > 360.0D ? ICMC - 360.0D : ICMC;
    }

    /**
     * Static form of Sun(Calendar) with the zone as an argument. Like every sun call, it
     * overwrites the static ps and pt.
     */
    public static double Sun(Calendar calender, double TimeZone) {
        double T = (General.JulianDay(calender) - 694025.5D + (calender.get(Calendar.HOUR_OF_DAY) + calender.get(Calendar.MINUTE) / 60.0D - TimeZone) / 24.0D)
                / 36525.0D;
        return Planet(General.fract(99.99826D * T + 0.71455D) * 360.0D, 0.323D * T + 258.76D, 0.0D, 0.016751D - T * 4.2E-5D,
                0.0D, 1.0D, 1);
    }

    /**
     * Builds five label/result rows for the given sun, moon and lagna longitudes. Each row gets
     * one of two fixed prefixes, chosen by the moon's star index, the 1-based sign of LLongitude,
     * the thithi and IsAkamNaal. The GetPanchanga call supplies the star and thithi text and also
     * overwrites the static panchanga indexes.
     */
    public static String[][] GetDeathDefects(double Sun, double LmoonLng, double LLongitude, Calendar MyCal) {
        String[][] Panchanga = GetPanchanga(Sun, LmoonLng, MyCal, false);

        String[][] Defects = new String[5][];

        Defects[0] = new String[]{"d\u00a2\u00dfc\u00a5v\u00a9a\u00a1n\u00ab", ""};
        Defects[1] = new String[]{"lo\u00a4d\u00d5J\u00a9a\u00a1n\u00ab", ""};
        Defects[2] = new String[]{"Jj\u00a2c\u00a1w\u00a9a\u00a1n\u00ab", ""};
        Defects[3] = new String[]{"fk\u00a2c\u00c8\u00b1Y\u00a9a\u00a1n\u00ab", ""};
        Defects[4] = new String[]{"AJ\u00abc\u00a1w\u00a9a\u00a1n\u00ab", ""};

        int StarNoDeath = (int) (LmoonLng * 3.0D / 40.0D);

        if ((StarNoDeath == 2) || (StarNoDeath == 5) || (StarNoDeath == 8) || (StarNoDeath == 10) || (StarNoDeath == 17) || (StarNoDeath == 18) || (StarNoDeath == 19) || (StarNoDeath == 24)) {
            Defects[0][1] = ("D\u00d9\u00ae, " + Panchanga[0][1]);
        } else {
            Defects[0][1] = ("C\u00bf, " + Panchanga[0][1]);
        }
        if (StarNoDeath > 21) {
            Defects[1][1] = ("D\u00d9\u00ae, " + Panchanga[0][1]);
        } else {
            Defects[1][1] = ("C\u00bf, " + Panchanga[0][1]);
        }

        boolean LmoonRashiDeath = false;
        // Sign number 1..12. Signs 2, 5, 8 and 11 set the flag that rows 2 and 3 require, together
        // with their star and thithi sets.
        int LnaRashieath = (int) (LLongitude / 30.0D) + 1;
        switch (LnaRashieath) {
            case 2:
            case 5:
            case 8:
            case 11:
                LmoonRashiDeath = true;
        }

        double T = LmoonLng - Sun;
        // Thithi 0..29 as in GetPanchanga: a moon 40 degrees ahead of the sun gives 3.
        int ThithiDeath = (int) (T < 0.0D ? T + 360.0D : T) / 12;

        if ((LmoonRashiDeath) && ((StarNoDeath == 6) || (StarNoDeath == 15) || (StarNoDeath == 11) || (StarNoDeath == 20) || (StarNoDeath == 25) || (StarNoDeath == 26) || (StarNoDeath == 3)) && ((ThithiDeath == 3) || (ThithiDeath == 7) || (ThithiDeath == 8) || (ThithiDeath == 13) || (ThithiDeath == 14) || (ThithiDeath == 18) || (ThithiDeath == 22) || (ThithiDeath == 23) || (ThithiDeath == 28) || (ThithiDeath == 29))) {

            Defects[2][1] = ("D\u00d9\u00ae, " + Panchanga[0][1] + ", " + Panchanga[1][1]);
        } else {
            Defects[2][1] = ("C\u00bf, " + Panchanga[0][1] + ", " + Panchanga[1][1]);
        }

        if ((LmoonRashiDeath) && (((StarNoDeath == 3) || (StarNoDeath == 6) || (StarNoDeath == 11) || (StarNoDeath == 13) || (StarNoDeath == 15) || (StarNoDeath == 17) || (StarNoDeath == 21) || (StarNoDeath == 22) || (StarNoDeath == 26) || (StarNoDeath == 26))) && ((ThithiDeath == 3) || (ThithiDeath == 7) || (ThithiDeath == 8) || (ThithiDeath == 13) || (ThithiDeath == 18) || (ThithiDeath == 22) || (ThithiDeath == 23) || (ThithiDeath == 28) || (ThithiDeath == 29))) {

            Defects[3][1] = ("D\u00d9\u00ae, " + Panchanga[0][1] + ", " + Panchanga[1][1]);
        } else {
            Defects[3][1] = ("C\u00bf, " + Panchanga[0][1] + ", " + Panchanga[1][1]);
        }

        // 3 x Sun / 40 is the sun's star index; IsAkamNaal compares it with the moon's.
        if (IsAkamNaal(StarNoDeath, (int) (3.0D * Sun / 40.0D))) {
            Defects[4][1] = ("D\u00d9\u00ae, AJ\u00abc\u00a1w; " + General.GetStar(Sun, false) + ", " + General.GetStar(LmoonLng, false));
        } else {
            Defects[4][1] = ("C\u00bf, d\u00a4s\u00abc\u00a1w; " + General.GetStar(Sun, false) + ", " + General.GetStar(LmoonLng, false));
        }

        return Defects;
    }

    /**
     * Recomputes the five static panchanga indexes from the given longitudes by the same rules as
     * GetPanchanga, without building text.
     */
    private void InitPanchanga(double Sun, double Moon, Calendar calender) {
        int[] Karana1 = {11, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 9};
        int[] Karana2 = {1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 1, 3, 5, 7, 2, 4, 6, 8, 10};

        double T = 0.0D;

        StarNo = (int) (Moon * 3.0D / 40.0D);

        T = Moon - Sun;
        if (T < 0.0D) {
            T += 360.0D;
        }
        ThithiNo = (int) T / 12;

        if (fract(T / 12.0D) < 0.5D) {
            KaranaNo = (Karana1[ThithiNo] - 1);
        } else {
            KaranaNo = (Karana2[ThithiNo] - 1);
        }

        T = (Moon + Sun) * 3.0D / 40.0D;
        T = T > 27.0D ? T - 27.0D : T;

        NithyaYogaNo = (int) T;

        PanDay = (calender.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * Refreshes the static indexes from this chart's body 1 and 2 longitudes and date. It then
     * fills a 14-entry array with fixed labels, blank spacer entries and PredictionData daily
     * texts indexed by those values.
     */
    public String[] GetDailyPanchangaPred() {
        StarNo = (int) (3.0D * PlntPos1[2] / 40.0D);
        InitPanchanga(PlntPos1[1], PlntPos1[2], CalenderDate);
        String[] StarPred = new String[14];

        PredictionData predi = new PredictionData();

        if (ThithiNo < 14) {
            StarPred[3] = ("m\u00a4J\u00ebd\u00c8 ");
        } else if (ThithiNo > 14) {
            StarPred[3] = ("J\u00a6n\u00e5d\u00c8 ");
        }

        // Thithi 0..13 keeps its number with the first prefix, and 15..28 is counted again from 0
        // with the second prefix. Thithi 14 uses entry 14 and thithi 29 uses entry 15, both
        // without a prefix. ThithiNo 20 gives entry 5, so DailyThithi needs at least 16 entries.
        int n = ThithiNo;
        if (ThithiNo > 14) {
            n -= 15;
        }
        if (ThithiNo == 29) {
            n = 15;
        }
        if ((ThithiNo == 14) || (ThithiNo == 29)) {
            StarPred[3] = "";
        }

        StarPred[0] = ("a\u00a2loek\u00ab/h\u00a4p\u00a5t\u00b7\u00ab");
        StarPred[1] = predi.DailyStar[StarNo];

        StarPred[2] = " ";
        StarPred[3] += predi.DailyThithi[n];

        StarPred[4] = " ";
        StarPred[5] = predi.DailyKaranam[KaranaNo];

        StarPred[6] = " ";
        StarPred[7] = predi.DailyNyoga[NithyaYogaNo];

        StarPred[8] = " ";
        StarPred[9] = predi.DailyWeek[PanDay];

        StarPred[10] = "------------------------------------";
        StarPred[11] = ("Yh\u00a2r\u00ae Jj\u00a2c\u00a1w \u00a9a\u00a1nh\u00a4\u00be a\u00a2lo\u00b9w : \u00a9hT\u00ab-6,15. CTl\u00ab-7,16,17. h\u00a2Z\u00a4c\u00ab-1,6. Jt\u00b4\u00a2TJ\u00ab-2,10,20. O\u00a2\u00b9\u00ab-2,9,28. J\u00bc\u00a2-16,29. Y\u00a4k\u00a1\u00ab-6,20. l\u00a6\u00d6\u00a2J\u00ab-1,10,17. bc\u00a4-6,9,11. hJj\u00ab-1,2,3,11,17. J\u00a4\u00abg\u00ab-15,16,17. h\u00a3c\u00ab-6,15,19");
        StarPred[12] = " ";
        StarPred[13] = "l\u00a1o\u00ed\u00a4d\u00a4j\u00a4nu c\u00a2\u00b1al\u00a2T\u00a4\u00bc ohi\u00ab : \u00a9hT\u00ab-10. 5 c\u00a1r\u00a2J, CTl\u00ab-21.8, Jt\u00b4\u00a2TJ\u00ab-11.2, O\u00a2\u00b9\u00ab-6.21, Y\u00a4k\u00a1\u00ab-11.2, l\u00a6\u00d6\u00a2J\u00ab-8.10, hJj\u00ab-12.8,  J\u00a4\u00abg\u00ab-20.16";

        return StarPred;
    }

    /**
     * Each entry is a fixed heading plus PredictionData.GetGeneralData text. The lookup key comes
     * from GetFielValueString, which turns a body's sign into a house count from the lagna row.
     * Entry 1 joins four lookups with line breaks.
     */
    public String[] PradictionTable() {
        String[] Pred = new String[10];
        PredictionData predi = new PredictionData();

        Pred[0] = ("g\u00a1lek\u00b9w");
        Pred[1] = ("o\u00a7g\u00a1l\u00ab : o\u00a5j\u00ac\u00a8\u00ca g\u00a1l\u00ab, \u00a9\u00b1a\u00b4\u00a1X\u00ab, od\u00ed\u00a1\u00abm\u00ab, cl\u00a1\u00abm\u00ab F\u00bc\u00a2l AT\u00a2\u00cc\u00a1ch\u00a1\u00b4\u00a2 : ");

        Pred[1] = (Pred[1] + predi.GetGeneralData(GetFielValueString(1, 0)));

        Pred[1] = (Pred[1] + "\n" + predi.GetGeneralData(GetFielValueString(1, 2)));

        Pred[1] = (Pred[1] + "\n" + predi.GetGeneralData(GetFielValueString(1, 3)));

        Pred[1] = (Pred[1] + "\n" + predi.GetGeneralData(GetFielValueString(1, 4)));

        Pred[2] = ("\nQ\u00a3l\u00a2Yl\u00a2Qi\u00ab : f\u00a4bg\u00a1l\u00ab AT\u00a2\u00cc\u00a1ch\u00a1\u00b4\u00a2 : ");
        Pred[2] = (Pred[2] + predi.GetGeneralData(GetFielValueString(4, 0)));

        Pred[3] = ("\nQ\u00a3l\u00a2Yj\u00a3Y\u00a2 - O\u00b1zg\u00a1l\u00ab AT\u00a2\u00cc\u00a1ch\u00a1\u00b4\u00a2 : ");
        Pred[3] = (Pred[3] + predi.GetGeneralData(GetFielValueString(2, 0)));

        Pred[4] = ("\nQ\u00a3l\u00a2YOj\u00ac : k\u00deg\u00a1l\u00ab AT\u00a2\u00cc\u00a1ch\u00a1\u00b4\u00a2 : ");
        // This key is built directly from the lagna's own sign number instead of a house count.
        Pred[4] = (Pred[4] + predi.GetGeneralData("1_1_" + SVargas[0][0]));

        Pred[5] = ("\n\u00a8Y\u00a1r\u00a2v : mc\u00a2g\u00a1l\u00ab AT\u00a2\u00cc\u00a1ch\u00a1\u00b4\u00a2 : ");
        Pred[5] = (Pred[5] + predi.GetGeneralData(GetFielValueString(7, 0)));

        Pred[6] = ("\nB\u00a9j\u00a1L\u00ac\u00ab : ~ J\u00a4Qg\u00a1l\u00ab AT\u00a2\u00cc\u00a1ch\u00a1\u00b4\u00a2 : ");
        Pred[6] = (Pred[6] + predi.GetGeneralData(GetFielValueString(3, 0)));

        Pred[7] = ("\nl\u00a2\u00a9c\u00a1a\u00b9w : \u00a8cd\u00ae\u00d7\u00a5x g\u00a1l\u00ab AT\u00a2\u00cc\u00a1ch\u00a1\u00b4\u00a2 : ");
        Pred[7] = (Pred[7] + predi.GetGeneralData(GetFielValueString(12, 0)));

        Pred[8] = ("\nl\u00a2l\u00a1p\u00ab Q\u00a3l\u00a2Yd\u00c6\u00a1q\u00a2 -  m\u00a4\u00b1Jg\u00a1l\u00ab AT\u00a2\u00cc\u00a1ch\u00a1\u00b4\u00a2 :");
        Pred[8] = (Pred[8] + predi.GetGeneralData(GetFielValueString(6, 0)));

        Pred[9] = ("\no\u00a1\u00d8\u00b7\u00a2J\u00ab : l\u00acrg\u00a1l\u00ab AT\u00a2\u00cc\u00a1ch\u00a1\u00b4\u00a2. : ");
        Pred[9] = (Pred[9] + predi.GetGeneralData(GetFielValueString(5, 0)));

        return Pred;
    }

    /**
     * Reads the static panchanga indexes, so a GetPanchanga or InitPanchanga call for this chart
     * must come first. The lagna's sign number 1..12 is shifted to 0..11 to index LgnaData.
     */
    public String[] PradictionTable2() {
        String[] Pred = new String[12];

        PredictionData predi = new PredictionData();

        Pred[0] = "d\u00d5\u00a1Lek\u00b9q\u00a4\u00ab k\u00deekl\u00a4\u00ab";
        Pred[1] = predi.StarData[StarNo];

        Pred[2] = " ";
        Pred[3] = predi.ThithiData[ThithiNo];

        Pred[4] = " ";
        Pred[5] = predi.KaranamData[KaranaNo];

        Pred[6] = " ";
        Pred[7] = predi.NitYogaData[NithyaYogaNo];

        Pred[8] = " ";
        Pred[9] = predi.WeekData[PanDay];

        Pred[10] = " ";
        Pred[11] = predi.LgnaData[(SVargas[0][0] - 1)];

        return Pred;
    }

    /**
     * Passes the stored SunRise and SunSet, so only the dated constructor gives it usable input;
     * the same holds for GetMuhoorthaTable.
     */
    String[][] GetKalaHoraTable(Date MyDate) {
        return General.GatKalaHoraX(MyDate, SunRise, SunSet);
    }

    String[][] GetMuhoorthaTable(Date MyDate) {
        return General.GetMuhoortaTime(MyDate, SunRise, SunSet);
    }

    /**
     * Builds a 'code_column_house' key. The house is the sign of body X in SVargas column Y
     * counted from the lagna's sign in that column, giving 1..12. Column 0 is written as 1, and X
     * is replaced by the entry at X in the local Dasa table. For example, X = 1, Y = 0, body sign
     * 3 and lagna sign 11 give 3 - 11 + 1 = -7, plus 12 is 5, so the key is '2_1_5'.
     */
    private String GetFielValueString(int X, int Y) {
        int N = 0;
        N = SVargas[X][Y] - SVargas[0][Y] + 1;
        N = N < 1 ? N + 12 : N;
        int[] Dasa = {1, 2, 8, 5, 3, 6, 4, 7, 8, 9, 10, 11, 12};
        Y = Y == 0 ? 1 : Y;
        return Dasa[X] + "_" + Y + "_" + N;
    }

    /**
     * Builds text entries, each a major and sub-period with end date, time left and PredictionData
     * text, for every sub-period that ends after the chart date.
     */
    String[] GetDasaTableWithPrediction() {
        int[] DasaYears = {7, 20, 6, 10, 7, 18, 16, 19, 17};
        String[] DasaNames = {"\u00a9JY\u00a4", "m\u00a4\u00b1Ju", "Ba\u00a2Y\u00acu", "O\u00b1zu", "\u00a8O\u00a1\u00e1",
                "j\u00a1p\u00a4", "l\u00ac\u00a1ru", "mc\u00a2", "f\u00a4bu"};
        int[] PredDasa = {8, 9, 1, 2, 3, 4, 5, 6, 7};

        String[] DasaTable = new String[75];

        int CurrentDay = General.DateToDays(CalenderDate);
        // DasaDays starts at the beginning of the current major period: today plus the remaining
        // balance minus that major's full length. For example, a balance of 1000 days in the
        // 7-year index gives today + 1000 - 2556 = today - 1556.
        double DasaDays = BalDasa.TotalDays + CurrentDay - (int) (DasaYears[BalDasa.DasaNo] * 365.25D);

        int BalDasaNo = BalDasa.DasaNo;

        DasaTable[0] = (PredictionData.GetDasaData("20_20") + "\n");

        int k = 1;
        // Eight majors of nine sub-periods each. Each sub-period adds DasaYears[major] x
        // DasaYears[sub] x 3.04375 days (7 x 7 gives 149.14), and only those ending after today
        // are written.
        for (int i = 0; i < 8; i++) {
            // The major's heading goes into the current slot and its first listed sub-period is
            // appended there. Each later one opens the next slot, which is preset to an empty
            // string. A major with nothing listed has its heading overwritten by the next major's.
            DasaTable[k] = (DasaNames[BalDasaNo] + ": " + PredictionData.GetDasaData(PredDasa[BalDasaNo] + "_10") + "\n\n");
            int j = BalDasaNo;
            for (int m = 0; m < 9; m++) {
                DasaDays += DasaYears[BalDasaNo] * DasaYears[j] * 3.04375D;
                int DasaEnd = (int) DasaDays;
                if (DasaEnd > CurrentDay) {
                    DasaTable[k] += (DasaNames[BalDasaNo] + "->" + DasaNames[j] + ": ");
                    DasaTable[k] += General.DaysToDateString(DasaEnd);
                    DasaTable[k] += (" l\u00a8j " + General.DaysToAgeString(DasaEnd - CurrentDay) + " lio\u00e6\u00a4 l\u00a8j. : ");

                    DasaTable[k] += PredictionData.GetDasaData(PredDasa[BalDasaNo] + "_" + PredDasa[j]) + "\n";
                    k++;
                    DasaTable[k] = "";
                }
                j++;
                if (j > 8) {
                    j = 0;
                }
            }
            BalDasaNo++;
            if (BalDasaNo > 8) {
                BalDasaNo = 0;
            }
        }
        return DasaTable;
    }

    /**
     * Adds a 12-sign pattern of 0s and 1s into AshVarga row Sn - 1, rotated so that the first
     * entry lands on sign scase (1-based). With scase 11, entries 0, 1 and 2 go to columns 10, 11
     * and 0.
     */
    private void ashcomp(int A, int B, int C, int D, int E, int F, int G, int H, int I, int J, int K, int L, int scase, int Sn) {
        int[] Comp = new int[12];

        Comp[0] = A;
        Comp[1] = B;
        Comp[2] = C;
        Comp[3] = D;
        Comp[4] = E;
        Comp[5] = F;
        Comp[6] = G;
        Comp[7] = H;
        Comp[8] = I;
        Comp[9] = J;
        Comp[10] = K;
        Comp[11] = L;

        for (int i = 0; i < 12; i++) {
            int Pos = scase + i - 1;
            if (Pos > 11) {
                Pos -= 12;
            }
            AshVarga[(Sn - 1)][Pos] += Comp[i];
        }
    }

    /**
     * Clears AshVarga and takes the 1-based signs of bodies 0..7. For each of seven groups it adds
     * eight rotated patterns, and the scase argument of each call names the body whose sign
     * anchors that pattern.
     */
    public int[][] AshtaVargam() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 13; j++) {
                AshVarga[i][j] = 0;
            }
        }
        int j0 = (int) (PlntPos1[0] / 30.0D) + 1;
        int j1 = (int) (PlntPos1[1] / 30.0D) + 1;
        int j2 = (int) (PlntPos1[2] / 30.0D) + 1;
        int j3 = (int) (PlntPos1[3] / 30.0D) + 1;
        int j4 = (int) (PlntPos1[4] / 30.0D) + 1;
        int j5 = (int) (PlntPos1[5] / 30.0D) + 1;
        int j6 = (int) (PlntPos1[6] / 30.0D) + 1;
        int j7 = (int) (PlntPos1[7] / 30.0D) + 1;

        ashcomp(1, 1, 0, 1, 0, 0, 1, 1, 1, 1, 1, 0, j1, 1);
        ashcomp(0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 1, 0, j2, 1);
        ashcomp(1, 1, 0, 1, 0, 0, 1, 1, 1, 1, 1, 0, j3, 1);
        ashcomp(0, 0, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, j4, 1);
        ashcomp(0, 0, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, j5, 1);
        ashcomp(0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 1, j6, 1);
        ashcomp(1, 1, 0, 1, 0, 0, 1, 1, 1, 1, 1, 0, j7, 1);
        ashcomp(0, 0, 1, 1, 0, 1, 0, 0, 0, 1, 1, 1, j0, 1);

        ashcomp(0, 0, 1, 0, 0, 1, 1, 1, 0, 1, 1, 0, j1, 2);
        ashcomp(1, 0, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, j2, 2);
        ashcomp(0, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 0, j3, 2);
        ashcomp(1, 0, 1, 1, 1, 0, 1, 1, 0, 1, 1, 0, j4, 2);
        ashcomp(1, 0, 0, 1, 0, 0, 1, 1, 0, 1, 1, 1, j5, 2);
        ashcomp(0, 0, 1, 1, 1, 0, 1, 0, 1, 1, 1, 0, j6, 2);
        ashcomp(0, 0, 1, 0, 1, 1, 0, 0, 0, 0, 1, 0, j7, 2);
        ashcomp(0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 1, 0, j0, 2);

        ashcomp(0, 0, 1, 0, 1, 1, 0, 0, 0, 1, 1, 0, j1, 3);
        ashcomp(0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 1, 0, j2, 3);
        ashcomp(1, 1, 0, 1, 0, 0, 1, 1, 0, 1, 1, 0, j3, 3);
        ashcomp(0, 0, 1, 0, 1, 1, 0, 0, 0, 0, 1, 0, j4, 3);
        ashcomp(0, 0, 0, 0, 0, 1, 0, 0, 0, 1, 1, 1, j5, 3);
        ashcomp(0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 1, j6, 3);
        ashcomp(1, 0, 0, 1, 0, 0, 1, 1, 1, 1, 1, 0, j7, 3);
        ashcomp(1, 0, 1, 0, 0, 1, 0, 0, 0, 1, 1, 0, j0, 3);

        ashcomp(0, 0, 0, 0, 1, 1, 0, 0, 1, 0, 1, 1, j1, 4);
        ashcomp(0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 1, 0, j2, 4);
        ashcomp(1, 1, 0, 1, 0, 0, 1, 1, 1, 1, 1, 0, j3, 4);
        ashcomp(1, 0, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, j4, 4);
        ashcomp(0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 1, j5, 4);
        ashcomp(1, 1, 1, 1, 1, 0, 0, 1, 1, 0, 1, 0, j6, 4);
        ashcomp(1, 1, 0, 1, 0, 0, 1, 1, 1, 1, 1, 0, j7, 4);
        ashcomp(1, 1, 0, 1, 0, 1, 0, 1, 0, 1, 1, 0, j0, 4);

        ashcomp(1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 0, j1, 5);
        ashcomp(0, 1, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0, j2, 5);
        ashcomp(1, 1, 0, 1, 0, 0, 1, 1, 0, 1, 1, 0, j3, 5);
        ashcomp(1, 1, 0, 1, 1, 1, 0, 0, 1, 1, 1, 0, j4, 5);
        ashcomp(1, 1, 1, 1, 0, 0, 1, 1, 0, 1, 1, 0, j5, 5);
        ashcomp(0, 1, 0, 0, 1, 1, 0, 0, 1, 1, 1, 0, j6, 5);
        ashcomp(0, 0, 1, 0, 1, 1, 0, 0, 0, 0, 0, 1, j7, 5);
        ashcomp(1, 1, 0, 1, 1, 1, 1, 0, 1, 1, 1, 0, j0, 5);

        ashcomp(0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1, 1, j1, 6);
        ashcomp(1, 1, 1, 1, 1, 0, 0, 1, 1, 0, 1, 1, j2, 6);
        ashcomp(0, 0, 1, 0, 1, 1, 0, 0, 1, 0, 1, 1, j3, 6);
        ashcomp(0, 0, 1, 0, 1, 1, 0, 0, 1, 0, 1, 0, j4, 6);
        ashcomp(0, 0, 0, 0, 1, 0, 0, 1, 1, 1, 1, 0, j5, 6);
        ashcomp(1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, j6, 6);
        ashcomp(0, 0, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, j7, 6);
        ashcomp(1, 1, 1, 1, 1, 0, 0, 1, 1, 0, 1, 0, j0, 6);

        ashcomp(1, 1, 0, 1, 0, 0, 1, 1, 0, 1, 1, 0, j1, 7);
        ashcomp(0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 1, 0, j2, 7);
        ashcomp(0, 0, 1, 0, 1, 1, 0, 0, 0, 1, 1, 1, j3, 7);
        ashcomp(0, 0, 0, 0, 0, 1, 0, 1, 1, 1, 1, 1, j4, 7);
        ashcomp(0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 1, 1, j5, 7);
        ashcomp(0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 1, j6, 7);
        ashcomp(0, 0, 1, 0, 1, 1, 0, 0, 0, 0, 1, 0, j7, 7);
        ashcomp(1, 0, 1, 1, 0, 1, 0, 0, 0, 1, 1, 0, j0, 7);

        // Column 12 receives each row's total over the 12 signs.
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 12; j++) {
                AshVarga[i][12] += AshVarga[i][j];
            }
        }
        // Row 7 sums rows 0..6 in every column, including column 12, which yields the grand total
        // at AshVarga[7][12].
        for (int i = 0; i < 13; i++) {
            for (int j = 0; j < 7; j++) {
                AshVarga[7][i] += AshVarga[j][i];
            }
        }
        return AshVarga;
    }

    /**
     * Shortest arc between two longitudes, 0..180 for inputs in 0..360. For example, 350 and 10
     * differ by 340, so 20 is returned.
     */
    private double Distance(double P1, double P2) {
        double DisFactor = 0.0D;
        DisFactor = Math.abs(P1 - P2);
        return DisFactor > 180.0D ? 360.0D - DisFactor : DisFactor;
    }

    /**
     * Finds a Gregorian date for a Malayalam year, month and day. It starts at 10 August of Year +
     * 824 (Year 1196 starts in 2020), adds Month months and Day days, and then moves forward a day
     * at a time, up to 19 times, until EngDateToMalayalamDay reports Day. If no day matches, the
     * date after the last step is returned.
     */
    public Calendar MalDateToEngDat(int Year, int Month, int Day, int Hour, int Minute) {
        Calendar MyCal = Calendar.getInstance();
        MyCal.set(Year + 824, Calendar.AUGUST, 10, Hour, Minute, 0);
        int i = 1;

        MyCal.add(Calendar.MONTH, Month);
        MyCal.add(Calendar.DAY_OF_MONTH, Day);
        while (i < 20) {
            if (EngDateToMalayalamDay(MyCal.getTime()) == Day) {
                break;
            }
            MyCal.add(Calendar.DAY_OF_MONTH, 1);
            i++;
        }
        return MyCal;
    }

    /**
     * Runs the month and day steps of EngDateToMalayalam and returns only the day number, found as
     * how many days back the current solar month reaches. The other MDate values set on the way
     * are not returned.
     */
    public int EngDateToMalayalamDay(Date MyDate) {
        int y = 1;
        int[] MonthD = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        Calendar MyCal = Calendar.getInstance();
        MyCal.setTime(MyDate);

        structure.MalDateTime MDate = new structure.MalDateTime();

        Calendar CalSunRise = SunRise(MyCal);
        Calendar CalSunSet = SunSet(MyCal);

        MDate.Week = MyCal.get(Calendar.DAY_OF_WEEK);

        double Sun1 = Sun(CalSunRise);
        MDate.Year = (MyCal.get(Calendar.YEAR) - 825);

        MDate.Month = ((int) (Sun1 / 30.0D));
        MDate.Day = ((int) Sun1 - MDate.Month * 30 + 1);

        Sun1 = Sun(General.Get3by5ofDayTime(CalSunRise, CalSunSet));
        if (MDate.Month != (int) (Sun1 / 30.0D)) {
            MDate.Day = 1;
            MDate.Month += 1;
            if (MDate.Month > 11) {
                MDate.Month = 0;
            }
        }

        if ((MDate.Month > 3) && (MDate.Month < 8)) {
            MDate.Year += 1;
        }

        if ((MDate.Month == 8) && (MyCal.get(Calendar.MONTH) + 1 == 12)) {
            MDate.Year += 1;
        }
        // Step back day by day until the solar month changes
        while (y < 35) {
            // After this set, MyCal.get(Calendar.DAY_OF_MONTH) normalizes the day, so the < 1 branch below may not
            // run. The reads here depend on Calendar's normalization.
            MyCal.set(Calendar.DAY_OF_MONTH, MyCal.get(Calendar.DAY_OF_MONTH) - 1);
            if (MyCal.get(Calendar.DAY_OF_MONTH) < 1) {
                int Mon = MyCal.get(Calendar.MONTH) - 1;
                if (Mon < 0) {
                    MyCal.set(Calendar.YEAR, MyCal.get(Calendar.YEAR) - 1);
                    MyCal.set(Calendar.MONTH, Calendar.DECEMBER);
                    MyCal.set(Calendar.DAY_OF_MONTH, 31);
                } else {
                    MyCal.set(Calendar.MONTH, Mon);
                    MyCal.set(Calendar.DAY_OF_MONTH, MonthD[Mon]);
                }
            }
            CalSunRise = SunRise(MyCal);
            CalSunSet = SunSet(MyCal);

            int Month1 = (int) (Sun(CalSunRise) / 30.0D);
            Month1 = Month1 != (int) (Sun(General.Get3by5ofDayTime(CalSunRise, CalSunSet)) / 30.0D) ? Month1 + 1 : Month1;
            if (Month1 > 11) {
                Month1 = 0;
            }

            if (Month1 != MDate.Month) {
                break;
            }

            y++;
        }

        return y;
    }

    /**
     * Turns a Gregorian date-time into MalDateTime fields. The month is the sun's sign at the
     * day's sunrise, moved on by one when the sign changes before 3/5 of the daytime as given by
     * General.Get3by5ofDayTime. The day counts back to the month change. Time of day is counted
     * from sunrise or sunset and expressed in 1440-second and 24-second units.
     */
    public structure.MalDateTime EngDateToMalayalam(Date MyDate) {
        int y = 1;
        int[] MonthD = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        Calendar MyCal = Calendar.getInstance();
        MyCal.setTime(MyDate);

        structure.MalDateTime MDate = new structure.MalDateTime();

        Calendar CalSunRise = SunRise(MyCal);
        Calendar CalSunSet = SunSet(MyCal);

        MDate.Kalidhinam = General.KaliDhinam(MyDate, CalSunRise);
        long currentTimeInSeconds = 0;
        // Between sunrise and sunset, time counts from sunrise; after sunset it counts from
        // sunset. Before sunrise the previous day is used, and time counts from this date's sunset
        // through midnight. For example, sunset at 18:30 and a time of 02:00 give 86400 - 66600 +
        // 7200 = 27000 seconds.
        if (MyCal.after(CalSunRise)) {
            if (MyCal.before(CalSunSet)) {
                MDate.AfterSunSet = false;
                currentTimeInSeconds = MyCal.get(Calendar.HOUR_OF_DAY) * 3600 + MyCal.get(Calendar.MINUTE) * 60;
                currentTimeInSeconds -= CalSunRise.get(Calendar.HOUR_OF_DAY) * 3600 + CalSunRise.get(Calendar.MINUTE) * 60;
            } else {
                MDate.AfterSunSet = true;
                currentTimeInSeconds = MyCal.get(Calendar.HOUR_OF_DAY) * 3600 + MyCal.get(Calendar.MINUTE) * 60;
                currentTimeInSeconds -= CalSunSet.get(Calendar.HOUR_OF_DAY) * 3600 + CalSunSet.get(Calendar.MINUTE) * 60;
            }
        } else {
            // Before sunrise the previous day is still running
            MyDate = new Date(MyDate.getTime() - 86400000L);
            MyCal.setTime(MyDate);
            MDate.AfterSunSet = true;
            currentTimeInSeconds = 86400;
            currentTimeInSeconds -= CalSunSet.get(Calendar.HOUR_OF_DAY) * 3600 + CalSunSet.get(Calendar.MINUTE) * 60;
            currentTimeInSeconds += MyCal.get(Calendar.HOUR_OF_DAY) * 3600 + MyCal.get(Calendar.MINUTE) * 60;
        }
        MDate.Week = MyCal.get(Calendar.DAY_OF_WEEK);

        double Sun1 = Sun(CalSunRise);
        // The year starts as the Gregorian year minus 825. Month indexes 4..7, and index 8 in
        // December, add one, so 2020 gives 1195, or 1196 for those months.
        MDate.Year = (MyCal.get(Calendar.YEAR) - 825);

        // Gives the sign 0..11 of the sun at sunrise, plus one more than the whole degree inside
        // it as a first day value. For example, the sun at 125.4 gives month 4 and day 6; the loop
        // below replaces the day.
        MDate.Month = ((int) (Sun1 / 30.0D));
        MDate.Day = ((int) Sun1 - MDate.Month * 30 + 1);

        Sun1 = Sun(General.Get3by5ofDayTime(CalSunRise, CalSunSet));
        if (MDate.Month != (int) (Sun1 / 30.0D)) {
            MDate.Day = 1;
            MDate.Month += 1;
            if (MDate.Month > 11) {
                MDate.Month = 0;
            }
        }

        if ((MDate.Month > 3) && (MDate.Month < 8)) {
            MDate.Year += 1;
        }

        if ((MDate.Month == 8) && (MyCal.get(Calendar.MONTH) + 1 == 12)) {
            MDate.Year += 1;
        }
        // y counts how many days back the same month reaches, which gives the day of the month.
        // The search gives up after 34 steps.
        while (y < 35) {
            MyCal.set(Calendar.DAY_OF_MONTH, MyCal.get(Calendar.DAY_OF_MONTH) - 1);
            if (MyCal.get(Calendar.DAY_OF_MONTH) < 1) {
                int Mon = MyCal.get(Calendar.MONTH) - 1;
                if (Mon < 0) {
                    MyCal.set(Calendar.YEAR, MyCal.get(Calendar.YEAR) - 1);
                    MyCal.set(Calendar.MONTH, Calendar.DECEMBER);
                    MyCal.set(Calendar.DAY_OF_MONTH, 31);
                } else {
                    MyCal.set(Calendar.MONTH, Mon);
                    MyCal.set(Calendar.DAY_OF_MONTH, MonthD[Mon]);
                }
            }
            CalSunRise = SunRise(MyCal);
            CalSunSet = SunSet(MyCal);

            int Month1 = (int) (Sun(CalSunRise) / 30.0D);
            Month1 = Month1 != (int) (Sun(General.Get3by5ofDayTime(CalSunRise, CalSunSet)) / 30.0D) ? Month1 + 1 : Month1;
            if (Month1 > 11) {
                Month1 = 0;
            }

            if (Month1 != MDate.Month) {
                break;
            }

            y++;
        }
        // Adding 9 and wrapping above 12 maps sign 0..11 to months 1..12: sign 4 becomes 13 and
        // then 1, and sign 3 becomes 12.
        MDate.Day = y;
        MDate.Month += 9;
        if (MDate.Month > 12) {
            MDate.Month -= 12;
        }

        // Nazika counts 1440-second units and Vinazika the 24-second units left over. For example,
        // 5000 seconds give 3 and (5000 - 4320) / 24 = 28.
        MDate.Nazika = (int) (currentTimeInSeconds / 1440L);
        MDate.Vinazika = (int) (currentTimeInSeconds - MDate.Nazika * 1440) / 24;
        // Ayanam is true for months 6 to 11 and false for the rest.
        if ((MDate.Month > 5) && (MDate.Month < 12)) {
            MDate.Ayanam = true;
        } else {
            MDate.Ayanam = false;
        }

        // Rethu runs 1..6 and changes on day 8 of each even month. For example, month 2 day 7
        // gives 3, and day 8 gives 4.
        switch (MDate.Month) {
            case 1:
                MDate.Rethu = 3;
                break;
            case 2:
                if (MDate.Day < 8) {
                    MDate.Rethu = 3;
                } else {
                    MDate.Rethu = 4;
                }
                break;
            case 3:
                MDate.Rethu = 4;
                break;
            case 4:
                if (MDate.Day < 8) {
                    MDate.Rethu = 4;
                } else {
                    MDate.Rethu = 5;
                }
                break;
            case 5:
                MDate.Rethu = 5;
                break;
            case 6:
                if (MDate.Day < 8) {
                    MDate.Rethu = 5;
                } else {
                    MDate.Rethu = 6;
                }
                break;
            case 7:
                MDate.Rethu = 6;
                break;
            case 8:
                if (MDate.Day < 8) {
                    MDate.Rethu = 6;
                } else {
                    MDate.Rethu = 1;
                }
                break;
            case 9:
                MDate.Rethu = 1;
                break;
            case 10:
                if (MDate.Day < 8) {
                    MDate.Rethu = 1;
                } else {
                    MDate.Rethu = 2;
                }
                break;
            case 11:
                MDate.Rethu = 2;
                break;
            case 12:
                if (MDate.Day < 8) {
                    MDate.Rethu = 2;
                } else {
                    MDate.Rethu = 3;
                }
                break;
        }

        return MDate;
    }

    /**
     * Recomputes AshVarga, then lays it out as a header row plus one row per group, each with 12
     * sign counts and a total. The eighth row is the sum row.
     */
    String[][] GetAhtakaTable() {
        AshVarga = AshtaVargam();
        String[][] AhtakaTable = new String[9][14];

        String[] PlntNameTem = {"j.", "O.", "J\u00a4.", "f\u00a4.", "L\u00a4.", "m\u00a4.", "h.", "B\u00a8J"};
        AhtakaTable[0] = new String[]{"\u00b1Lp\u00ab", "\u00a9h", "C.", "h\u00a2.", "Jt.", "O\u00a2.", "J.", "Y\u00a4.",
                "l\u00a6.", "b.", "h.", "J\u00a4.", "h\u00a3.", "B\u00a8J"};
        for (int i = 1; i < 9; i++) {
            AhtakaTable[i][0] = PlntNameTem[(i - 1)];
            for (int j = 0; j < 13; j++) {
                AhtakaTable[i][(j + 1)] = Integer.toString(AshVarga[(i - 1)][j]);
            }
        }
        return AhtakaTable;
    }

    /**
     * Builds 13 label/value rows for the chart. When Type is false, it appends the windows from
     * GetVishaAmrthaUshnaTime and General.GetPlanetRiseSetTime. MalDate is computed on demand if
     * it is still null.
     */
    String[][] GetAstroDayTable(Date TDate, String LocationName, boolean Type) {
        if (MalDate == null) {
            MalDate = EngDateToMalayalam(TDate);
        }
        // LocationName is comma-separated with at least four commas. ',.' is appended so that
        // String.split keeps empty trailing fields: 'A,1,2,3,' becomes [A, 1, 2, 3, '', '.'], so
        // index 4 exists.
        String[] GeoGraphyData = (LocationName + ",.").split(",");
        structure.MalDateTimeString MDateString = General.MalDateTimeString(MalDate);

        String[][] AstroTable = new String[13][2];

        AstroTable[0] = new String[]{"Qccohi\u00ab", General.GetDateStringBig(TDate)};
        AstroTable[1] = new String[]{"Qcc\u00cck\u00ab", GeoGraphyData[0]};
        AstroTable[2] = new String[]{"Time Zone", GeoGraphyData[3] + "," + GeoGraphyData[4]};
        AstroTable[3] = new String[]{"A\u00c8\u00a1\u00abm\u00ab,\u00a9jK\u00a1\u00abm\u00ab", GeoGraphyData[1] + "," + GeoGraphyData[2]};
        AstroTable[4] = new String[]{"o\u00a5\u00a9j\u00ac\u00a1ai\u00ab,Ao\u00aeYhi\u00ab", General.GetTimeString(SunRise, true) + ", " + General.GetTimeString(SunSet, true)};
        AstroTable[5] = new String[]{"Aic\u00a1\u00abm\u00ab", General.DegreeToString(Aynamsa, Type)};

        AstroTable[6] = new String[]{"c\u00c8\u00b1Y\u00a9p\u00a1j", General.DegreeToString(SidTime, Type)};
        AstroTable[7] = new String[]{"Jk\u00a2a\u00a2c\u00ab", MDateString.Kalidhinam};
        AstroTable[8] = new String[]{"\u00a8J\u00a1\u00bfltn\u00ab", MDateString.Date + ", " + MDateString.Week};
        AstroTable[9] = new String[]{"mJltn\u00ab", General.SakaVarsha(TDate)};
        AstroTable[10] = new String[]{"ohi\u00ab", MDateString.Time};
        AstroTable[11] = new String[]{"Aic\u00ab", MDateString.Ayanam};
        AstroTable[12] = new String[]{"EY\u00a4", MDateString.Rethu};

        if (Type) {
            return AstroTable;
        }

        String[][] retTable = General.Mearge2dArray(AstroTable, GetVishaAmrthaUshnaTime());

        return General.Mearge2dArray(retTable, General.GetPlanetRiseSetTime(TDate, SunRise, SunSet));
    }

    /**
     * One row per house with its start, middle and end longitudes from Bhava, each formatted by
     * General.DegreeToString.
     */
    String[][] GetBhavaTable(boolean exp) {
        String[][] BhavaTable = new String[13][4];

        BhavaTable[0] = new String[]{"g\u00a1l\u00ab", "Dai\u00ab", "h\u00da\u00ac\u00ab", "Ao\u00aeYhc\u00ab"};
        for (int i = 1; i < 13; i++) {
            BhavaTable[i][0] = Integer.toString(i);
            BhavaTable[i][1] = General.DegreeToString(Bhava[(i - 1)][0], exp);
            BhavaTable[i][2] = General.DegreeToString(Bhava[(i - 1)][1], exp);
            BhavaTable[i][3] = General.DegreeToString(Bhava[(i - 1)][2], exp);
        }

        return BhavaTable;
    }

    private String GetColTot(Object[][] PT, int col) {
        float ret = 0.0F;
        for (int i = 1; i < 6; i++) {
            if (PT[i][col] != "-") {
                switch (col) {
                    case 1:
                        ret += 1.0F;
                        break;
                    case 2:
                        ret += 0.75F;
                        break;
                    case 3:
                        ret += 0.5F;
                }
            }
        }
        return Float.toString(ret);
    }

    /**
     * Uses the same walk as GetDasaTableWithPrediction, producing name, end date and time left for
     * each sub-period that ends after the chart date. At most 72 sub-periods plus the header fit
     * the 74 rows.
     */
    String[][] GetDasaTable() {
        int[] DasaYears = {7, 20, 6, 10, 7, 18, 16, 19, 17};
        String[] DasaNames = {"\u00a9JY\u00a4", "m\u00a4\u00b1Ju", "Ba\u00a2Y\u00acu", "O\u00b1zu", "\u00a8O\u00a1\u00e1",
                "j\u00a1p\u00a4", "l\u00ac\u00a1ru", "mc\u00a2", "f\u00a4bu"};

        String[][] DasaTable = new String[74][3];

        int CurrentDay = General.DateToDays(CalenderDate);
        double DasaDays = BalDasa.TotalDays + CurrentDay - (int) (DasaYears[BalDasa.DasaNo] * 365.25D);

        int BalDasaNo = BalDasa.DasaNo;

        DasaTable[0] = new String[]{"am", "A\u00c9\u00ac\u00ab", "lio\u00ae"};

        int k = 1;
        for (int i = 0; i < 8; i++) {
            int j = BalDasaNo;
            for (int m = 0; m < 9; m++) {
                DasaDays += DasaYears[BalDasaNo] * DasaYears[j] * 3.04375D;
                int DasaEnd = (int) DasaDays;
                if (DasaEnd > CurrentDay) {
                    DasaTable[k][0] = (DasaNames[BalDasaNo] + "->" + DasaNames[j]);

                    DasaTable[k][1] = General.DaysToDateString(DasaEnd);
                    DasaTable[k][2] = General.DaysToAgeString(DasaEnd - CurrentDay);
                    k++;
                }
                j++;
                if (j > 8) {
                    j = 0;
                }
            }
            BalDasaNo++;
            if (BalDasaNo > 8) {
                BalDasaNo = 0;
            }
        }
        return DasaTable;
    }

    /**
     * Rows 2 to 5 pair each unit's start (search direction 1) and end (direction -1) with its
     * current value. The GetPanchanga call here also refreshes the static panchanga indexes.
     */
    public String[][] GetPanchangaTableExt(Date TDate, boolean Type) {
        if (MalDate == null) {
            MalDate = EngDateToMalayalam(TDate);
        }
        String[][] Panchanga = GetPanchanga(PlntPos1[1], PlntPos1[2], CalenderDate, true);

        structure.MalDateTimeString MDateString = General.MalDateTimeString(MalDate);

        String[] PancVal = {"Dai\u00ab", "d\u00d5\u00a1\u00abL\u00ab,c\u00a1r\u00a2J,o\u00aee\u00a4T\u00ab", "Ao\u00aeYhc\u00ab"};

        String[][] PancTable = new String[6][3];

        PancTable[0] = new String[]{"Dai\u00ab", "d\u00d5\u00a1\u00abL\u00ab,c\u00a1r\u00a2J,o\u00aee\u00a4T\u00ab", "Ao\u00aeYhc\u00ab"};

        // Hours and minutes are joined without zero padding, so 6:05 shows as 6:5.
        PancTable[1][0] = (SunRise.get(Calendar.HOUR_OF_DAY) + ":" + SunRise.get(Calendar.MINUTE));

        PancTable[1][1] = (MDateString.Week + ", " + MDateString.Time);
        PancTable[1][2] = (SunSet.get(Calendar.HOUR_OF_DAY) + ":" + SunSet.get(Calendar.MINUTE));

        PancTable[2][0] = ToDateString(StarRise(CalenderDate, TimeZone, 1));
        PancTable[2][1] = (Panchanga[0][1] + ", " + General.DegreeToString(PlntPos1[2], Type));
        PancTable[2][2] = ToDateString(StarRise(CalenderDate, TimeZone, -1));

        double T = PlntPos1[2] - PlntPos1[1];
        T = T < 0.0D ? T + 360.0D : T;

        PancTable[3][0] = ThithiRise(CalenderDate, TimeZone, 1);
        PancTable[3][1] = (Panchanga[1][1] + ", " + General.DegreeToString(T, Type));
        PancTable[3][2] = ThithiRise(CalenderDate, TimeZone, -1);

        PancTable[4][0] = KaranamRise(CalenderDate, TimeZone, 1);
        PancTable[4][1] = Panchanga[2][1];
        PancTable[4][2] = KaranamRise(CalenderDate, TimeZone, -1);

        T = PlntPos1[2] + PlntPos1[1];

        PancTable[5][0] = NithayYogaRise(CalenderDate, TimeZone, 1);
        PancTable[5][1] = Panchanga[3][1];
        PancTable[5][2] = NithayYogaRise(CalenderDate, TimeZone, -1);

        return PancTable;
    }

    /**
     * Returns the house of body 3 counted from body 0, but only when it is 2, 4, 7, 8 or 12;
     * otherwise it returns 0. Column 9 is used unless HasVenusAspect selects column 0. For
     * example, 2 - 8 + 1 = -5, plus 12 is 7, so 7 is returned.
     */
    private int GetKujaPapaValue(boolean HasVenusAspect) {
        int X = 0;
        if (HasVenusAspect) {
            X = 0;
        } else {
            X = 9;
        }
        int ret = SVargas[3][X] - SVargas[0][X] + 1;
        if (ret < 1) {
            ret += 12;
        }
        if ((ret == 2) || (ret == 4) || (ret == 7) || (ret == 8) || (ret == 12)) {
            return ret;
        }
        return 0;
    }

    /**
     * Runs the checks in a fixed order and returns at the first that applies, so the order decides
     * which remark is kept: strength category, aspect by body 5, lagna sign 4 or 5, within 17
     * degrees of body 1, then the '<' mark. haveKujaPapa becomes true only when the house is
     * listed and none of these apply.
     */
    public structure.KujaPapaResult GetKujaPapaAnalysis(boolean HasVenusAspect) {
        structure.KujaPapaResult Yoga = new structure.KujaPapaResult();

        Yoga.haveKujaPapa = false;

        Yoga.KujaPapaExceptionString = "Hr\u00a2l\u00a4Jw : (D)D\u00b5\u00a9Jn\u00b1Y\u00ab, (h\u00a5)h\u00a5k\u00b1Y\u00a2\u00a9J\u00a1X\u00ab, (o\u00a7)o\u00a7\u00a9Jn\u00b1Y\u00ab, (c\u00a3)c\u00a3O\u00ab, (L\u00a4)l\u00ac\u00a1ra\u00a6n\u00e9\u00a2, (#)h\u00aaV\u00ac\u00ab, (<)l\u00b1J\u00ab.";

        Yoga.KujaPapaRemark = " J\u00a4Q\u00a9a\u00a1nh\u00a2k\u00eb.";

        int KujaLocation = GetKujaPapaValue(HasVenusAspect);
        Yoga.KujPos = KujaLocation;
        if (KujaLocation == 0) {
            return Yoga;
        }
        Yoga.KujaPapaRemark = ("J\u00a4Qj\u00a1m\u00a2 " + KujaLocation);

        structure.PlnStrength Str = General.PositionalStrength(PlntPos1[3], 3);
        switch (Str) {
            case SwaShethram:
                Yoga.KujaPapaRemark += ". o\u00a7\u00a9\u00c8\u00b1Y\u00b7\u00a2v BiY\u00a4\u00a8J\u00a1\u00d9\u00ae J\u00a4Q\u00a9a\u00a1nh\u00a2k\u00eb.";
                return Yoga;
            case Ucham:
                Yoga.KujaPapaRemark += ". D\u00b5\u00a9\u00c8\u00b1Y\u00b7\u00a2v BiY\u00a4\u00a8J\u00a1\u00d9\u00ae J\u00a4Q\u00a9a\u00a1nh\u00a2k\u00eb.";
                return Yoga;
            case MoolaTrikana:
                Yoga.KujaPapaRemark += ". h\u00a5k\u00b1Y\u00a2\u00a9J\u00a1X\u00b7\u00a2v BiY\u00a4\u00a8J\u00a1\u00d9\u00ae J\u00a4Q\u00a9a\u00a1nh\u00a2k\u00eb.";
                return Yoga;
            case Neecham:
                Yoga.KujaPapaRemark += ". c\u00a3O\u00a9\u00c8\u00b1Y\u00b7\u00a2v BiY\u00a4\u00a8J\u00a1\u00d9\u00ae J\u00a4Q\u00a9a\u00a1nh\u00a2k\u00eb.";
                return Yoga;
        }
        if (General.IsHaveAspect(5, SVargas[5][0], SVargas[3][0])) {
            Yoga.KujaPapaRemark += ". l\u00ac\u00a1ra\u00a6n\u00e9\u00a2 D\u00beY\u00a2c\u00a1v J\u00a4Q\u00a9a\u00a1nh\u00a2k\u00eb.";
            return Yoga;
        }
        if (SVargas[0][0] == 4) {
            Yoga.KujaPapaRemark += ". Jt\u00b4TJ k\u00de\u00b4\u00a1t\u00b4\u00ae J\u00a4Q\u00a9a\u00a1nh\u00a2k\u00eb.";
            return Yoga;
        }

        if (SVargas[0][0] == 5) {
            Yoga.KujaPapaRemark += ". O\u00a2\u00b9 k\u00de\u00b4\u00a1t\u00b4\u00ae J\u00a4Q\u00a9a\u00a1nh\u00a2k\u00eb.";
            return Yoga;
        }

        if (Distance(PlntPos1[1], PlntPos1[3]) <= 17.0D) {
            Yoga.KujaPapaRemark += ". J\u00a4Qc\u00ae h\u00aaV\u00ac\u00ab D\u00beY\u00a2c\u00a1v J\u00a4Q\u00a9a\u00a1nh\u00a2k\u00eb.";
            return Yoga;
        }

        if (PlntRasiDeg[3].contains("<")) {
            Yoga.KujaPapaRemark += ". J\u00a4Qu l\u00b1J\u00b7\u00a2k\u00a1iY\u00a2c\u00a1v J\u00a4Q\u00a9a\u00a1nh\u00a2k\u00eb.";
            return Yoga;
        }
        Yoga.haveKujaPapa = true;
        Yoga.KujaPapaRemark += ", J\u00a4Q\u00a9a\u00a1n\u00ab D\u00d9\u00ae.";

        return Yoga;
    }

    /**
     * Three rows, one per reference body 0, 2 and 6, read from SVargas columns 9, 10 and 11 unless
     * VenusAspect switches every cell to column 0. The three row totals are parsed back from text
     * and summed into TotPapam and ret[4][7]; the other ret[4] cells stay null.
     */
    String[][] GetPapaValueTable(structure.PapaExceptions papaEx, boolean VenusAspect) {
        String[][] ret = new String[5][8];
        ret[0] = new String[]{" - ", " 1 ", " 2 ", " 4 ", " 7 ", " 8 ", " 12 ", " B\u00a8J "};
        ret[1] = GetPapaValuRow(9, 0, VenusAspect, papaEx);
        ret[2] = GetPapaValuRow(10, 2, VenusAspect, papaEx);
        ret[3] = GetPapaValuRow(11, 6, VenusAspect, papaEx);
        TotPapam = (Float.parseFloat(ret[1][7]) + Float.parseFloat(ret[2][7]) + Float.parseFloat(ret[3][7]));

        ret[4][7] = String.valueOf(TotPapam);
        return ret;
    }

    /**
     * Resets TotalRowPapa and fills six cells for houses 1, 2, 4, 7, 8 and 12, each adding to the
     * sum, then writes the sum as column 7. ID is passed on as the SVargas column and RowType as
     * the reference body's row.
     */
    private String[] GetPapaValuRow(int ID, int RowType, boolean LgnVenus, structure.PapaExceptions papaEx) {
        String[] RetVal = new String[8];
        switch (RowType) {
            case 0:
                RetVal[0] = "k\u00de\u00a1v";
                break;
            case 2:
                RetVal[0] = "O\u00b1z\u00a1v";
                break;
            case 6:
                RetVal[0] = "m\u00a4\u00b1J\u00a1v";
        }
        TotalRowPapa = 0.0F;
        RetVal[1] = GetPapaValueAtCell(1, ID, RowType, LgnVenus, papaEx);
        RetVal[2] = GetPapaValueAtCell(2, ID, RowType, LgnVenus, papaEx);
        RetVal[3] = GetPapaValueAtCell(4, ID, RowType, LgnVenus, papaEx);
        RetVal[4] = GetPapaValueAtCell(7, ID, RowType, LgnVenus, papaEx);
        RetVal[5] = GetPapaValueAtCell(8, ID, RowType, LgnVenus, papaEx);
        RetVal[6] = GetPapaValueAtCell(12, ID, RowType, LgnVenus, papaEx);
        RetVal[7] = String.valueOf(TotalRowPapa);

        return RetVal;
    }

    /**
     * Each of bodies 1, 3, 7, 8 and 9 whose house from the reference body equals ID adds its short
     * name to the cell. It also earns the row weight (1, 0.75 or 0.5) unless an enabled exception
     * applies; each such exception adds a tag and cancels that body's weight. For example, with
     * RowType 2 and only body 3 in house 7 without exceptions, the cell scores 0.75.
     */
    private String GetPapaValueAtCell(int ID, int Col, int RowType, boolean LgnVenus, structure.PapaExceptions papaEx) {
        float Val = 0.0F;
        switch (RowType) {
            case 0:
                Val = 1.0F;
                break;
            case 2:
                Val = 0.75F;
                break;
            case 6:
                Val = 0.5F;
                break;
            default:
                Val = 0.0F;
        }
        if (LgnVenus) {
            Col = 0;
        }

        // House 1..12 from the reference body. For example, SVargas[1][Col] = 5 against a
        // reference of 12 gives 5 - 12 + 1 = -6, plus 12 = 6.
        int N = SVargas[1][Col] - SVargas[RowType][Col] + 1;
        N = N < 1 ? N + 12 : N;
        String Str = "";
        float papam = 0.0F;
        if (N == ID) {
            boolean Ok = true;
            Str = Str + PlntNameSht[1];

            structure.PlnStrength Str1 = General.PositionalStrength(PlntPos1[1], 1);

            switch (Str1) {
                case SwaShethram:
                    if (papaEx.SwaShethram) {
                        Str = Str + "(o\u00a7)";
                        Ok = false;
                    }
                    break;
                case Ucham:
                    if (papaEx.Ucham) {
                        Str = Str + "(D)";
                        Ok = false;
                    }
                    break;
                case MoolaTrikana:
                    if (papaEx.MoolaTrikona) {
                        Str = Str + "(h\u00a5)";
                        Ok = false;
                    }
                    break;
                case Neecham:
                    if (papaEx.Neecham) {
                        Str = Str + "(c\u00a3)";
                        Ok = false;
                    }
            }

            if (papaEx.JupiterAspect) {
                if (General.IsHaveAspect(5, SVargas[5][Col], SVargas[1][Col])) {
                    Str = Str + "(" + PlntNameSht[5] + ")";
                    Ok = false;
                }
            }
            if (Ok) {
                papam += Val;
            }
        }
        N = SVargas[3][Col] - SVargas[RowType][Col] + 1;
        N = N < 1 ? N + 12 : N;
        if (N == ID) {
            boolean Ok = true;
            Str = Str + PlntNameSht[3];

            structure.PlnStrength Str1 = General.PositionalStrength(PlntPos1[3], 3);
            switch (Str1) {
                case SwaShethram:
                    if (papaEx.SwaShethram) {
                        Str = Str + "(o\u00a7)";
                        Ok = false;
                    }
                    break;
                case Ucham:
                    if (papaEx.Ucham) {
                        Str = Str + "(D)";
                        Ok = false;
                    }
                    break;
                case MoolaTrikana:
                    if (papaEx.MoolaTrikona) {
                        Str = Str + "(h\u00a5)";
                        Ok = false;
                    }
                    break;
                case Neecham:
                    if (papaEx.Neecham) {
                        Str = Str + "(c\u00a3)";
                        Ok = false;
                    }
            }

            if (papaEx.JupiterAspect) {
                if (General.IsHaveAspect(5, SVargas[5][Col], SVargas[3][Col])) {
                    Str = Str + "(" + PlntNameSht[5] + ")";
                    Ok = false;
                }
            }
            // Bodies 3 and 7 also have near-sun and '<' exceptions, using the same 17- and
            // 15-degree limits as the constructor's '#' marks.
            if ((Distance(PlntPos1[1], PlntPos1[3]) <= 17.0D) &&
                    (papaEx.Mowddyam)) {
                Str = Str + "(#)";
                Ok = false;
            }

            if (PlntRasiDeg[3].contains("<")) {
                if ((papaEx.Ret)) {
                    Str = Str + "(<)";
                    Ok = false;
                }
            }
            if (Ok) {
                papam += Val;
            }
        }

        N = SVargas[7][Col] - SVargas[RowType][Col] + 1;
        N = N < 1 ? N + 12 : N;
        if (N == ID) {
            boolean Ok = true;
            Str = Str + PlntNameSht[7];

            structure.PlnStrength Str1 = General.PositionalStrength(PlntPos1[7], 7);
            switch (Str1) {
                case SwaShethram:
                    if (papaEx.SwaShethram) {
                        Str = Str + "(o\u00a7)";
                        Ok = false;
                    }
                    break;
                case Ucham:
                    if (papaEx.Ucham) {
                        Str = Str + "(D)";
                        Ok = false;
                    }
                    break;
                case MoolaTrikana:
                    if (papaEx.MoolaTrikona) {
                        Str = Str + "(h\u00a5)";
                        Ok = false;
                    }
                    break;
                case Neecham:
                    if (papaEx.Neecham) {
                        Str = Str + "(c\u00a3)";
                        Ok = false;
                    }
            }

            if (papaEx.JupiterAspect) {
                if (General.IsHaveAspect(5, SVargas[5][Col], SVargas[7][Col])) {
                    Str = Str + "(" + PlntNameSht[5] + ")";
                    Ok = false;
                }
            }
            if ((papaEx.Mowddyam)) {
                if (Distance(PlntPos1[1], PlntPos1[7]) <= 15.0D) {
                    Str = Str + "(#)";
                    Ok = false;
                }
            }

            if (papaEx.Ret) {
                if (PlntRasiDeg[7].contains("<")) {
                    Str = Str + "(<)";
                    Ok = false;
                }
            }
            if (Ok) {
                papam += Val;
            }
        }

        N = SVargas[8][Col] - SVargas[RowType][Col] + 1;
        N = N < 1 ? N + 12 : N;
        if (N == ID) {
            boolean Ok = true;
            Str = Str + PlntNameSht[8];

            structure.PlnStrength Str1 = General.PositionalStrength(PlntPos1[8], 8);
            switch (Str1) {
                case SwaShethram:
                    if (papaEx.SwaShethram) {
                        Str = Str + "(o\u00a7)";
                        Ok = false;
                    }
                    break;
                case Ucham:
                    if (papaEx.Ucham) {
                        Str = Str + "(D)";
                        Ok = false;
                    }
                    break;
                case MoolaTrikana:
                    if (papaEx.MoolaTrikona) {
                        Str = Str + "(h\u00a5)";
                        Ok = false;
                    }
                    break;
                case Neecham:
                    if (papaEx.Neecham) {
                        Str = Str + "(c\u00a3)";
                        Ok = false;
                    }
            }
            if (papaEx.JupiterAspect) {
                if (General.IsHaveAspect(5, SVargas[5][Col], SVargas[8][Col])) {
                    Str = Str + "(" + PlntNameSht[5] + ")";
                    Ok = false;
                }
            }
            if (Ok) {
                papam += Val;
            }
        }

        N = SVargas[9][Col] - SVargas[RowType][Col] + 1;
        N = N < 1 ? N + 12 : N;
        if (N == ID) {
            boolean Ok = true;
            Str = Str + PlntNameSht[9];

            structure.PlnStrength Str1 = General.PositionalStrength(PlntPos1[9], 9);
            switch (Str1) {
                case SwaShethram:
                    if (papaEx.SwaShethram) {
                        Str = Str + "(o\u00a7)";
                        Ok = false;
                    }
                    break;
                case Ucham:
                    if (papaEx.Ucham) {
                        Str = Str + "(D)";
                        Ok = false;
                    }
                    break;
                case MoolaTrikana:
                    if (papaEx.MoolaTrikona) {
                        Str = Str + "(h\u00a5)";
                        Ok = false;
                    }
                    break;
                case Neecham:
                    if (papaEx.Neecham) {
                        Str = Str + "(c\u00a3)";
                        Ok = false;
                    }
            }

            if (papaEx.JupiterAspect) {
                if (General.IsHaveAspect(5, SVargas[5][Col], SVargas[9][Col])) {
                    Str = Str + ("(" + PlntNameSht[5] + ")");
                    Ok = false;
                }
            }
            if (Ok) {
                papam += Val;
            }
        }

        TotalRowPapa += papam;

        if (Str == "") {
            return " - ";
        }
        return Str;
    }

    /**
     * 14 rows for bodies 0..13. The aspect column passes a 0-based sign ((int) value, then integer
     * division by 30, so 75.5 gives 2), while the lord column adds 1 for
     * General.GetKingPlanetofRasi.
     */
    String[][] GetPositionTable() {
        String[][] PosTable = new String[15][6];

        PosTable[0] = new String[]{"\u00b1Lp\u00ab", "o\u00aee\u00a4T\u00ab", "c\u00c8\u00b1Y\u00ab", "fk\u00ab",
                "a\u00a6n\u00e9\u00a2", "Ab\u00a2."};
        for (int i = 0; i < 14; i++) {
            PosTable[(i + 1)][0] = PlntName[i];
            PosTable[(i + 1)][1] = PlntRasiDeg[i];
            PosTable[(i + 1)][2] = General.GetStar(PlntPos1[i], true);
            PosTable[(i + 1)][3] = General.StrenthToString(General.PositionalStrength(PlntPos1[i], i));
            PosTable[(i + 1)][4] = WhoAreLookingMe((int) PlntPos1[i] / 30);
            PosTable[(i + 1)][5] = General.GetKingPlanetofRasi((int) PlntPos1[i] / 30 + 1);
        }
        return PosTable;
    }

    /**
     * Lists bodies 1..9 whose sign aspects the given sign by General.IsHaveAspect, joined by ", ".
     */
    private String WhoAreLookingMe(int Rasi) {
        // The sign argument is 0-based, matching how each body's sign is computed in the loop
        // below.
        String Val = "";
        for (int i = 1; i < 10; i++) {
            if (General.IsHaveAspect(i, (int) PlntPos1[i] / 30, Rasi)) {
                if (Val.isEmpty()) {
                    Val = PlntNameSht[i];
                } else {
                    Val = Val + ", " + PlntNameSht[i];
                }
            }
        }
        return Val;
    }

    /**
     * Rows for the derived entries 14..22, each with its PlntRasiDeg text and the star name from
     * General.GetStar.
     */
    String[][] GetPrasanaSpudaTable() {
        String[] S = {"\u00b1Y\u00a2o\u00aee\u00a4.", "OY\u00a4n.", "d\u00d5.", "\u00b1d\u00a1X.", "\u00a9ap.",
                "h\u00a6Y\u00ac\u00a4.", "o\u00a5n\u00e4\u00b1Y\u00a2.", "k\u00deg\u00a1o.", "\u00a8\u00a8OYc\u00ac."};

        String[][] SputaTable = new String[11][3];

        SputaTable[0] = new String[]{"--", "o\u00aee\u00a4T\u00ab", "c\u00c8\u00b1Y\u00ab"};
        for (int i = 0; i < 9; i++) {
            SputaTable[(i + 1)][0] = S[i];
            SputaTable[(i + 1)][1] = PlntRasiDeg[(i + 14)];
            SputaTable[(i + 1)][2] = General.GetStar(PlntPos1[(i + 14)], true);
        }
        return SputaTable;
    }

    /**
     * One row per body 0..10. Column 1 shows the sign number and its lord. Column 2 shows the text
     * "j" or "O" depending on whether SVargas[i][1] is 1. Columns 3..8 show signs with lords, and
     * column 9 shows the short name whose index is SVargas[i][8], which therefore must lie in
     * 0..13.
     */
    String[][] GetShadVargaTable() {
        String[][] ShadVargas = new String[12][10];

        ShadVargas[0] = new String[]{"\u00b1Lp\u00ab", "1 ", "2  ", "3", "7", "9", "10", "12", "16", "30"};
        for (int i = 0; i < 11; i++) {
            ShadVargas[(i + 1)][0] = PlntName[i];
            ShadVargas[(i + 1)][1] = (SVargas[i][0] + General.GetKingPlanetofRasi(SVargas[i][0]));
            ShadVargas[(i + 1)][2] = (SVargas[i][1] == 1 ? "j" : "O");
            for (int j = 2; j < 8; j++) {
                ShadVargas[(i + 1)][(j + 1)] = (SVargas[i][j] + General.GetKingPlanetofRasi(SVargas[i][j]));
            }
            ShadVargas[(i + 1)][9] = PlntNameSht[SVargas[i][8]];
        }
        return ShadVargas;
    }

    /**
     * Finds a time of day from weekday tables scaled to the real day or night length, and returns
     * Lagnam at that time. It reads the SunRise and SunSet fields, so they must be set first.
     */
    public double Gulikan(Calendar LnaCal) {
        Calendar CalGuli = Calendar.getInstance();
        CalGuli.setTime(LnaCal.getTime());

        // Offsets in seconds for a 12-hour day or night, indexed by weekday from Sunday, scaled by
        // the real length / 43200. For example, Sunday daytime is 37440 x 45000 / 43200 = 39000
        // seconds after a 6:00 sunrise, which is 16:50, shown as 16:51 after the added minute.
        long[] DayGuli = {37440L, 31680L, 25920L, 20160L, 14400L, 8640L, 2880L};
        long[] NightGuli = {14400L, 8640L, 2880L, 37440L, 31680L, 25920L, 20160L};

        long AscTime = SunRise.get(Calendar.HOUR_OF_DAY) * 3600 + SunRise.get(Calendar.MINUTE) * 60;
        long DescTime = SunSet.get(Calendar.HOUR_OF_DAY) * 3600 + SunSet.get(Calendar.MINUTE) * 60;

        long DayTime = DescTime - AscTime;

        long NightTime = 86400L - DayTime;
        int WeekDay = CalGuli.get(Calendar.DAY_OF_WEEK) - 1;

        // Before sunrise the previous day's weekday applies: Sunday 0 becomes Saturday 6.
        if (CalGuli.before(SunRise)) {
            if (WeekDay == 0) {
                WeekDay = 6;
            } else {
                WeekDay--;
            }
        }
        long GulikaTime = 0L;
        if ((CalGuli.after(SunRise)) && (CalGuli.before(SunSet))) {
            GulikaTime = DayGuli[WeekDay] * DayTime / 43200L + AscTime;
        } else {
            GulikaTime = NightGuli[WeekDay] * NightTime / 43200L + DescTime;
        }

        double GulikaSeconds = GulikaTime;

        int Hour = (int) (GulikaSeconds / 3600.0D);
        GulikaSeconds -= Hour * 3600;
        int Minute = (int) (GulikaSeconds / 60.0D) + 1;

        // A night result past midnight sets an hour of 24 or more, which Calendar's default
        // lenient mode carries into the next day. A moment before sunrise belongs to the previous
        // night, so the result is then moved back one day.
        CalGuli.set(Calendar.HOUR_OF_DAY, Hour);
        CalGuli.set(Calendar.MINUTE, Minute);

        if (LnaCal.before(SunRise)) {
            CalGuli.add(Calendar.DAY_OF_MONTH, -1);
        }

        return Lagnam(CalGuli);
    }

    /**
     * Fills a 20x12 grid. Columns 0..8 come from General.SpthaVargaOfAPlanet for bodies 0..19.
     * Columns 9..11 are filled only for bodies 0..10, which is why Bhava and column 0 of rows 0, 2
     * and 6 must already exist.
     */
    private int[][] InitilizeSVarhas() {
        int[][] SVargas = new int[20][12];

        for (int i = 0; i < 20; i++) {
            int[] tmp = General.SpthaVargaOfAPlanet(PlntPos1[i]);
            for (int j = 0; j < 9; j++) {
                SVargas[i][j] = tmp[j];
            }
        }

        int i;
        for (i = 0; i < 11; i++) {
            for (int j = 0; j < 12; j++) {
                // Column 9 takes the first house whose Bhava start..end span contains the body,
                // adds its number to the lagna's sign, and wraps the result into 1..12.
                if (General.IsInnerPosition(PlntPos1[i], Bhava[j][0], Bhava[j][2])) {
                    SVargas[i][9] = (SVargas[0][0] + j);
                    if (SVargas[i][9] > 12) {
                        SVargas[i][9] -= 12;
                    }
                    break;
                }
            }
            for (int j = 0; j < 12; j++) {
                // Column 10 uses 30-degree spans centred on body 2's longitude, each starting 15
                // degrees before, counted from body 2's sign. Column 11 does the same around body
                // 6.
                double CurrntBhavaStart = PlntPos1[2] + j * 30 - 15.0D;
                if (General.IsInnerPosition(PlntPos1[i], CurrntBhavaStart, CurrntBhavaStart + 30.0D)) {
                    SVargas[i][10] = (SVargas[2][0] + j);
                    if (SVargas[i][10] > 12) {
                        SVargas[i][10] -= 12;
                    }
                    break;
                }
            }
            for (int j = 0; j < 12; j++) {
                double CurrntBhavaStart = PlntPos1[6] + j * 30 - 15.0D;
                if (General.IsInnerPosition(PlntPos1[i], CurrntBhavaStart, CurrntBhavaStart + 30.0D)) {
                    SVargas[i][11] = (SVargas[6][0] + j);
                    if (SVargas[i][11] > 12) {
                        SVargas[i][11] -= 12;
                    }
                    break;
                }
            }
        }
        return SVargas;
    }

    /**
     * Computes periodic corrections for Jupitar and Saturn from three angles that grow linearly
     * with T (SaA, SaJ and SaE, each a turn fraction times 2 pi) and from SaY = T / 5 + 0.1. The
     * result depends only on T, so the call must use the same T as the following Jupitar(T) or
     * Saturn(T).
     */
    public void InitSatJup(double T) {
        double SaY = T / 5.0D + 0.1D;
        double SaA = General.fract(8.43029D * T + 0.65965D) * 6.283185307179586D;
        double SaJ = General.fract(3.39476D * T + 0.73866D) * 6.283185307179586D;
        double SaE = General.fract(1.19019D * T + 0.67644D) * 6.283185307179586D;
        double AJ = 5.0D * SaJ - SaA * 2.0D;
        double EA = SaE - SaJ;
        double AS = SaJ - SaA;
        double sAJ = Math.sin(AJ);
        double s2AJ = Math.sin(AJ * 2.0D);
        double cAJ = Math.cos(AJ);
        double c2AJ = Math.cos(AJ * 2.0D);
        double sAS = Math.sin(AS);
        double s2AS = Math.sin(AS * 2.0D);
        double s3AS = Math.sin(AS * 3.0D);
        double cAS = Math.cos(AS);
        double c2AS = Math.cos(AS * 2.0D);
        double c3AS = Math.cos(AS * 3.0D);

        double sSJ = Math.sin(SaJ);
        double s2SJ = Math.sin(2.0D * SaJ);
        double s3SJ = Math.sin(SaJ * 3.0D);
        double cSJ = Math.cos(SaJ);
        double c2SJ = Math.cos(2.0D * SaJ);
        double c3SJ = Math.cos(SaJ * 3.0D);

        double s3EA = Math.sin(EA * 3.0D);

        // The series are summed in small integer units, then scaled by 1e-7 for the eccentricity
        // term and 1e-6 for the distance term, which become satc[2] and satc[3].
        double SatE = ((2548.0D * SaY + -7927.0D) * sAJ + (1226.0D * SaY + 13381.0D) * cAJ
                + (s2AJ * 248.0D - 305.0D + c2AJ + 412.0D * s2AS)
                + ((390.0D - 617.0D * SaY) * sAS + 12415.0D + 26599.0D * cAS - 4687.0D * c2AS - 1870.0D * c3AS - Math.cos(AS * 4.0D) * 821.0D) * sSJ
                + (163.0D - 611.0D * SaY - 12696.0D * sAS - 4200.0D * s2AS - 1503.0D * s3AS - Math.sin(AS * 4.0D) * 619.0D - (SaY * 1306.0D + 282.0D) * cAS) * cSJ
                + (2211.0D * sAS + -350.0D - 2208.0D * s2AS - 568.0D * s3AS - 2780.0D * cAS + 2022.0D * c2AS) * s2SJ
                + (-490.0D - 2842.0D * sAS - 1594.0D * cAS + 2162.0D * c2AS + 561.0D * c3AS + s3EA * 469.0D) * c2SJ) * 1.0E-7D;
        double SatP = (sAJ * 572.0D + cAJ * 2933.0D + 33629.0D * cAS - 3081.0D * c2AS - 1423.0D * c3AS
                - Math.cos(AS * 4.0D) * 671.0D
                + sSJ * (1098.0D - 2812.0D * sAS + 688.0D * s2AS - 393.0D * s3AS + 2138.0D * cAS - 999.0D * c2AS - 642.0D * c3AS)
                + cSJ * (2206.0D * sAS + -890.0D - 1590.0D * s2AS - 647.0D * s3AS + 2285.0D * cAS + 2172.0D * c2AS + c3AS * 296.0D)
                + s2SJ * (-267.0D * s2AS - 778.0D * cAS + 495.0D * c2AS + 250.0D * c3AS)
                + c2SJ * (-856.0D * sAS + s2AS * 441.0D + c2AS * 296.0D + 211.0D * c3AS)
                + (s3SJ * (sAS * -427.0D + s3AS * 398.0D) + c3SJ * (cAS * 344.0D - c3AS * 427.0D))) * 1.0E-6D;

        jupc[0] = (0.331D - SaY * 0.01D) * sAJ - 0.064D * SaY * cAJ + sAS * 0.014D
                + (s2AS * 0.018D - 0.034D * cAS * sSJ - 0.036D * sAS * cSJ);
        jupc[1] = sAJ * 0.007D - 0.02D * cAJ + (sAS * 0.007D + 0.034D * cAS + c2AS * 0.006D) * sSJ
                + (0.038D * sAS + s2AS * 0.006D - cAS * 0.007D) * cSJ
                + ((-0.005D * sAS + cAS * 0.004D) * s2SJ + (0.004D * sAS + cAS * 0.006D) * c2SJ);
        jupc[2] = (3606.0D * sAJ + (1289.0D - 580.0D * SaY) * cAJ
                + (-6764.0D * sAS - 1110.0D * s2AS - 204.0D + 1284.0D * cAS) * sSJ
                + (1460.0D * sAS - 817.0D + 6074.0D * cAS + 992.0D * c2AS + 508.0D * c3AS) * cSJ
                + (-956.0D * sAS - 997.0D * cAS + 480.0D * c2AS) * s2SJ
                + (-956.0D * sAS + 490.0D * s2AS + 179.0D + 1024.0D * cAS - 437.0D * c2AS) * c2SJ) * 1.0E-7D;
        jupc[3] = (-263.0D * cAJ + 205.0D * cAS + 693.0D * c2AS + 312.0D * c3AS + ((299.0D * sAS + 181.0D * c2AS) * sSJ
                + (204.0D * s2AS + s3AS * 111.0D - 337.0D * cAS - 111.0D * c2AS) * cSJ)) * 1.0E-6D;

        satc[0] = (0.018D * SaY + -0.814D - SaY * 0.017D * SaY) * sAJ
                + ((0.161D * SaY + -0.01D) * cAJ - 0.149D * sAS - 0.041D * s2AS - s3AS * 0.015D)
                + (-0.006D - 0.017D * s2AS + 0.081D * cAS + c2AS * 0.015D) * sSJ
                + (0.086D * sAS + cAS * 0.025D + 0.014D * c2AS + 0.006D * c3AS) * cSJ;
        satc[1] = (0.007D * SaY + 0.077D) * sAJ + (0.046D - SaY * 0.015D) * cAJ - sAS * 0.007D
                - (0.076D * sAS + 0.025D * s2AS + 0.009D * s3AS) * sSJ
                + (-0.073D - 0.15D * cAS + 0.027D * c2AS + 0.01D * c3AS) * cSJ + (-0.014D * sAS - 0.008D * cAS + 0.014D * c2AS) * c3SJ
                + (-0.014D * sAS + 0.012D * s2AS + 0.015D * cAS - 0.013D * c2AS) * c2SJ;

        satc[2] = SatE;
        satc[3] = SatP;
    }

    /**
     * Returns the lagna longitude in degrees for TCal at this instance's Latitude, Longitude and
     * TimeZone, reduced by that moment's aynamsa; it also stores the sidereal time in SidTime0.
     * The atan is the ascendant formula -cos(s1) / (tan(latitude) sin(e1) + sin(s1) cos(e1)), with
     * s1 the sidereal time as an angle. RAMC, that angle plus 90 degrees, settles atan's half-turn
     * choice.
     */
    public double Lagnam(Calendar TCal) {
        double UT = (TCal.get(Calendar.HOUR_OF_DAY) + TCal.get(Calendar.MINUTE) / 60.0D - TimeZone) / 24.0D;
        double T = (General.JulianDay(TCal) - 694025.5D + UT) / 36525.0D;

        double[] m = MoonRahuKethu(TCal, TimeZone);
        double aynamsa = 1.396042D * T + 22.460148D + 0.000308D * T * T;
        // Obliquity in degrees: 23.452294 at T = 0, falling 0.0130125 per century, plus a
        // 0.00426-degree cosine term in m[1] plus the aynamsa.
        double epsilon = 23.452294D - 0.0130125D * T + Math.cos(Math.toRadians(m[1] + aynamsa)) * 0.00426D;
        // For example, a Greenwich part of 10 hours, UT 0.25 and Longitude 76 give 10 + 6 + 5.0667
        // = 21.0667 hours, so RAMC is 316 + 90 = 406, wrapped to 46.
        double theta0 = General.fract((General.fract(T * 100.00214D + 0.2769D) * 24.0D + UT * 24.0D + Longitude / 15.0D)
                / 24.0D) * 24.0D;
        if (theta0 < 0.0D) {
            theta0 += 24.0D;
        }

        SidTime0 = theta0;

        double e1 = epsilon * 3.141592653589793D / 180.0D;
        double RAMC = 15.0D * theta0 + 90.0D;
        if (RAMC >= 360.0D) {
            RAMC -= 360.0D;
        }

        double s1 = theta0 * 3.141592653589793D / 12.0D;
        double a = Latitude * 0.017453292519943295D;
        // When both s1 and the latitude are zero, the atan denominator is zero, so 90 is returned
        // directly.
        if ((s1 == 0.0D) && (a == 0.0D)) {
            return 90.0D;
        }

        double ICMC = Math.atan(-Math.cos(s1) / (Math.sin(a) * Math.sin(e1) / Math.cos(a) + Math.sin(s1) * Math.cos(e1)))
                / 0.017453292519943295D;
        // atan gives -90..90; adding 180 to a negative value gives a result in 0..180.
        if (ICMC < 0.0D) {
            ICMC += 180.0D;
        }
        // If that half-circle value lies more than 75 degrees below RAMC, the opposite half is
        // taken; the aynamsa is then subtracted and a negative result wrapped. For example, RAMC
        // 200 and value 60 differ by 140 > 75, giving 240, and with aynamsa 23.86 the result is
        // 216.14.
        ICMC = (RAMC - ICMC > 75.0D ? ICMC + 180.0D : ICMC) - aynamsa;
        if (ICMC < 0.0D) {
            ICMC += 360.0D;
        }

        return RAMC - ICMC > 360.0D ? ICMC - 360.0D : ICMC;
    }

    /**
     * Runs the Lagnam formula with the latitude fixed at 0 and the sidereal time moved back 6
     * hours. Mid12Bhavas uses the result as the middle of house 10 (Bhava[9][1]). Unlike Lagnam,
     * it leaves SidTime0 untouched.
     */
    public double Lagnam10(Calendar TCal) {
        double UT = (TCal.get(Calendar.HOUR_OF_DAY) + TCal.get(Calendar.MINUTE) / 60.0D - TimeZone) / 24.0D;
        double T = (General.JulianDay(TCal) - 694025.5D + UT) / 36525.0D;

        double[] m = MoonRahuKethu(TCal, TimeZone);
        double aynamsa = 1.396042D * T + 22.460148D + 0.000308D * T * T;
        double epsilon = 23.452294D - 0.0130125D * T + Math.cos(Math.toRadians(m[1] + aynamsa)) * 0.00426D;
        double theta0 = General.fract((General.fract(T * 100.00214D + 0.2769D) * 24.0D + UT * 24.0D + Longitude / 15.0D)
                / 24.0D) * 24.0D - 6.0D;
        if (theta0 < 0.0D) {
            theta0 += 24.0D;
        }

        double e1 = epsilon * 3.141592653589793D / 180.0D;
        double RAMC = 15.0D * theta0 + 90.0D;
        if (RAMC >= 360.0D) {
            RAMC -= 360.0D;
        }

        double s1 = theta0 * 3.141592653589793D / 12.0D;
        double a = 0.0D;
        // The latitude is 0 here, so only s1 == 0 can make the denominator zero.
        if (s1 == 0.0D) {
            return 90.0D;
        }

        double ICMC = Math.atan(-Math.cos(s1) / (Math.sin(a) * Math.sin(e1) / Math.cos(a) + Math.sin(s1) * Math.cos(e1)))
                / 0.017453292519943295D;
        if (ICMC < 0.0D) {
            ICMC += 180.0D;
        }
        ICMC = (RAMC - ICMC > 75.0D ? ICMC + 180.0D : ICMC) - aynamsa;
        if (ICMC < 0.0D) {
            ICMC += 360.0D;
        }

        return RAMC - ICMC > 360.0D ? ICMC - 360.0D : ICMC;
    }

    /**
     * Builds 12 rows of start, middle and end from the middles of houses 1 and 10 given by Lagnam
     * and Lagnam10. Each other middle is either opposite one of those two or comes from
     * General.GetNextBhava between them.
     */
    private double[][] Mid12Bhavas(Calendar TCal) {
        double[][] Bhava = new double[12][3];

        Bhava[0][1] = Lagnam(TCal);
        Bhava[9][1] = Lagnam10(TCal);

        // The middles of houses 7 and 4 (indexes 6 and 3) sit opposite houses 1 and 10, each
        // wrapped once below 360.
        Bhava[6][1] = (Bhava[0][1] + 180.0D);
        if (Bhava[6][1] >= 360.0D) {
            Bhava[6][1] -= 360.0D;
        }

        Bhava[3][1] = (Bhava[9][1] + 180.0D);
        if (Bhava[3][1] >= 360.0D) {
            Bhava[3][1] -= 360.0D;
        }
        // The two houses inside each quarter between those four points come from
        // General.GetNextBhava with steps 1 and 2.
        Bhava[1][1] = General.GetNextBhava(Bhava[0][1], Bhava[3][1], 1);

        Bhava[2][1] = General.GetNextBhava(Bhava[0][1], Bhava[3][1], 2);

        Bhava[4][1] = General.GetNextBhava(Bhava[3][1], Bhava[6][1], 1);

        Bhava[5][1] = General.GetNextBhava(Bhava[3][1], Bhava[6][1], 2);

        Bhava[7][1] = General.GetNextBhava(Bhava[6][1], Bhava[9][1], 1);

        Bhava[8][1] = General.GetNextBhava(Bhava[6][1], Bhava[9][1], 2);

        Bhava[10][1] = General.GetNextBhava(Bhava[9][1], Bhava[0][1], 1);

        Bhava[11][1] = General.GetNextBhava(Bhava[9][1], Bhava[0][1], 2);

        // A house starts at the midpoint between the previous house's middle and its own. When the
        // later middle has wrapped past 0, the plain average lands on the opposite side, so 180 is
        // added. For example, middles 350 and 20 give 185, plus 180 is 365, wrapped to 5.
        Bhava[0][0] = ((Bhava[11][1] + Bhava[0][1]) / 2.0D);
        if (Bhava[0][1] < Bhava[11][1]) {
            Bhava[0][0] += 180.0D;
        }
        if (Bhava[0][0] >= 360.0D) {
            Bhava[0][0] -= 360.0D;
        }
        for (int i = 1; i < 12; i++) {
            Bhava[i][0] = ((Bhava[(i - 1)][1] + Bhava[i][1]) / 2.0D);
            if (Bhava[i][1] < Bhava[(i - 1)][1]) {
                Bhava[i][0] += 180.0D;
            }
            if (Bhava[i][0] >= 360.0D) {
                Bhava[i][0] -= 360.0D;
            }
            // Each house ends where the next one starts, and house 12 ends at house 1's start.
            Bhava[(i - 1)][2] = Bhava[i][0];
        }
        Bhava[11][2] = Bhava[0][0];
        return Bhava;
    }

    /**
     * Needs a Sun(T) call for the same T first, because Planet adds the stored ps and pt. Mars(T),
     * Mercury(T), Jupitar(T), Saturn(T), Uranas, Neptune and Pluto have the same requirement.
     */
    public double Venus(double T) {
        return Planet(General.fract(162.54949D * T + 0.88974D) * 360.0D, 0.012D * T + 107.7D, 53.22D - 0.496D * T,
                0.00682D - 4.8E-5D * T, 0.001D * T + 3.39363D, 0.72333D, 3);
    }

    /**
     * The Calendar overloads build T themselves and call Sun(T) first, so they can be used alone;
     * Jupitar and Saturn also refresh jupc and satc.
     */
    public double Mars(Calendar myCal, double TimeZone) {
        double T = (General.JulianDay(myCal) - 694025.5D + (myCal.get(Calendar.HOUR_OF_DAY) + myCal.get(Calendar.MINUTE) / 60.0D - TimeZone) / 24.0D)
                / 36525.0D;
        Sun(T);
        return Planet(General.fract(53.16751D * T + 0.75358D) * 360.0D, 0.445D * T + 311.76D, 26.33D - 0.625D * T,
                0.093313D - 9.2E-5D * T, T * 0.000675D + 1.850333D, 1.5237D, 4);
    }

    public double Mercury(Calendar myCal, double TimeZone) {
        double T = (General.JulianDay(myCal) - 694025.5D + (myCal.get(Calendar.HOUR_OF_DAY) + myCal.get(Calendar.MINUTE) / 60.0D - TimeZone) / 24.0D)
                / 36525.0D;
        Sun(T);
        return Planet(General.fract(415.20187D * T + 0.43255D) * 360.0D, 0.159D * T + 53.44D, 24.69D - 0.211D * T,
                2.0E-5D * T + 0.205614D, T * 0.001861D + 7.00288D, 0.3871D, 2);
    }

    public double Venus(Calendar myCal, double TimeZone) {
        double T = (General.JulianDay(myCal) - 694025.5D + (myCal.get(Calendar.HOUR_OF_DAY) + myCal.get(Calendar.MINUTE) / 60.0D - TimeZone) / 24.0D)
                / 36525.0D;
        Sun(T);
        return Planet(General.fract(162.54949D * T + 0.88974D) * 360.0D, 0.012D * T + 107.7D, 53.22D - 0.496D * T,
                0.00682D - 4.8E-5D * T, T * 0.001D + 3.39363D, 0.72333D, 3);
    }

    public double Jupitar(Calendar myCal, double TimeZone) {
        double T = (General.JulianDay(myCal) - 694025.5D + (myCal.get(Calendar.HOUR_OF_DAY) + myCal.get(Calendar.MINUTE) / 60.0D - TimeZone) / 24.0D)
                / 36525.0D;
        Sun(T);
        InitSatJup(T);

        double M = General.fract(8.43029D * T + 0.59886D) * 360.0D + jupc[0];
        double e = 0.048335D - 0.000164D * T + jupc[2];
        return Planet(M, 0.214D * T + 350.26D + jupc[1] / e, 76.98D - 0.386D * T, e, 1.308376D - T * 0.005696D,
                jupc[3] + 5.2026D, 5);
    }

    public double Saturn(Calendar myCal, double TimeZone) {
        double T = (General.JulianDay(myCal) - 694025.5D + (myCal.get(Calendar.HOUR_OF_DAY) + myCal.get(Calendar.MINUTE) / 60.0D - TimeZone) / 24.0D)
                / 36525.0D;
        Sun(T);
        InitSatJup(T);

        double M = General.fract(3.39476D * T + 0.67807D) * 360.0D + satc[0];
        double e = 0.055862D - 0.000346D * T + satc[2];
        return Planet(M, 0.562D * T + 68.64D + satc[1] / e, 90.33D - 0.523D * T, e, 2.49252D - T * 0.00392D,
                satc[3] + 9.5547D, 6);
    }

    /**
     * Expects Sun(T) and InitSatJup(T) for the same T beforehand; the constructor makes both calls
     * before this one, at the chart moment and again one day later.
     */
    public double Jupitar(double T) {
        double M = General.fract(8.43029D * T + 0.59886D) * 360.0D + jupc[0];
        double e = 0.048335D - 0.000164D * T + jupc[2];
        return Planet(M, 0.214D * T + 350.26D + jupc[1] / e, 76.98D - 0.386D * T, e, 1.308376D - 0.005696D * T,
                jupc[3] + 5.2026D, 5);
    }

    public double Saturn(double T) {
        double M = General.fract(3.39476D * T + 0.67807D) * 360.0D + satc[0];
        double e = 0.055862D - 0.000346D * T + satc[2];
        return Planet(M, 0.562D * T + 68.64D + satc[1] / e, 90.33D - 0.523D * T, e, 2.49252D - 0.00392D * T,
                satc[3] + 9.5547D, 6);
    }

    public double Mars(double T) {
        return Planet(General.fract(53.16751D * T + 0.75358D) * 360.0D, 0.445D * T + 311.76D, 26.33D - 0.625D * T,
                0.093313D - 9.2E-5D * T, 0.000675D * T + 1.850333D, 1.5237D, 4);
    }

    public double Mercury(double T) {
        return Planet(General.fract(415.20187D * T + 0.43255D) * 360.0D, 0.159D * T + 53.44D, 24.69D - 0.211D * T,
                2.0E-5D * T + 0.205614D, 0.001861D * T + 7.00288D, 0.3871D, 2);
    }

    /**
     * Uses the instance TimeZone and, besides returning the longitude, sets ps and pt.
     */
    private double Sun(Calendar myCal) {
        double T = (General.JulianDay(myCal) - 694025.5D
                + (myCal.get(Calendar.HOUR_OF_DAY) + myCal.get(Calendar.MINUTE) / 60.0D - TimeZone) / 24.0D) / 36525.0D;
        return Planet(General.fract(99.99826D * T + 0.71455D) * 360.0D, 0.323D * T + 258.76D, 0.0D, 0.016751D - T * 4.2E-5D,
                0.0D, 1.0D, 1);
    }

    public double Sun(double T) {
        return Planet(General.fract(99.99826D * T + 0.71455D) * 360.0D, 0.323D * T + 258.76D, 0.0D, 0.016751D - 4.2E-5D * T,
                0.0D, 1.0D, 1);
    }

    /**
     * Finds the minute on myCal's date at which the lagna reaches the sun's longitude. It scans
     * whole hours from midnight, then minutes inside the hour found. Each Lagnam call also
     * overwrites SidTime0.
     */
    public Calendar SunRise(Calendar myCal) {
        Calendar TmpCal = Calendar.getInstance();
        TmpCal.setTime(myCal.getTime());
        TmpCal.set(Calendar.HOUR_OF_DAY, 0);
        TmpCal.set(Calendar.MINUTE, 0);
        TmpCal.set(Calendar.SECOND, 0);
        double SunThithi = Sun(TmpCal);
        // Asc is how far the sun lies ahead of the lagna, 0..360. It shrinks as the lagna
        // approaches and jumps to near 360 once the lagna passes, so the first increase marks the
        // crossing. For example, Sun 100 with lagna 40 gives 60, and lagna 101 gives 359.
        double PrevAsc = 360.0D;
        int Hour = 0;

        // Find the hour in which the lagna reaches the sun
        while (true) {
            double Lagna = Lagnam(TmpCal);
            double Asc = SunThithi > Lagna ? SunThithi - Lagna : 360.0D - (Lagna - SunThithi);
            if (PrevAsc < Asc) {
                break;
            }
            Hour++;
            TmpCal.set(Calendar.HOUR_OF_DAY, Hour);
            PrevAsc = Asc;
        }
        // The crossing lies between the previous hour and this one, so the minute search starts an
        // hour back, with the sun recomputed for that hour.
        int StartHour = Hour - 1;
        TmpCal.set(Calendar.HOUR_OF_DAY, StartHour);
        SunThithi = Sun(TmpCal);
        PrevAsc = 360.0D;
        int Minute = 0;
        while (true) {
            double Lagna = Lagnam(TmpCal);
            double Asc = SunThithi > Lagna ? SunThithi - Lagna : 360.0D - (Lagna - SunThithi);
            // A rise in Asc means the crossing happened during the last minute step, so the minute
            // before is returned.
            if (PrevAsc < Asc) {
                Minute--;
                TmpCal.set(Calendar.MINUTE, Minute);
                return TmpCal;
            }
            // Reaching minute 60 moves the search to the top of the next hour.
            if (++Minute >= 60) {
                TmpCal.set(Calendar.HOUR_OF_DAY, StartHour + 1);
                TmpCal.set(Calendar.MINUTE, 0);
                Minute = 0;
            } else {
                TmpCal.set(Calendar.MINUTE, Minute);
            }
            PrevAsc = Asc;
        }
    }

    /**
     * Uses the same two-stage search as SunRise, aimed at the point 180 degrees from the sun
     * instead of the sun itself.
     */
    private Calendar SunSet(Calendar myCal) {
        Calendar TmpCal = Calendar.getInstance();
        TmpCal.setTime(myCal.getTime());
        TmpCal.set(Calendar.HOUR_OF_DAY, 0);
        TmpCal.set(Calendar.MINUTE, 0);
        TmpCal.set(Calendar.SECOND, 0);
        double SunThithi = Sun(TmpCal) + 180.0D;
        if (SunThithi > 360.0D) {
            SunThithi -= 360.0D;
        }
        double PrevAsc = 360.0D;
        int Hour = 0;

        while (true) {
            double Lagna = Lagnam(TmpCal);
            double Asc = SunThithi > Lagna ? SunThithi - Lagna : 360.0D - (Lagna - SunThithi);
            if (PrevAsc < Asc) {
                break;
            }
            Hour++;
            TmpCal.set(Calendar.HOUR_OF_DAY, Hour);
            PrevAsc = Asc;
        }
        int StartHour = Hour - 1;
        TmpCal.set(Calendar.HOUR_OF_DAY, StartHour);
        SunThithi = Sun(TmpCal) + 180.0D;
        if (SunThithi > 360.0D) {
            SunThithi -= 360.0D;
        }
        PrevAsc = 360.0D;
        int Minute = 1;
        while (true) {
            double Lagna = Lagnam(TmpCal);
            double Asc = SunThithi > Lagna ? SunThithi - Lagna : 360.0D - (Lagna - SunThithi);
            if (PrevAsc < Asc) {
                Minute--;
                TmpCal.set(Calendar.MINUTE, Minute);
                return TmpCal;
            }
            if (++Minute < 60) {
                TmpCal.set(Calendar.MINUTE, Minute);
                PrevAsc = Asc;
                continue;
            }
            TmpCal.set(Calendar.HOUR_OF_DAY, StartHour + 1);
            TmpCal.set(Calendar.MINUTE, 0);
            PrevAsc = Asc;
            Minute = 0;
        }
    }

    /**
     * The mean anomaly is corrected by a 0.166-degree sine term that includes the Aynamsa field,
     * so the dated constructor's value must be set. As with the other planets, a Sun(T) call must
     * come first for ps and pt.
     */
    public double Uranas(double T) {
        double M = General.fract(1.19019D * T + 0.61372D) * 360.0D;
        return Planet(M - Math.sin((50.0D + M + Aynamsa) * 0.017453292519943295D) * 0.166D, 0.088D * T + 149.09D,
                51.02D - 0.897D * T, 2.7E-5D * T + 0.046344D, 0.000625D * T + 0.772464D, 19.218D, 11);
    }

    public double Neptune(double T) {
        double M = General.fract(0.60692D * T + 0.17361D) * 360.0D;
        return Planet(M + 0.1D - Math.sin((M / 2.0D - 90.0D + Aynamsa) * 0.017453292519943295D) * 0.1D
                + Math.sin(T - 1.0D) * 0.166D, 0.028D * T + 24.27D, 108.22D - 0.297D * T, 6.0E-6D * T + 0.009D,
                0.009544D * T + 1.779242D, 30.11D, 12);
    }

    public double Pluto(double T) {
        double M = General.fract(0.40254D * T + 0.19434D) * 360.0D;
        return Planet(M - Math.sin((Aynamsa + M) * 0.017453292519943295D) * 0.1D, 0.002D * T + 200.02D, 86.49D - 0.038D * T,
                0.248644D, 17.146778D - 0.005531D * T, 39.52D, 13);
    }

    /**
     * Returns five label/value rows: three time windows inside the current star, then two day
     * flags. The star's span runs from StarRise with direction 1 to StarRise with direction -1.
     * Each switch value is a count of 60ths of that span, and any value a case leaves unset keeps
     * its default.
     */
    public String[][] GetVishaAmrthaUshnaTime() {
        String[][] uaMathVisha = {{"l\u00a2nMT\u00a2J", ""}, {"Ah\u00a6YMT\u00a2J", ""}, {"Dn\u00aeXm\u00a2K", ""},
                {"Yh\u00a2r\u00ae Jj\u00a2c\u00a1w \u00a9a\u00a1n\u00ab", ""},
                {"l\u00a1o\u00aeY\u00a4 d\u00a4j\u00a4nu", ""}};

        int StarNo = (int) (PlntPos1[2] * 3.0D / 40.0D);
        Calendar TCalend = Calendar.getInstance();
        TCalend.setTime(StarRise(CalenderDate, TimeZone, 1).getTime());
        Calendar TCalends = Calendar.getInstance();
        TCalends.setTime(StarRise(CalenderDate, TimeZone, -1).getTime());

        // The full length of the current star in seconds, end minus start.
        long StarSeconds = (TCalends.getTimeInMillis() - TCalend.getTimeInMillis()) / 1000L;

        // Offsets in nazhika from the start of the star
        double UshnaLength = 7.0D;
        double UshnaStart = 1.0D;
        double AmrithaStart = 34.0D;
        double VishaStart = 14.0D;

        switch (StarNo) {
            case 0:
                VishaStart = 50.0D;
                AmrithaStart = 42.0D;
                UshnaLength = 7.5D;
                UshnaStart = 7.5D;
                break;
            case 1:
                VishaStart = 24.0D;
                AmrithaStart = 48.0D;
                UshnaLength = 5.0D;
                UshnaStart = 55.0D;
                break;
            case 2:
                AmrithaStart = 54.0D;
                VishaStart = 30.0D;
                UshnaLength = 9.0D;
                UshnaStart = 21.0D;
                break;
            case 3:
                VishaStart = 40.0D;
                AmrithaStart = 52.0D;
                UshnaLength = 7.5D;
                UshnaStart = 7.5D;
                break;
            case 4:
                AmrithaStart = 38.0D;
                VishaStart = 14.0D;
                UshnaLength = 5.0D;
                UshnaStart = 55.0D;
                break;
            case 5:
                VishaStart = 11.0D;
                AmrithaStart = 35.0D;
                UshnaLength = 9.0D;
                UshnaStart = 21.0D;
                break;
            case 6:
            case 9:
                AmrithaStart = 54.0D;
                VishaStart = 30.0D;
                UshnaLength = 7.5D;
                UshnaStart = 7.5D;
                break;
            case 7:
            case 10:
                AmrithaStart = 44.0D;
                UshnaLength = 5.0D;
                UshnaStart = 55.0D;
                VishaStart = 20.0D;
                break;
            case 8:
                VishaStart = 32.0D;
                AmrithaStart = 56.0D;
                UshnaLength = 9.0D;
                UshnaStart = 21.0D;
                break;
            case 11:
                VishaStart = 18.0D;
                AmrithaStart = 42.0D;
                UshnaLength = 9.0D;
                UshnaStart = 21.0D;
                break;
            case 12:
                VishaStart = 22.0D;
                AmrithaStart = 45.0D;
                UshnaLength = 7.5D;
                UshnaStart = 7.5D;
                break;
            case 13:
                UshnaLength = 5.0D;
                UshnaStart = 55.0D;
                VishaStart = 20.0D;
                break;
            case 14:
                VishaStart = 14.0D;
                AmrithaStart = 48.0D;
                UshnaLength = 9.0D;
                UshnaStart = 21.0D;
                break;
            case 15:
                AmrithaStart = 38.0D;
                break;
            case 16:
            case 22:
                UshnaLength = 8.0D;
                UshnaStart = 52.0D;
                VishaStart = 10.0D;
                break;
            case 17:
                AmrithaStart = 38.0D;
                UshnaLength = 10.0D;
                UshnaStart = 20.0D;
                break;
            case 18:
                AmrithaStart = 44.0D;
                VishaStart = 20.0D;
                break;
            case 19:
            case 25:
                UshnaLength = 8.0D;
                VishaStart = 24.0D;
                AmrithaStart = 48.0D;
                UshnaStart = 52.0D;
                break;
            case 20:
                AmrithaStart = 44.0D;
                UshnaLength = 10.0D;
                VishaStart = 20.0D;
                UshnaStart = 20.0D;
                break;
            case 21:
                VishaStart = 10.0D;
                break;
            case 23:
                VishaStart = 18.0D;
                AmrithaStart = 42.0D;
                UshnaLength = 10.0D;
                UshnaStart = 20.0D;
                break;
            case 24:
                VishaStart = 16.0D;
                AmrithaStart = 40.0D;
                break;
            case 26:
                AmrithaStart = 54.0D;
                VishaStart = 30.0D;
                UshnaLength = 10.0D;
                UshnaStart = 20.0D;
                break;
            default:
                UshnaLength = 0.0D;
                VishaStart = 0.0D;
                UshnaStart = 0.0D;
                AmrithaStart = 0.0D;
        }
        Calendar bc = Calendar.getInstance();
        Calendar ec = Calendar.getInstance();
        // Each of the first two windows lasts 4 sixtieths. For example, with a star lasting 86400
        // seconds, VishaStart 14 puts the start 14 x 86400 / 60 = 20160 seconds (5 h 36 min) after
        // the star begins.
        double VishaEnd = 4.0D + VishaStart;
        uaMathVisha[0][0] += " (" + (int) VishaStart + "-" + (int) VishaEnd + ")";
        bc.setTime(TCalend.getTime());
        ec.setTime(TCalend.getTime());

        double StarTime = StarSeconds;
        bc = General.AddSeconds(bc, (int) (VishaStart * StarTime / 60.0D));
        ec = General.AddSeconds(ec, (int) (VishaEnd * StarTime / 60.0D));
        uaMathVisha[0][1] = (ToDateString(bc) + " - " + ToDateString(ec));

        double AmrithaEnd = AmrithaStart + 4.0D;
        uaMathVisha[1][0] += " (" + (int) AmrithaStart + "-" + (int) AmrithaEnd + ")";
        bc.setTime(TCalend.getTime());
        ec.setTime(TCalend.getTime());

        bc = General.AddSeconds(bc, (int) (AmrithaStart * StarTime / 60.0D));
        ec = General.AddSeconds(ec, (int) (AmrithaEnd * StarTime / 60.0D));
        uaMathVisha[1][1] = (ToDateString(bc) + " - " + ToDateString(ec));

        double UshnaEnd = UshnaStart + UshnaLength;
        // UshnaStart and UshnaEnd are printed as doubles, so values such as 7.5 keep their
        // fraction in the label.
        uaMathVisha[2][0] += " (" + UshnaStart + "-" + UshnaEnd + ")";
        bc.setTime(TCalend.getTime());
        ec.setTime(TCalend.getTime());

        bc = General.AddSeconds(bc, (int) (UshnaStart * StarTime / 60.0D));
        ec = General.AddSeconds(ec, (int) (UshnaEnd * StarTime / 60.0D));
        uaMathVisha[2][1] = (ToDateString(bc) + " - " + ToDateString(ec));

        if (IsTamilKariNal()) {
            uaMathVisha[3][1] = "\u00a9a\u00a1n\u00ab D\u00d9";
        } else {
            uaMathVisha[3][1] = "\u00a9a\u00a1n\u00ab C\u00bf";
        }

        // Both flags read MalDate, which the dated constructor sets.
        uaMathVisha[4][1] = GetVaasthuGodStatusStr();
        return uaMathVisha;
    }

    /**
     * Reads MalDate's month and day. On the listed days it returns a window starting VaasthuMinute
     * x 24 minutes after the stored SunRise and lasting 90 minutes; otherwise it returns a fixed
     * text. For example, VaasthuMinute 10 with sunrise at 6:10 gives 10:10 to 11:40.
     */
    private String GetVaasthuGodStatusStr() {
        String VaathsuDay = "c\u00a2\u00b1ai\u00a2v";
        Calendar TmpDate = Calendar.getInstance();

        int VaasthuMinute = 0;
        switch (MalDate.Month) {
            case 12:
                if (MalDate.Day == 11) {
                    VaasthuMinute = 2;
                }
                break;
            case 1:
                if (MalDate.Day == 6) {
                    VaasthuMinute = 21;
                }
                break;
            case 3:
                if (MalDate.Day == 11) {
                    VaasthuMinute = 2;
                }
                break;
            case 4:
                if (MalDate.Day == 8) {
                    VaasthuMinute = 10;
                }
                break;
            case 6:
                if (MalDate.Day == 12) {
                    VaasthuMinute = 8;
                }
                break;
            case 7:
                if (MalDate.Day == 20) {
                    VaasthuMinute = 16;
                }
                break;
            case 9:
                if (MalDate.Day == 10) {
                    VaasthuMinute = 5;
                }
                break;
            case 10:
                if (MalDate.Day == 21) {
                    VaasthuMinute = 8;
                }
                break;
        }
        if (VaasthuMinute != 0) {
            TmpDate.setTime(SunRise.getTime());
            TmpDate.add(Calendar.MINUTE, VaasthuMinute * 24);
            VaathsuDay = "DXt\u00bc\u00a4 (" + General.GetTimeString(TmpDate, false) + " - ";

            TmpDate.add(Calendar.MINUTE, 90);
            VaathsuDay += General.GetTimeString(TmpDate, false) + ")";
        }
        return VaathsuDay;
    }

    /**
     * True on fixed (month, day) pairs of MalDate, where month uses the 1..12 numbering produced
     * by EngDateToMalayalam.
     */
    private boolean IsTamilKariNal() {
        boolean KariNal = false;

        switch (MalDate.Month) {
            case 1:
                if ((MalDate.Day == 2) || (MalDate.Day == 9) || (MalDate.Day == 28)) {
                    KariNal = true;
                }
                break;
            case 2:
                if ((MalDate.Day == 16) || (MalDate.Day == 29)) {
                    KariNal = true;
                }
                break;
            case 3:
                if ((MalDate.Day == 6) || (MalDate.Day == 20)) {
                    KariNal = true;
                }
                break;
            case 4:
                if ((MalDate.Day == 1) || (MalDate.Day == 10) || (MalDate.Day == 17)) {
                    KariNal = true;
                }
                break;
            case 5:
                if ((MalDate.Day == 6) || (MalDate.Day == 9) || (MalDate.Day == 11)) {
                    KariNal = true;
                }
                break;
            case 6:
                if ((MalDate.Day == 1) || (MalDate.Day == 2) || (MalDate.Day == 3) || (MalDate.Day == 11) || (MalDate.Day == 17)) {
                    KariNal = true;
                }
                break;
            case 7:
                if ((MalDate.Day == 15) || (MalDate.Day == 16) || (MalDate.Day == 17)) {
                    KariNal = true;
                }
                break;
            case 8:
                if ((MalDate.Day == 6) || (MalDate.Day == 15) || (MalDate.Day == 19)) {
                    KariNal = true;
                }
                break;
            case 9:
                if ((MalDate.Day == 6) || (MalDate.Day == 15)) {
                    KariNal = true;
                }
                break;
            case 10:
                if ((MalDate.Day == 7) || (MalDate.Day == 16) || (MalDate.Day == 17)) {
                    KariNal = true;
                }
                break;
            case 11:
                if ((MalDate.Day == 1) || (MalDate.Day == 6)) {
                    KariNal = true;
                }
                break;
            case 12:
                if ((MalDate.Day == 2) || (MalDate.Day == 10) || (MalDate.Day == 20)) {
                    KariNal = true;
                }
                break;
        }
        return KariNal;
    }

    /**
     * Runs the PlanetsYogas checks, built from PlntPos1, in this fixed order, then returns the
     * list that GetYogaLIst holds afterwards as an array.
     */
    String[] GetYogaTable() {
        PlanetsYogas Yoga = new PlanetsYogas(PlntPos1);

        Yoga.Aashraya_RejjuYoga1();
        Yoga.Aashraya_MusalYoga2();
        Yoga.Aashraya_NalaYoga3();
        Yoga.Dala_Maala4();
        Yoga.Dala_Sarpa5();
        Yoga.Aakriti_Shakata7();
        Yoga.Aakriti_Pakshi_Vihaga8();
        Yoga.Aakriti_Shringataka9();
        Yoga.Aakriti_Hala10();
        Yoga.Aakriti_Hala11();
        Yoga.Aakriti_Hala12();
        Yoga.Aakriti_Vajra13();
        Yoga.Aakriti_Yava14();
        Yoga.Aakriti_Kamala15();
        Yoga.Aakriti_Vaapi16();
        Yoga.Aakriti_Yoopa17();
        Yoga.Aakriti_Shara18();
        Yoga.Aakriti_Shakti19();
        Yoga.Aakriti_Danda20();
        Yoga.Aakriti_Koota22();
        Yoga.Aakriti_Chhatra23();
        Yoga.Aakriti_Dhanush24();
        Yoga.Aakriti_Chakra26();

        Yoga.Aakriti_Samudra27();
        Yoga.Sankhya_Yoga28to34();
        Yoga.PanchaMahaPurusha(structure.PlanetsID.Mars, 35);
        Yoga.PanchaMahaPurusha(structure.PlanetsID.Mercury, 36);
        Yoga.PanchaMahaPurusha(structure.PlanetsID.Jupiter, 37);
        Yoga.PanchaMahaPurusha(structure.PlanetsID.Venus, 38);

        Yoga.PanchaMahaPurusha(structure.PlanetsID.Saturn, 39);
        Yoga.GagaKesari40_47();
        Yoga.Chandra_Adhi48();

        Yoga.ChandraYoga49to54_Durudhara5234to5267();
        Yoga.ChandraKalpadruma63_64(0);
        Yoga.ChandraKalpadruma63_64(2);
        Yoga.ChandraKalpadruma66();

        Yoga.Vasumna_Vasumati73();
        Yoga.UttamadiYogaMadhya74to76_206to208();
        Yoga.ShakataYoga79();

        Yoga.RaviVeshi_UbhayChariYoga80_81_83();
        Yoga.AmalaKirti_KartariShubha84_85_87();
        Yoga.KartariYogaPaapa86();

        Yoga.ParvataYoga88_89();
        Yoga.Chamara_ShankhaYogam92to95();
        Yoga.Khadga_Yoga98();
        Yoga.SaraswatiYoga118();
        Yoga.ShrinathaYoga120();
        Yoga.HariHaraBrahmaYoga121_123();
        Yoga.IndraYoga124();
        Yoga.BuddhaYoga125();
        Yoga.SimhasanaYoga126();
        Yoga.DhwajaYoga127();
        Yoga.HamsaYoga128();
        Yoga.KarikaYoga129();
        Yoga.AmaraYoga130();
        Yoga.AmaraYoga131();
        Yoga.MahapatakaYoga132();
        Yoga.RajaYoga133();
        Yoga.ViparithaRaja151to153();
        Yoga.DhanaYoga154to171();
        Yoga.MahaParivartanaYoga173to179();
        Yoga.AnantKalsarpa212_1to212_12();
        Yoga.PlanetConjuctYoga();
        List YList = Yoga.GetYogaLIst();
        return (String[]) YList.toArray(new String[YList.size()]);
    }

    /**
     * Lists the days on which the moon is in the chart's star, from three months before to three
     * years after the current clock time rather than the chart date. The first entry names the
     * star.
     */
    public String[] GetStarList() {
        Calendar STime = Calendar.getInstance();
        STime.add(Calendar.MONTH, -3);
        Calendar ETime = Calendar.getInstance();
        ETime.add(Calendar.YEAR, 3);

        List<String> StarList = new ArrayList<>();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        int ChkStarNo = (int) (MoonRahuKethu(CalenderDate, TimeZone)[0] * 3.0D / 40.0D);

        StarList.add("Q\u00c1c\u00c8\u00b1Ya\u00a2lo\u00b9w - " + General.GetStarName(ChkStarNo));

        // Steps 12 hours at a time until the moon is in the chart's star and records that day. It
        // then jumps 27 days so that the next 12-hour scan finds the following visit.
        while (!STime.after(ETime)) {
            double[] Mrk = MoonRahuKethu(STime, TimeZone);
            if ((int) (Mrk[0] * 3.0D / 40.0D) != ChkStarNo) {
                STime.add(Calendar.HOUR_OF_DAY, 12);
                continue;
            }
            // The GetPanchanga call here also overwrites the static panchanga indexes.
            String[][] Panchanga = GetPanchanga(Sun(STime), Mrk[0], STime, false);
            structure.MalDateTimeString MDTS = General.MalDateTimeString(EngDateToMalayalam(STime.getTime()));

            // Only the text before ':' in the star row is kept, dropping the quarter number.
            String[] Val = Panchanga[0][1].split(":");

            StarList.add(sdf.format(STime.getTime()) + ", " + MDTS.Date + ", " + MDTS.Week + ", " + Val[0] + ", " + Panchanga[1][1]);

            STime.add(Calendar.DAY_OF_MONTH, 27);
            if (STime.after(ETime)) {
                break;
            }
        }
        return StarList.toArray(new String[StarList.size()]);
    }

    /**
     * Lists major, sub and sub-sub periods that overlap a window from five years before to twenty
     * years after the current clock time, after a heading entry.
     */
    public String[] GetFullDasaApaharChidraList() {
        Calendar STart = Calendar.getInstance();
        STart.add(Calendar.YEAR, -5);

        int DateS = General.DateToDays(STart);

        Calendar End = Calendar.getInstance();
        End.add(Calendar.YEAR, 20);
        int DateE = General.DateToDays(End);

        List<String> DasaList = new ArrayList<>();

        DasaList.add("\u0d26\u0d36->\u0d05\u0d2a\u0d39\u0d3e\u0d30\u0d02->\u0d1b\u0d3f\u0d26\u0d4d\u0d30\u0d02");

        // For each major period, every sub-period and each of its sub-sub-periods is generated.
        // Any of the three is listed when it ends after the window starts and starts before the
        // window ends.
        List<structure.DasaPeriod> MahaDasa = GetMahaDasaList();
        for (structure.DasaPeriod T : MahaDasa) {
            if ((T.getEndDay() > DateS) && (T.getStartDay() < DateE)) {
                DasaList.add(T.getDasaName() + " " + General.DaysToDateString(T.getStartDay()) + " - " + General.DaysToDateString(T.getEndDay()));
            }
            List<structure.DasaPeriod> ApharDasa = GetAntardasaList(T);
            for (structure.DasaPeriod P : ApharDasa) {
                if ((P.getEndDay() > DateS) && (P.getStartDay() < DateE)) {
                    DasaList.add(P.getDasaName() + " " + General.DaysToDateString(P.getStartDay()) + " - " + General.DaysToDateString(P.getEndDay()));
                }
                List<structure.DasaPeriod> ChidraDasa = GetChidraDasaList(T.getDasaNo(), P);
                for (structure.DasaPeriod J : ChidraDasa) {
                    if ((J.getEndDay() > DateS) && (J.getStartDay() < DateE)) {
                        DasaList.add(J.getDasaName() + " " + General.DaysToDateString(J.getStartDay()) + " - " + General.DaysToDateString(J.getEndDay()));
                    }
                }
            }
        }
        return DasaList.toArray(new String[DasaList.size()]);
    }

    /**
     * Static list of 8 major periods from day DateD. The first lasts D.TotalDays (the balance);
     * the next seven follow in cyclic index order with full DasaYears x 365.25 days, truncated.
     * For example, a balance of 1000 days of index 0 from day 0 is followed by index 1 from 1000
     * to 1000 + 7305 = 8305.
     */
    public static List<structure.DasaPeriod> MahaDasaList(structure.BalanceDasa D, int DateD) {
        List<structure.DasaPeriod> DasaList = new ArrayList<>();
        int[] DasaYears = {7, 20, 6, 10, 7, 18, 16, 19, 17};
        String[] DasaNames = {"\u00a9JY\u00a4", "m\u00a4\u00b1Ju", "Ba\u00a2Y\u00acu", "O\u00b1zu", "\u00a8O\u00a1\u00e1",
                "j\u00a1p\u00a4", "l\u00ac\u00a1ru", "mc\u00a2", "f\u00a4bu"};

        structure.DasaPeriod Mytemp = new structure.DasaPeriod();
        Mytemp.setDasaName(D.DasaName);
        Mytemp.setDasaNo(D.DasaNo);
        Mytemp.setStartDay(DateD);
        Mytemp.setEndDay(D.TotalDays + DateD);
        Mytemp.setAgeString(General.DaysToAgeString(D.TotalDays));
        DasaList.add(Mytemp);

        int CurDasa = D.DasaNo;
        int BreakPoint = Mytemp.getEndDay();
        for (int k = 0; k < 7; k++) {
            Mytemp = new structure.DasaPeriod();
            CurDasa++;
            if (CurDasa > 8) {
                CurDasa = 0;
            }
            Mytemp.setDasaName(DasaNames[CurDasa]);
            Mytemp.setDasaNo(CurDasa);
            Mytemp.setStartDay(BreakPoint);

            Mytemp.setEndDay(BreakPoint + (int) (DasaYears[CurDasa] * 365.25D));

            Mytemp.setAgeString(General.DaysToAgeString(Mytemp.getEndDay() - DateD));
            DasaList.add(Mytemp);
            BreakPoint = Mytemp.getEndDay();
        }
        return DasaList;
    }

    /**
     * Instance variant with 9 periods starting at the chart date, built from BalDasa and the
     * DasaYears and DasaNames fields. Age strings count from the chart date to each end.
     */
    public List<structure.DasaPeriod> GetMahaDasaList() {
        List<structure.DasaPeriod> DasaList = new ArrayList<>();

        int CurDasa = BalDasa.DasaNo;
        int Date = General.DateToDays(CalenderDate);

        int BreakPoint = Date + BalDasa.TotalDays;
        structure.DasaPeriod Mytemp = new structure.DasaPeriod(BalDasa.DasaNo, BalDasa.DasaName, General.DaysToAgeString(BalDasa.TotalDays), Date, BreakPoint);
        DasaList.add(Mytemp);
        for (int i = 1; i < 9; i++) {
            CurDasa++;
            if (CurDasa > 8) {
                CurDasa = 0;
            }
            int EndPoint = BreakPoint + (int) (DasaYears[CurDasa] * 365.25D);
            Mytemp = new structure.DasaPeriod(CurDasa, DasaNames[CurDasa], General.DaysToAgeString(EndPoint - Date), BreakPoint, EndPoint);

            DasaList.add(Mytemp);
            BreakPoint = EndPoint;
        }
        return DasaList;
    }

    public List<structure.DasaPeriod> GetAntardasaList(structure.DasaPeriod D) {
        List<structure.DasaPeriod> DasaList = new ArrayList<>();

        int StartDate = D.getStartDay();
        int EndDate = D.getEndDay();

        int Date = General.DateToDays(CalenderDate);
        String CurDasaName = D.getDasaName();
        // A major that starts after the chart date is split from its own start into nine
        // sub-periods in cyclic order, beginning with the major's own index. Each lasts
        // DasaYears[major] x DasaYears[sub] x 3.04375 days, and the last is forced to end with the
        // major to absorb rounding. For example, index 1 first gives 20 x 20 x 3.04375 = 1217.5,
        // truncated to 1217.
        if (StartDate > Date) {
            int CurDasa = D.getDasaNo();
            int BreakPoint = StartDate;
            for (int k = 0; k < 9; k++) {
                int EndPoint = BreakPoint + (int) (DasaYears[D.getDasaNo()] * DasaYears[CurDasa] * 3.04375D);
                if (k == 8) {
                    EndPoint = D.getEndDay();
                }
                structure.DasaPeriod Mytemp = new structure.DasaPeriod(CurDasa, CurDasaName + "->" + DasaNames[CurDasa], General.DaysToAgeString(EndPoint - Date), BreakPoint, EndPoint);
                DasaList.add(Mytemp);
                CurDasa++;
                if (CurDasa > 8) {
                    CurDasa = 0;
                }
                BreakPoint = EndPoint;
            }
        } else {
            // Otherwise the major's full start is rebuilt as its end minus its full length, since
            // the first major may be only a balance. Sub-periods ending on or before the chart
            // date are skipped, and the one in progress is clipped to start at the chart date.
            int CurDasa = D.getDasaNo();
            int BreakPoint = EndDate - (int) (DasaYears[CurDasa] * 365.25D);
            for (int k = 0; k < 9; k++) {
                int EndPoint = (int) (DasaYears[D.getDasaNo()] * DasaYears[CurDasa] * 3.04375D) + BreakPoint;
                if (k == 8) {
                    EndPoint = D.getEndDay();
                }
                if (EndPoint > Date) {
                    if (BreakPoint < Date) {
                        BreakPoint = Date;
                    }
                    structure.DasaPeriod Mytemp = new structure.DasaPeriod(CurDasa, CurDasaName + "->" + DasaNames[CurDasa], General.DaysToAgeString(EndPoint - Date), BreakPoint, EndPoint);

                    DasaList.add(Mytemp);
                }
                CurDasa++;
                if (CurDasa > 8) {
                    CurDasa = 0;
                }
                BreakPoint = EndPoint;
            }
        }
        return DasaList;
    }

    /**
     * Splits sub-period D of major index Maha in the same way, with lengths DasaYears[Maha] x
     * DasaYears[D] x DasaYears[cur] / 40 days in integer arithmetic; for example, 7 x 7 x 7 / 40
     * gives 8. The last piece always ends at D's end.
     */
    public List<structure.DasaPeriod> GetChidraDasaList(int Maha, structure.DasaPeriod D) {
        List<structure.DasaPeriod> DasaList = new ArrayList<>();

        int StartDate = D.getStartDay();
        int EndDate = D.getEndDay();

        int Date = General.DateToDays(CalenderDate);
        String CurDasaName = D.getDasaName();
        if (StartDate > Date) {
            int CurDasa = D.getDasaNo();
            int BreakPoint = StartDate;
            for (int k = 0; k < 9; k++) {
                int EndPoint = (DasaYears[Maha] * DasaYears[D.getDasaNo()] * DasaYears[CurDasa] / 40) + BreakPoint;
                if (k == 8) {
                    EndPoint = EndDate;
                }
                structure.DasaPeriod Mytemp = new structure.DasaPeriod(CurDasa, CurDasaName + "->" + DasaNames[CurDasa], General.DaysToAgeString(EndPoint - Date), BreakPoint, EndPoint);
                DasaList.add(Mytemp);
                CurDasa++;
                if (CurDasa > 8) {
                    CurDasa = 0;
                }
                BreakPoint = EndPoint;
            }
        } else {
            int CurDasa = D.getDasaNo();
            // The sub-period's full start is rebuilt as its end minus DasaYears[D] x
            // DasaYears[Maha] x 3.04375 days, because D may already have been clipped to the chart
            // date.
            int BreakPoint = EndDate - (int) (DasaYears[CurDasa] * DasaYears[Maha] * 3.04375D);
            for (int k = 0; k < 9; k++) {
                int EndPoint = (DasaYears[Maha] * DasaYears[D.getDasaNo()] * DasaYears[CurDasa] / 40) + BreakPoint;
                if (k == 8) {
                    EndPoint = EndDate;
                }
                if (EndPoint > Date) {
                    if (BreakPoint < Date) {
                        BreakPoint = Date;
                    }
                    structure.DasaPeriod Mytemp = new structure.DasaPeriod(CurDasa, CurDasaName + "->" + DasaNames[CurDasa], General.DaysToAgeString(EndPoint - Date), BreakPoint, EndPoint);

                    DasaList.add(Mytemp);
                }
                CurDasa++;
                if (CurDasa > 8) {
                    CurDasa = 0;
                }
                BreakPoint = EndPoint;
            }
        }
        return DasaList;
    }

    /**
     * Moves both 0..26 star indexes into a 28-slot count by shifting indexes above 20 up by one,
     * then measures how far AkamNo lies ahead of SunStar, modulo 28. Distances 4-6, 11-13, 18-20
     * and 25-27 give false, and every other distance gives true. For example, SunStar 22 becomes
     * 23 and AkamNo 3 becomes 31, so the distance is 8 and the result is true.
     */
    public static boolean IsAkamNaal(int AkamNo, int SunStar) {
        if (SunStar > 20) {
            SunStar++;
        }
        if (AkamNo > 20) {
            AkamNo++;
        }
        int Star = SunStar > AkamNo ? AkamNo + 28 : AkamNo;
        Star -= SunStar;

        switch (Star) {
            case 4:
            case 5:
            case 6:
            case 11:
            case 12:
            case 13:
            case 18:
            case 19:
            case 20:
            case 25:
            case 26:
            case 27:
                return false;
        }
        return true;
    }

    /**
     * Fractional part by truncation toward zero, so it keeps the sign: 3.75 gives 0.75 and -1.25
     * gives -0.25.
     */
    public static double fract(double x) {
        return x - (long) x;
    }
}
