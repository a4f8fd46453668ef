package de.bradetor.mobil.commons.utils;

/**
 * Records breadcrumbs and handled exceptions for crash reports.
 */
public interface CrashManager {

    void leaveBreadcrumb(String breadcrumb);

    void saveManagedException(Throwable exception);
}
