/*
 * Describes a form to be filled in and rendered for a work order, as a three-level tree. The form
 * carries identifiers, department and flow settings and the names and paths of its template and
 * HTML files, then a list of sections; each section has a list of controls, and each control a
 * list of selectable options. Every member is a field with plain accessors, and nothing validates,
 * copies or derives values, so callers keep ids and paths consistent. The lists and each control's
 * Value start non-null, so a freshly built form can be walked and appended to without null checks.
 */
package com.info.dreampestservices.dto;

import java.util.ArrayList;

/**
 * Fields are private except DepartmentSysName and FlowType; no constructor is declared, so the
 * default one leaves every string null and FormId at 0.
 */
public class InvoiceFormDTO {

    /**
     * The work order id is a String while FormId is an int, so ids of the two kinds are not
     * interchangeable without conversion.
     */
    private String WorkorderId;

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String workorderId) {
        WorkorderId = workorderId;
    }

    private String InspectionId;
    private String LeadId;
    private String CompanyId;
    private int FormId;
    private String FormName;


    /**
     * No access modifier, so code in this package may read or write these two fields directly,
     * bypassing the accessors; both routes reach the same field.
     */
    String DepartmentSysName;
    String FlowType;
    private String DeviceTypeSysNameMapping;

    public String getFlowType() {
        return FlowType;
    }

    public void setFlowType(String flowType) {
        FlowType = flowType;
    }

    public String getDeviceTypeSysNameMapping() {
        return DeviceTypeSysNameMapping;
    }

    public void setDeviceTypeSysNameMapping(String deviceTypeSysNameMapping) {
        DeviceTypeSysNameMapping = deviceTypeSysNameMapping;
    }

    /**
     * The template file name and its path are stored apart and never joined here, so a caller
     * needing a full location must combine them and choose the separator.
     */
    private String CshtmlFileName;
    private String CshtmlFilePath;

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

    /**
     * Kept apart in the same way as the template file's name and path; nothing here derives one
     * pair from another.
     */
    private String HtmlConvertedFileName;
    private String HtmlConvertedFilePath;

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

    private String HtmlFileName;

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

    /**
     * Declared after its accessors, which Java allows; it pairs with HtmlFileName above.
     */
    private String HtmlFilePath;

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    private String DepartmentName;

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
     * Starts as an empty list, so getSections can be iterated or appended to at once; setSections
     * swaps in the given reference without copying, and setSections(null) makes getSections return
     * null.
     */
    private ArrayList<Section> Sections = new ArrayList<Section>();

    public ArrayList<Section> getSections() {
        return Sections;
    }

    public void setSections(ArrayList<Section> sections) {
        Sections = sections;
    }

    /**
     * Static nested, so it is created as new InvoiceFormDTO.Section() and holds no reference to
     * its form; ColumnType is stored as given and not interpreted here.
     */
    public static class Section{
        private String Name;
        private int ColumnType;
        /**
         * Separate from each Control's flag of the same name; setting one never changes the other.
         */
        private boolean IsPrimaryControl;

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

        /**
         * Starts empty and is replaced by reference through setControls, as with the form's
         * Sections list.
         */
        private ArrayList<Control> Controls = new ArrayList<Control>();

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
         * Two accessor pairs reach the same isPrimaryControl field, isPrimaryControl with
         * setPrimaryControl and getIsPrimaryControl with setIsPrimaryControl, so a value written
         * through either pair is read back by both.
         */
        public static class Control {
            public String getClassName() {
                return ClassName;
            }

            public void setClassName(String className) {
                ClassName = className;
            }

            public boolean isPrimaryControl() {
                return isPrimaryControl;
            }

            public void setPrimaryControl(boolean primaryControl) {
                isPrimaryControl = primaryControl;
            }

            private String ClassName;
            private boolean isPrimaryControl;
            private String Position;

            public String getPosition() {
                return Position;
            }

            public void setPosition(String position) {
                Position = position;
            }

            private String Element;

            public String getElement() {
                return Element;
            }

            public void setElement(String element) {
                Element = element;
            }

            private String Label;

            public String getLabel() {
                return Label;
            }

            public void setLabel(String label) {
                Label = label;
            }

            /**
             * Starts as an empty string rather than null, so a control that was never filled still
             * gives a non-null value; setValue(null) can still make it null.
             */
            private String Value = "";

            public String getValue() {
                return Value;
            }

            public void setValue(String value) {
                Value = value;
            }

            private String Id;

            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            private String Name;

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            private String placeHolder;

            public String getPlaceHolder() {
                return placeHolder;
            }

            public void setPlaceHolder(String placeHolder) {
                this.placeHolder = placeHolder;
            }


            private String HelpText;

            public String getHelpText() {
                return HelpText;
            }

            public void setHelpText(String helpText) {
                HelpText = helpText;
            }

            private String Type;

            /**
             * Returns the String typed as Object, so a caller needing text must cast it or call
             * toString.
             */
            public Object getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            private int MaxLength;

            /**
             * The int is boxed to an Integer on return, so an unset length comes back as 0 and
             * never as null.
             */
            public Object getMaxLength() {
                return MaxLength;
            }

            public void setMaxLength(int maxLength) {
                MaxLength = maxLength;
            }

            private int MinLength;

            /**
             * Boxed in the same way as getMaxLength, giving 0 when unset.
             */
            public Object getMinLength() {
                return MinLength;
            }

            public void setMinLength(int minLength) {
                MinLength = minLength;
            }

            /**
             * Read through both getRequired and isRequired, which return the same field.
             */
            private boolean Required;

            public boolean getRequired() {
                return Required;
            }

            public void setRequired(boolean required) {
                Required = required;
            }

            /**
             * Starts empty; setOptions replaces it by reference without copying.
             */
            private ArrayList<Options> Options = new ArrayList<Options>();

            public ArrayList<Options> getOptions() {
                return Options;
            }

            public void setOptions(ArrayList<Options> options) {
                Options = options;
            }

            /**
             * ReadOnly is read through both isReadOnly and getReadOnly; _default is written
             * through setDefault or set_default and read through getDefault, typed Object, or
             * get_default, typed String, all on the one field.
             */
            private boolean ReadOnly;
            private String _default;

            public boolean isReadOnly() {
                return ReadOnly;
            }

            public boolean isRequired() {
                return Required;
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

            public String get_default() {
                return _default;
            }

            public void set_default(String _default) {
                this._default = _default;
            }

            private String Format;

            public String getFormat() {
                return Format;
            }

            public void setFormat(String format) {
                Format = format;
            }

            /**
             * Kept as a String; nothing here converts it to a number or checks it.
             */
            private String Rows;

            public String getRows() {
                return Rows;
            }

            public void setRows(String rows) {
                Rows = rows;
            }

            public boolean getIsPrimaryControl() {
                return isPrimaryControl;
            }

            public void setIsPrimaryControl(boolean isPrimaryControl) {
                this.isPrimaryControl = isPrimaryControl;
            }

            /**
             * One selectable choice of a control; every field is a String that starts null, and
             * nothing here links an option's Value to the control's own Value.
             */
            public static class Options {
                private String Id;

                public String getId() {
                    return Id;
                }

                public void setId(String id) {
                    Id = id;
                }

                private String Label;

                public String getLabel() {
                    return Label;
                }

                public void setLabel(String label) {
                    Label = label;
                }

                private String Name;
                private String Value;
                private String HelpText;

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
        }
    }
}
