/*
 * Event carrying the list of notification channels that should be created.
 */
package de.bradetor.mobil.commons.ui.notification

import de.bradetor.mobil.commons.utils.notifications.NotificationChannelItem

class CreateNotificationChannelsEvent(val notificationChannels: List<NotificationChannelItem>)
