/*
 * Describes a lead status by its id, name and active and system flags, and orders statuses by the
 * integer OrderBy. compareTo and the nested OrderByAmount comparator both look only at OrderBy, so
 * sorting either way gives the same order. Statuses with equal OrderBy compare as equal, whatever
 * their names or ids.
 */
package com.info.dreampestservices.leadNow.dto;

import java.util.Comparator;

public class LeadStatusAndIdDto implements Comparable<LeadStatusAndIdDto> {


    /**
     * Comparator form of the natural ordering, for APIs that take a Comparator instead of relying
     * on Comparable.
     */
    public static class OrderByAmount implements Comparator<LeadStatusAndIdDto> {
        @Override
        public int compare(LeadStatusAndIdDto leadStatusAndIdDto, LeadStatusAndIdDto lowBidderName) {
            // Returns 1, -1 or 0 by explicit comparison rather than subtraction; for example,
            // OrderBy 3 against 5 gives -1, so the first status sorts earlier.
            return leadStatusAndIdDto.getOrderBy() > lowBidderName.getOrderBy() ? 1 : (leadStatusAndIdDto.getOrderBy() < lowBidderName.getOrderBy() ? -1 : 0);
        }
    }

    /**
     * A primitive int, so it reads 0 when never set.
     */
    public int OrderBy;

    public String IsActive;

    public String IsSystem;

    public String StatusId;

    public String StatusName;

    public int getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(int OrderBy) {
        this.OrderBy = OrderBy;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String IsActive) {
        this.IsActive = IsActive;
    }

    public String getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(String IsSystem) {
        this.IsSystem = IsSystem;
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String StatusId) {
        this.StatusId = StatusId;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    @Override
    public int compareTo(LeadStatusAndIdDto o) {
        // For example, this.OrderBy 7 against o.OrderBy 2 gives 1, so this status sorts after o.
        int newtotalClaimAmount = o.OrderBy;
        int currentClaimAmount = this.OrderBy;
        return currentClaimAmount > newtotalClaimAmount ? 1 : (currentClaimAmount < newtotalClaimAmount ? -1 : 0);
    }
}
