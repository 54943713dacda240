/*
 * Describes one equipment item within a category, with its name, number and type, plus three lists
 * of the model numbers, serial numbers and manufacturers recorded for it. The lists hold instances
 * of three static nested classes declared here, which are plain holders filled through setters.
 * Getters return the stored lists themselves, so a caller that changes a returned list changes
 * this object; the lists start null until set.
 */
package com.info.dreampestservices.dto;

import java.util.List;

public class EquipmentItemDetailDTO {
    /**
     * CategoryMasterId and ItemTypeValue are ints and start at 0 when unset, while the String
     * fields start null.
     */
    private int CategoryMasterId;
    private String CategorySysName;
    private String CategoryName;

    private String ItemSysName;
    private String ItemName;
    private String ItemNumber;
    /**
     * ItemTypeText and ItemTypeValue are separate fields, so nothing keeps the text and the number
     * in step; each is set on its own.
     */
    private String ItemTypeText;
    private int ItemTypeValue;

    /**
     * Each list field shares its simple name with its element type; within the generic argument
     * the name still resolves to the nested class.
     */
    private List<ModelNumbers> ModelNumbers;
    private List<SerialNumbers> SerialNumbers;
    private List<Manufacturers> Manufacturers;

    public int getCategoryMasterId() {
        return CategoryMasterId;
    }

    public void setCategoryMasterId(int categoryMasterId) {
        CategoryMasterId = categoryMasterId;
    }

    public String getCategorySysName() {
        return CategorySysName;
    }

    public void setCategorySysName(String categorySysName) {
        CategorySysName = categorySysName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getItemSysName() {
        return ItemSysName;
    }

    public void setItemSysName(String itemSysName) {
        ItemSysName = itemSysName;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemNumber() {
        return ItemNumber;
    }

    public void setItemNumber(String itemNumber) {
        ItemNumber = itemNumber;
    }

    public String getItemTypeText() {
        return ItemTypeText;
    }

    public void setItemTypeText(String itemTypeText) {
        ItemTypeText = itemTypeText;
    }

    public int getItemTypeValue() {
        return ItemTypeValue;
    }

    public void setItemTypeValue(int itemTypeValue) {
        ItemTypeValue = itemTypeValue;
    }

    public List<Manufacturers> getManufacturers() {
        return Manufacturers;
    }

    public void setManufacturers(List<Manufacturers> manufacturers) {
        Manufacturers = manufacturers;
    }

    public List<ModelNumbers> getModelNumbers() {
        return ModelNumbers;
    }

    public void setModelNumbers(List<ModelNumbers> modelNumbers) {
        ModelNumbers = modelNumbers;
    }

    public List<SerialNumbers> getSerialNumbers() {
        return SerialNumbers;
    }

    public void setSerialNumbers(List<SerialNumbers> serialNumbers) {
        SerialNumbers = serialNumbers;
    }

    /**
     * Being static, a SerialNumbers entry can be created with new
     * EquipmentItemDetailDTO.SerialNumbers() without an outer instance.
     */
    public static class SerialNumbers {
        /**
         * Each entry carries its own ItemSysName, set independently of the outer item's
         * ItemSysName, so matching them is up to whoever fills the lists.
         */
        private String ItemSysName;
        private String SerialNumber;
        /**
         * InventoryDetailId is an int and reads 0 until set.
         */
        private int InventoryDetailId;

        private String DepartmentSysName;

        public String getItemSysName() {
            return ItemSysName;
        }

        public void setItemSysName(String itemSysName) {
            ItemSysName = itemSysName;
        }

        public String getSerialNumber() {
            return SerialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            SerialNumber = serialNumber;
        }

        public int getInventoryDetailId() {
            return InventoryDetailId;
        }

        public void setInventoryDetailId(int inventoryDetailId) {
            InventoryDetailId = inventoryDetailId;
        }

        public String getDepartmentSysName() {
            return DepartmentSysName;
        }

        public void setDepartmentSysName(String departmentSysName) {
            DepartmentSysName = departmentSysName;
        }
    }

    /**
     * ModelNumbers has the same four-field shape as SerialNumbers, with ModelNumber in place of
     * SerialNumber; the two classes share no common type, so code handling both must treat them
     * separately.
     */
    public static class ModelNumbers {
        private String ItemSysName;
        private String ModelNumber;
        private int InventoryDetailId;

        private String DepartmentSysName;

        public String getItemSysName() {
            return ItemSysName;
        }

        public void setItemSysName(String itemSysName) {
            ItemSysName = itemSysName;
        }

        public String getModelNumber() {
            return ModelNumber;
        }

        public void setModelNumber(String modelNumber) {
            ModelNumber = modelNumber;
        }

        public int getInventoryDetailId() {
            return InventoryDetailId;
        }

        public void setInventoryDetailId(int inventoryDetailId) {
            InventoryDetailId = inventoryDetailId;
        }

        public String getDepartmentSysName() {
            return DepartmentSysName;
        }

        public void setDepartmentSysName(String departmentSysName) {
            DepartmentSysName = departmentSysName;
        }
    }

    /**
     * Manufacturers holds only an id and a name, with no ItemSysName or InventoryDetailId, so an
     * entry carries no link to an inventory record the way the other two nested classes do.
     */
    public static class Manufacturers {
        private int ManufacturerId;
        private String Manufacturer;

        public String getManufacturer() {
            return Manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            Manufacturer = manufacturer;
        }

        public int getManufacturerId() {
            return ManufacturerId;
        }

        public void setManufacturerId(int manufacturerId) {
            ManufacturerId = manufacturerId;
        }
    }
}
