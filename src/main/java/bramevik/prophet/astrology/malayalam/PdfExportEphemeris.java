/*
 * Builds an A5 PDF report of astrological tables and charts for one moment and place, and writes
 * it into a "PDF" folder under the app's private files directory. The constructor parses the time
 * and the comma-separated location. SaveDocument then computes the Sun, the Moon and a Planets
 * instance, and adds one section for each enabled report option in a fixed order, each section
 * followed by a blank line. Tabular sections go through StringArrayToPdfTable, which puts a title
 * cell spanning all columns above the data grid. The Planets state created in SaveDocument is also
 * read by GetSvarga and GetPdfTabelFace.
 */
package bramevik.prophet.astrology.malayalam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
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
import java.util.ArrayList;
import java.util.Calendar;

public class PdfExportEphemeris {
	
	Calendar clTime= Calendar.getInstance();
	/**
	 * Filled by SaveDocument; Moon[0] is passed wherever a single Moon value is needed.
	 */
	double Sun ,Moon[];
	structure.EphemerisReportOptions EpheOPtions;
	/**
	 * Stays null until SaveDocument runs, so GetSvarga or GetPdfTabelFace called earlier would
	 * throw NullPointerException.
	 */
	private Planets Plnt=null;
	String Place;
	private final double Lat,Lon,TimZone;
		
	/**
	 * Location needs at least four comma-separated fields: index 1 is latitude, 2 is longitude and
	 * 3 is the time zone, while index 0 is not parsed. For example, "Town,lat,lon,tz" splits into
	 * four elements, but a string with only three fields throws ArrayIndexOutOfBoundsException at
	 * index 3.
	 */
	public PdfExportEphemeris(structure.EphemerisReportOptions eOptions,String EphTime ,String Location){
		
		EpheOPtions=eOptions;
		clTime=General.ExtractTime(EphTime);
		Place=Location;
		String PlaceFields[]=Location.split(",");
		Lat=General.LatLonToDouble(PlaceFields[1]);
		Lon=General.LatLonToDouble(PlaceFields[2]);
		TimZone=General.TimeZoneToDouble(PlaceFields[3]);
		
		
	}
	
	/**
	 * The output file is named ReportName plus ".pdf", and FileOutputStream truncates any existing
	 * file of that name. The header, footer and metadata are all set before document.open().
	 */
	public void SaveDocument(Context ConAct,int ChartType,float FontSzPt) throws DocumentException, IOException{		
		
		BaseFont baseFont=General.GetPdfFontFromRaw(ConAct);   // PDF font loaded from raw resources
		Font font = new Font(baseFont,FontSzPt);						
		Font smallFont = new Font(Font.COURIER,7);
		
		// The typeface and the launcher bitmap are used only by DrawRasiCharts when drawing the
		// chart images.
		Typeface typefc = Typeface.createFromAsset(ConAct.getAssets(),"fonts/PROPHMAL.TTF");
		Bitmap bitmap = BitmapFactory.decodeResource(ConAct.getResources(), R.drawable.ic_launcher);
		
		// Computed once here and reused by the panchanga and death-defects sections.
		Sun = Planets.Sun(clTime, TimZone);
		Moon=Planets.MoonRahuKethu(clTime, TimZone);
		Plnt=new Planets(Lat, Lon, TimZone, clTime.getTime(), true);

		Document document = new Document(PageSize.A5);
        // If mkdirs fails, the FileOutputStream below throws FileNotFoundException, which is an
        // IOException.
        File root = new File(ConAct.getFilesDir(), "PDF");		   
        if (!root.exists()) {
            root.mkdirs();
        }            
	    PdfWriter.getInstance(document,new FileOutputStream(new File(root, EpheOPtions.ReportName + ".pdf")));
		document.addTitle("Ephemeris");
        document.addAuthor("Nova Almanac - www.nova-almanac.example");
        document.addCreator("Sample Author");
        document.addSubject("Vedic Ephemeris");
        document.addKeywords("Astrology Ephemeris");
	      
        HeaderFooter header = new HeaderFooter(new Phrase("d\u00d5\u00a1\u00abL\u00ab .", new Font(baseFont, 15)), new Phrase(". " + EpheOPtions.ReportName+ "@" + Place, smallFont));
		// Rectangle.BOTTOM draws a rule under the header.
		header.setBorder(Rectangle.BOTTOM);
		header.setAlignment(Element.ALIGN_LEFT);        
		document.setHeader(header);
		// The false argument gives a footer without page numbers.
		HeaderFooter footer = new HeaderFooter(new Phrase(EpheOPtions.LicencedTo+ ". By www.nova-almanac.example",smallFont), false);                
		// Rectangle.TOP draws a rule above the footer.
		footer.setBorder(Rectangle.TOP);
		footer.setAlignment(Element.ALIGN_RIGHT);
		document.setFooter(footer);
       		
		
		document.open();
		document.add(new Phrase(Chunk.NEWLINE));
		if(EpheOPtions.eDailyPrd){
			String[] ChartPred=Plnt.GetDailyPanchangaPred();			
			document.add(new Paragraph(" ",font));			
			for(String Str:ChartPred)	document.add(new Paragraph(Str,font));
			document.add(new Phrase(Chunk.NEWLINE));
		}
	    if(EpheOPtions.eAstroTime){
			// With two header rows, the spanning title row and the first data row repeat at the
			// top of each page the table continues onto.
			document.add(StringArrayToPdfTable(Planets.GetPanchanga(Sun, Moon[0], clTime,true), "©Q¬¡Y¢nohi«", 2, font));
			document.add(new Phrase(Chunk.NEWLINE));
		}
	    if(EpheOPtions.eAstroDay){			
			// These points are passed to General.IsInEngCell together with each row and column
			// index, to choose which astro-day cells use the small Courier font instead of the
			// report font.
			ArrayList<Point> EngCells = new ArrayList<>();
			EngCells.add(new Point(0,1));EngCells.add(new Point(1,1));EngCells.add(new Point(2,0));
			EngCells.add(new Point(2,1));EngCells.add(new Point(3,1));EngCells.add(new Point(4,1));			
			document.add(StringArrayToPdfTable(Plnt.GetAstroDayTable(clTime.getTime(), Place, false), "©Q¬¡Y¢na¢lo«", 2, font, smallFont, EngCells));
			document.add(new Phrase(Chunk.NEWLINE));
			
			
        }
        if(EpheOPtions.eEphemeris){							
        	document.add(StringArrayToPdfTable(Plnt.GetPanchangaTableExt(clTime.getTime(), true),"d\u00d5\u00a1\u00abL\u00ab", 2, font));	       
	        document.add(new Phrase(Chunk.NEWLINE));
		}		
		if(EpheOPtions.ePlntPos){
			document.add(StringArrayToPdfTable(Plnt.GetPositionTable(), "\u00b1Lpo\u00aee\u00a4T\u00ab", 2, font));
			document.add(new Phrase(Chunk.NEWLINE));
	    }
		if(EpheOPtions.eRasi){				        	 
        	// Indices 0 and 4 select columns of Plnt.SVargas through GetSvarga, one for each chart
        	// title in VargaName.
        	int Varga[] = {0,4};                               // varga indices of the two charts
        	String []VargaName ={"\u00b1Lpc\u00a2k","cl\u00a1\u00abmJ\u00ab"};        	
        	// A one-column borderless table stacks the two charts vertically.
        	PdfPTable table = new PdfPTable(1);
        	for(int i=0; i<2; i++){			        		
		        ByteArrayOutputStream bytes = new ByteArrayOutputStream();                
		        // Each chart is drawn as a 430 by 430 bitmap and encoded as PNG. PNG is lossless,
		        // so Android ignores the quality value of 50.
		        General.DrawRasiCharts(430, 430,  GetSvarga(Varga[i]), VargaName[i], typefc, 28, bitmap, ChartType, 100, Plnt.PlntNameSht)
		             .compress(Bitmap.CompressFormat.PNG, 50, bytes);
		        Image image1 = Image.getInstance(bytes.toByteArray());
		        image1.setSpacingAfter(32);
		        // At 46 percent, the 430-pixel image shrinks to about 430 × 0.46 ≈ 198 units
		        // across.
		        image1.scalePercent(46);	     
		        PdfPCell cell= new PdfPCell(image1);
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		        cell.setBorder(Rectangle.NO_BORDER);			       	        
		        table.addCell(cell);    
	        }	
        	document.add(table);
        	document.add(new Phrase(Chunk.NEWLINE));
        }
        if(EpheOPtions.ePrasanaSpudas){
			document.add(StringArrayToPdfTable(Plnt.GetPrasanaSpudaTable(), "\u00b1dm\u00aeco\u00aee\u00a4T\u00b9w", 2, font));				
			document.add(new Phrase(Chunk.NEWLINE));
		}        
		if(EpheOPtions.eKalahora){
	       	document.add(StringArrayToPdfTable(Plnt.GetKalaHoraTable(clTime.getTime()), "J\u00a1k\u00a9p\u00a1j\u00a1b\u00a2d\u00c1\u00a1t", 2, font));	       	
	       	document.add(new Phrase(Chunk.NEWLINE));
	    }
        if(EpheOPtions.eDethDefects){
	       	document.add(StringArrayToPdfTable(Planets.GetDeathDefects(Sun,Moon[0],Plnt.PlntPos1[0], clTime), "h\u00a6Y\u00ac\u00a4\u00a9a\u00a1n\u00b9w", 2, font));	       	
	       	document.add(new Phrase(Chunk.NEWLINE));	    	       	
	    }
        if(EpheOPtions.eMuhoortha){
	       	document.add(StringArrayToPdfTable(Plnt.GetMuhoorthaTable(clTime.getTime()), "h\u00a4p\u00a5t\u00b7\u00b9w", 2, font));	    	       	
	       	document.add(new Phrase(Chunk.NEWLINE));
	    }
	    // Three blank lines separate the last section from the credit paragraph.
	    document.add(new Phrase(Chunk.NEWLINE));
	    document.add(new Phrase(Chunk.NEWLINE));
	    document.add(new Phrase(Chunk.NEWLINE));	    
	    Paragraph PP= new Paragraph("Software by :Nova Almanac, ",smallFont);
	    Anchor Siteanki= new Anchor("www.nova-almanac.example",smallFont);
	    Siteanki.setReference("www.nova-almanac.example");
	    PP.add(Siteanki);
	    PP.add("\n\n" + EpheOPtions.LicencedTo);
	    PP.setAlignment(Element.ALIGN_CENTER);	    			
		document.add(PP);
		// close() writes the final PDF structure and closes the output stream.
		document.close();
	    	
	}
       
	/**
	 * Copies column Varga from the first 11 rows of Plnt.SVargas. SVargas therefore needs at least
	 * 11 rows, each with more than Varga entries.
	 */
	private int[] GetSvarga(int Varga) {		
		
		int SVg[] =new int[11];		
		for(int i=0;i<11;i++)	SVg[i]=Plnt.SVargas[i][Varga];
		return SVg;
	}
	
	/**
	 * The column count comes from Str[0], so an empty Str throws, and a row shorter than the first
	 * throws ArrayIndexOutOfBoundsException. Any extra entries in a longer row are ignored. For
	 * example, a 6×2 array gives 13 cells in 7 table rows, the spanning title plus six data rows.
	 */
	private PdfPTable StringArrayToPdfTable(String[][] Str, String TheadName,int HeadRows , Font font) {
		
		int Rows=Str.length;
		int cols=Str[0].length;
		PdfPTable table = new PdfPTable(cols);
		PdfPCell cell = new PdfPCell(new Phrase(TheadName, font));
		cell.setColspan(cols);	
		table.addCell(cell);
		for(int i=0;i<Rows;i++)	for(int j=0;j<cols;j++)	table.addCell(new Phrase(Str[i][j],font));
		table.setHeaderRows(HeadRows);
		return table; 
		
	}
	
	/**
	 * Works like the four-argument overload, but picks font2 for each cell that IsInEngCell
	 * matches and the main font for all others.
	 */
	private PdfPTable StringArrayToPdfTable(String[][] Str, String TheadName,int HeadRows , Font font, Font font2,ArrayList<Point> EngCell ) {
		
		int Rows=Str.length;
		int cols=Str[0].length;
		PdfPTable table = new PdfPTable(cols);
		PdfPCell cell = new PdfPCell(new Phrase(TheadName, font));
		cell.setColspan(cols);	
		table.addCell(cell);
		for(int i=0;i<Rows;i++)	for(int j=0;j<cols;j++){
			if(General.IsInEngCell(i, j, EngCell))	table.addCell(new Phrase(Str[i][j],font2));
			else {table.addCell(new Phrase(Str[i][j],font));}
		}
		table.setHeaderRows(HeadRows);
		return table; 		
		
	}
	
	
	/**
	 * Builds a borderless two-column grid from the first 9 astro-day rows, followed by the first 6
	 * panchanga rows. It recomputes the Sun and Moon locally instead of reading the fields. The
	 * source tables must have at least 9 and 6 rows respectively.
	 */
	private PdfPTable GetPdfTabelFace(Font font) {
		
		Font buttomBorder=new Font(Font.TIMES_ROMAN,10);
		
		PdfPTable table = new PdfPTable(2);		
		
		String PlTblEph[][]= Plnt.GetAstroDayTable(clTime.getTime(), Place,  true);
		double MoonRahuKeth[];
		for(int i=0; i<9; i++){
			table.addCell(CreateNewCell(PlTblEph[i][0], font));
			table.addCell(CreateNewCell(PlTblEph[i][1], font));
		}
		double SunPos = Planets.Sun(clTime, TimZone);
		MoonRahuKeth=Planets.MoonRahuKethu(clTime, TimZone);
		String Panchanga[][]=Planets.GetPanchanga(SunPos, MoonRahuKeth[0], clTime, true);
		for(int i=0; i<6; i++){
			table.addCell(CreateNewCell(Panchanga[i][0], font));
			table.addCell(CreateNewCell(Panchanga[i][1], font));	
		}
		
		return table;
	}

	/**
	 * Wraps text in a cell with no border, so rows built from it print as plain aligned text.
	 */
	private PdfPCell CreateNewCell(String Cont, Font Fn) {
		PdfPCell cel=new PdfPCell(new Phrase(Cont,Fn));
		cel.setBorder(Rectangle.NO_BORDER);
		return cel;		
	}
	
}
