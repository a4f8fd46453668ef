package de.velvorio.ms.util.schnipsel.enums;

/**
 * Errors of the document capture flow. NONE means no error.
 */
public enum SchnipselError {
    NONE,
    COULD_NOT_INIT_FILES,
    FILE_NOT_READABLE,
    COULD_NOT_SAVE_FILE,
    COULD_NOT_READ_IMAGE_FROM_GALLERY,
    NO_IMAGE_TAKEN_OR_SELECTED,
    INSUFFICIENT_PERMISSIONS,
    OPEN_CV_ERROR,
    PROCESSING_ERROR,
    DOCUMENT_NOT_FOUND,
    INVALID_TRANSFORM
}
