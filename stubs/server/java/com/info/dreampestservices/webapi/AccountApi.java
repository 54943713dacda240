// Stand-in for the web API's account and employee endpoints: login (checked against
// data/company.json and data/employees.json, answered with this server's address as every
// module's service URL), device registration, forgot and change password, the employee list
// and a branch's detail.
package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map.Entry;

import static com.info.dreampestservices.webapi.JsonStore.obj;
import static com.info.dreampestservices.webapi.JsonStore.str;

final class AccountApi {

    private AccountApi() {
    }

    static void register(WebApiServer s) {
        s.route("POST", "/api/Account/Login", r -> login(s, r));
        s.route("POST", "/api/Account/SendForgotPasswordLinkByEmail", r -> forgotPassword(s.store, r));
        s.route("POST", "/api/Account/ChangePassword", r -> changePassword(s.store, r));
        s.route("POST", "/api/LeadNowAppToSalesProcess/AddUpdateDeviceRegistration", r -> registerDevice(s.store, r));
        s.route("GET", "/api/LeadNowAppToSalesProcess/GetAllEmployees", r -> employees(s.store, r.param("companyKey")));
        s.route("GET", "/api/mobileapptocore/GetBranchDetaildByBranchId", r -> branch(s.store, r));
    }

    /** The login answer: Error null and the company, branch and employee, or only Error with its message. */
    static JsonObject login(WebApiServer s, WebApiServer.Request r) {
        JsonObject in = r.json().getAsJsonObject();
        JsonObject data = s.store.file("company").getAsJsonObject();
        JsonObject employee = s.store.employee(str(in, "EmailOrUserName"), "UserName", "PrimaryEmail");
        String error = !s.store.isCompany(str(in, "CompanyKey")) ? "Invalid Company Key."
                : employee == null || !str(employee, "Password").equals(str(in, "Password")) ? "Invalid User Name or Password."
                : !str(employee, "IsActive").equalsIgnoreCase("true") ? "Your account is inactive, please contact your administrator."
                : null;
        JsonObject out = new JsonObject();
        if (error != null) {
            out.addProperty("Error", error);
            return out;
        }
        out.add("Error", JsonNull.INSTANCE);
        JsonObject company = obj(data, "Company");
        for (Entry<String, JsonElement> module : obj(company, "CompanyConfig").entrySet()) {
            if (module.getValue().isJsonObject() && module.getValue().getAsJsonObject().has("ServiceUrl")) {
                module.getValue().getAsJsonObject().addProperty("ServiceUrl", s.baseUrl);
            }
        }
        obj(company, "PestPacIntegrationConfig").addProperty("ApiBaseUri", s.baseUrl);
        obj(company, "PestPacIntegrationConfig").addProperty("ApiTokenBaseUri", s.baseUrl);
        out.add("Company", company);
        JsonObject branch = s.store.find("branches", "BranchMasterId", str(employee, "BranchMasterId"));
        out.add("Branch", branch);
        out.addProperty("EmployeeId", str(employee, "EmployeeId"));
        out.addProperty("EmployeeNumber", str(employee, "EmployeeNo"));
        out.addProperty("EmployeeName", str(employee, "FullName"));
        out.addProperty("EmployeeEmail", str(employee, "PrimaryEmail"));
        out.addProperty("CreatedBy", str(employee, "EmployeeId"));
        out.addProperty("EmployeePhoto", str(employee, "EmployeePhoto"));
        out.addProperty("EmployeeEprofile", str(employee, "EmployeeEprofile"));
        out.addProperty("EmployeeSignature", str(employee, "EmployeeSignature"));
        out.addProperty("IDCardNo", str(employee, "IDCardNo"));
        out.addProperty("IsCorporateUser", str(employee, "IsCorporateUser"));
        out.addProperty("EmployeeBranchId", str(employee, "BranchMasterId"));
        out.addProperty("EmployeeBranchSysName", branch == null ? "" : str(branch, "SysName"));
        out.addProperty("ClientTimeZone", str(data, "ClientTimeZone"));
        out.addProperty("DeviceVersionForceUpdate",
                JsonStore.num(in, "Version") < Double.parseDouble(str(data, "ForceUpdateBelowVersion")));
        out.add("DashboardWidgetMasters", data.get("DashboardWidgetMasters"));
        out.add("MenuLinkMasters", data.get("MenuLinkMasters"));
        return out;
    }

    /** Registers the device of an employee, once per company, employee and device id. */
    static JsonObject registerDevice(JsonStore store, WebApiServer.Request r) {
        JsonObject device = r.json().getAsJsonObject();
        device.addProperty("ModifiedDate", JsonStore.now());
        store.put("devices", device, "CompanyKey", "EmployeeNo", "ImeiNo");
        return device;
    }

    /** Records a reset request for a known employee; the link itself would go out by e-mail. */
    static JsonObject forgotPassword(JsonStore store, WebApiServer.Request r) {
        JsonObject in = r.json().getAsJsonObject();
        JsonObject employee = store.isCompany(str(in, "CompanyKey")) ? store.employee(str(in, "EmailOrUserName"), "UserName", "PrimaryEmail") : null;
        if (employee == null) {
            return result(false, "No user found with this company key and user name or e-mail.");
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("EmployeeNo", str(employee, "EmployeeNo"));
        reset.addProperty("Email", str(employee, "PrimaryEmail"));
        reset.addProperty("RequestedDate", JsonStore.now());
        store.list("passwordResets").add(reset);
        return result(true, "A link to reset your password has been sent to " + str(employee, "PrimaryEmail") + ".");
    }

    /** Changes the password when the old one is right and the new one is confirmed. */
    static JsonObject changePassword(JsonStore store, WebApiServer.Request r) {
        JsonObject in = r.json().getAsJsonObject();
        JsonObject employee = store.isCompany(str(in, "CompanyKey")) ? store.employee(str(in, "EmailOrUserName"), "UserName", "PrimaryEmail") : null;
        if (employee == null || !str(employee, "Password").equals(str(in, "OldPassword"))) {
            return result(false, "Old password is incorrect.");
        }
        if (str(in, "NewPassword").isEmpty() || !str(in, "NewPassword").equals(str(in, "ConfirmPassword"))) {
            return result(false, "New password and confirm password should be same.");
        }
        employee.addProperty("Password", str(in, "NewPassword"));
        return result(true, "Password changed successfully.");
    }

    /** The company's employees, without their passwords. */
    static JsonArray employees(JsonStore store, String companyKey) {
        JsonArray out = new JsonArray();
        if (store.isCompany(companyKey)) {
            for (JsonObject employee : store.list("employees")) {
                JsonObject copy = employee.deepCopy();
                copy.remove("Password");
                out.add(copy);
            }
        }
        return out;
    }

    static JsonObject branch(JsonStore store, WebApiServer.Request r) {
        JsonObject branch = store.isCompany(r.param("companykey")) ? store.find("branches", "BranchMasterId", r.param("branchId")) : null;
        if (branch == null) {
            return null;
        }
        JsonObject out = branch.deepCopy();
        out.addProperty("IsCorporate", "false");
        return out;
    }

    private static JsonObject result(boolean succeeded, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("IsSucceeded", succeeded);
        JsonArray errors = new JsonArray();
        errors.add(message);
        out.add("Errors", errors);
        return out;
    }
}
