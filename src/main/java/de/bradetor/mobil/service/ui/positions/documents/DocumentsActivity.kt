/*
 * Hosts a single DocumentsFragment with an up button, titles the action bar from the intent extra
 * under KEY_POSITION_DOCUMENTS_TITLE, and hands the intent extras to the fragment as its
 * arguments.
 */
package de.bradetor.mobil.service.ui.positions.documents

import android.os.Bundle
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.ui.base.BaseActivity

class DocumentsActivity : BaseActivity() {
    companion object {
        const val KEY_POSITION_DOCUMENTS_TITLE = "keyPositionDocumentsTitle"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_position_documents)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = intent?.extras?.getString(KEY_POSITION_DOCUMENTS_TITLE)
        }
        val documents = findOrCreateInstance(DocumentsFragment::class.java) as DocumentsFragment
        // Extras are passed only when the fragment has no arguments yet, so a fragment that
        // already carries arguments keeps them.
        if (documents.arguments == null && intent.extras != null) {
                documents.arguments=intent.extras
        }
        supportFragmentManager
                .beginTransaction()
                .replace(
                        R.id.fragment_container,
                        documents,
                        "DocumentsFragment"
                )
                .commit()
    }
}
