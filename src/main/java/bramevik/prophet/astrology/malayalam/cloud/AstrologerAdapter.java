/*
 * Shows a list of Astrologer records in a RecyclerView and filters them by a text query. The
 * constructor keeps the caller's list for display and takes a separate copy of it as the source
 * for filtering. Each filter pass rebuilds the displayed list in place from that copy and redraws
 * every row. Binding fills the text fields and loads the photo with Glide, showing a spinner until
 * the load ends. Rows report taps as positions in the currently displayed list through two
 * optional listener interfaces.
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

import bramevik.prophet.astrology.malayalam.R;

public class AstrologerAdapter extends RecyclerView.Adapter<AstrologerAdapter.AstrologerHolder> implements Filterable {
    private Context context;
    private OnItemClickListener clickListener;
    private OnPhotoClickListener photoClickListener;
    /**
     * Holds the last clicked position and is shared by every holder; it is set only to be handed
     * on to a listener.
     */
    private int mSelectedAstrologerIndex;

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        photoClickListener = listener;
    }

    /**
     * The same list object the caller passed in; filtering clears and refills it, so the caller's
     * list changes too.
     */
    private final List<Astrologer> astrologerList;
    /**
     * Copy taken once, at construction; items added to the caller's list later never reach the
     * filter's source.
     */
    private final List<Astrologer> astrologerListAll;

    public AstrologerAdapter(List<Astrologer> astrologerList) {
        this.astrologerList = astrologerList;
        this.astrologerListAll = new ArrayList<>(astrologerList);
    }

    @NonNull
    @Override
    public AstrologerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloud_astrologer_item, parent, false);
        // Kept for the Glide calls in onBindViewHolder; it is set here because a holder is always
        // created before any binding happens.
        context = parent.getContext();
        return new AstrologerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AstrologerHolder holder, int position) {
        Astrologer currentAstrologer = astrologerList.get(position);
        holder.textViewName.setText(currentAstrologer.getName());
        holder.textViewPlace.setText(currentAstrologer.getPlace());
        holder.textViewDetails.setText(currentAstrologer.getDetails());

        if (currentAstrologer.getImgPath() != null) {
            // The spinner is shown before the request starts, and both listener callbacks hide it,
            // so it goes away on success and on failure alike.
            holder.progressBar.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(currentAstrologer.getImgPath())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.INVISIBLE);
                            // Returning false leaves Glide to apply its normal handling to the
                            // view, such as an error drawable if one is set.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .into(holder.imageViewPhoto);
        } else {
            // Cancels any load still pending for this recycled view, so an earlier row's photo
            // cannot arrive after the placeholder is set.
            Glide.with(context).clear(holder.imageViewPhoto);
            holder.imageViewPhoto.setImageResource(R.drawable.icon_camera);
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return astrologerList.size();
    }

    @Override
    public Filter getFilter() {
        return astrologerFilter;
    }

    private final Filter astrologerFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Astrologer> filteredList = new ArrayList<>();
            // An empty or null query restores the full copy, which is how clearing the search box
            // shows every item again.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(astrologerListAll);
            } else {
                // Matching ignores case and surrounding spaces: the query " Kochi " becomes
                // "kochi" and matches a place of "Kochi" or "North Kochi".
                String queryText = constraint.toString().toLowerCase().trim();
                for (Astrologer astrologer : astrologerListAll) {
                    // A record is kept when either its name or its place contains the query.
                    if (astrologer.getName().toLowerCase().contains(queryText) || astrologer.getPlace().toLowerCase().contains(queryText)) {
                        filteredList.add(astrologer);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, after performFiltering has built its result on a worker
            // thread, so the displayed list changes only here.
            astrologerList.clear();
            astrologerList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Looks up the row views once and attaches the click handlers, so binding only has to set
     * content.
     */
    class AstrologerHolder extends RecyclerView.ViewHolder {
        TextView textViewName;
        TextView textViewPlace;
        TextView textViewDetails;
        ImageView imageViewPhoto;
        ProgressBar progressBar;

        public AstrologerHolder(@NonNull View itemView) {
            super(itemView);

            textViewName = itemView.findViewById(R.id.astrologer_name);
            textViewPlace = itemView.findViewById(R.id.astrologer_place);
            textViewDetails = itemView.findViewById(R.id.astrologer_details);
            imageViewPhoto = itemView.findViewById(R.id.imgPhoto);
            progressBar = itemView.findViewById(R.id.prograssBar);

            itemView.setOnClickListener(view -> {
                // getAdapterPosition is an index into the filtered list as it stands now, which
                // can differ from the item's index in the unfiltered data.
                mSelectedAstrologerIndex = getAdapterPosition();
                if (mSelectedAstrologerIndex != RecyclerView.NO_POSITION && clickListener != null) {
                    clickListener.onItemClick(mSelectedAstrologerIndex);
                }
            });

            // Because the image view handles its own clicks, a tap on the photo reaches only the
            // photo listener and not the row listener.
            imageViewPhoto.setOnClickListener(view -> {
                mSelectedAstrologerIndex = getAdapterPosition();
                if (mSelectedAstrologerIndex != RecyclerView.NO_POSITION && photoClickListener != null) {
                    photoClickListener.onPhotoClick(mSelectedAstrologerIndex);
                }
            });
        }
    }

    /**
     * Both callbacks receive a position in the displayed, possibly filtered list, not an
     * Astrologer object.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }
}
