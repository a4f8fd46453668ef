package de.velvorio.ms.util.trampolin.util.backaction;

/**
 * Gets a back press before the activity handles it.
 */
public interface CustomBackActionListener {

    /**
     * @return true if the back press was consumed, so nothing else handles it
     */
    boolean onCustomBackAction();
}
