/*
 * Plain data holder for a chat message that Firestore maps to and from documents through its
 * no-argument constructor and getter and setter pairs, and that can also be passed between
 * activities as a Serializable extra. Document fields with no matching property are ignored on
 * read.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.firebase.firestore.ServerTimestamp;

import java.io.Serializable;
import java.util.Date;

/**
 * Firestore model of a chat message; property names follow the getters ("messageText",
 * "timestamp"), which MessageListView's query and update use.
 */
@IgnoreExtraProperties
public class Message implements Serializable {
    /**
     * Renaming a getter and setter pair renames the stored property, so documents written under
     * the old name would no longer map onto it.
     */
    private String UniqId;
    private String PackageName;
    private String MessageText;
    private String ImgPath;
    private String PublisherMailID;
    private String PublisherName;
    /**
     * Left null on write, this is stamped with the commit time.
     */
    @ServerTimestamp
    private Date timestamp;

    /**
     * Firestore's toObject needs this no-argument constructor to read a document back.
     */
    public Message() {
    }

    /**
     * A non-null timestamp passed here is written as given rather than replaced by the commit
     * time.
     */
    public Message(String uniqId, String packageName, String messageText, String imgPath, String publisherMailID, String publisherName, Date timestamp) {
        UniqId = uniqId;
        PackageName = packageName;
        MessageText = messageText;
        ImgPath = imgPath;
        PublisherMailID = publisherMailID;
        PublisherName = publisherName;
        this.timestamp = timestamp;
    }

    public String getUniqId() {
        return UniqId;
    }

    public void setUniqId(String uniqId) {
        UniqId = uniqId;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getMessageText() {
        return MessageText;
    }

    public void setMessageText(String messageText) {
        MessageText = messageText;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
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

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
