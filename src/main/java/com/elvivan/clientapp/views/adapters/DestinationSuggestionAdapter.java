/*
 * Shows places as rows whose root view is the text view with the place's name, and a tap hands
 * that Place to the listener given at construction. The list is kept by reference. setPlaces only
 * swaps it, so the caller must notify the adapter before the new rows appear.
 */
package com.elvivan.clientapp.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvivan.clientapp.databinding.DestinationSuggestionItemBinding;
import com.elvivan.clientapp.models.google.Place;

import java.util.List;

/**
 * Suggested destinations near the pickup point, one tappable name each.
 */
public class DestinationSuggestionAdapter extends RecyclerView.Adapter<DestinationSuggestionAdapter.ViewHolder> {
    public interface ItemClickListener {
        void onItemClick(Place place);
    }

    private List<Place> places;
    private final ItemClickListener listener;

    public DestinationSuggestionAdapter(List<Place> places, ItemClickListener listener) {
        this.places = places;
        this.listener = listener;
    }

    /**
     * Nothing is redrawn here, so the caller has to call notifyDataSetChanged or a narrower notify
     * afterwards.
     */
    public void setPlaces(List<Place> places) {
        this.places = places;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DestinationSuggestionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Place place = places.get(position);
        holder.binding.getRoot().setText(place.getName());
        // The listener is set again on every bind, so a recycled row always reports the place it
        // currently shows.
        holder.binding.getRoot().setOnClickListener(v -> listener.onItemClick(place));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because a null list throws here as soon as RecyclerView asks
        // for the count.
        return places.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final DestinationSuggestionItemBinding binding;

        ViewHolder(DestinationSuggestionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
