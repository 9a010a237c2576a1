/*
 * Holds the product ids offered for sale with their display titles, and passes a purchase request
 * for one of them to the repository, which starts the billing flow in the given activity.
 */
package bramevik.prophet.astrology.malayalam.billing;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

/** The products offered in the purchase dialog, in its order, and buying one. */
public class MakePurchaseViewModel extends ViewModel {
    public static final String[] PRODUCTS = {BillingRepository.PREMIUM, BillingRepository.YEARLY, BillingRepository.MONTHLY};
    /**
     * Matched to PRODUCTS by index, so both arrays must keep the same length and order.
     */
    public static final String[] TITLES = {"Premium subscription", "Yearly subscription", "Monthly subscription"};

    private final BillingRepository repository;

    public MakePurchaseViewModel(BillingRepository repository) {
        this.repository = repository;
    }

    public void buy(Activity activity, String product) {
        repository.buy(activity, product);
    }
}
