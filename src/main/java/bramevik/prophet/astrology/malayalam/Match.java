/*
 * Scores how well two birth charts, suffixed F and M, match, using their Moon positions and their
 * maha dasa periods. The constructor computes each chart's Sun longitude, Moon array and panchanga
 * once. GetStarMatchTable derives each Moon's nakshatra index (0–26), rasi (1–12) and pada (1–4)
 * and runs ten scoring helpers, each returning 0, 1 or 2; these are halved into marks and summed
 * out of 10. GetDasaMatchTable lays the two dasa lists side by side and also fills EqualDasaResult
 * and DasaSanthiResult, so those fields stay null until it has run. GetMatchPapaValueTable stacks
 * the top five rows of two tables taken from Planets objects.
 */
package bramevik.prophet.astrology.malayalam;

import java.util.Calendar;
import java.util.List;

public class Match  {
    private final double TimZoneF;
    private final double TimZoneM;
    private final double SunF;
    private final double SunM;

    /**
     * The initial Calendar.getInstance() value is overwritten by the constructor argument before
     * any method can read it.
     */
    private Calendar ClTimeF = Calendar.getInstance();
    private Calendar ClTimeM;

    /**
     * Results of Planets.MoonRahuKethu for each chart; only element 0 is read here, as the Moon
     * longitude in degrees that feeds nakshatra, rasi and pada.
     */
    double[] MoonF;
    double[] MoonM;
    /**
     * Filled by GetDasaMatchTable; null before that call, and each later call overwrites it.
     */
    protected String EqualDasaResult = null;
    protected String DasaSanthiResult = null;

    /**
     * Panchanga tables for each chart, computed once in the constructor from that chart's Sun
     * longitude and Moon element 0.
     */
    String[][] PanF;
    String[][] PanM;

    public Match(double TimZoneF, Calendar ClTimeF, double TimZoneM, Calendar ClTimeM) {

        this.TimZoneF = TimZoneF;
        this.ClTimeF = ClTimeF;
        this.TimZoneM = TimZoneM;
        this.ClTimeM = ClTimeM;
        // Order matters: each GetPanchanga call needs the Sun value and Moon element 0 already
        // computed for the same chart, so the four planet calls must run first.
        SunF =Planets.Sun(ClTimeF, TimZoneF);

        MoonF = Planets.MoonRahuKethu(ClTimeF, TimZoneF);
        SunM = Planets.Sun(ClTimeM, TimZoneM);
        MoonM =Planets.MoonRahuKethu(ClTimeM, TimZoneM);
        PanF = Planets.GetPanchanga(SunF, MoonF[0], ClTimeF, false);
        PanM =Planets.GetPanchanga(SunM, MoonM[0], ClTimeM, false);
        EqualDasaResult = null;
        DasaSanthiResult = null;

    }

    /**
     * Lists overlaps between periods with the same dasa number in both charts. Only the first
     * seven entries of each list are read, so both lists must hold at least seven periods, and
     * only F periods ending today or later count. If an M period starts inside the F period, the
     * range runs from M start to F end; otherwise, if it ends inside, from F start to M end.
     * Example: F days 1000–3000 and M days 2000–5000 give 2000...3000. An M period that begins
     * before and ends after the F period passes neither test and is not listed.
     */
    private static String GetEqualDasaMatch(List<structure.DasaPeriod> DasaStF, List<structure.DasaPeriod> DasaStM) {
        int CurrentDay;
        int i, j;
        // Prefix returned unchanged when no overlap is found; the first overlap swaps it for a
        // second prefix before lines are appended.
        String equal = "D\u00b7h\u00ab& ";
        // Today's day number is compared directly with the periods' start and end days, so all of
        // them must use the same day count from General.
        CurrentDay = General.DateToDays(Calendar.getInstance());
        for (i = 0; i < 7; i++) {
            if (DasaStF.get(i).getEndDay() >= CurrentDay) {
                for (j = 0; j < 7; j++) {
                    if (DasaStF.get(i).getDasaNo() == DasaStM.get(j).getDasaNo()) {
                        if (DasaStM.get(j).getStartDay() >= DasaStF.get(i).getStartDay() && DasaStM.get(j).getStartDay() <= DasaStF.get(i).getEndDay()) {
                            if (equal == "D\u00b7h\u00ab& ") equal = "Abh\u00ab& ";
                            // Each overlap adds one newline-terminated line, so several matching
                            // pairs give a multi-line result.
                            equal = equal + DasaStM.get(j).getDasaName() + ": " + General.DaysToDateString(DasaStM
                                    .get(j).getStartDay()) + "..." + General.DaysToDateString(DasaStF.get(i).getEndDay()) + "\n";
                        } else if (DasaStM.get(j).getEndDay() >= DasaStF.get(i).getStartDay() &&
                                DasaStM.get(j).getEndDay() <= DasaStF.get(i).getEndDay()) {
                            if (equal == "D\u00b7h\u00ab& ") equal = "Abh\u00ab& ";
                            equal = equal + DasaStM.get(j).getDasaName() + ": " + General.DaysToDateString(DasaStF
                                    .get(i).getStartDay()) + "..." + General.DaysToDateString(DasaStM.get(j).getEndDay()) + "\n";
                        }
                    }
                }
            }
        }
        return equal;
    }

    /**
     * Pairs every F period that has not yet ended with every M period that has not yet ended and
     * whose start day lies fewer than 180 days away in either direction. Dasa numbers are ignored,
     * and again only the first seven entries of each list are read. Example: F start 5000 and M
     * start 5130 differ by 130, so both names and start dates are appended; a gap of exactly 180
     * is excluded.
     */
    private static String GetDasaSanthiMatch(List<structure.DasaPeriod> DasaStF, List<structure.DasaPeriod> DasaStM) {
        int CurrentDay;
        int i, j;
        String dsanthi = "D\u00b7h\u00ab& ";
        CurrentDay = General.DateToDays(Calendar.getInstance());
        for (i = 0; i < 7; i++) {
            if (DasaStF.get(i).getEndDay() >= CurrentDay) {
                for (j = 0; j < 7; j++) {
                    if (DasaStM.get(j).getEndDay() >= CurrentDay && Math.abs(DasaStM.get(j).getStartDay()
                            - DasaStF.get(i).getStartDay()) < 180) {
                        if (dsanthi == "D\u00b7h\u00ab& ") dsanthi = "Abh\u00ab& ";
                        dsanthi = dsanthi + DasaStF.get(i).getDasaName() + " : " + General.DaysToDateString(DasaStF.get(i)
                                .getStartDay()) + "..." + DasaStM.get(j).getDasaName() + " : " + General.DaysToDateString
                                (DasaStM.get(j).getStartDay()) + "\n";
                    }
                }
            }
        }
        return dsanthi;
    }

    /**
     * Builds a 10-by-2 table with the F chart's seven maha dasa periods in column 0 and the M
     * chart's in column 1, under a header row. Each column gets one blank row before the period
     * that strictly contains today, so the two columns can be offset by one row. At most 1 + 1 + 7
     * = 9 rows are written, and unfilled cells stay null. It also recomputes EqualDasaResult and
     * DasaSanthiResult from the same two lists.
     */
    public String[][] GetDasaMatchTable(double MoonLonF, double MoonLonM, int BirthDayF, int BirthDayM, boolean
            Yearly_Display_Type) {
        // this Function is to display both dasa in indvidual format.
        int CurrentDay;
        int i, j;
        // Next free row in column 0; iM plays the same role for column 1, and both start after
        // header row 0.
        int iF=0;
        int iM;

        CurrentDay = General.DateToDays(Calendar.getInstance());
        String[][] DasaTable;
        DasaTable = new String[10][2];
        // The balance dasa at each Moon longitude, together with each birth day number, seeds that
        // chart's maha dasa sequence; the loops below read exactly seven periods from each list.
        structure.BalanceDasa BlDsF = General.GetBalanceDasaPeriod(MoonLonF);
        structure.BalanceDasa BlDsM = General.GetBalanceDasaPeriod(MoonLonM);
        List<structure.DasaPeriod> DasaStF = Planets.MahaDasaList(BlDsF, BirthDayF);
        List<structure.DasaPeriod> DasaStM = Planets.MahaDasaList(BlDsM, BirthDayM);
        DasaTable[iF][0] = "o\u00ae\u00b1Y\u00a3";
        DasaTable[iF][1] = "d\u00a4j\u00a4nu";
        iF++;
    iM=1;
        for (i = 0; i < 7; i++) {
            structure.DasaPeriod DPF;
            DPF = DasaStF.get(i);
            int StartDay,EndDay;
            StartDay= DPF.getStartDay();
            EndDay= DPF.getEndDay();
            // Comparisons are strict, so a today equal to a start or end day inserts no blank row.
            // Example: if today falls inside the third period, rows 1–2 hold periods one and two,
            // row 3 is blank, and periods three to seven take rows 4–8.
            if (CurrentDay > StartDay && CurrentDay < EndDay) {
                DasaTable[iF][0] = " ";
                iF = iF + 1;
            }
            // True gives a single-line range; false splits the range over two lines with an
            // embedded newline.
            if (Yearly_Display_Type)
            DasaTable[iF][0] = DPF.getDasaName() + "." + General.DaysToDateString(DPF.getStartDay()) + "..." +
                    General.DaysToDateString(DPF.getEndDay());
            else{
            DasaTable[iF][0] = DPF.getDasaName() + "." + General.DaysToDateString(DPF.getStartDay())+"\n..." +
                    General.DaysToDateString(DPF.getEndDay());}
            iF = iF + 1;

        }

        for (j = 0; j < 7; j++) {
            structure.DasaPeriod DPM;
            DPM = DasaStM.get(j);
            int StartDay,EndDay;
            StartDay= DPM.getStartDay();
            EndDay= DPM.getEndDay();
            // Same blank-row marker as column 0, tracked on its own, so it can land on a different
            // row.
            if (CurrentDay > StartDay && CurrentDay < EndDay) {
                DasaTable[iM][1] = " ";
                iM=iM+1;
            }
            if(Yearly_Display_Type)
            DasaTable[iM][1] = DPM.getDasaName() + "." + General.DaysToDateString(DPM.getStartDay()) + "..." +
                    General.DaysToDateString(DPM.getEndDay());
            else
                DasaTable[iM][1] = DPM.getDasaName() + "." + General.DaysToDateString(DPM.getStartDay())+"\n..." +
                        General.DaysToDateString(DPM.getEndDay());
        iM=iM+1;
        }
        // Run after the table is built, so both result fields reflect the lists used in this call.
        EqualDasaResult = GetEqualDasaMatch(DasaStF, DasaStM);
        DasaSanthiResult = GetDasaSanthiMatch(DasaStF, DasaStM);

        return (DasaTable);
    }

    /**
     * Stacks rows 0–4 of the first Planets argument's papa value table over rows 0–4 of the
     * second's, both built with the same exception set and detail flag, then relabels the first
     * cell of each block. Each source table must have at least five rows.
     */
    public String[][] GetMatchPapaValueTable(Planets F, Planets M, structure.PapaExceptions PExp, boolean Higher_Detalied) {

        String[][] PapavalueTable;
        PapavalueTable =new String[10][8];

        // rows 0-4 come from F's table, rows 5-9 from M's table
        System.arraycopy(F.GetPapaValueTable(PExp, Higher_Detalied), 0, PapavalueTable, 0, 5);
        // System.arraycopy copies row references, not cells, so the eight-column rows allocated
        // above are replaced, and the label writes below also change the row arrays returned by
        // GetPapaValueTable.
        System.arraycopy(M.GetPapaValueTable(PExp, Higher_Detalied), 0, PapavalueTable, 5, 5);

        PapavalueTable[0][0] = "o\u00ae\u00b1Y\u00a3";
        PapavalueTable[5][0] = "d\u00a4j\u00a4nu";

      return PapavalueTable;
    }

    /**
     * Scores ten compatibility checks from the Moon longitudes stored at construction. Each
     * helper's 0, 1 or 2 is halved into a mark of 0, 0.5 or 1 and labelled with star[score]. Rows
     * 0–9 hold the label, mark and verdict for each check, and row 10 holds the total out of 10
     * with its overall verdict. That verdict is also written into FRS, which is changed in place
     * and must not be null.
     */
    public String[][] GetStarMatchTable(structure.FinalResultStar FRS) {
        int NksF, NksM;
        String StrResultStar;
        int rasiF, rasiM;
        float RasiMrk, RasiDsnt, RasiVsy,ganatotal, YoniMrks, DinaMrks, mahmrks, StreeMrks,
                rjjmrks, vedhmrks, total;
        // Verdict labels: the per-check rows use indices 0–2 taken from the score, and index 3 is
        // reached only through the overall total.
        String[] star = {"Abh\u00ab", "h\u00da\u00ach\u00ab", "D\u00b7h\u00ab", "DvJ\u00a6n\u00aeT\u00ab"};
        String rasirmk, rdrmrk, vsrmrk, grmrk, yrmrk, drmrk, mrmrk, srmrk, rjmrk, vrmrk, totalmark;

        // 360 degrees split into 27 equal parts of 40/3 degrees; a longitude of 100 gives 7.5,
        // truncated to index 7. Values in [0, 360) yield 0–26, the range every 27-entry table
        // below needs.
        NksF = (int) (MoonF[0] * 3 / 40); /*Nakshatra*/
        NksM = (int) (MoonM[0] * 3 / 40);

        // Rasi numbers run 1–12: 100 degrees gives 3.33, truncated to 3, plus 1 gives 4.
        rasiF = (int) (MoonF[0] / 30) + 1; /*Raasi*/
        rasiM = (int) (MoonM[0] / 30) + 1;

        //Array Nakshatra = {Ashwathy 0,Bharani 1,Kriththika 2 ... }
        String[][] rrtable;
        rrtable = new String[11][3];
        /*1 RasiPorutham*/
        int temp1 = GetRasiPorutham(rasiF, rasiM);
        // Halved as a double so a score of 1 yields 0.5 instead of being truncated by integer
        // division.
        RasiMrk = (float) (temp1 / 2d);
        rasirmk = Float.toString(RasiMrk);
        rrtable[0] = new String[]{"1.j\u00a1m\u00a2\u00a8d\u00a1j\u00a4\u00b7\u00ab", rasirmk, star[temp1]};
        /*2 RasiAdhipathiPorutham*/

        int KingF = GetKingPlanetofRasi(rasiF);
        int KingM = GetKingPlanetofRasi(rasiM);

        // Each rasi is first mapped to a lord code 1–7, and the codes, not the rasis, are
        // compared.
        int temp2 = RasiAdhipaPorutham(KingF, KingM);
        RasiDsnt = ((float) temp2) / 2;
        rdrmrk = Float.toString(RasiDsnt);
        rrtable[1] = new String[]{"2.j\u00a1m\u00acb\u00a2d\u00a8d\u00a1j\u00a4\u00b7\u00ab ",
                rdrmrk, star[temp2]};

        /*3 VasyaPorutham*/

        int temp3 = VasyaPorutham(rasiF, rasiM);
        RasiVsy = ((float) temp3) / 2;
        vsrmrk = Float.toString(RasiVsy);
        rrtable[2] = new String[]{"3.lm\u00ac\u00a8d\u00a1j\u00a4\u00b7\u00ab",
                vsrmrk, star[temp3]};

        // The GetGanam classes of the two nakshatras are compared, not the indices themselves.
        int temp4 = GanaPorutham(GetGanam(NksF), GetGanam(NksM));
        ganatotal = (float) temp4 / 2;
        grmrk = Float.toString(ganatotal);
        rrtable[3] = new String[]{"4.LX\u00a8d\u00a1j\u00a4\u00b7\u00ab",
                grmrk, star[temp4]};

        /*5 Yoni Porutham*/

        int temp5 = YoniPorutham(GetYoni(NksF), GetYoni(NksM));
        YoniMrks = ((float) temp5) / 2;
        yrmrk = Float.toString(YoniMrks);
        rrtable[4] = new String[]{"5.\u00a9i\u00a1c\u00a2\u00a8d\u00a1j\u00a4\u00b7\u00ab", yrmrk, star[temp5]};

        /*Dhina porutham*/
        int PadF, PadM;
        // The pada 1–4 is the fractional part of the nakshatra position times four: 7.5 leaves
        // 0.5, so (int) 2.0 + 1 = 3.
        PadF = (int) (fract(MoonF[0] * 3 / 40) * 4) + 1;
        PadM = (int) (fract(MoonM[0] * 3 / 40) * 4) + 1;
        // Dina is the only check that also uses both padas, so it depends on a finer position than
        // the rest.
        int temp6 = DhinaPorutham(NksF, NksM, PadF, PadM);
        DinaMrks = ((float) temp6) / 2;
        drmrk = Float.toString(DinaMrks);
        rrtable[5] = new String[]{"6.a\u00a2c\u00a8d\u00a1j\u00a4\u00b7\u00ab", drmrk, star[temp6]};

        int temp7 = MahendhraPorutham(NksF, NksM);
        mahmrks = ((float) temp7) / 2;
        mrmrk = Float.toString(mahmrks);
        rrtable[6] = new String[]{"7.h\u00a1\u00a9p\u00b1z\u00a8d\u00a1j\u00a4\u00b7\u00ab", mrmrk, star[temp7]};

        int temp8 = SthreeDheerghaPorutham(NksF, NksM);
        StreeMrks = ((float) temp8) / 2;
        srmrk = Float.toString(StreeMrks);
        rrtable[7] = new String[]{"8.o\u00ae\u00b1Y\u00a3a\u00a3tM\u00a8d\u00a1j\u00a4\u00b7\u00ab", srmrk, star[temp8]};

        int temp9 = RejjuPorutham(NksF, NksM);
        rjjmrks = ((float) temp9) / 2;
        rjmrk = Float.toString(rjjmrks);
        rrtable[8] = new String[]{"9.jQ\u00aeQ\u00a4\u00a8d\u00a1j\u00a4\u00b7\u00ab", rjmrk, star[temp9]};

        int temp10 = VedhaPorutham(NksF, NksM);
        vedhmrks = ((float) temp10) / 2;
        vrmrk = Float.toString(vedhmrks);
        // Sum of ten marks, each 0, 0.5 or 1, so the total ranges from 0 to 10 in steps of 0.5.
        total = RasiMrk + RasiDsnt + RasiVsy + ganatotal + YoniMrks + DinaMrks + mahmrks + StreeMrks + rjjmrks + vedhmrks;

        rrtable[9] = new String[]{"10.\u00a9lb\u00a8d\u00a1j\u00a4\u00b7\u00ab", vrmrk, star[temp10]};

        totalmark = Float.toString(total);

        // Verdict bands by total: below 4 gives star[0], 4 to below 5 gives star[1], 5 to below 7
        // gives star[2], and 7 or more keeps star[3]. Example: a total of 6.5 selects star[2].
        StrResultStar = star[3];
        if (total < 4) {
            StrResultStar = star[0];
        } else if (total < 5) {
            StrResultStar = star[1];
        } else if (total < 7) {
            StrResultStar = star[2];
        }
        rrtable[10] = new String[]{"B\u00a8J \u00a8d\u00a1j\u00a4\u00b7h\u00a5k\u00ac\u00ab ", totalmark, StrResultStar};
        // FRS receives the summary label, the verdict and the numeric total, so callers can read
        // the result without the table.
        FRS.StrRemark = rrtable[10][0];
        FRS.StrResult = StrResultStar;
        FRS.floatMarks = total;

        return rrtable; }


    /**
     * Fractional part, found by subtracting the value truncated toward zero; for 7.5 this is 0.5,
     * and a negative input gives a negative fraction.
     */
    private double fract(double num) {
        return num - (long)num;
    }

    /**
     * Scores a pair of lord codes from GetKingPlanetofRasi. Equal codes score 2; otherwise a
     * nested lookup on the F code, then the M code, gives 0, 1 or 2. The table is not symmetric:
     * code 1 against 4 scores 1, while 4 against 1 scores 2. Codes outside 1–7 score 0 unless the
     * two are equal.
     */
    private int RasiAdhipaPorutham(int RasiAadhipati1, int RasiAadhipati2) {
        int result = 0;
        if (RasiAadhipati1 == RasiAadhipati2) result = 2;
        else     switch (RasiAadhipati1) {
                case 1: switch (RasiAadhipati2) {
                    case 2:
                    case 3:
                    case 5:
                        result = 2;
                        break;
                    case 4:
                        result = 1;
                        break;
                    case 6:
                    case 7:
                    default:
                        result = 0;
                        break;
                }
                break;

                case 4: switch (RasiAadhipati2) {
                    case 1:
                    case 6:
                        result = 2;
                        break;
                    case 3:
                    case 5:
                    case 7:
                        result = 1;
                        break;
                    case 2:
                    default:
                        result = 0;
                        break;
                }
                break;

                case 2: switch (RasiAadhipati2) {
                    case 1:
                    case 4:
                        result=2;
                        break;
                    case 3:
                        result=1;
                        break;
                    case 5:
                    case 6:
                    case 7:
                        result = 1;
                        break;
                    default:
                        result=0;
                        break;


                }
                break;

                case 5:switch (RasiAadhipati2) {
                    case 1:
                    case 2:
                    case 3:
                        result = 2;
                        break;
                    case 4:
                    case 6:
                        result = 0;
                        break;
                    case 7:
                        result = 1;
                        break;
                    default:
                        result = 0;
                        break;
                }
                break;

                case 3: switch (RasiAadhipati2) {
                    case 1:
                    case 2:
                        result = 2;
                        break;
                    case 4:
                        result = 0;
                        break;
                    case 5:
                        result = 2;
                        break;
                    case 6:
                    case 7:
                        result = 1;
                        break;
                    default:
                        result = 0;
                        break;
                }
                break;

                case 6:
                    switch (RasiAadhipati2) {
                        case 1:
                        case 2:
                            result = 0;
                            break;
                        case 3:
                            result = 1;
                            break;
                        case 4:
                            result = 2;
                            break;
                        case 5:
                            result = 1;
                            break;
                        case 7:
                            result = 2;
                            break;
                        default:
                            result=0;
                    }
                    break;

                case 7:
                    switch (RasiAadhipati2) {
                        case 1:
                            result=0;
                            break;
                        case 2:
                            result=0;
                            break;
                        case 3:
                            result=0;
                            break;
                        case 4:
                            result=2;
                            break;
                        case 5:
                            result=1;
                            break;
                        case 6:
                            result=2;
                            break;
                        case 7:
                        default:
                            result =0;
                            break;
                    }
                    break;

                default:
                    result =0;
                    break;

            }
        return result;
    }

    /**
     * Uses the 0/1 class from GetYoni: F 0 with M 1 scores 2, both 0 scores 1, and every other
     * pairing, including both 1, scores 0.
     */
    private int YoniPorutham(int yoni1, int yoni2) {
        int result;
        if (yoni1 == 0 && yoni2 == 1) result = 2;
        else if (yoni1 == 0 && yoni2 == 0) result = 1;
        else result = 0;

        return result;
    }

    /**
     * Maps rasi 1–12 to a lord code 1–7: rasis 5 and 4 each get a code of their own, while the
     * pairs 1/8, 3/6, 9/12, 2/7 and 10/11 share one. Any other input returns 0.
     */
    static int GetKingPlanetofRasi(int rasino) {
        int planet = 0;

        switch (rasino) {
            case 5:
                planet = 1;
                break;
            case 4:
                planet = 2;
                break;
            case 1:
                planet = 3;
                break;
            case 8:
                planet = 3;
                break;
            case 3:
                planet = 4;
                break;
            case 6:
                planet = 4;
                break;
            case 9:
                planet = 5;
                break;
            case 12:
                planet = 5;
                break;
            case 2:
                planet = 6;
                break;
            case 7:
                planet = 6;
                break;
            case 10:
                planet = 7;
                break;
            case 11:
                planet = 7;
                break;
            default:
              planet = 0;
                break;
        }
        return planet;
    }

    /**
     * Counts from the F rasi to the M rasi inclusive, wrapped into 1–12. Counts 1, 7, 9, 10, 11
     * and 12 score 2, counts 4 and 8 score 1, and counts 2, 3, 5 and 6 score 0. Example: rs1 = 4
     * and rs2 = 2 give -1, which wraps to 11 and scores 2.
     */
    private int GetRasiPorutham(int rs1, int rs2) {
        int diff;
        int porutham;
        porutham = 0;

        diff = rs2 - rs1 + 1;
        if (diff < 1) {
            diff = diff + 12;
        }
        switch (diff) {
            case 1:
                porutham = 2;
                break;
            case 4:
                porutham = 1;
                break;
            case 7:
                porutham = 2;
                break;
            case 8:
                porutham = 1;
                break;
            case 9:
                porutham = 2;
                break;
            case 10:
                porutham = 2;
                break;

            case 11:
                porutham = 2;
                break;
            case 12:
                porutham = 2;
                break;

        }

        return porutham;
    }

    /**
     * The 27 entries repeat a six-code cycle, so nakshatra n takes the code at position n mod 6.
     * Codes in different tens groups differ by more than 1 and score 2, and equal codes score 0.
     * Codes one apart score 1 unless the M code is 20 or 21. Example: NF 0 (code 10) and NM 5
     * (code 11) score 1, while NF 1 and NM 4 (20 and 21) score 0.
     */
    private int RejjuPorutham(int NF, int NM) {
        int porutham;
        int diff;
        int jrajju;
        int[] rjjs = {10, 20, 30, 31, 21, 11, 10, 20, 30, 31, 21, 11, 10, 20, 30, 31, 21, 11, 10, 20, 30, 31, 21, 11, 10, 20, 30};
        //Rajjus = 10; 20; 30; 31; 21; 11;

        jrajju = rjjs[NM];

        diff = jrajju - rjjs[NF];
        if (diff < 0) diff = diff * -1;

        if (diff > 1) porutham = 2;
        else if ((diff == 1) && jrajju != 20 && jrajju != 21) {
            porutham = 1;
        } else {
            porutham = 0;
        }
        return porutham;
    }

    /**
     * VdnF[n] is the nakshatra that blocks n. Apart from 4, 13 and 22, the table is its own
     * inverse (0 and 17 point at each other), so a blocked pair scores 0 whichever chart holds
     * which. Those three form a cycle in the table, so the extra tests block every pairing among
     * them in both directions. All other pairs score 2; this check never returns 1.
     */
    private int VedhaPorutham(int NF, int NM) {
        int porutham;
        // 0: Ash 1: Bha 2:Krithi....
        int[] VdnF = {17, 16, 15, 14, 13, 21, 20, 19, 18, 26, 25, 24, 23, 22, 3, 2, 1, 0, 8, 7, 6, 5, 4, 12, 11, 10, 9};
        if (VdnF[NF] == NM)
            porutham = 0;
        else if (NF == 4 && (NM == 13 || NM == 22)) porutham = 0;
        else if (NF == 13 && (NM == 4 || NM == 22)) porutham = 0;
        else if (NF == 22 && (NM == 4 || NM == 13)) porutham = 0;
        else porutham = 2;

        return porutham;
    }

    /**
     * Looks for the M rasi among the one or two rasis listed for the F rasi. A hit scores 2;
     * anything else, including F rasis outside 1–12, scores 0. The lists are not symmetric: F 1
     * accepts M 5, but F 5 accepts only M 7.
     */
    private int VasyaPorutham(int rs1, int rs2) {
        int porutham;
        porutham = 0;
        boolean match = false;

        switch (rs1) {  //Rasi F
            case 1: if (rs2 == 5|| rs2==8 ) match=true;
                break;
            case 2: if (rs2 == 4|| rs2==7 ) match=true;
                break;
            case 3: if ( rs2==6 ) match=true;
                break;
            case 4: if (rs2 == 9 || rs2 == 8) match=true;
                break;
            case 5: if (rs2 == 7) match=true;
                break;
            case 6: if (rs2 == 3||rs2==12) match=true;
                break ;
            case 7: if (rs2==6){ match=true;}else if(rs2==10) match=true;
                break;
            case 8: if (rs2==4) match=true;
                break;
            case 9: if (rs2==12) match=true;
                break;
            case 10: if (rs2==11||rs2==1) match=true;
                break;
            case 11: if (rs2==1) match=true;
                break;
            case 12: if (rs2==10) match=true;
                break;
        }

        if(match) porutham=2;

        return porutham;
    }

    /**
     * Compares GetGanam classes 0–2: equal classes score 2, F class 1 with M class 2 scores 2, F
     * class 1 with M class 0 scores 1, and any other mismatch scores 0.
     */
    private int GanaPorutham(int gan1, int gan2) {
        int porutham;
        //2=ameliorate   1/2=medium  0/2=negligible
        if (gan1 == gan2) porutham = 2;
        else if (gan2 == 2 && gan1 == 1) porutham = 2;
        else if (gan2 == 0 && gan1 == 1) porutham = 1;
        else porutham = 0;

        return porutham;
    }

    /**
     * Starts from the inclusive count from the F nakshatra to the M one, wrapped into 1–27: counts
     * 3, 5 and 7 score 0 and all others score 2. Counts 12, 14, 16, 21, 23 and 25 then drop to 0
     * for one particular M pada each. Last, a pada-level distance wrapped over 108 padas cancels
     * the score at 88 or 108.
     */
    private int DhinaPorutham(int NF, int NM, int RF, int RM) {
        int porutham;
        int diff, diff1;
        porutham = 0;
        // Example: NF 20 and NM 2 give -17, which wraps to 10.
        diff = (NM - NF + 1);
        if (diff <= 0) diff = diff + 27;

        if (diff == 3 || diff == 5 || diff == 7) porutham = 0;
        else porutham = 2;

        switch (diff) {
            case 12:
                if (RM == 1) porutham = 0;
                break;

            case 14:
                if (RM == 4) porutham = 0;
                break;
            case 16:
                if (RM == 1) porutham = 0;
                break;

            case 21:
                if (RM == 3) porutham = 0;
                break;


            case 23:
                if (RM == 4) porutham = 0;
                break;

            case 25:
                if (RM == 3) porutham = 0;
                break;
        }

        // Each pada is numbered (nakshatra + 1) * 4 + pada, and the difference is wrapped into
        // 1–108. Equal positions give 0, which wraps to 108, so two Moons in the same pada always
        // score 0. Example: NF 0, RF 1 and NM 0, RM 1 both number 5, giving 0 and then 108.
        diff1 = ((NM + 1) * 4 + RM - ((NF + 1) * 4 + RF));
        if (diff1 <= 0) diff1 = diff1 + 108;

        if (diff1 == 88 || diff1 == 108) porutham = 0;

        return porutham;
    }

    /**
     * Inclusive count from the F nakshatra to the M one, wrapped into 1–27. Counts 4, 7, 10 and so
     * on up to 25, every third count after 1, score 2; all others, including 1, score 0.
     */
    private int MahendhraPorutham(int NF, int NM) {
        int diff;
        int porutham;
        diff = NM - NF + 1;
        if (diff <= 0) diff = diff + 27;

        switch (diff) {
            case 4:
                porutham = 2;
                break;
            case 7:
                porutham = 2;
                break;
            case 10:
                porutham = 2;
                break;
            case 13:
                porutham = 2;
                break;
            case 16:
                porutham = 2;
                break;
            case 19:
                porutham = 2;
                break;
            case 22:
                porutham = 2;
                break;
            case 25:
                porutham = 2;
                break;
            default:
                porutham=0;
                break;
        }

        return porutham;
    }

    /**
     * Uses the same inclusive wrapped count: above 13 scores 2, 8 to 13 scores 1, and below 8
     * scores 0. Example: NF 25 and NM 5 give -19, which wraps to 8 and scores 1.
     */
    private int SthreeDheerghaPorutham(int NF, int NM) {
        int diff;
        int porutham;
        diff = (NM - NF) + 1;
        if (diff <= 0) diff = diff + 27;

        if (diff > 13) porutham = 2;
        else if (diff < 8) porutham = 0;
        else porutham = 1;
        return porutham;
    }

    /**
     * Returns a class 0–2 for each nakshatra index; indices outside 0–26 throw
     * ArrayIndexOutOfBoundsException. It is static and package-private, so it can be called
     * without a Match instance.
     */
    static int GetGanam(int Nksn) {
        int[] GanA = {2, 1, 0, 1, 2, 1, 2, 2, 0, 0, 1, 1, 2, 0, 2, 0, 2, 0, 0, 1, 1, 2, 0, 0, 1, 1, 2};
        return GanA[Nksn];
    }

    /**
     * Returns a class 0 or 1 for each nakshatra index, which YoniPorutham consumes; it has the
     * same 0–26 bound as GetGanam.
     */
    static int GetYoni(int Nksn) {
        int[] YonI = {1, 1, 0, 0, 0, 0, 0, 1, 1, 1, 0, 1, 0, 0, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0, 1, 0, 0};

        return YonI[Nksn];
    }
}
