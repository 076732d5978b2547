/*
 * Displays a post's PostOption entries in a RecyclerView, one row per option showing its title and
 * value. setData swaps the contents of the adapter's own list and redraws every row;
 * onCreateViewHolder inflates item_post_info_option into an OptionViewHolder that caches both
 * labels, and onBindViewHolder fills them for each position.
 */
package ru.rallevel.doska.ui.post.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rallevel.doska.R;
import ru.rallevel.doska.entity.post.PostOption;

public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so no rows show until setData is called.
     */
    private List<PostOption> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_info_option, parent, false);
        return new OptionViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates OptionViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OptionViewHolder) holder).bind(items.get(position));
    }

    public void setData(List<PostOption> options) {
        // Clearing first makes setData a full replacement rather than an append; an empty list
        // removes every row.
        items.clear();
        items.addAll(options);
        notifyDataSetChanged();
    }

    private static class OptionViewHolder extends RecyclerView.ViewHolder {

        private TextView titleLabel;
        private TextView valueLabel;

        OptionViewHolder(View view) {
            super(view);
            titleLabel = view.findViewById(R.id.option_title);
            valueLabel = view.findViewById(R.id.option_value);
        }

        void bind(PostOption item) {
            titleLabel.setText(item.getTitle());
            valueLabel.setText(item.getValue());
        }
    }
}
