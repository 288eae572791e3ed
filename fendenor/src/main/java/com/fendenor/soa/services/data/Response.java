package com.fendenor.soa.services.data;

import java.io.Serializable;

/**
 * Data required for creating the response details.
 * 
 *
 */
public class Response implements Serializable {

    private static final long serialVersionUID = 7906640497966736691L;

    /**
     * All four fields may be null; the no-arg constructor leaves them so and no setter checks its
     * argument. No check ties responseType to the CFConstants RESPONSE_TYPE values, so any string
     * is kept.
     */
    private String responseCode;
    private String responseType;
    private String responseText;
    private String responseInfo;

    /**
     * Create new response object.
     */
    public Response() {
    }

    /**
     * Create new instance of Response class.
     * 
     * @param responseCode
     *            Response code
     * @param responseType
     *            Response Type
     * @param responseText
     *            Response text
     * @param responseInfo
     *            Response info
     */
    public Response(String responseCode, String responseType, String responseText, String responseInfo) {
        super();
        this.responseCode = responseCode;
        this.responseType = responseType;
        this.responseText = responseText;
        this.responseInfo = responseInfo;
    }

    /**
     * @return the Response Code
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * @return the Response Type
     */
    public String getResponseType() {
        return responseType;
    }

    /**
     * @return the Response Text
     */
    public String getResponseText() {
        return responseText;
    }

    /**
     * @return the Response Info
     */
    public String getResponseInfo() {
        return responseInfo;
    }

    /**
     * @param responseCode
     *            the responseCode to set
     */
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * @param responseType
     *            the responseType to set
     */
    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    /**
     * @param responseText
     *            the responseText to set
     */
    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    /**
     * @param responseInfo
     *            the responseInfo to set
     */
    public void setResponseInfo(String responseInfo) {
        this.responseInfo = responseInfo;
    }

    /**
     * Null fields print as the text null. Example: Response Code = EB-ERROR, Response Type =
     * FATAL_ERROR, Response Text = abc, Response Info = null.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Response Code = " + this.responseCode);
        buffer.append(", Response Type = " + this.responseType);
        buffer.append(", Response Text = " + this.responseText);
        buffer.append(", Response Info = " + this.responseInfo);
        return buffer.toString();
    }

}
