package de.bradetor.mobil.commons.ui.permission;

/**
 * Sent by initFork while a required permission is missing: opens the permission screen.
 */
public class GoToPermissionsEvent {}
