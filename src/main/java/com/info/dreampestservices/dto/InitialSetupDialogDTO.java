/*
 * Holds five display strings for one entry, namely work order number, account number, time,
 * address and name, on top of whatever TasksListData carries. They are set together by the single
 * constructor and can be read or replaced one at a time.
 */
package com.info.dreampestservices.dto;

import com.info.dreampestservices.leadNow.dto.TasksListData;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and changing its
 * members changes that id.
 */
public class InitialSetupDialogDTO extends TasksListData implements Serializable {
    /**
     * The empty-string initialisers run first, but the only constructor then overwrites all five
     * fields, so a null argument leaves that field null.
     */
    private String WorkOrderNumber="";
    private String AccNumber="";
    private String Time="";
    private String Address="";
    private String Name;

    /**
     * The implicit super() call here needs TasksListData to have an accessible no-argument
     * constructor.
     */
    public InitialSetupDialogDTO(String WorkOrderNumber, String AccNumber, String Time, String Address,String Name){
        this.WorkOrderNumber=WorkOrderNumber;
        this.AccNumber=AccNumber;
        this.Time=Time;
        this.Address=Address;
        this.Name=Name;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getWorkOrderNumber() {
        return WorkOrderNumber;
    }

    public void setWorkOrderNumber(String workOrderNumber) {
        WorkOrderNumber = workOrderNumber;
    }

    public String getAccNumber() {
        return AccNumber;
    }

    public void setAccNumber(String accNumber) {
        AccNumber = accNumber;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
