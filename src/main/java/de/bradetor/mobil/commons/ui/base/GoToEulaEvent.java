package de.bradetor.mobil.commons.ui.base;

/**
 * Sent by initFork while the EULA is not accepted: opens the EULA screen.
 */
public class GoToEulaEvent {}
