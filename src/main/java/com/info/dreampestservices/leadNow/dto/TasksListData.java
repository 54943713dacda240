/*
 * Empty base class that gives task DTOs one shared type.
 */
package com.info.dreampestservices.leadNow.dto;

public class TasksListData {

}
