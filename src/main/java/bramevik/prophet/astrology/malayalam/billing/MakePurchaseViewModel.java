package bramevik.prophet.astrology.malayalam.billing;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** The products offered in the purchase dialog, in its order, and buying one. */
public class MakePurchaseViewModel extends ViewModel {
    public static final String[] PRODUCTS = {BillingRepository.PREMIUM, BillingRepository.YEARLY, BillingRepository.MONTHLY};
    public static final String[] TITLES = {"Premium subscription", "Yearly subscription", "Monthly subscription"};

    private final BillingRepository repository;

    public MakePurchaseViewModel(BillingRepository repository) {
        this.repository = repository;
    }

    public void buy(Activity activity, String product) {
        repository.buy(activity, product);
    }

    public static class MakePurchaseViewModelFactory implements ViewModelProvider.Factory {
        private final BillingRepository repository;

        public MakePurchaseViewModelFactory(BillingRepository repository) {
            this.repository = repository;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(MakePurchaseViewModel.class)) {
                return (T) new MakePurchaseViewModel(repository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class " + modelClass);
        }
    }
}
