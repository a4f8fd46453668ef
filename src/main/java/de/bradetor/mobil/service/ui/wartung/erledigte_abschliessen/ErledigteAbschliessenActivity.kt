/*
 * Hosts the fragment that closes out completed units. It passes that fragment the order number,
 * partner id and parent unit uuid from the launch intent. newIntent writes these extras under the
 * same keys that onCreate reads back.
 */
package de.bradetor.mobil.service.ui.wartung.erledigte_abschliessen

import android.content.Intent
import android.os.Bundle

import de.velvorio.ms.util.trampolin.args.IntentBuilder
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.ui.base.BaseActivity

class ErledigteAbschliessenActivity : BaseActivity() {

	companion object {
		fun newIntent(auftragsnummer: String, partnerId: Long, parentUnitUuid: String): Intent {
			return IntentBuilder(ErledigteAbschliessenActivity::class.java)
					.with("auftragsnummer", auftragsnummer)
					.with("partnerId", partnerId)
					.with("parentUnitUuid", parentUnitUuid)
					.build()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_erledigte_abschliessen)

		// The fragment tag is the simple name of the fragment's companion object
		if (supportFragmentManager.findFragmentByTag(ErledigteAbschliessenFragment.javaClass.simpleName) == null) {
			// The tag check stops a second fragment from being added when the activity is
			// recreated and the manager has already restored the first one.
			supportFragmentManager.beginTransaction().apply {
				replace(R.id.fragment_container,
						ErledigteAbschliessenFragment.newInstance(intent.getStringExtra("auftragsnummer").toString(),
								intent.getLongExtra("partnerId", -1L),
								intent.getStringExtra("parentUnitUuid").toString()),
						ErledigteAbschliessenFragment.javaClass.simpleName)
			}.commit()
		}
	}
}
