/*
 * Holds one inspection form definition as a four-level tree of plain mutable objects. The form
 * master carries department and audit fields plus a list of sections; each section lists its
 * controls, and each control lists detail records with validation and display settings. Every
 * field is public, so callers may read and write it directly or through its getter and setter, and
 * both routes reach the same storage. No method copies, validates or sorts anything, and each list
 * stays null until a setter or direct assignment supplies one.
 */
package com.info.dreampestservices.dto;

import java.util.ArrayList;

/**
 * Root of the tree; with no constructor, every int field starts at 0 and every String and list
 * field at null.
 */
public class InspectionDetailMaster {
    /**
     * CreatedBy is an int while ModifiedBy below is a String, so one audit field cannot be copied
     * into the other without conversion.
     */
    public int CreatedBy;
    /**
     * Dates are kept as raw strings; nothing here parses them or checks their format.
     */
    public String CreatedDate;
    public int DepartmentId;
    public String DepartmentName;
    public int FormMasterId;
    public String FormName;
    public String ModifiedBy;
    public String ModifiedDate;



    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(int departmentId) {
        DepartmentId = departmentId;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public int getFormMasterId() {
        return FormMasterId;
    }

    public void setFormMasterId(int formMasterId) {
        FormMasterId = formMasterId;
    }

    public String getFormName() {
        return FormName;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    /**
     * Null until set; setFormSections stores the given reference as is and getFormSections hands
     * that same list back, so a change made through either side shows in both.
     */
    public ArrayList<FormSectionsDTO> FormSections;

    public ArrayList<FormSectionsDTO> getFormSections() {
        return FormSections;
    }

    public void setFormSections(ArrayList<FormSectionsDTO> formSections) {
        FormSections = formSections;
    }

    /**
     * Static nested, so it is built with new InspectionDetailMaster.FormSectionsDTO() and holds no
     * link back to its master; the only tie is being placed in a FormSections list.
     */
    public static class FormSectionsDTO{
        public int FormSectionId;
        public int getFormSectionId() {
            return FormSectionId;
        }

        public void setFormSectionId(int formSectionId) {
            FormSectionId = formSectionId;
        }



        public int SectionMasterId;
        public String SectionName;
        /**
         * Ordering value stored as given; nothing here sorts the sections by it, so any ordering
         * by SequenceNo is up to the caller.
         */
        public int SequenceNo;

        public int getSectionMasterId() {
            return SectionMasterId;
        }

        public void setSectionMasterId(int sectionMasterId) {
            SectionMasterId = sectionMasterId;
        }

        public String getSectionName() {
            return SectionName;
        }

        public void setSectionName(String sectionName) {
            SectionName = sectionName;
        }

        public int getSequenceNo() {
            return SequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            SequenceNo = sequenceNo;
        }



        /**
         * Null until set, and shared by reference with whoever supplied it, as with FormSections.
         */
        public ArrayList<FormSectionControlsDTO> FormSectionControls;

        public ArrayList<FormSectionControlsDTO> getFormSectionControls() {
            return FormSectionControls;
        }

        public void setFormSectionControls(ArrayList<FormSectionControlsDTO> formSectionControls) {
            FormSectionControls = formSectionControls;
        }

        /**
         * Nested two levels deep, so it is named
         * InspectionDetailMaster.FormSectionsDTO.FormSectionControlsDTO outside this file; like
         * its parent it keeps no reference to the section that holds it.
         */
        public static class FormSectionControlsDTO{
            public String ControlName;

            public String getControlName() {
                return ControlName;
            }

            public void setControlName(String controlName) {
                ControlName = controlName;
            }



            public int FormSectionControlId;

            public int getFormSectionControlId() {
                return FormSectionControlId;
            }

            public void setFormSectionControlId(int formSectionControlId) {
                FormSectionControlId = formSectionControlId;
            }



            /**
             * Starts false; read through isCustomControl and written through setIsCustomControl.
             */
            public boolean IsCustomControl;

            public boolean isCustomControl() {
                return IsCustomControl;
            }

            public void setIsCustomControl(boolean isCustomControl) {
                IsCustomControl = isCustomControl;
            }



            /**
             * Orders controls within one section only; nothing here relates it to the section's
             * own SequenceNo or sorts by it.
             */
            public int SequenceNo;

            public int getSequenceNo() {
                return SequenceNo;
            }

            public void setSequenceNo(int sequenceNo) {
                SequenceNo = sequenceNo;
            }


            public String Title;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }



            /**
             * Null until set; the detail records are kept in the order the caller supplies.
             */
            public ArrayList<FormSectionControlExtSerDcsDTO> FormSectionControlExtSerDcs;

            public ArrayList<FormSectionControlExtSerDcsDTO> getFormSectionControlExtSerDcs() {
                return FormSectionControlExtSerDcs;
            }

            public void setFormSectionControlExtSerDcs(ArrayList<FormSectionControlExtSerDcsDTO> formSectionControlExtSerDcs) {
                FormSectionControlExtSerDcs = formSectionControlExtSerDcs;
            }

            /**
             * One detail record of a control, carrying the flags and text rules for that control;
             * all booleans start false and all strings null.
             */
            public static class FormSectionControlExtSerDcsDTO{
                public String ControlName;

                public String getControlName() {
                    return ControlName;
                }

                public void setControlName(String controlName) {
                    ControlName = controlName;
                }



                public int FormSectionControlDetailId;

                public int getFormSectionControlDetailId() {
                    return FormSectionControlDetailId;
                }

                public void setFormSectionControlDetailId(int formSectionControlDetailId) {
                    FormSectionControlDetailId = formSectionControlDetailId;
                }



                /**
                 * Holds a control id under the same name as the parent control's field; nothing
                 * here fills it from the parent or checks that the two agree.
                 */
                public int FormSectionControlId;

                public int getFormSectionControlId() {
                    return FormSectionControlId;
                }

                public void setFormSectionControlId(int formSectionControlId) {
                    FormSectionControlId = formSectionControlId;
                }

                public boolean IsCustomControl;

                public boolean isCustomControl() {
                    return IsCustomControl;
                }

                public void setIsCustomControl(boolean isCustomControl) {
                    IsCustomControl = isCustomControl;
                }

                /**
                 * Starts false, so a record built without calling setIsRequired counts as not
                 * required.
                 */
                public boolean IsRequired;

                public boolean isRequired() {
                    return IsRequired;
                }

                public void setIsRequired(boolean isRequired) {
                    IsRequired = isRequired;
                }


                /**
                 * Also starts false, so an unset record reads as not visible.
                 */
                public boolean IsVisible;

                public boolean isVisible() {
                    return IsVisible;
                }

                public void setIsVisible(boolean isVisible) {
                    IsVisible = isVisible;
                }


                /**
                 * All option values sit in one String; nothing here splits it, so the separator
                 * format is fixed only by the code that fills and reads it.
                 */
                public String OptionsValues;

                public String getOptionsValues() {
                    return OptionsValues;
                }

                public void setOptionsValues(String optionsValues) {
                    OptionsValues = optionsValues;
                }




                /**
                 * Stored as text only; it is neither compiled nor matched here, so a bad pattern
                 * surfaces only in whatever code applies it.
                 */
                public String RegularExpression;

                public String getRegularExpression() {
                    return RegularExpression;
                }

                public void setRegularExpression(String regularExpression) {
                    RegularExpression = regularExpression;
                }


                /**
                 * Orders detail records within one control; kept as given and not used for sorting
                 * here.
                 */
                public int SequenceNo;

                public int getSequenceNo() {
                    return SequenceNo;
                }

                public void setSequenceNo(int sequenceNo) {
                    SequenceNo = sequenceNo;
                }

                public String Title;

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String title) {
                    Title = title;
                }

            }


        }




    }

}
