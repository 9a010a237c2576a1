// Stand-in for Play Billing's BillingFlowParams: which product a purchase flow is for (the stand-in sells none).
package com.android.billingclient.api;

public final class BillingFlowParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The sku is ignored here, unlike Play Billing, whose flow is launched for that product.
         */
        public Builder setSku(String sku) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
