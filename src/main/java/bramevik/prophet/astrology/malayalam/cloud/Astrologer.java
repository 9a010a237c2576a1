/*
 * Describes one astrologer listing as a Firestore document, converted to and from the database
 * through the public no-argument constructor and the getter and setter pairs. Firestore derives
 * each stored field name from the getter, so getPackageName maps to "packageName", not to the
 * capitalised field name. Implementing Serializable lets an instance be passed whole as an Intent
 * or Bundle extra.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.firebase.firestore.ServerTimestamp;

import java.io.Serializable;
import java.util.Date;

/**
 * Fields in a stored document with no matching property are skipped when it is read, rather than
 * making the read fail or log warnings.
 */
@IgnoreExtraProperties
public class Astrologer implements Serializable {
    private String PackageName;
    private String Name;
    private String Place;
    private String Address;
    private String ImgPath;
    private String MobileNo;
    private String Details;
    private String AstrologerID;
    private String PublisherID;
    private String PublisherMailID;
    private String PublisherName;
    /**
     * Primitive doubles, so a document with no coordinates reads back as 0.0 rather than null.
     */
    private double Latitude;
    private double Longitude;
    /**
     * When this is null on write, the Firestore server fills in its own write time; a non-null
     * value is stored as given.
     */
    @ServerTimestamp
    private Date timestamp;

    /**
     * Firestore's reflection-based mapping needs a public no-argument constructor to build
     * instances when reading documents.
     */
    public Astrologer() {
    }

    /**
     * Passing a null timestamp here lets the server stamp the record when it is saved.
     */
    public Astrologer(String packageName, String name, String place, String address, String imgPath, String mobileNo, String details, String astrologerID, String publisherID, String publisherMailID, String publisherName, double latitude, double longitude, Date timestamp) {
        PackageName = packageName;
        Name = name;
        Place = place;
        Address = address;
        ImgPath = imgPath;
        MobileNo = mobileNo;
        Details = details;
        AstrologerID = astrologerID;
        PublisherID = publisherID;
        PublisherMailID = publisherMailID;
        PublisherName = publisherName;
        Latitude = latitude;
        Longitude = longitude;
        this.timestamp = timestamp;
    }

    /**
     * Renaming a getter changes the Firestore field it reads or writes, so existing stored
     * documents would stop mapping onto it.
     */
    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPlace() {
        return Place;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getAstrologerID() {
        return AstrologerID;
    }

    public void setAstrologerID(String astrologerID) {
        AstrologerID = astrologerID;
    }

    public String getPublisherID() {
        return PublisherID;
    }

    public void setPublisherID(String publisherID) {
        PublisherID = publisherID;
    }

    public String getPublisherMailID() {
        return PublisherMailID;
    }

    public void setPublisherMailID(String publisherMailID) {
        PublisherMailID = publisherMailID;
    }

    public String getPublisherName() {
        return PublisherName;
    }

    public void setPublisherName(String publisherName) {
        PublisherName = publisherName;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
