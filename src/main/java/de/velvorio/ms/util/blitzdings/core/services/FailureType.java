package de.velvorio.ms.util.blitzdings.core.services;

/**
 * Why the camera scanner could not run.
 */
public enum FailureType {
    NO_CAMERA, PLAY_SERVICES_MISSING, VISION_MISSING, LOW_STORAGE, UNKNOWN
}
