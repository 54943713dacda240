package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import static com.info.dreampestservices.webapi.JsonStore.arr;
import static com.info.dreampestservices.webapi.JsonStore.obj;
import static com.info.dreampestservices.webapi.JsonStore.str;

/**
 * Stand-in for the lead now endpoints: the leads the app sends from its outbox (kept in the list
 * "leadNowLeads", each with a new account when the customer has none), the employee's lead
 * history, the customer search and an account's service addresses. Accounts are the company's
 * account list (D2DApi.ACCOUNTS). A lead's edit (and schedule) and its customer detail's update
 * are kept on it. The web lead screens' endpoints (notes, edit, matching accounts, conversion, a
 * contact's or company's leads and opportunities, nearby, a lead's tasks and activities, a web
 * lead's follow-up) work on the CRM's records (CrmApi).
 */
final class LeadNowApi {

    private static final String P = "/api/LeadNowAppToSalesProcess/";
    static final String LEADS = "leadNowLeads";

    private LeadNowApi() {
    }

    static void register(WebApiServer s) {
        JsonStore st = s.store;
        s.route("POST", P + "AddLeadWithDirectScheduleOption", r -> addLead(st, r.json().getAsJsonObject(), r.header("CompanyKey")));
        s.route("GET", P + "GetEmployeeLeadHistoryAsync", r -> history(st, r.param("employeeId"), r.param("lastDaysCount")));
        s.route("GET", P + "GetAllLeadsForEmployeeAsync", r -> leads(st, s.baseUrl, r.header("EmployeeId"), r.param("startDate"), r.param("endDate")));
        s.route("GET", P + "SearchCustomer", r -> search(st, r.param("globalQuery")));
        s.route("GET", P + "GetServiceAddrContactCompByAccountNo", r -> st.find(D2DApi.ACCOUNTS, "AccountNumber", r.param("accountNo")) == null
                ? null : account(st.find(D2DApi.ACCOUNTS, "AccountNumber", r.param("accountNo"))));
        s.route("POST", P + "GetCrmContactListByAerialDistance", r -> nearBy(st, "crmContacts", r.json().getAsJsonObject(), false));
        s.route("POST", P + "GetCrmCompanyListByAerialDistance", r -> nearBy(st, "crmCompanies", r.json().getAsJsonObject(), true));
        s.route("POST", P + "AddWebLeadv2", r -> webLead(st, r.json().getAsJsonObject()));
        s.route("POST", P + "SearchContacts", r -> CrmApi.contacts(st, r.json().getAsJsonObject()));
        s.route("POST", "/api/File/UploadAsync", r -> FileApi.upload(s, r, "/Documents/UploadImages/"));
        s.route("POST", P + "EditOpportunity", r -> editLead(st, r.json().getAsJsonObject()));
        s.route("POST", P + "UpdateLead", r -> updateLeads(st, arr(r.json().getAsJsonObject(), "updateLeadExtDcs")));
        s.route("GET", P + "GetWebLeadsDetailsByEmployeeNo", r -> CrmApi.rows(st.where(CrmApi.WEB_LEADS, o -> assignedTo(st, o, r.param("EmployeeNo"))
                && CrmApi.within(str(o, "CreatedDate"), r.param("startDate"), r.param("endDate")))));
        s.route("POST", P + "UpdateLeadsDetailsByContactId", r -> CrmApi.editWebLead(st, r.json().getAsJsonObject()));
        s.route("POST", P + "AddLeadNotes", r -> addNote(st, r.json().getAsJsonObject()));
        s.route("GET", P + "GetLeadNotesList", r -> CrmApi.rows(r.param("LeadNumber").isEmpty()
                ? CrmApi.notes(st, "Lead", r.param("OpportunityNumber").replaceAll("\\D", ""))
                : CrmApi.notes(st, "WebLead", str(webLead(st, r.param("LeadNumber")), "LeadId"))));
        s.route("GET", P + "GetMatchingAccountsToConvertWebLead", r -> matchingAccounts(st, webLead(st, r.param("webLeadNumber"))));
        s.route("POST", P + "ConvertWebLeadToOpportunity", r -> convert(st, r.json().getAsJsonObject()));
        s.route("GET", P + "GetLeadsDetailsByContactId", r -> linked(st, "CrmContact", r.param("CrmContactId"), "WebLead", CrmApi.WEB_LEADS, "LeadId"));
        s.route("GET", P + "GetLeadsDetailsByCrmCompanyId", r -> linked(st, "CrmCompany", r.param("CrmCompanyId"), "WebLead", CrmApi.WEB_LEADS, "LeadId"));
        s.route("GET", P + "GetOpportunityDetailsByContactId", r -> linked(st, "CrmContact", r.param("CrmContactId"), "Lead", CrmApi.OPPORTUNITIES, "OpportunityId"));
        s.route("GET", P + "GetOpportunityDetailsByCrmCompanyId", r -> linked(st, "CrmCompany", r.param("CrmCompanyId"), "Lead", CrmApi.OPPORTUNITIES, "OpportunityId"));
        s.route("POST", P + "GetContactListSearch", r -> CrmApi.contacts(st, r.json().getAsJsonObject()));
        s.route("POST", P + "UpdateContactListDetails", r -> {
            JsonArray rows = new JsonArray();
            rows.add(CrmApi.saveContact(st, r.json().getAsJsonObject()));
            return rows;
        });
        // the nearby screens send the web lead statuses as OpportunityStatus and the lead (opportunity) statuses as LeadStatus
        s.route("POST", P + "GetWebleadListByAerialDistance", r -> CrmApi.wrap("Leads",
                D2DApi.near(st, CrmApi.WEB_LEADS, r.json().getAsJsonObject(), "OpportunityStatus", "StatusName")));
        s.route("POST", P + "GetOpportunityListByAerialDistance", r -> CrmApi.wrap("Leads",
                D2DApi.near(st, CrmApi.OPPORTUNITIES, r.json().getAsJsonObject(), "LeadStatus", "OpportunityStatus")));
        // a lead's (or the employee's) tasks and activities, kept by the CRM's endpoints (CrmApi)
        for (String v : new String[]{"", "V2_SubObjs"}) {
            s.route("GET", P + "GetTasksByRefIdAndRefTypeAsync" + v, r -> tasks(st, "crmTasks", r.param("refId"), r.param("refType")));
            s.route("GET", P + "GetActivitiesByRefIdAndRefTypeAsync" + v, r -> tasks(st, "crmActivities", r.param("refId"), r.param("refType")));
        }
        s.route("GET", P + "GetTasksForEmployeeAsync", r -> tasks(st, "crmTasks", r.param("employeeId"), "Employee"));
        s.route("GET", P + "DeleteTaskById", r -> String.valueOf(delete(st, "crmTasks", "LeadTaskId", r.param("leadTaskId"))));
        s.route("GET", P + "DeleteActivityById", r -> String.valueOf(delete(st, "crmActivities", "ActivityId", r.param("activityId"))));
        s.route("GET", P + "GetLeadsListByAccountNo", r -> leadsOf(st, r.param("AccountNo")));
        s.route("POST", P + "WebLeadReleaseOrFollowUp", r -> releaseOrFollowUp(st, r.json().getAsJsonObject()));
    }

    /** The CRM web lead with that lead number ("WL" and its id), or an empty record. */
    static JsonObject webLead(JsonStore st, String leadNumber) {
        JsonObject lead = st.find(CrmApi.WEB_LEADS, "LeadNumber", leadNumber);
        return lead == null ? new JsonObject() : lead;
    }

    /**
     * A web lead is the employee's (by employee number) when assigned to them, or to the team of
     * their branch (the team master names it by BranchSysName), or when it is not yet assigned.
     */
    static boolean assignedTo(JsonStore st, JsonObject lead, String employeeNo) {
        JsonObject employee = st.employee(employeeNo, "EmployeeNumber", "EmployeeNo");
        JsonObject branch = employee == null ? null : st.find("branches", "BranchMasterId", str(employee, "BranchMasterId"));
        return str(lead, "AssignedToId").isEmpty() || employee != null && (str(lead, "AssignedType").equalsIgnoreCase("Team")
                ? branch != null && str(branch, "SysName").equalsIgnoreCase(str(CrmApi.team(st, str(lead, "AssignedToId")), "BranchSysName"))
                : str(employee, "EmployeeId").equalsIgnoreCase(str(lead, "AssignedToId")));
    }

    /** The posted fields over the lead kept with that number ("LN-" and the OpportunityId); its contact's names too. */
    static String editLead(JsonStore st, JsonObject body) {
        JsonObject lead = st.find(LEADS, "LeadNumber", "LN-" + str(body, "OpportunityId"));
        if (lead == null) {
            return "false";
        }
        synchronized (st) {
            JsonObject contact = obj(lead, "AccountContact") == null ? new JsonObject() : obj(lead, "AccountContact");
            for (String field : new String[]{"FirstName", "MiddleName", "LastName", "PrimaryPhone", "SecondaryPhone", "PrimaryEmail", "SecondaryEmail", "CellPhone"}) {
                contact.add(field, body.get(field));
            }
            lead.add("AccountContact", contact);
            for (String field : body.keySet()) {
                if (!contact.has(field) && !field.equals("CompanyKey")) {
                    lead.add(field, body.get(field));
                }
            }
            lead.addProperty("DateModified", JsonStore.now());
        }
        return "true";
    }

    /** Each posted edit's fields over the lead kept with that number ("LN-" and the LeadId); answers how many were kept. */
    static JsonObject updateLeads(JsonStore st, JsonArray edits) {
        int kept = 0;
        for (JsonElement e : edits) {
            JsonObject edit = e.getAsJsonObject(), lead = st.find(LEADS, "LeadNumber", "LN-" + str(edit, "LeadId"));
            if (lead != null) {
                synchronized (st) {
                    for (String field : edit.keySet()) {
                        if (edit.get(field).isJsonPrimitive()) {
                            lead.add(field, edit.get(field));
                        }
                    }
                    // its status and stage by name too, as the lead lists group them
                    lead.addProperty("Status", masterName(st, "LeadStatusMasters", "StatusId", str(edit, "StatusId"), "StatusName", str(lead, "Status")));
                    lead.addProperty("Stage", masterName(st, "LeadStageMasters", "LeadStageId", str(edit, "StageId"), "Name", str(lead, "Stage")));
                    lead.addProperty("DateModified", JsonStore.now());
                }
                kept++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Updated", kept);
        return answer;
    }

    /** A note of a web lead (by LeadNumber) or an opportunity (by OpportunityNumber), kept with the CRM's notes. */
    static JsonObject addNote(JsonStore st, JsonObject body) {
        JsonObject note = body.deepCopy();
        boolean webLead = !str(body, "LeadNumber").isEmpty();
        note.addProperty("RefType", webLead ? "WebLead" : "Lead");
        note.addProperty("RefId", webLead ? str(webLead(st, str(body, "LeadNumber")), "LeadId") : str(body, "OpportunityNumber").replaceAll("\\D", ""));
        return CrmApi.saveNote(st, note);
    }

    /** The accounts with the web lead's e-mail, phone, or first and last name. */
    static JsonArray matchingAccounts(JsonStore st, JsonObject lead) {
        String name = (str(lead, "FirstName") + " " + str(lead, "LastName")).trim();
        JsonArray rows = new JsonArray();
        for (JsonObject account : st.list(D2DApi.ACCOUNTS)) {
            boolean email = !str(lead, "PrimaryEmail").isEmpty() && str(lead, "PrimaryEmail").equalsIgnoreCase(str(account, "PrimaryEmail"));
            boolean phone = !str(lead, "PrimaryPhone").replaceAll("\\D", "").isEmpty()
                    && str(lead, "PrimaryPhone").replaceAll("\\D", "").equals(str(account, "PrimaryPhone").replaceAll("\\D", ""));
            if (email || phone || !name.isEmpty() && name.equalsIgnoreCase((str(account, "FirstName") + " " + str(account, "LastName")).trim())) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"AccountNumber", "AccountId", "FirstName", "MiddleName", "LastName", "CompanyName",
                        "PrimaryEmail", "PrimaryPhone", "SecondaryPhone", "CellPhone", "ThirdPartyAccountNumber"}) {
                    row.addProperty(field, str(account, field));
                }
                row.addProperty("Address1", str(account, "ServiceAddress.Address1"));
                row.addProperty("City", str(account, "ServiceAddress.CityName"));
                row.addProperty("StateId", str(account, "ServiceAddress.StateId"));
                row.addProperty("Zip", str(account, "ServiceAddress.Zipcode"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The web lead named by WebLeadNumber becomes an opportunity (CrmApi.convert). */
    static JsonObject convert(JsonStore st, JsonObject body) {
        JsonObject request = body.deepCopy();
        request.addProperty("WebLeadId", str(webLead(st, str(body, "WebLeadNumber")), "LeadId"));
        return CrmApi.convert(st, request);
    }

    /** The records of list linked with the contact or company, as its lead and opportunity lists read them. */
    static JsonArray linked(JsonStore st, String type, String id, String refType, String list, String idField) {
        JsonArray rows = new JsonArray();
        for (String refId : CrmApi.linked(st, type, id, refType)) {
            JsonObject record = st.find(list, idField, refId);
            if (record != null) {
                rows.add(record);
            }
        }
        return rows;
    }

    /**
     * Keeps the lead; a lead without an account number opens a new account from its contact and
     * addresses. Answers the account with its service addresses, as the app stores them.
     */
    static JsonObject addLead(JsonStore st, JsonObject lead, String companyKey) {
        JsonObject contact = obj(lead, "AccountContact") == null ? new JsonObject() : obj(lead, "AccountContact");
        String accountNo = str(lead, "Account.AccountNo");
        JsonObject account = accountNo.isEmpty() ? null : st.find(D2DApi.ACCOUNTS, "AccountNumber", accountNo);
        if (account == null) {
            account = new JsonObject();
            accountNo = accountNo.isEmpty() ? "AC-" + (9200 + st.list(D2DApi.ACCOUNTS).size() + 1) : accountNo;
            account.addProperty("AccountNumber", accountNo);
            account.addProperty("AccountId", CrmApi.nextId(st, D2DApi.ACCOUNTS, "AccountId"));
            for (String field : new String[]{"FirstName", "MiddleName", "LastName", "PrimaryEmail", "PrimaryPhone"}) {
                account.addProperty(field, str(contact, field));
            }
            account.addProperty("AccountName", (str(contact, "FirstName") + " " + str(contact, "LastName")).trim());
            account.addProperty("CompanyName", str(lead, "AccountCompany.Name"));
            account.addProperty("CreatedDate", JsonStore.now());
            JsonArray addresses = arr(lead, "NewAddresses");
            if (addresses.size() == 0) {
                addresses = new JsonArray();
                // the contact's address; a field it leaves empty is left out (the app reads some as numbers)
                JsonObject address = new JsonObject();
                String[] from = {"Address1", "CityName", "StateId", "CountryId", "ZipCode", "County", "SchoolDistrict"};
                String[] to = {"Address1", "CityName", "StateId", "CountryId", "Zipcode", "County", "SchoolDistrict"};
                for (int i = 0; i < from.length; i++) {
                    if (!str(contact, from[i]).isEmpty()) {
                        address.addProperty(to[i], str(contact, from[i]));
                    }
                }
                address.addProperty("IsPrimary", "true");
                addresses.add(address);
            }
            int id = lastAddressId(st);
            for (JsonElement e : addresses) {
                e.getAsJsonObject().addProperty("CustomerAddressId", String.valueOf(++id));
            }
            account.add("ServiceAddresses", addresses);
            JsonObject first = addresses.get(0).getAsJsonObject();
            JsonObject serviceAddress = new JsonObject();
            for (String field : new String[]{"Address1", "CityName", "StateId", "Zipcode"}) {
                serviceAddress.addProperty(field, str(first, field));
            }
            account.add("ServiceAddress", serviceAddress);
            st.put(D2DApi.ACCOUNTS, "AccountNumber", account);
        } else {
            // an address added on the device (with no server id yet) joins the account's addresses
            JsonArray addresses = account(account).getAsJsonArray("ServiceAddresses");
            int id = lastAddressId(st), known = addresses.size();
            for (JsonElement e : arr(lead, "NewAddresses")) {
                if (JsonStore.num(e.getAsJsonObject(), "CustomerAddressId") == 0) {
                    JsonObject address = e.getAsJsonObject().deepCopy();
                    address.addProperty("CustomerAddressId", String.valueOf(++id));
                    address.addProperty("IsPrimary", "false");
                    addresses.add(address);
                }
            }
            if (addresses.size() > known) {
                synchronized (st) {
                    account.add("ServiceAddresses", addresses);
                }
            }
        }
        if (str(contact, "FirstName").isEmpty() && str(contact, "LastName").isEmpty()) {
            // a lead sent with the account number alone is for the account's holder
            for (String field : new String[]{"FirstName", "MiddleName", "LastName"}) {
                contact.addProperty(field, str(account, field));
            }
            lead.add("AccountContact", contact);
        }
        JsonObject kept = lead.deepCopy();
        kept.addProperty("LeadNumber", "LN-" + (1000 + st.list(LEADS).size() + 1));
        kept.addProperty("AccountNumber", accountNo);
        kept.addProperty("DateCreated", JsonStore.now());
        kept.addProperty("CompanyKey", companyKey);
        kept.addProperty("Status", "Open");
        kept.addProperty("StatusId", "1");
        kept.addProperty("Stage", "Scheduled");
        kept.addProperty("StageId", "1");
        st.put(LEADS, "LeadNumber", kept);

        JsonObject answer = account(account);
        answer.addProperty("AccountNo", accountNo);
        answer.addProperty("CompanyKey", companyKey);
        answer.addProperty("MobileAccountId", str(lead, "Account.MobileAccountId"));
        answer.addProperty("LeadNumber", str(kept, "LeadNumber"));
        return answer;
    }

    /** The highest service address id of the accounts (5000 at least; an account's one address is known by its AccountId). */
    static int lastAddressId(JsonStore st) {
        int last = 5000;
        for (JsonObject account : st.list(D2DApi.ACCOUNTS)) {
            last = Math.max(last, (int) JsonStore.num(account, "AccountId"));
            for (JsonElement e : arr(account, "ServiceAddresses")) {
                last = Math.max(last, (int) JsonStore.num(e.getAsJsonObject(), "CustomerAddressId"));
            }
        }
        return last;
    }

    /** The account's names and its service addresses (from its one service address when it has no list). */
    static JsonObject account(JsonObject account) {
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"FirstName", "MiddleName", "LastName", "PrimaryEmail", "PrimaryPhone"}) {
            answer.addProperty(field, str(account, field));
        }
        JsonArray addresses = arr(account, "ServiceAddresses");
        if (addresses.size() == 0) {
            JsonObject address = obj(account, "ServiceAddress");
            if (address != null) {
                address = address.deepCopy();
                address.addProperty("CustomerAddressId", str(account, "AccountId"));
                address.addProperty("IsPrimary", "true");
                addresses.add(address);
            }
        }
        answer.add("ServiceAddresses", addresses.deepCopy());
        return answer;
    }

    /** The leads this employee created within the last lastDaysCount days, newest first. */
    static JsonObject history(JsonStore st, String employeeId, String lastDaysCount) {
        LocalDate since = LocalDate.now().minusDays(lastDaysCount.isEmpty() ? 100 : Long.parseLong(lastDaysCount));
        List<JsonObject> leads = st.where(LEADS, l -> str(l, "CreatedBy").equals(employeeId)
                && JsonStore.day(str(l, "DateCreated")) != null && !JsonStore.day(str(l, "DateCreated")).isBefore(since));
        JsonArray rows = new JsonArray();
        for (int i = leads.size() - 1; i >= 0; i--) {
            JsonObject lead = leads.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("LeadName", str(lead, "LeadNumber"));
            row.addProperty("LeadDescription", str(lead, "Description"));
            row.addProperty("AccountCompany", str(lead, "AccountCompany.Name"));
            row.addProperty("AccountContact", (str(lead, "AccountContact.FirstName") + " " + str(lead, "AccountContact.LastName")).trim());
            row.addProperty("AccountNumber", str(lead, "AccountNumber"));
            row.addProperty("DateCreated", str(lead, "DateCreated"));
            row.addProperty("Status", str(lead, "Status"));
            row.addProperty("Stage", str(lead, "Stage"));
            row.addProperty("TechNote", str(lead, "TechNote"));
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("LeadHistoryExtSerDcs", rows);
        return answer;
    }

    /** Accounts whose number, name, phone, email or zip code holds the query (in any case). */
    static JsonArray search(JsonStore st, String query) {
        String q = query.toLowerCase(Locale.US);
        JsonArray rows = new JsonArray();
        for (JsonObject account : st.list(D2DApi.ACCOUNTS)) {
            JsonObject address = account(account).getAsJsonArray("ServiceAddresses").size() > 0
                    ? account(account).getAsJsonArray("ServiceAddresses").get(0).getAsJsonObject() : new JsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("AccountNo", str(account, "AccountNumber"));
            row.addProperty("FullName", (str(account, "FirstName") + " " + str(account, "LastName")).trim());
            row.addProperty("PrimaryPhone", str(account, "PrimaryPhone"));
            row.addProperty("PrimaryEmail", str(account, "PrimaryEmail"));
            row.addProperty("ZipCode", str(address, "Zipcode"));
            row.addProperty("Address1", str(address, "Address1"));
            for (String field : new String[]{"AccountNo", "FullName", "PrimaryPhone", "PrimaryEmail", "ZipCode"}) {
                if (!q.isEmpty() && str(row, field).toLowerCase(Locale.US).contains(q)) {
                    rows.add(row);
                    break;
                }
            }
        }
        return rows;
    }

    /** The contacts or companies within the request's aerial distance, as the nearby map reads them. */
    static JsonArray nearBy(JsonStore st, String list, JsonObject f, boolean companies) {
        JsonArray rows = D2DApi.near(st, list, f);
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("IsCompanyDetail", companies);
            if (companies) {
                row.addProperty("CompanyName", str(row, "Name"));
            }
        }
        return rows;
    }

    /** The leads this employee created between startDate and endDate, as the lead lists store them. */
    static JsonObject leads(JsonStore st, String baseUrl, String employeeId, String startDate, String endDate) {
        JsonArray rows = new JsonArray();
        for (JsonObject lead : st.where(LEADS, l -> str(l, "CreatedBy").equals(employeeId)
                && CrmApi.within(str(l, "DateCreated"), startDate, endDate))) {
            JsonObject row = new JsonObject();
            row.addProperty("LeadId", str(lead, "LeadNumber").replaceAll("\\D", ""));
            row.addProperty("LeadNumber", str(lead, "LeadNumber"));
            String contact = (str(lead, "AccountContact.FirstName") + " " + str(lead, "AccountContact.LastName")).trim();
            row.addProperty("Name", str(lead, "AccountCompany.Name").isEmpty() ? contact : str(lead, "AccountCompany.Name"));
            for (String field : new String[]{"Description", "Status", "StatusId", "Stage", "StageId", "CompanyKey", "TechNote", "FieldSalesPerson", "ScheduleDate"}) {
                row.addProperty(field, str(lead, field));
            }
            row.addProperty("CreatedDate", str(lead, "DateCreated"));
            row.addProperty("ModifiedDate", str(lead, "DateModified").isEmpty() ? str(lead, "DateCreated") : str(lead, "DateModified"));
            row.addProperty("EmployeeId", employeeId);
            row.addProperty("SubmittedBy", str(lead, "SubmittedBy").isEmpty() ? str(lead, "CreatedBy") : str(lead, "SubmittedBy"));
            row.add("SourceIdsList", new JsonArray());
            // its first service and urgency by their masters' ids, as the lead's detail names them
            JsonObject service = arr(lead, "LeadServices").size() == 0 ? new JsonObject() : arr(lead, "LeadServices").get(0).getAsJsonObject();
            row.addProperty("PrimaryServiceId", masterId(st, "ServiceMasters", "ServiceId", str(service, "ServiceSysName")));
            row.addProperty("UrgencyId", masterId(st, "UrgencyMasters", "UrgencyId", str(service, "UrgencySysName")));
            JsonObject account = new JsonObject();
            account.addProperty("AccountNo", str(lead, "AccountNumber"));
            row.add("Account", account);
            for (String part : new String[]{"AccountContact", "AccountCompany"}) {
                row.add(part, obj(lead, part) == null ? new JsonObject() : obj(lead, part).deepCopy());
            }
            row.add("LeadContact", row.get("AccountContact").deepCopy());
            // the account's customer and its point of contact, as the lead's customer detail reads them
            JsonObject customer = new JsonObject();
            JsonObject holder = st.find(D2DApi.ACCOUNTS, "AccountNumber", str(lead, "AccountNumber"));
            holder = holder == null ? new JsonObject() : holder;
            for (String field : new String[]{"FirstName", "MiddleName", "LastName", "CompanyName", "PrimaryPhone", "PrimaryEmail"}) {
                customer.addProperty(field, str(holder, field));
            }
            customer.addProperty("AccountNo", str(lead, "AccountNumber"));
            customer.addProperty("Address1", str(holder, "ServiceAddress.Address1"));
            customer.addProperty("Address2", str(holder, "ServiceAddress.Address2"));
            customer.addProperty("CityName", str(holder, "ServiceAddress.CityName"));
            customer.addProperty("StateId", str(holder, "ServiceAddress.StateId"));
            customer.addProperty("CountryId", "1");
            customer.addProperty("ZipCode", str(holder, "ServiceAddress.Zipcode"));
            customer.addProperty("CustomerRating", 0);
            customer.addProperty("FeedbackRating", 0);
            customer.addProperty("IsActive", "true");
            customer.addProperty("TotalValue", "0");
            customer.addProperty("CustomerTypeId", "");
            customer.addProperty("CustomerImage", "");
            row.add("CustomerExtDc", customer);
            JsonObject contactPerson = new JsonObject();
            for (String field : new String[]{"FirstName", "MiddleName", "LastName"}) {
                contactPerson.addProperty(field, str(lead, "AccountContact." + field));
            }
            row.add("CustomerPocExtDc", contactPerson);
            // the lead's other fields as kept, else empty, as its customer detail reads them all
            for (String field : new String[]{"LeadSources", "AssignedToStr", "BilledAmount", "CollectedAmount", "CompanyId", "Confidence", "CustomerId",
                    "DateGrabbed", "EstimatedValue", "FinalAmount", "FollowUpDate", "IndustryId", "InsideSalesPerson", "InspectionCompletedTime",
                    "IsAgreementGenerated", "IsInspectionCompleted", "LeadCode", "LeadTypeId", "LeadValue", "OpenedBy", "PocId", "PriorityId",
                    "ProposedAmount", "SalesAppDate", "ScheduleEndDate", "ScheduleStartDate", "ServiceGroupId", "SizeId", "SubmittedDate", "Tags"}) {
                if (!row.has(field)) {
                    row.addProperty(field, str(lead, field));
                }
            }
            // the account's service and billing addresses, as the lead's edit form reads them
            JsonObject kept = st.find(D2DApi.ACCOUNTS, "AccountNumber", str(lead, "AccountNumber"));
            JsonArray addresses = kept == null ? new JsonArray() : account(kept).getAsJsonArray("ServiceAddresses");
            row.add("ServiceLocationDc", addresses.size() == 0 ? new JsonObject() : addresses.get(0).deepCopy());
            row.add("BillingLocationDc", kept != null && obj(kept, "BillingAddress") != null
                    ? obj(kept, "BillingAddress").deepCopy() : row.get("ServiceLocationDc").deepCopy());
            // the pictures and recordings sent with its services, each at the address its upload keeps it
            JsonArray media = new JsonArray();
            for (JsonElement sold : arr(lead, "LeadServices")) {
                for (JsonElement e : arr(sold.getAsJsonObject(), "LeadMediaExtDcs")) {
                    JsonObject sent = e.getAsJsonObject(), shown = new JsonObject();
                    shown.addProperty("Title", str(sent, "Name"));
                    shown.addProperty("MediaTypeSysName", str(sent, "MediaTypeSysName"));
                    shown.addProperty("MediaSourceSysName", str(sent, "MediaSourceSysName"));
                    shown.addProperty("DocTypeSysName", str(sent, "DocTypeSysName"));
                    shown.addProperty("Path", baseUrl + "Documents/UploadImages/" + str(sent, "Name"));
                    media.add(shown);
                }
            }
            row.add("LeadMediaExtDcs", media);
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("Leads", rows);
        answer.addProperty("lastModifiedDate", JsonStore.now());
        return answer;
    }

    /** The id of the entry of that CRM master list whose sys name or name is the value, or "". */
    static String masterId(JsonStore st, String list, String idField, String value) {
        for (JsonElement e : arr(st.file("masters/Crm").getAsJsonObject(), list)) {
            JsonObject o = e.getAsJsonObject();
            if (!value.isEmpty() && (value.equalsIgnoreCase(str(o, "SysName")) || value.equalsIgnoreCase(str(o, "ServiceSysName"))
                    || value.equalsIgnoreCase(str(o, "Name")))) {
                return str(o, idField);
            }
        }
        return "";
    }

    /** The name of the master of list with that id, or otherwise when none has it. */
    static String masterName(JsonStore st, String list, String idField, String id, String nameField, String otherwise) {
        for (JsonElement e : arr(st.file("masters/Crm").getAsJsonObject(), list)) {
            if (!id.isEmpty() && id.equals(str(e.getAsJsonObject(), idField))) {
                return str(e.getAsJsonObject(), nameField);
            }
        }
        return otherwise;
    }

    /** A new customer's lead from the lead now form: a CRM web lead under the CRM's names for its fields. */
    static JsonObject webLead(JsonStore st, JsonObject form) {
        JsonObject lead = form.deepCopy();
        lead.addProperty("RefType", "WebLead");
        lead.addProperty("CityName", str(form, "City"));
        lead.addProperty("Zipcode", str(form, "Zip"));
        lead.addProperty("PrimaryEmail", str(form, "Email"));
        lead.addProperty("AssignedToId", str(form, "AssignTo"));
        lead.addProperty("CreatedBy", str(form, "EmployeeId"));
        lead.addProperty("CreatedDate", JsonStore.now());
        lead.add("SourceIds", form.has("SourceIdsList") ? form.get("SourceIdsList") : new JsonArray());
        lead.add("BranchesSysNames", form.has("BranchSysNames") ? form.get("BranchSysNames") : new JsonArray());
        lead.addProperty("Comment", str(form, "Comments"));
        return CrmApi.addLead(st, lead);
    }

    /**
     * The tasks or activities of the record (RefType and RefId as posted, or its id field; an
     * employee's are theirs), with the nested lists the task and activity screens read: a task's
     * ChildActivities, an activity's ChildTasks and its comments.
     */
    static JsonArray tasks(JsonStore st, String list, String refId, String refType) {
        JsonObject f = new JsonObject();
        f.addProperty("RefType", refType);
        f.addProperty("RefId", refId);
        List<JsonObject> kept = st.where(list, o -> str(o, "RefType").equalsIgnoreCase(refType) && str(o, "RefId").equalsIgnoreCase(refId));
        JsonArray rows = new JsonArray();
        for (JsonElement e : CrmApi.filter(st, list, f, "")) {
            if (!kept.contains(e.getAsJsonObject())) {
                kept.add(e.getAsJsonObject());
            }
        }
        for (JsonObject o : kept) {
            JsonObject row = o.deepCopy();
            if (list.equals("crmTasks")) {
                row.add("ChildActivities", arr(o, "ChildActivities"));
            } else {
                row.add("ChildTasks", arr(o, "ChildTasks"));
                JsonArray comments = new JsonArray();
                for (JsonObject c : st.where("crmComments", c -> str(c, "ActivityId").equals(str(o, "ActivityId")))) {
                    JsonObject comment = new JsonObject();
                    for (String field : new String[]{"ActivityId", "CommentId", "EmployeeId", "Comment", "EmployeeExtDc", "CreatedDate",
                            "CreatedBy", "ModifiedDate", "ModifiedBy", "ClientCreatedDate"}) {
                        comment.addProperty(field, str(c, field));
                    }
                    comments.add(comment);
                }
                row.add("ActivityCommentExtDcs", comments);
            }
            rows.add(row);
        }
        return rows;
    }

    static boolean delete(JsonStore st, String list, String idField, String id) {
        synchronized (st) {
            return st.list(list).removeIf(o -> str(o, idField).equals(id));
        }
    }

    /** The account's id and the leads kept for it, as the task and activity screens offer them. */
    static JsonObject leadsOf(JsonStore st, String accountNo) {
        JsonObject account = st.find(D2DApi.ACCOUNTS, "AccountNumber", accountNo);
        JsonArray rows = new JsonArray();
        for (JsonObject lead : st.where(LEADS, l -> str(l, "AccountNumber").equalsIgnoreCase(accountNo))) {
            JsonObject row = new JsonObject();
            row.addProperty("LeadId", str(lead, "LeadNumber").replaceAll("\\D", ""));
            row.addProperty("LeadNumber", str(lead, "LeadNumber"));
            row.addProperty("Name", (str(lead, "AccountContact.FirstName") + " " + str(lead, "AccountContact.LastName")).trim());
            row.addProperty("CreatedDate", str(lead, "DateCreated"));
            rows.add(row);
        }
        JsonObject answer = CrmApi.wrap("Leads", rows);
        answer.addProperty("AccountId", account == null ? "" : str(account, "AccountId"));
        return answer;
    }

    /** A web lead's follow-up task for the employee on the due date, and its release to the posted assignee: Grabbed by an employee, else New. */
    static String releaseOrFollowUp(JsonStore st, JsonObject body) {
        String id = str(body, "WebLeadId");
        if (st.find(CrmApi.WEB_LEADS, "LeadId", id) == null) {
            return "false";
        }
        if (str(body, "CreateFollowUp").equals("true")) {
            JsonObject task = new JsonObject();
            task.addProperty("TaskName", "Follow up WL" + id);
            task.addProperty("RefType", "WebLead");
            task.addProperty("RefId", id);
            task.addProperty("WebLeadId", id);
            task.add("DueDate", body.get("DueDate"));
            task.add("AssignedTo", body.get("EmployeeId"));
            task.add("CreatedBy", body.get("EmployeeId"));
            CrmApi.saveTask(st, task);
        }
        if (str(body, "ReleaseLead").equals("true")) {
            CrmApi.set(st, CrmApi.WEB_LEADS, "LeadId", id, "AssignedType", str(body, "AssignToType"));
            CrmApi.set(st, CrmApi.WEB_LEADS, "LeadId", id, "AssignedToName", str(body, "AssignToType").equalsIgnoreCase("Team")
                    ? CrmApi.teamName(st, str(body, "AssignTo")) : CrmApi.employeeName(st, str(body, "AssignTo")));
            CrmApi.set(st, CrmApi.WEB_LEADS, "LeadId", id, "AssignedToId", str(body, "AssignTo"));
            CrmApi.set(st, CrmApi.WEB_LEADS, "LeadId", id, "StatusName", str(body, "AssignToType").equalsIgnoreCase("Individual") ? "Grabbed" : "New");
        }
        return "true";
    }
}
