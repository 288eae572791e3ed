/*
 * Holds a tenant id that can only be set once, at creation through the nested Builder. build
 * passes the Builder to the private constructor, and there is no public setter afterwards.
 */
package com.fendenor.soa.services.data;

import java.io.Serializable;

public class ServiceTenantContext implements Serializable
{
	private static final long serialVersionUID = 2941436958131159764L;

	private String tenantId;

	private ServiceTenantContext(Builder builder)
	{
		this.setTenantId(builder._tenantId);
	}

	private void setTenantId(String tenantId)
	{
		// A null id is stored as an empty string, so getTenantId never returns null.
		if (tenantId == null)
		{
			this.tenantId = "";
		}
		else
		{
			this.tenantId = tenantId;
		}
	}

	public String getTenantId()
	{
		return tenantId;
	}

	public static class Builder
	{
		private String _tenantId;

		public Builder setTenantId(String val)
		{
			_tenantId = val;

			return this;
		}

		public ServiceTenantContext build()
		{
			return new ServiceTenantContext(this);
		}
	}

}
