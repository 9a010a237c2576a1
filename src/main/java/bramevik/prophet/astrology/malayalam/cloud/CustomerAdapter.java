/*
 * Binds a list of Customer records to RecyclerView rows and filters them by name or place. The
 * caller's list is shown directly and is rewritten whenever a filter result is published. A copy
 * taken at construction is always the base the filter searches. Row, photo and select-icon taps
 * report the row's position to optional listeners set by the caller. The select icon is shown only
 * when the adapter is built with showSelect true.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import bramevik.prophet.astrology.malayalam.General;
import bramevik.prophet.astrology.malayalam.R;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerHolder> implements Filterable {
    /**
     * This is the caller's own list object, not a copy, so publishResults changes it in place.
     * Positions reported to the listeners index into this filtered list.
     */
    private final List<Customer> customerList;
    /**
     * A snapshot of all customers at construction. Items later added to the caller's list are not
     * searched by the filter.
     */
    private final List<Customer> customerListAll;
    private int mSelectedCustomerIndex;
    private final boolean ShowSelect;
    /**
     * Captured in onCreateViewHolder, which always runs before the first bind that uses it for
     * Glide.
     */
    private Context context;

    public CustomerAdapter(List<Customer> customerList, boolean showSelect) {
        this.customerList = customerList;
        this.customerListAll = new ArrayList<>(customerList);
        this.ShowSelect = showSelect;

    }

    /**
     * All three listeners are optional. While one is null, taps of that kind are ignored.
     */
    private OnItemClickListener clickListener;
    private OnSelectItemClickListener selectClickListener;
    private OnPhotoClickListener photoClickListener;

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnSelectItemClickListener {
        void onSelectItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }


    //if imageviewSelect available
    public void setSelectClickListener(OnSelectItemClickListener listener) {
        this.selectClickListener = listener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.photoClickListener = listener;
    }

    @NonNull
    @Override
    public CustomerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloud_customer_item, parent, false);
        context = parent.getContext();
        return new CustomerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomerHolder holder, int position) {
        // The position indexes the current, possibly filtered, contents of customerList.
        Customer customer = customerList.get(position);
        holder.textViewName.setText(customer.getName());
        holder.textViewTime.setText(General.GetDateStringBig(customer.getTime()));
        holder.textViewPlace.setText(customer.getPlace());
        // getGender is called unchecked, so each customer shown must have a gender set.
        holder.textViewGender.setText(customer.getGender().toString());
        holder.textViewStar.setText(customer.getBirthStar());

        if (customer.getImgPath() != null) {
            // The spinner stays visible until Glide reports either success or failure.
            holder.progressBar.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(customer.getImgPath())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.INVISIBLE);
                            // Returning false lets Glide still apply its own result handling to
                            // the image view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    }).into(holder.imageViewPhoto);

        } else {
            // Cancels any load still pending for this recycled view. Without it, an image
            // requested for an earlier customer could finish and replace the camera icon.
            Glide.with(context).clear(holder.imageViewPhoto);
            holder.imageViewPhoto.setImageResource(R.drawable.icon_camera);
            holder.progressBar.setVisibility(View.INVISIBLE);
        }

        // GONE rather than INVISIBLE, so the icon takes up no space in rows that hide it.
        if (ShowSelect) {
            holder.imageViewSelect.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return customerList.size();
    }

    @Override
    public Filter getFilter() {
        // The same Filter instance is returned on every call.
        return customerFilter;
    }


    private final Filter customerFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Customer> filteredList = new ArrayList<>();
            // A null or empty query restores every customer from the construction-time copy.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(customerListAll);
            } else {
                // Matching ignores case and surrounding spaces. For example, "  Kochi " becomes
                // "kochi" and matches a place of "Kochi" or a name containing "kochi".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Customer item : customerListAll) {
                    // A customer is kept if either the name or the place contains the pattern.
                    if (item.getName().toLowerCase().contains(filterPattern) ||
                            item.getPlace().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list is emptied and refilled in place, so the caller sees the filtered
            // contents too.
            customerList.clear();
            customerList.addAll((List) results.values);
            // The whole list is redrawn, because the filtered set can differ anywhere.
            notifyDataSetChanged();
        }
    };

    /**
     * Holds one row's views and turns its taps into positions for the adapter's listeners.
     */
    class CustomerHolder extends RecyclerView.ViewHolder {
        TextView textViewName;
        TextView textViewTime;
        TextView textViewPlace;
        TextView textViewGender;
        TextView textViewStar;
        ImageView imageViewSelect;
        public ImageView imageViewPhoto;
        public ProgressBar progressBar;


        public CustomerHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.customer_name);
            textViewTime = itemView.findViewById(R.id.customer_time);
            textViewPlace = itemView.findViewById(R.id.customer_place);
            textViewGender = itemView.findViewById(R.id.customer_gender);
            textViewStar = itemView.findViewById(R.id.customer_star);
            imageViewSelect = itemView.findViewById(R.id.imgSelect);
            imageViewPhoto = itemView.findViewById(R.id.imgPhoto);
            progressBar = itemView.findViewById(R.id.prograssBar);

            itemView.setOnClickListener(v -> {
                // The position is read at click time, not at bind time, so it stays correct after
                // rows move. It is NO_POSITION while the row is being removed, and then the tap is
                // ignored.
                mSelectedCustomerIndex = getAdapterPosition();
                if (mSelectedCustomerIndex != RecyclerView.NO_POSITION && clickListener != null) {
                    clickListener.onItemClick(mSelectedCustomerIndex);
                }
            });

            //if imageviewSelect available
            imageViewSelect.setOnClickListener(v -> {
                mSelectedCustomerIndex = getAdapterPosition();
                if (mSelectedCustomerIndex != RecyclerView.NO_POSITION && selectClickListener != null) {
                    selectClickListener.onSelectItemClick(mSelectedCustomerIndex);
                }
            });

            imageViewPhoto.setOnClickListener(v -> {
                mSelectedCustomerIndex = getAdapterPosition();
                if (mSelectedCustomerIndex != RecyclerView.NO_POSITION && photoClickListener != null) {
                    photoClickListener.onPhotoClick(mSelectedCustomerIndex);
                }
            });
        }

    }
}
