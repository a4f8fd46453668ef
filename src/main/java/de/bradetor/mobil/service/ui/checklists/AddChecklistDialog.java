/*
 * Lists checklist templates and queries them again on every change of the search text. Tapping a
 * row starts a copy task for that template and the job from the arguments and shows progress. When
 * the copy completes, the task reports the new checklist id and the template id to the callback
 * and closes the dialog. Only one cursor is open at a time: each query closes the previous one,
 * and onDestroy closes the last.
 */
package de.bradetor.mobil.service.ui.checklists;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.ChecklistWrapper;
import de.bradetor.mobil.service.databinding.ChecklistChooseDialogItemBinding;
import de.bradetor.mobil.service.ui.base.BaseDialogFragment;

/**
 * Adds a checklist to a job (argument "job_id"): one of the checklist templates, searchable by
 * title, is copied with its questions into a new checklist of the job, which then goes to the
 * callback.
 */
public class AddChecklistDialog extends BaseDialogFragment {

    @BindView(R.id.tv_titel)
    TextView dialogTitel;
    @BindView(R.id.sv_checkliste)
    SearchView searchView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.progress)
    View progress;

    /**
     * Held only in memory. When it is null, a finished copy still closes the dialog but reports
     * nothing.
     */
    private ChecklistChooseDialog.DialogCallback callback;
    private Cursor cursor;

    public void setCallback(ChecklistChooseDialog.DialogCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.checklist_choose_dialog, null);
        ButterKnife.bind(this, view);
        dialogTitel.setText(R.string.add_checklist);
        progress.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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
        // This gives the first list before any text is typed; ChecklistWrapper decides what a null
        // query matches.
        load(null);
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void load(String query) {
        // Closing first keeps at most one cursor open. The old adapter still holds this cursor,
        // but it is replaced right below and, through its isClosed check, then reports zero items.
        if (cursor != null) {
            cursor.close();
        }
        cursor = ChecklistWrapper.getVorlagen(requireContext(), query).toCursor();
        recyclerview.setAdapter(new TemplateAdapter(cursor));
    }

    private void addChecklist(long templateId, String vorlagenId, String title) {
        progress.setVisibility(View.VISIBLE);
        recyclerview.setEnabled(false);
        // Read as a long, so a missing key gives 0, while a missing argument bundle makes
        // requireArguments throw.
        long jobId = requireArguments().getLong("job_id");
        // The task gets the application context, which outlives the dialog.
        new ChecklistCopyTask(requireContext().getApplicationContext(), templateId, vorlagenId, title, jobId, newChecklistId -> {
            if (callback != null) {
                // The template's vorlagenId is reported as the checklist type, and 0 as the
                // resource id.
                callback.onReturnValue(newChecklistId, vorlagenId, 0);
            }
            // The copy finishes asynchronously and the dialog may already be gone by then.
            // dismissAllowingStateLoss also works after the state was saved.
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }).execute();
    }

    @Override
    public void onDestroy() {
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }

    private class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.Holder> {
        private final Cursor templates;
        private final ChecklistWrapper template;

        TemplateAdapter(Cursor templates) {
            this.templates = templates;
            this.template = new ChecklistWrapper(templates);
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
            // One wrapper reads the shared cursor's current row, so the getters below see the row
            // moved to here. The values are copied to locals for the click listener, because the
            // cursor will have moved on by the time of the click.
            templates.moveToPosition(position);
            long id = template.getId();
            String vorlagenId = template.getVorlagenId();
            String title = template.getTitle();
            holder.item.txtHeader.setText(title);
            holder.item.txtCount.setText(String.valueOf(template.getQuestionCount()));
            holder.item.llRoot.setOnClickListener(v -> addChecklist(id, vorlagenId, title));
        }

        @Override
        public int getItemCount() {
            // A closed cursor counts as empty, so a replaced adapter never reads from it.
            return templates.isClosed() ? 0 : templates.getCount();
        }
    }
}
