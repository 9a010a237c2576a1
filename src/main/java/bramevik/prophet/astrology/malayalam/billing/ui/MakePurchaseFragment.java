/*
 * Shows a dialog whose list has one header row followed by one row per entry of
 * MakePurchaseViewModel.PRODUCTS. The view model comes from the shared factory, built with the
 * repository held in the application's container, and each row's button asks it to buy that row's
 * product in the hosting activity. Row holders keep no state; the title and click handler are set
 * again on every bind.
 */
package bramevik.prophet.astrology.malayalam.billing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bramevik.prophet.astrology.malayalam.AstrologyApplication;
import bramevik.prophet.astrology.malayalam.R;
import bramevik.prophet.astrology.malayalam.billing.MainActivityViewModel;
import bramevik.prophet.astrology.malayalam.billing.MakePurchaseViewModel;
import bramevik.prophet.astrology.malayalam.databinding.FragmentMakePurchaseBinding;
import bramevik.prophet.astrology.malayalam.databinding.InventoryHeaderBinding;

/** The purchase dialog: a header and one row with a buy button per product. */
public class MakePurchaseFragment extends DialogFragment {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PRODUCT = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentMakePurchaseBinding binding = FragmentMakePurchaseBinding.inflate(inflater, container, false);
        // A provider scoped to this fragment keeps the same MakePurchaseViewModel across
        // configuration changes; the binding stores it, and the adapter below reads it back with
        // getMpvm.
        binding.setMpvm(new ViewModelProvider(this, new MainActivityViewModel.MainActivityViewModelFactory(
                ((AstrologyApplication) requireActivity().getApplication()).appContainer.repository))
                .get(MakePurchaseViewModel.class));
        binding.inappInventory.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.inappInventory.setAdapter(new ProductAdapter(binding.getMpvm()));
        return binding.getRoot();
    }

    private class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final MakePurchaseViewModel viewModel;

        ProductAdapter(MakePurchaseViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public int getItemCount() {
            // One extra slot for the header: with three products the list has four rows, positions
            // 0 to 3.
            return MakePurchaseViewModel.PRODUCTS.length + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_PRODUCT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = viewType == TYPE_HEADER
                    ? InventoryHeaderBinding.inflate(inflater, parent, false).getRoot()
                    : inflater.inflate(R.layout.inventory_item, parent, false);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; child
            // views are looked up again on each bind rather than cached in the holder.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The header row has nothing to bind.
            if (position == 0) {
                return;
            }
            // The position is shifted by one to skip the header, so position 2 maps to index 1,
            // the yearly product and its title.
            String product = MakePurchaseViewModel.PRODUCTS[position - 1];
            ((TextView) holder.itemView.findViewById(R.id.product_title)).setText(MakePurchaseViewModel.TITLES[position - 1]);
            // The product is captured on each bind, so a recycled row's button buys what the row
            // currently shows; requireActivity throws if the fragment is no longer attached when
            // the tap arrives.
            holder.itemView.findViewById(R.id.buy_button).setOnClickListener(v -> viewModel.buy(requireActivity(), product));
        }
    }
}
