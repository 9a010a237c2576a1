/*
 * Builds a PDF marriage-compatibility report for two birth charts, here called F and M, and writes
 * it to FmName.pdf in a PDF folder under the app's files directory. The constructor parses each
 * time string into a Calendar and each place string into latitude, longitude and time zone.
 * SaveDocument then computes one Planets object per chart and one Match from both times and zones.
 * It adds only the sections whose MatchReportOptions flags are set, in a fixed order: chart
 * images, star match, papa match, dasa match and final summary. The helpers turn string grids into
 * PdfPTables and copy chart columns out of PlntF and PlntM.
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

public class PdfExportMatch {
	

	    /**
	     * Both Calendars are replaced in the constructor by the values General.ExtractTime
	     * returns, so these initial instances are never read.
	     */
	    Calendar clTimeF  = Calendar.getInstance();
	    Calendar clTimeM  = Calendar.getInstance();
	    /**
	     * The full comma-separated place string is kept unchanged and printed as-is in the place
	     * row of the first table.
	     */
	    String PlaceF ;
	    String PlaceM ;
	    /**
	     * These six finals are assigned only in the constructor, from fields 1 to 3 of each place
	     * string.
	     */
	    private final double LatF ;
	    private final double LonF ;
	    private final double TimZoneF;
	    private final double LatM ;
	    private final double LonM ;
	    private final double TimZoneM;
	    /**
	     * The default instance is replaced by the constructor argument, so FmName, MlName and the
	     * section flags all come from the caller.
	     */
	    structure.MatchReportOptions MatchOptions = new structure.MatchReportOptions();
	    /**
	     * Papa totals are written by both the papa section and the final section; PapaDiff is
	     * always M minus F.
	     */
	    float PapaValueF = 0F;
	    float PapaValueM = 0F;
	    float PapaDiff = 0F;
	    /**
	     * These stay null until SaveDocument computes them, so GetSvargaFemale and GetSvargaMale
	     * throw NullPointerException if reached before that.
	     */
	    private Planets PlntF = null;
	    private Planets PlntM = null;
	    
	    public PdfExportMatch (structure.MatchReportOptions mOptions, String TimeF, String placeF
	    				,String TimeM,String placeM ){
	    	MatchOptions = mOptions;
	    	clTimeF = General.ExtractTime(TimeF);
	    	PlaceF = placeF;
	    	// Field 0 of the split is not used; a place string with fewer than four
	    	// comma-separated fields throws ArrayIndexOutOfBoundsException here.
	    	String[] ss = placeF.split(",");
	 	   LatF = General.LatLonToDouble(ss[1]);
	   		LonF = General.LatLonToDouble(ss[2]);
	   		TimZoneF =General.TimeZoneToDouble(ss[3]);
	   		
	   		clTimeM = General.ExtractTime(TimeM);
	    	PlaceM = placeM;
	    	ss = placeM.split(",");
	 	   LatM = General.LatLonToDouble(ss[1]);
	   		LonM = General.LatLonToDouble(ss[2]);
	   		TimZoneM =General.TimeZoneToDouble(ss[3]);
	    }

	    /**
	     * Saves the match report to PDF format.
	     * 
	     * @throws DocumentException in case of a document exception
	     * @throws IOException in case of an I/O exception (output)
	     */
	       public void SaveDocument(Context cntx,int ChartStyle,float FontSize,structure.PapaExceptions PapaEx,boolean PapaNew)
	            throws DocumentException, IOException
	    {
	       	// TableFont, built from the raw-resource base font, is used for every report cell; the
	       	// Times 8 font is used only for the credit paragraph.
	       	BaseFont bfBramevikRaw = General.GetPdfFontFromRaw(cntx);
	      	Font TableFont=new Font(bfBramevikRaw, FontSize);
	      	Font smallBold = new Font(Font.TIMES_ROMAN, 8);
	      	// This Android Typeface and the logo bitmap are used only to draw the chart bitmaps,
	      	// not as PDF fonts.
	      	Typeface fontSoft = Typeface.createFromAsset(cntx.getAssets(), "fonts/PROPHMAL.TTF");	
			Bitmap Logo = BitmapFactory.decodeResource(cntx.getResources(), R.drawable.ic_launcher);
			
			// Each chart's Planets is computed once and shared by every section below, so the
			// sections all see the same positions.
			PlntF = new Planets(LatF,LonF,TimZoneF,clTimeF.getTime(),true);
			PlntM = new Planets(LatM,LonM,TimZoneM,clTimeM.getTime(),true);
			Match mtch = new Match(TimZoneF,clTimeF,TimZoneM,clTimeM); 
	    	
			Document document = new Document(PageSize.A4);

	    	
	        // The PDF folder is created on first use; mkdirs also creates any missing parents.
	        File directory = new File(cntx.getFilesDir(), "PDF");
	        if (!directory.exists())
	        {
	            directory.mkdirs();
	        }
	        
	        // The writer must be attached before open(), and FileOutputStream truncates any
	        // earlier report saved under the same FmName.
	        PdfWriter.getInstance(
	                document,
	                new FileOutputStream(new File(
	                        directory, MatchOptions.FmName + ".pdf")));
	         document.addTitle("Horoscope");
	        document.addAuthor("Example Astro - www.astro-vendor.example");
	        document.addCreator("Sample Author");
	        document.addSubject("Marriage Compatiblity");
	        document.addKeywords("Vedic Astrology Marriage Compatiblity");
	    

	        // Passing false leaves the header without a page number; it shows both names from the
	        // options.
	        HeaderFooter header = new HeaderFooter(
	                    	new Phrase("Marriage Compatiblity : " +MatchOptions.FmName+ " & " + MatchOptions.MlName
	                    			),false);
	   
	        header.setBorder(Rectangle.BOTTOM);
	    	header.setAlignment(Element.ALIGN_LEFT);
	    	document.setHeader(header);	 
	    	// Passing true makes iText append the page number after the blank phrase, so the
	    	// footer carries only the number, right-aligned.
	    	HeaderFooter footer = new HeaderFooter(new Phrase(" "), true);
	    	footer.setBorder(Rectangle.TOP);
	    	footer.setAlignment(Element.ALIGN_RIGHT);
	    	document.setFooter(footer);
	    	// The header and footer are set before open() so that the first page also gets them.
	    	document.open();
	        
	    	if (MatchOptions.FaceMatch){
		        document.add(GetPdfTabelPanchanga(mtch.PanF,mtch.PanM,TableFont));
		    	document.add(new Phrase(Chunk.NEWLINE));
		    	// Each value is used as the column index D into the SVargas arrays of both charts,
		    	// and each StrTitl entry labels the chart drawn for the same j.
		    	int[] DivsnF = new int[] {0,4};
		    	String [] StrTitl = new String[] {"\u00b1Lpc\u00a2k","cl\u00a1\u00abmJ\u00ab"};
		   
		    	PdfPTable Table = new PdfPTable(2);
		    	
				// Each pass adds the F chart and then the M chart, so the two-column table gets
				// one row per DivsnF entry: two rows, four cells.
				for(int j=0;j<2;j++){
					 		int D = DivsnF[j];
					 		ByteArrayOutputStream streamwomen = new ByteArrayOutputStream();
					 		// The chart is drawn as a 430 by 430 bitmap and stored as PNG, which
					 		// ignores the quality value 50; scalePercent(46) below shrinks it to
					 		// about 198 points, so two fit side by side on A4.
					 		General.DrawRasiCharts(430,430 
		    		    		 		,GetSvargaFemale(D) 
		    		    		 		,"o\u00ae\u00b1Y\u00a3 " + StrTitl[j]
		    		    		 		,fontSoft,26
		    		    		 		,Logo,ChartStyle	,100
		    		    		 		, PlntF.PlntNameSht).compress(Bitmap.CompressFormat.PNG, 50,streamwomen);
		        	Image imgDivw= Image.getInstance(streamwomen.toByteArray());
		        	imgDivw.setSpacingAfter(32);
		        	imgDivw.setAlignment(Element.ALIGN_CENTER);
		        	imgDivw.scalePercent(46);
		       		PdfPCell cellImg = new PdfPCell(imgDivw);
		    		cellImg.setHorizontalAlignment(Element.ALIGN_CENTER);
		    		cellImg.setBorder(Rectangle.NO_BORDER);
		    		Table.addCell(cellImg);
		    		
		    		ByteArrayOutputStream streamMen = new ByteArrayOutputStream();
		    		General.DrawRasiCharts(430,430 
		    		    		 		,GetSvargaMale(D) 
		    		    		 		,"d\u00a4j\u00a4nu" + StrTitl[j]
		    		    		 		,fontSoft,26
		    		    		 		,Logo,ChartStyle	,100
		    		    		 		, PlntM.PlntNameSht).compress(Bitmap.CompressFormat.PNG, 50,streamMen);
		        	Image imgDivM= Image.getInstance(streamMen.toByteArray());
		        	imgDivM.setSpacingAfter(40);
		        	imgDivM.setAlignment(Element.ALIGN_CENTER);
		        	imgDivM.scalePercent(46);
		       		PdfPCell cellImgM = new PdfPCell(imgDivM);
		    		cellImgM.setHorizontalAlignment(Element.ALIGN_CENTER);
		    		cellImgM.setBorder(Rectangle.NO_BORDER);
		    		Table.addCell(cellImgM);
		     		}
				document.add(Table);
		        // The credit line carries a link and, on a new line, the licensee name from the
		        // options.
		        Paragraph p = new Paragraph ("Software by :Example Astro, ", smallBold);
		        Anchor anchorTarget = new Anchor("www.astro-vendor.example", smallBold);
		        anchorTarget.setReference("www.astro-vendor.example");
		        p.add(anchorTarget);
		        p.add("\n" + MatchOptions.LicencedTo);
		        p.setAlignment(Element.ALIGN_CENTER);
		        document.add(p);
		        document.add(new Phrase(Chunk.NEWLINE));
		        
	    	}
	        
            if (MatchOptions.StarMatch){
            	structure.FinalResultStar StarResult = new structure.FinalResultStar();
	        	// GetStarMatchTable fills StarResult and returns the grid; the title reads row 10,
	        	// columns 1 and 2, so the grid needs at least 11 rows and 3 columns.
	        	String[][] StarMatchResult = mtch.GetStarMatchTable(StarResult);
		    	Phrase StrTitle = new Phrase("c\u00c8\u00b1Y\u00a8d\u00a1j\u00a4\u00b7\u00ab  : "  + mtch.PanF[0][1]+", " + mtch.PanM[0][1] + "  = "+ 
		    			StarMatchResult[10][1]+ " ("+StarMatchResult[10][2]+")" ,
		    			TableFont);  
		    	// With headerRows 1, only the title cell repeats on a new page.
		    	document.add(StringArrayToPdfTable(StarMatchResult, 1 ,StrTitle ,TableFont));
		    	
		        document.add(new Phrase(Chunk.NEWLINE));
		        
            }
	       
	        if (MatchOptions.PapaMatch){
	        	
	        	// The totals are read as text from cells [4][7] for F and [9][7] for M; parseFloat
	        	// throws NumberFormatException if either cell is not numeric.
	        	String[][] PapaMatchResult = mtch.GetMatchPapaValueTable(PlntF,PlntM,PapaEx,PapaNew);
	        	PapaValueF = Float.parseFloat(PapaMatchResult[4][7]);
		    	PapaValueM = Float.parseFloat(PapaMatchResult[9][7]);
		    	PapaDiff = PapaValueM - PapaValueF;
		    	Phrase StrTitle;
		    	// A difference of zero falls in the first branch. For example, M 12.5 and F 15
		    	// give -2.5, so the first suffix is used; only a positive difference takes the
		    	// second.
		    	if (PapaDiff <= 0){
		    		StrTitle = new Phrase(General.BuildMatchPapaPolicyStr(PapaNew) + PapaMatchResult[9][7] + " - " + PapaMatchResult[4][7] + " = " + PapaDiff + " (Abh\u00ab)", TableFont);
		    	}else{
		    		StrTitle = new Phrase(General.BuildMatchPapaPolicyStr(PapaNew) + PapaMatchResult[9][7] + " - " + PapaMatchResult[4][7] + " = " + PapaDiff + " (D\u00b7h\u00ab)", TableFont);
		    	}
		    	// With headerRows 2, the title and the first grid row repeat on each page.
		    	PdfPTable PapaTable = StringArrayToPdfTable(PapaMatchResult, 2, StrTitle, TableFont);
		        document.add(PapaTable);
		        document.add(new Phrase(Chunk.NEWLINE));
		         
		        // Remarks are printed F first, then M, whatever the order of these two calls.
		        structure.KujaPapaResult KujaMale =PlntM.GetKujaPapaAnalysis(true);
		        structure.KujaPapaResult KujaFemale =PlntF.GetKujaPapaAnalysis(true);
		        Paragraph pp = new Paragraph("o\u00ae\u00b1Y\u00a3 : " + KujaFemale.KujaPapaRemark,TableFont);
		        document.add(pp);
		        pp = new Paragraph("d\u00a4j\u00a4nu : " + KujaMale.KujaPapaRemark,TableFont);
		        document.add(pp);
		        
	        	
		        document.add(new Phrase(Chunk.NEWLINE));
			    // The exception list comes from the same PapaEx passed to the papa table, so the
			    // printed policy matches the computation.
			    String papaMatchPolicy = bramevik.prophet.astrology.malayalam.General.BuildPapaExceptionsListStr(PapaEx);
			    document.add(new Paragraph(papaMatchPolicy,TableFont));
			    document.add(new Phrase(Chunk.NEWLINE));
	        }
	       
	        
	        if (MatchOptions.DasaMatch){
	        	String AmshaDasaResult;
	        	Phrase StrTitle;
	        	// the table must be built first; it fills DasaSanthiResult and EqualDasaResult
	        	String[][] DasaMatchResult = mtch.GetDasaMatchTable
	        			(mtch.MoonF[0], mtch.MoonM[0], General.DateToDays(clTimeF), General.DateToDays(clTimeM), true);
	        	// Both results are joined into one title, with a newline between them, so both
	        	// lines show in the title cell above the dasa grid.
	        	AmshaDasaResult = "am\u00a1o\u00dc\u00a2 \u00a8d\u00a1j\u00a4\u00b7\u00ab : " + mtch.DasaSanthiResult + "\noham \u00a8d\u00a1j\u00a4\u00b7\u00ab : " + mtch.EqualDasaResult;
	        	StrTitle = new Phrase(AmshaDasaResult, TableFont);
	        	
	        	PdfPTable PapaTable = StringArrayToPdfTable(DasaMatchResult, 2, StrTitle, TableFont);
		        document.add(PapaTable);
		        document.add(new Phrase(Chunk.NEWLINE));
	        }
	        
	        
	        
	        // The star, papa and dasa results are recomputed here, so the summary is correct even
	        // when those sections' flags are off.
	        if (MatchOptions.FinalResult){
        	    // Each row holds a number, a label and a verdict; bGood at the same index records
        	    // whether that row counts as good.
        	    String[][] FinalResult = new String[5][3];
        	    boolean[] bGood = new boolean[5];
        	    structure.FinalResultStar SMatch = new structure.FinalResultStar();
        	    mtch.GetStarMatchTable(SMatch);
        	    FinalResult[0][0] = " 1. ";
        	    FinalResult[0][1] = "c\u00c8\u00b1Y\u00a8d\u00a1j\u00a4\u00b7\u00ab";
        	    FinalResult[0][2] = SMatch.StrResult;
        	    // The star row is good only from 4 marks up, so 3.5 marks fails.
        	    bGood[0] = SMatch.floatMarks >= 4;
        	    String[][] PapaMatchResult = mtch.GetMatchPapaValueTable(PlntF,PlntM,PapaEx,PapaNew);
	        	PapaValueF = Float.parseFloat(PapaMatchResult[4][7]);
		    	PapaValueM = Float.parseFloat(PapaMatchResult[9][7]);
		    	PapaDiff = PapaValueM - PapaValueF;
        	    FinalResult[1][0] = " 2. ";
        	    FinalResult[1][1] = "d\u00a1do\u00a1h\u00ac\u00a8d\u00a1j\u00a4\u00b7\u00ab ";
        	    // As in the papa section, only a strictly positive M minus F difference counts as
        	    // good.
        	    if (PapaDiff <= 0) {
        	       FinalResult[1][2] = "Abh\u00ab ";
        	       bGood[1] = false;
        	    }else {
             	   FinalResult[1][2] = "D\u00b7h\u00ab ";
             	   bGood[1] = true;
        	    }
	        	structure.KujaPapaResult KujaMale =PlntM.GetKujaPapaAnalysis(true);
		        structure.KujaPapaResult KujaFemale =PlntF.GetKujaPapaAnalysis(true);
		        FinalResult[2][0] = " 3. " ;
	       	    FinalResult[2][1] ="J\u00a4Q\u00a9a\u00a1ndj\u00a2p\u00a1j\u00ab" ;
		         // When both charts have Kuja papa or neither does, the row is good.
		         if (!KujaMale.haveKujaPapa && !KujaFemale.haveKujaPapa){
		        	 FinalResult[2][2] = "D\u00b7h\u00ab";
		        	 bGood[2] = true;
		         }else if (KujaMale.haveKujaPapa && KujaFemale.haveKujaPapa) {
		        	 FinalResult[2][2] = "D\u00b7h\u00ab";
		        	 bGood[2] = true;
		         }else
		         {
		        	// only one chart has Kuja papa: Mars in the 7th or 8th makes it bad
		        	if ( (KujaMale.KujPos == 7 || KujaMale.KujPos == 8 ) || 
		        		 	(KujaFemale.KujPos == 7 || KujaFemale.KujPos == 8 ) 	 ) {
		        		FinalResult[2][2] = "Abh\u00ab";
		        		bGood[2] = false;
		        	}else{
		        	  FinalResult[2][2] = "h\u00da\u00ach\u00ab";	 
		        	  bGood[2] = true;
		        	}
		         }
		         // The returned grid is discarded; the call is made only so that DasaSanthiResult
		         // and EqualDasaResult are filled.
		         mtch.GetDasaMatchTable
			        			(mtch.MoonF[0], mtch.MoonM[0], General.DateToDays(clTimeF), General.DateToDays(clTimeM), true);
		        
		         // Only the text before the first & is shown; a string without & is used whole. A
		         // row counts as good when that text starts with the label the papa and Kuja rows
		         // write for good.
		         String[] AmshaDasaResult = mtch.DasaSanthiResult.split("&");
		         String[] EqualDasaResult = mtch.EqualDasaResult.split("&");
		         FinalResult[3][0] = " 4. " ;
		    	 FinalResult[3][1] = "am\u00a1o\u00dc\u00a2 \u00a8d\u00a1j\u00a4\u00b7\u00ab " ;
		         FinalResult[3][2] = AmshaDasaResult[0];
		         bGood[3] = AmshaDasaResult[0].startsWith("D\u00b7h\u00ab");
		         
		         FinalResult[4][0] = " 5. " ;
		         FinalResult[4][1] = "oham\u00a1 \u00a8d\u00a1j\u00a4\u00b7\u00ab ";
		         FinalResult[4][2] = EqualDasaResult[0];
		         bGood[4] = EqualDasaResult[0].startsWith("D\u00b7h\u00ab");
        	    
        	    PdfPTable PapaTable = StringArrayToPdfTable(FinalResult, 2, new Phrase("o\u00d8\u00a5tX \u00a8d\u00a1j\u00a4\u00b7 dj\u00a2\u00a9m\u00a1bc\u00a1ek\u00ab", TableFont), TableFont);
		        document.add(PapaTable);
		        document.add(new Phrase(Chunk.NEWLINE));
		        // All five good gives the first verdict; the first three good with a failing dasa
		        // row gives the second; anything else gives the third.
		        if (bGood[0] && bGood[1] && bGood[2] && bGood[3] && bGood[4]){
		        	document.add(new Paragraph(" g\u00a1jY\u00a3i\u00a9Q\u00a1Y\u00a2nl\u00a2b\u00a2\u00b1dJ\u00a1j\u00ab l\u00a2l\u00a1pf\u00dc\u00b7\u00a2c\u00ae Ac\u00a4\u00a9i\u00a1Q\u00ach\u00a1i Q\u00a1YJ\u00b9q\u00a1X\u00ae.",TableFont));
		        }else if (bGood[0] && bGood[1] && bGood[2] ){
		        	document.add(new Paragraph(" g\u00a1jY\u00a3i\u00a9Q\u00a1Y\u00a2nl\u00a2b\u00a2\u00b1dJ\u00a1j\u00ab \u00a8d\u00a1j\u00a4\u00b7\u00ab h\u00da\u00achh\u00a1i\u00a2 JX\u00b4\u00a1\u00b4\u00a1\u00ab.",TableFont));
		        }else{
		        	document.add(new Paragraph(" g\u00a1jY\u00a3i \u00a9Q\u00a1Y\u00a2nl\u00a2b\u00a2\u00b1dJ\u00a1j\u00ab l\u00a2l\u00a1pf\u00dc\u00b7\u00a2c\u00ae Ac\u00a4\u00a9i\u00a1Q\u00ach\u00a1i Q\u00a1YJ\u00b9q\u00bf",TableFont));
		        }
		        document.add(new Phrase(Chunk.NEWLINE));
	        }
	        
	       
	       
	        // close() writes out the pages still pending and ends the PDF file.
	        document.close();
    }
	           

	       
	    /**
	     * Copies column D from the first 11 rows of PlntF.SVargas, the array DrawRasiCharts
	     * receives; SVargas needs at least 11 rows and a column D.
	     */
	    private int[] GetSvargaFemale(int D){
	    	int[] rv_SVarga = new int[11];
	    	for (int i=0 ;i<11 ; i++){
	    		rv_SVarga[i] = PlntF.SVargas[i][D];
	    	}
	    	return rv_SVarga; 
	    } 
	    
	    /**
	     * Same copy as GetSvargaFemale, but from PlntM, for the second chart of each row.
	     */
	    private int[] GetSvargaMale(int D){
	    	int[] rv_SVarga = new int[11];
	    	for (int i=0 ;i<11 ; i++){
	    		rv_SVarga[i] = PlntM.SVargas[i][D];
	    	}
	    	return rv_SVarga; 
	    } 
	    
	  
	       /**
	        * Builds a three-column table: a spanning title, then one row each for name, birth date
	        * and place with F in column 2 and M in column 3. The loop then adds six rows labelled
	        * from strF[i][0]; strF and strM each need at least 6 rows.
	        */
	       private PdfPTable GetPdfTabelPanchanga( String[][] strF,String[][] strM ,Font TableFont) 
	        {
	    	    	Font TableFontBold=new Font(Font.TIMES_ROMAN, 10);
		        	PdfPTable panchanga = new PdfPTable(3);
		    		PdfPCell cellph = new PdfPCell(new Phrase("l\u00a2l\u00a1p \u00a8d\u00a1j\u00a4\u00b7\u00ab", TableFont));
		    		cellph.setColspan(3);
		    		panchanga.addCell(cellph);	
		    		
		    		cellph = new PdfPCell(new Phrase(" ", TableFont));
		    		panchanga.addCell(cellph);
		    		
		    		cellph = new PdfPCell(new Phrase("o\u00ae\u00b1Y\u00a3", TableFont));
		    		panchanga.addCell(cellph);
		    		
		    		cellph = new PdfPCell(new Phrase("d\u00a4j\u00a4nu", TableFont));
		    		panchanga.addCell(cellph);
		    		
		    		cellph = new PdfPCell(new Phrase("\u00a9dj\u00ae", TableFont));
		    		panchanga.addCell(cellph);
		    		
		    		cellph = new PdfPCell(new Phrase(MatchOptions.FmName, TableFontBold));
		    		panchanga.addCell(cellph);
		    		cellph = new PdfPCell(new Phrase(MatchOptions.MlName, TableFontBold));
		    		panchanga.addCell(cellph);
		    		
		    		cellph = new PdfPCell(new Phrase("Qccohi\u00ab", TableFont));
		    		panchanga.addCell(cellph);
		    		
		    		cellph = new PdfPCell(new Phrase(General.GetDateStringBig(clTimeF.getTime()), TableFontBold));
		    		panchanga.addCell(cellph);
		    		cellph = new PdfPCell(new Phrase(General.GetDateStringBig(clTimeM.getTime()), TableFontBold));
		    		panchanga.addCell(cellph);
		    		
		    		cellph = new PdfPCell(new Phrase("Qcc\u00cck\u00ab", TableFont));
		    		panchanga.addCell(cellph);
		    		
		    		cellph = new PdfPCell(new Phrase(PlaceF, TableFontBold));
		    		panchanga.addCell(cellph);
		    		cellph = new PdfPCell(new Phrase(PlaceM, TableFontBold));
		    		panchanga.addCell(cellph);
		    		
		    		for(int i=0;i<6;i++){
		    			cellph = new PdfPCell(new Phrase(strF[i][0], TableFont));
		        		panchanga.addCell(cellph);
		        		
		        		cellph = new PdfPCell(new Phrase(strF[i][1], TableFont));
		        		panchanga.addCell(cellph);
		        		
		        		cellph = new PdfPCell(new Phrase(strM[i][1], TableFont));
		        		panchanga.addCell(cellph);
		        		
		        	}
		        	return panchanga;
	        }      
	       
	       
	       /**
	        * The column count comes from the first row, so an empty array throws and a shorter
	        * later row throws when indexed. The spanning title cell counts as a header row, so
	        * headerRows 1 repeats only the title and 2 also the first grid row.
	        */
	       private PdfPTable StringArrayToPdfTable(String[][] Strarray,int headerRows , Phrase tableTitle,Font tableFont){
	    	   int rows = Strarray.length;
	    	   int col = Strarray[0].length;
	    	   
	    	   PdfPTable table = new PdfPTable(col);
	    	   PdfPCell cell = new PdfPCell(tableTitle);
	    	   cell.setColspan(col);
	    	   table.addCell(cell);
	    	   
	    	   for (int i=0;i<rows;i++){
	    		   for (int j=0; j<col;j++){
	    			   Phrase phr = new Phrase(Strarray[i][j],tableFont);
	    			   table.addCell(phr);
	    		   }
	    	   }
	    	   
	    	  table.setHeaderRows(headerRows);
	    	   return table;
	       }
}
