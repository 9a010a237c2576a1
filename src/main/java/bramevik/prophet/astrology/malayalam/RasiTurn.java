/*
 * Finds the moments when the ascendant or a planet moves from one 30-degree sign into the next
 * within a date range. Each change becomes a row of three strings: the sign left,
 * General.GetDateString of the change moment, and the sign entered. Each method starts at midnight
 * of the From day and steps forward in a coarse unit until the integer part of the longitude
 * divided by 30 changes. It then steps back one unit and repeats with finer units, ending at whole
 * minutes. Ascendant, Sun and MoonRahuKethu use static Planets methods, while Mars, Mercury,
 * Jupitar, Venus and Saturn use the Planets instance built by the constructor. A deselected body,
 * or a range with no recorded change, yields a one-row placeholder of two blank strings.
 */
package bramevik.prophet.astrology.malayalam;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RasiTurn {
    /**
     * Copies of the constructor dates, so later changes to the caller's Calendar objects do not
     * affect them.
     */
    Calendar CalenderFromDate = Calendar.getInstance();
    Calendar CalenderToDate = Calendar.getInstance();
    /**
     * Twelve display labels indexed by sign number 0 to 11, which is the integer part of a
     * longitude divided by 30. Each row shows them exactly as stored.
     */
    static String[] Rasis= { "\u00A9hT\u00AB","CTl\u00AB","h\u00A2Z\u00A4c\u00AB","Jt\u00B4\u00A2TJ\u00AB","O\u00A2\u00B9\u00AB",
            "J\u00BC\u00A2", "Y\u00A4k\u00A1\u00AB","l\u00A6\u00D6\u00A2J\u00AB","bc\u00A4","hJj\u00AB","J\u00A4\u00ABg\u00AB","h\u00A3c\u00AB"};
    double Latitude, Longitude, TimeZone;
    int FromYear,FromMonth, FromDay;
    int ToYear,ToMonth, ToDay;

    /**
     * Planets for this instance's location, used by the planet methods.
     */
    private Planets Plnt = null;

    /**
     * Not assigned or read by the code here.
     */
    double SidTime, SidTime0, Aynamsa;
    structure.rasiTurnOPtions rtPlnts;

    public RasiTurn(double latitude, double longitude, double timeZone, Calendar FromDate,
                    Calendar ToDate){
        Latitude = latitude;Longitude=longitude;TimeZone=timeZone;
        CalenderFromDate.setTime(FromDate.getTime());FromYear=CalenderFromDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 stores months as 1 to 12.
        FromMonth=CalenderFromDate.get(Calendar.MONTH)+1;FromDay=CalenderFromDate.get(Calendar.DAY_OF_MONTH);
        CalenderToDate.setTime(ToDate.getTime());ToYear=CalenderToDate.get(Calendar.YEAR);
        ToMonth=CalenderToDate.get(Calendar.MONTH)+1;ToDay=CalenderToDate.get(Calendar.DAY_OF_MONTH);

        // Built once for this location; every instance planet method below reads it.
        Plnt = new Planets(latitude,longitude,timeZone);
    }
    /**
     * When not selected, or when no change falls before the To date, returns a one-row placeholder
     * of blank padding instead of an empty array, so the caller always has a row to show.
     */
    static String[][] RasiTurnLagnam(Calendar FromCalender, Calendar ToCalender, double latitude, double longitude, double timeZone, boolean Selected){
        // Two blank strings returned when nothing is selected or no change is found.
        String[][] ToReturn={{"               ","              "}};
        if (!Selected)return ToReturn;
        List<String> ToList= new ArrayList<String>();
        Calendar CalenderView=Calendar.getInstance();
        double ZodiacDegree;
        int ZodiacValue;
        CalenderView.setTime(FromCalender.getTime());
        // The scan starts at 00:00 of the From day.
        CalenderView.set(Calendar.HOUR_OF_DAY, 0); CalenderView.clear(Calendar.MINUTE);CalenderView.clear(Calendar.SECOND);
        // Unlike the planet methods, the ascendant value depends on latitude and longitude as well
        // as time and zone.
        ZodiacDegree=Planets.sLagnam(CalenderView,latitude,longitude, timeZone);
        // Converts degrees to a sign index; for example, 75.4 / 30 = 2.51, which gives sign 2.
        ZodiacValue=(int) (ZodiacDegree/30.0);
        int Count=0;
        while (CalenderView.before(ToCalender)){
            // Advances one hour at a time until the hourly value lands in a different sign.
            do{
                CalenderView.add(Calendar.HOUR,1);
            }
            while ((int) (Planets.sLagnam(CalenderView,latitude,longitude, timeZone)/30.0) == ZodiacValue);
            // Steps back one hour so the minute scan restarts inside the old sign. For example, if
            // 05:00 is the first hour in the new sign, the scan tries 04:01, 04:02 and so on,
            // stopping at the first minute in the new sign.
            CalenderView.add(Calendar.HOUR,-1);
            do{
                CalenderView.add(Calendar.MINUTE,1);
                ZodiacDegree = Planets.sLagnam(CalenderView,latitude,longitude, timeZone);
            }
            while ((int) (ZodiacDegree/30.0) == ZodiacValue);
            // ZodiacDegree holds the value at the minute just found, so this is the sign being
            // entered.
            int ToZodiacValue = (int)(ZodiacDegree/30.0);
            // A change later than To ends the scan and is not recorded.
            if (CalenderView.after(ToCalender)) break;
            // Joined with semicolons and split again below, giving {old sign, date text, new
            // sign}.
            String ToStr=Rasis[ZodiacValue]+";"+General.GetDateString(CalenderView.getTime())+";"+Rasis[ToZodiacValue];
            ToList.add(ToStr);
            Count ++;
            // The next search starts from the change minute, with the new sign as the one to
            // leave.
            ZodiacValue = ToZodiacValue;
            // Count is checked after adding, so at most 101 rows are returned.
            if (Count>100)break;
        }
        if (ToList.isEmpty()) return ToReturn;
        ToReturn = new String[ToList.size()][];
        for (int n = 0; n < ToList.size(); n++) {
            // Each split yields three strings, unlike the two-string placeholder.
            ToReturn[n] = ToList.get(n).split(";");
        }
        return ToReturn;
    }
    
    /**
     * Same search as the ascendant, but uses day, then hour, then minute steps, and the Sun
     * position depends only on time and zone.
     */
    static String[][] RasiTurnSun(Calendar FromCalender, Calendar ToCalender, double timeZone, boolean selected) {
        String[][] ToReturn={{"               ","              "}};
        if (!selected)return ToReturn;
        List<String> ToList= new ArrayList<String>();
        Calendar CalenderView=Calendar.getInstance();
        double ZodiacDegree;
        int ZodiacValue;
        CalenderView.setTime(FromCalender.getTime());
        CalenderView.set(Calendar.HOUR_OF_DAY, 0); CalenderView.clear(Calendar.MINUTE);CalenderView.clear(Calendar.SECOND);
        ZodiacDegree=Planets.Sun(CalenderView,timeZone);
        ZodiacValue=(int) (ZodiacDegree/30.0);
        while (CalenderView.before(ToCalender)) {

            // The first search from From starts at midnight, so each day step lands on midnight;
            // later searches keep the time of day left by the 25-day jump.
            do{
                CalenderView.add(Calendar.DAY_OF_MONTH, 1);
            }
            while ((int) (Planets.Sun(CalenderView,timeZone)/30.0) == ZodiacValue);

            // Steps back one day, scans by hours, steps back one hour, then scans by minutes. For
            // example, a day scan that stops on the 14th gives hours from the 13th, say 19:00
            // first in the new sign, then minutes from 18:01.
            CalenderView.add(Calendar.DAY_OF_MONTH, -1);
            do{
                CalenderView.add(Calendar.HOUR,1);
            }
            while ((int) (Planets.Sun(CalenderView,timeZone)/30.0) == ZodiacValue);
            CalenderView.add(Calendar.HOUR,-1);
            do{
                CalenderView.add(Calendar.MINUTE,1);
                ZodiacDegree = Planets.Sun(CalenderView,timeZone);
            }
            while ((int) (ZodiacDegree/30.0) == ZodiacValue);
            int ToZodiacValue = (int)(ZodiacDegree/30.0);
            if (CalenderView.after(ToCalender)) break;
            String ToStr=Rasis[ZodiacValue]+";"+General.GetDateString(CalenderView.getTime())+";"+Rasis[ToZodiacValue];
            ToList.add(ToStr);
            // After each recorded change, jumps 25 days ahead, so the next day-by-day search
            // starts from there rather than from the change minute.
            CalenderView.add(Calendar.DAY_OF_MONTH,25);
            ZodiacValue = ToZodiacValue;
        }
        if (ToList.isEmpty()) return ToReturn;
        ToReturn = new String[ToList.size()][];
        for (int n = 0; n < ToList.size(); n++) {
            ToReturn[n] = ToList.get(n).split(";");
        }
        return ToReturn;
    }

    /**
     * TypeOfNode picks an element of Planets.MoonRahuKethu: 1 uses index 0, 2 uses index 1 and 3
     * uses index 2. The same choice is repeated in each refinement stage.
     */
    static String[][] RasiTurnMoon(Calendar FromCalender, Calendar ToCalender, double timeZone, int TypeOfNode, boolean selected) {
        String[][] ToReturn={{"               ","              "}};
        if (!selected)return ToReturn;
        List<String> ToList= new ArrayList<String>();
        Calendar CalenderView=Calendar.getInstance();
        double ZodiacDegree;
        int ZodiacValue;
        CalenderView.setTime(FromCalender.getTime());
        CalenderView.set(Calendar.HOUR_OF_DAY, 0); CalenderView.clear(Calendar.MINUTE);CalenderView.clear(Calendar.SECOND);
        double[] Move = Planets.MoonRahuKethu(CalenderView,timeZone);
        if (TypeOfNode == 1){
            ZodiacDegree=Move[0];
            ZodiacValue=(int) (ZodiacDegree/30.0);
        }
        else if (TypeOfNode ==2 ) {
            ZodiacDegree = Move[1];
            ZodiacValue = (int) (ZodiacDegree / 30.0);
        }
        else if (TypeOfNode ==3 ) {
            ZodiacDegree = Move[2];
            ZodiacValue = (int) (ZodiacDegree / 30.0);
        }
        else ZodiacValue= 0;
        double []  Move1;
        int Count = 0;

        while (CalenderView.before(ToCalender)){
            // Reset to the current sign before each search, so the do-while conditions compare
            // against the sign being left.
            int ToZodiacValue = ZodiacValue;
            do{
                CalenderView.add(Calendar.DAY_OF_MONTH,1);
                Move1 = Planets.MoonRahuKethu(CalenderView,timeZone);
                if (TypeOfNode == 1){
                    ToZodiacValue = (int)(Move1[0]/30.0);
                }
                else if (TypeOfNode == 2){
                    ToZodiacValue = (int)(Move1[1]/30.0);
                }
                else if (TypeOfNode == 3){
                    ToZodiacValue = (int)(Move1[2]/30.0);
                }
            }
            while (ToZodiacValue  == ZodiacValue);
            // Back one day, then hour steps, then back one hour and minute steps, the same
            // three-stage refinement as for the Sun.
            CalenderView.add(Calendar.DAY_OF_MONTH,-1);
            do{
                CalenderView.add(Calendar.HOUR,1);
                Move1 = Planets.MoonRahuKethu(CalenderView,timeZone);
                if (TypeOfNode == 1){
                    ToZodiacValue = (int)(Move1[0]/30.0);
                }
                else if (TypeOfNode == 2){
                    ToZodiacValue = (int)(Move1[1]/30.0);
                }
                else if (TypeOfNode == 3){
                    ToZodiacValue = (int)(Move1[2]/30.0);
                }
            } while (ToZodiacValue == ZodiacValue);
            CalenderView.add(Calendar.HOUR,-1);
            do{
                CalenderView.add(Calendar.MINUTE,1);
                Move1 = Planets.MoonRahuKethu(CalenderView,timeZone);
                if (TypeOfNode == 1){
                    ToZodiacValue = (int)(Move1[0]/30.0);
                }
                else if (TypeOfNode == 2){
                    ToZodiacValue = (int)(Move1[1]/30.0);
                }
                else if (TypeOfNode == 3){
                    ToZodiacValue = (int)(Move1[2]/30.0);
                }
            } while (ToZodiacValue  == ZodiacValue);
            // The minute stage leaves ToZodiacValue at the new sign, so no separate conversion is
            // needed before building the row.
            if (CalenderView.after(ToCalender)) break;
             String ToStr=Rasis[ZodiacValue]+";"+General.GetDateString(CalenderView.getTime())+";"+Rasis[ToZodiacValue];
            ToList.add(ToStr);
            // Moves one day past the change before searching again, so the day loop does not
            // restart inside the minute just found.
            CalenderView.add(Calendar.DAY_OF_MONTH,1);
            Count ++;
            ZodiacValue = ToZodiacValue;
            // Allows up to 201 rows, more than the 101 allowed in the other methods.
            if ( Count >200 )break;

        }
        if (ToList.isEmpty()) return ToReturn;
        ToReturn = new String[ToList.size()][];
        for (int n = 0; n < ToList.size(); n++) {
            ToReturn[n] = ToList.get(n).split(";");
        }
        return ToReturn;
    }
    /**
     * Instance method because it uses the Plnt set in the constructor. The same applies to
     * the other planet methods below.
     */
    String[][] RasiTurnMars(Calendar FromCalender, Calendar ToCalender, double timeZone, boolean selected) {
        String[][] ToReturn={{"               ","              "}};
        if (!selected)return ToReturn;
        List<String> ToList= new ArrayList<String>();
        Calendar CalenderView=Calendar.getInstance();
        double ZodiacDegree;
        int ZodiacValue;
        CalenderView.setTime(FromCalender.getTime());
        CalenderView.set(Calendar.HOUR_OF_DAY, 0); CalenderView.clear(Calendar.MINUTE);CalenderView.clear(Calendar.SECOND);
        // Uses the Planets instance from the constructor, so this method needs an object built
        // with a location.
        ZodiacDegree=Plnt.Mars(CalenderView,timeZone);
        ZodiacValue=(int) (ZodiacDegree/30.0);
        int Count=0;
        while (CalenderView.before(ToCalender)){
           do{
                CalenderView.add(Calendar.DAY_OF_MONTH,1);
            }
           while ((int) (Plnt.Mars(CalenderView,timeZone)/30.0) == ZodiacValue);
            CalenderView.add(Calendar.DAY_OF_MONTH,-1);
            do{
                CalenderView.add(Calendar.HOUR,1);
            }
           while ((int) (Plnt.Mars(CalenderView,timeZone)/30.0) == ZodiacValue);
            CalenderView.add(Calendar.HOUR,-1);
            do{
                CalenderView.add(Calendar.MINUTE,1);
                ZodiacDegree = Plnt.Mars(CalenderView,timeZone);
            }
            while ((int) (ZodiacDegree/30.0) == ZodiacValue);
            int ToZodiacValue = (int)(ZodiacDegree/30.0);
            if (CalenderView.after(ToCalender)) break;
            String ToStr=Rasis[ZodiacValue]+";"+General.GetDateString(CalenderView.getTime())+";"+Rasis[ToZodiacValue];
            ToList.add(ToStr);
            // Skips one day after a change before the next search; Count caps the result at 101
            // rows.
            CalenderView.add(Calendar.DAY_OF_MONTH,1);
            Count ++;
            ZodiacValue = ToZodiacValue;
            if (Count>100)break;
        }
        if (ToList.isEmpty()) return ToReturn;
        ToReturn = new String[ToList.size()][];
        for (int n = 0; n < ToList.size(); n++) {
            ToReturn[n] = ToList.get(n).split(";");
        }
        return ToReturn;
    }

    /**
     * Same day, hour and minute refinement as RasiTurnMars, applied to Plnt.Mercury.
     */
    String[][] RasiTurnMercury(Calendar FromCalender, Calendar ToCalender, double timeZone, boolean selected) {
        String[][] ToReturn={{"               ","              "}};
        if (!selected)return ToReturn;
        List<String> ToList= new ArrayList<String>();
        Calendar CalenderView=Calendar.getInstance();
        double ZodiacDegree;
        int ZodiacValue;
        CalenderView.setTime(FromCalender.getTime());
        CalenderView.set(Calendar.HOUR_OF_DAY, 0); CalenderView.clear(Calendar.MINUTE);CalenderView.clear(Calendar.SECOND);
        ZodiacDegree=Plnt.Mercury(CalenderView,timeZone);
        ZodiacValue=(int) (ZodiacDegree/30.0);
        int Count=0;
        while (CalenderView.before(ToCalender)){
            do{
                CalenderView.add(Calendar.DAY_OF_MONTH,1);
            }
            while ((int) (Plnt.Mercury(CalenderView,timeZone)/30.0) == ZodiacValue);
            // Steps back one day so the hour scan starts in the old sign, then steps back one hour
            // before the minute scan.
            CalenderView.add(Calendar.DAY_OF_MONTH,-1);
            do{
                CalenderView.add(Calendar.HOUR,1);
            }
            while ((int) (Plnt.Mercury(CalenderView,timeZone)/30.0) == ZodiacValue);
            CalenderView.add(Calendar.HOUR,-1);
            do{
                CalenderView.add(Calendar.MINUTE,1);
                ZodiacDegree = Plnt.Mercury(CalenderView,timeZone);
            }
            while ((int) (ZodiacDegree/30.0) == ZodiacValue);
            int ToZodiacValue = (int)(ZodiacDegree/30.0);
            if (CalenderView.after(ToCalender)) break;
            String ToStr=Rasis[ZodiacValue]+";"+General.GetDateString(CalenderView.getTime())+";"+Rasis[ToZodiacValue];
            ToList.add(ToStr);
            // Moves one day ahead before searching for the next change.
            CalenderView.add(Calendar.DAY_OF_MONTH,1);
            Count ++;
            ZodiacValue = ToZodiacValue;
            if (Count>100)break;
        }
        if (ToList.isEmpty()) return ToReturn;
        ToReturn = new String[ToList.size()][];
        for (int n = 0; n < ToList.size(); n++) {
            ToReturn[n] = ToList.get(n).split(";");
        }
        return ToReturn;
    }

    /**
     * Same three-stage search as RasiTurnMars, applied to Plnt.Jupitar; each row records one sign
     * change within the range.
     */
    String[][] RasiTurnJupitar(Calendar FromCalender, Calendar ToCalender, double timeZone, boolean selected) {
        String[][] ToReturn={{"               ","              "}};
        if (!selected)return ToReturn;
        List<String> ToList= new ArrayList<String>();
        Calendar CalenderView=Calendar.getInstance();
        double ZodiacDegree;
        int ZodiacValue;
        CalenderView.setTime(FromCalender.getTime());
        CalenderView.set(Calendar.HOUR_OF_DAY, 0); CalenderView.clear(Calendar.MINUTE);CalenderView.clear(Calendar.SECOND);
        ZodiacDegree=Plnt.Jupitar(CalenderView,timeZone);
        ZodiacValue=(int) (ZodiacDegree/30.0);
        int Count=0;
        while (CalenderView.before(ToCalender)){
            do{
                CalenderView.add(Calendar.DAY_OF_MONTH,1);
            }
            while ((int) (Plnt.Jupitar(CalenderView,timeZone)/30.0) == ZodiacValue);
            // The day, hour and minute back-steps keep each finer scan starting inside the sign
            // being left.
            CalenderView.add(Calendar.DAY_OF_MONTH,-1);
            do{
                CalenderView.add(Calendar.HOUR,1);
            }
            while ((int) (Plnt.Jupitar(CalenderView,timeZone)/30.0) == ZodiacValue);
            CalenderView.add(Calendar.HOUR,-1);
            do{
                CalenderView.add(Calendar.MINUTE,1);
                ZodiacDegree = Plnt.Jupitar(CalenderView,timeZone);
            }
            while ((int) (ZodiacDegree/30.0) == ZodiacValue);
            int ToZodiacValue = (int)(ZodiacDegree/30.0);
            // A change found after To stops the search, so rows end at the last change within the
            // range.
            if (CalenderView.after(ToCalender)) break;
            String ToStr=Rasis[ZodiacValue]+";"+General.GetDateString(CalenderView.getTime())+";"+Rasis[ToZodiacValue];
            ToList.add(ToStr);
            CalenderView.add(Calendar.DAY_OF_MONTH,1);
            Count ++;
            ZodiacValue = ToZodiacValue;
            if (Count>100)break;
        }
        if (ToList.isEmpty()) return ToReturn;
        ToReturn = new String[ToList.size()][];
        for (int n = 0; n < ToList.size(); n++) {
            ToReturn[n] = ToList.get(n).split(";");
        }
        return ToReturn;
    }

    /**
     * Same three-stage search as RasiTurnMars, applied to Plnt.Venus.
     */
    String[][] RasiTurnVenus(Calendar FromCalender, Calendar ToCalender, double timeZone, boolean selected) {
        String[][] ToReturn={{"               ","              "}};
        if (!selected)return ToReturn;
        List<String> ToList= new ArrayList<String>();
        Calendar CalenderView=Calendar.getInstance();
        double ZodiacDegree;
        int ZodiacValue;
        CalenderView.setTime(FromCalender.getTime());
        CalenderView.set(Calendar.HOUR_OF_DAY, 0); CalenderView.clear(Calendar.MINUTE);CalenderView.clear(Calendar.SECOND);
        ZodiacDegree=Plnt.Venus(CalenderView,timeZone);
        ZodiacValue=(int) (ZodiacDegree/30.0);
        int Count=0;
        while (CalenderView.before(ToCalender)){
            do{
                CalenderView.add(Calendar.DAY_OF_MONTH,1);
            }
            while ((int) (Plnt.Venus(CalenderView,timeZone)/30.0) == ZodiacValue);
            CalenderView.add(Calendar.DAY_OF_MONTH,-1);
            do{
                CalenderView.add(Calendar.HOUR,1);
            }
            while ((int) (Plnt.Venus(CalenderView,timeZone)/30.0) == ZodiacValue);
            CalenderView.add(Calendar.HOUR,-1);
            do{
                CalenderView.add(Calendar.MINUTE,1);
                ZodiacDegree = Plnt.Venus(CalenderView,timeZone);
            }
            while ((int) (ZodiacDegree/30.0) == ZodiacValue);
            int ToZodiacValue = (int)(ZodiacDegree/30.0);
            if (CalenderView.after(ToCalender)) break;
            String ToStr=Rasis[ZodiacValue]+";"+General.GetDateString(CalenderView.getTime())+";"+Rasis[ToZodiacValue];
            ToList.add(ToStr);
            // Skips one day after each change; Count stops the loop after 101 rows.
            CalenderView.add(Calendar.DAY_OF_MONTH,1);
            Count ++;
            ZodiacValue = ToZodiacValue;
            if (Count>100)break;
        }
        if (ToList.isEmpty()) return ToReturn;
        ToReturn = new String[ToList.size()][];
        for (int n = 0; n < ToList.size(); n++) {
            ToReturn[n] = ToList.get(n).split(";");
        }
        return ToReturn;
    }

    /**
     * Same three-stage search as RasiTurnMars, applied to Plnt.Saturn.
     */
    String[][] RasiTurnSaturn(Calendar FromCalender, Calendar ToCalender, double timeZone, boolean selected) {
        String[][] ToReturn={{"               ","              "}};
        if (!selected)return ToReturn;
        List<String> ToList= new ArrayList<String>();
        Calendar CalenderView=Calendar.getInstance();
        double ZodiacDegree;
        int ZodiacValue;
        CalenderView.setTime(FromCalender.getTime());
        CalenderView.set(Calendar.HOUR_OF_DAY, 0); CalenderView.clear(Calendar.MINUTE);CalenderView.clear(Calendar.SECOND);
        ZodiacDegree=Plnt.Saturn(CalenderView,timeZone);
        ZodiacValue=(int) (ZodiacDegree/30.0);
        int Count=0;
        while (CalenderView.before(ToCalender)){
            do{
                CalenderView.add(Calendar.DAY_OF_MONTH,1);
            }
            while ((int) (Plnt.Saturn(CalenderView,timeZone)/30.0) == ZodiacValue);
            CalenderView.add(Calendar.DAY_OF_MONTH,-1);
            do{
                CalenderView.add(Calendar.HOUR,1);
            }
            while ((int) (Plnt.Saturn(CalenderView,timeZone)/30.0) == ZodiacValue);
            CalenderView.add(Calendar.HOUR,-1);
            do{
                CalenderView.add(Calendar.MINUTE,1);
                ZodiacDegree = Plnt.Saturn(CalenderView,timeZone);
            }
            while ((int) (ZodiacDegree/30.0) == ZodiacValue);
            int ToZodiacValue = (int)(ZodiacDegree/30.0);
            if (CalenderView.after(ToCalender)) break;
            String ToStr=Rasis[ZodiacValue]+";"+General.GetDateString(CalenderView.getTime())+";"+Rasis[ToZodiacValue];
            ToList.add(ToStr);
            // Moves one day past the change before the next search; Count caps the rows at 101.
            CalenderView.add(Calendar.DAY_OF_MONTH,1);
            Count ++;
            ZodiacValue = ToZodiacValue;
            if (Count>100)break;
        }
        if (ToList.isEmpty()) return ToReturn;
        ToReturn = new String[ToList.size()][];
        for (int n = 0; n < ToList.size(); n++) {
            ToReturn[n] = ToList.get(n).split(";");
        }
        return ToReturn;
    }


}
