/*
 * Groups seven lookup lists of lead options, each held as an ArrayList of its own nested entry
 * type: industries, lead stages, lead statuses, lead types, services, sizes and source categories.
 * Each source category holds its own list of sources. The outer object only stores the lists and
 * never fills, sorts or cross-checks them. All nested types except ServiceMasters are inner
 * classes, so an entry exists only attached to an outer instance, and each source entry is
 * attached to a source category in turn. Entry fields are Strings, apart from the status OrderBy
 * int and each category's source list.
 */
package com.info.dreampestservices.leadNow.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable with no declared serialVersionUID, so the stream version is derived from this
 * class's shape; each nested class derives its own version in the same way.
 */
public class LeadMastersDTO implements Serializable {

    /**
     * The seven list fields have no initializer, so each getter returns null until its setter
     * runs, and callers must check before iterating.
     */
    private ArrayList<IndustryMasters> IndustryMasters;

    private ArrayList<LeadStageMasters> LeadStageMasters;

    private ArrayList<LeadStatusMasters> LeadStatusMasters;

    /**
     * The fully qualified type refers to the same nested LeadTypeMasters as a short name would.
     * Java keeps type and field names apart, so a field may share its type's name.
     */
    private ArrayList<com.info.dreampestservices.leadNow.dto.LeadMastersDTO.LeadTypeMasters> LeadTypeMasters;

    private ArrayList<ServiceMasters> ServiceMasters;

    private ArrayList<com.info.dreampestservices.leadNow.dto.LeadMastersDTO.SizeMasters> SizeMasters;

    private ArrayList<SourceCategoryMasters> SourceCategoryMasters;

    /**
     * Returns the stored list itself, so changes made through the returned list are seen by every
     * later reader of this object.
     */
    public ArrayList<LeadStatusMasters> getLeadStatusMasters()
    {
        return LeadStatusMasters;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list also appear here; passing null resets the field to null.
     */
    public void setLeadStatusMasters(ArrayList<LeadStatusMasters> LeadStatusMasters) {
        this.LeadStatusMasters = LeadStatusMasters;
    }

    public ArrayList<LeadStageMasters> getLeadStageMasters() {
        return LeadStageMasters;
    }

    public void setLeadStageMasters(ArrayList<LeadStageMasters> LeadStageMasters) {
        this.LeadStageMasters = LeadStageMasters;
    }

    public ArrayList<ServiceMasters> getServiceMasters() {
        return ServiceMasters;
    }

    public void setServiceMasters(ArrayList<ServiceMasters> ServiceMasters) {
        this.ServiceMasters = ServiceMasters;
    }

    public ArrayList<com.info.dreampestservices.leadNow.dto.LeadMastersDTO.LeadTypeMasters> getLeadTypeMasters() {
        return LeadTypeMasters;
    }

    public void setLeadTypeMasters(ArrayList<com.info.dreampestservices.leadNow.dto.LeadMastersDTO.LeadTypeMasters> LeadTypeMasters) {
        this.LeadTypeMasters = LeadTypeMasters;
    }

    public ArrayList<com.info.dreampestservices.leadNow.dto.LeadMastersDTO.SizeMasters> getSizeMasters() {
        return SizeMasters;
    }

    public void setSizeMasters(ArrayList<com.info.dreampestservices.leadNow.dto.LeadMastersDTO.SizeMasters> SizeMasters) {
        this.SizeMasters = SizeMasters;
    }

    public ArrayList<com.info.dreampestservices.leadNow.dto.LeadMastersDTO.IndustryMasters> getIndustryMasters() {
        return IndustryMasters;
    }

    public void setIndustryMasters(ArrayList<com.info.dreampestservices.leadNow.dto.LeadMastersDTO.IndustryMasters> IndustryMasters) {
        this.IndustryMasters = IndustryMasters;
    }

    public ArrayList<SourceCategoryMasters> getSourceCategoryMasters() {
        return SourceCategoryMasters;
    }

    public void setSourceCategoryMasters(ArrayList<SourceCategoryMasters> SourceCategoryMasters) {
        this.SourceCategoryMasters = SourceCategoryMasters;
    }

    /**
     * A non-static inner class, so an instance holds a hidden reference to the LeadMastersDTO that
     * created it and must be created as outer.new IndustryMasters(). Under Java serialization it
     * writes that outer object along with itself. The same holds for every nested type here except
     * ServiceMasters.
     */
    public class IndustryMasters implements Serializable {
        private String IndustryId;

        private String Name;

        private String SysName;

        public String getSysName() {
            return SysName;
        }

        public void setSysName(String sysName) {
            SysName = sysName;
        }

        public String getIndustryId() {
            return IndustryId;
        }

        /**
         * The parameter shares the field's exact name, so this is required; without it the line
         * would assign the parameter to itself and leave the field null.
         */
        public void setIndustryId(String IndustryId) {
            this.IndustryId = IndustryId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }

    public class LeadStageMasters implements Serializable
    {
        /**
         * Colour codes are kept as raw text and are never parsed or validated here.
         */
        private String ColorCode;

        private String LeadStageId;

        private String Name;

        /**
         * StatusId is stored as given; nothing here checks that it matches a StatusId in
         * LeadStatusMasters, so any such lookup belongs to callers.
         */
        private String StatusId;

        private String SysName;

        public String getSysName() {
            return SysName;
        }

        public void setSysName(String sysName) {
            SysName = sysName;
        }

        public String getLeadStageId() {
            return LeadStageId;
        }

        public void setLeadStageId(String leadStageId) {
            LeadStageId = leadStageId;
        }

        public String getName() {
            return Name;
        }
        public String getColorCode() {
            return ColorCode;
        }

        public void setColorCode(String colorCode) {
            ColorCode = colorCode;
        }
        public void setName(String name) {
            Name = name;
        }

        public String getStatusId() {
            return StatusId;
        }

        public void setStatusId(String statusId) {
            StatusId = statusId;
        }
    }

    public class LeadTypeMasters implements Serializable
    {
        private String LeadTypeId;

        private String Name;

        private String SysName;

        public String getSysName() {
            return SysName;
        }

        public void setSysName(String sysName) {
            SysName = sysName;
        }

        public String getLeadTypeId() {
            return LeadTypeId;
        }

        public void setLeadTypeId(String LeadTypeId) {
            this.LeadTypeId = LeadTypeId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }

    /**
     * Static, unlike the other nested types, so it can be created without an outer instance as new
     * LeadMastersDTO.ServiceMasters() and serializes without pulling in a LeadMastersDTO.
     */
    public static class ServiceMasters implements Serializable {
        private String BranchSysName;

        private String ColorCode;

        private String DepartmentId;

        private String DepartmentSysName;

        private String EstimatedTimeReq;

        private String InitialEstimatedDuration;

        /**
         * Prices, durations and flags in a service entry are text, so they must be parsed before
         * any arithmetic or boolean test; none of them is validated on set.
         */
        private String InitialPrice;

        private String IsActive;

        private String IsInitialService;

        private String IsSystem;

        private String Name;

        private String Price;

        private String ServiceId;

        private String ServiceSysName;

        public String getIsInitialService() {
            return IsInitialService;
        }

        public void setIsInitialService(String isInitialService) {
            IsInitialService = isInitialService;
        }

        public String getInitialEstimatedDuration() {
            return InitialEstimatedDuration;
        }

        public void setInitialEstimatedDuration(String initialEstimatedDuration) {
            InitialEstimatedDuration = initialEstimatedDuration;
        }
        public String getInitialPrice() {
            return InitialPrice;
        }

        public void setInitialPrice(String initialPrice) {
            InitialPrice = initialPrice;
        }

        public String getColorCode() {
            return ColorCode;
        }

        public void setColorCode(String colorCode) {
            ColorCode = colorCode;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getBranchSysName() {
            return BranchSysName;
        }

        public void setBranchSysName(String branchSysName) {
            BranchSysName = branchSysName;
        }


        public String getEstimatedTimeReq() {
            return EstimatedTimeReq;
        }

        public void setEstimatedTimeReq(String estimatedTimeReq) {
            EstimatedTimeReq = estimatedTimeReq;
        }


        public String getDepartmentSysName() {
            return DepartmentSysName;
        }

        public void setDepartmentSysName(String departmentSysName) {
            DepartmentSysName = departmentSysName;
        }


        public String getDepartmentId() {
            return DepartmentId;
        }

        public void setDepartmentId(String departmentId) {
            DepartmentId = departmentId;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getIsSystem() {
            return IsSystem;
        }

        public void setIsSystem(String isSystem) {
            IsSystem = isSystem;
        }
        public String getServiceId() {
            return ServiceId;
        }

        public void setServiceId(String serviceId) {
            ServiceId = serviceId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getServiceSysName() {
            return ServiceSysName;
        }

        public void setServiceSysName(String serviceSysName) {
            ServiceSysName = serviceSysName;
        }
    }

    public class LeadStatusMasters implements Serializable {
        private String ColorCode;

        private String IsActive;

        private String IsSystem;

        /**
         * OrderBy is a public int, so it can be assigned directly and defaults to 0 rather than
         * null. Sorting ascending by it puts unset entries first: values 2, unset and 1 order as
         * unset (0), 1, 2.
         */
        public int OrderBy;

        private String StatusId;

        private String StatusName;

        private String SysName;

        public String getColorCode() {
            return ColorCode;
        }

        public void setColorCode(String colorCode) {
            ColorCode = colorCode;
        }

        /**
         * Returns the primitive, so an entry never given an order reads as 0 and cannot be told
         * apart from one explicitly set to 0.
         */
        public int getOrderBy() {
            return OrderBy;
        }

        public void setOrderBy(int OrderBy) {
            this.OrderBy = OrderBy;
        }

        public String getIsSystem() {
            return IsSystem;
        }

        public void setIsSystem(String isSystem) {
            IsSystem = isSystem;
        }

        public String getIsActive()
        {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getSysName() {
            return SysName;
        }

        public void setSysName(String sysName) {
            SysName = sysName;
        }

        public String getStatusId() {
            return StatusId;
        }

        public void setStatusId(String statusId) {
            StatusId = statusId;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String statusName) {
            StatusName = statusName;
        }
    }

    public  class SizeMasters implements Serializable {
        private String IsActive;

        private String IsSystem;

        private String Name;

        private String SizeId;

        private String SysName;

        public String getIsActive() {
            return IsActive;
        }

        /**
         * The parameter shares the field's exact name, so this is required; dropping it would
         * assign the parameter to itself.
         */
        public void setIsActive(String IsActive) {
            this.IsActive = IsActive;
        }

        public String getIsSystem() {
            return IsSystem;
        }

        public void setIsSystem(String isSystem) {
            IsSystem = isSystem;
        }

        public String getSysName() {
            return SysName;
        }

        public void setSysName(String sysName) {
            SysName = sysName;
        }

        public String getSizeId() {
            return SizeId;
        }

        public void setSizeId(String sizeId) {
            SizeId = sizeId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }

    public class SourceCategoryMasters implements Serializable {

        private String Name;

        private String SourceCategoryId;

        /**
         * SourceSubCategoryId appears both here and on each SourceMasters entry. The two are set
         * separately, and nothing keeps a source's value equal to its category's.
         */
        private String SourceSubCategoryId;
        private String SourceSysName;

        public String getSourceSysName() {
            return SourceSysName;
        }

        public void setSourceSysName(String sourceSysName) {
            SourceSysName = sourceSysName;
        }

        public String getSourceSubCategoryId() {
            return SourceSubCategoryId;
        }

        public void setSourceSubCategoryId(String sourceSubCategoryId) {
            SourceSubCategoryId = sourceSubCategoryId;
        }

        public String getSourceCategoryId() {
            return SourceCategoryId;
        }

        public void setSourceCategoryId(String sourceCategoryId) {
            SourceCategoryId = sourceCategoryId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        /**
         * Unlike the outer lists, this one starts as an empty ArrayList, so a fresh category
         * returns an empty list rather than null. It is declared after the accessors above but is
         * still initialized when the object is constructed.
         */
        private ArrayList<SourceMasters> sourceMastersList=new ArrayList<>();

        public ArrayList<SourceMasters> getSourceMastersList() {
            return sourceMastersList;
        }

        /**
         * Replaces the list wholesale with the caller's reference; passing null brings back the
         * null that the initializer otherwise avoids.
         */
        public void setSourceMastersList(ArrayList<SourceMasters> sourceMastersList) {
            this.sourceMastersList = sourceMastersList;
        }

        /**
         * Nested inside SourceCategoryMasters as a non-static class, so each source needs a
         * category instance, which in turn needs a LeadMastersDTO. Serializing one source
         * therefore also writes its category and the outer object.
         */
        public class SourceMasters implements Serializable {

            private String SourceId;

            private String Name;
            private String SourceSubCategoryId;
            private String SourceSysName;

            public String getSourceId() {
                return SourceId;
            }

            public void setSourceId(String sourceId) {
                SourceId = sourceId;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getSourceSysName() {
                return SourceSysName;
            }

            public void setSourceSysName(String sourceSysName) {
                SourceSysName = sourceSysName;
            }

            public String getSourceSubCategoryId() {
                return SourceSubCategoryId;
            }

            public void setSourceSubCategoryId(String sourceSubCategoryId) {
                SourceSubCategoryId = sourceSubCategoryId;
            }
        }
    }
}
