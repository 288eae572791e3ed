/*
 * Carries three string values and an optional ServiceTenantContext, and is Serializable so it can
 * be sent along with other serialized data. The deprecated constructors and the Builder both pass
 * the strings through the public setters, which turn null into an empty string, so the three
 * string getters never return null. The tenant context is handled differently: only the Builder
 * can supply it, it is stored as given, and it stays null for objects made by any deprecated
 * constructor.
 */
package com.fendenor.soa.services.data;

import java.io.Serializable;

public class UserData implements Serializable
{
  private static final long serialVersionUID = -3012728110787500692L;
  private String localData;
  private String connectionAgentName;
  private String requestContext;
  private ServiceTenantContext serviceTenantContext;

  @Deprecated
  public UserData()
  {
    // Delegates to the three-argument constructor, so all three strings start empty.
    this("", "", "");
  }

  @Deprecated
  public UserData(String localData)
  {
    this.setLocalData(localData);
    this.setConnectionAgentName("");
    this.setRequestContext("");
  }

  @Deprecated
  public UserData(String localData, String connectionAgentName)
  {
    this.setLocalData(localData);
    this.setConnectionAgentName(connectionAgentName);
    this.setRequestContext("");
  }

  @Deprecated
  public UserData(String localData, String connectionAgentName, String requestContext)
  {
    this.setLocalData(localData);
    this.setConnectionAgentName(connectionAgentName);
    this.setRequestContext(requestContext);
  }

  /**
   * Builder fields that were never set arrive here as null and become empty strings through the
   * setters; build itself does no validation.
   */
  private UserData(Builder builder)
  {
    this.setLocalData(builder._localData);
    this.setConnectionAgentName(builder._connectionAgentName);
    this.setRequestContext(builder._requestContext);
    // Assigned directly, without the null-to-empty rule, and there is no setter for it, so the
    // Builder is the only way to provide it.
    this.serviceTenantContext = builder._serviceTenantContext;

  }

  public void setLocalData(String localData)
  {
    // For example, setLocalData(null) stores the empty string, and getLocalData then returns the
    // empty string rather than null; the other two setters follow the same rule.
    if (localData == null)
    {
      this.localData = "";
    }
    else
    {
      this.localData = localData;
    }
  }

  public void setConnectionAgentName(String connectionAgentName)
  {
    if (connectionAgentName == null)
    {
      this.connectionAgentName = "";
    }
    else
    {
      this.connectionAgentName = connectionAgentName;
    }
  }

  public void setRequestContext(String requestContext)
  {
    if (requestContext == null)
    {
      this.requestContext = "";
    }
    else
    {
      this.requestContext = requestContext;
    }
  }

  public String getLocalData()
  {
    return localData;
  }

  public String getConnectionAgentName()
  {
    return connectionAgentName;
  }

  public String getRequestContext()
  {
    return requestContext;
  }

  /**
   * Returns null for objects built by any deprecated constructor, and for Builder output when
   * setServiceTenantContext was never called or was passed null.
   */
  public ServiceTenantContext getServiceTenantContext()
  {
    return serviceTenantContext;
  }

  /**
   * Collects the values in nullable fields; each setter returns the same Builder so calls can be
   * chained before build.
   */
  public static class Builder
  {
    private String _localData;
    private String _connectionAgentName;
    private String _requestContext;

    private ServiceTenantContext _serviceTenantContext;

    public Builder setLocalData(String val)
    {
      _localData = val;

      return this;
    }

    public Builder setConnectionAgentName(String val)
    {
      _connectionAgentName = val;

      return this;
    }

    public Builder setRequestContext(String val)
    {
      _requestContext = val;

      return this;
    }

    public Builder setServiceTenantContext(ServiceTenantContext val)
    {
      _serviceTenantContext = val;

      return this;
    }

    public UserData build()
    {
      return new UserData(this);
    }
  }
}
