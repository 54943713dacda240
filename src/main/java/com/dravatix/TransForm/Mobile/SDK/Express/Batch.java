/*
 * Carries batch request settings and host batch results as optional fields mapped by the Simple
 * XML framework: enum selectors for how to close, query, group and index a batch, host
 * identifiers, overall totals, and counts with amounts split into credit and debit sales and
 * returns. Counts are Integer and amounts BigDecimal, so a missing element leaves null rather than
 * zero. The class only stores values; it neither validates them nor checks that the split figures
 * add up to the totals.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import java.math.BigDecimal;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Batch extends Base{

    /* Input Properties */
    @Element(name = "BatchCloseType", required = false)
    private CloseType BatchCloseType = null;

    @Element(name = "BatchQueryType", required = false)
    private QueryType BatchQueryType = null;
    
    @Element(name = "HostBatchID", required = false)
    private String HostBatchID = null;
    
    @Element(name = "HostItemID", required = false)
    private String HostItemID = null;
    
    /**
     * Boxed Integer lets null mean not reported; unboxing a null into an int, as in int n =
     * getHostBatchCount(), throws NullPointerException.
     */
    @Element(name = "HostBatchCount", required = false)
    private Integer HostBatchCount = null;
    
    /**
     * Amounts are BigDecimal; BigDecimalTransform in this package renders such values with two
     * decimals and no grouping, e.g. 1234.5 as 1234.50.
     */
    @Element(name = "HostBatchAmount", required = false)
    private BigDecimal HostBatchAmount = null;
    
    
    @Element(name = "BatchGroupingCode", required = false)
    private GroupingCode BatchGroupingCode = null;
    
    @Element(name = "HostReversalQueueID", required = false)
    private String HostReversalQueueID = null;
    
    /**
     * Credit and debit figures come in sale and return pairs of count and amount; each of the
     * eight fields is set and read on its own.
     */
    @Element(name = "HostCreditSaleCount", required = false)
    private Integer HostCreditSaleCount = null;

    @Element(name = "HostCreditSaleAmount", required = false)
    private BigDecimal HostCreditSaleAmount = null;

    @Element(name = "HostCreditReturnCount", required = false)
    private Integer HostCreditReturnCount = null;

    @Element(name = "HostCreditReturnAmount", required = false)
    private BigDecimal HostCreditReturnAmount = null;
    
    @Element(name = "HostDebitSaleCount", required = false)
    private Integer HostDebitSaleCount = null;

    @Element(name = "HostDebitSaleAmount", required = false)
    private BigDecimal HostDebitSaleAmount = null;

    @Element(name = "HostDebitReturnCount", required = false)
    private Integer HostDebitReturnCount = null;

    @Element(name = "HostDebitReturnAmount", required = false)
    private BigDecimal HostDebitReturnAmount = null;
    
    
    /**
     * HostBatchItems is one undivided string; any item structure inside it is not parsed here.
     */
    @Element(name = "HostBatchItems", required = false)
    private String HostBatchItems = null;
    
    /**
     * Like BatchQueryType and BatchGroupingCode, this is a selector value, and all three stay null
     * unless set or read.
     */
    @Element(name = "BatchIndexCode", required = false)
    private IndexCode BatchIndexCode = null;

    
    
    /* Input Properties */
    public CloseType getBatchCloseType() { return BatchCloseType; }

    /**
     * Accepts null, which leaves the element out of the XML when the object is serialized.
     */
    public void setBatchCloseType(CloseType value) { BatchCloseType = value; }

    public QueryType getBatchQueryType() { return BatchQueryType; }
    
    public void setBatchQueryType(QueryType value) { BatchQueryType = value; }

    public String getHostBatchID() { return HostBatchID; }
    
    public void setHostBatchID(String value) { HostBatchID = value; }

    public String getHostItemID() { return HostItemID; }
    
    public void setHostItemID(String value) { HostItemID = value; }

    public Integer getHostBatchCount() { return HostBatchCount; }
    
    public void setHostBatchCount(Integer value) { HostBatchCount = value; }

    public BigDecimal getHostBatchAmount() { return HostBatchAmount; }
    
    public void setHostBatchAmount(BigDecimal value) { HostBatchAmount = value; }

    
    public GroupingCode getBatchGroupingCode() { return BatchGroupingCode; }
    
    public void setBatchGroupingCode(GroupingCode value) { BatchGroupingCode = value; }

    public String getHostReversalQueueID() { return HostReversalQueueID; }
    
    public void setHostReversalQueueID(String value) { HostReversalQueueID = value; }

    public Integer getHostCreditSaleCount() { return HostCreditSaleCount; }
    
    public void setHostCreditSaleCount(Integer value) { HostCreditSaleCount = value; }

    public BigDecimal getHostCreditSaleAmount() { return HostCreditSaleAmount; }
    
    public void setHostCreditSaleAmount(BigDecimal value) { HostCreditSaleAmount = value; }

    public Integer getHostCreditReturnCount() { return HostCreditReturnCount; }
    
    public void setHostCreditReturnCount(Integer value) { HostCreditReturnCount = value; }

    public BigDecimal getHostCreditReturnAmount() { return HostCreditReturnAmount; }
    
    public void setHostCreditReturnAmount(BigDecimal value) { HostCreditReturnAmount = value; }

    public Integer getHostDebitSaleCount() { return HostDebitSaleCount; }
    
    public void setHostDebitSaleCount(Integer value) { HostDebitSaleCount = value; }

    public BigDecimal getHostDebitSaleAmount() { return HostDebitSaleAmount; }
    
    public void setHostDebitSaleAmount(BigDecimal value) { HostDebitSaleAmount = value; }

    public Integer getHostDebitReturnCount() { return HostDebitReturnCount; }
    
    public void setHostDebitReturnCount(Integer value) { HostDebitReturnCount = value; }

    public BigDecimal getHostDebitReturnAmount() { return HostDebitReturnAmount; }
    
    public void setHostDebitReturnAmount(BigDecimal value) { HostDebitReturnAmount = value; }

    
    public String getHostBatchItems() { return HostBatchItems; }
    
    public void setHostBatchItems(String value) { HostBatchItems = value; }

    
    public IndexCode getBatchIndexCode() { return BatchIndexCode; }
    
    public void setBatchIndexCode(IndexCode value) { BatchIndexCode = value; }


    /* Input Properties */
    public static enum CloseType {
        /**
         * Enum constants are written and read by name, so Regular and Force are the exact XML
         * text.
         */
        Regular,
        Force,
    }

    /**
     * Total and Item are the only query kinds; any other text fails to read.
     */
    public static enum QueryType {
        Total,
        Item,
    }

    /**
     * Full and Single are the two grouping choices; null leaves the grouping unspecified.
     */
    public static enum GroupingCode {
        Full,
        Single,
    }
    
    /**
     * FirstPrevious is one token, and it must match exactly, including case, when read from XML.
     */
    public static enum IndexCode {
        Current,
        FirstPrevious,
    }

}
