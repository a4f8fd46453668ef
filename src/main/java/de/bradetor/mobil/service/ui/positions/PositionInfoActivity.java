package de.bradetor.mobil.service.ui.positions;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import de.bradetor.mobil.service.PDSApplication;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.ui.base.DrawerActivity;
import de.bradetor.mobil.service.ui.init.InitFork;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;
import de.bradetor.mobil.service.util.TimeUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;

/**
 * Activity for the position info list, which is not bound to a real job; all positions are stored
 * and queried under PSEUDO_JOB_ID.
 */
public class PositionInfoActivity extends DrawerActivity implements PositionManager
{
    // extra constants
    public static final String IS_OPENED_INTERNALLY = "PositionInfoActivity.isOpenedInternally";
    /**
     * Request code for the share chooser started in mailPositions.
     */
    public static final int SEND_MAIL = 17178;
    public static final long PSEUDO_JOB_ID = -23; // not a real job, used for the position info list

    // fab
    @BindView(R.id.fab_menu) FloatingActionMenu fabMenu;
    @BindView(R.id.fab_single) FloatingActionButton singleFab;

    // toolbar for position editor
    @BindView(R.id.pos_toolbar) Toolbar posToolbar;

    /**
     * Creates a new Intent, which will launch the position info activity.
     * @param ctx a suitable context
     * @return the intent
     */
    public static Intent newIntent(Context ctx)
    {
        // onCreate checks only whether this extra is present, not its value, to log menu launches
        // apart from home launches.
        Intent posInfo = new Intent(ctx, PositionInfoActivity.class);
        posInfo.putExtra(IS_OPENED_INTERNALLY, true);
        return posInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // die App muss schon initialisiert worden sein
        new InitFork().assertAppIsInitialized(this);

        setContentView(R.layout.position_info_activity);
        setSupportActionBar(toolbar);

        // The floating button's library shows labels only beside an open menu's items: the word
        // beside the single button names it while it shows.
        TextView fabLabel = findViewById(R.id.txt_fab_label);
        fabLabel.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            String label = singleFab.getLabelText() == null ? "" : singleFab.getLabelText();
            if (!label.contentEquals(fabLabel.getText())) {
                fabLabel.setText(label);
            }
            fabLabel.setVisibility(singleFab.getVisibility() == View.VISIBLE && !label.isEmpty() ? View.VISIBLE : View.GONE);
        });

        // display the list manager if this is the first start of the activity
        if(savedInstanceState==null)
        {
            // On recreation the fragment manager restores the attached fragment itself; adding
            // here again would stack a second list over it.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, PositionsListFragment.newInstance(PSEUDO_JOB_ID, false)).commit();
        }

        if(getIntent()!=null && getIntent().hasExtra(IS_OPENED_INTERNALLY))
            GoogleAnalyticsUtil.sendEvent(this, "Artikelauskunft", "Artikelauskunft über Menü geöffnet");
        else
            GoogleAnalyticsUtil.sendEvent(this, "Artikelauskunft", "Artikelauskunft über Home geöffnet");

        // wenn der Editor bereits angezeigt wird, den Bearbeitungsmodus wiederherstellen
        if(isDisplayingEditorInline())
        {
            // After recreation with the inline editor restored, the toolbars and title must be
            // switched back to edit mode.
            activatePositionEditMode();
            posToolbar.setTitle(getPositionsSlideInFragment().getTitleId());
        }
        else
        {
            // bei dem normalen Launch setzen wir dann ausnahmsweise den Titel hier ...
            Objects.requireNonNull(toolbar).setTitle(R.string.drawer_artikelauskunft);
        }

        // posToolbar is visible only in smartphone edit mode, when the container holds the editor,
        // so the cast inside the listener holds while it can be clicked.
        posToolbar.setNavigationIcon(R.drawable.ic_home_up_white);
        posToolbar.setNavigationOnClickListener(view -> getPositionsSlideInFragment().handleCloseRequest());
    }

    /**
     * Gets the currently attached fragment as {@link PositionsEditSlideInFragment}.
     * @return the fragment
     */
    private PositionsEditSlideInFragment getPositionsSlideInFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Throws ClassCastException if the list fragment is attached instead; callers must check
        // isDisplayingEditorInline first.
        return (PositionsEditSlideInFragment) fragmentManager.findFragmentById(R.id.fragment_container);
    }

    /**
     * Gets the currently attached fragment as {@link PositionsListFragment}.
     * @return the fragment
     */
    private PositionsListFragment getPositionsListFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Throws ClassCastException if the inline editor is attached; the sort item is hidden in
        // that state, so the sort call sees the list.
        return (PositionsListFragment) fragmentManager.findFragmentById(R.id.fragment_container);
    }

    @Override
    public FloatingActionMenu getFabMenu()
    {
        return fabMenu;
    }

    @Override
    public FloatingActionButton getSingleFab()
    {
        return singleFab;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.actionbar_pos_info, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // List actions make no sense while the inline editor covers the list, so they are hidden
        // until closeEditor invalidates the menu.
        menu.findItem(R.id.clear_positions).setVisible(!isDisplayingEditorInline());
        menu.findItem(R.id.mail_positions).setVisible(!isDisplayingEditorInline());
        menu.findItem(R.id.sort).setVisible(!isDisplayingEditorInline());

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Determines, if the position editor is currently displayed inline inside the activity.
     * @return is displayed?
     */
    private boolean isDisplayingEditorInline()
    {
        return (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PositionsEditSlideInFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case R.id.clear_positions:
                ContentResolver resolver = getContentResolver();
                Uri deleteAllPositions = DataContract.URI.POSITIONS.toUri(PSEUDO_JOB_ID);

                // Removes every position stored under the pseudo job. The case then breaks and
                // returns super's result instead of true.
                resolver.delete(deleteAllPositions, null, null);

                break;
            case R.id.mail_positions:
                mailPositions();
                return true;
            case R.id.sort:
                getPositionsListFragment().onOptionsItemSelected(item);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Mails all displayed positions to any application, which is able to handle sent emails.
     */
    private void mailPositions()
    {
        // The cursor is closed after the write loop; positionW reads the current row of this same
        // cursor.
        Cursor positionCursor = PositionWrapper.prepareQuery(this, PSEUDO_JOB_ID).toCursor();
        PositionWrapper positionW = new PositionWrapper(positionCursor);

        // The timestamp keeps earlier exports in the cache from being overwritten.
        File csvFile = new File(PDSApplication.scopedStorageCache, "Artikelauskunft (" + TimeUtil.DATETIME_FMT.format(new Date()) + ").csv");

        // With prices off (the default), rows have 4 columns; with prices on, 6.
        boolean displayPrices = getSharedPreferences("pds_settings", MODE_PRIVATE).getBoolean("App.showPrices", false);

        try(DataOutputStream dos = new DataOutputStream(new FileOutputStream(csvFile)))
        {
            // writeChars writes every char as two bytes, high byte first, so the file is UTF-16BE
            // without a byte order mark.

            // write the header
            dos.writeChars("\"Kurzname\";\"Bezeichnung\";\"Anzahl\";\"Maßeinheit\"");
            if(displayPrices)
                dos.writeChars(";\"Stückpreis\";\"Gesamtpreis\"");
            dos.writeChars("\n");

            float totalPrice = 0;

            // write the data
            while(positionCursor.moveToNext())
            {
                StringBuilder line = new StringBuilder();

                // Only an empty string takes this branch; the row then starts with an empty first
                // field.
                if("".equals(positionW.getName()))
                {
                    // leave the short name column empty when the short name is not set
                    line.append(";\"");
                }
                else
                {
                    line.append("\"").append(positionW.getName())
                            .append("\";\"");
                }

                line.append(positionW.getDescp()).append("\";\"")
                        .append(positionW.getAmount()).append("\";\"")
                        .append(positionW.getMeasureTitle()).append("\"");
                if(displayPrices) // optionally add the prices
                {
                    line.append(";\"")
                            .append(positionW.getPrice())
                            .append("\";\"");
                    // Line total, e.g. unit price 2.5 × amount 4 = 10.0, summed into totalPrice.
                    float price = positionW.getPrice() * positionW.getAmount();
                    line.append(price)
                            .append("\"");
                    totalPrice += price;
                }

                line.append("\n");

                dos.writeChars(line.toString());
            }

            if(displayPrices) // put a sum row below
            {
                // The empty row and the sum row both have 6 fields, so the total sits in the
                // Gesamtpreis column.
                dos.writeChars(";;;;;\n");
                dos.writeChars("\"Summe\";;;;;\"" + Float.toString(totalPrice) + "\"\n");
            }

            dos.close();
        }
        catch(IOException e)
        {
            positionCursor.close();
            Toast.makeText(this, "Artikelauskunft konnte nicht exportiert werden", Toast.LENGTH_LONG).show();
            return;
        }
        positionCursor.close();

        Intent mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.setType("text/csv");
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Artikelauskunft");

        // The authority must match the FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        Uri attachmentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", csvFile);
        // Lets the chosen mail app read the content URI without storage permissions.
        mailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mailIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri);

        startActivityForResult(Intent.createChooser(mailIntent, "Artikelauskunft versenden"), SEND_MAIL);

        GoogleAnalyticsUtil.sendEvent(this, "Artikelauskunft", "Artikelauskunft in Mail geschrieben");
    }

    @Override
    public void scanNewPosition()
    {
        openEditor(new EditPositionData(PSEUDO_JOB_ID, PositionsEditSlideInFragment.EditPositionStep.SCAN));
    }

    @Override
    public void searchNewPosition()
    {
        openEditor(new EditPositionData(PSEUDO_JOB_ID, PositionsEditSlideInFragment.EditPositionStep.SEARCH));
    }

    @Override
    public void editPosition(PositionWrapper positionW)
    {
        openEditor(new EditPositionData(PSEUDO_JOB_ID, positionW));
    }

    /**
     * Opens the position editor with the given data.
     * @param data the editor data
     */
    private void openEditor(EditPositionData data)
    {
        // Toolbars are switched before the fragment changes; this affects smartphones only.
        activatePositionEditMode();

        PositionsEditSlideInFragment slideIn = PositionsEditSlideInFragment.newInstance(data);

        if(Device.isSmartphone())
        {
            // Re-prepares the menu so the list actions are hidden for the inline editor.
            supportInvalidateOptionsMenu();

            // The tag lets closeEditor find the editor again, both inline and as a dialog.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, slideIn, "PositionsEditSlideInFragment").commit();
            posToolbar.setTitle(data.getToolbarTitleId());
            return;
        }

        // otherwise display it as a dialog fragment
        slideIn.show(getSupportFragmentManager(), "PositionsEditSlideInFragment");
    }

    @Override
    public void closeEditor()
    {
        // Always restores the home toolbar, even on tablets, where activatePositionEditMode
        // changed nothing.
        deactivatePositionEditMode();

        // if the editor is shown as a dialog, just dismiss it
        PositionsEditSlideInFragment slideIn = (PositionsEditSlideInFragment) getSupportFragmentManager().findFragmentByTag("PositionsEditSlideInFragment");
        if(slideIn != null && slideIn.getShowsDialog())
        {
            slideIn.dismiss();
            return;
        }

        // switch back from the inline editor to the position list
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, PositionsListFragment.newInstance(PSEUDO_JOB_ID, false)).commit();

        // Re-prepares the menu so the list actions are shown again.
        supportInvalidateOptionsMenu();
    }

    /**
     * Focuses the position edit navigation header and hides the home navigation toolbar to save space, in smartphone mode.
     */
    private void activatePositionEditMode()
    {
        if(Device.isSmartphone())
        {
            posToolbar.setVisibility(View.VISIBLE);
            Objects.requireNonNull(toolbar).setVisibility(View.GONE);
        }
    }

    /**
     * Un-focuses the position edit navigation header and gives the home navigation toolbar the focus back.
     */
    private void deactivatePositionEditMode()
    {
        Objects.requireNonNull(toolbar).setVisibility(View.VISIBLE);
        posToolbar.setVisibility(View.GONE);
    }

    @Override
    public int getNavItemId()
    {
        return R.id.nav_pos;
    }
}
