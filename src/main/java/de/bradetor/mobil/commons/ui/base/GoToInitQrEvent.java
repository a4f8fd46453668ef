package de.bradetor.mobil.commons.ui.base;

/**
 * Sent by initFork while no server is configured: opens the QR / manual init screen.
 */
public class GoToInitQrEvent {}
