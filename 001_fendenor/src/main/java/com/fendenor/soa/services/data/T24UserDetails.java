package com.fendenor.soa.services.data;

/**
 * Encapsulation of the information for a particular user to connect to T24
 *
 * */
public class T24UserDetails implements UserDetails {

	private String ivUser = "";
	private String ivPassword = "";
	private String coCode = "";

	/**
	 * Constructs a default T24UserDetails object.
	 */
	public T24UserDetails() {
		setUser("");
		setPassword("");
		setCoCode("");
	}

	/**
	 * Constructs a T24UserDetails object.
	 *
	 * @param ivUser the user name for T24OFS(T24 Sign On Name)
	 * @param ivPassword the password for T24OFS(T24 Sign On Name)
	 * @param coCode the company code
	 */
	public T24UserDetails(String ivUser, String ivPassword, String coCode) {
		setUser(ivUser);
		setPassword(ivPassword);
		setCoCode(coCode);
	}

	/**
	 * Gets the ivUser element of the T24UserDetails
	 * @return ivUser
	 */
	public String getUser() {
		return ivUser;
	}

	/**
	 * Sets the ivUser element of the T24UserDetails.
	 * @param ivUser
	 */
	public void setUser(String ivUser) {
		this.ivUser = ivUser;
	}

	/**
	 * Gets the ivPassword element of the T24UserDetails
	 * @return ivPassword
	 */
	public String getPassword() {
		return ivPassword;
	}

	/**
	 * Sets the ivPassword element of the T24UserDetails
	 * @param ivPassword
	 */
	public void setPassword(String ivPassword) {
		this.ivPassword = ivPassword;
	}

	/**
	 * Sets the coCode element of the T24UserDetails
	 * @param coCode
	 */
	public void setCoCode(String coCode) {
		this.coCode = coCode;
	}

	/**
	 * Gets the coCode element of the T24UserDetails
	 * @return coCode
	 */
	public String getCoCode()  {
		return coCode;
	}

	/**
	 * Returns a String representation of the T24UserDetails object.
	 *
	 * @return String
	 */
	public String toString() {
		final StringBuilder str = new StringBuilder("T24UserDetails, ");
		str.append("T24.SIGN.ON.NAME = ").append(ivUser).append(", ");
		str.append("PASSWORD = *******").append(", ");
		str.append("COMPANY = ").append(coCode);
		return str.toString();
	}
}
