/*
 * Builds the prediction lines as plain descriptions of what each key or index stands for. Two
 * static maps are filled once when the class loads: GeneralData under "body_chart_house" keys and
 * DasaData under "dasa_subperiod" keys, both read through getters that turn an unknown key into an
 * empty string. The instance arrays are indexed by position: most are made by Lines from a name
 * table, and the thithi and lagna arrays are filled in the constructor.
 */
package bramevik.prophet.astrology.malayalam;

import java.util.HashMap;
import java.util.Map;

/**
 * Prediction texts for the pages Planets builds: each entry is one line naming what it describes.
 */
public class PredictionData {

    private static final String[] Thithis = {"Prathama", "Dwitheeya", "Thritheeya", "Chathurthi", "Panchami",
            "Shashti", "Sapthami", "Ashtami", "Navami", "Dasami", "Ekadasi", "Dwadasi", "Thrayodasi", "Chathurdasi"};
    private static final String[] Karanams = {"Bava", "Balava", "Kaulava", "Taitila", "Gara", "Vanija", "Vishti",
            "Shakuni", "Chatushpada", "Naga", "Kimstughna"};
    private static final String[] NitYogas = {"Vishkambha", "Preeti", "Ayushman", "Saubhagya", "Shobhana",
            "Atiganda", "Sukarma", "Dhriti", "Shoola", "Ganda", "Vriddhi", "Dhruva", "Vyaghata", "Harshana", "Vajra",
            "Siddhi", "Vyatipata", "Variyan", "Parigha", "Shiva", "Siddha", "Sadhya", "Shubha", "Shukla", "Brahma",
            "Indra", "Vaidhriti"};
    private static final String[] Days = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
            "Saturday"};
    // Indexed by the body codes of Planets.GetFielValueString and by the dasa codes of
    // Planets.GetDasaTableWithPrediction.
    private static final String[] Bodies = {"", "Lagna", "Sun", "Mercury", "Venus", "Mars", "Jupiter", "Saturn",
            "Moon", "Kethu", "Gulika", "Uranus", "Neptune"};
    // Charts 1 to 4 are columns 0, 2, 3 and 4 of Planets.SVargas.
    private static final String[] Charts = {"", "rasi", "drekkana", "saptamsa", "navamsa"};
    private static final String[] Dasas = {"", "Sun", "Moon", "Mars", "Rahu", "Jupiter", "Saturn", "Mercury",
            "Kethu", "Venus"};

    private static final Map<String, String> GeneralData = new HashMap<>();
    private static final Map<String, String> DasaData = new HashMap<>();

    static {
        for (int c = 1; c <= 12; c++) {
            // The lagna is body code 1 and appears only for chart 1, so key "1_1_c" names its sign
            // for house c.
            GeneralData.put("1_1_" + c, "Lagna in " + structure.RasiID.values()[c - 1]);
            for (int a = 2; a < Bodies.length; a++) {
                for (int b = 1; b <= 4; b++) {
                    // E.g. key "2_4_7" becomes "Sun in house 7 of the navamsa chart"; codes 2 to
                    // 12 times four charts times twelve houses.
                    GeneralData.put(a + "_" + b + "_" + c, Bodies[a] + " in house " + c + " of the " + Charts[b] + " chart");
                }
            }
        }
        // "20_20" is the heading entry of the dasa table.
        DasaData.put("20_20", "Dasa periods and sub-periods");
        for (int m = 1; m <= 9; m++) {
            // Sub-period code 10 stands for the whole dasa, e.g. "3_10" is the Mars dasa line.
            DasaData.put(m + "_10", Dasas[m] + " dasa");
            for (int n = 1; n <= 9; n++) {
                DasaData.put(m + "_" + n, Dasas[m] + " dasa, " + Dasas[n] + " sub-period");
            }
        }
    }

    /**
     * These field initializers run before the constructor body, so their lengths follow the name
     * tables.
     */
    String[] DailyStar = Lines("Star of the day: ", General.StarNames);
    String[] StarData = Lines("Birth star: ", General.StarNames);
    /**
     * Fourteen named thithis plus full moon at 14 and new moon at 15.
     */
    String[] DailyThithi = new String[16];
    /**
     * Waxing at 0 to 13, full moon at 14, waning at 15 to 28, new moon at 29.
     */
    String[] ThithiData = new String[30];
    String[] DailyKaranam = Lines("Karanam of the day: ", Karanams);
    String[] KaranamData = Lines("Birth karanam: ", Karanams);
    String[] DailyNyoga = Lines("Nithya yoga of the day: ", NitYogas);
    String[] NitYogaData = Lines("Birth nithya yoga: ", NitYogas);
    String[] DailyWeek = Lines("Weekday: ", Days);
    String[] WeekData = Lines("Birth weekday: ", Days);
    String[] LgnaData = new String[12];

    public PredictionData() {
        for (int i = 0; i < 14; i++) {
            DailyThithi[i] = "Thithi of the day: " + Thithis[i];
            ThithiData[i] = "Birth thithi: waxing " + Thithis[i];
            ThithiData[i + 15] = "Birth thithi: waning " + Thithis[i];
        }
        DailyThithi[14] = "Thithi of the day: full moon";
        DailyThithi[15] = "Thithi of the day: new moon";
        ThithiData[14] = "Birth thithi: full moon";
        ThithiData[29] = "Birth thithi: new moon";
        for (int i = 0; i < 12; i++) {
            LgnaData[i] = "Lagna in " + structure.RasiID.values()[i];
        }
    }

    private static String[] Lines(String Prefix, String[] Names) {
        String[] L = new String[Names.length];
        for (int i = 0; i < Names.length; i++) {
            L[i] = Prefix + Names[i];
        }
        return L;
    }

    String GetGeneralData(String key) {
        String s = GeneralData.get(key);
        // An unknown key yields an empty string instead of null.
        return s == null ? "" : s;
    }

    static String GetDasaData(String key) {
        String s = DasaData.get(key);
        return s == null ? "" : s;
    }
}
