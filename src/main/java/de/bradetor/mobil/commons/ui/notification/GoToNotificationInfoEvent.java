package de.bradetor.mobil.commons.ui.notification;

/**
 * Sent by initFork while the app has no notification channels: opens the notification info screen.
 */
public class GoToNotificationInfoEvent {}
