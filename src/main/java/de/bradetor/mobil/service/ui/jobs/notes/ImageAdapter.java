package de.bradetor.mobil.service.ui.jobs.notes;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.data.wrapper.DocumentWrapper;
import de.bradetor.mobil.service.databinding.ItemListImageBinding;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The images of a job as a grid (thumbnail and note). A tap opens an image, a long tap starts the
 * multiple-choice mode in which taps select images (for deleting them); the mode ends when the
 * last selected image is deselected or it is switched off.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    public interface ImageAdapterCallback {
        void onImageClick(long id);

        void onMultipleChoiceModeChanged(boolean isInMultipleChoiceMode);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        final ItemListImageBinding binding;

        ImageViewHolder(ItemListImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final ImageAdapterCallback callback;
    private final Set<Long> selectedItems = new LinkedHashSet<>();
    private Cursor cursor;
    private boolean multipleChoiceMode;
    private boolean imageClickEnabled = true;

    public ImageAdapter(ImageAdapterCallback callback) {
        this.callback = callback;
    }

    /** The cursor belongs to the caller; null empties the grid. */
    public void updateCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    public void setImageClickEnabled(boolean enabled) {
        imageClickEnabled = enabled;
        if (!enabled) {
            setMultipleChoiceModeEnabled(false);
        }
    }

    public List<Long> getSelectedItems() {
        return new ArrayList<>(selectedItems);
    }

    public void setMultipleChoiceModeEnabled(boolean enabled) {
        if (!enabled) {
            selectedItems.clear();
        }
        if (multipleChoiceMode != enabled) {
            multipleChoiceMode = enabled;
            callback.onMultipleChoiceModeChanged(enabled);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(ItemListImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        if (!cursor.moveToPosition(position)) {
            return;
        }
        DocumentWrapper document = new DocumentWrapper(cursor);
        final long id = document.getId();
        holder.binding.ivImage.setImageBitmap(document.getContentAsThumbnailBitmap());
        holder.binding.tvDescription.setText(document.getNote());
        holder.binding.vBorder.setVisibility(selectedItems.contains(id) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (!imageClickEnabled) {
                return;
            }
            if (multipleChoiceMode) {
                toggleSelection(id);
            } else {
                callback.onImageClick(id);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (!imageClickEnabled) {
                return false;
            }
            if (!multipleChoiceMode) {
                setMultipleChoiceModeEnabled(true);
            }
            toggleSelection(id);
            return true;
        });
    }

    private void toggleSelection(long id) {
        if (!selectedItems.remove(id)) {
            selectedItems.add(id);
        }
        if (selectedItems.isEmpty()) {
            setMultipleChoiceModeEnabled(false);
        } else {
            notifyDataSetChanged();
        }
    }
}
