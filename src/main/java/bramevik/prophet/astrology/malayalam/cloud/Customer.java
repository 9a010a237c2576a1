/*
 * A birth-detail record for a customer linked to an astrologer by AstrologerID, stored in
 * Firestore and shown by CustomerAdapter. Firestore reads and writes it through its public getters
 * and setters. The no-argument constructor is what its toObject mapping uses. Implementing
 * Serializable lets a Customer be placed in an Intent or Bundle extra.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.firebase.firestore.ServerTimestamp;

import java.io.Serializable;
import java.util.Date;

/**
 * Fields in a stored document that have no matching property are ignored when it is read, instead
 * of causing a mapping error.
 */
@IgnoreExtraProperties
public class Customer implements Serializable {

    private String Name;
    private String Place;
    private Date Time;
    private String BirthStar;
    private Gender Gender;
    private String ImgPath;
    private String MobileNo;
    private String MailID;
    private String AstrologerID;
    /**
     * When this is null at write time, Firestore stores the server's commit time instead. Passing
     * null to the constructor therefore lets the server stamp the record.
     */
    @ServerTimestamp
    private Date timestamp;
    private String CustomerID;

    /**
     * The parameter order differs from the field order, and mailID comes after astrologerID.
     * Callers must follow this signature, because the neighbouring String parameters would swap
     * silently.
     */
    public Customer(String name, Gender gender, Date time, String place, String birthStar, String imgPath,
                    String mobileNo, String astrologerID,String mailID, String customerID,Date timestamp) {
        Name = name;
        Gender = gender;
        Time = time;
        Place = place;
        BirthStar = birthStar;
        ImgPath = imgPath;
        MobileNo = mobileNo;
        AstrologerID = astrologerID;
        MailID=mailID;
        CustomerID = customerID;
        this.timestamp=timestamp;
    }

    /**
     * Needed for Firestore deserialization, which builds the object first and then fills it
     * through the setters.
     */
    public Customer() {

    }


    public String getMailID() {
        return MailID;
    }

    public void setMailID(String mailID) {
        MailID = mailID;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public String getBirthStar() {
        return BirthStar;
    }

    public void setBirthStar(String birthStar) {
        BirthStar = birthStar;
    }

    public Gender getGender() {
        return Gender;
    }

    public void setGender(Gender gender) {
        Gender = gender;
    }


    public String getAstrologerID() {
        return AstrologerID;
    }

    public void setAstrologerID(String astrologerID) {
        AstrologerID = astrologerID;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }


    public Date getTime() {
        return Time;
    }

    public void setTime(Date time) {
        Time = time;
    }


    public String getPlace() {
        return Place;
    }

    public void setPlace(String place) {
        Place = place;
    }
}
