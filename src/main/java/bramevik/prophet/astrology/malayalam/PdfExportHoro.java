/*
 * Builds an A5 PDF horoscope report for one birth time and place and writes it under the app's
 * files directory. The constructor parses the birth time and a comma-separated place string into
 * latitude, longitude and time zone. SaveDocument then computes planetary data once into the
 * Planets field and appends each report section whose flag is set in the options, always in the
 * same fixed order. Chart sections draw Android bitmaps, compress them to PNG and embed them as
 * borderless table cells, while tabular sections go through StringArrayToPdfTable. GetSvarga and
 * GetPdfTabelFace read the Planets instance, so they only work after SaveDocument has created it.
 */
package bramevik.prophet.astrology.malayalam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import com.lowagie.text.Anchor;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class PdfExportHoro {
    /**
     * Holds the section flags, the report name and the licence text; the constructor replaces this
     * default with the caller's object.
     */
    structure.HoroReportOptions HoroOPtions = new structure.HoroReportOptions();
    /**
     * Lat, Lon and TimZone are parsed once in the constructor and feed the Planets calculation and
     * the panchanga on the face page.
     */
    private final double Lat;
    private final double Lon;
    private final double TimZone;

    /**
     * Overwritten in the constructor with the parsed birth time; every section that needs the
     * birth date reads it from here.
     */
    Calendar clTime = Calendar.getInstance();
    String Place;
    /**
     * Stays null until SaveDocument creates it, so GetSvarga and GetPdfTabelFace throw a
     * NullPointerException if they run before that.
     */
    private Planets Plnt = null;

    /**
     * The place string needs at least four comma-separated fields, or indexing strlp throws. A
     * comma inside the place name would shift every later field by one.
     */
    public PdfExportHoro(structure.HoroReportOptions _HoroOptions, String stdTimeDate, String stdPlaceDetailString) {
        HoroOPtions = _HoroOptions;

        clTime = General.ExtractTime(stdTimeDate);
        Place = stdPlaceDetailString;
        // place string: name,latitude,longitude,time zone
        String[] strlp = Place.split(",");

        // Field 0, the place name, is not parsed here; the whole string is kept in Place and
        // passed on to the face table.
        Lat = General.LatLonToDouble(strlp[1]);
        Lon = General.LatLonToDouble(strlp[2]);
        TimZone = General.TimeZoneToDouble(strlp[3]);
    }

    /**
     * Writes the file to filesDir/PDF/<Name>.pdf, replacing any earlier file with the same name.
     * FontSize is the point size of the main Malayalam font.
     */
    public void SaveDocument(Context context, int ChartStyle, float FontSize, structure.PapaExceptions _PapaExceptions, boolean ConsiderAssendant) throws DocumentException, IOException {
        // The BaseFont from the raw resource is used for Malayalam text in the PDF, while the
        // Typeface below is only used to draw text into the chart bitmaps.
        BaseFont bf = General.GetPdfFontFromRaw(context);
        Font fnt = new Font(bf, FontSize);
        // fntEng is one shared Font object. The Rasi section later calls setSize(9) on it, so the
        // cover credit line, which comes first, is still set at 8 points.
        Font fntEng = new Font(Font.TIMES_ROMAN, 8);
        Font fnt2 = new Font(bf, 15);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/PROPHMAL.TTF");
        Bitmap SHortLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

        // Planets is computed once here from the parsed location and time, before any section asks
        // it for tables or charts.
        Plnt = new Planets(Lat, Lon, TimZone, clTime.getTime(), true);

        Document document = new Document(PageSize.A5);
        File path = new File(context.getFilesDir(), "PDF");
        if (!path.exists()) {
            path.mkdirs();//for folder creation
        }
        // FileOutputStream truncates an existing file with the same name. If the name cannot be
        // used as a file name, the constructor throws before any content is written.
        PdfWriter.getInstance(document, new FileOutputStream(new File(path, HoroOPtions.Name + ".pdf")));

        document.addTitle("Horoscope");
        document.addAuthor("Sample Vendor - www.vendor.example");
        document.addCreator("Sample Author");
        document.addSubject("Vedic Horoscope");
        document.addKeywords("Astrology Horoscope");

        // The header and footer are attached before document.open(), so they also apply to the
        // first page.
        HeaderFooter header = new HeaderFooter(new Phrase("Q\u00a1YJ\u00ab .", fnt2), new Phrase(". " + HoroOPtions.Name));
        header.setBorder(Rectangle.BOTTOM);
        header.setAlignment(Element.ALIGN_LEFT);
        document.setHeader(header);

        //Apply the Footer
        HeaderFooter footer = new HeaderFooter(new Phrase(" "), true);
        // Passing true to the footer constructor numbers the pages, so iText prints the page
        // number after the blank phrase, aligned to the right.
        footer.setBorder(Rectangle.TOP);
        footer.setAlignment(Element.ALIGN_RIGHT);
        document.setFooter(footer);

        // The document has to be open before anything is added; the sections below rely on this
        // order.
        document.open();

        if (HoroOPtions.Cover) {
            document.add(new Phrase(Chunk.NEWLINE));

            Paragraph par = new Paragraph("Q\u00a1YJ\u00ab", new Font(bf, 24));
            par.setAlignment(Element.ALIGN_CENTER);
            document.add(par);

            par = new Paragraph(HoroOPtions.Name, new Font(Font.TIMES_ROMAN, 18));
            par.setAlignment(Element.ALIGN_CENTER);
            document.add(par);

            document.add(new Phrase(Chunk.NEWLINE));

            // add a image
            Bitmap bps = BitmapFactory.decodeResource(context.getResources(), R.drawable.star);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 50; the same holds for the
            // chart bitmaps further down.
            bps.compress(Bitmap.CompressFormat.PNG, 50, stream);
            Image imgBapana = Image.getInstance(stream.toByteArray());
            imgBapana.scalePercent(50);
            imgBapana.setAlignment(Image.ALIGN_CENTER);
            document.add(imgBapana);

            document.add(new Phrase(Chunk.NEWLINE));
            document.add(new Phrase(Chunk.NEWLINE));

            par = new Paragraph("Software by :Sample Vendor, ", fntEng);
            Anchor anchor = new Anchor("www.vendor.example", fntEng);
            anchor.setReference("www.vendor.example");
            par.add(anchor);

            par.add("\n\n" + HoroOPtions.LicencedTo);
            par.setAlignment(Element.ALIGN_CENTER);
            document.add(par);

            // NEXTPAGE ends the cover, so the face table or the next selected section starts on a
            // fresh page.
            document.add(new Phrase(Chunk.NEXTPAGE));//After this new page
        }

        if (HoroOPtions.Face) {
            document.add(new Phrase(Chunk.NEWLINE));
            PdfPTable tblFace = GetPdfTabelFace(fnt);
            document.add(tblFace);
            document.add(new Phrase(Chunk.NEWLINE));
        }

        // Draws two charts, from SVargas columns 0 and 4, with matching labels in straddinfo. They
        // are stacked in a one-column table so each chart gets the full width.
        if (HoroOPtions.Rasi) {
            //2 only
            int[] iSvargas = {0, 4};
            String[] straddinfo = {"\u00b1Lpc\u00a2k", "cl\u00a1\u00abmJ\u00ab"};

            Bitmap tmpBitmap;
            PdfPTable tblChartRasiD1D9 = new PdfPTable(1);
            for (int plm = 0; plm < 2; plm++) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The bitmap is 430 pixels square. scalePercent(46) below shrinks its natural size
                // to about 430 × 0.46 ≈ 198 units so that it fits the A5 page.
                tmpBitmap = General.DrawRasiCharts(430, 430, GetSvarga(iSvargas[plm]), straddinfo[plm], typeface, 28, SHortLogo, ChartStyle, 100, Plnt.PlntNameSht);
                tmpBitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                Image imgSubDhyaKriti = Image.getInstance(stream.toByteArray());
                imgSubDhyaKriti.setSpacingAfter(32f);
                imgSubDhyaKriti.scalePercent(46);
                PdfPCell cellKriti = new PdfPCell(imgSubDhyaKriti);
                cellKriti.setHorizontalAlignment(Element.ALIGN_CENTER);
                cellKriti.setBorder(Rectangle.NO_BORDER);
                tblChartRasiD1D9.addCell(cellKriti);
            }
            document.add(tblChartRasiD1D9);

            // This call changes the shared font object itself, so any later use of fntEng is also
            // set at 9 points.
            fntEng.setSize(9);
            Paragraph par = new Paragraph("Software by :Sample Vendor, ", fntEng);

            Anchor anchor = new Anchor("www.vendor.example", fntEng);
            anchor.setReference("www.vendor.example");
            par.add(anchor);
            par.add("\n" + HoroOPtions.LicencedTo);
            par.setAlignment(Element.ALIGN_CENTER);
            document.add(par);
        }

        // The loop bound of 5 matches the five labels in straddinfo, so only the first five column
        // indices are drawn, each at 35% of 400 pixels, which is about 140 units.
        if (HoroOPtions.OtherCharts) {
            int[] iSvargas = {2, 3, 5, 6, 7, 9, 10, 11};
            String[] straddinfo = {"\u00a9\u00b1a\u00b4\u00a1X\u00ab", "od\u00aeY\u00abm\u00ab", "am\u00a1\u00abm\u00ab", "a\u00a7\u00a1am\u00a1\u00abm\u00ab", "\u00a9n\u00a1Vm\u00a1\u00abm\u00ab"};
            PdfPTable tblChart = new PdfPTable(2);

            Bitmap tmpBitmap;
            for (int plm = 0; plm < 5; plm++) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                tmpBitmap = General.DrawRasiCharts(400, 400, GetSvarga(iSvargas[plm]), straddinfo[plm], typeface, 26, SHortLogo, ChartStyle, 100, Plnt.PlntNameSht);
                tmpBitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);

                Image imgSubDhyaKriti = Image.getInstance(stream.toByteArray());
                imgSubDhyaKriti.setSpacingAfter(32f);

                imgSubDhyaKriti.scalePercent(35);
                PdfPCell cellKriti = new PdfPCell(imgSubDhyaKriti);
                cellKriti.setHorizontalAlignment(Element.ALIGN_CENTER);
                cellKriti.setBorder(Rectangle.NO_BORDER);

                //The Last one
                if (plm == 4)
                    cellKriti.setColspan(2);

                // A PdfPTable only prints complete rows. With five cells in two columns, the fifth
                // cell gets colspan 2 so that its row is complete and the chart is not dropped.
                tblChart.addCell(cellKriti);
            }
            document.add(tblChart);
        }

        // Draws three charts, from columns 9, 10 and 11, one per row of a single-column table,
        // each scaled to 36%.
        if (HoroOPtions.BhavaCharts) {
            //3 only
            int[] iSvargas = {9, 10, 11};
            String[] straddinfo = {"k\u00deg\u00a1l\u00ab", "O\u00b1zg\u00a1l\u00ab", "m\u00a4\u00b1Jg\u00a1l\u00ab"};
            Bitmap tmpBitmap;
            PdfPTable tblChartBhavaDtls = new PdfPTable(1);

            for (int plm = 0; plm < 3; plm++) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                tmpBitmap = General.DrawRasiCharts(400, 400, GetSvarga(iSvargas[plm]), straddinfo[plm], typeface, 26, SHortLogo, ChartStyle, 100, Plnt.PlntNameSht);
                tmpBitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);

                Image imghltbhava = Image.getInstance(stream.toByteArray());
                imghltbhava.setSpacingAfter(32f);

                imghltbhava.scalePercent(36);
                PdfPCell cellKriti = new PdfPCell(imghltbhava);
                cellKriti.setHorizontalAlignment(Element.ALIGN_CENTER);
                cellKriti.setBorder(Rectangle.NO_BORDER);

                tblChartBhavaDtls.addCell(cellKriti);
            }
            document.add(tblChartBhavaDtls);
            document.add(new Phrase(Chunk.NEWLINE));
        }

        if (HoroOPtions.PlntPos) {
            // Each tabular section adds a title row through StringArrayToPdfTable, and a blank
            // line after it as a separator.
            PdfPTable tblBhavaPositions = StringArrayToPdfTable(Plnt.GetPositionTable(), "\u00b1Lpo\u00aee\u00a4T\u00ab", 2, fnt);
            document.add(tblBhavaPositions);
            document.add(new Phrase(Chunk.NEWLINE));
        }

        if (HoroOPtions.Ephemeris) {
            // The panchanga table is computed for the birth instant held in clTime.
            PdfPTable tblPchanga = StringArrayToPdfTable(Plnt.GetPanchangaTableExt(clTime.getTime(), true), "d\u00d5\u00a1\u00abL\u00ab", 2, fnt);
            document.add(tblPchanga);
            document.add(new Phrase(Chunk.NEWLINE));
        }

        if (HoroOPtions.BhavaPos) {
            PdfPTable tblBhavaPositions = StringArrayToPdfTable(Plnt.GetBhavaTable(true), "g\u00a1lo\u00aee\u00a4T\u00ab", 2, fnt);
            document.add(tblBhavaPositions);
            document.add(new Phrase(Chunk.NEWLINE));
        }

        if (HoroOPtions.PapaValues) {
            // The table title is built from the same ConsiderAssendant flag as the values, so the
            // heading matches the policy used in the calculation.
            PdfPTable tblPapaVlue = StringArrayToPdfTable(Plnt.GetPapaValueTable(_PapaExceptions, ConsiderAssendant), General.BuildPapaPolicyStr(ConsiderAssendant), 2, fnt);
            document.add(tblPapaVlue);
            document.add(new Phrase(Chunk.NEWLINE));

            // The Kuja analysis remark and the list of exceptions in force are printed under the
            // value table as plain paragraphs.
            structure.KujaPapaResult KpResult = Plnt.GetKujaPapaAnalysis(true);

            Paragraph par = new Paragraph(KpResult.KujaPapaRemark, fnt);
            document.add(par);
            document.add(new Phrase(Chunk.NEWLINE));

            par = new Paragraph(General.BuildPapaExceptionsListStr(_PapaExceptions), fnt);
            document.add(par);
            document.add(new Phrase(Chunk.NEWLINE));
        }

        if (HoroOPtions.DasaTable) {
            PdfPTable tblDasa = StringArrayToPdfTable(Plnt.GetDasaTable(), "ami\u00a4\u00ab Adp\u00a1jl\u00a4\u00ab", 2, fnt);
            document.add(tblDasa);
            document.add(new Phrase(Chunk.NEWLINE));
        }

        if (HoroOPtions.Yogas) {
            // Each yoga entry is followed by its own blank line, unlike the prediction sections
            // below, which print their entries back to back.
            String[] yogainfo = Plnt.GetYogaTable();
            Paragraph par = new Paragraph("\u00b1Lp\u00a9i\u00a1L\u00b9w", fnt);
            document.add(par);

            for (String txt : yogainfo) {
                Paragraph _par = new Paragraph(txt, fnt);
                document.add(_par);
                document.add(new Phrase(Chunk.NEWLINE));
            }
            document.add(new Phrase(Chunk.NEWLINE));
        }

        if (HoroOPtions.ShadVarga) {
            PdfPTable tblSvarga = StringArrayToPdfTable(Plnt.GetShadVargaTable(), "nV\u00aeltL\u00ea\u00ab", 2, fnt);
            document.add(tblSvarga);
            document.add(new Phrase(Chunk.NEWLINE));
        }

        if (HoroOPtions.AshtakaVarga) {
            PdfPTable tblAshtaka = StringArrayToPdfTable(Plnt.GetAhtakaTable(), "An\u00aeTJltL\u00ea\u00ab", 2, fnt);
            document.add(tblAshtaka);
            document.add(new Phrase(Chunk.NEWLINE));
        }

        if (HoroOPtions.DasaPred) {
            String[] DasaPreds = Plnt.GetDasaTableWithPrediction();

            String strHdr = "am\u00a1dp\u00a1j ek\u00b9w";

            Paragraph par = new Paragraph(strHdr, fnt);
            document.add(par);

            for (String txt : DasaPreds) {
                Paragraph _par = new Paragraph(txt, fnt);
                document.add(_par);
            }
            document.add(new Phrase(Chunk.NEWLINE));
        }

        if (HoroOPtions.BhavPred) {
            String[] BhavaPreds = Plnt.PradictionTable();

            String strHdr = "o\u00a1h\u00a1c\u00ac ek\u00b9w";
            Paragraph par = new Paragraph(strHdr, fnt);
            document.add(par);

            for (String txt : BhavaPreds) {
                Paragraph _par = new Paragraph(txt, fnt);
                document.add(_par);
            }
            document.add(new Phrase(Chunk.NEWLINE));
        }

        if (HoroOPtions.PancPred) {
            String[] PanchngPreds = Plnt.PradictionTable2();
            // Unlike the other prediction sections, the heading paragraph here is a single space.
            Paragraph par = new Paragraph(" ", fnt);
            document.add(par);

            for (String txt : PanchngPreds) {
                Paragraph _par = new Paragraph(txt, fnt);
                document.add(_par);
            }
            document.add(new Phrase(Chunk.NEWLINE));
        }

        if (HoroOPtions.BirthStars) {
            String[] strBirthStars = Plnt.GetStarList();
            for (String txt : strBirthStars) {
                Paragraph _par = new Paragraph(txt, fnt);
                document.add(_par);
            }
            document.add(new Phrase(Chunk.NEWLINE));
        }

        // close() writes out the rest of the PDF; the file is incomplete until this runs.
        document.close();
    }

    /**
     * Makes a table whose column count comes from the first row. An empty outer array throws, and
     * a row shorter than the first throws on indexing. For example, a 3×2 input gives a table with
     * 2 columns, one title row spanning both columns, and then 6 data cells in row order.
     */
    private PdfPTable StringArrayToPdfTable(String[][] sInput, String sTblName, int headerRows, Font cellFont) {
        int row = sInput.length;
        int col = sInput[0].length;

        // Rows longer than the first have their extra cells ignored, because c stops at col.
        PdfPTable tblImp = new PdfPTable(col);

        PdfPCell cellHdr;
        cellHdr = new PdfPCell(new Phrase(sTblName, cellFont));
        cellHdr.setColspan(col);
        tblImp.addCell(cellHdr);

        for (int l = 0; l < row; l++) {
            for (int c = 0; c < col; c++) {
                tblImp.addCell(new Phrase(sInput[l][c], cellFont));
            }
        }
        // headerRows is the number of repeated header rows. With 2, the
        // title row and the first data row are repeated at the top of each new page.
        tblImp.setHeaderRows(headerRows);
        return tblImp;
    }

    /**
     * Copies column intRasi from the first 11 rows of Plnt.SVargas. For example, GetSvarga(4)
     * returns SVargas[0][4] through SVargas[10][4]. Plnt must already be set, and SVargas needs at
     * least 11 rows with column intRasi in range.
     */
    private int[] GetSvarga(int intRasi) {
        int i, intSvarga[] = new int[11];
        for (i = 0; i < 11; i++) {
            intSvarga[i] = Plnt.SVargas[i][intRasi];
        }
        return intSvarga;
    }

    /**
     * A borderless single-phrase cell, so that the face page reads as a label and value list and
     * not as a grid.
     */
    private PdfPCell CreateNewCell(String sText, Font fnt) {
        PdfPCell cell = new PdfPCell(new Phrase(sText, fnt));
        cell.setBorder(Rectangle.NO_BORDER);
        return cell;
    }

    /**
     * Fills a two-column label and value table. The first pair is a fixed label and the report
     * name, then come the rows of GetAstroDayTable, then the panchanga rows. In the day table, the
     * label of row 2 and the values of rows 0 to 7 use fntBold (Times Roman, 10 points); all other
     * cells use the given font.
     */
    private PdfPTable GetPdfTabelFace(Font fnt) {
        Font fntBold = new Font(Font.TIMES_ROMAN, 10);
        PdfPTable tbl = new PdfPTable(2);//two columns
        tbl.addCell(CreateNewCell("\u00a9dj\u00ae", fnt));
        tbl.addCell(CreateNewCell(HoroOPtions.Name, fntBold));
        int i;
        String[][] strFaceInfo = Plnt.GetAstroDayTable(clTime.getTime(), Place, true);
        for (i = 0; i < strFaceInfo.length; i++) {
            if (i == 2)
                tbl.addCell(CreateNewCell(strFaceInfo[i][0], fntBold));
            else
                tbl.addCell(CreateNewCell(strFaceInfo[i][0], fnt));

            // Each data row adds exactly two cells, so the two-column rows stay complete and none
            // are dropped.
            if (i < 8)
                tbl.addCell(CreateNewCell(strFaceInfo[i][1], fntBold));
            else
                tbl.addCell(CreateNewCell(strFaceInfo[i][1], fnt));
        }
        // The panchanga is recalculated here through static Planets methods from clTime and
        // TimZone, using the Sun position and the first element returned by MoonRahuKethu.
        strFaceInfo = Planets.GetPanchanga(Planets.Sun(clTime, TimZone), Planets.MoonRahuKethu(clTime, TimZone)[0], clTime, true);
        for (i = 0; i < strFaceInfo.length; i++) {
            tbl.addCell(CreateNewCell(strFaceInfo[i][0], fnt));
            tbl.addCell(CreateNewCell(strFaceInfo[i][1], fnt));
        }
        return tbl;
    }
}
