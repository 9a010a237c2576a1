/*
 * Two-birth match screen. Slots F and M of the base arrays hold the woman and the man, and
 * Recompute rebuilds both Planets plus a Match made from both moments and zones. GetPage turns
 * each menu id into a table or chart from these. Input taps are routed by column to the right
 * slot, and the name fields of the report dialog are copied back into Name when the PDF is saved.
 */
package bramevik.prophet.astrology.malayalam;

import android.graphics.Point;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lowagie.text.DocumentException;

import java.io.IOException;
import java.util.ArrayList;

import bramevik.prophet.astrology.malayalam.cloud.Gender;

/**
 * Marriage match screen: the woman's and the man's births on the input page, the star, papa and
 * dasa matches, both panchangas and charts, and the PDF report.
 */
public class CompatibilityActivity2 extends AstroScreenActivity {
    /**
     * Gender ordinals used as slot indices into the two-slot base arrays, so they must stay 0 and
     * 1 in some order.
     */
    static final int F = Gender.Female.ordinal(), M = Gender.Male.ordinal();
    /**
     * Header row shared by the input and panchanga tables: a blank label cell followed by one
     * heading per person.
     */
    static final String[] Heads = {" ", "o\u00ae\u00b1Y\u00a3", "d\u00a4j\u00a4nu"};
    Match Mtch;

    public CompatibilityActivity2() {
        super(R.menu.compatibility, R.layout.report_match, "l\u00a2l\u00a1p \u00a8d\u00a1j\u00a4\u00b7\u00ab");
    }

    @Override
    void Recompute() {
        Plnt[F] = NewPlanets(F);
        Plnt[M] = NewPlanets(M);
        // Mtch is built from the times and zones alone. The star, dasa and panchanga pages read
        // it, and the papa page combines it with both Planets.
        Mtch = new Match(TimeZone(F), Time[F], TimeZone(M), Time[M]);
    }

    @Override
    Fragment GetPage(int id) {
        switch (id) {
            case R.id.page_input:
                String[][] table = {Heads,
                        {"\u00a9dj\u00ae", NameCell(F), NameCell(M)},
                        {"Qccohi\u00ab", General.GetDateStringBig(Time[F].getTime()), General.GetDateStringBig(Time[M].getTime())},
                        {"Qcc\u00cck\u00ab", Place[F], Place[M]}};
                ArrayList<Point> EngCells = new ArrayList<>();
                // Rows 1 to 3 of both value columns use the default font; the header row and the
                // labels in column 0 do not.
                for (int row = 1; row < 4; row++) {
                    EngCells.add(new Point(row, 1));
                    EngCells.add(new Point(row, 2));
                }
                return FragTableView.newInstance(500, InputTitle, "", table, EngCells);
            case R.id.page_star_match:
                structure.FinalResultStar result = new structure.FinalResultStar();
                // The table call fills result, so the footer has to be built after it.
                String[][] stars = Mtch.GetStarMatchTable(result);
                return Table("c\u00c8\u00b1Y\u00a8d\u00a1j\u00a4\u00b7\u00ab", result.StrRemark + " = " + result.floatMarks + " (" + result.StrResult + ")", stars);
            case R.id.page_papa_match:
                return Table(General.BuildMatchPapaPolicyStr(PapaFlag), "", Mtch.GetMatchPapaValueTable(Plnt[F], Plnt[M], PapaEx, PapaFlag));
            case R.id.page_dasa_match:
                // the table must be built first; it fills DasaSanthiResult and EqualDasaResult
                String[][] dasas = Mtch.GetDasaMatchTable(Mtch.MoonF[0], Mtch.MoonM[0], General.DateToDays(Time[F]), General.DateToDays(Time[M]), false);
                return Table("ami\u00a4\u00ab Adp\u00a1jl\u00a4\u00ab", "am\u00a1o\u00dc\u00a2 \u00a8d\u00a1j\u00a4\u00b7\u00ab : " + Mtch.DasaSanthiResult + "\noham \u00a8d\u00a1j\u00a4\u00b7\u00ab : " + Mtch.EqualDasaResult, dasas);
            case R.id.page_panchanga:
                // One header row plus one row per woman's panchanga row. Each row holds the label
                // and the woman's value from PanF, with the man's value from the same row of PanM
                // beside them.
                String[][] panchanga = new String[Mtch.PanF.length + 1][];
                panchanga[0] = Heads;
                for (int i = 0; i < Mtch.PanF.length; i++)
                    panchanga[i + 1] = new String[]{Mtch.PanF[i][0], Mtch.PanF[i][1], Mtch.PanM[i][1]};
                return Table(InputTitle, "", panchanga);
            case R.id.page_match_charts:
                return FragMatchRasiView.newInstance(Plnt[F].SVargas, Plnt[M].SVargas, Plnt[F].PlntNameSht);
        }
        // Unknown ids give null without going through the base, and onOptionsItemSelected then
        // passes the item to the superclass.
        return null;
    }

    String NameCell(int p) {
        // The prompt shows in place of an empty name, while Name itself stays empty.
        return Name[p].isEmpty() ? "Enter name" : Name[p];
    }

    /**
     * Column 1 is the woman, column 2 the man; rows 1 name, 2 date and time, 3 place.
     */
    @Override
    public void onTimePlaceChanged(int row, int col) {
        // Only column 1 picks the woman; any other column, including 0, picks the man.
        int p = col == 1 ? F : M;
        // Row 1 edits the name and row 2 the date. Every other row, the header and the long-press
        // row included, opens the place search for that person.
        if (row == 1) {
            EditText name = new EditText(this);
            name.setText(Name[p]);
            new AlertDialog.Builder(this).setTitle("Name").setView(name)
                    .setPositiveButton("OK", (dialog, which) -> {
                        // A name change alters no chart, but Changed rebuilds the page so the new
                        // name shows.
                        Name[p] = name.getText().toString();
                        Changed();
                    })
                    .setNegativeButton("Cancel", null).show();
        } else if (row == 2) PickDate(p);
        else PlaceSearchDlg.newInstance(p, p == F ? "Place of the woman" : "Place of the man").show(getSupportFragmentManager(), "place");
    }

    @Override
    Object ReportOptions() {
        structure.MatchReportOptions options = new structure.MatchReportOptions();
        options.FmName = Name[F];
        options.MlName = Name[M];
        options.LicencedTo = LicencedTo;
        return options;
    }

    @Override
    String SaveReport(Object options) throws DocumentException, IOException {
        structure.MatchReportOptions o = (structure.MatchReportOptions) options;
        // Names edited in the report dialog replace the input names, and the page shows them on
        // its next rebuild.
        Name[F] = o.FmName;
        Name[M] = o.MlName;
        // PapaEx and PapaFlag come from onResume, the same settings the papa page uses.
        new PdfExportMatch(o, TimeString(F), Place[F], TimeString(M), Place[M]).SaveDocument(this, ChartStyle, FontSize, PapaEx, PapaFlag);
        // The woman's name becomes the report name, which the dialog's toast turns into name.pdf.
        return o.FmName;
    }
}
