/*
 * Holds one help or training document entry: an id, title, type, path, description and status, all
 * Strings behind plain getters and setters with no checks.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

public class D2D_EmployeeHelpDocumentsDTO {

    /**
     * Fields are private, so the accessors are the only way in from outside the class. Each field
     * is null until set, and this class treats Status as free text.
     */
    private String EmployeeTrainingMaterialId;
    private String Title;
    private String Type;
    private String Path;
    private String Description;

    private String Status;

    public String getEmployeeTrainingMaterialId() {
        return EmployeeTrainingMaterialId;
    }

    public void setEmployeeTrainingMaterialId(String employeeTrainingMaterialId) {
        EmployeeTrainingMaterialId = employeeTrainingMaterialId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
