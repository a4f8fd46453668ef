package de.bradetor.mobil.commons.ui.qr;

/**
 * Posted when the user closes the QR screen during a re-configuration.
 */
public class CancelReinitEvent {}
