package com.info.dreampestservices.Interfaces;

/**
 * callback to update the data of office note and TechComment
 */
public interface Update_OficeNote_TechComment {
    /**
     * Takes no data; the implementer reloads both values itself when called.
     */
    void updateOfficeNote_TechComment();
}
