/*
 * Holds one dynamic form as the same kind of tree as InvoiceForm_EquipmentDTO: form-level ids and
 * file paths, a list of Section objects, each with Control objects, each with Options. It adds ids
 * for a sub work order and a sub work-order inspection. Its nested classes are separate types from
 * the equipment DTO's, so a Section or Control built for one cannot go into the other's lists
 * without copying. There is no logic beyond field access; getters hand back stored references, and
 * every list starts empty rather than null.
 */
package com.info.dreampestservices.dto;

import java.util.ArrayList;

public class InvoiceForm_MechanicalDTO {

    /**
     * Package-private, unlike its neighbours, so classes in this package can touch it without the
     * accessors.
     */
    String DepartmentSysName;
    /**
     * The only primitive id here, so an unset form id reads as 0 while the String ids read as null
     * unless they have an initialiser.
     */
    private int FormId;
    private String LeadId;
    private String FormName;
    private String InspectionId;
    private String DepartmentName;
    private String CompanyId;
    private String HtmlFilePath;
    private String HtmlFileName;
    private String HtmlConvertedFilePath;
    private String HtmlConvertedFileName;
    private String CshtmlFilePath;
    private String CshtmlFileName;
    /**
     * WOEquipmentId, MobileUniqueId and SubWOInspectionId start as "0", while SubWorkorderId and
     * WorkorderId have no initialiser and start as null.
     */
    private String WOEquipmentId = "0";
    /**
     * Because this has no default, a caller checking for an unset sub work order must test for
     * null. The sibling SubWOInspectionId must instead be tested for "0".
     */
    private String SubWorkorderId;
    private String WorkorderId;

    public String getMobileUniqueId() {
        return MobileUniqueId;
    }

    public void setMobileUniqueId(String mobileUniqueId) {
        MobileUniqueId = mobileUniqueId;
    }

    private String MobileUniqueId = "0";


    /**
     * Defaults to "0", so code reading it receives a non-null string unless a caller explicitly
     * sets null.
     */
    private String SubWOInspectionId = "0";

    public String getSubWOInspectionId() {
        return SubWOInspectionId;
    }

    public void setSubWOInspectionId(String subWOInspectionId) {
        SubWOInspectionId = subWOInspectionId;
    }




    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String workorderId) {
        WorkorderId = workorderId;
    }

    public String getSubWorkorderId() {
        return SubWorkorderId;
    }

    public void setSubWorkorderId(String subWorkorderId) {
        SubWorkorderId = subWorkorderId;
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
     * Starts as an empty list so sections can be appended at once. After setSections(null),
     * getSections returns null.
     */
    private ArrayList<Section> Sections = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so callers that add sections through it edit this
     * form directly.
     */
    public ArrayList<Section> getSections() {
        return Sections;
    }

    public void setSections(ArrayList<Section> sections) {
        Sections = sections;
    }

    /**
     * Static nested class, so a Section can be created on its own and added later. It belongs to
     * this DTO and is a different type from the equipment DTO's Section.
     */
    public static class Section {

        private String Name;
        /**
         * A raw int with no range enforced here; it reads as 0 until set.
         */
        private int ColumnType;
        /**
         * Separate from each Control's isPrimaryControl flag; the two are never synchronised by
         * this code.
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
         * The only constructor, so Controls is never null on a new Section; only setControls can
         * replace it.
         */
        public Section() {
            Controls = new ArrayList<>();
        }

        /**
         * One form field: its presentation strings, a type, length limits, required and read-only
         * flags, default and current value, and a list of choices.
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
             * Length limits are ints defaulting to 0, and this class performs no check that
             * MinLength is at most MaxLength.
             */
            private int MaxLength;
            private int MinLength;
            private boolean Required;
            private String Format;
            private String Rows;
            private String ClassName;

            /**
             * isRequired and getRequired return the same Required field; isReadOnly and
             * getReadOnly likewise return ReadOnly.
             */
            public boolean isRequired() {
                return Required;
            }

            /**
             * Reads the same field as getIsPrimaryControl; setPrimaryControl and
             * setIsPrimaryControl both write it.
             */
            public boolean isPrimaryControl() {
                return isPrimaryControl;
            }

            /**
             * Writes the same _default field as setDefault, so the last call of either wins.
             */
            public void set_default(String _default) {
                this._default = _default;
            }

            /**
             * Required and ReadOnly are primitives, so a Control where neither is set reports
             * false for both.
             */
            private boolean ReadOnly;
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
             * Typed Object though the field is a String; callers that need a String must cast.
             */
            public Object getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            /**
             * Autoboxes the int, so an unset MaxLength returns Integer 0 typed as Object, and
             * callers must cast to Integer to use it as a number.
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

            /**
             * Returns _default typed as Object; get_default returns the same value typed as
             * String.
             */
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
             * Value starts as "" and Options as an empty list, so a new Control never returns null
             * from getValue or getOptions unless a setter puts null there.
             */
            public Control() {
                Value = "";
                Options = new ArrayList<>();

            }

            /**
             * The fully qualified type is the same class as the short name Options inside Control.
             * The field and the class share the name, which Java allows because fields and types
             * live in separate namespaces.
             */
            private ArrayList<InvoiceForm_MechanicalDTO.Section.Control.Options> Options;


            public boolean getIsPrimaryControl() {
                return isPrimaryControl;
            }

            public void setIsPrimaryControl(boolean isPrimaryControl) {
                this.isPrimaryControl = isPrimaryControl;
            }

            /**
             * One choice with id, label, name, value and help text strings, all null until set.
             * HelpText is declared below its accessors, which Java allows since fields are visible
             * throughout the class body.
             */
            public static class Options {
                private String Id;
                private String Label;
                private String Name;
                private String Value;

                public String getHelpText() {
                    return HelpText;
                }

                public void setHelpText(String helpText) {
                    HelpText = helpText;
                }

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

            }

            /**
             * Returns the live option list, so adding options through it changes this Control.
             */
            public ArrayList<InvoiceForm_MechanicalDTO.Section.Control.Options> getOptions() {
                return Options;
            }

            public void setOptions(ArrayList<InvoiceForm_MechanicalDTO.Section.Control.Options> options) {
                Options = options;
            }

        }
    }
}
