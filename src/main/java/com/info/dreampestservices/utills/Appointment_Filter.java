/*
 * Provides static helpers that decide whether one AppointmentInfoDto passes the appointment list
 * filters. The date helpers parse strings with SimpleDateFormat and answer false or an empty
 * string on bad input rather than throwing. _applyFilter1 uses getdateMMDDYYYY and compareDate for
 * its date range, and check_Status_Complete_Incomplete for work order status. It first works out a
 * pass flag for each criterion; the list of active filter keys then picks which flags must all
 * hold.
 */
package com.info.dreampestservices.utills;

import com.info.dreampestservices.dto.AppointmentInfoDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Appointment_Filter {
    /**
     * Returns true when start is at or before end. Both values use "MM-dd-yyyy HH:mm:ss". If
     * either value fails to parse, the result is false.
     */
    public static boolean compareBeforeTime(String startTime, String endTime) {
        boolean valid = false;

        // The formatter is lenient by default, so an out-of-range field such as month 13 rolls
        // over into the next year instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");

        try {
            Date dateStartTime = sdf.parse(startTime);
            Date dateEndTime = sdf.parse(endTime);


            if (dateStartTime.before(dateEndTime)) {
                valid = true;
            }

            if (dateStartTime.equals(dateEndTime)) {
                valid = true;
            }

            return valid;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return valid;
    }


    /**
     * Returns true when start is at or after end, both in "MM-dd-yyyy HH:mm:ss"; an unparseable
     * value is caught and gives false.
     */
    public static boolean compareAfterTime(String startTime, String endTime) {
        boolean valid = false;

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");

        try {
            Date dateStartTime = sdf.parse(startTime);
            Date dateEndTime = sdf.parse(endTime);


            if (dateStartTime.after(dateEndTime)) {
                valid = true;
            }

            if (dateStartTime.equals(dateEndTime)) {
                valid = true;
            }

            return valid;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return valid;
    }


    /**
     * Returns true when nowDate lies in the inclusive range from startDate to endDate, all in
     * "MM/dd/yyyy"; any empty or unparseable value makes parse throw, and the result is false.
     */
    public static boolean compareDate(String startDate, String endDate, String nowDate) {
        boolean valid = false;

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

        try {
            Date date_startDate = sdf.parse(startDate);
            Date date_endDate = sdf.parse(endDate);
            Date date_nowDate = sdf.parse(nowDate);


            // Tests strictly between both ends; the two equality checks below add the ends
            // themselves.
            if (date_nowDate.after(date_startDate) && date_nowDate.before(date_endDate)) {
                valid = true;
            }

            // When start is later than end the range is empty, yet a now equal to either end still
            // returns true.
            if (date_nowDate.equals(date_startDate)) {
                valid = true;
            }
            if (date_nowDate.equals(date_endDate)) {
                valid = true;
            }


            return valid;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return valid;
    }


    /**
     * Converts a stored date-time with a T separator to "MM/dd/yyyy", dropping the time; null,
     * empty or unparseable input yields "".
     */
    public static String getdateMMDDYYYY(String strDate) {
        String chekIn = "";
        try {

            if (strDate == null) {
                return "";
            }
            if (strDate.equals("")) {
                return "";
            }
            strDate = strDate.replace("T", " ");
            // parse(String) may stop before the end of the text, so trailing characters after the
            // seconds, such as a fraction, do not make it fail.
            SimpleDateFormat formatOld = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date date = formatOld.parse(strDate);

            SimpleDateFormat formatNew = new SimpleDateFormat("MM/dd/yyyy");
            chekIn = formatNew.format(date);

        } catch (Exception e) {

            e.printStackTrace();
        }

        return chekIn;
    }

    /**
     * Works like getdateMMDDYYYY but keeps the time in 24-hour form, turning "yyyy-MM-ddTHH:mm:ss"
     * into "MM/dd/yyyy HH:mm:ss".
     */
    public static String getdateMMDDYYYY_Time(String strDate) {
        String chekIn = "";
        try {

            if (strDate == null) {
                return "";
            }
            if (strDate.equals("")) {
                return "";
            }
            strDate = strDate.replace("T", " ");
            SimpleDateFormat formatOld = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatOld.parse(strDate);

            SimpleDateFormat formatNew = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            chekIn = formatNew.format(date);

        } catch (Exception e) {

            e.printStackTrace();
        }

        return chekIn;
    }


    /**
     * Tests a work order status against the chosen status; neither argument may be null. Only when
     * strStatus is exactly lowercase "complete" does "completed" also match: strApt "Completed"
     * passes for "complete" but fails for "Complete", which takes the plain comparison.
     */
    public static boolean check_Status_Complete_Incomplete(String strApt, String strStatus) {

        if (strStatus.equals("complete")) {
            if (strApt.toLowerCase().equalsIgnoreCase(strStatus) || strApt.toLowerCase().equalsIgnoreCase("completed")) {
                return true;
            }
        } else {

            if (strApt.toLowerCase().equalsIgnoreCase(strStatus)) {
                return true;
            }

        }

        return false;
    }

    /**
     * Tests for "All" ignoring case; strStatus must not be null.
     */
    public static boolean status_check_for_all(String strStatus) {
        return strStatus.equalsIgnoreCase("All");
    }


    /**
     * Decides whether one appointment, sales row, task or block time passes the filters. A text
     * criterion sets its flag only when its input is non-empty and is a substring of the record's
     * lowercased field. The inputs are not lowercased here, so callers must pass lowercase text to
     * get a match. mFilter_VALUE names the active criteria and picks which flags are required.
     */
    public static boolean _applyFilter1(AppointmentInfoDto appointmentInfoDto, String strKeyword, String strLastName,
                                        String strAccountNo, String strLeadNo, String strWONo, String strFromDate,
                                        String strToDate, String strStatus, ArrayList<String> mFilter_VALUE) {

        String strCustomerName = "", strServiceAddress = "", strCompanyName = "", strAccountNumber = "", str_lead_no = "";
        String str_wo_no = "";
        boolean isFirstname = false, islastname = false, isaccountno = false, isleadno = false, isfromdate = false, istodate = false,
                isstatus = false, iswono = false;

        // The keyword is searched in first name, customer name, company name, lead name and
        // services; a hit in any one of them sets isFirstname.
        strCustomerName = CommonFunction.checkString(appointmentInfoDto.getFirstName(), "").toLowerCase();
        String strFirstName = CommonFunction.checkString(appointmentInfoDto.getCustomerName(), "").toLowerCase();

        strCompanyName = CommonFunction.checkString(appointmentInfoDto.getCompanyName(), "").toLowerCase();
        String strLeadName = CommonFunction.checkString(appointmentInfoDto.getLeadName(), "").toLowerCase();
        String strServices = CommonFunction.checkString(appointmentInfoDto.getServices(), "").toLowerCase();

        if (!strKeyword.equals("")) {
            if (strCustomerName.contains(strKeyword)
                    || strFirstName.contains(strKeyword)
                    || strCompanyName.contains(strKeyword)
                    || strLeadName.contains(strKeyword)
                    || strServices.contains(strKeyword)) {
                isFirstname = true;
            }
        }


        if (!strLastName.equals("")) {
            // The last name input is matched only against the record's last name.
            strServiceAddress = CommonFunction.checkString(appointmentInfoDto.getLastName(), "").toLowerCase();

            if (strServiceAddress.contains(strLastName)) {
                islastname = true;
            }
        }


        // An account input matches either the record's own account number or its third-party one.
        strAccountNumber = CommonFunction.checkString(appointmentInfoDto.getAccountNo(), "").toLowerCase();
        String strThirdPartyAccountNumber = CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").toLowerCase();

        if (!strAccountNo.equals("")
                && (strAccountNumber.contains(strAccountNo) || strThirdPartyAccountNumber.contains(strAccountNo))) {
            isaccountno = true;
        }


        // Lead and work order numbers use the same substring rule, so input "12" matches a stored
        // "a1203".
        str_lead_no = CommonFunction.checkString(appointmentInfoDto.getLeadNumber(), "").toLowerCase();

        if (!strLeadNo.equals("")) {
            if (str_lead_no.contains(strLeadNo)) {
                isleadno = true;
            }
        }


        str_wo_no = CommonFunction.checkString(appointmentInfoDto.getWorkOrderNo(), "").toLowerCase();

        if (!strWONo.equals("")) {
            if (str_wo_no.contains(strWONo)) {
                iswono = true;
            }
        }


        // When strStatus is "All" in any case, every record passes status, block times included;
        // otherwise the test depends on the kind of record.
        if (!strStatus.equalsIgnoreCase("All")) {

            // Tasks map their stored Task_Status: "Open" matches "Open" or "Incomplete", and
            // "Done" matches ParameterUtill.Complete. Any other stored value leaves both names
            // empty, so it matches only an empty strStatus.
            if (appointmentInfoDto.isTypeTask()) {
                String strStatusDb = CommonFunction.checkString(appointmentInfoDto.getTask_Status(), "");
                String strStatusNew = "", strStatusNewComplete = "";

                if (strStatusDb.equalsIgnoreCase("Open")) {
                    strStatusNew = "Incomplete";
                    strStatusNewComplete = "Open";
                } else if (strStatusDb.equalsIgnoreCase("Done")) {
                    strStatusNew = ParameterUtill.Complete;
                    strStatusNewComplete = ParameterUtill.Complete;
                }

                if (strStatusNewComplete.toLowerCase().equalsIgnoreCase(strStatus)
                        || strStatusNew.toLowerCase().equalsIgnoreCase(strStatus)) {
                    isstatus = true;
                }

            } else {
                // Block times never pass a specific status, so they pass only when strStatus is
                // "All".
                if (appointmentInfoDto.isEmployeeBlockTime()) {
                    isstatus = false;
                } else {
                    // Records with no Services value compare StatusSysName ignoring case, and a
                    // stored "Open" also matches "Incomplete"; an empty stored status never
                    // matches.
                    if (appointmentInfoDto.getServices() == null) {
                        String strStatusDb = CommonFunction.checkString(appointmentInfoDto.getStatusSysName(), "").toLowerCase();
                        String strStatusNew = "";

                        if (strStatusDb.equalsIgnoreCase("Open")) {
                            strStatusNew = "Incomplete";
                        }

                        if (!strStatusDb.equals("")) {
                            if (strStatusDb.equalsIgnoreCase(strStatus)
                                    || strStatusNew.equalsIgnoreCase(strStatus)) {
                                isstatus = true;
                            }
                        }


                    } else {
                        // Otherwise either test suffices: the lowercased StatusSysName must equal
                        // strStatus exactly, or WorkorderStatus must pass
                        // check_Status_Complete_Incomplete.
                        if ((appointmentInfoDto.getStatusSysName() != null && appointmentInfoDto.
                                getStatusSysName().toLowerCase().equals(strStatus))
                                || (appointmentInfoDto.
                                getWorkorderStatus() != null && check_Status_Complete_Incomplete
                                (appointmentInfoDto.getWorkorderStatus().toLowerCase(), strStatus))) {
                            isstatus = true;
                        }
                    }
                }
            }

        } else {
            isstatus = true;
        }

        // The date tested against the range depends on the kind of record: block start, task due
        // date, ScheduleStartDate when Services is null, or else ScheduleStartDateTime. Each is
        // cut to "MM/dd/yyyy", so times are ignored.
        String sortingDate = "";
        if (appointmentInfoDto.isEmployeeBlockTime()) {
            sortingDate = getdateMMDDYYYY(appointmentInfoDto.getBlockTime_fromDate());
        } else {
            if (appointmentInfoDto.isTypeTask()) {
                sortingDate = getdateMMDDYYYY(appointmentInfoDto.getTask_DueDate());
            } else {
                if (appointmentInfoDto.getServices() == null) {
                    sortingDate = getdateMMDDYYYY(appointmentInfoDto.getScheduleStartDate());
                } else {
                    sortingDate = getdateMMDDYYYY(appointmentInfoDto.getScheduleStartDateTime());
                }
            }
        }


        // One inclusive check sets both date flags together; an empty from or to date, or a record
        // date that failed to convert, leaves both false.
        if (compareDate(strFromDate, strToDate, sortingDate)) {
            istodate = true;
            isfromdate = true;
        }


        // 1
        if (mFilter_VALUE.contains("LASTNAME")
                && mFilter_VALUE.contains("ACCOUNTNUMBER")
                && mFilter_VALUE.contains("LEADNO") && mFilter_VALUE.contains("WONO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")
        ) {
            // This branch needs all seven keys except FIRSTNAME; if FIRSTNAME is also present, the
            // keyword flag is required too, so a list holding all eight keys is decided here.
            if (islastname && isaccountno && isleadno && iswono && isfromdate &&
                    istodate && isstatus && (isFirstname || !mFilter_VALUE.contains("FIRSTNAME"))) {
                return true;
            } else {
                return false;
            }
        }

        // 2
        if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("ACCOUNTNUMBER")
                && mFilter_VALUE.contains("LEADNO") && mFilter_VALUE.contains("WONO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            // Branches are tried in order, and the first whose keys are all in mFilter_VALUE
            // decides the result; a key the branch does not name has no effect. Every branch needs
            // FROMDATE, TODATE and STATUS.
            if (isFirstname && isaccountno && isleadno && iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("LASTNAME")
                && mFilter_VALUE.contains("LEADNO") && mFilter_VALUE.contains("WONO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            if (isFirstname && islastname && isleadno && iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("LASTNAME")
                && mFilter_VALUE.contains("ACCOUNTNUMBER")
                && mFilter_VALUE.contains("WONO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            if (isFirstname && islastname && isaccountno && iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("LASTNAME")
                && mFilter_VALUE.contains("ACCOUNTNUMBER")
                && mFilter_VALUE.contains("LEADNO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            if (isFirstname && islastname && isaccountno && isleadno && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("ACCOUNTNUMBER")
                && mFilter_VALUE.contains("LEADNO") && mFilter_VALUE.contains("WONO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            // Reached only when neither FIRSTNAME nor LASTNAME can complete an earlier branch;
            // account, lead and work order numbers must then all match.
            if (isaccountno && isleadno && iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("LASTNAME")
                && mFilter_VALUE.contains("LEADNO") && mFilter_VALUE.contains("WONO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            if (islastname && isleadno && iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("LASTNAME")
                && mFilter_VALUE.contains("ACCOUNTNUMBER") && mFilter_VALUE.contains("WONO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            if (islastname && isaccountno && iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("LASTNAME")
                && mFilter_VALUE.contains("ACCOUNTNUMBER")
                && mFilter_VALUE.contains("LEADNO") && mFilter_VALUE.contains("FROMDATE")
                && mFilter_VALUE.contains("TODATE") && mFilter_VALUE.contains("STATUS")

        ) {
            if (islastname && isaccountno && isleadno && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("LEADNO") && mFilter_VALUE.contains("WONO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            if (isFirstname && isleadno && iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("ACCOUNTNUMBER") && mFilter_VALUE.contains("WONO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            if (isFirstname && isaccountno && iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        }
        // 2nd position
        else if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("ACCOUNTNUMBER")
                && mFilter_VALUE.contains("LEADNO") && mFilter_VALUE.contains("FROMDATE")
                && mFilter_VALUE.contains("TODATE") && mFilter_VALUE.contains("STATUS")

        ) {
            if (isFirstname && isaccountno && isleadno && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("LASTNAME") && mFilter_VALUE.contains("WONO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            if (isFirstname && islastname && iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("LASTNAME")
                && mFilter_VALUE.contains("LEADNO") && mFilter_VALUE.contains("FROMDATE")
                && mFilter_VALUE.contains("TODATE") && mFilter_VALUE.contains("STATUS")

        ) {
            if (isFirstname && islastname && isleadno && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("LASTNAME")
                && mFilter_VALUE.contains("ACCOUNTNUMBER")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            if (isFirstname && islastname && isaccountno && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        }
        // 3rd  position
        else if (mFilter_VALUE.contains("LEADNO")
                && mFilter_VALUE.contains("WONO") && mFilter_VALUE.contains("FROMDATE")
                && mFilter_VALUE.contains("TODATE") && mFilter_VALUE.contains("STATUS")

        ) {
            if (isleadno && iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("ACCOUNTNUMBER") && mFilter_VALUE.contains("WONO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            if (isaccountno && iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("ACCOUNTNUMBER") && mFilter_VALUE.contains("LEADNO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            if (isaccountno && isleadno && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("LASTNAME") && mFilter_VALUE.contains("WONO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            if (islastname && iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        }
        // 4th position
        else if (mFilter_VALUE.contains("LASTNAME")
                && mFilter_VALUE.contains("LEADNO") && mFilter_VALUE.contains("FROMDATE")
                && mFilter_VALUE.contains("TODATE") && mFilter_VALUE.contains("STATUS")

        ) {
            if (islastname && isleadno && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("LASTNAME")
                && mFilter_VALUE.contains("ACCOUNTNUMBER") && mFilter_VALUE.contains("FROMDATE")
                && mFilter_VALUE.contains("TODATE") && mFilter_VALUE.contains("STATUS")

        ) {
            if (islastname && isaccountno && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("FIRSTNAME") && mFilter_VALUE.contains("WONO")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            if (isFirstname && iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        }

        // 5th position
        else if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("LEADNO") && mFilter_VALUE.contains("FROMDATE")
                && mFilter_VALUE.contains("TODATE") && mFilter_VALUE.contains("STATUS")

        ) {
            if (isFirstname && isleadno && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("ACCOUNTNUMBER") && mFilter_VALUE.contains("FROMDATE")
                && mFilter_VALUE.contains("TODATE") && mFilter_VALUE.contains("STATUS")

        ) {
            if (isFirstname && isaccountno && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("LASTNAME") && mFilter_VALUE.contains("FROMDATE")
                && mFilter_VALUE.contains("TODATE") && mFilter_VALUE.contains("STATUS")

        ) {
            if (isFirstname && islastname && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        }
        // 6th position
        else if (mFilter_VALUE.contains("WONO") && mFilter_VALUE.contains("FROMDATE")
                && mFilter_VALUE.contains("TODATE") && mFilter_VALUE.contains("STATUS")
        ) {
            // Example: with keys WONO, FROMDATE, TODATE and STATUS, every earlier branch needs
            // some other key, so this branch returns iswono together with the date and status
            // flags.
            if (iswono && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("LEADNO") && mFilter_VALUE.contains("FROMDATE")
                && mFilter_VALUE.contains("TODATE") && mFilter_VALUE.contains("STATUS")

        ) {
            if (isleadno && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("ACCOUNTNUMBER") && mFilter_VALUE.contains("FROMDATE")
                && mFilter_VALUE.contains("TODATE") && mFilter_VALUE.contains("STATUS")

        ) {
            if (isaccountno && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        } else if (mFilter_VALUE.contains("LASTNAME") && mFilter_VALUE.contains("FROMDATE")
                && mFilter_VALUE.contains("TODATE") && mFilter_VALUE.contains("STATUS")

        ) {
            if (islastname && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        }
        // 7 th position
        else if (mFilter_VALUE.contains("FIRSTNAME")
                && mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")

        ) {
            // Reached only when no other name or number key completes an earlier branch; the
            // keyword must then match along with date and status.
            if (isFirstname && isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        }
        // 8 th position

        else if (mFilter_VALUE.contains("FROMDATE") && mFilter_VALUE.contains("TODATE")
                && mFilter_VALUE.contains("STATUS")
        ) {
            // Reached when no earlier branch matches, for example with FROMDATE, TODATE and STATUS
            // alone; then only the date range and status count.
            if (isfromdate && istodate && isstatus) {
                return true;
            } else {
                return false;
            }
        }

        // Reached only when FROMDATE, TODATE or STATUS is missing from mFilter_VALUE, so such a
        // list lets no record pass.
        return false;
    }
}
