/*
 * Static helpers used by all the screens, with no state of their own beyond fixed tables and one
 * Planets instance read for its name and dasa tables. Day counts come in two systems: JulianDay,
 * which KaliDhinam builds on, and DateToDays with its inverses, which use 365.25-day years
 * throughout. Angles are normalized to [0, 360) before any sign arithmetic, which feeds the
 * dignity, divisional-chart, star and dasa helpers. DrawChart paints the houses that
 * DrawRasiCharts gathers. The time-span, place-string and zone-string helpers share the "GMT+H:MM"
 * zone form that DatabaseHandlerLatLon and the screens exchange.
 */
package bramevik.prophet.astrology.malayalam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.BaseFont;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared astronomy, calendar, text and drawing helpers. Words the tree has no PROPHMAL text for
 * (stars, months, seasons, muhurtas) are plain-English transliterations.
 */
public class General {

    // Only for the name and dasa-year tables every Planets instance carries.
    private static final Planets Names = new Planets(0.0D, 0.0D, 0.0D);

    /**
     * 27 stars of 13 degrees 20 minutes each; Deities, Trees and Animals are indexed by the same
     * star number 0..26.
     */
    static final String[] StarNames = {"Ashwathi", "Bharani", "Karthika", "Rohini", "Makayiram",
            "Thiruvathira", "Punartham", "Pooyam", "Ayilyam", "Makam", "Pooram", "Uthram", "Atham", "Chithira",
            "Chothi", "Vishakham", "Anizham", "Thrikketta", "Moolam", "Pooradam", "Uthradam", "Thiruvonam",
            "Avittam", "Chathayam", "Pooruruttathi", "Uthrattathi", "Revathi"};
    // Gems follow the star lord in the Kethu-first dasa order.
    private static final String[] Gems = {"Vaiduryam", "Vajram", "Manikyam", "Muthu", "Pavizham", "Gomedakam",
            "Pushyaragam", "Indraneelam", "Marathakam"};
    /**
     * Indexed by Match.GetGanam(star), so that call must return 0..2.
     */
    private static final String[] Ganas = {"Asura", "Manushya", "Deva"};
    private static final String[] Deities = {"Ashwini Devas", "Yama", "Agni", "Brahma", "Chandra", "Rudra", "Aditi",
            "Brihaspathi", "Sarpa", "Pithru", "Bhaga", "Aryaman", "Savitha", "Thwashta", "Vayu", "Indragni", "Mithra",
            "Indra", "Nirrithi", "Jalam", "Vishwadevas", "Vishnu", "Vasu", "Varuna", "Ajaikapada", "Ahirbudhnya",
            "Pooshavu"};
    private static final String[] Trees = {"Kanjiram", "Nelli", "Athi", "Njaval", "Karingali", "Kari", "Mula",
            "Arayal", "Punna", "Peral", "Plasu", "Ithi", "Ambazham", "Koovalam", "Neermaruthu", "Vayyankathavu",
            "Elanji", "Vetti", "Payin", "Vanchi", "Plavu", "Erukku", "Vanni", "Kadambu", "Thenmavu", "Karimpana",
            "Iluppa"};
    private static final String[] Animals = {"Kuthira", "Aana", "Aadu", "Sarpam", "Sarpam", "Nai", "Poocha", "Aadu",
            "Poocha", "Eli", "Eli", "Pasu", "Pothu", "Puli", "Pothu", "Puli", "Maan", "Maan", "Nai", "Kurangu",
            "Keeri", "Kurangu", "Simham", "Kuthira", "Simham", "Pasu", "Aana"};
    /**
     * MalDateTimeString reads Months, Rethus and WeekDays using the 1-based Month, Rethu and Week
     * fields minus one.
     */
    private static final String[] Months = {"Chingam", "Kanni", "Thulam", "Vrischikam", "Dhanu", "Makaram",
            "Kumbham", "Meenam", "Medam", "Edavam", "Mithunam", "Karkidakam"};
    private static final String[] Rethus = {"Vasantham", "Grishmam", "Varsham", "Sharath", "Hemantham", "Shishiram"};
    private static final String[] WeekDays = {"Njayar", "Thinkal", "Chovva", "Budhan", "Vyazham", "Velli", "Shani"};
    /**
     * 15 names each for the day and the night, matching the 15 spans GetMuhoortaTime makes of
     * each.
     */
    private static final String[] DayMuhurtas = {"Rudra", "Ahi", "Mithra", "Pithru", "Vasu", "Vara", "Vishwadeva",
            "Abhijith", "Sathamukhi", "Puruhootha", "Vahni", "Naktanakara", "Varuna", "Aryama", "Bhaga"};
    private static final String[] NightMuhurtas = {"Girisha", "Ajapada", "Ahirbudhnya", "Pusha", "Ashwini", "Yama",
            "Agni", "Vidhatha", "Chanda", "Adithi", "Jeeva", "Vishnu", "Dyumadgadyuthi", "Brahma", "Samudra"};
    /**
     * StrenthToString indexes this by PlnStrength ordinal, so the order here must follow that
     * enum's declaration order.
     */
    private static final String[] Strengths = {"Neecham", "Athishathru", "Shathru", "Samam", "Bandhu", "Athibandhu",
            "Swakshethram", "Moolathrikonam", "Ucham", "-"};

    // Per planet index 1..9 (Sun..Kethu): exaltation sign 0..11, own signs, moolatrikona sign and
    // its degree span. Rahu is taken like Saturn and Kethu like Mars for friendship.
    private static final int[] Exalt = {-1, 0, 1, 9, 5, 3, 11, 6, 1, 7};
    /**
     * Signs are numbered 0..11 as in PositionalStrength; row 0 is empty because planets start at
     * 1.
     */
    private static final int[][] OwnSigns = {{}, {4}, {3}, {0, 7}, {2, 5}, {8, 11}, {1, 6}, {9, 10}, {10}, {7}};
    /**
     * The -1 entries for 8 and 9 never match a sign, so && then skips MoolaSpan, which has no rows
     * for them.
     */
    private static final int[] MoolaSign = {-1, 4, 1, 0, 5, 8, 6, 10, -1, -1};
    /**
     * Degrees within the sign, with the start included and the end excluded.
     */
    private static final double[][] MoolaSpan = {{}, {0, 20}, {3, 30}, {0, 12}, {15, 20}, {0, 10}, {0, 15}, {0, 20}};
    // Natural relation of planet i to the lord j: 2 friend, 1 neutral, 0 enemy.
    private static final int[][] Friendship = {{}, {0, 1, 2, 2, 1, 2, 0, 0}, {0, 2, 1, 1, 2, 1, 1, 1},
            {0, 2, 2, 1, 0, 2, 1, 1}, {0, 2, 0, 1, 1, 1, 2, 1}, {0, 2, 2, 2, 0, 1, 0, 1},
            {0, 0, 0, 1, 2, 1, 1, 2}, {0, 0, 0, 0, 2, 1, 2, 1}};

    public static double fract(double x) {
        return Planets.fract(x);
    }

    /**
     * Day count of the calendar date: B + C + D + day with the Gregorian correction B, so
     * 1899-12-31 gives 694025.
     */
    public static long JulianDay(Calendar cal) {
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH) + 1;
        // January and February count as months 13 and 14 of the previous year, which puts the leap
        // day at the end of the counted year.
        if (m < 3) {
            y--;
            m += 12;
        }
        int A = y / 100;
        // Gregorian correction: for an adjusted year from 1900 to 2099, A is 19 or 20 and B is -13
        // either way.
        long B = 2 - A + A / 4;
        long C = (long) Math.floor(365.25D * y);
        // Days of the months before m, counted from March; for December (m = 12), (int) (30.6001 x
        // 13) = 397.
        long D = (long) (30.6001D * (m + 1));
        // No fixed offset is added, so only differences between results, or the offset KaliDhinam
        // adds, carry meaning.
        return B + C + D + cal.get(Calendar.DAY_OF_MONTH);
    }

    public static double NormalizeDegree(double deg) {
        // Java's % keeps the sign, so -30 stays -30 here and becomes 330 below.
        double d = deg % 360.0D;
        if (d < 0.0D) {
            d += 360.0D;
        }
        // Adding 360 to a tiny negative remainder can round to exactly 360.0, which is folded to 0
        // to keep the result in [0, 360).
        return d >= 360.0D ? 0.0D : d;
    }

    public static double GetNextBhava(double a, double b, int n) {
        // The point n thirds of the way along the forward arc from a to b. With a = 350, b = 20
        // and n = 1, the arc is 30, so the result is 350 + 10 = 360, folded to 0.
        return NormalizeDegree(a + n * NormalizeDegree(b - a) / 3.0D);
    }

    public static boolean IsInnerPosition(double p, double start, double end) {
        // The arc is measured forward from start, with start included and end excluded: p = 5,
        // start 350 and end 20 give 15 < 30, so true. Equal start and end make an empty arc, which
        // always gives false.
        return NormalizeDegree(p - start) < NormalizeDegree(NormalizeDegree(end) - NormalizeDegree(start));
    }

    public static boolean IsHaveAspect(int planet, int fromSign, int toSign) {
        // House count from fromSign to toSign, 1..12, with the double modulo keeping negative
        // differences in range: from 10 to 3 gives (-7 % 12 + 12) % 12 + 1 = 6.
        int h = ((toSign - fromSign) % 12 + 12) % 12 + 1;
        if (h == 7) {
            return true;
        }
        // Every planet aspects the 7th house. Index 3 also aspects the 4th and 8th, index 5 the
        // 5th and 9th, and index 7 the 3rd and 10th.
        switch (planet) {
            case 3:
                return h == 4 || h == 8;
            case 5:
                return h == 5 || h == 9;
            case 7:
                return h == 3 || h == 10;
        }
        return false;
    }

    public static structure.PlnStrength PositionalStrength(double lon, int planet) {
        if (planet < 1 || planet > 9) {
            return structure.PlnStrength.NA;
        }
        int sign = (int) (NormalizeDegree(lon) / 30.0D);
        double deg = NormalizeDegree(lon) - sign * 30;
        // The order of the tests decides overlaps. Take planet 2 (MoolaSign 1, span 3 to 30, Exalt
        // 1). At 32 degrees, 2 degrees into sign 1, moola is false and Ucham is returned. At 35
        // degrees, moola is true, so the exaltation test is skipped and MoolaTrikana follows.
        boolean moola = sign == MoolaSign[planet] && deg >= MoolaSpan[planet][0] && deg < MoolaSpan[planet][1];
        // Moon and Mercury have moolatrikona in their exaltation sign, after the exaltation degrees.
        if (sign == Exalt[planet] && !moola) {
            return structure.PlnStrength.Ucham;
        }
        // Debilitation is the sign opposite exaltation; for 8 and 9, with exaltation signs 1 and
        // 7, that gives 7 and 1.
        if (sign == (Exalt[planet] + 6) % 12) {
            return structure.PlnStrength.Neecham;
        }
        if (moola) {
            return structure.PlnStrength.MoolaTrikana;
        }
        for (int s : OwnSigns[planet]) {
            if (s == sign) {
                return structure.PlnStrength.SwaShethram;
            }
        }
        // Friendship has rows only up to 7, so 8 borrows row 7 and 9 borrows row 3. The relation
        // is looked up for the lord of the sign, numbered 1..12 for GetKingPlanetofRasi.
        int[] relation = Friendship[planet == 8 ? 7 : planet == 9 ? 3 : planet];
        // Only 2 and 1 are mapped, and 0 gives Satru, so Athishathru and Athibandhu are never
        // returned here.
        switch (relation[Match.GetKingPlanetofRasi(sign + 1)]) {
            case 2:
                return structure.PlnStrength.Bandhu;
            case 1:
                return structure.PlnStrength.Sama;
        }
        return structure.PlnStrength.Satru;
    }

    public static String StrenthToString(structure.PlnStrength strength) {
        return Strengths[strength.ordinal()];
    }

    /**
     * sign is 1..12, matching how PositionalStrength calls Match.GetKingPlanetofRasi with sign +
     * 1.
     */
    public static String GetKingPlanetofRasi(int sign) {
        return Names.PlntNameSht[Match.GetKingPlanetofRasi(sign)];
    }

    /**
     * [0] rasi, [1] hora (1 Sun, 2 Moon), [2] drekkana, [3] saptamsa, [4] navamsa, [5] dasamsa,
     * [6] dwadasamsa, [7] shodasamsa as signs 1..12, [8] the trimsamsa lord as a Planets index.
     */
    public static int[] SpthaVargaOfAPlanet(double lon) {
        double l = NormalizeDegree(lon);
        int sign = (int) (l / 30.0D);
        double deg = l - sign * 30;
        // Sign index 0 is the first, odd sign, so odd is true for even indices; the hora,
        // saptamsa, dasamsa and trimsamsa rules turn on it.
        boolean odd = sign % 2 == 0;
        int[] v = new int[9];
        v[0] = sign + 1;
        v[1] = (deg < 15.0D) == odd ? 1 : 2;
        v[2] = (sign + 4 * (int) (deg / 10.0D)) % 12 + 1;
        v[3] = (sign + (odd ? 0 : 6) + (int) (deg * 7.0D / 30.0D)) % 12 + 1;
        // Navamsas are counted without a break from 0 degrees in steps of 3 degrees 20 minutes
        // (0.3 per degree), so no odd or even test is needed.
        v[4] = (int) (l * 0.3D) % 12 + 1;
        v[5] = (sign + (odd ? 0 : 8) + (int) (deg / 3.0D)) % 12 + 1;
        v[6] = (sign + (int) (deg / 2.5D)) % 12 + 1;
        // Shodasamsa counts from Medam for movable, Chingam for fixed and Dhanu for dual signs.
        v[7] = (4 * (sign % 3) + (int) (deg * 16.0D / 30.0D)) % 12 + 1;
        // Trimsamsa spans end at 5, 10, 18, 25 and 30 degrees in odd signs and at 5, 12, 20, 25
        // and 30 in even ones, with the lords in reverse; k is the span index 0..4.
        int[] limits = odd ? new int[]{5, 10, 18, 25} : new int[]{5, 12, 20, 25};
        int[] lords = odd ? new int[]{3, 7, 5, 4, 6} : new int[]{6, 4, 5, 7, 3};
        int k = 0;
        while (k < 4 && deg >= limits[k]) {
            k++;
        }
        v[8] = lords[k];
        // For 105 degrees (sign 3, 15 degrees in, an even sign): rasi 4, hora 1, drekkana (3 + 4)
        // % 12 + 1 = 8, saptamsa (3 + 6 + 3) % 12 + 1 = 1, navamsa 31 % 12 + 1 = 8, dasamsa (3 + 8
        // + 5) % 12 + 1 = 5, dwadasamsa (3 + 6) % 12 + 1 = 10, shodasamsa 8 % 12 + 1 = 9. Finally
        // k = 2 gives trimsamsa lord 5.
        return v;
    }

    /**
     * A rasi chart: names[i] is listed in the house of sign signs[i] (1..12), the title in the
     * centre.
     */
    public static Bitmap DrawRasiCharts(int w, int h, int[] signs, String title, Typeface font, float textPx, Bitmap logo, int style, int sizePct, String[] names) {
        // Slot 0 is unused so that Houses can be indexed directly by sign 1..12; a sign outside
        // 1..12 throws.
        String[] Houses = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
        for (int i = 0; i < signs.length; i++) {
            // Names that fall in the same house are joined by a space in list order.
            Houses[signs[i]] = Houses[signs[i]].isEmpty() ? names[i] : Houses[signs[i]] + " " + names[i];
        }
        return DrawChart(w, h, title, Houses, font, textPx, logo, style, sizePct);
    }

    /**
     * Draws one square chart of twelve houses, Houses[1] to Houses[12], plus a centre caption onto
     * a new bitmap. ChartSize is a percentage of the smaller side.
     */
    static Bitmap DrawChart(int iWid, int iHit, String Caption, String[] Houses, Typeface font, float FontSize, Bitmap logo, int ChartStyle, int ChartSize) {
        // The chart is a square of the smaller side scaled by the percentage, so 800 x 600 at 90
        // gives 540 pixels.
        iWid = Math.min(iWid, iHit);
        iWid = iWid * ChartSize / 100;
        Bitmap bit = Bitmap.createBitmap(iWid, iWid, Bitmap.Config.ARGB_8888);
        Canvas cnv = new Canvas(bit);
        Paint pnt = new Paint();
        pnt.setColor(Color.WHITE);
        pnt.setStyle(Paint.Style.FILL);
        cnv.drawPaint(pnt);
        pnt.setTypeface(font);
        pnt.setTextSize(FontSize);
        pnt.setColor(Color.BLACK);
        // From here on, iWid is the far edge of the border, which is drawn 3 pixels in from each
        // side.
        iWid = iWid - 6;
        pnt.setStyle(Paint.Style.STROKE);
        pnt.setStrokeWidth(4);
        cnv.drawRect(3, 3, iWid, iWid, pnt);
        pnt.setStrokeWidth(0);
        int Indent, Indent1;
        // In style 0, text starts a twelfth of the side from the cell's left edge, with its
        // baseline half the font size plus that amount below the cell's top.
        Indent = (iWid + 4) / 12;
        Indent1 = (int) FontSize / 2 + Indent;

        switch (ChartStyle) {
            // A 4 x 4 grid with the middle 2 x 2 painted over for the caption and logo. House 12
            // is the top-left cell, and houses 1 to 11 follow clockwise from the next cell.
            case 0:
                cnv.drawLine(3, iWid / 4, iWid, iWid / 4, pnt);
                cnv.drawLine(3, iWid / 2, iWid, iWid / 2, pnt);
                cnv.drawLine(3, iWid * 3 / 4, iWid, iWid * 3 / 4, pnt);
                cnv.drawLine(iWid / 4, 3, iWid / 4, iWid, pnt);
                cnv.drawLine(iWid / 2, 3, iWid / 2, iWid, pnt);
                cnv.drawLine(iWid * 3 / 4, 3, iWid * 3 / 4, iWid, pnt);
                pnt.setColor(Color.WHITE);
                pnt.setStyle(Paint.Style.FILL);
                cnv.drawRect(iWid / 4 + 1, iWid / 4 + 1, iWid * 3 / 4, iWid * 3 / 4, pnt);
                pnt.setTextAlign(Paint.Align.CENTER);
                pnt.setColor(Color.rgb(65, 105, 255));
                cnv.drawText(Caption, iWid / 2, iWid * 3 / 8, pnt);
                pnt.setColor(Color.BLACK);
                cnv.drawBitmap(logo, iWid / 2 - logo.getWidth() / 2, iWid / 2 - logo.getHeight() / 2, pnt);
                pnt.setTextAlign(Paint.Align.LEFT);
                cnv.drawText(Houses[12], Indent, Indent1, pnt);
                cnv.drawText(Houses[1], iWid / 4 + Indent, Indent1, pnt);
                cnv.drawText(Houses[2], iWid / 2 + Indent, Indent1, pnt);
                cnv.drawText(Houses[3], iWid * 3 / 4 + Indent, Indent1, pnt);

                cnv.drawText(Houses[4], iWid * 3 / 4 + Indent, iWid / 4 + Indent1, pnt);
                cnv.drawText(Houses[5], iWid * 3 / 4 + Indent, iWid / 2 + Indent1, pnt);
                cnv.drawText(Houses[6], iWid * 3 / 4 + Indent, iWid * 3 / 4 + Indent1, pnt);

                cnv.drawText(Houses[7], iWid / 2 + Indent, iWid * 3 / 4 + Indent1, pnt);
                cnv.drawText(Houses[8], iWid / 4 + Indent, iWid * 3 / 4 + Indent1, pnt);
                cnv.drawText(Houses[9], Indent, iWid * 3 / 4 + Indent1, pnt);

                cnv.drawText(Houses[10], Indent, iWid / 2 + Indent1, pnt);
                cnv.drawText(Houses[11], Indent, iWid / 4 + Indent1, pnt);
                break;

            // Both diagonals plus a diamond through the side midpoints. House 1 sits in the top
            // middle and the others go round anticlockwise, with text aligned centre, left or
            // right to fit each triangle.
            case 1:
                cnv.drawLine(3, 3, iWid, iWid, pnt);
                cnv.drawLine(3, iWid, iWid, 3, pnt);
                cnv.drawLine((iWid - 3) / 2, 3, 3, (iWid - 3) / 2, pnt);
                cnv.drawLine((iWid - 3) / 2, 3, iWid, (iWid - 3) / 2, pnt);
                cnv.drawLine((iWid - 3) / 2, iWid, 3, (iWid - 3) / 2, pnt);
                cnv.drawLine((iWid - 3) / 2, iWid, iWid, (iWid - 3) / 2, pnt);

                cnv.drawBitmap(logo, iWid / 2 - logo.getWidth() / 2, iWid / 2 - logo.getHeight() / 2, pnt);
                // In this style Indent1 becomes the text height, which places houses 2 and 12 two
                // lines below the top.
                Indent1 = (int) pnt.getTextSize();
                pnt.setTextAlign(Paint.Align.CENTER);
                pnt.setUnderlineText(true);
                pnt.setColor(Color.rgb(65, 105, 255));
                cnv.drawText(Caption, iWid / 2, iWid * 3 / 8, pnt);
                pnt.setUnderlineText(false);
                pnt.setColor(Color.BLACK);
                cnv.drawText(Houses[1], iWid / 2, iWid / 4, pnt);
                cnv.drawText(Houses[7], iWid / 2, iWid * 3 / 4, pnt);

                cnv.drawText(Houses[4], iWid / 4, iWid / 2, pnt);
                cnv.drawText(Houses[10], iWid * 3 / 4, iWid / 2, pnt);

                cnv.drawText(Houses[2], iWid / 4, 2 * Indent1, pnt);
                cnv.drawText(Houses[12], iWid * 3 / 4, 2 * Indent1, pnt);

                cnv.drawText(Houses[6], iWid / 4, iWid - 10, pnt);
                cnv.drawText(Houses[8], iWid * 3 / 4, iWid - 10, pnt);

                pnt.setTextAlign(Paint.Align.LEFT);
                cnv.drawText(Houses[3], 4, iWid / 4, pnt);
                cnv.drawText(Houses[5], 4, iWid * 3 / 4, pnt);

                pnt.setTextAlign(Paint.Align.RIGHT);
                cnv.drawText(Houses[11], iWid, iWid / 4, pnt);
                cnv.drawText(Houses[9], iWid, iWid * 3 / 4, pnt);
                break;
            // Any style other than 0 and 1: a 3 x 3 grid with a diagonal from each outer corner to
            // the inner square, and houses 1, 4, 7 and 10 in the side middles.
            default:
                cnv.drawLine((iWid - 3) / 3, 3, (iWid - 3) / 3, iWid, pnt);
                cnv.drawLine((iWid - 3) * 2 / 3, 3, (iWid - 3) * 2 / 3, iWid, pnt);
                cnv.drawLine(3, (iWid - 3) / 3, iWid, (iWid - 3) / 3, pnt);
                cnv.drawLine(3, (iWid - 3) * 2 / 3, iWid, (iWid - 3) * 2 / 3, pnt);
                cnv.drawLine(3, 3, (iWid - 3) / 3, (iWid - 3) / 3, pnt);
                cnv.drawLine(iWid, 3, (iWid - 3) * 2 / 3, (iWid - 3) / 3, pnt);
                cnv.drawLine(3, iWid, (iWid - 3) / 3, (iWid - 3) * 2 / 3, pnt);
                cnv.drawLine(iWid, iWid, (iWid - 3) * 2 / 3, (iWid - 3) * 2 / 3, pnt);

                // One text line plus 2 pixels. It serves as the baseline for the top corner houses
                // and as the offset below the inner grid lines.
                float TxtHt = pnt.getTextSize() + 2;
                pnt.setTextAlign(Paint.Align.CENTER);
                pnt.setColor(Color.rgb(65, 105, 255));
                cnv.drawText(Caption, iWid / 2, 5 + iWid * 3 / 8, pnt);
                pnt.setColor(Color.BLACK);
                cnv.drawBitmap(logo, iWid / 2 - logo.getWidth() / 2, iWid / 2 - logo.getHeight() / 2, pnt);
                cnv.drawText(Houses[1], iWid / 2, iWid / 6, pnt);
                cnv.drawText(Houses[4], iWid / 6, iWid / 2, pnt);
                cnv.drawText(Houses[7], iWid / 2, iWid * 5 / 6, pnt);
                cnv.drawText(Houses[10], iWid * 5 / 6, iWid / 2, pnt);

                cnv.drawText(Houses[12], iWid * 5 / 6, TxtHt, pnt);

                cnv.drawText(Houses[3], iWid / 6, iWid / 3 - 5, pnt);
                cnv.drawText(Houses[5], iWid / 6, iWid * 2 / 3 + TxtHt, pnt);

                cnv.drawText(Houses[8], iWid * 5 / 6, iWid - 5, pnt);
                cnv.drawText(Houses[2], iWid / 6, TxtHt, pnt);
                cnv.drawText(Houses[6], iWid / 6, iWid - 5, pnt);

                cnv.drawText(Houses[9], iWid * 5 / 6, iWid * 2 / 3 + TxtHt, pnt);
                cnv.drawText(Houses[11], iWid * 5 / 6, iWid / 3 - 5, pnt);
                break;
        }
        return bit;
    }

    /**
     * Index 1 is the thithi, 2 the karanam and 3 the yoga, as the three getters below read them;
     * each call works out the Sun and Moon afresh.
     */
    private static int[] PanchangaAt(Calendar cal, double tz) {
        return Planets.GetPanchangaValus(Planets.Sun(cal, tz), Planets.MoonRahuKethu(cal, tz)[0], cal);
    }

    public static int Thithi(Calendar cal, double tz) {
        return PanchangaAt(cal, tz)[1];
    }

    public static int Karanam(Calendar cal, double tz) {
        return PanchangaAt(cal, tz)[2];
    }

    public static int NithayYoga(Calendar cal, double tz) {
        return PanchangaAt(cal, tz)[3];
    }

    public static String GetStarName(int star) {
        return StarNames[star];
    }

    public static String GetStar(double lon, boolean pada) {
        // 27 stars over 360 degrees are 40/3 degrees each, so T runs from 0 to under 27; 100
        // degrees gives T = 7.5 and star 7.
        double T = NormalizeDegree(lon) * 3.0D / 40.0D;
        return StarNames[(int) T] + (pada ? ":" + ((int) (fract(T) * 4.0D) + 1) : "");
    }

    /**
     * Kind 1: gem, gana, deity, tree. Kind 2: yoni, element, animal, bird.
     */
    public static String GetStarMis(int kind, int star) {
        if (kind == 1) {
            // Gems repeats every 9 stars, following the nine-lord cycle.
            return Gems[star % 9] + "," + Ganas[Match.GetGanam(star)] + "," + Deities[star] + "," + Trees[star];
        }
        // The five elements and the five birds go in runs of 5, 6, 5, 6 and 5 stars from Ashwathi.
        String[] Elements = {"Bhoomi", "Jalam", "Agni", "Vayu", "Akasham"};
        String[] Birds = {"Garudan", "Moonga", "Kaakka", "Kozhi", "Mayil"};
        // The start star of each run: 0-4, 5-10, 11-15, 16-21 and 22-26. The loop walks back to
        // the last start not above star, so star 13 stops at e = 2 (Agni, Kaakka); a negative star
        // would take e below 0 and throw.
        int[] firstStar = {0, 5, 11, 16, 22};
        int e = 4;
        while (star < firstStar[e]) {
            e--;
        }
        // Match.GetYoni returning 1 is shown as Purusha, and anything else as Sthree.
        return (Match.GetYoni(star) == 1 ? "Purusha" : "Sthree") + "," + Elements[e] + "," + Animals[star] + "," + Birds[e];
    }

    public static structure.BalanceDasa GetBalanceDasaPeriod(double moonLon) {
        structure.BalanceDasa D = new structure.BalanceDasa();
        double T = NormalizeDegree(moonLon) * 3.0D / 40.0D;
        // (int) T is the star 0..26, and % 9 gives its place in the nine-lord cycle, so stars 0, 9
        // and 18 share dasa 0.
        D.DasaNo = (int) T % 9;
        D.DasaName = Names.DasaNames[D.DasaNo];
        // Days left are 1 - fract(T) times the dasa's length in 365.25-day years, truncated.
        D.TotalDays = (int) ((1.0D - fract(T)) * Names.DasaYears[D.DasaNo] * 365.25D);
        D.Years = (int) (D.TotalDays / 365.25D);
        int rest = D.TotalDays - (int) (D.Years * 365.25D);
        // Months are twelfths of 365.25 days (30.4375), as in DaysToAgeString.
        D.Months = (int) (rest / 30.4375D);
        D.Days = rest - (int) (D.Months * 30.4375D);
        return D;
    }

    /**
     * "age now,running mahadasa,sub-period,end of the sub-period".
     */
    public static String GetDasaNow(structure.BalanceDasa D, Calendar birth) {
        int Birth = DateToDays(birth);
        int Today = DateToDays(Calendar.getInstance());
        String Age = DaysToAgeString(Today - Birth);
        // Periods that ended on or before today are skipped; the first one still running is split
        // into sub-periods.
        for (structure.DasaPeriod P : Planets.MahaDasaList(D, Birth)) {
            if (P.getEndDay() <= Today) {
                continue;
            }
            int Maha = P.getDasaNo();
            int Sub = Maha;
            // The start is counted back a full dasa length from the end, so for the dasa running
            // at birth the sub-periods are laid over its full span, not just the balance.
            int Start = P.getEndDay() - (int) (Names.DasaYears[Maha] * 365.25D);
            for (int k = 0; k < 9; k++) {
                // A sub-period lasts Maha x Sub x 3.04375 days, where 3.04375 is 365.25 / 120. The
                // ninth ends exactly at the dasa's end, so truncation cannot leave a gap.
                // Sub-periods start with the dasa's own lord and go round the nine in order.
                int End = k == 8 ? P.getEndDay() : Start + (int) (Names.DasaYears[Maha] * Names.DasaYears[Sub] * 3.04375D);
                if (End > Today) {
                    return Age + "," + P.getDasaName() + "," + Names.DasaNames[Sub] + "," + DaysToDateString(End);
                }
                Start = End;
                Sub = (Sub + 1) % 9;
            }
        }
        // Reached only when no listed period ends after today.
        return Age + ",-,-,-";
    }

    public static structure.MalDateTimeString MalDateTimeString(structure.MalDateTime M) {
        return new structure.MalDateTimeString(M.Year + " " + Months[M.Month - 1] + " " + M.Day,
                M.Ayanam ? "Uththarayanam" : "Dakshinayanam", Rethus[M.Rethu - 1],
                M.Nazika + ":" + M.Vinazika + (M.AfterSunSet ? " Rathri" : " Pakal"),
                WeekDays[M.Week - 1], Integer.toString(M.Kalidhinam));
    }

    /**
     * Days since the Kali epoch (day 588465.5 of the Julian period); before sunrise the previous
     * day still runs.
     */
    public static int KaliDhinam(Date date, Calendar sunrise) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Before sunrise the count is one less, so the day number changes at sunrise rather than
        // at midnight.
        return (int) (JulianDay(cal) + 1132529L) - (cal.before(sunrise) ? 1 : 0);
    }

    public static Calendar Get3by5ofDayTime(Calendar rise, Calendar set) {
        Calendar cal = (Calendar) rise.clone();
        // 0.6 of the span from rise to set, so rise 06:00 and set 18:00 give 13:12.
        cal.setTimeInMillis(rise.getTimeInMillis() + (long) (0.6D * (set.getTimeInMillis() - rise.getTimeInMillis())));
        return cal;
    }

    /**
     * The Saka year starts on 22 March.
     */
    public static String SakaVarsha(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // MONTH is 0-based, so 2 is March: a year Y gives Y - 79 up to 21 March and Y - 78 from 22
        // March on.
        boolean started = cal.get(Calendar.MONTH) > 2 || (cal.get(Calendar.MONTH) == 2 && cal.get(Calendar.DAY_OF_MONTH) >= 22);
        return Integer.toString(cal.get(Calendar.YEAR) - (started ? 78 : 79));
    }

    /**
     * count equal spans of (to - from), each row "start - end" and its name.
     */
    private static String[][] Spans(long from, long to, String[] names, int first, int count) {
        // Each boundary is worked out directly from from and the index in whole milliseconds, so
        // rounding does not build up along the spans; the names wrap round from first.
        SimpleDateFormat f = new SimpleDateFormat("HH:mm", Locale.US);
        String[][] rows = new String[count][];
        for (int i = 0; i < count; i++) {
            rows[i] = new String[]{f.format(new Date(from + (to - from) * i / count)) + " - "
                    + f.format(new Date(from + (to - from) * (i + 1) / count)), names[(first + i) % names.length]};
        }
        return rows;
    }

    /**
     * 12 day and 12 night horas; the lords follow the Chaldean order from the weekday lord.
     */
    public static String[][] GatKalaHoraX(Date date, Calendar rise, Calendar set) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String[] Chaldean = new String[7];
        // Chaldean hora order as planet indices: 1, 6, 4, 2, 7, 5, 3.
        int[] order = {1, 6, 4, 2, 7, 5, 3};
        for (int i = 0; i < 7; i++) {
            Chaldean[i] = Names.PlntName[order[i]];
        }
        // The lords of Sunday..Saturday sit 0, 3, 6, 2, 5, 1, 4 places along the Chaldean order.
        int first = (cal.get(Calendar.DAY_OF_WEEK) - 1) * 3 % 7;
        long r = rise.getTimeInMillis(), s = set.getTimeInMillis();
        // The night runs from sunset to today's sunrise plus 24 hours, and its horas continue the
        // order 12 places on.
        return Mearge2dArray(Spans(r, s, Chaldean, first, 12), Spans(s, r + 86400000L, Chaldean, first + 12, 12));
    }

    public static String[][] GetMuhoortaTime(Date date, Calendar rise, Calendar set) {
        long r = rise.getTimeInMillis(), s = set.getTimeInMillis();
        return Mearge2dArray(Spans(r, s, DayMuhurtas, 0, 15), Spans(s, r + 86400000L, NightMuhurtas, 0, 15));
    }

    /**
     * Rise and set of Moon to Saturn, between the day's sunrise and sunset: the lagna is taken to
     * pass 180 degrees of longitude in the day and the rest in the night.
     */
    public static String[][] GetPlanetRiseSetTime(Date date, Calendar rise, Calendar set) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The zone is the device's default offset at that instant, and the Planets object is made
        // at latitude and longitude 0.
        double tz = TimeZone.getDefault().getOffset(date.getTime()) / 3600000.0D;
        Planets P = new Planets(0.0D, 0.0D, tz);
        double[] lon = {Planets.MoonRahuKethu(cal, tz)[0], P.Mars(cal, tz), P.Mercury(cal, tz), P.Jupitar(cal, tz),
                P.Venus(cal, tz), P.Saturn(cal, tz)};
        double sun = Planets.Sun(cal, tz);
        long r = rise.getTimeInMillis(), s = set.getTimeInMillis();
        SimpleDateFormat f = new SimpleDateFormat("HH:mm", Locale.US);
        String[][] rows = new String[6][];
        for (int i = 0; i < 6; i++) {
            String[] t = new String[2];
            for (int k = 0; k < 2; k++) {
                // d is the planet's distance ahead of the Sun, plus 180 for its setting. Distances
                // up to 180 fall between sunrise and sunset in proportion, and the rest fall
                // between sunset and the next sunrise. For example, 90 degrees ahead with rise
                // 06:00 and set 18:00 gives rising at 12:00 and setting, at d = 270, at 00:00.
                double d = NormalizeDegree(lon[i] + 180.0D * k - sun);
                t[k] = f.format(new Date(d < 180.0D ? r + (long) ((s - r) * d / 180.0D)
                        : s + (long) ((r + 86400000L - s) * (d - 180.0D) / 180.0D)));
            }
            // Rows follow the lon array, Moon to Saturn, which are planet indices 2 to 7.
            rows[i] = new String[]{Names.PlntName[i + 2], t[0] + " - " + t[1]};
        }
        return rows;
    }

    public static String[][] Mearge2dArray(String[][] a, String[][] b) {
        String[][] c = new String[a.length + b.length][];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    private static int[] MonthDays(int year) {
        // Every fourth year is leap with no century rule, which keeps this table in step with the
        // 365.25-day years of DateToDays and DaysToDateString.
        return new int[]{31, year % 4 == 0 ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    }

    /**
     * Days from 1 Jan of year 1 (day 1) in years of 365.25 days, every fourth year leap.
     */
    public static int DateToDays(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        // Whole days of the years before, truncated: year 5 starts after 4 x 365.25 = 1461 days,
        // so its 1 January is day 1462.
        int days = (int) ((year - 1) * 365.25D) + cal.get(Calendar.DAY_OF_MONTH);
        int[] md = MonthDays(year);
        for (int m = 0; m < cal.get(Calendar.MONTH); m++) {
            days += md[m];
        }
        return days;
    }

    public static String DaysToDateString(int days) {
        int year = (int) (days / 365.25D) + 1;
        // Day 1461, the last day of year 4 by DateToDays, gives year 5 with rest 0, which is why
        // that case is handled apart.
        int rest = days - (int) ((year - 1) * 365.25D);
        // A leap year's 31 December falls on a whole multiple of 365.25, the next year's day 0.
        if (rest == 0) {
            return String.format(Locale.US, "31-12-%04d", year - 1);
        }
        int[] md = MonthDays(year);
        int m = 0;
        // Whole months are taken off while more days remain than the month has, leaving a day of
        // month from 1 to the month's length.
        while (rest > md[m]) {
            rest -= md[m++];
        }
        return String.format(Locale.US, "%02d-%02d-%04d", rest, m + 1, year);
    }

    public static String DaysToAgeString(int days) {
        // Uses years of 365.25 days and months of 30.4375 days: 1000 days gives 2 years with 270
        // days left, then 8 months and 27 days, so "2:8:27".
        int y = (int) (days / 365.25D);
        int rest = days - (int) (y * 365.25D);
        int m = (int) (rest / 30.4375D);
        return y + ":" + m + ":" + (rest - (int) (m * 30.4375D));
    }

    public static Calendar AddSeconds(Calendar cal, int seconds) {
        // Changes the given Calendar and returns it, so callers that need the original must clone
        // it first.
        cal.add(Calendar.SECOND, seconds);
        return cal;
    }

    public static String GetDateString(Date date) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(date);
    }

    public static String GetDateStringBig(Date date) {
        return new SimpleDateFormat("EEE, dd MMM yyyy hh:mm a", Locale.US).format(date);
    }

    /**
     * 24-hour clock when full, else the 12-hour clock.
     */
    public static String GetTimeString(Calendar cal, boolean full) {
        // The 12-hour form carries no AM/PM marker.
        return new SimpleDateFormat(full ? "HH:mm" : "h:mm", Locale.US).format(cal.getTime());
    }

    /**
     * d:mm:ss when exp, else d:mm.
     */
    public static String DegreeToString(double deg, boolean exp) {
        // Rounded to whole seconds first, so 59.9999 seconds carries into the next minute. The
        // sign is printed separately, so -0.5 gives "-0:30". Without exp the seconds are dropped,
        // not rounded into the minutes.
        long s = Math.round(Math.abs(deg) * 3600.0D);
        String t = (deg < 0.0D ? "-" : "") + s / 3600 + ":" + String.format(Locale.US, "%02d", s / 60 % 60);
        return exp ? t + String.format(Locale.US, ":%02d", s % 60) : t;
    }

    /**
     * Reads GetDateString's text as local clock time.
     */
    public static Calendar ExtractTime(String s) {
        Calendar cal = Calendar.getInstance();
        try {
            // Parsed in the device's default zone; text that does not match throws an
            // IllegalArgumentException carrying that text.
            cal.setTime(new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).parse(s.trim()));
        } catch (ParseException e) {
            throw new IllegalArgumentException(s, e);
        }
        return cal;
    }

    /**
     * The MuhooDialogActivity title's time, also written by GetDateString.
     */
    public static Calendar ExtractTime1(String s) {
        return ExtractTime(s);
    }

    /**
     * "9.9312N" or "76.2673E" (or a signed number): north and east positive.
     */
    public static double LatLonToDouble(String s) {
        String t = s.trim().toUpperCase(Locale.US);
        // The last character decides. A letter is the hemisphere, S and W negate, any other letter
        // keeps the value positive, and lower case passes through toUpperCase. An empty string
        // makes charAt throw.
        char h = t.charAt(t.length() - 1);
        if (Character.isLetter(h)) {
            double v = Double.parseDouble(t.substring(0, t.length() - 1));
            return h == 'S' || h == 'W' ? -v : v;
        }
        return Double.parseDouble(t);
    }

    /**
     * "GMT+5:30" gives 5.5 and "GMT-3:30" gives -3.5.
     */
    public static double TimeZoneToDouble(String s) {
        // "GMT+5:30" becomes "+5:30". The sign applies to hours and minutes together, and a form
        // without minutes such as "GMT+5" gives 5.
        String t = s.trim().replace("GMT", "");
        double sign = t.startsWith("-") ? -1.0D : 1.0D;
        String[] hm = t.replace("+", "").replace("-", "").split(":");
        return sign * (Integer.parseInt(hm[0].trim()) + (hm.length > 1 ? Integer.parseInt(hm[1].trim()) / 60.0D : 0.0D));
    }

    public static String LatLonIntegerToStringLong(int lat, int lon, String tz, String tzName) {
        // Millionths are turned back into four decimals with a hemisphere letter, so 9931200 and
        // -76267300 give "9.9312N,76.2673W".
        return String.format(Locale.US, "%.4f%s,%.4f%s,%s,%s", Math.abs(lat) / 1e6, lat < 0 ? "S" : "N",
                Math.abs(lon) / 1e6, lon < 0 ? "W" : "E", tz, tzName);
    }

    public static LatLonTimeZone LatLonIntegerToLatLonTimeZone(String name, int lat, int lon, String tz, String tzName) {
        int la = Math.abs(lat), lo = Math.abs(lon);
        double zone = TimeZoneToDouble(tz);
        // The zone becomes a signed hour string plus minutes: 5.5 gives "+5" and 30, -3.5 gives
        // "-3" and 30, and 0 gives "+0" and 0.
        int minutes = (int) Math.round(Math.abs(zone) * 60.0D);
        // Degrees are the integer part and minutes the remainder truncated to whole minutes, with
        // the sign moved into the hemisphere letter.
        return new LatLonTimeZone(name, la / 1000000, la % 1000000 * 60 / 1000000, lat < 0 ? "S" : "N",
                lo / 1000000, lo % 1000000 * 60 / 1000000, lon < 0 ? "W" : "E",
                (zone < 0.0D ? "-" : "+") + minutes / 60, minutes % 60, tzName);
    }

    /**
     * Asks the time-zone service (setting prophet.timezone.url) on a worker thread and returns
     * {"GMT+H:MM", zone name}.
     */
    public static String[] GetTimeZoneValuStr(final double lat, final double lon, final String apiKey) throws JSONException {
        // Shared with the worker as a one-element array; it stays empty if the request fails.
        final String[] body = {""};
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The endpoint comes from the system property when it is set. The query
                    // carries the location, the current time in seconds and the URL-encoded key,
                    // so the offset returned is the one in force now.
                    URL url = new URL(System.getProperty("prophet.timezone.url", "https://maps.googleapis.com/maps/api/timezone/json")
                            + "?location=" + lat + "," + lon + "&timestamp=" + System.currentTimeMillis() / 1000L
                            + "&key=" + URLEncoder.encode(apiKey, "UTF-8"));
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    try (InputStream in = con.getInputStream()) {
                        body[0] = new String(ReadAll(in), "UTF-8");
                    } finally {
                        con.disconnect();
                    }
                } catch (IOException e) {
                    // An I/O failure is only printed; the empty body then makes the JSONObject
                    // constructor below throw JSONException.
                    e.printStackTrace();
                }
            }
        });
        worker.start();
        try {
            // The caller blocks until the worker ends, so the request runs off the calling thread
            // but the call as a whole is still synchronous.
            worker.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and parsing goes on with whatever body holds.
            Thread.currentThread().interrupt();
        }
        JSONObject json = new JSONObject(body[0]);
        if (!"OK".equals(json.getString("status"))) {
            // Any status other than OK is thrown as the message of a JSONException.
            throw new JSONException(json.getString("status"));
        }
        // Raw and daylight offsets are in seconds: 19800 gives 330 minutes, which is "GMT+5:30".
        int offset = json.getInt("rawOffset") + json.getInt("dstOffset");
        int a = Math.abs(offset) / 60;
        return new String[]{String.format(Locale.US, "GMT%s%d:%02d", offset < 0 ? "-" : "+", a / 60, a % 60),
                json.getString("timeZoneName")};
    }

    private static byte[] ReadAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until read returns -1 or 0, keeping every chunk.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static boolean IsInEngCell(int row, int col, ArrayList<Point> cells) {
        for (Point p : cells) {
            // x is the row and y the column, as DayEngCells and the input page build them.
            if (p.x == row && p.y == col) {
                return true;
            }
        }
        return false;
    }

    /**
     * The font in res/raw, embedded with the 8-bit Cp1252 encoding the PROPHMAL text is written in.
     */
    public static BaseFont GetPdfFontFromRaw(Context context) throws DocumentException, IOException {
        try (InputStream in = context.getResources().openRawResource(R.raw.prophmal)) {
            // The whole font file is read into memory and passed to createFont as bytes under the
            // name prophmal.ttf.
            return BaseFont.createFont("prophmal.ttf", BaseFont.CP1252, BaseFont.EMBEDDED, BaseFont.CACHED, ReadAll(in), null);
        }
    }

    public static String BuildPapaPolicyStr(boolean byRasi) {
        return byRasi ? "Papam (rasi): " : "Papam (bhava): ";
    }

    public static String BuildMatchPapaPolicyStr(boolean byRasi) {
        return "Papa samyam " + BuildPapaPolicyStr(byRasi);
    }

    public static String BuildPapaExceptionsListStr(structure.PapaExceptions ex) {
        StringBuilder sb = new StringBuilder("Ozhivukal:");
        // on and words must keep the same order and length. Each exception that is set appends its
        // word, so with none set the result is "Ozhivukal:" alone.
        boolean[] on = {ex.Ucham, ex.MoolaTrikona, ex.SwaShethram, ex.Neecham, ex.JupiterAspect, ex.Mowddyam, ex.Ret};
        String[] words = {" Ucham", " Moolathrikonam", " Swakshethram", " Neecham", " Guru drishti", " Moudyam", " Vakram"};
        for (int i = 0; i < on.length; i++) {
            if (on[i]) {
                sb.append(words[i]);
            }
        }
        return sb.toString();
    }
}
