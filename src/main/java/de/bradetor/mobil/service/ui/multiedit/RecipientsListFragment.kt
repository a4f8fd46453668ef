/*
 * Lets the user build the recipient list and pick which attachment kinds to send for a set of
 * checked jobs. newInstance puts the job ids and any existing recipients into the arguments.
 * onViewCreated reads them back, makes sure a blank entry sits at index 0, and gives the fragment
 * to a RecipientAdapter as its RecipientHandler, so the adapter works on the shared
 * emailRecipients list through getEmailRecipients, removeEmailRecipient and
 * showEmailRecipientDialog. The EmailDialog's choice comes back in onEmailAddressChosen. The
 * attachment checkboxes start from Settings and are written back only when saveAttachmentSettings
 * is called.
 */
package de.bradetor.mobil.service.ui.multiedit

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.ui.base.BaseFragment
import de.bradetor.mobil.service.ui.jobs.finish.EmailDialog
import de.bradetor.mobil.service.ui.jobs.finish.RecipientAdapter
import de.bradetor.mobil.service.util.Capabilities
import de.bradetor.mobil.service.util.Email
import de.bradetor.mobil.service.util.MailBuilder
import de.bradetor.mobil.service.util.Settings

/**
 * Fragment for selecting the recipients of the email for the checked jobs.
 */
class RecipientsListFragment : BaseFragment<MultiEditActivity>(),
    RecipientAdapter.RecipientHandler,
    EmailDialog.EmailDialogCallback {

    companion object {
        const val CHECKED_JOB_IDS = "RecipientsSlideInFragment.checkedJobIds"
        const val RECIPIENTS = "RecipientsSlideInFragment.recipients"

        /**
         * The recipient list is cast to ArrayList, so callers must pass an ArrayList or null, and
         * any other List type fails the cast.
         */
        fun newInstance(checkedJobIds: LongArray?, emailRecipients: List<Email?>?): RecipientsListFragment {
            val fragment = RecipientsListFragment()
            val args = Bundle()
            args.putLongArray(CHECKED_JOB_IDS, checkedJobIds)
            args.putParcelableArrayList(RECIPIENTS, emailRecipients as ArrayList<Email?>?)
            fragment.setArguments(args)
            return fragment
        }

        //Order of the attachment checkboxes
        const val SEND_MOBILBELEG_INDEX: Int = 0
        const val SEND_AUFTRAGSDOKUMENTE_INDEX: Int = 1
        const val SEND_FOTOS_INDEX: Int = 2
        const val SEND_CHECKLISTEN_INDEX: Int = 3
    }

    /**
     * Read from the arguments in onViewCreated and may stay null; used only to ask MailBuilder for
     * the jobs' addresses offered in the dialog.
     */
    private var checkdJobIds: LongArray? = null
    private var recipientAdapter: RecipientAdapter? = null
    /**
     * Replaced in onViewCreated by the list from the arguments, then kept with a blank Email at
     * index 0; duplicates may exist here and are filtered only when read.
     */
    private var emailRecipients: MutableList<Email> = mutableListOf<Email>()
    private val settings = Settings()

    @BindView(R.id.rcv_email_recipients)
    lateinit var rcvEmailRecipients: RecyclerView

    @BindView(R.id.cb_mobilbeleg)
    lateinit var cbMobilbeleg: CheckBox

    @BindView(R.id.cb_dokumente)
    lateinit var cbDokumente: CheckBox

    @BindView(R.id.cb_fotos)
    lateinit var cbFotos: CheckBox

    @BindView(R.id.cb_checklisten)
    lateinit var cbChecklisten: CheckBox

    override fun getLayoutID(): Int = R.layout.fragment_recipients_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkdJobIds = getArguments()?.getLongArray(CHECKED_JOB_IDS)

        // Before API 33 (TIRAMISU) the untyped getParcelableArrayList is used, and from 33 on the
        // overload that takes the class. Missing arguments or a missing list give an empty list.
        emailRecipients =
            getArguments()?.let { args ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) args
                    .getParcelableArrayList<Email>(RECIPIENTS) else args
                    .getParcelableArrayList(RECIPIENTS, Email::class.java)
            }
                ?: mutableListOf<Email>()

        // A blank entry is added unless the first item already has null data. Example: [a@x]
        // becomes [Email(), a@x], while a list whose first item has null data is left as is, so it
        // does not gain a second blank.
        if (emailRecipients.isEmpty()||emailRecipients.get(0).data != null) {
            // ensure empty email entry is the first item
            emailRecipients.add(0, Email())
        }
        rcvEmailRecipients.setNestedScrollingEnabled(true)
        rcvEmailRecipients.setLayoutManager(LinearLayoutManager(getController()))

        recipientAdapter = RecipientAdapter(this)
        rcvEmailRecipients.setAdapter(recipientAdapter)

        initSendTypesCheckboxes()
    }

    /**
     * Checked states come from Settings. Without the EMAIL_ATTACHMENTS capability all four boxes
     * are disabled but keep their checked state.
     */
    private fun initSendTypesCheckboxes() {
        cbMobilbeleg.setChecked(settings.isSendMobilbeleg())
        cbDokumente.setChecked(settings.isSendAuftragsdokumente())
        cbFotos.setChecked(settings.isSendFotos())
        cbChecklisten.setChecked(settings.isSendChecklisten())

        //Disable when email attachments are not supported
        cbMobilbeleg.setEnabled(Capabilities.EMAIL_ATTACHMENTS.isSupported)
        cbDokumente.setEnabled(Capabilities.EMAIL_ATTACHMENTS.isSupported)
        cbFotos.setEnabled(Capabilities.EMAIL_ATTACHMENTS.isSupported)
        cbChecklisten.setEnabled(Capabilities.EMAIL_ATTACHMENTS.isSupported)
    }

    /**
     * Returns a new list without entries whose data was already seen, keeping the first in list
     * order. Example: [blank, a, b, a] gives [blank, a, b]. Entries with null data collapse to
     * one, since the HashSet holds a single null. The stored list is not changed.
     */
    override fun getEmailRecipients(): List<Email> {
        val uniqueDataSet = HashSet<String?>()
        val filtered = ArrayList<Email>()

        for (email in emailRecipients) {
            if (uniqueDataSet.add(email.data)) { //data set did not have it before
                filtered.add(email)
            }
        }
        return filtered
    }

    /**
     * Removes every entry with this data at once, duplicates included. The adapter is not notified
     * here.
     */
    override fun removeEmailRecipient(data: String) {
        emailRecipients.removeAll { email -> data == email.data }
    }

    /**
     * The dialog gets the checked jobs' unified addresses plus the edited entry and its position,
     * which come back in onEmailAddressChosen.
     */
    override fun showEmailRecipientDialog(emailRecipient: Email, position: Int) {
        val mailsForJobs = MailBuilder(getController()).getUnifiedMailAdressesForJobs(checkdJobIds)
        EmailDialog(getController(), this, mailsForJobs, emailRecipient, position).show()
    }

    /**
     * Null or empty data is ignored. Otherwise the email replaces the entry at position, or is
     * appended when position is past the end, and an equal entry elsewhere is removed. Example:
     * [blank, b, a] and b chosen at position 2 gives index 1, then [blank, b, b], then [blank, b].
     */
    override fun onEmailAddressChosen(eMail: Email, position: Int) {
        if (!TextUtils.isEmpty(eMail.data)) {
            // Taken before the set, so it is the duplicate's old index.
            val alreadyContainsIndex = if (emailRecipients.contains(eMail))
                emailRecipients.indexOf(eMail)
            else
                -1
            if (emailRecipients.size > position) {
                emailRecipients.set(position, eMail)
            } else {
                emailRecipients.add(eMail)
            }
            if (alreadyContainsIndex > -1 && alreadyContainsIndex != position) {
                emailRecipients.removeAt(alreadyContainsIndex) //remove duplicated entry
            }
            // Whole-list refresh, because both the set and a removal can shift items.
            recipientAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Required by EmailDialogCallback and left empty.
     */
    override fun setIsEmailActive() {
        //not needed
    }

    /**
     * Nothing in this class calls this, so the owner must call it for the checkbox choices to
     * reach Settings.
     */
    fun saveAttachmentSettings() {
        settings.setSendMobilbeleg(cbMobilbeleg.isChecked())
        settings.setSendFotos(cbFotos.isChecked())
        settings.setSendAuftragsdokumente(cbDokumente.isChecked())
        settings.setSendChecklisten(cbChecklisten.isChecked())
    }
}
