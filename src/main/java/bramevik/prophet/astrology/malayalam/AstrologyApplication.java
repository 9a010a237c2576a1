/*
 * Creates one AppContainer per process in onCreate, holding the BillingRepository that screens
 * reach through the public appContainer field.
 */
package bramevik.prophet.astrology.malayalam;

import android.app.Application;
import android.content.Context;

import bramevik.prophet.astrology.malayalam.billing.BillingRepository;

public class AstrologyApplication extends Application {
    public AppContainer appContainer;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built in Application.onCreate, so it exists before any activity is created.
        appContainer = new AppContainer(this);
    }

    /** What the app's screens share for as long as the process lives. */
    public static class AppContainer {
        public final BillingRepository repository;

        AppContainer(Context context) {
            repository = new BillingRepository(context);
        }
    }
}
