package com.fendenor.soa.services.data;

/**
 * To hold all parameters required to connect to a T24 server. Following are the
 * the essential parameters which the client is required to specify before using
 * it to establish connection(s). User The User ID to connect to T24 Password
 * The user password to connect to T24. Applicable in clear text format. CO Code
 * The company of the user mentioned above (This is an optional argument)
 */
public class T24UserDetails implements UserDetails
{
	private static final long serialVersionUID = -5615446806971855281L;
	private String ivUser;
	private String ivPassword;
	private String coCode;
	private String passwordAction;
	private String newPassword;
	private String repeatPassword;
	private String userRole;

	/**
	 * The Default Constructor
	 */
	public T24UserDetails()
	{
		// Fields start as empty strings rather than null. The password-change fields and the user
		// role stay null, and no public setter can change them.
		setUser("");
		setPassword("");
		setCoCode("");
	}

	/**
	 * The Constructor with user and password as parameters
	 * 
	 * @param user
	 *            User id to connect to T24
	 * @param password
	 *            User password in clear text
	 */
	public T24UserDetails(String user, String password)
	{
		// Company code is set to an empty string rather than left null. The password-change fields
		// and the role stay null.
		setUser(user);
		setPassword(password);
		setCoCode("");
	}

	/**
	 * The Constructor with user, password and the company of the user as
	 * parameters.
	 * 
	 * @param user
	 *            User id to connect to T24
	 * @param password
	 *            User password in clear text
	 * @param coCode
	 *            Company co code the user is log in
	 */
	public T24UserDetails(String user, String password, String coCode)
	{
		setUser(user);
		setPassword(password);
		setCoCode(coCode);
	}

	/**
	 * User, password and company code go through the setters and keep null as given. The
	 * password-change fields and the role are copied as they are.
	 */
	private  T24UserDetails(Builder builder) {
		this.setUser(builder._user);
		this.setPassword(builder._password);
		this.setCoCode(builder._coCode);
		this.passwordAction = builder._passwdAction;
		this.newPassword = builder._newPassword;
		this.repeatPassword = builder._repeatPassword;
		this.userRole = builder._userRole;
	}

	public static class Builder {
		private String _user;
		private String _password;
		private String _passwdAction;
		private String _newPassword;
		private String _repeatPassword;
		private String _coCode;
		private String _userRole;
		
		public Builder setUser(String val) {
			this._user = val;
			return this;
		}
		
		public Builder setPassword(String val) {
			this._password = val;
			return this;
		}
		
		public Builder setPasswdAction(String val) {
			this._passwdAction = val;
			return this;
		}
		
		public Builder setNewPassword(String val) {
			this._newPassword = val;
			return this;
		}
		
		public Builder setRepeatPassword(String val) {
			this._repeatPassword = val;
			return this;
		}
		
		public Builder setCoCode(String val) {
			this._coCode = val;
			return this;
		}
		
		public Builder setUserRole(String val) {
			this._userRole = val;
			return this;
		}
		
		/**
		 * An empty or null user raises a plain RuntimeException, not the declared
		 * IllegalArgumentException. Only the password-action checks below throw
		 * IllegalArgumentException.
		 */
		public T24UserDetails build() throws IllegalArgumentException {
			if(_user == null || _user.isEmpty()) {
				throw new RuntimeException(getClass().getName()
				+ " can not be build with empty User Name");
			}
			// A null or empty password action skips every password-change check, so new and repeat
			// passwords are then not required.
			if(_passwdAction != null && !_passwdAction.isEmpty()) {
				// The action must match one of the three literals exactly. The comparison is
				// case-sensitive.
				if(!_passwdAction.equals("PROCESS.CHANGE") && !_passwdAction.equals("PROCESS.EXPIRED") && !_passwdAction.equals("PROCESS.REPEAT")) {
					throw new IllegalArgumentException("Provided password action ["+_passwdAction+"] is not supported. Accepted values are [PROCESS.CHANGE, PROCESS.EXPIRED or PROCESS.REPEAT]");
				}
				// Only presence is checked here. New and repeat passwords are not compared with
				// each other.
				if(_newPassword == null || _newPassword.isEmpty() || _repeatPassword == null || _repeatPassword.isEmpty()) {
					throw new IllegalArgumentException("New/Repeat passwords can not be empty if Password Action is provided");
				}
			}
			return new T24UserDetails(this);
		}
		
	}
	
	/**
	 * To retrieve the T24 user id. It could be the T24.SIGN.ON.NAME the service
	 * is called as.
	 * 
	 * @return User The User ID to connect to T24
	 */
	public String getUser()
	{
		return ivUser;
	}

	/**
	 * To set the T24 user id to the given value.
	 * 
	 * @param ivUser
	 *            T24 user id
	 */
	public void setUser(String ivUser)
	{
		this.ivUser = ivUser;
	}

	/**
	 * To retrieve the current user password. Note: Retrieving the user password
	 * in clear text could be used as hints to attack systems. So it is always
	 * advised to use the password only to connect to T24.
	 * 
	 * @return Password The user password to connect to T24. Applicable in clear
	 *         text format.
	 */
	public String getPassword()
	{
		return ivPassword;
	}

	/**
	 * To change the current password.
	 * 
	 * @param ivPassword
	 *            User password in clear text
	 */
	public void setPassword(String ivPassword)
	{
		this.ivPassword = ivPassword;
	}

	/**
	 * To change the co code.
	 * 
	 * @param coCode
	 *            co code in clear text
	 */
	public void setCoCode(String coCode)
	{
		this.coCode = coCode;
	}

	/**
	 * To retrieve the company the user has logged in to. It could be the
	 * T24.COMPANY.CODE of the service user.
	 * 
	 * @return Company co code the user is log in
	 */
	public String getCoCode()
	{
		return coCode;
	}

	/**
	 * The current password is never printed. New and repeat passwords show "******" only when
	 * non-null, so the text reveals whether they were set. A null user, company or role prints as
	 * "null".
	 */
	public String toString()
	{
		StringBuilder lvStringBuilder = new StringBuilder(
				"T24UserDetails, ").append("T24.SIGN.ON.NAME = ").append(
				ivUser).append(", ").append("PASSWORD = *******").append(", ").append("Password Action = ")
				.append(passwordAction != null ? passwordAction : "")
				.append(",").append("New Password = ").append(newPassword != null ? "******" : "")
				.append(",").append("Repeat New Password = ").append(repeatPassword != null ? "******" : "")
				.append(",").append("COMPANY = ").append(coCode)
				.append(",").append("User Role = ").append(userRole);
		return lvStringBuilder.toString();
	}

	public String getUserRole() {
		return userRole;
	}

	public String getPasswordAction() {
		return passwordAction;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public String getRepeatPassword() {
		return repeatPassword;
	}

}
