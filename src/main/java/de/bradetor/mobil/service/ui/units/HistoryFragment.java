/*
 * Lists the service history of the current unit, one row per entry with technician, date, text,
 * note and a documents area. updateUI restarts loader 0, onCreateLoader builds a
 * SingleUnitWithHistoryProvider for getCurrentUnitId(), and the finished result's history cursor
 * is handed to the adapter. The adapter is created in onCreateView, so the loader callbacks rely
 * on the view having been created first. Tapping a row that has documents opens them for that
 * history entry, as a separate activity on smartphones or as a dialog fragment otherwise.
 */
package de.bradetor.mobil.service.ui.units;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.RecyclerModelAdapter;
import de.bradetor.mobil.service.data.wrapper.HistoryWrapper;
import de.bradetor.mobil.service.ui.AppCompatActivityGA;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;
import de.bradetor.mobil.service.ui.custom.DividerItemDecoration;
import de.bradetor.mobil.service.ui.documents.DocumentsActivity;
import de.bradetor.mobil.service.ui.documents.DocumentsFragment;
import de.bradetor.mobil.service.ui.units.base.UnitBoundFragment;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Device;

import java.text.SimpleDateFormat;

/**
 * Historie, inkl. Dokumente
 *
 * @see DocumentsFragment
 */
public class HistoryFragment extends UnitBoundFragment implements
        LoaderManager.LoaderCallbacks<SingleUnitWithHistoryProvider.SingleUnitWithHistory> {
    /**
     * Set in onCreateView and read by both loader callbacks.
     */
    private HistoryAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_fragment, container, false);
        RecyclerView recv = (RecyclerView) view.findViewById(R.id.liv_history);
        adapter = new HistoryAdapter();
        recv.setLayoutManager(new LinearLayoutManager(getContext()));
        recv.addItemDecoration(new DividerItemDecoration(getContext()));
        recv.setAdapter(adapter);
        return view;
    }

    @Override
    public void updateUI(long unitId) {
        // Restarting rather than initializing discards any earlier load, so onCreateLoader runs
        // again and reads the unit that is current at that moment.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    /**
     * Loader
     */

    @Override
    public Loader<SingleUnitWithHistoryProvider.SingleUnitWithHistory> onCreateLoader(int id, Bundle args) {
        // The provider is tied to the unit id taken at creation time; id and args are not
        // consulted.
        return new SingleUnitWithHistoryProvider(getContext(), getCurrentUnitId());
    }

    @Override
    public void onLoadFinished(Loader<SingleUnitWithHistoryProvider.SingleUnitWithHistory> loader, SingleUnitWithHistoryProvider.SingleUnitWithHistory data) {
        // Only the history cursor of the loaded result reaches the list.
        adapter.swapCursor(data.historyCursor);
    }

    @Override
    public void onLoaderReset(Loader<SingleUnitWithHistoryProvider.SingleUnitWithHistory> loader) {
        // The adapter is given null in place of the cursor from the reset result.
        adapter.swapCursor(null);
    }


    /**
     * Adapter
     */
    public class HistoryAdapter extends RecyclerModelAdapter<HistoryWrapper, HistoryEntryHolder> {
        /**
         * Day, month and two-digit year with dots, e.g. 5 March 2021 becomes "05.03.21".
         */
        private SimpleDateFormat dateFmt = new SimpleDateFormat("dd.MM.yy");

        @Override
        protected void bindViewHolder(HistoryEntryHolder holder, int position, HistoryWrapper model) {
            holder.tvMonteur.setText(model.getTechnicanName());
            holder.tvDate.setText(dateFmt.format(model.getDate()));
            holder.tvText.setText(model.getText());
            holder.tvDesc.setText(model.getNote());
            // Three cases: DMS history unsupported hides the indicator and info area; supported
            // with documents shows the open area and wires clicks; supported without documents
            // hides the area and removes clicks.
            if (!Capabilities.DMS_HISTORY.isSupported()) {
                holder.flHistoryIndicator.setVisibility(View.GONE);
                holder.llHistoryInfo.setVisibility(View.GONE);
            } else if (model.getDMSEntryCount() > 0) {
                holder.llOpenDocuments.setVisibility(View.VISIBLE);
                // The id is copied into a local so the listener keeps the id of the entry bound
                // now, not a later model.
                long itemId = model.getId();
                View.OnClickListener listener = view -> openDocuments(itemId);
                holder.llHistoryInfo.setOnClickListener(listener);
                holder.flHistoryIndicator.setOnClickListener(listener);

                // The count is inserted into the document_count string, e.g. 3 documents fills
                // that string with 3.
                holder.tvDocuments.setText(getResources().getString(R.string.document_count, model.getDMSEntryCount()));
                holder.flDocumentsIndicator.setBackgroundResource(R.drawable.circle_primary);
            } else {
                holder.llOpenDocuments.setVisibility(View.GONE);
                // Holders are recycled, so a listener left from a row with documents must be
                // removed here.
                holder.llHistoryInfo.setOnClickListener(null);
                holder.flHistoryIndicator.setOnClickListener(null);

                // A fixed literal is shown here rather than a string resource.
                holder.tvDocuments.setText("keine Dokumente vorhanden");
                holder.flDocumentsIndicator.setBackgroundResource(R.drawable.circle_gray);
            }
        }

        /**
         * The extras mark the request as a history request and carry the entry id under "_id".
         */
        private void openDocuments(long historyEntryId) {
            Bundle extras = new Bundle();
            extras.putBoolean("is_history", true);
            extras.putLong("_id", historyEntryId);
            // Device.isSmartphone chooses between a full activity and a dialog on the current
            // activity.
            if (Device.isSmartphone()){
                //New Activity
                Intent intent = new Intent(getContext(), DocumentsActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            } else {
                //Nutze Dialog
                DocumentsFragment documentsFragment = (DocumentsFragment) ((AppCompatActivityGA) getActivity()).findOrCreateInstance(DocumentsFragment.class);
                // A reused instance that already has arguments keeps them; new ones get this
                // entry's extras.
                if (documentsFragment.getArguments() == null) {
                    documentsFragment.setArguments(extras);
                }
                documentsFragment.setWidthInPercent(50, (float) 33.3);
                documentsFragment.setGravityLeft(false);
                documentsFragment.show(getFragmentManager(), "DocumentsFragment");
            }
        }

        @Override
        public HistoryEntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder inflates R.layout.history_entry into the given parent through
            // BaseViewHolder.
            return new HistoryEntryHolder(parent);
        }
    }
    /**
     * Its package-private fields are assigned by HistoryFragment$HistoryEntryHolder_ViewBinding
     * using the ids in the annotations.
     */
    public class HistoryEntryHolder extends BaseViewHolder {
        @BindView(R.id.txt_monteur)
        TextView tvMonteur;
        @BindView(R.id.txt_date)
        TextView tvDate;
        @BindView(R.id.txt_text)
        TextView tvText;
        @BindView(R.id.txt_desc)
        TextView tvDesc;
        @BindView(R.id.ll_open_documents)
        LinearLayout llOpenDocuments;
        @BindView(R.id.tv_documents)
        TextView tvDocuments;
        @BindView(R.id.fl_documents_indicator)
        FrameLayout flDocumentsIndicator;
        @BindView(R.id.fl_history_indicator)
        FrameLayout flHistoryIndicator;
        @BindView(R.id.ll_history_info)
        LinearLayout llHistoryInfo;

        public HistoryEntryHolder(ViewGroup parent) {
            super(parent, R.layout.history_entry);
        }
    }
}
