/*
 * Plain data holders for the astrology code: four enums name planets, rasis and strength levels,
 * and nested static classes carry results, date and time values and report options between other
 * parts of the program. Almost every class is a bag of public mutable fields with no constructor
 * logic, so callers fill and read fields directly. DasaPeriod is the exception, with private
 * fields, accessors and an end day it can compute from a start day and a number of years. No class
 * validates its values or depends on another class's state.
 */
package bramevik.prophet.astrology.malayalam;


public class structure {

	/**
	 * Ordinals follow declaration order: Lagna is 0, Sun 1, through Kethu 9. Inserting or
	 * reordering a constant shifts ordinal() for every later constant.
	 */
	public enum PlanetsID {
		Lagna,
		Sun,
		Moon,
		Mars,
		Mercury,
		Jupiter,
		Venus,
		Saturn,
		Rahu,
		Kethu
	}
	
	/**
	 * Twelve constants with ordinals 0 for Medam through 11 for Meenam, so values() returns them
	 * in this order.
	 */
	public enum RasiID {
		Medam,
		Idavam,
		Midhunam,
		Karkkidakam,
		Chingam,
		Kanni,
		Thulam,
		Vrschikam,
		Dhanu,
		Makaram,
		Kumbham,
		Meenam
	}
	
	/**
	 * NA is last with ordinal 9, and compareTo between constants follows this declaration order.
	 */
	public enum PlnStrength {
		Neecham,
		AthiSathru,
		Satru,
		Sama,
		Bandhu,
		AthiBhandhu,
		SwaShethram,
		MoolaTrikana,
		Ucham,
		NA
	}
	

	/**
	 * There is no constructor, so Name and Strength start null and the numeric fields start at 0
	 * until a caller assigns them.
	 */
	public static class YogaPlanet {
		public PlanetsID Name;
		public double Position;
		public int RasiNumber;
		public int HouseNo;
		public PlnStrength Strength;
	}

	public static class BalanceDasa {
		public int DasaNo;
		public String DasaName;
		public int Years;
		public int Months;
		public int Days;
		public int TotalDays;
	}
	
	public static class KujaPapaResult {
		public boolean haveKujaPapa;
		public int KujPos;
		public String KujaPapaRemark;
		public String KujaPapaExceptionString;
	}

	public static class PapaExceptions {
		public boolean SwaShethram;
		public boolean MoolaTrikona;
		public boolean Ucham;
		public boolean JupiterAspect;
		public boolean Ret;
		public boolean Mowddyam;
		public boolean Neecham;
	}
	
	/**
	 * Day values are plain int counts, and nothing here checks that EndDay is at least StartDay.
	 */
	public static class DasaPeriod {
		private int DasaNo;
		private String DasaName;
		private int StartDay;
		private int EndDay;
		private String AgeString;
		
		/**
		 * DasaNo stays 0, and DasaName and AgeString stay null.
		 */
		public DasaPeriod(){
			StartDay = 0;
			EndDay = 0;
		}
		
		/**
		 * The start day and whole years come before the age string here, while the other
		 * constructor takes the age string before both day values; the overload is chosen by
		 * argument types.
		 */
		public DasaPeriod(int dasaNo, String name, int startday, int intyears, String ageStr){
			DasaNo = dasaNo;
			DasaName = name;
			StartDay = startday;
			// The product is computed in double and then truncated. For example, 7 years gives
			// 2556.75, which becomes 2556, so StartDay 100 yields EndDay 2656. The dropped quarter
			// day is lost per period, and a negative year count puts EndDay before StartDay.
			EndDay = StartDay + (int)(365.25*intyears);		//whole years converted to days
			AgeString = ageStr;
		}
		
		/**
		 * The end day is taken as given, with no conversion from years.
		 */
		public DasaPeriod(int dasaNo, String name, String ageStr, int startday, int endday){
			DasaNo = dasaNo;
			DasaName = name;
			StartDay = startday;
			EndDay = endday;
			AgeString = ageStr;
		}

		public String getAgeString() {
			return AgeString;
		}

		public void setAgeString(String ageString) {
			AgeString = ageString;
		}

		public String getDasaName() {
			return DasaName;
		}

		public void setDasaName(String DasaName) {
			this.DasaName = DasaName;
		}

		public int getDasaNo() {
			return DasaNo;
		}

		public void setDasaNo(int DasaNo) {
			this.DasaNo = DasaNo;
		}

		public int getEndDay() {
			return EndDay;
		}

		public void setEndDay(int EndDay) {
			this.EndDay = EndDay;
		}

		public int getStartDay() {
			return StartDay;
		}

		public void setStartDay(int StartDay) {
			this.StartDay = StartDay;
		}
	}
	
	public static class MahaDasa {
		private final String[] DasaName = new String[9];
	} 
	
	/**
	 * The explicit zero and false defaults match Java's own defaults, so a new instance reads as
	 * fully zeroed.
	 */
	public static class MalDateTime {
		public int Day = 0;
		public int Month = 0;
		public int Year = 0;
		public boolean Ayanam = false;
		public int Rethu = 0;
		public boolean AfterSunSet = false;
		public int Nazika = 0;
		public int Vinazika = 0;
		public int Week = 0;
		public int Kalidhinam = 0;
	}

	public static class MalDateTimeString {
		public String Date;
		public String Ayanam;
		public String Rethu;
		public String Time;
		public String Week;
		public String Kalidhinam;
		
		/**
		 * Every field is set to an empty string rather than null, so callers can concatenate or
		 * check length without a null test.
		 */
		public MalDateTimeString(){
			Date = "";
			Ayanam = "";
			Rethu = "";
			Time = "";
			Week = "";
			Kalidhinam = "";
		}
		
		public MalDateTimeString(String date, String ayanam, String rethu, String tym, String week, String kalidhinam){
			Date = date;
			Ayanam = ayanam;
			Rethu = rethu;
			Time = tym;
			Week = week;
			Kalidhinam = kalidhinam;
		}
	}
	
	/**
	 * These int codes start at 0 and are not range-checked here.
	 */
	public static class Panchaga {
		public int Star;
		public int StarPada;
		public int Thithi;
		public int Ganam;
		public int Karanam;
		public int Yoni;
		public int Day;
		public int NithayYoga;
		
		public int StarNazika;
		public int ThithiNazika;
		public int NithayYogaNazika;
		
	}
	
	/**
	 * Unlike MalDateTimeString, these fields start null because there is no constructor.
	 */
	public static class PanchagaString {
		public String Star;
		public String StarPada;
		public String Thithi;
		public String Karanam;
		public String Day;
		public String NithayYoga;
		
		public String StarNazika;
		public String ThithiNazika;
		public String NithayYogaNazika;
		
		public String BrTime;
		
		public String ThithiHD;
		public String NithayYogaHD;
		public String KaranamHD;
		public String SrarHD;
		public String KaranamNazika;
	}

	
	/**
	 * Every boolean flag defaults to false, so each section stays off until a caller sets it, and
	 * the strings start null.
	 */
	public static class HoroReportOptions {
	    public String LicencedTo;
	    public String Name;
	    public boolean Cover;
	    public boolean BirthStars;
	    public boolean Rasi;
	    public boolean Face;
	    public boolean BhavaCharts;
	    public boolean PlntPos;
	    public boolean BhavaPos;
	    public boolean PapaValues;
	    public boolean PancPred;
	    public boolean DasaPred;
	    public boolean BhavPred;
	    public boolean DasaTable;
	    public boolean AshtakaVarga;
	    public boolean ShadVarga;
	    public boolean Ephemeris;
	    public boolean OtherCharts;
	    public boolean Yogas;
	}
	
	public static class EphemerisReportOptions {
	   public String LicencedTo;
	   public String ReportName;
	   public boolean ePlntPos;
	   public boolean eEphemeris;
	   public boolean eDailyPrd;
	   public boolean eAstroDay;
	   public boolean eAstroTime;
	   public boolean eMuhoortha;
	   public boolean eKalahora;
	   public boolean ePrasanaSpudas;
	   public boolean eDethDefects;
	   public boolean eRasi;
	}
	
	public static class MatchReportOptions {
	    public String LicencedTo;
	    public String FmName;
	    public String MlName;
	    public boolean StarMatch;
		public boolean PapaMatch;
		public boolean DasaMatch;
		public boolean FaceMatch;
		public boolean FinalResult;
	}
	
	public static class rasiTurnOPtions {
	    public String LicencedTo;
	    public String rtPlace;
	    public boolean isLagnam;
	    public boolean isSun;
	    public boolean isMoon;
	    public boolean isMars;
	    public boolean isMercury;
	    public boolean isJupiter;
	    public boolean isVenus;
	    public boolean isSaturn;
	    public boolean isRahu;
	    public boolean isKethu;
	}

	/**
	 * The mark is held as a float, while the result and remark strings start null.
	 */
	public static class FinalResultStar {
		public float floatMarks;
		public String StrResult;
		public String StrRemark;
	}
	

}
