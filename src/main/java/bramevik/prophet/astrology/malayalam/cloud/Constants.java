/*
 * Holds fixed strings for a notification channel's id, name and description.
 */
package bramevik.prophet.astrology.malayalam.cloud;

public class Constants {

    // Notifications constants
    public static final String CHANNEL_ID = "Astrology Malayalam";
    public static final String CHANNEL_NAME = "Appmaker";
    public static final String CHANNEL_DESCRIPTION = "www.appmaker.example";

}
