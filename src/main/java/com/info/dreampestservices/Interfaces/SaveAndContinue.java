package com.info.dreampestservices.Interfaces;

/**
 * act as listener to save the content of fragment and go to next fragment
 */
public interface SaveAndContinue {
    /**
     * Implementers save first and then move on, both within this call.
     */
    void saveBtn();
}
