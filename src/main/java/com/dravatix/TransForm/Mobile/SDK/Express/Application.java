package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 *External Application information
 *
 *
 */
@Root(strict=false)
public class Application extends Base {

    /**
     * Simple builds the object through this constructor when reading XML.
     */
    public Application() {
    }

    /**
     * All three elements are required, so reading fails when any tag is missing.
     */
    @Element(name="ApplicationID",required=true)
    private String ApplicationID = null;

    @Element(name="ApplicationName",required=true)
    private String ApplicationName = null;

    @Element(name="ApplicationVersion",required=true)
    private String ApplicationVersion = null;

    public String getApplicationID() {
        return ApplicationID;
    }

    /**
     *
     * Application ID
     *
     *
     */
    public void setApplicationID(String applicationId) {
        ApplicationID = applicationId;
    }

    public String getApplicationName() {
      return ApplicationName;
    }

    public void setApplicationName(String applicationName) {
        ApplicationName = applicationName;
    }

    public String getApplicationVersion() {
        return ApplicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        ApplicationVersion = applicationVersion;
    }


    /**
     * Arguments are stored unchecked. A null here leaves a required element without a value.
     */
    public Application(String applicationId,String applicationName,String applicationVersion )
    {

        this();
        this.ApplicationID = applicationId;
        this.ApplicationName = applicationName;
        this.ApplicationVersion = applicationVersion;
    }



}
