/*
 * Ties the billing connection to an owner's lifecycle: creation calls the repository's connect and
 * destruction its disconnect, so each observed owner counts as one repository user for as long as
 * it lives.
 */
package bramevik.prophet.astrology.malayalam.billing;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** Keeps the billing client connected from an activity's creation to its destruction. */
public class BillingLifecycleObserver implements DefaultLifecycleObserver {
    private final BillingRepository repository;

    BillingLifecycleObserver(BillingRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        repository.connect();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        repository.disconnect();
    }
}
