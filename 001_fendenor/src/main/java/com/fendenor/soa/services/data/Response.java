package com.fendenor.soa.services.data;

/**
 * Class representing the information contained within a T24 Response
 */
public class Response {

	/** The response code of the T24 Response. */
	private String responseCode;
	
	/** The type of the T24 Response. */
	private String responseType;
	
	/** The textual element of the T24 Response. */
	private String responseText;
	
	/** Any information provided with the T24 Response. */
	private String responseInfo;

	/**
     * The response was returned as a non-fatal error. 
     */
	public static final String RESPONSE_TYPE_NON_FATAL_ERROR = "NON_FATAL_ERROR";

	/**
	 * The response was returned as a fatal error.
	 */
	public static final String RESPONSE_TYPE_FATAL_ERROR = "FATAL_ERROR";
	
	/**
	 * The response was returned as a warning . 
	 */
	public static final String RESPONSE_TYPE_WARNING = "WARNING";
	
	/**
	 * The response was returned as a message .
	 */
	public static final String RESPONSE_TYPE_MESSAGE = "MESSAGE";

	/**
	 * Constructs a default Response.
	 */
	public Response() {
		
	}
	
	/**
	 * Constructs a Response object.
	 *
	 * @param code responseCode
	 * @param type responseType
	 * @param text responseText 
	 * @param info responseInfo
	 */
	public Response(String code, String type, String text, String info) {
		responseCode = code;
		responseType = type;
		responseText = text;
		responseInfo = info;
	}

	/**
	 * Gets the responseCode element of the Response
	 *
	 * @return responseCode
	 */
	public String getResponseCode() {
		return responseCode;
	}

	/**
	 * Gets the responseType element of the Response
	 *
	 * @return responseType
	 */
	public String getResponseType() {
		return responseType;
	}
	
	/**
	 * Gets the responseText element of the Response
	 *
	 * @return responseText
	 */
	public String getResponseText() {
		return responseText;
	}
	
	/**
	 * Gets the responseInfo element of the Response
	 *
	 * @return responseInfo
	 */
	public String getResponseInfo() {
		return responseInfo;
	}

	/**
	 * Sets the responseCode element of the Response
	 * 
	 * @param responseCode
	 */
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * Sets the responseType element of the Response
	 * 
	 * @param responseType
	 */
	public void setResponseType(String responseType) {
		this.responseType = responseType;
	}

	/**
	 * Sets the responseText element of the Response
	 * 
	 * @param responseText
	 */
	public void setResponseText(String responseText) {
		this.responseText = responseText;
	}
	
	/**
	 * Sets the responseInfo element of the Response
	 * 
	 * @param responseInfo
	 */
	public void setResponseInfo(String responseInfo) {
		this.responseInfo = responseInfo;
	}

	/**
	 * Returns a String representation of the Response object.
	 * 
	 *  @return String
	 */
	@Override
	public String toString() {
		String responseString = "";
		responseString += "Response Code = " + this.responseCode;
		responseString += ", Response Type = " + this.responseType;
		responseString += ", Response Text = " + this.responseText;
		responseString += ", Response Info = " + this.responseInfo;
		
		return responseString;
	}
}
