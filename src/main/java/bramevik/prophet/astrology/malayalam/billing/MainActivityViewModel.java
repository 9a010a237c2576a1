/*
 * Exposes the repository's three subscription flags to the main screen and holds a lifecycle
 * observer bound to the same repository, which the activity can register so the billing connection
 * follows its lifecycle. The nested factory builds this model and MakePurchaseViewModel from one
 * repository, so both share its flags and connection count.
 */
package bramevik.prophet.astrology.malayalam.billing;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class MainActivityViewModel extends ViewModel {
    private final BillingRepository repository;
    private final BillingLifecycleObserver billingLifecycleObserver;

    public MainActivityViewModel(BillingRepository repository) {
        this.repository = repository;
        // Created once per model, so every getBillingLifecycleObserver call returns the same
        // instance and registering it once gives one connect and one disconnect.
        billingLifecycleObserver = new BillingLifecycleObserver(repository);
    }

    public LiveData<Boolean> isPremium() {
        return repository.isPremium();
    }

    public LiveData<Boolean> isYearly() {
        return repository.isYearly();
    }

    public LiveData<Boolean> isMonthly() {
        return repository.isMonthly();
    }

    public BillingLifecycleObserver getBillingLifecycleObserver() {
        return billingLifecycleObserver;
    }

    public static class MainActivityViewModelFactory implements ViewModelProvider.Factory {
        private final BillingRepository repository;

        public MainActivityViewModelFactory(BillingRepository repository) {
            this.repository = repository;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(MainActivityViewModel.class)) {
                return (T) new MainActivityViewModel(repository);
            }
            if (modelClass.isAssignableFrom(MakePurchaseViewModel.class)) {
                return (T) new MakePurchaseViewModel(repository);
            }
            // A requested class that neither check accepts ends here, so the provider fails at
            // once instead of returning null.
            throw new IllegalArgumentException("Unknown ViewModel class " + modelClass);
        }
    }
}
