/*
 * Holds one place's coordinates and time zone as separate fields. Latitude is kept as two
 * integers, LAT1 and LAT2, with the string LATNS, and longitude likewise as LONG1 and LONG2 with
 * LONGEW. The time zone is split into an hour string, a minute integer and a name. The class only
 * stores and returns these values, with no parsing, range checks or conversion.
 */
package bramevik.prophet.astrology.malayalam;

public class LatLonTimeZone {

    String PLACE;
    int LAT1;
    int LAT2;
    String LATNS;
    int LONG1;
    int LONG2;
    String LONGEW;
    String TZHour;
    int TZMin;
    String TZName;

    /**
     * Leaves every string field null and every int at 0 until the setters fill them in.
     */
    public LatLonTimeZone(){

    }

    /**
     * Copies each argument straight into its field in the order given. The two latitude ints and
     * the two longitude ints must be passed in matching order, since nothing checks them.
     */
    public LatLonTimeZone(String PLACE, int LAT1, int LAT2, String LATNS, int LONG1, int LONG2, String LONGEW, String TZHour, int TZMin, String TZName){
        this.PLACE = PLACE;
        this.LAT1 = LAT1 ;
        this.LAT2 = LAT2;
        this.LATNS = LATNS;
        this.LONG1 = LONG1 ;
        this.LONG2 = LONG2;
        this.LONGEW = LONGEW;
        this.TZHour = TZHour ;
        this.TZMin = TZMin ;
        this.TZName = TZName ;
    }

    public String getPLACE() {
        return PLACE;
    }

    public void setPLACE(String PLACE) {
        this.PLACE = PLACE;
    }

    public int getLAT1() {
        return LAT1;
    }

    public void setLAT1(int LAT1) {
        this.LAT1 = LAT1;
    }

    public int getLAT2() {
        return LAT2;
    }

    public void setLAT2(int LAT2) {
        this.LAT2 = LAT2;
    }

    public String getLATNS() {
        return LATNS;
    }

    public void setLATNS(String LATNS) {
        this.LATNS = LATNS;
    }

    public int getLONG1() {
        return LONG1;
    }

    public void setLONG1(int LONG1) {
        this.LONG1 = LONG1;
    }

    public int getLONG2() {
        return LONG2;
    }

    public void setLONG2(int LONG2) {
        this.LONG2 = LONG2;
    }

    public String getLONGEW() {
        return LONGEW;
    }

    public void setLONGEW(String LONGEW) {
        this.LONGEW = LONGEW;
    }

    public String getTZHour() {
        return TZHour;
    }

    public void setTZHour(String TZHour) {
        this.TZHour = TZHour;
    }

    public int getTZMin() {
        return TZMin;
    }

    public void setTZMin(int TZMin) {
        this.TZMin = TZMin;
    }

    public String getTZName() {
        return TZName;
    }

    public void setTZName(String TZName) {
        this.TZName = TZName;
    }
}
