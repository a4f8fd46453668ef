/*
 * Adapts the app's Settings store to the shared InitSettings interface, mostly by passing each
 * getter and setter straight through. The exceptions convert or combine values: the last-warning
 * time is stored as epoch milliseconds and exposed as a Joda DateTime, hasServerConfig derives a
 * flag from two stored strings, and some interface names map to differently named Settings
 * members.
 */
package de.bradetor.mobil.service.gears.init;

import android.text.TextUtils;

import de.bradetor.mobil.commons.utils.InitSettings;
import de.bradetor.mobil.service.util.Settings;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class AppInitSettings implements InitSettings {

    private final Settings settings;

    @Inject
    public AppInitSettings(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void setEulaAccepted(boolean eulaAccepted) {
        settings.setEulaAccepted(eulaAccepted);
    }

    @Override
    public boolean isEulaAccepted() {
        return settings.isEulaAccepted();
    }

    @Override
    public void setServerUrl(String serverUrl) {
        settings.setServerUrl(serverUrl);
    }

    @Override
    public String getServerUrl() {
        return settings.getServerUrl();
    }

    @Override
    public void setDeviceId(String deviceId) {
        settings.setDeviceId(deviceId);
    }

    @Override
    public String getDeviceId() {
        return settings.getDeviceId();
    }

    @Override
    public void setUserId(String userId) {
        settings.setUserId(userId);
    }

    @Override
    public String getUserId() {
        return settings.getUserId();
    }

    @Override
    public void setInitialized(boolean initialized) {
        settings.setInitialized(initialized);
    }

    @Override
    public DateTime getWarningShownLast() {
        // null stays null; otherwise the stored millisecond value is wrapped in a DateTime in the
        // default time zone, and Settings is read twice, once for the check and once for the
        // value.
        return settings.getWarningShownLast() != null ? new DateTime(settings.getWarningShownLast()) : null;
    }

    @Override
    public void setWarningShownLast(DateTime warningShownLast) {
        // null is stored as null, which the getter turns back into null; a DateTime one second
        // after the epoch is stored as 1000.
        settings.setWarningShownLast(warningShownLast != null ? warningShownLast.getMillis() : null);
    }

    @Override
    public boolean isWarningMuted() {
        return settings.isIsWarningMuted();
    }

    @Override
    public void setIsWarningMuted(boolean isMuted) {
        settings.setIsWarningMuted(isMuted);
    }

    @Override
    public boolean isInitialized() {
        return settings.isInitialized();
    }

    @Override
    public boolean hasServerConfig() {
        // Both values must be non-empty, and TextUtils.isEmpty treats null and "" alike, so a set
        // URL with an empty device id gives false.
        return !TextUtils.isEmpty(settings.getServerUrl()) && !TextUtils.isEmpty(settings.getDeviceId());
    }

    @Override
    public Boolean isServerWithCertificate() {
        // The boxed Boolean is passed through as is, so a null from Settings reaches the caller.
        return settings.isServerWithCertificate();
    }

    @Override
    public void setServerWithCertificate(Boolean serverWithCertificate) {
        settings.setServerWithCertificate(serverWithCertificate);
    }

    @Override
    public void setChangesetsMigrated(boolean isChangesetsMigrated) {
        settings.setChangesetsMigrated(isChangesetsMigrated);
    }

    @Override
    public boolean isChangesetsMigrated() {
        return settings.isChangesetsMigrated();
    }

    @Override
    public boolean isSyncingContacts() {
        return settings.isShouldSyncContacts();
    }

    @Override
    public void shouldSyncContacts(boolean shouldSyncContacts) {
        settings.setShouldSyncContacts(shouldSyncContacts);
    }
}
