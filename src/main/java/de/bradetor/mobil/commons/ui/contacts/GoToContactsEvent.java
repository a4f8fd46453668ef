package de.bradetor.mobil.commons.ui.contacts;

/**
 * Sent by initFork while contacts are synced without the contact permissions: opens the contacts screen.
 */
public class GoToContactsEvent {}
