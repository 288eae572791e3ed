package com.fendenor.soa.services.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Response Details having information reg service name and responses.
 * 
 * 
 */
public class ResponseDetails implements Serializable {

    /**
     * Keep this unchanged so existing serialized forms still deserialize.
     */
    private static final long serialVersionUID = -5561218253168872422L;

    /**
     * Starts as success. Only addError, addFatalError and addOverride switch it to failure, and
     * only reset or setReturnCode switch it back. Warnings and messages leave it as it is.
     */
    private String returnCode = CFConstants.RETURN_CODE_SUCCESS;
    private String serviceName = "";

    private List<Response> responses = new ArrayList<Response>();

    public void reset() {
        this.returnCode = CFConstants.RETURN_CODE_SUCCESS;
        this.serviceName = "";
        this.responses.clear();
    }

    public String getReturnCode() {
        return this.returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Returns a fresh array on each call, so changes to it do not reach the list.
     */
    public Response[] getResponses() {
        return this.responses.toArray(new Response[0]);
    }

    /**
     * Replaces the whole list and leaves returnCode untouched, even when the array holds errors. A
     * null array throws NullPointerException.
     */
    public void setResponses(Response[] responses) {
        this.responses.clear();
        Collections.addAll(this.responses, responses);
    }

    /**
     * Add new Error.
     * 
     * @param error
     *            Error.
     */
    public void addError(Response error) {
        // The caller's response type is kept as given. Only the return code is forced to failure.
        responses.add(error);
        returnCode = CFConstants.RETURN_CODE_FAILURE;
    }

    /**
     * Add new Error.
     * 
     * @param errorText
     *            Error Text.
     */
    public void addError(String errorText) {
        // Uses the default error code and the non-fatal type, with null info.
        responses.add(new Response(CFConstants.T24_EB_ERROR_CODE, CFConstants.RESPONSE_TYPE_NON_FATAL_ERROR, errorText, null));
        returnCode = CFConstants.RETURN_CODE_FAILURE;
    }

    /**
     * Add new Error.
     * 
     * @param errorCode
     *            Error Code.
     * @param errorText
     *            Error Text.
     */
    public void addError(String errorCode, String errorText) {
        responses.add(new Response(errorCode, CFConstants.RESPONSE_TYPE_NON_FATAL_ERROR, errorText, null));
        returnCode = CFConstants.RETURN_CODE_FAILURE;
    }

    /**
     * Add new Fatal Error.
     * 
     * @param fatalError
     *            Fatal Error.
     */
    public void addFatalError(Response fatalError) {
        responses.add(fatalError);
        returnCode = CFConstants.RETURN_CODE_FAILURE;
    }

    /**
     * Add new Fatal Error.
     * 
     * @param fatalText
     *            Fatal Text.
     */
    public void addFatalError(String fatalText) {
        responses.add(new Response(CFConstants.T24_EB_ERROR_CODE, CFConstants.RESPONSE_TYPE_FATAL_ERROR, fatalText, null));
        returnCode = CFConstants.RETURN_CODE_FAILURE;
    }

    /**
     * Add new Fatal Error.
     * 
     * @param fatalCode
     *            Fatal Code.
     * @param fatalText
     *            Fatal Text.
     */
    public void addFatalError(String fatalCode, String fatalText) {
        responses.add(new Response(fatalCode, CFConstants.RESPONSE_TYPE_FATAL_ERROR, fatalText, null));
        returnCode = CFConstants.RETURN_CODE_FAILURE;
    }

    /**
     * Add new Warning.
     * 
     * @param warning
     *            Warning
     */
    public void addWarning(Response warning) {
        responses.add(warning);
    }

    /**
     * Add new Warning.
     * 
     * @param warningText
     *            Warning Text
     */
    public void addWarning(String warningText) {
        responses.add(new Response(CFConstants.T24_EB_WARNING_CODE, CFConstants.RESPONSE_TYPE_WARNING, warningText, null));
    }

    /**
     * Add new Warning.
     * 
     * @param warningCode
     *            Warning Code
     * @param warningText
     *            Warning Text
     */
    public void addWarning(String warningCode, String warningText) {
        responses.add(new Response(warningCode, CFConstants.RESPONSE_TYPE_WARNING, warningText, null));
    }

    /**
     * Add new Message.
     * 
     * @param message
     *            Message
     */
    public void addMessage(Response message) {
        responses.add(message);
    }

    /**
     * Add new Message.
     * 
     * @param messageText
     *            Message Text
     */
    public void addMessage(String messageText) {
        responses.add(new Response(CFConstants.T24_EB_MESSAGE_CODE, CFConstants.RESPONSE_TYPE_MESSAGE, messageText, null));
    }

    /**
     * Add new Message.
     * 
     * @param messageCode
     *            Message Code
     * @param messageText
     *            Message Text
     */
    public void addMessage(String messageCode, String messageText) {
        responses.add(new Response(messageCode, CFConstants.RESPONSE_TYPE_MESSAGE, messageText, null));
    }

    /**
     * Add new Override.
     * 
     * @param overrideCode
     *            Override Code
     * @param overrideText
     *            Override Text
     * @param overrideInfo
     *            Override Info
     */
    public void addOverride(String overrideCode, String overrideText, String overrideInfo) {
        // Overrides count as failure, just as errors do.
        returnCode = CFConstants.RETURN_CODE_FAILURE;
        responses.add(new Response(overrideCode, CFConstants.RESPONSE_TYPE_OVERRIDE, overrideText, overrideInfo));
    }

    /**
     * Add new Override.
     * 
     * @param overrideText
     *            Override Text
     * @param overrideInfo
     *            Override Info
     */
    public void addOverride(String overrideText, String overrideInfo) {
        returnCode = CFConstants.RETURN_CODE_FAILURE;
        responses.add(new Response(CFConstants.T24_EB_OVERRIDE_CODE, CFConstants.RESPONSE_TYPE_OVERRIDE, overrideText, overrideInfo));
    }

    /**
     * Returns a string representation of the values of the fields in this object.
     * 
     * @return a string containing the values of the fields in this same object.
     */
    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();
        Response response = null;

        result.append("Return Code = " + returnCode + "\n");
        result.append("Service Name = " + serviceName + "\n");
        // Responses are numbered from 1 in the output. A null element throws NullPointerException
        // here.
        for (int index = 1; index <= responses.size(); index++) {
            response = responses.get(index - 1);
            result.append("Response " + index + " = " + response.toString() + "\n");
        }

        return result.toString();
    }
}
