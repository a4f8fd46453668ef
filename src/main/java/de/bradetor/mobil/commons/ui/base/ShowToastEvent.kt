/*
 * Carries a toast message and its display length, which is short unless a length is given.
 */
package de.bradetor.mobil.commons.ui.base

import android.widget.Toast

class ShowToastEvent(val message: String, val toastLength: Int = Toast.LENGTH_SHORT)
