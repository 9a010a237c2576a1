/*
 * Counts incoming Firebase Cloud Messaging messages: each one received raises the notifications
 * integer in default shared preferences by one, starting from 0 if unset, and MessageListView sets
 * it back to 0 when opened.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        int totalNotifications = preferences.getInt("notifications", 0);
        totalNotifications++;
        editor.putInt("notifications", totalNotifications);
        editor.apply();
    }
}
