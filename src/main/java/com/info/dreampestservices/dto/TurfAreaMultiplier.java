/*
 * Pairs an entry id with a number of stories and a multiplier, all strings with plain accessors.
 */
package com.info.dreampestservices.dto;

public class TurfAreaMultiplier
{
    /**
     * The multiplier is kept as text, so a caller must parse it before using it in arithmetic.
     */
    private String Multiplier;

    private String NoOfStory;

    private String TurfAreaStoryId;

    public String getMultiplier ()
    {
        return Multiplier;
    }

    public void setMultiplier (String Multiplier)
    {
        this.Multiplier = Multiplier;
    }

    public String getNoOfStory ()
    {
        return NoOfStory;
    }

    public void setNoOfStory (String NoOfStory)
    {
        this.NoOfStory = NoOfStory;
    }

    public String getTurfAreaStoryId ()
    {
        return TurfAreaStoryId;
    }

    public void setTurfAreaStoryId (String TurfAreaStoryId)
    {
        this.TurfAreaStoryId = TurfAreaStoryId;
    }

    
}
