package de.bradetor.mobil.commons.ui.permission;

/**
 * Posted once the permissions a screen asks for are granted (or declined where that is allowed).
 */
public class OnAllRequiredPermissionsGrantedEvent {}
