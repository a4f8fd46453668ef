package de.bradetor.mobil.commons.ui.account;

/**
 * Asks the account screen to open the system account picker.
 */
public class ShowAccountPickerEvent {}
