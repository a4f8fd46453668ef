/*
 * Connects RecipientsListFragment's recipient list and its four attachment checkboxes to views
 * found in the given root, and sets them back to null on unbind. Every lookup must succeed, or
 * construction throws. A second unbind throws instead of doing nothing.
 */
package de.bradetor.mobil.service.ui.multiedit;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public final class RecipientsListFragment_ViewBinding implements Unbinder {
  private RecipientsListFragment target;

  @UiThread
  public RecipientsListFragment_ViewBinding(RecipientsListFragment target, View source) {
    this.target = target;

    // The RecyclerView for email recipients is bound here, but nothing in this binding sets its
    // adapter or layout manager.
    target.rcvEmailRecipients = Utils.findRequiredViewAsType(source, R.id.rcv_email_recipients, "field 'rcvEmailRecipients'", RecyclerView.class);
    target.cbMobilbeleg = Utils.findRequiredViewAsType(source, R.id.cb_mobilbeleg, "field 'cbMobilbeleg'", CheckBox.class);
    target.cbDokumente = Utils.findRequiredViewAsType(source, R.id.cb_dokumente, "field 'cbDokumente'", CheckBox.class);
    target.cbFotos = Utils.findRequiredViewAsType(source, R.id.cb_fotos, "field 'cbFotos'", CheckBox.class);
    target.cbChecklisten = Utils.findRequiredViewAsType(source, R.id.cb_checklisten, "field 'cbChecklisten'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipientsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, which is what makes a second unbind throw.
    this.target = null;

    target.rcvEmailRecipients = null;
    target.cbMobilbeleg = null;
    target.cbDokumente = null;
    target.cbFotos = null;
    target.cbChecklisten = null;
  }
}
