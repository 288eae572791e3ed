package com.fendenor.soa.services.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class representing the return code, service name and list of responses that are the output of a T24 Service invocation
 */
public class ResponseDetails {


    /** The return code of the T24 Processing. */
    private String returnCode = RETURN_CODE_SUCCESS;

    /** The name of the T24 service that was invoked */
    private String serviceName = "";
	
    /** Any errors/warnings/messages that may have been provided with the T24 response. */
    private List<Response> responses = new ArrayList<Response>();

    /** Possible values for the return codes of the T24 Processing. */

    /**
     * The processing for the associated T24 service has been invoked successfully (no errors). 
     */
    public static final String RETURN_CODE_SUCCESS = "SUCCESS";
    
    /**
     * The processing for the associated T24 service has been invoked but there has been an error.
     */
    public static final String RETURN_CODE_FAILURE = "FAILURE";

    /**
     * Constructs ResponseDetails object.
     */
    public ResponseDetails() {
    }

    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#getReturnCode()
     */
    public String getReturnCode(){
        // Starts as SUCCESS and stays so until an error is added or the code is set directly.
        return returnCode;
    }

    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#setReturnCode(String)
     */
    public void setReturnCode(String code){
        this.returnCode = code;
    }

    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#getServiceName()
     */
    public String getServiceName(){
        return serviceName;
    }

    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#setServiceName(String)
     */
    public void setServiceName(String service){
        this.serviceName = service;
    }

    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#getResponses()
     */
    public Response[] getResponses(){
        // Returns a new array, so replacing its slots does not alter the held list; an empty list
        // yields a zero-length array.
        return (Response[])this.responses.toArray(new Response[0]);
    }

    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#setResponses((Response) ...)
     */
    public void setResponses(Response[] respList){
        // The list is emptied before the copy, so a null array throws after the old responses are
        // already gone.
        this.responses.clear();
        // The return code is not recomputed here; errors passed in this way leave it as it was.
        Collections.addAll(this.responses, respList);
    }
 
    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#addError(Response)
     */
    public void addError( Response err )  {
    	this.responses.add( err );
        // Any error, fatal or not, sets FAILURE; only setReturnCode can set it back to SUCCESS.
        this.returnCode = RETURN_CODE_FAILURE;
    }
    
    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#addError(String)
     */
    public void addError( String msg )  {
    	// Without a code, non-fatal errors use EB-ERROR, the same code as fatal ones, so only the
    	// type tells them apart.
    	this.responses.add( new Response( "EB-ERROR", Response.RESPONSE_TYPE_NON_FATAL_ERROR, msg, null ) );
        this.returnCode = RETURN_CODE_FAILURE;
    }
    
    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#addError(String, String)
     */
    public void addError( String code, String msg )  {
    	this.responses.add( new Response( code, Response.RESPONSE_TYPE_NON_FATAL_ERROR, msg, null ) );
        this.returnCode = RETURN_CODE_FAILURE;
    }

    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#addFatalError(Response)
     */
    public void addFatalError( Response err )  {
    	this.responses.add( err );
        this.returnCode = RETURN_CODE_FAILURE;
    }

    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#addFatalError(String)
     */
    public void addFatalError( String msg )  {
    	this.responses.add( new Response( "EB-ERROR", Response.RESPONSE_TYPE_FATAL_ERROR, msg, null ) );
        this.returnCode = RETURN_CODE_FAILURE;
    }
    
    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#addFatalError(String, String)
     */
    public void addFatalError( String code, String msg )  {
    	this.responses.add( new Response( code, Response.RESPONSE_TYPE_FATAL_ERROR, msg, null ) );
        this.returnCode = RETURN_CODE_FAILURE;
    }

    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#addWarning(Response)
     */
    public void addWarning( Response warn )  {
    	// Warnings leave the return code unchanged, so a response holding only warnings keeps its
    	// current code, SUCCESS by default.
    	this.responses.add( warn );
    }

    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#addWarning(String)
     */
    public void addWarning( String msg )  {
    	this.responses.add( new Response( "EB-WARNING", Response.RESPONSE_TYPE_WARNING, msg, null ) );
    }

    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#addWarning(String, String)
     */
    public void addWarning( String code, String msg )  {
    	this.responses.add( new Response( code, Response.RESPONSE_TYPE_WARNING, msg, null ) );
    }

    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#addMessage(Response)
     */
    public void addMessage( Response msg )  {
    	this.responses.add(  msg );
    }

    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#addMessage(String)
     */
    public void addMessage( String msg )  {
    	// Messages, like warnings, never change the return code.
    	this.responses.add( new Response( "EB-MESSAGE", Response.RESPONSE_TYPE_MESSAGE, msg, null ) );
    }
    
    /*
     * (non-javadoc)
     * @see com.fendenor.soa.services.data.ResponseDetails#addMessage(String, String)
     */
    public void addMessage( String code, String msg )  {
    	this.responses.add( new Response( code, Response.RESPONSE_TYPE_MESSAGE, msg, null ) );
    }
    
    /**
     * Returns a String representation of the ResponseDetails object.
     * 
     *  @return String
     */
    @Override
    public String toString()
    {
        final StringBuffer responseString = new StringBuffer();
        
        responseString.append("Return Code = " + this.returnCode + "\n");
        responseString.append("Service Name = " + this.serviceName + "\n");
        // Entries are numbered from 1 for display, so two responses print as Response 1 and
        // Response 2.
        for (int index = 1; index <= this.responses.size(); index++)
        {
        	// A null entry, which the add methods accept, would throw NullPointerException here.
        	final Response resp = (Response) this.responses.get(index - 1);
        	responseString.append("Response " + index + " = " + resp.toString() + "\n");
        }
        return responseString.toString();
    }
}
