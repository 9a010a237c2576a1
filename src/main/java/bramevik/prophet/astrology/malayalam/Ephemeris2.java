/*
 * Single-birth ephemeris screen. For each menu id it builds one table or chart from slot 0's
 * moment, place and Planets, leaving the input page and unknown ids to the base. Its report takes
 * the PDF name from ReportName.
 */
package bramevik.prophet.astrology.malayalam;

import androidx.fragment.app.Fragment;

import com.lowagie.text.DocumentException;

import java.io.IOException;

/**
 * Ephemeris screen: a moment and place on the input page, the day's prediction, panchanga, timings,
 * positions and charts, and the PDF report.
 */
public class Ephemeris2 extends AstroScreenActivity {

    public Ephemeris2() {
        super(R.menu.ephemeris, R.layout.report_ephemeris, "d\u00d5\u00a1\u00abL\u00ab");
    }

    @Override
    Fragment GetPage(int id) {
        Planets P = Plnt[0];
        // Sun and Moon longitudes for the current moment and zone are worked out on every call
        // before the switch, though only the panchanga and death pages use them.
        double Sun = Planets.Sun(Time[0], TimeZone(0));
        double Moon = Planets.MoonRahuKethu(Time[0], TimeZone(0))[0];
        switch (id) {
            case R.id.page_daily:
                return FragTableView.newInstance(100, "", P.GetDailyPanchangaPred());
            case R.id.page_panchanga:
                return Table("\u00a9Q\u00ac\u00a1Y\u00a2nohi\u00ab", "", Planets.GetPanchanga(Sun, Moon, Time[0], true));
            case R.id.page_panchanga_ext:
                return Table("d\u00d5\u00a1\u00abL\u00ab", "", P.GetPanchangaTableExt(Time[0].getTime(), false));
            case R.id.page_position:
                return Table("\u00b1Lpo\u00aee\u00a4T\u00ab", "", P.GetPositionTable());
            case R.id.page_astro_day:
                // The same table the base input page shows, with the same default-font cells, but
                // with false as the last argument.
                return FragTableView.newInstance(400, "\u00a9Q\u00ac\u00a1Y\u00a2na\u00a2lo\u00ab", "", P.GetAstroDayTable(Time[0].getTime(), Place[0], false), DayEngCells());
            case R.id.page_prasana:
                return Table("\u00b1dm\u00aeco\u00aee\u00a4T\u00b9w", "", P.GetPrasanaSpudaTable());
            case R.id.page_kalahora:
                return Table("J\u00a1k\u00a9p\u00a1j\u00a1b\u00a2d\u00c1\u00a1t", "", P.GetKalaHoraTable(Time[0].getTime()));
            case R.id.page_muhoortha:
                return Table("h\u00a4p\u00a5t\u00b7\u00b9w", "", P.GetMuhoorthaTable(Time[0].getTime()));
            case R.id.page_death:
                return Table("h\u00a6Y\u00ac\u00a4\u00a9a\u00a1n\u00b9w", "", Planets.GetDeathDefects(Sun, Moon, P.PlntPos1[0], Time[0]));
            case R.id.page_rasi:
                // Two charts from Plnt[0].SVargas, numbers 0 and 4, each titled by the name at the
                // same position.
                return Charts(new int[]{0, 4}, new String[]{"\u00b1Lpc\u00a2k", "cl\u00a1\u00abmJ\u00ab"});
        }
        // The base builds the input page and returns null for anything else, which sends the item
        // on to the superclass.
        return super.GetPage(id);
    }

    @Override
    Object ReportOptions() {
        structure.EphemerisReportOptions options = new structure.EphemerisReportOptions();
        // The report file takes its name from this field, which stays "Ephemeris" unless the
        // report form has a view tagged ReportName.
        options.ReportName = "Ephemeris";
        options.LicencedTo = LicencedTo;
        return options;
    }

    @Override
    String SaveReport(Object options) throws DocumentException, IOException {
        structure.EphemerisReportOptions o = (structure.EphemerisReportOptions) options;
        new PdfExportEphemeris(o, TimeString(0), Place[0]).SaveDocument(this, ChartStyle, FontSize);
        return o.ReportName;
    }
}
