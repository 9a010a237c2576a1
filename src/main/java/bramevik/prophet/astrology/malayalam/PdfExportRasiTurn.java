/*
 * Writes an A5 PDF listing RasiTurn tables for a place and date range, saved as filename.pdf in a
 * PDF folder under the app's files directory. The constructor stores the place and copies both
 * dates. SaveDocument adds one titled table for each body whose flag in rasiTurnOPtions is set, in
 * a fixed order from Lagnam to Kethu, then a credit paragraph. The Lagnam, Sun, Moon, Rahu and
 * Kethu tables come from static RasiTurn methods, and the Mars to Saturn tables from one RasiTurn
 * instance built from the same inputs.
 */
package bramevik.prophet.astrology.malayalam;

import android.content.Context;

import com.lowagie.text.Anchor;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class PdfExportRasiTurn {
	/**
	 * Both Calendars take only the time of the caller's Calendars through setTime, so later
	 * changes to the caller's objects do not reach this report.
	 */
	Calendar clDateFrom  = Calendar.getInstance();
    Calendar clDateTo  = Calendar.getInstance();
    double Latitude;
    double Longitude;
    double TimeZone;
    structure.rasiTurnOPtions rtOptions = new structure.rasiTurnOPtions();
    public PdfExportRasiTurn (structure.rasiTurnOPtions mOptions ,double lat , double lon, double tZone,Calendar DateFrom,Calendar DateTo){
    	  Latitude = lat;
    	  Longitude = lon;
    	  TimeZone = tZone;
    	  clDateFrom.setTime(DateFrom.getTime());
    	  clDateTo.setTime(DateTo.getTime());
    	  rtOptions = mOptions;  
    }
	
    /**
     * The filename is used both for the output file and in the page header.
     */
    public void SaveDocument(Context cntx,String filename,float FontSize )throws DocumentException, IOException
   {
      	
    BaseFont bfBramevikRaw = General.GetPdfFontFromRaw(cntx);
	Font TableFont=new Font(bfBramevikRaw, FontSize);
	Font smallBold = new Font(Font.TIMES_ROMAN, 8);

	Document document = new Document(PageSize.A5);
	// The PDF folder is created on first use, and FileOutputStream truncates any earlier file with
	// the same name.
	File directory = new File(cntx.getFilesDir(), "PDF");
    if (!directory.exists())
    {
        directory.mkdirs();
    } 
    PdfWriter.getInstance( document,new FileOutputStream(new File(
                        directory, filename + ".pdf"))); 
    document.addTitle("Rasi Turn");
    document.addAuthor("Example Astro - www.astro-vendor.example");
    document.addCreator("Sample Author");
    document.addSubject("Vedic Horoscope");
    document.addKeywords("Astrology Horoscope");
        
    Font HeaderFont= new Font(bfBramevikRaw,15);
    // With two phrases, iText numbers the header and places the page number between them: the
    // title, then the number, then the filename and place.
    HeaderFooter header = new HeaderFooter(new Phrase("\u00b1LpdJt\u00b5 .",HeaderFont),new Phrase(". "+filename+ " @ " + rtOptions.rtPlace, smallBold));
    header.setBorder(Rectangle.BOTTOM);
    header.setAlignment(Element.ALIGN_LEFT);
    document.setHeader(header);
    // Passing false leaves the footer without a page number.
    HeaderFooter footer = new HeaderFooter(new Phrase(rtOptions.LicencedTo+". By www.astro-vendor.example",smallBold), false);
    footer.setBorder(Rectangle.TOP);
	footer.setAlignment(Element.ALIGN_RIGHT);
	document.setFooter(footer);
	document.open();
	// The instance is used only by the Mars, Mercury, Jupiter, Venus and Saturn tables.
	RasiTurn rs = new RasiTurn(Latitude,Longitude,TimeZone,clDateFrom,clDateTo);
	if(rtOptions.isLagnam){
	 	document.add(this.StringArrayToPdfTable(RasiTurn.RasiTurnLagnam(clDateFrom, clDateTo, Latitude, Longitude, TimeZone, true)
			 ,"k\u00de\u00ab",2,TableFont));  	
	 	document.add(new Phrase(Chunk.NEWLINE)); 
	}
	
	if(rtOptions.isSun){
    	document.add(this.StringArrayToPdfTable(RasiTurn.RasiTurnSun(clDateFrom, clDateTo,TimeZone, true),"jl\u00a2",2,TableFont));

		 	document.add(new Phrase(Chunk.NEWLINE));
	}

    if(rtOptions.isMoon){
    	// The same static method is called with 1 here and with 2 and 3 under the Rahu and Kethu
    	// flags.
    	document.add(this.StringArrayToPdfTable(RasiTurn.RasiTurnMoon(clDateFrom, clDateTo, TimeZone,1 ,true)
				 ,"O\u00b1zu",2,TableFont));

		   	document.add(new Phrase(Chunk.NEWLINE));
	}
     
    if(rtOptions.isMars){
    	document.add(this.StringArrayToPdfTable(rs.RasiTurnMars(clDateFrom, clDateTo, TimeZone, true)
 				 ,"J\u00a4Qu",2,TableFont));

 		   	document.add(new Phrase(Chunk.NEWLINE));
	}
     
    if(rtOptions.isMercury){
    	document.add(this.StringArrayToPdfTable(rs.RasiTurnMercury(clDateFrom, clDateTo, TimeZone, true)
				 ,"f\u00a4bu",2,TableFont));

		   	document.add(new Phrase(Chunk.NEWLINE));
	}
     
    if(rtOptions.isJupiter){
    	document.add(this.StringArrayToPdfTable( rs.RasiTurnJupitar(clDateFrom, clDateTo, TimeZone, true)
				 ,"L\u00a4j\u00a4",2,TableFont));

		   	document.add(new Phrase(Chunk.NEWLINE));
	}
     
    if(rtOptions.isVenus)
	{
    	document.add(this.StringArrayToPdfTable( rs.RasiTurnVenus(clDateFrom, clDateTo, TimeZone, true)
				 ,"m\u00a4\u00b1Ju",2,TableFont));

		   	document.add(new Phrase(Chunk.NEWLINE));
	}
     
    if(rtOptions.isSaturn)
	{
    	document.add(this.StringArrayToPdfTable( rs.RasiTurnSaturn(clDateFrom, clDateTo, TimeZone, true)
				 ,"mc\u00a2",2,TableFont));

		   	document.add(new Phrase(Chunk.NEWLINE));
	}
    
    if(rtOptions.isRahu)
	{
    	document.add(this.StringArrayToPdfTable( RasiTurn.RasiTurnMoon(clDateFrom, clDateTo, TimeZone,2 ,true)
				 ,"j\u00a1p\u00a4",2,TableFont));

		   	document.add(new Phrase(Chunk.NEWLINE));
	}
    
    if(rtOptions.isKethu)
	{
    	document.add(this.StringArrayToPdfTable(RasiTurn.RasiTurnMoon(clDateFrom, clDateTo, TimeZone,3 ,true)
				 ,"\u00a9JY\u00a4",2,TableFont));

		   	document.add(new Phrase(Chunk.NEWLINE));
	}
    
    // Three blank lines separate the last table from the credit paragraph.
    document.add(new Phrase(Chunk.NEWLINE));
    document.add(new Phrase(Chunk.NEWLINE));
    document.add(new Phrase(Chunk.NEWLINE));
    Paragraph p = new Paragraph ("Software by :Example Astro, ", smallBold);
    Anchor anchorTarget = new Anchor("www.astro-vendor.example", smallBold);
    anchorTarget.setReference("www.astro-vendor.example");
    p.add(anchorTarget);
    p.add("\n\n" + rtOptions.LicencedTo);
    p.setAlignment(Element.ALIGN_CENTER);
    document.add(p);
	
    document.close(); 
    }
    

    /**
     * The title cell spans every column and is counted in headerRows. With 2, the title and the
     * first data row repeat on each page; a table of one data row keeps only the title as header,
     * since iText draws no table made only of header rows. An empty array throws when the column
     * count is read.
     */
    private PdfPTable StringArrayToPdfTable(String[][] Strarray, String tableTitle, int headerRows, Font tableFont){
 	   int rows = Strarray.length;
 	   int col = Strarray[0].length;
 	   
 	   PdfPTable table = new PdfPTable(col);
 	   PdfPCell cell = new PdfPCell(new Phrase(tableTitle, tableFont));
 	   cell.setColspan(col);
 	   table.addCell(cell);
 	   
 	   for (int i=0;i<rows;i++){
 		   for (int j=0; j<col;j++){
 			   Phrase phr = new Phrase(Strarray[i][j],tableFont);
 			   table.addCell(phr);
 		   }
 	   }
 	   
 	  table.setHeaderRows(Math.min(headerRows, rows));
 	   return table;
    }
}
