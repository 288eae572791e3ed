package com.fendenor.soa.services.data;

/**
 * SSOUserDetails class that holds the parameter values that are used in the SSO header requests.
 * 
 */
public class SSOUserDetails implements UserDetails {
    private static final long serialVersionUID = 8525269417098723276L;

    /** User's Principle Name */
    private String principle;

    /** User's company Code */
    private String coCode = "";

    /** User's role */
    private String userRole = "";

    /**
     * SSOUserDetails object
     */
    public SSOUserDetails() {
        // Only this form starts principle as an empty string. The other constructors keep their
        // argument as given, null included.
        this.setPrinciple("");
    }

    /**
     * @param principle - A String object that defines the User's Principle Name
     */
    public SSOUserDetails(String principle) {
        this.setPrinciple(principle);
    }

    /**
     * @param principle - A String object that defines the User's Principle Name
     * @param coCode - String object that defines the User's company code
     */
    public SSOUserDetails(String principle, String coCode) {
        this.setPrinciple(principle);
        this.setCoCode(coCode);
    }

    /**
     * @param builder - A {@link Builder} object
     */
    private SSOUserDetails(Builder builder) {
        this.setPrinciple(builder._principle);
        // setCoCode ignores null, so a builder with no coCode leaves the "" default.
        this.setCoCode(builder._coCode);
        // Assigned directly, without a null guard. A builder with no role set yields a null
        // userRole, while the public constructors leave it "". The builder is the only shown way
        // to set a role.
        this.userRole = builder._userRole;
    }

    /**
     * Builder class to build a UserDetails object in an invariant fashion
     * <p> Usage:
     * <p> {@code new SSOUserDetails.Builder().setPrincipal("principal").setCoCode("coCode").setUserRole("user").build();}
     * 
     */
    public static class Builder {
        private String _principle;
        private String _coCode;
        private String _userRole;

        /**
         * @param principal - A String object that defines the User's Principal Name
         * @return The {@link Builder} object
         */
        public Builder setPrincipal(String principal) {
            this._principle = principal;
            return this;
        }

        /**
         * @param coCode - A String object that defines the User's Company Code
         * @return The {@link Builder} object
         */
        public Builder setCoCode(String coCode) {
            this._coCode = coCode;
            return this;
        }

        /**
         * @param userRole - A String object that defines the User's Role
         * @return The {@link Builder} object
         */
        public Builder setUserRole(String userRole) {
            this._userRole = userRole;
            return this;
        }

        /**
         * Builds the SSOUserDetails object passing itself to the {@link SSOUserDetails} private constructor.
         * @return The {@link SSOUserDetails} object
         */
        public SSOUserDetails build() {
            // Each call makes a new object from the builder's current values. One builder can be
            // reused, and later builder changes do not alter objects already built.
            return new SSOUserDetails(this);
        }
    }

    /**
     * Sets the principle name
     * @param principle - String object that defines the User's principle name
     */
    public void setPrinciple(String principle) {
        this.principle = principle;
    }

    /**
     * Gets the principle name
     * @return A String object that defines the User's principle name
     */
    public String getPrinciple() {
        return principle;
    }

    /**
     * Sets the coCode, ignoring null
     * @param coCode - String object that defines the User's company code
     */
    public void setCoCode(String coCode) {
        // A null argument keeps the previous value. Since coCode starts as "", getCoCode never
        // returns null.
        if (coCode != null) {
            this.coCode = coCode;
        }
    }

    /**
     * Gets the coCode
     * @return A String object that defines the User's company code
     */
    public String getCoCode() {
        return coCode;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("T24 SSO User details: ");

        // There is no space after the first comma. Example: Principle [abc],Company [], User Role
        // [null].
        builder.append("Principle [").append(principle).append("],");
        builder.append("Company [").append(coCode).append("], ");
        builder.append("User Role [").append(userRole).append("]");

        return builder.toString();
    }

    public String getUserRole() {
        return userRole;
    }

}
