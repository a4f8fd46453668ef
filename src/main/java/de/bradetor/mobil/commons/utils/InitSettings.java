package de.bradetor.mobil.commons.utils;

import org.joda.time.DateTime;

/**
 * The stored init state that the shared init code reads and writes: EULA, server configuration
 * (URL, device and user id), initialization and warning flags.
 */
public interface InitSettings extends ContactSettings {

    void setEulaAccepted(boolean eulaAccepted);

    boolean isEulaAccepted();

    void setServerUrl(String serverUrl);

    String getServerUrl();

    void setDeviceId(String deviceId);

    String getDeviceId();

    void setUserId(String userId);

    String getUserId();

    void setInitialized(boolean initialized);

    boolean isInitialized();

    DateTime getWarningShownLast();

    void setWarningShownLast(DateTime warningShownLast);

    boolean isWarningMuted();

    void setIsWarningMuted(boolean isMuted);

    boolean hasServerConfig();

    Boolean isServerWithCertificate();

    void setServerWithCertificate(Boolean serverWithCertificate);

    void setChangesetsMigrated(boolean isChangesetsMigrated);

    boolean isChangesetsMigrated();

    void shouldSyncContacts(boolean shouldSyncContacts);
}
