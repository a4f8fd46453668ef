/*
 * Holds the toolbar, message text, unit list and finish button of the completion screen, filled by
 * ButterKnife when it is constructed.
 */
package de.bradetor.mobil.service.ui.wartung.erledigte_abschliessen

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import de.bradetor.mobil.service.R

class ErledigteAbschliessenFragmentViewHolder(view: View) {

    @JvmField
    @BindView(R.id.toolbar)
    var toolbar: Toolbar? = null

    @JvmField
    @BindView(R.id.tv_msg)
    var rvMsg: TextView? = null

    @JvmField
    @BindView(R.id.rv_einheiten)
    var rvEinheiten: RecyclerView? = null

    @JvmField
    @BindView(R.id.btn_abschliessen)
    var btnabschliessen: Button? = null

    /**
     * The fields stay null until this bind runs, and the fragment reads them with safe calls.
     */
    init {
        ButterKnife.bind(this, view)
    }

}
