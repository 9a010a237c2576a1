/*
 * Binds chat messages to list rows and filters them by text. The list passed in is the one
 * displayed and is rewritten by each filter pass, while a copy taken at construction is the source
 * every pass starts from. Each bind chooses the row's side by comparing the publisher's email with
 * the signed-in user's, formats the server time, and loads any image with Glide. Taps on a row and
 * on a publisher's name go to two separate listeners, which receive the adapter position.
 */
package bramevik.prophet.astrology.malayalam.cloud;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import bramevik.prophet.astrology.malayalam.R;

/**
 * Lists chat messages; the signed-in user's own messages sit at the right, others' at the left.
 * Like CustomerAdapter, filtering rewrites the list it was given, so the caller's positions follow
 * the filtered view.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> implements Filterable {
    private final List<Message> messageList;
    /**
     * Taken once at construction, so later additions to the caller's list never appear in filter
     * results, and an empty query restores exactly this set.
     */
    private final List<Message> messageListAll;
    /**
     * Compared with each message's publisher email to choose the row's side.
     */
    private final String currentUserEmail;
    private OnItemClickListener clickListener;
    private OnMessageClickListener messageClickListener;

    public MessageAdapter(List<Message> messageList, String currentUserEmail) {
        this.messageList = messageList;
        this.messageListAll = new ArrayList<>(messageList);
        this.currentUserEmail = currentUserEmail;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnMessageClickListener {
        void onMessageClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        messageClickListener = listener;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cloud_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        Message message = messageList.get(position);
        ((LinearLayout) holder.itemView).setGravity(message.getPublisherMailID().equals(currentUserEmail) ? Gravity.END : Gravity.START);
        holder.textViewPublisher.setText(message.getPublisherName());
        holder.textViewMessage.setText(message.getMessageText());
        // A write not yet committed has no server time.
        holder.textViewTime.setText(message.getTimestamp() == null ? "" : DateFormat.getDateTimeInstance().format(message.getTimestamp()));
        // Visibility is set both ways because holders are recycled; without the GONE branch a
        // text-only message could show the previous row's picture.
        if (message.getImgPath() != null) {
            holder.imageViewMessage.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(message.getImgPath()).into(holder.imageViewMessage);
        } else {
            holder.imageViewMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public Filter getFilter() {
        return messageFilter;
    }

    /**
     * Matches the trimmed, lower-cased query in the text or the publisher's name.
     */
    private final Filter messageFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Message> filteredList = new ArrayList<>();
            // A null constraint is treated as an empty query, which every message contains, so it
            // brings back the full list; a query of " MORN " becomes "morn" and matches the text
            // "Good Morning".
            String queryText = constraint == null ? "" : constraint.toString().toLowerCase().trim();
            for (Message message : messageListAll) {
                // Text and name are joined with a newline, so a match that spans both needs a
                // newline in the query; a null text or name is concatenated as the word "null".
                if ((message.getMessageText() + "\n" + message.getPublisherName()).toLowerCase().contains(queryText)) {
                    filteredList.add(message);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs publishResults on the main thread, after performFiltering has worked off
            // it, so the shared list is changed only there; the caller's list object then holds
            // just the matches.
            messageList.clear();
            messageList.addAll((List) results.values);
            // The whole list is redrawn because no per-item change is computed.
            notifyDataSetChanged();
        }
    };

    /**
     * A tap on the row goes to the item listener (edit or delete); a tap on the publisher's name
     * goes to the message listener (reply to that publisher).
     */
    class MessageHolder extends RecyclerView.ViewHolder {
        TextView textViewPublisher;
        TextView textViewMessage;
        TextView textViewTime;
        ImageView imageViewMessage;

        public MessageHolder(@NonNull View itemView) {
            super(itemView);
            textViewPublisher = itemView.findViewById(R.id.message_publisher);
            textViewMessage = itemView.findViewById(R.id.message_text);
            textViewTime = itemView.findViewById(R.id.message_time);
            imageViewMessage = itemView.findViewById(R.id.message_image);

            itemView.setOnClickListener(view -> {
                // The position is read at tap time, so it follows the current, possibly filtered
                // list; NO_POSITION, seen while an update is pending, is ignored.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && clickListener != null) {
                    clickListener.onItemClick(view, position);
                }
            });

            // A clickable child consumes its own tap, so tapping the name does not also fire the
            // row listener.
            textViewPublisher.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && messageClickListener != null) {
                    messageClickListener.onMessageClick(position);
                }
            });
        }
    }
}
