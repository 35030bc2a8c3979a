/*
 * Callbacks giving a room assigner its item and room id, and receiving results, errors and
 * conflict prompts.
 */
package io.kontakt.installer_app.installer.common.queries;

import java.util.List;

public interface AssignerListener<T> {
    void onError(Throwable error);
    T getItem();
    void onAssigned(List<T> assignedItem);
    String getRoomId();
    void showPrompt(String message, Runnable prerequisiteCall);
}
