/*
 * Holds one dynamic form as a tree of plain data. The outer object carries ids for the lead,
 * inspection, work order and company, the form name, and the paths and names of the form's HTML,
 * converted HTML and cshtml files. It owns a list of Section objects; each Section owns a list of
 * Control objects, and each Control owns a list of Options. There is no logic beyond field access,
 * and every getter returns the stored reference, so a caller that changes a returned list changes
 * this object. All three list levels start empty rather than null, and two ids start as the string
 * "0".
 */
package com.info.dreampestservices.dto;

import java.util.ArrayList;

public class InvoiceForm_EquipmentDTO {

    /**
     * Declared without an access modifier, unlike the other fields, so code in this package can
     * read or assign it directly as well as through its accessors.
     */
    String DepartmentSysName;
    /**
     * A primitive int, so an unset form id reads as 0 rather than null; every other identifier in
     * this class is a String.
     */
    private int FormId;
    private String LeadId;
    private String FormName;
    private String InspectionId;
    private String DepartmentName;
    private String CompanyId;
    /**
     * The file fields come in three path and name pairs: the source HTML, the converted HTML and
     * the cshtml file. Each path and name is stored separately, and nothing here joins a path to
     * its name.
     */
    private String HtmlFilePath;
    private String HtmlFileName;
    private String HtmlConvertedFilePath;
    private String HtmlConvertedFileName;
    private String CshtmlFilePath;
    private String CshtmlFileName;
    /**
     * Starts as the string "0", not null, so a form with no equipment id set still returns a
     * non-null value; calling the setter with null overrides this.
     */
    private String WOEquipmentId = "0";
    private String WorkorderId;

    public String getMobileUniqueId() {
        return MobileUniqueId;
    }

    public void setMobileUniqueId(String mobileUniqueId) {
        MobileUniqueId = mobileUniqueId;
    }

    /**
     * Also defaults to "0". Placing the field after its accessors has no effect, because field
     * initialisers run when the object is built, wherever the methods sit.
     */
    private String MobileUniqueId = "0";

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String workorderId) {
        WorkorderId = workorderId;
    }

    public String getWOEquipmentId() {
        return WOEquipmentId;
    }

    public void setWOEquipmentId(String WOEquipmentId) {
        this.WOEquipmentId = WOEquipmentId;
    }

    public String getCshtmlFileName() {
        return CshtmlFileName;
    }

    public void setCshtmlFileName(String cshtmlFileName) {
        CshtmlFileName = cshtmlFileName;
    }

    public String getCshtmlFilePath() {
        return CshtmlFilePath;
    }

    public void setCshtmlFilePath(String cshtmlFilePath) {
        CshtmlFilePath = cshtmlFilePath;
    }

    public String getHtmlConvertedFileName() {
        return HtmlConvertedFileName;
    }

    public void setHtmlConvertedFileName(String htmlConvertedFileName) {
        HtmlConvertedFileName = htmlConvertedFileName;
    }

    public String getHtmlConvertedFilePath() {
        return HtmlConvertedFilePath;
    }

    public void setHtmlConvertedFilePath(String htmlConvertedFilePath) {
        HtmlConvertedFilePath = htmlConvertedFilePath;
    }



    public String getHtmlFileName() {
        return HtmlFileName;
    }

    public void setHtmlFileName(String htmlFileName) {
        HtmlFileName = htmlFileName;
    }

    public String getHtmlFilePath() {
        return HtmlFilePath;
    }

    public void setHtmlFilePath(String htmlFilePath) {
        HtmlFilePath = htmlFilePath;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getInspectionId() {
        return InspectionId;
    }

    public void setInspectionId(String inspectionId) {
        InspectionId = inspectionId;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
    }

    public int getFormId() {
        return FormId;
    }

    public void setFormId(int formId) {
        FormId = formId;
    }

    public String getFormName() {
        return FormName;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

    /**
     * Starts as an empty list so sections can be appended at once. setSections replaces the
     * reference, so after setSections(null) getSections returns null.
     */
    private ArrayList<Section> Sections = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so adding or removing sections through it edits this DTO.
     */
    public ArrayList<Section> getSections() {
        return Sections;
    }

    public void setSections(ArrayList<Section> sections) {
        Sections = sections;
    }

    /**
     * Groups the controls for one part of the form. It is static, so a Section can be built on its
     * own and attached later through getSections().add or setSections.
     */
    public static class Section {

        private String Name;
        /**
         * Stored as a raw int; this class gives it no range or meaning and defaults it to 0.
         */
        private int ColumnType;
        /**
         * Kept apart from each Control's own isPrimaryControl flag, so setting one never changes
         * the other.
         */
        private boolean IsPrimaryControl;
        private ArrayList<Control> Controls;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getColumnType() {
            return ColumnType;
        }

        public void setColumnType(int columnType) {
            ColumnType = columnType;
        }

        public ArrayList<Control> getControls() {
            return Controls;
        }

        public void setControls(ArrayList<Control> controls) {
            Controls = controls;
        }

        public boolean getIsPrimaryControl() {
            return IsPrimaryControl;
        }

        public void setIsPrimaryControl(boolean isPrimaryControl) {
            IsPrimaryControl = isPrimaryControl;
        }

        /**
         * The only constructor, so every new Section starts with an empty, non-null Controls list.
         */
        public Section() {
            Controls = new ArrayList<>();
        }

        /**
         * Describes one form field: its element, name, label, id, position, placeholder, help
         * text, type, format, rows and class name, its length limits and required and read-only
         * flags, its default and current value, and a list of selectable Options.
         */
        public static class Control {

            private String Element;
            private String Name;
            private String Label;
            private String Id;
            private String Position;
            private String placeHolder;
            private String HelpText;
            private String Type;
            /**
             * Both limits are ints that default to 0, and this class does not compare MinLength
             * with MaxLength.
             */
            private int MaxLength;
            private int MinLength;
            private boolean Required;
            private String Format;
            private String Rows;
            private String ClassName;

            /**
             * isRequired and getRequired both read the same Required field, and isReadOnly and
             * getReadOnly both read ReadOnly, so either name gives the same answer.
             */
            public boolean isRequired() {
                return Required;
            }

            /**
             * Four accessors share the isPrimaryControl field: isPrimaryControl and
             * getIsPrimaryControl read it, and setPrimaryControl and setIsPrimaryControl write it.
             */
            public boolean isPrimaryControl() {
                return isPrimaryControl;
            }

            /**
             * set_default and setDefault both write _default. get_default returns it typed as
             * String, while getDefault returns the same reference typed as Object.
             */
            public void set_default(String _default) {
                this._default = _default;
            }

            private boolean ReadOnly;
            /**
             * Holds the field's default. Value is a separate field, so setting a default does not
             * fill in Value.
             */
            private String _default;
            private boolean isPrimaryControl;

            public String get_default() {
                return _default;
            }

            public String getClassName() {
                return ClassName;
            }

            public void setClassName(String className) {
                ClassName = className;
            }

            public boolean isReadOnly() {
                return ReadOnly;
            }

            public void setPrimaryControl(boolean primaryControl) {
                isPrimaryControl = primaryControl;
            }

            private String Value;

            public String getPosition() {
                return Position;
            }

            public void setPosition(String position) {
                Position = position;
            }

            public String getElement() {
                return Element;
            }

            public void setElement(String element) {
                Element = element;
            }

            public String getLabel() {
                return Label;
            }

            public void setLabel(String label) {
                Label = label;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String value) {
                Value = value;
            }


            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }


            public String getPlaceHolder() {
                return placeHolder;
            }

            public void setPlaceHolder(String placeHolder) {
                this.placeHolder = placeHolder;
            }

            public String getHelpText() {
                return HelpText;
            }

            public void setHelpText(String helpText) {
                HelpText = helpText;
            }

            /**
             * The field is a String but this getter is typed Object, so a caller that needs a
             * String must cast the result.
             */
            public Object getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            /**
             * Returns the int field autoboxed and typed as Object, so an unset limit comes back as
             * Integer 0 and the caller must cast it to Integer before doing arithmetic with it.
             */
            public Object getMaxLength() {
                return MaxLength;
            }

            public void setMaxLength(int maxLength) {
                MaxLength = maxLength;
            }

            public Object getMinLength() {
                return MinLength;
            }

            public void setMinLength(int minLength) {
                MinLength = minLength;
            }

            public boolean getRequired() {
                return Required;
            }

            public void setRequired(boolean required) {
                Required = required;
            }

            public boolean getReadOnly() {
                return ReadOnly;
            }

            public void setReadOnly(boolean readOnly) {
                ReadOnly = readOnly;
            }

            public Object getDefault() {
                return _default;
            }

            public void setDefault(String _default) {
                this._default = _default;
            }

            public String getFormat() {
                return Format;
            }

            public void setFormat(String format) {
                Format = format;
            }

            public String getRows() {
                return Rows;
            }

            public void setRows(String rows) {
                Rows = rows;
            }

            /**
             * Value starts as an empty string and Options as an empty list, so a new Control has
             * neither a null value nor a null option list.
             */
            public Control() {
                Value = "";
                Options = new ArrayList<>();

            }

            /**
             * The field is named Options, like the nested class below. Java keeps field names and
             * type names apart, so both resolve without conflict.
             */
            private ArrayList<Options> Options;



            /**
             * One selectable choice for a Control, holding its own id, label, name, value and help
             * text. It has no reference back to the Control that holds it.
             */
            public static class Options {
                private String Id;
                private String Label;
                private String Name;
                private String Value;
                private String HelpText;


                public String getId() {
                    return Id;
                }

                public void setId(String id) {
                    Id = id;
                }

                public String getLabel() {
                    return Label;
                }

                public void setLabel(String label) {
                    Label = label;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public String getValue() {
                    return Value;
                }

                public void setValue(String value) {
                    Value = value;
                }

                public String getHelpText() {
                    return HelpText;
                }

                public void setHelpText(String helpText) {
                    HelpText = helpText;
                }

            }

            public boolean getIsPrimaryControl() {
                return isPrimaryControl;
            }

            public void setIsPrimaryControl(boolean isPrimaryControl) {
                this.isPrimaryControl = isPrimaryControl;
            }


            /**
             * The fully qualified type names the same nested Options class used by the field. The
             * getter returns the live list.
             */
            public ArrayList<InvoiceForm_EquipmentDTO.Section.Control.Options> getOptions() {
                return Options;
            }

            public void setOptions(ArrayList<InvoiceForm_EquipmentDTO.Section.Control.Options> options) {
                Options = options;
            }

        }
    }
}
