/*
 * Shows a list of email recipients in a RecyclerView; a RecipientHandler owns the list, and the
 * adapter queries it on every bind and count. Row 0 is always the add row, and every other row
 * shows the recipient at the same list index. Taps hand the work back to the handler. The add row
 * and a recipient's text open the edit dialog, and the delete button removes an entry by its data
 * string, after which the whole list is redrawn.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Email;

import java.util.List;

public class RecipientAdapter extends RecyclerView.Adapter<RecipientAdapter.RecipientHolder> {

    /**
     * Supplies the data and receives all user actions; the adapter keeps no copy of the list.
     */
    RecipientHandler recipientHandler;

    public RecipientAdapter(RecipientHandler recipientHandler) {
        this.recipientHandler = recipientHandler;
    }

    @Override
    public RecipientHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recipient, parent, false);

        return new RecipientHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecipientHolder holder, int position) {

        // One row layout holds both the add control and the recipient line, so every bind must set
        // both visibilities; otherwise a recycled holder would keep its previous state.
        if (position == 0) {

            holder.rlAddRecipient.setVisibility(VISIBLE);
            // Passes the current list size as the index, which is the slot just past the last
            // entry: with three recipients the dialog gets index 3.
            holder.rlAddRecipient.setOnClickListener(v -> recipientHandler.showEmailRecipientDialog(new Email(), recipientHandler.getEmailRecipients().size()));

            holder.rlRecipient.setVisibility(GONE);

        } else {

            holder.rlAddRecipient.setVisibility(GONE);
            holder.rlRecipient.setVisibility(VISIBLE);

            // The size check avoids an IndexOutOfBoundsException when the row count and the list
            // disagree, for example when getItemCount returns 1 for an empty list.
            final Email emailRecipient = recipientHandler.getEmailRecipients().size() > position
                    ? recipientHandler.getEmailRecipients().get(position)
                    : null;

            if (emailRecipient != null) {

                holder.txtRecipient.setText(emailRecipient.data);
                // The position is read when the tap happens rather than when the row is bound, so
                // it stays correct if rows have moved since binding.
                holder.txtRecipient.setOnClickListener(v -> recipientHandler.showEmailRecipientDialog(emailRecipient, holder.getBindingAdapterPosition()));

                if (!TextUtils.isEmpty(emailRecipient.note)) {
                    holder.txtRecipientNote.setText(emailRecipient.note);
                    holder.txtRecipientNote.setVisibility(VISIBLE);

                } else {
                    holder.txtRecipientNote.setText(null);
                    holder.txtRecipientNote.setVisibility(GONE);
                }

                // The tag carries the recipient's data string to the click handler, which removes
                // the entry by that value, not by its position.
                holder.imgDelete.setTag(emailRecipient.data);
                holder.imgDelete.setOnClickListener(v -> {
                    recipientHandler.removeEmailRecipient(v.getTag().toString());
                    recipientHandler.setIsEmailActive();
                    // A full refresh is used because a removal shifts every later row and changes
                    // which row is last.
                    notifyDataSetChanged();
                });

            } else {
                holder.txtRecipient.setText(null);
                holder.txtRecipientNote.setText(null);
            }

        }

        // The divider shows on every row except the last one the list backs: with a list of size
        // 3, rows 0 and 1 get a divider and row 2 does not.
        holder.divider.setVisibility(recipientHandler.getEmailRecipients().size() > position + 1
                ? VISIBLE
                : GONE);

    }

    @Override
    public int getItemCount() {
        // Without the several-recipients capability, only the add row is shown, whatever the list
        // holds. With it, the row count equals the list size, so the add row takes the place of
        // list index 0.
        return (Capabilities.SEVERAL_RECIPIENTS.isSupported())
                ? recipientHandler.getEmailRecipients().size()
                : 1;
    }

    class RecipientHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_add_recipient)
        RelativeLayout rlAddRecipient;
        @BindView(R.id.rl_recipient)
        RelativeLayout rlRecipient;
        @BindView(R.id.txt_recipient)
        TextView txtRecipient;
        @BindView(R.id.txt_recipient_note)
        TextView txtRecipientNote;
        @BindView(R.id.img_delete)
        Button imgDelete;
        @BindView(R.id.divider)
        View divider;

        public RecipientHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface RecipientHandler {
        List<Email> getEmailRecipients();

        void showEmailRecipientDialog(final Email emailToEdit, final int index);

        void removeEmailRecipient(String emailData);

        void setIsEmailActive();
    }

}
