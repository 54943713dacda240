package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map.Entry;
import java.util.UUID;

import static com.info.dreampestservices.webapi.JsonStore.arr;
import static com.info.dreampestservices.webapi.JsonStore.str;

/**
 * Stand-in for the CRM endpoints (LeadNowAppToSalesProcess): contacts, companies, tasks,
 * activities with their comments, notes, and the links between a contact or company and the
 * other records. What the app posts is kept in the lists crmContacts, crmCompanies, crmTasks,
 * crmActivities, crmComments, crmNotes and crmLinks; lists and look-ups answer from them.
 */
final class CrmApi {

    private static final String P = "/api/LeadNowAppToSalesProcess/";
    /** Web leads ("WebLead", LeadId) and opportunities ("Lead", OpportunityId), as the CRM screens name them. */
    static final String WEB_LEADS = "crmWebLeads", OPPORTUNITIES = "crmOpportunities";
    /** A record type as the app names it (RefType/EntityType) and the id field a task or activity holds for it. */
    private static final String[][] REF_FIELDS = {{"Account", "AccountId"}, {"Lead", "LeadId"}, {"WebLead", "WebLeadId"},
            {"CrmContact", "CrmContactId"}, {"CrmCompany", "CrmCompanyId"}};

    private CrmApi() {
    }

    static void register(WebApiServer s) {
        JsonStore st = s.store;
        s.route("POST", P + "CreateContactAssociateCrmCompany", r -> saveContact(st, r.json().getAsJsonObject()));
        s.route("POST", P + "SearchCrmContact", r -> wrap("Contacts", contacts(st, r.json().getAsJsonObject())));
        s.route("GET", P + "GetCrmContactBasicInfoById", r -> contact(st, r.param("CrmContactId")));
        s.route("GET", P + "GetCrmContactAssociation", r -> associations(st, "CrmContact", r.param("CrmContactId")));
        s.route("GET", P + "AssociateContactWithRefTypeRefId", r -> link(st, "CrmContact", r.param("CrmContactId"), r.param("RefType"), r.param("RefId")));
        s.route("GET", P + "DissociateContactWithRefTypeRefId", r -> unlink(st, "CrmContact", r.param("CrmContactId"), r.param("RefType"), r.param("RefId")));
        s.route("POST", P + "CreateCrmCompanyAssociateContactV2", r -> saveCompany(st, r.json().getAsJsonObject()));
        s.route("POST", P + "CreateCrmCompanyAssociateContact", r -> saveCompany(st, r.json().getAsJsonObject()));
        s.route("POST", P + "SearchCrmCompanyV2", r -> wrap("CrmCompanies", companies(st, r.json().getAsJsonObject())));
        s.route("GET", P + "GetCrmCompanyBasicInfoById", r -> company(st, r.param("CrmCompanyId")));
        s.route("GET", P + "GetCrmCompanyAssociation", r -> associations(st, "CrmCompany", r.param("CrmCompanyId")));
        s.route("GET", P + "AssociateCrmCompanyWithRefTypeRefId", r -> link(st, "CrmCompany", r.param("CrmCompanyId"), r.param("RefType"), r.param("RefId")));
        s.route("POST", P + "AddUpdateTask", r -> saveTask(st, byEmployee(r)));
        s.route("POST", P + "GetTasksByRefIdAndRefTypeAsyncV3", r -> wrap("Tasks", filter(st, "crmTasks", r.json().getAsJsonObject(), "DueDate")));
        s.route("GET", P + "GetTaskById", r -> st.find("crmTasks", "LeadTaskId", r.param("LeadTaskId")));
        s.route("GET", P + "ChangeTaskStatus", r -> set(st, "crmTasks", "LeadTaskId", r.param("TaskId"), "Status", r.param("Status")));
        s.route("GET", P + "UpdateTaskType", r -> set(st, "crmTasks", "LeadTaskId", r.param("TaskId"), "TaskTypeId", r.param("TaskTypeId")));
        s.route("GET", P + "DissociateTaskWithEntityType", r -> set(st, "crmTasks", "LeadTaskId", r.param("TaskId"), idField(r.param("EntityType")), ""));
        s.route("POST", P + "AddUpdateActivity", r -> saveActivity(st, byEmployee(r)));
        s.route("POST", P + "GetActivitiesByRefIdAndRefTypeAsyncV3", r -> wrap("Activities", filter(st, "crmActivities", r.json().getAsJsonObject(), "FromDate")));
        s.route("GET", P + "GetActivityById", r -> activity(st, r.param("ActivityId")));
        s.route("GET", P + "UpdateActivityLogType", r -> set(st, "crmActivities", "ActivityId", r.param("ActivityId"), "LogTypeId", r.param("LogTypeId")));
        s.route("GET", P + "DissociateActivityWithEntityType", r -> set(st, "crmActivities", "ActivityId", r.param("ActivityId"), idField(r.param("EntityType")), ""));
        s.route("POST", P + "AddCommentToActivity", r -> saveComment(st, r.json().getAsJsonObject()));
        s.route("GET", P + "GetActivityComments", r -> rows(st.where("crmComments", o -> str(o, "ActivityId").equalsIgnoreCase(r.param("ActivityId")))));
        s.route("GET", P + "GetAssociatedEntitiesForTaskActivityAssociations", r -> associatedEntities(st, r.param("EntityType"), r.param("EntityId")));
        s.route("POST", P + "AddUpdateNoteRefTypeRefId", r -> saveNote(st, r.json().getAsJsonObject()));
        s.route("GET", P + "GetLeadNotesListV2", r -> rows(notes(st, r.param("refType"), r.param("refId"))));
        s.route("POST", P + "GetTimelineEntities", r -> timeline(st, r.json().getAsJsonObject()));
        s.route("POST", P + "AddDocumentsByRefIdAndRefType", r -> addDocument(s, r));
        s.route("GET", P + "GetDocumentsByRefIdAndRefType", r -> rows(st.where("crmDocuments", o -> str(o, "RefType").equalsIgnoreCase(r.param("reftype"))
                && str(o, "RefId").equalsIgnoreCase(r.param("refid")))));
        s.route("POST", P + "AddLeadOpportunity", r -> addLead(st, byEmployee(r)));
        s.route("GET", P + "GetWebLeadsDetailsByEmployeeNoV2", r -> rows(st.where(WEB_LEADS, o -> LeadNowApi.assignedTo(st, o, r.param("EmployeeNo"))
                && within(str(o, "CreatedDate"), r.param("startDate"), r.param("endDate")))));
        s.route("GET", P + "GetWebLeadById", r -> st.find(WEB_LEADS, "LeadId", r.param("WebLeadId")));
        s.route("POST", P + "EditWebLead", r -> editWebLead(st, r.json().getAsJsonObject()));
        s.route("GET", P + "GrabWebLead", r -> grab(st, r.param("WebLeadId"), r.param("EmployeeId")));
        s.route("GET", P + "MarkWebLeadAsDead", r -> set(st, WEB_LEADS, "LeadId", r.param("WebLeadId"), "StatusName", "Dead"));
        s.route("POST", P + "ConvertWebLeadToOpportunityV2", r -> convert(st, r.json().getAsJsonObject()));
        s.route("GET", P + "GetAllLeadsForEmployeeAsyncV2", r -> rows(st.where(OPPORTUNITIES, o -> within(str(o, "CreatedDate"), r.param("startDate"), r.param("endDate")))));
        s.route("GET", P + "GetLeadById", r -> st.find(OPPORTUNITIES, "OpportunityId", r.param("LeadId")));
        s.route("POST", P + "EditOpportunityV2", r -> editOpportunity(st, r.json().getAsJsonObject()));
        s.route("POST", P + "ScheduleLeadById", r -> schedule(st, r.json().getAsJsonObject()));
        s.route("GET", P + "UpdateOpportunitValuebyId", r -> set(st, OPPORTUNITIES, "OpportunityId", r.param("LeadId"), "OpportunityValue", r.param("LeadValue")));
        s.route("GET", P + "UpdateOpportunityConfidenceLevel", r -> set(st, OPPORTUNITIES, "OpportunityId", r.param("LeadId"), "ConfidenceLevel", r.param("ConfidenceLevel")));
        s.route("GET", P + "DissociateCrmCompanyWithRefTypeRefId", r -> unlink(st, "CrmCompany", r.param("CrmCompanyId"), r.param("RefType"), r.param("RefId")));
        s.route("POST", P + "SearchAccount", r -> wrap("Accounts", accounts(st, r.json().getAsJsonObject())));
        s.route("GET", P + "GetCrmContactAddress", r -> st.find("crmContacts", "CrmContactId", r.param("CrmContactId")));
        s.route("GET", P + "GetCrmCompanyAddress", r -> st.find("crmCompanies", "CrmCompanyId", r.param("CrmCompanyId")));
        s.route("GET", P + "GetServiceAddressesByAccountId", r -> serviceAddresses(st, r.param("AccountId")));
    }

    static JsonObject wrap(String key, JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add(key, rows);
        return o;
    }

    static JsonArray rows(List<JsonObject> list) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : list) {
            rows.add(o);
        }
        return rows;
    }

    /** Gives a new record (no id, or "0") a fresh id and its creation time, and keeps it. */
    static JsonObject keep(JsonStore st, String name, String idField, JsonObject record) {
        String id = str(record, idField);
        JsonObject old = id.isEmpty() || id.equals("0") ? null : st.find(name, idField, id);
        if (old == null) {
            if (id.isEmpty() || id.equals("0")) {
                record.addProperty(idField, nextId(st, name, idField));
            }
            record.addProperty("CreatedDate", JsonStore.now());
            record.addProperty("ClientCreatedDate", JsonStore.now());
        } else {
            record.add("CreatedDate", old.get("CreatedDate"));
            record.add("ClientCreatedDate", old.get("ClientCreatedDate"));
        }
        record.addProperty("ModifiedDate", JsonStore.now());
        st.put(name, idField, record);
        return record;
    }

    /** The records' ids are numbers, as the app reads some of them (CrmCompanyId) as int. */
    static String nextId(JsonStore st, String name, String idField) {
        long max = 0;
        for (JsonObject o : st.list(name)) {
            try {
                max = Math.max(max, Long.parseLong(str(o, idField)));
            } catch (NumberFormatException notNumber) {
                // ids given in a data file may be other text
            }
        }
        return String.valueOf(max + 1);
    }

    static String idField(String refType) {
        for (String[] ref : REF_FIELDS) {
            if (ref[0].equalsIgnoreCase(refType)) {
                return ref[1];
            }
        }
        return refType + "Id";
    }

    static String fullName(JsonObject o) {
        return (str(o, "FirstName") + " " + str(o, "MiddleName") + " " + str(o, "LastName")).trim().replaceAll(" +", " ");
    }

    static String employeeName(JsonStore st, String employeeId) {
        JsonObject employee = st.employee(employeeId, "EmployeeId");
        return employee == null ? "" : str(employee, "FullName").isEmpty() ? fullName(employee) : str(employee, "FullName");
    }

    /** The title of the CRM master's team of that id, or "". */
    static String teamName(JsonStore st, String teamId) {
        return str(team(st, teamId), "Title");
    }

    /** The CRM master's team of that id (its title, and its branch by BranchSysName), or an empty record. */
    static JsonObject team(JsonStore st, String teamId) {
        for (JsonElement e : arr(st.file("masters/Crm").getAsJsonObject(), "TeamMasters")) {
            if (str(e.getAsJsonObject(), "TeamId").equals(teamId)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The Name of the entry with idField = id anywhere in the CRM master file, else the sales one (property types), or "". */
    static String masterName(JsonStore st, String idField, String id) {
        try {
            String name = id.isEmpty() ? "" : find(st.file("masters/Crm"), idField, id);
            return name.isEmpty() && !id.isEmpty() ? find(st.file("masters/Sales"), idField, id) : name;
        } catch (IllegalStateException noFile) {
            return "";
        }
    }

    private static String find(JsonElement e, String idField, String id) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, idField).equalsIgnoreCase(id) && !str(o, "Name").isEmpty()) {
                return str(o, "Name");
            }
            for (Entry<String, JsonElement> entry : o.entrySet()) {
                String name = find(entry.getValue(), idField, id);
                if (!name.isEmpty()) {
                    return name;
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                String name = find(item, idField, id);
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        return "";
    }

    // ---- contacts and companies ----

    static JsonObject saveContact(JsonStore st, JsonObject contact) {
        keep(st, "crmContacts", "CrmContactId", contact);
        if (!str(contact, "CrmCompanyId").isEmpty()) {
            link(st, "CrmContact", str(contact, "CrmContactId"), "CrmCompany", str(contact, "CrmCompanyId"));
        }
        return contact(st, str(contact, "CrmContactId"));
    }

    /** The contact as kept, with its first company's id and name and its owner's name. */
    static JsonObject contact(JsonStore st, String id) {
        JsonObject kept = st.find("crmContacts", "CrmContactId", id);
        if (kept == null) {
            return null;
        }
        JsonObject contact = kept.deepCopy();
        List<String> companies = linked(st, "CrmContact", id, "CrmCompany");
        JsonObject company = companies.isEmpty() ? null : st.find("crmCompanies", "CrmCompanyId", companies.get(0));
        contact.addProperty("CrmCompanyId", company == null ? "" : str(company, "CrmCompanyId"));
        contact.addProperty("CrmCompanyName", company == null ? "" : str(company, "Name"));
        contact.addProperty("OwnerFullName", employeeName(st, str(contact, "Owner")));
        return contact;
    }

    /**
     * The contacts whose fields contain each non-empty filter value, created within the dates, and
     * linked with the record named by RefType and RefId when one is named.
     */
    static JsonArray contacts(JsonStore st, JsonObject filter) {
        JsonArray rows = new JsonArray();
        for (JsonObject kept : st.list("crmContacts")) {
            JsonObject contact = contact(st, str(kept, "CrmContactId"));
            if (matches(contact, filter, "FirstName", "MiddleName", "LastName", "PrimaryEmail", "PrimaryPhone", "CellPhone1", "CrmCompanyName")
                    && within(str(contact, "CreatedDate"), str(filter, "FromDate"), str(filter, "ToDate"))
                    && (str(filter, "RefId").isEmpty() || linked(st, "CrmContact", str(kept, "CrmContactId"), str(filter, "RefType")).contains(str(filter, "RefId")))) {
                rows.add(contact);
            }
        }
        return rows;
    }

    static JsonObject saveCompany(JsonStore st, JsonObject company) {
        keep(st, "crmCompanies", "CrmCompanyId", company);
        if (!str(company, "CrmContactId").isEmpty()) {
            link(st, "CrmContact", str(company, "CrmContactId"), "CrmCompany", str(company, "CrmCompanyId"));
        }
        return company(st, str(company, "CrmCompanyId"));
    }

    /** The company as kept, with every field its detail screen reads (empty when not given). */
    static JsonObject company(JsonStore st, String id) {
        JsonObject kept = st.find("crmCompanies", "CrmCompanyId", id);
        if (kept == null) {
            return null;
        }
        JsonObject company = kept.deepCopy();
        for (String field : new String[]{"Name", "ProfileImage", "PrimaryPhone", "PrimaryPhoneExt", "SecondaryPhone", "SecondaryPhoneExt",
                "CellPhone1", "PrimaryEmail", "SecondaryEmail", "Website", "CountryId", "StateId", "CityName", "Address1", "Address2",
                "ZipCode", "County", "SchoolDistrict", "SourceId", "EmployeeCount", "AnnualRevenue", "Description", "AddressPropertyTypeId",
                "ReportToContactFullName"}) {
            if (!company.has(field) || company.get(field).isJsonNull()) {
                company.addProperty(field, "");
            }
        }
        company.addProperty("OwnerFullName", employeeName(st, str(company, "EmployeeId")));
        company.addProperty("CellPhone", str(company, "CellPhone1"));
        company.addProperty("CombinedAddress", String.join(", ", nonEmpty(str(company, "Address1"), str(company, "Address2"),
                str(company, "CityName"), str(company, "ZipCode"))));
        company.addProperty("AddressPropertyName", masterName(st, "AddressPropertyTypeId", str(company, "AddressPropertyTypeId")));
        company.addProperty("IsActive", true);
        company.addProperty("IsDelete", false);
        return company;
    }

    static JsonArray companies(JsonStore st, JsonObject filter) {
        List<String> types = JsonStore.ids(arr(filter, "AddressPropertyTypeId").toString());
        JsonArray rows = new JsonArray();
        for (JsonObject kept : st.list("crmCompanies")) {
            JsonObject company = company(st, str(kept, "CrmCompanyId"));
            if (matches(company, filter, "Name", "PrimaryEmail", "PrimaryPhone", "CellPhone1", "Website")
                    && within(str(company, "CreatedDate"), str(filter, "FromDate"), str(filter, "ToDate"))
                    && (types.isEmpty() || types.contains(str(company, "AddressPropertyTypeId").toLowerCase(Locale.US)))) {
                rows.add(company);
            }
        }
        return rows;
    }

    /** The accounts whose fields contain each non-empty filter value, created within the dates, as the account list reads them. */
    static JsonArray accounts(JsonStore st, JsonObject filter) {
        JsonArray rows = new JsonArray();
        for (JsonObject kept : st.list(D2DApi.ACCOUNTS)) {
            JsonObject account = kept.deepCopy();
            account.addProperty("AccountNo", str(kept, "AccountNumber"));
            account.addProperty("CrmCompanyName", str(kept, "CompanyName"));
            account.addProperty("Phone", str(kept, "PrimaryPhone"));
            account.addProperty("Email", str(kept, "PrimaryEmail"));
            account.addProperty("Address", str(kept, "ServiceAddress.Address1"));
            account.addProperty("CityName", str(kept, "ServiceAddress.CityName"));
            account.addProperty("StateId", str(kept, "ServiceAddress.StateId"));
            account.addProperty("Zipcode", str(kept, "ServiceAddress.Zipcode"));
            JsonObject contact = contact(st, str(kept, "CrmContactId"));
            account.addProperty("CrmContactName", contact == null ? "" : fullName(contact));
            if (matches(account, filter, "FirstName", "MiddleName", "LastName", "AccountName", "AccountNo", "CrmCompanyName", "Phone", "Email",
                    "Address", "CityName", "StateId", "Zipcode") && within(str(account, "CreatedDate"), str(filter, "FromDate"), str(filter, "ToDate"))) {
                rows.add(account);
            }
        }
        return rows;
    }

    private static String[] nonEmpty(String... parts) {
        return java.util.Arrays.stream(parts).filter(p -> !p.isEmpty()).toArray(String[]::new);
    }

    static boolean matches(JsonObject o, JsonObject filter, String... fields) {
        for (String field : fields) {
            String wanted = str(filter, field).toLowerCase(Locale.US);
            if (!wanted.isEmpty() && !str(o, field).toLowerCase(Locale.US).contains(wanted)) {
                return false;
            }
        }
        return true;
    }

    /** True when the date of value lies between from and to; an empty bound is open. */
    static boolean within(String value, String from, String to) {
        LocalDate day = JsonStore.day(value), start = JsonStore.day(from), end = JsonStore.day(to);
        return day == null ? start == null && end == null
                : (start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end));
    }

    /** The account's service addresses, the first one primary, as the lead screens offer them. */
    static JsonArray serviceAddresses(JsonStore st, String accountId) {
        JsonObject account = st.find(D2DApi.ACCOUNTS, "AccountId", accountId);
        JsonArray rows = new JsonArray();
        if (account != null) {
            JsonArray kept = arr(account, "ServiceAddresses").deepCopy();
            if (kept.size() == 0 && JsonStore.obj(account, "ServiceAddress") != null) {
                kept.add(JsonStore.obj(account, "ServiceAddress"));
            }
            for (JsonElement e : kept) {
                JsonObject address = e.getAsJsonObject().deepCopy();
                address.addProperty("AccountId", accountId);
                address.addProperty("IsPrimary", rows.size() == 0);
                rows.add(address);
            }
        }
        return rows;
    }

    // ---- links between records ----

    static JsonObject link(JsonStore st, String type, String id, String refType, String refId) {
        JsonObject result = new JsonObject();
        if (id.isEmpty() || refId.isEmpty() || refType.isEmpty()) {
            result.addProperty("OperationResult", false);
            result.addProperty("Message", "Nothing to associate.");
            return result;
        }
        if (!linked(st, type, id, refType).contains(refId)) {
            JsonObject link = new JsonObject();
            link.addProperty("Id", UUID.randomUUID().toString());
            link.addProperty("Type", type);
            link.addProperty("EntityId", id);
            link.addProperty("RefType", refType);
            link.addProperty("RefId", refId);
            st.put("crmLinks", "Id", link);
        }
        result.addProperty("OperationResult", true);
        result.addProperty("Message", "Associated Successfully.");
        return result;
    }

    static String unlink(JsonStore st, String type, String id, String refType, String refId) {
        List<JsonObject> links = st.list("crmLinks");
        synchronized (st) {
            links.removeIf(l -> isLink(l, type, id, refType, refId) || isLink(l, refType, refId, type, id));
        }
        return "true";
    }

    private static boolean isLink(JsonObject l, String type, String id, String refType, String refId) {
        return str(l, "Type").equalsIgnoreCase(type) && str(l, "EntityId").equalsIgnoreCase(id)
                && str(l, "RefType").equalsIgnoreCase(refType) && str(l, "RefId").equalsIgnoreCase(refId);
    }

    /** The ids of the records of refType linked with the record, in either direction. */
    static List<String> linked(JsonStore st, String type, String id, String refType) {
        List<String> ids = new java.util.ArrayList<>();
        for (JsonObject l : st.list("crmLinks")) {
            if (str(l, "Type").equalsIgnoreCase(type) && str(l, "EntityId").equalsIgnoreCase(id) && str(l, "RefType").equalsIgnoreCase(refType)) {
                ids.add(str(l, "RefId"));
            } else if (str(l, "RefType").equalsIgnoreCase(type) && str(l, "RefId").equalsIgnoreCase(id) && str(l, "Type").equalsIgnoreCase(refType)) {
                ids.add(str(l, "EntityId"));
            }
        }
        return ids;
    }

    /** A contact's or company's linked companies or contacts, leads, opportunities and accounts. */
    static JsonObject associations(JsonStore st, String type, String id) {
        JsonObject result = new JsonObject();
        JsonArray people = new JsonArray();
        if (type.equals("CrmContact")) {
            for (String companyId : linked(st, type, id, "CrmCompany")) {
                JsonObject company = st.find("crmCompanies", "CrmCompanyId", companyId);
                JsonObject row = new JsonObject();
                row.addProperty("CrmCompanyId", companyId);
                row.addProperty("Name", company == null ? "" : str(company, "Name"));
                people.add(row);
            }
            result.add("CrmCompanies", people);
        } else {
            for (String contactId : linked(st, type, id, "CrmContact")) {
                JsonObject contact = st.find("crmContacts", "CrmContactId", contactId);
                JsonObject row = new JsonObject();
                row.addProperty("CrmContactId", contactId);
                row.addProperty("FirstName", contact == null ? "" : fullName(contact));
                people.add(row);
            }
            result.add("Contacts", people);
        }
        result.add("Leads", refs(st, type, id, "WebLead", "LeadId"));
        result.add("Opportunities", refs(st, type, id, "Lead", "OpportunityId"));
        result.add("Accounts", refs(st, type, id, "Account", "AccountId"));
        return result;
    }

    private static JsonArray refs(JsonStore st, String type, String id, String refType, String idField) {
        JsonArray rows = new JsonArray();
        String list = refType.equals("WebLead") ? WEB_LEADS : refType.equals("Lead") ? OPPORTUNITIES : refType.equals("Account") ? D2DApi.ACCOUNTS : null;
        for (String refId : linked(st, type, id, refType)) {
            JsonObject kept = list == null ? null : st.find(list, idField, refId);
            JsonObject row = kept == null ? new JsonObject() : kept.deepCopy();
            if (refType.equals("Account") && kept != null) {
                row.addProperty("AccountNo", str(kept, "AccountNumber"));
            }
            row.addProperty(idField, refId);
            rows.add(row);
        }
        return rows;
    }

    /** The account, contact and company that go with a record, as the task and activity screens fill them in. */
    static JsonObject associatedEntities(JsonStore st, String entityType, String entityId) {
        JsonObject result = new JsonObject();
        for (String key : new String[]{"AccountId", "AccountDisplayName", "LeadId", "WebLeadId", "CrmContactId", "ContactName", "CrmCompanyId", "CrmCompanyName"}) {
            result.addProperty(key, "");
        }
        result.addProperty(idField(entityType), entityId);
        String contactId = entityType.equalsIgnoreCase("CrmContact") ? entityId : first(linked(st, entityType, entityId, "CrmContact"));
        String companyId = entityType.equalsIgnoreCase("CrmCompany") ? entityId : first(linked(st, entityType, entityId, "CrmCompany"));
        if (companyId.isEmpty() && !contactId.isEmpty()) {
            companyId = first(linked(st, "CrmContact", contactId, "CrmCompany"));
        }
        JsonObject lead = entityType.equalsIgnoreCase("Lead") ? st.find(OPPORTUNITIES, "OpportunityId", entityId)
                : entityType.equalsIgnoreCase("WebLead") ? st.find(WEB_LEADS, "LeadId", entityId) : null;
        String accountId = entityType.equalsIgnoreCase("Account") ? entityId : lead == null ? "" : str(lead, "AccountId");
        JsonObject account = accountId.isEmpty() ? null : st.find(D2DApi.ACCOUNTS, "AccountId", accountId);
        JsonObject contact = st.find("crmContacts", "CrmContactId", contactId);
        JsonObject company = st.find("crmCompanies", "CrmCompanyId", companyId);
        if (account != null) {
            result.addProperty("AccountId", accountId);
            result.addProperty("AccountDisplayName", str(account, "AccountName"));
        }
        if (contact != null) {
            result.addProperty("CrmContactId", contactId);
            result.addProperty("ContactName", fullName(contact));
        }
        if (company != null) {
            result.addProperty("CrmCompanyId", companyId);
            result.addProperty("CrmCompanyName", str(company, "Name"));
        }
        return result;
    }

    private static String first(List<String> ids) {
        return ids.isEmpty() ? "" : ids.get(0);
    }

    // ---- tasks, activities, comments, notes ----

    /**
     * The posted record; one that names no creator is created by the request's employee: its
     * EmployeeId header, else the employee whose own list it was added from (RefType "Employee").
     */
    static JsonObject byEmployee(WebApiServer.Request r) {
        JsonObject record = r.json().getAsJsonObject();
        if (str(record, "CreatedBy").isEmpty()) {
            record.addProperty("CreatedBy", !r.header("EmployeeId").isEmpty() ? r.header("EmployeeId")
                    : str(record, "RefType").equalsIgnoreCase("Employee") ? str(record, "RefId") : "");
        }
        return record;
    }

    /** The forms in which the app posts dates ("yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy" with or without a time). */
    private static final String[] POSTED_DATES = {"yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy hh:mm a", "MM/dd/yyyy HH:mm", "MM/dd/yyyy"};

    /** A posted date kept in the server's form, "yyyy-MM-ddTHH:mm:ss", as the lists read it back. */
    private static void serverDates(JsonObject record, String... fields) {
        for (String field : fields) {
            for (String pattern : POSTED_DATES) {
                try {
                    java.time.temporal.TemporalAccessor date = java.time.format.DateTimeFormatter.ofPattern(pattern, Locale.US).parse(str(record, field));
                    java.time.LocalDateTime at = date.isSupported(java.time.temporal.ChronoField.HOUR_OF_DAY)
                            ? java.time.LocalDateTime.from(date) : LocalDate.from(date).atStartOfDay();
                    record.addProperty(field, at.format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME));
                    break;
                } catch (java.time.DateTimeException notThisForm) {
                    // the next form
                }
            }
        }
    }

    /** Names the task's assignee, priority, contact and company for the lists and the detail screen. */
    static JsonObject saveTask(JsonStore st, JsonObject task) {
        if (task.has("Description") && !task.has("TaskDescription")) {
            task.add("TaskDescription", task.get("Description"));
        }
        if (str(task, "Status").isEmpty()) {
            task.addProperty("Status", "Open");
        }
        task.addProperty("AssignedToStr", employeeName(st, str(task, "AssignedTo")));
        task.addProperty("AssignedByStr", employeeName(st, str(task, "CreatedBy")));
        task.addProperty("PriorityStr", masterName(st, "PriorityId", str(task, "Priority")));
        nameLinks(st, task);
        serverDates(task, "DueDate", "ReminderDate");
        return keep(st, "crmTasks", "LeadTaskId", task);
    }

    static JsonObject saveActivity(JsonStore st, JsonObject activity) {
        nameLinks(st, activity);
        serverDates(activity, "FromDate", "ToDate");
        return keep(st, "crmActivities", "ActivityId", activity);
    }

    /** The activity as its detail screen reads it: each linked record's id and name, and its participants by name. */
    static JsonObject activity(JsonStore st, String id) {
        JsonObject kept = st.find("crmActivities", "ActivityId", id);
        if (kept == null) {
            return null;
        }
        JsonObject activity = kept.deepCopy();
        for (String field : new String[]{"AccountId", "LeadId", "WebLeadId", "CrmContactId", "CrmCompanyId", "Agenda", "LogTypeId",
                "FromDate", "ToDate", "ActivityTime", "CreatedBy"}) {
            activity.addProperty(field, str(activity, field));
        }
        JsonObject account = str(activity, "AccountId").isEmpty() ? null : st.find(D2DApi.ACCOUNTS, "AccountId", str(activity, "AccountId"));
        JsonObject opportunity = st.find(OPPORTUNITIES, "OpportunityId", str(activity, "LeadId"));
        JsonObject webLead = st.find(WEB_LEADS, "LeadId", str(activity, "WebLeadId"));
        activity.addProperty("AccountDisplayName", account == null ? "" : str(account, "AccountName"));
        activity.addProperty("LeadName", opportunity == null ? "" : str(opportunity, "OpportunityName"));
        activity.addProperty("WebLeadName", webLead == null ? "" : str(webLead, "LeadName"));
        activity.addProperty("IsSystem", "false");
        JsonArray participants = new JsonArray();
        for (JsonElement e : arr(activity, "ParticipantsList")) {
            JsonObject participant = new JsonObject();
            participant.addProperty("EmployeeId", e.getAsString());
            participant.addProperty("EmployeeFullName", employeeName(st, e.getAsString()));
            participants.add(participant);
        }
        activity.add("ActivityParticipants", participants);
        return activity;
    }

    private static void nameLinks(JsonStore st, JsonObject record) {
        JsonObject contact = st.find("crmContacts", "CrmContactId", str(record, "CrmContactId"));
        JsonObject company = st.find("crmCompanies", "CrmCompanyId", str(record, "CrmCompanyId"));
        record.addProperty("CrmContactName", contact == null ? "" : fullName(contact));
        record.addProperty("CrmCompanyName", company == null ? "" : str(company, "Name"));
    }

    static JsonObject saveComment(JsonStore st, JsonObject comment) {
        return keep(st, "crmComments", "CommentId", comment);
    }

    /**
     * The tasks or activities of the record named by RefType and RefId (all when none; an "Employee"'s
     * are those assigned to, created by or with that employee), filtered by
     * status, the dates of dateField, assignee or participant, and task types, priorities or log types.
     * The keys are read in either case of their first letter, as the app sends both ("refId", "RefId").
     */
    static JsonArray filter(JsonStore st, String name, JsonObject sent, String dateField) {
        JsonObject f = new JsonObject();
        for (Entry<String, JsonElement> key : sent.entrySet()) {
            f.add(key.getKey().substring(0, 1).toUpperCase(Locale.US) + key.getKey().substring(1), key.getValue());
        }
        String refField = idField(str(f, "RefType"));
        String refId = str(f, "RefId");
        List<String> statuses = JsonStore.ids(str(f, "Status"));
        List<String> employees = JsonStore.ids(str(f, "EmployeeId").isEmpty() ? str(f, "Employeeid") : str(f, "EmployeeId"));
        List<String> taskTypes = idList(f, "TaskTypeId");
        List<String> priorities = idList(f, "PriorityIds");
        List<String> logTypes = idList(f, "LogTypeIds");
        boolean employee = str(f, "RefType").equalsIgnoreCase("Employee");
        return rows(st.where(name, o -> (refId.isEmpty() || str(o, refField).equalsIgnoreCase(refId)
                || employee && (str(o, "AssignedTo").equals(refId) || str(o, "CreatedBy").equals(refId) || arr(o, "ParticipantsList").toString().contains("\"" + refId + "\"")))
                && (statuses.isEmpty() || statuses.contains(str(o, "Status").toLowerCase(Locale.US)))
                && within(str(o, dateField), str(f, "FromDate"), str(f, "ToDate"))
                && (employees.isEmpty() || employees.contains(str(o, "AssignedTo").toLowerCase(Locale.US))
                || arr(o, "ParticipantsList").toString().toLowerCase(Locale.US).matches(".*\"(" + String.join("|", employees) + ")\".*"))
                && (taskTypes.isEmpty() || taskTypes.contains(str(o, "TaskTypeId").toLowerCase(Locale.US)))
                && (priorities.isEmpty() || priorities.contains(str(o, "Priority").toLowerCase(Locale.US)))
                && (logTypes.isEmpty() || logTypes.contains(str(o, "LogTypeId").toLowerCase(Locale.US)))));
    }

    /** The ids of a filter's list, sent as an array; anything else (the "" sent for no list) filters nothing. */
    private static List<String> idList(JsonObject f, String key) {
        JsonElement e = JsonStore.get(f, key);
        return JsonStore.ids(e != null && e.isJsonArray() ? e.toString() : "");
    }

    static String set(JsonStore st, String name, String idField, String id, String field, String value) {
        JsonObject record = st.find(name, idField, id);
        if (record == null) {
            return "false";
        }
        synchronized (st) {
            record.addProperty(field, value);
            record.addProperty("ModifiedDate", JsonStore.now());
        }
        return "true";
    }

    static JsonObject saveNote(JsonStore st, JsonObject note) {
        note.addProperty("CreatedByName", employeeName(st, str(note, "CreatedBy")));
        return keep(st, "crmNotes", "LeadNoteId", note);
    }

    static List<JsonObject> notes(JsonStore st, String refType, String refId) {
        return st.where("crmNotes", o -> str(o, "RefType").equalsIgnoreCase(refType) && str(o, "RefId").equalsIgnoreCase(refId));
    }

    /** The record's tasks, activities, notes and e-mails within the dates, for the entities asked. */
    static JsonObject timeline(JsonStore st, JsonObject f) {
        String refType = str(f, "refType"), refId = str(f, "refId");
        String wanted = arr(f, "Entities").toString().toLowerCase(Locale.US);
        JsonObject query = new JsonObject();
        query.addProperty("RefType", refType);
        query.addProperty("RefId", refId);
        query.addProperty("FromDate", str(f, "fromDate"));
        query.addProperty("ToDate", str(f, "toDate"));
        JsonObject result = new JsonObject();
        result.add("Tasks", wanted.equals("[]") || wanted.contains("task") ? filter(st, "crmTasks", query, "DueDate") : new JsonArray());
        result.add("Activities", wanted.equals("[]") || wanted.contains("activit") ? filter(st, "crmActivities", query, "FromDate") : new JsonArray());
        result.add("Notes", wanted.equals("[]") || wanted.contains("note") ? rows(st.where("crmNotes", o -> str(o, "RefType").equalsIgnoreCase(refType)
                && str(o, "RefId").equalsIgnoreCase(refId) && within(str(o, "ClientCreatedDate"), str(f, "fromDate"), str(f, "toDate")))) : new JsonArray());
        result.add("Emails", wanted.equals("[]") || wanted.contains("email") ? emails(st, refType, refId, str(f, "fromDate"), str(f, "toDate")) : new JsonArray());
        return result;
    }

    /** The company's sent e-mails (data file crmEmails) to an address of the record, within the dates. */
    private static JsonArray emails(JsonStore st, String refType, String refId, String from, String to) {
        String list = refType.equalsIgnoreCase("CrmContact") ? "crmContacts" : refType.equalsIgnoreCase("CrmCompany") ? "crmCompanies"
                : refType.equalsIgnoreCase("WebLead") ? WEB_LEADS : OPPORTUNITIES;
        JsonObject record = st.find(list, list.equals(WEB_LEADS) ? "LeadId" : list.equals(OPPORTUNITIES) ? "OpportunityId" : idField(refType), refId);
        List<String> addresses = new java.util.ArrayList<>();
        for (String field : new String[]{"PrimaryEmail", "SecondaryEmail"}) {
            if (record != null && !str(record, field).isEmpty()) {
                addresses.add(str(record, field).toLowerCase(Locale.US));
            }
        }
        return rows(st.where("crmEmails", o -> addresses.contains(str(o, "EmailTo").toLowerCase(Locale.US))
                && within(str(o, "ClientCreatedDate"), from, to)));
    }

    // ---- web leads and opportunities ----

    /**
     * A new web lead (RefType "WebLead") or opportunity ("Lead") for the posted contact or company,
     * which it is linked with; answered with its id.
     */
    static JsonObject addLead(JsonStore st, JsonObject body) {
        boolean webLead = str(body, "RefType").equalsIgnoreCase("WebLead");
        JsonObject lead = body.deepCopy();
        lead.add("WebLeadSourceId", body.get("SourceIds"));
        lead.add("SourceIdsList", body.get("SourceIds"));
        nameFromContact(st, lead);
        JsonObject result = new JsonObject();
        if (webLead) {
            lead.addProperty("LeadId", "");
            lead.addProperty("StatusName", firstStatus(st, "WebLeadStatusMasters", "Name"));
            lead.addProperty("StatusDate", JsonStore.now());
            lead.addProperty("AssignedToName", employeeName(st, str(lead, "AssignedToId")));
            lead.addProperty("AddressPropertyName", masterName(st, "AddressPropertyTypeId", str(lead, "AddressPropertyTypeId")));
            // the lead list's property and urgency filters read both with getString, also from a lead that posted none (door-to-door)
            lead.addProperty("AddressPropertyTypeId", str(lead, "AddressPropertyTypeId"));
            lead.addProperty("UrgencyId", str(lead, "UrgencyId"));
            lead.addProperty("AssignedType", str(lead, "AssignedToId").isEmpty() ? "" : "Individual");
            lead.addProperty("AccountNo", str(lead, "AccountId").isEmpty() ? "" : str(st.find(D2DApi.ACCOUNTS, "AccountId", str(lead, "AccountId")), "AccountNumber"));
            branches(lead);
            // the posted primary and additional ("7, 9") service ids as the list that the lead screens read
            JsonArray services = new JsonArray();
            String[] ids = (str(lead, "PrimaryServiceId") + "," + str(lead, "AdditionalServiceIds")).split(",");
            for (int i = 0; i < ids.length; i++) {
                if (!ids[i].trim().isEmpty()) {
                    JsonObject service = new JsonObject();
                    service.addProperty("ServiceId", ids[i].trim());
                    service.addProperty("IsPrimary", i == 0);
                    services.add(service);
                }
            }
            if (services.size() > 0) { // a door-to-door lead posts none, and its nearby list reads the field as text
                lead.add("WebLeadServices", services);
            }
            keep(st, WEB_LEADS, "LeadId", lead);
            lead.addProperty("LeadNumber", "WL" + str(lead, "LeadId"));
            result.addProperty("WebLeadId", str(lead, "LeadId"));
        } else {
            opportunity(st, lead);
            result.addProperty("OpportunityId", str(lead, "OpportunityId"));
        }
        linkContactCompany(st, webLead ? "WebLead" : "Lead", webLead ? str(lead, "LeadId") : str(lead, "OpportunityId"), lead);
        return result;
    }

    /** The web lead's BranchSysName as the list that the lead screens read (the first one). */
    private static void branches(JsonObject lead) {
        if (!str(lead, "BranchSysName").isEmpty()) {
            JsonArray branches = new JsonArray();
            branches.add(str(lead, "BranchSysName"));
            lead.add("BranchesSysNames", branches);
        }
    }

    /** The name of the first status (by OrderBy) of that list in the CRM master: a new record's status. */
    static String firstStatus(JsonStore st, String list, String nameField) {
        JsonObject first = null;
        for (JsonElement e : arr(st.file("masters/Crm").getAsJsonObject(), list)) {
            JsonObject status = e.getAsJsonObject();
            if (first == null || JsonStore.num(status, "OrderBy") < JsonStore.num(first, "OrderBy")) {
                first = status;
            }
        }
        return first == null ? "" : str(first, nameField);
    }

    private static void opportunity(JsonStore st, JsonObject lead) {
        lead.addProperty("OpportunityId", "");
        lead.addProperty("OpportunityStatus", firstStatus(st, "LeadStatusMasters", "StatusName"));
        lead.addProperty("OpportunityStage", "");
        lead.addProperty("FieldSalesPersonId", str(lead, "FieldSalesPerson"));
        lead.addProperty("FieldSalesPerson", employeeName(st, str(lead, "FieldSalesPerson")));
        lead.addProperty("OpportunityContactFullName", str(lead, "LeadName"));
        lead.addProperty("AccountContactName", str(lead, "LeadName"));
        if (JsonStore.obj(lead, "ServiceAddress") == null) {
            // the posted address is the service address; a part left empty is left out (the app reads some as numbers)
            JsonObject address = new JsonObject();
            for (String field : new String[]{"CustomerAddressId", "Address1", "Address2", "CityName", "StateId", "Zipcode", "CountryId"}) {
                if (!str(lead, field).isEmpty()) {
                    address.add(field, lead.get(field));
                }
            }
            lead.add("ServiceAddress", address);
        }
        keep(st, OPPORTUNITIES, "OpportunityId", lead);
        lead.addProperty("OpportunityNumber", "OP" + str(lead, "OpportunityId"));
        lead.addProperty("OpportunityName", str(lead, "LeadName") + " - " + str(lead, "OpportunityNumber"));
    }

    /** The lead's name and contact details are its contact's, else its company's. */
    private static void nameFromContact(JsonStore st, JsonObject lead) {
        JsonObject contact = st.find("crmContacts", "CrmContactId", str(lead, "CrmContactId"));
        JsonObject company = st.find("crmCompanies", "CrmCompanyId", str(lead, "CrmCompanyId"));
        JsonObject from = contact != null ? contact : company;
        if (from != null) {
            for (String field : new String[]{"FirstName", "MiddleName", "LastName", "PrimaryEmail", "SecondaryEmail", "PrimaryPhone",
                    "PrimaryPhoneExt", "SecondaryPhone", "SecondaryPhoneExt", "CellPhone1"}) {
                if (str(lead, field).isEmpty() && from.has(field)) {
                    lead.add(field, from.get(field));
                }
            }
        }
        lead.addProperty("LeadName", contact != null ? fullName(contact) : company != null ? str(company, "Name") : fullName(lead));
        lead.addProperty("CrmCompanyName", company == null ? "" : str(company, "Name"));
        lead.addProperty("CompanyName", str(lead, "CompanyName").isEmpty() ? str(lead, "CrmCompanyName") : str(lead, "CompanyName"));
        if (company != null) {
            JsonObject named = new JsonObject();
            named.addProperty("CrmCompanyId", str(company, "CrmCompanyId"));
            named.addProperty("Name", str(company, "Name"));
            lead.add("CrmCompany", named);
        }
    }

    private static void linkContactCompany(JsonStore st, String refType, String refId, JsonObject lead) {
        if (!str(lead, "CrmContactId").isEmpty()) {
            link(st, "CrmContact", str(lead, "CrmContactId"), refType, refId);
        }
        if (!str(lead, "CrmCompanyId").isEmpty()) {
            link(st, "CrmCompany", str(lead, "CrmCompanyId"), refType, refId);
        }
    }

    /** The posted fields over the kept web lead. */
    static JsonObject editWebLead(JsonStore st, JsonObject body) {
        String id = str(body, "LeadId").isEmpty() ? str(body, "WebLeadId") : str(body, "LeadId");
        JsonObject lead = st.find(WEB_LEADS, "LeadId", id);
        if (lead == null) {
            return null;
        }
        synchronized (st) {
            for (Entry<String, JsonElement> field : body.entrySet()) {
                if (!field.getKey().equals("LeadId")) {
                    lead.add(field.getKey(), field.getValue());
                }
            }
            if (body.has("Name")) {
                lead.add("LeadName", body.get("Name"));
            }
            if (body.has("AssignedToType")) {
                lead.add("AssignedType", body.get("AssignedToType"));
            }
            lead.addProperty("AssignedToName", str(lead, "AssignedType").equalsIgnoreCase("Team")
                    ? teamName(st, str(lead, "AssignedToId")) : employeeName(st, str(lead, "AssignedToId")));
            lead.addProperty("ModifiedDate", JsonStore.now());
            branches(lead);
        }
        linkContactCompany(st, "WebLead", id, lead);
        return lead;
    }

    static String grab(JsonStore st, String webLeadId, String employeeId) {
        set(st, WEB_LEADS, "LeadId", webLeadId, "AssignedToId", employeeId);
        set(st, WEB_LEADS, "LeadId", webLeadId, "AssignedType", "Individual");
        set(st, WEB_LEADS, "LeadId", webLeadId, "AssignedToName", employeeName(st, employeeId));
        return set(st, WEB_LEADS, "LeadId", webLeadId, "StatusName", "Grabbed");
    }

    /** The web lead becomes an opportunity with the posted account, address and sources; the lead is then "Converted". */
    static JsonObject convert(JsonStore st, JsonObject body) {
        JsonObject webLead = st.find(WEB_LEADS, "LeadId", str(body, "WebLeadId"));
        if (webLead == null) {
            return null;
        }
        JsonObject opportunity = webLead.deepCopy();
        for (Entry<String, JsonElement> field : body.entrySet()) {
            opportunity.add(field.getKey(), field.getValue());
        }
        nameFromContact(st, opportunity);
        opportunity(st, opportunity);
        linkContactCompany(st, "Lead", str(opportunity, "OpportunityId"), opportunity);
        set(st, WEB_LEADS, "LeadId", str(body, "WebLeadId"), "StatusName", "Converted");
        return opportunity;
    }

    /** The edit screen's fields (RefType "Lead"), under the names the detail and edit screens read them by. */
    private static final String[][] OPPORTUNITY_FIELDS = {{"ProjectedAmount", "OpportunityValue"}, {"PriorityId", "UrgencyId"},
            {"CloseDate", "ExpectedClosingDate"}, {"SubmittedBy", "SubmittedById"}, {"FieldSalesPerson", "FieldSalesPersonId"},
            {"InsideSalesPerson", "InsideSalesPersonId"}, {"CompanySizeId", "SizeId"}, {"FlowType", "OpportunityType"},
            {"PrimaryServiceId", "ServiceId"}, {"SourceIds", "SourceIdsList"}};
    /** An address field of the edit (after "Service" or "Billing") and its name in the nested address. */
    private static final java.util.Map<String, String> ADDRESS_PARTS = java.util.Map.ofEntries(java.util.Map.entry("Address1", "Address1"),
            java.util.Map.entry("Address2", "Address2"), java.util.Map.entry("City", "CityName"), java.util.Map.entry("Zipcode", "Zipcode"),
            java.util.Map.entry("StateId", "StateId"), java.util.Map.entry("CountryId", "CountryId"), java.util.Map.entry("LocationId", "CustomerAddressId"),
            java.util.Map.entry("County", "County"), java.util.Map.entry("SchoolDistrict", "SchoolDistrict"), java.util.Map.entry("MapCode", "MapCode"),
            java.util.Map.entry("GateCode", "GateCode"));

    /** The posted edit over the kept opportunity, its addresses nested as the detail reads them; "true" when kept. */
    static String editOpportunity(JsonStore st, JsonObject body) {
        JsonObject opportunity = st.find(OPPORTUNITIES, "OpportunityId", str(body, "OpportunityId"));
        if (opportunity == null) {
            return "false";
        }
        synchronized (st) {
            for (Entry<String, JsonElement> field : body.entrySet()) {
                String name = field.getKey();
                for (String[] pair : OPPORTUNITY_FIELDS) {
                    name = pair[0].equals(name) ? pair[1] : name;
                }
                String prefix = name.startsWith("Service") ? "Service" : name.startsWith("Billing") ? "Billing" : "";
                String part = ADDRESS_PARTS.getOrDefault(name.substring(prefix.length()), "");
                if (!prefix.isEmpty() && !part.isEmpty()) {
                    if (field.getValue().isJsonPrimitive() && field.getValue().getAsString().isEmpty()) {
                        continue; // the detail reads some parts (StateId, CustomerAddressId) as numbers
                    }
                    JsonObject address = JsonStore.obj(opportunity, prefix + "Address") == null ? new JsonObject() : JsonStore.obj(opportunity, prefix + "Address");
                    address.add(part, field.getValue());
                    opportunity.add(prefix + "Address", address);
                } else {
                    opportunity.add(prefix.equals("Service") && name.matches("Service(Notes|Direction|TaxSysName|IsTaxExempt)") ? name.substring(7) : name, field.getValue());
                }
            }
            opportunity.addProperty("FieldSalesPerson", employeeName(st, str(opportunity, "FieldSalesPersonId")));
            opportunity.addProperty("InsideSalesPerson", employeeName(st, str(opportunity, "InsideSalesPersonId")));
            opportunity.addProperty("ModifiedDate", JsonStore.now());
        }
        return "true";
    }

    /** The opportunity is scheduled for the date, time, field sales person and service address posted. */
    static String schedule(JsonStore st, JsonObject body) {
        JsonObject opportunity = st.find(OPPORTUNITIES, "OpportunityId", str(body, "LeadId"));
        if (opportunity == null) {
            return "false";
        }
        synchronized (st) {
            JsonObject address = new JsonObject();
            for (String field : new String[]{"CustomerAddressId", "Address1", "Address2", "CityName", "Zipcode", "StateId", "CountryId"}) {
                if (!str(body, field).isEmpty()) {
                    address.add(field, body.get(field));
                }
            }
            opportunity.add("ServiceAddress", address);
            opportunity.add("ScheduleDate", body.get("ScheduleDate"));
            opportunity.add("ScheduleTime", body.get("ScheduleTime"));
            opportunity.add("FieldSalesPersonId", body.get("FieldSalesPerson"));
            opportunity.addProperty("FieldSalesPerson", employeeName(st, str(body, "FieldSalesPerson")));
            opportunity.addProperty("ModifiedDate", JsonStore.now());
        }
        return "true";
    }

    /**
     * Stores the uploaded file (FileApi) and a document record of the record named in the form's
     * WebLeadDocDc part, with the file's path; answered with that record.
     */
    static JsonObject addDocument(WebApiServer s, WebApiServer.Request r) throws Exception {
        JsonArray files = FileApi.upload(s, r, "/Documents/UploadImages/");
        JsonObject document = new JsonObject();
        String form = new String(r.body, java.nio.charset.StandardCharsets.UTF_8);
        int at = form.indexOf("name=\"WebLeadDocDc\"");
        if (at >= 0) {
            int start = form.indexOf("\r\n\r\n", at) + 4;
            document = com.google.gson.JsonParser.parseString(form.substring(start, form.indexOf("\r\n--", start))).getAsJsonObject();
        }
        if (files.size() > 0) {
            JsonObject file = files.get(0).getAsJsonObject();
            document.addProperty("Path", str(file, "RelativePath") + str(file, "Name"));
        }
        document.addProperty("MediaTypeSysName", str(document, "MediaType"));
        document.addProperty("CreatedByName", employeeName(s.store, str(document, "CreatedBy")));
        return keep(s.store, "crmDocuments", "WebLeadDocumentId", document);
    }
}
