/*
 * Lists the job's checklists from a cursor that is queried again on every change of the search
 * text. The row whose id equals the current checklist id from the arguments is marked. A tap
 * reports that row's id and template id to the callback and closes the dialog. Only one cursor is
 * open at a time: load closes the previous one, and onDestroy closes the last.
 */
package de.bradetor.mobil.service.ui.checklists;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.ChecklistWrapper;
import de.bradetor.mobil.service.databinding.ChecklistChooseDialogBinding;
import de.bradetor.mobil.service.databinding.ChecklistChooseDialogItemBinding;
import de.bradetor.mobil.service.ui.base.BaseDialogFragment;

/**
 * Picks one of the checklists of a job (searchable by title), each shown with its answered and
 * total questions; the current one is marked. The pick goes to the callback.
 */
public class ChecklistChooseDialog extends BaseDialogFragment {

    /**
     * Also used by AddChecklistDialog. Both dialogs pass the template id as checklistType and 0 as
     * checklistResId.
     */
    public interface DialogCallback {
        void onReturnValue(long id, String checklistType, int checklistResId);
    }

    private static final String KEY_CURRENT_ID = "currentChecklistId";
    private static final String KEY_JOB_ID = "jobId";
    private static final String KEY_IS_JOB_ACTIVE = "isJobActive";

    /**
     * Unlike the arguments, the callback is not kept across recreation of the fragment and must be
     * set again.
     */
    private DialogCallback callback;
    private ChecklistChooseDialogBinding binding;
    private Cursor cursor;

    public static ChecklistChooseDialog newInstance(long currentChecklistId, long jobId, boolean isJobActive) {
        Bundle args = new Bundle();
        args.putLong(KEY_CURRENT_ID, currentChecklistId);
        args.putLong(KEY_JOB_ID, jobId);
        args.putBoolean(KEY_IS_JOB_ACTIVE, isJobActive);
        ChecklistChooseDialog dialog = new ChecklistChooseDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field so that load can put a new adapter on the list for each query.
        binding = ChecklistChooseDialogBinding.inflate(LayoutInflater.from(requireContext()));
        binding.tvTitel.setText(R.string.checklists);
        binding.progress.setVisibility(View.GONE);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.svCheckliste.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                load(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                load(newText);
                return true;
            }
        });
        load(null);
        return new AlertDialog.Builder(requireContext())
                .setView(binding.getRoot())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void load(String query) {
        if (cursor != null) {
            cursor.close();
        }
        // The old cursor was closed just above. The old adapter still references it but is
        // replaced on the next line, and it reports zero items once its cursor is closed.
        cursor = ChecklistWrapper.prepareQuery(requireContext(), requireArguments().getLong(KEY_JOB_ID), query).toCursor();
        binding.recyclerview.setAdapter(new ChecklistAdapter(cursor));
    }

    @Override
    public void onDestroy() {
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }

    private class ChecklistAdapter extends RecyclerView.Adapter<ChecklistAdapter.Holder> {
        private final Cursor checklists;
        private final ChecklistWrapper checklist;

        ChecklistAdapter(Cursor checklists) {
            this.checklists = checklists;
            this.checklist = new ChecklistWrapper(checklists);
        }

        class Holder extends RecyclerView.ViewHolder {
            final ChecklistChooseDialogItemBinding item;

            Holder(ChecklistChooseDialogItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ChecklistChooseDialogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // One wrapper reads the shared cursor's current row, so everything is read right after
            // the move. The id and template id are captured as locals for the later click.
            checklists.moveToPosition(position);
            long id = checklist.getId();
            String vorlagenId = checklist.getVorlagenId();
            holder.item.txtHeader.setText(checklist.getTitle());
            // For example, a checklist with three of its five questions fully answered shows "3 /
            // 5".
            holder.item.txtCount.setText(checklist.getFullyAnsweredQuestionCount() + " / " + checklist.getQuestionCount());
            // The selected state is set on every bind because holders are recycled, so only the
            // row whose id matches the argument stays marked.
            holder.item.llRoot.setSelected(id == requireArguments().getLong(KEY_CURRENT_ID));
            holder.item.llRoot.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onReturnValue(id, vorlagenId, 0);
                }
                // The callback runs before the dialog closes.
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            // A closed cursor counts as empty, as in AddChecklistDialog.
            return checklists.isClosed() ? 0 : checklists.getCount();
        }
    }
}
