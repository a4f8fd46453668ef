/*
 * Connects the DMS/Dimex sync layer to this app's Settings and NotificationService. It supplies
 * the user id as the monteur id and resolves the Dimex URL. The upload state is stored and removed
 * through Settings, and sync failures become a notification. Download state, resending and success
 * callbacks are not supported: they return null or false, or do nothing.
 */
package de.bradetor.mobil.service

import de.bradetor.mobil.commons.database.model.DMSEntry
import de.bradetor.mobil.commons.sync.dimex.DMSDownloadState
import de.bradetor.mobil.commons.sync.dimex.DMSUploadState
import de.bradetor.mobil.commons.sync.dimex.DimexComponent
import de.bradetor.mobil.commons.utils.EndpointService
import de.bradetor.mobil.service.gears.init.AppInitSettings
import de.bradetor.mobil.service.util.NotificationService
import de.bradetor.mobil.service.util.Settings
import javax.inject.Inject
import retrofit2.Call

/**
 * Component for the DMS and Dimex Impl. of the PDS-Mobil-Service App
 */
class ServiceDimexComponent @Inject constructor(private val settings : Settings, private val notificationService: NotificationService)
  : DimexComponent {
  /**
   * Built from the same Settings instance, so endpoint lookups follow the current configuration.
   */
  private val endpointService = EndpointService(AppInitSettings(settings))
  override fun getMonteurId(): String {
    return settings.userId
  }

  override fun getDimexUrl(): String {
    return (endpointService.dimex()?.toString() ?: settings.serverUrl.replace("/service", "/dimex"))
  }

  /**
   * The entry is ignored; every failure produces the same notification.
   */
  override fun notifySyncFailure(dmsEntry: DMSEntry) {
    notificationService.notifySyncFailure()
  }

  override fun getDmsUploadState(): DMSUploadState? {
    return settings.dmsUploadState
  }

  override fun getDmsDownloadState(): DMSDownloadState? {
    // Always null, because no download state is kept.
    return null
  }

  override fun setDmsUploadState(uploadState: DMSUploadState) {
    settings.dmsUploadState = uploadState
  }

  override fun removeDmsUploadState() {
    settings.removeDmsUploadState()
  }

  override fun removeDmsDownloadState() {
    // nothing
  }

  /**
   * Returns null, matching canResendDMSEntry returning false.
   */
  override fun resendDMSEntry(dmsEntry: DMSEntry): Call<Void>? {
    return null
  }

  override fun canResendDMSEntry(): Boolean {
    return false
  }

  override fun notifySyncSuccess(dmsEntry: DMSEntry) {
    // Do nothing for now
  }

  override fun setDmsDownloadState(downloadState: DMSDownloadState) {
    // nothing
  }
}
