/*
 * Callback contract for three row actions: reschedule with a value, email, employee number and
 * state; edit at a list position; and add card, the last two passing the row's DTO.
 */
package com.info.dreampestservices.DoorToDoorSales.Interface;

import com.info.dreampestservices.DoorToDoorSales.dto.D2D_ViewScheduleDTO;

public interface ViewScheduleAdapterItemClickListener {
    void onRescheduleClick(String value,String EmailId,String EmpNo, String State);
    void onEditClicked(int position, D2D_ViewScheduleDTO viewScheduleDTO);
    void onAddCardClick(D2D_ViewScheduleDTO viewScheduleDTO);
}
