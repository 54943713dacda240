/*
 * Describes a form tied to a single service device on a work order, as a tree of sections,
 * controls and options. Beyond the work order, inspection, lead and company ids, it carries the
 * device's server-side and mobile ids, department and flow settings, and the names and paths of
 * its template and HTML files. Every member is a field with plain accessors and no logic, so
 * callers fill and keep the ids consistent themselves. The Sections, Controls and Options lists
 * and each control's Value start non-null, while every other string starts null and each int at 0.
 */
package com.info.dreampestservices.dto;

import java.util.ArrayList;

/**
 * Members match InvoiceFormDTO's one for one, plus the two device ids, yet its nested Section,
 * Control and Options classes are separate types from that class's.
 */
public class InvoiceForm_DeviceDTO {

    /**
     * The work order id is a String, unlike the int FormId, so the two kinds of id cannot be
     * swapped without conversion.
     */
    private String WorkorderId;

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String workorderId) {
        WorkorderId = workorderId;
    }

    /**
     * Package-private, so code in this package can set it directly as well as through
     * setServiceDeviceId; nothing here requires it or its mobile counterpart to be filled.
     */
    String ServiceDeviceId;

    public String getServiceDeviceId() {
        return ServiceDeviceId;
    }

    public void setServiceDeviceId(String serviceDeviceId) {
        ServiceDeviceId = serviceDeviceId;
    }

    /**
     * Kept beside ServiceDeviceId as a separate String; nothing here maps one id to the other.
     */
    String MobileServiceDeviceId;

    public String getMobileServiceDeviceId() {
        return MobileServiceDeviceId;
    }

    public void setMobileServiceDeviceId(String mobileServiceDeviceId) {
        MobileServiceDeviceId = mobileServiceDeviceId;
    }

    private String InspectionId;
    private String LeadId;
    private String CompanyId;
    private int FormId;
    private String FormName;


    /**
     * No access modifier, so these two fields are writable from within the package without their
     * setters; both routes change the same value.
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
     * The template file name and its path are stored apart and never joined here; a caller needing
     * the full location combines them and picks the separator.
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
     * Kept as a separate name and path pair in the same way; nothing here derives them from the
     * template fields.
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
     * Declared below its accessors, which Java allows; it pairs with HtmlFileName.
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
     * Starts as an empty list so sections can be added at once; setSections stores the given
     * reference without copying, and passing null makes getSections return null.
     */
    private ArrayList<Section> Sections = new ArrayList<Section>();

    public ArrayList<Section> getSections() {
        return Sections;
    }

    public void setSections(ArrayList<Section> sections) {
        Sections = sections;
    }

    /**
     * InvoiceForm_DeviceDTO.Section is its own type, distinct from InvoiceFormDTO.Section despite
     * identical members, so sections cannot be moved between the two forms without copying each
     * object field by field.
     */
    public static class Section{
        private String Name;
        private int ColumnType;
        /**
         * Independent of each Control's own isPrimaryControl; updating one never updates the
         * other.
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
         * Starts empty; setControls replaces the list by reference, so later changes to the
         * caller's list show up here.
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
         * The same isPrimaryControl field is reached through two accessor pairs, isPrimaryControl
         * with setPrimaryControl and getIsPrimaryControl with setIsPrimaryControl, so either may
         * be used.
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
             * Starts as an empty string, so an unfilled control yields a non-null value unless
             * setValue(null) is called.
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

            /**
             * Stored as a String, but getType below hands it back typed as Object, so callers must
             * cast it or call toString.
             */
            private String Type;

            public Object getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            /**
             * getMaxLength boxes this int into an Integer, so an unset maximum reads as 0 rather
             * than null.
             */
            private int MaxLength;

            public Object getMaxLength() {
                return MaxLength;
            }

            public void setMaxLength(int maxLength) {
                MaxLength = maxLength;
            }

            /**
             * Returned boxed like MaxLength, with 0 when never set.
             */
            private int MinLength;

            public Object getMinLength() {
                return MinLength;
            }

            public void setMinLength(int minLength) {
                MinLength = minLength;
            }

            /**
             * getRequired and isRequired both read this one field.
             */
            private boolean Required;

            public boolean getRequired() {
                return Required;
            }

            public void setRequired(boolean required) {
                Required = required;
            }

            /**
             * Starts empty; setOptions swaps in the given list without copying it.
             */
            private ArrayList<Options> Options = new ArrayList<Options>();

            public ArrayList<Options> getOptions() {
                return Options;
            }

            public void setOptions(ArrayList<Options> options) {
                Options = options;
            }

            /**
             * ReadOnly is read through isReadOnly and getReadOnly alike; _default is written
             * through setDefault or set_default and read through getDefault, typed Object, or
             * get_default, typed String, all sharing one field.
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
             * Held as a String; nothing here parses it as a row count.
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
             * One selectable choice of a control; all fields are Strings starting null, and
             * nothing here ties an option's Value to the control's Value.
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
