package de.bradetor.mobil.service.ui.jobs.finish;

/**
 * @see SignatureActivity
 */
public class TabletSignatureActivity extends SignatureActivity
{

}
