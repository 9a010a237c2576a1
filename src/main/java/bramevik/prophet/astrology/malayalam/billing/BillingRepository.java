/*
 * Wraps one BillingClient and turns the subscriptions it reports into three LiveData flags.
 * connect and disconnect keep a count of users: the first connect opens the connection and queries
 * owned subscriptions once setup succeeds, later calls only re-query, and the last disconnect ends
 * the connection. Both the query and a finished purchase flow feed setActive, which sets every
 * flag together. buy only starts the flow, and its outcome arrives later in onPurchasesUpdated.
 */
package bramevik.prophet.astrology.malayalam.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's one view of the billing client: which subscriptions are active. The client stays
 * connected while at least one activity that uses it is alive.
 */
public class BillingRepository implements PurchasesUpdatedListener {
    public static final String PREMIUM = "premium";
    public static final String YEARLY = "yearly";
    public static final String MONTHLY = "monthly";
    private static final String TAG = "BillingRepository";

    private final BillingClient billingClient;
    /**
     * Each flag stays unset until the first successful query or purchase, so observers get no
     * value at all, not false, before then.
     */
    private final MutableLiveData<Boolean> premium = new MutableLiveData<>();
    private final MutableLiveData<Boolean> yearly = new MutableLiveData<>();
    private final MutableLiveData<Boolean> monthly = new MutableLiveData<>();
    /**
     * Count of connect calls not yet matched by disconnect; its move from 0 to 1 opens the client
     * and from 1 to 0 closes it.
     */
    private int users;

    public BillingRepository(Context context) {
        billingClient = BillingClient.newBuilder(context).setListener(this).build();
    }

    public LiveData<Boolean> isPremium() {
        return premium;
    }

    public LiveData<Boolean> isYearly() {
        return yearly;
    }

    public LiveData<Boolean> isMonthly() {
        return monthly;
    }

    void connect() {
        // The post-increment compares the old count: with users at 0 this call opens the
        // connection, and with 2 already connected it only refreshes purchases.
        if (users++ == 0) {
            // A failed setup only skips the query; this caller still counts as a user, so its
            // later disconnect stays balanced.
            billingClient.startConnection(result -> {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchases();
                }
            });
        } else {
            queryPurchases();
        }
    }

    void disconnect() {
        if (--users == 0) {
            billingClient.endConnection();
        }
    }

    private void queryPurchases() {
        // Only subscriptions are queried, so one-time products never reach setActive; a failed
        // query leaves the flags as they were.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                setActive(purchases);
            }
        });
    }

    void buy(Activity activity, String product) {
        BillingResult result = billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSku(product).build());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "Purchase of " + product + " not started: " + result.getResponseCode());
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A cancelled or failed flow, or an OK result with a null list, leaves all flags
        // unchanged.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            setActive(purchases);
        } else {
            Log.i(TAG, "Purchase flow ended without a purchase: " + result.getResponseCode());
        }
    }

    /**
     * Gathers product ids from all purchases into one set, so a flag is true when any purchase
     * carries that id; for example purchases [yearly] and [premium, yearly] give premium and
     * yearly true and monthly false. LiveData.setValue must be called on the main thread.
     */
    private void setActive(List<Purchase> purchases) {
        Set<String> bought = new HashSet<>();
        for (Purchase purchase : purchases) {
            bought.addAll(purchase.getSkus());
        }
        premium.setValue(bought.contains(PREMIUM));
        yearly.setValue(bought.contains(YEARLY));
        monthly.setValue(bought.contains(MONTHLY));
    }
}
