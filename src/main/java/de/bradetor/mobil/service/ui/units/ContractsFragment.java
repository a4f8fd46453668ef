/*
 * Shows the contract of the current unit together with its service intervals. For a positive unit
 * id, updateUI restarts loader 0; otherwise it shows the empty text. The loader result holds two
 * cursors. The interval cursor is swapped into IntervalAdapter, and the first row of the contract
 * cursor fills the header fields. When there is no contract row, or the loader is reset, the
 * content is hidden and the empty view is shown. Any date whose time is 0 is shown as "-".
 */
package de.bradetor.mobil.service.ui.units;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.RecyclerModelAdapter;
import de.bradetor.mobil.service.data.wrapper.ContractWrapper;
import de.bradetor.mobil.service.data.wrapper.IntervalWrapper;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;
import de.bradetor.mobil.service.ui.custom.DividerItemDecoration;
import de.bradetor.mobil.service.ui.units.base.UnitBoundFragment;
import de.bradetor.mobil.service.util.TimeUtil;

import java.util.Date;

public class ContractsFragment extends UnitBoundFragment implements LoaderManager.LoaderCallbacks<SingleUnitWithContractsProvider.SingleUnitWithContracts> {
    private static final String UNIT_ID = "unitId";

    @BindView(R.id.liv_contracts)
    public RecyclerView livIntervals;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.txt_descp)
    public TextView txtDescp;
    @BindView(R.id.txt_signdate)
    public TextView txtSignDate;
    @BindView(R.id.txt_begindate)
    public TextView txtBeginDate;
    @BindView(R.id.txt_enddate)
    public TextView txtEndDate;
    @BindView(R.id.content)
    public LinearLayout content;
    @BindView(R.id.txt_empty)
    public TextView txtEmpty;

    private IntervalAdapter adapter;

    @Override
    @CallSuper
    @NonNull
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contracts_fragment, container, false);
        ButterKnife.bind(this, rootView);

        adapter = new IntervalAdapter();
        livIntervals.setLayoutManager(new LinearLayoutManager(getContext()));
        livIntervals.addItemDecoration(new DividerItemDecoration(getContext()));
        livIntervals.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void updateUI(final long unitId) {
        // A unit id of 0 or below means there is no unit, so the loader is not started.
        if (unitId > 0) {
            LoaderManager.getInstance(this).restartLoader(0, null, this);
        } else {
            content.setVisibility(View.GONE);
            txtEmpty.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public Loader<SingleUnitWithContractsProvider.SingleUnitWithContracts> onCreateLoader(int id, @Nullable Bundle args) {
        // The unit id comes from getCurrentUnitId at creation time.
        return new SingleUnitWithContractsProvider(getContext(), getCurrentUnitId());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<SingleUnitWithContractsProvider.SingleUnitWithContracts> loader, SingleUnitWithContractsProvider.SingleUnitWithContracts data) {
        // A null interval cursor leaves the adapter's previous cursor in place.
        if (data.intervalCursor != null) {
            adapter.swapCursor(data.intervalCursor);
        }
        // moveToFirst both checks that a row exists and positions the cursor on it before
        // ContractWrapper reads it.
        if (data.contractCursor != null && data.contractCursor.moveToFirst()) {
            content.setVisibility(View.VISIBLE);
            txtEmpty.setVisibility(View.GONE);
            ContractWrapper contract = new ContractWrapper(data.contractCursor);
            txtTitle.setText(contract.getTitle());
            if (TextUtils.isEmpty(contract.getDescp())) {
                txtDescp.setVisibility(View.GONE);
            } else {
                txtDescp.setVisibility(View.VISIBLE);
                txtDescp.setText(contract.getDescp());
            }
            // The sign_date string resource is a format pattern, and the date text or "-" fills
            // its placeholder.
            txtSignDate.setText(String.format(getString(R.string.sign_date), getDateOrEmptyString(contract.getSignDate())));
            txtBeginDate.setText(getDateOrEmptyString(contract.getBeginDate()));
            txtEndDate.setText(getDateOrEmptyString(contract.getEndDate()));
        } else {
            content.setVisibility(View.GONE);
            txtEmpty.setVisibility(View.VISIBLE);
        }
    }

    private String getDateOrEmptyString(final Date date) {
        // The date must not be null; a time of 0 (the epoch) is treated as unset.
        if (date.getTime() == 0) {
            return "-";
        } else {
            return TimeUtil.DATE_FMT.format(date);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<SingleUnitWithContractsProvider.SingleUnitWithContracts> loader) {
        // Swapping in null drops the adapter's reference to the old cursor.
        adapter.swapCursor(null);
        content.setVisibility(View.GONE);
        txtEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * An inner class, so its binding can use the fragment's getDateOrEmptyString. Each row reaches
     * bindViewHolder as an IntervalWrapper model.
     */
    class IntervalAdapter extends RecyclerModelAdapter<IntervalWrapper, IntervalHolder> {

        @Override
        public IntervalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IntervalHolder(parent);
        }

        @Override
        protected void bindViewHolder(IntervalHolder holder, int position, IntervalWrapper model) {
            holder.txtIntervalTitle.setText(model.getTitle());
            holder.txtInterval.setText(model.getInterval());
            // Like the header dates, an unset next date (time of 0) is shown as "-".
            holder.txtNextDate.setText(getDateOrEmptyString(model.getNextService()));
        }
    }

    class IntervalHolder extends BaseViewHolder {
        @BindView(R.id.txt_interval_title)
        TextView txtIntervalTitle;
        @BindView(R.id.txt_interval)
        TextView txtInterval;
        @BindView(R.id.txt_nextdate)
        TextView txtNextDate;

        IntervalHolder(final ViewGroup parent) {
            // The row layout id is handed to the base holder.
            super(parent, R.layout.interval_entry);
        }
    }
}
