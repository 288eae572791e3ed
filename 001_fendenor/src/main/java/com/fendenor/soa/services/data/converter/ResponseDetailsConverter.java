/*
 * Maps a ResponseDetails object to and from two positional formats, a jVar and a JDynArray. In
 * both formats the return code sits at position 1, the service name at 2 and the list of responses
 * at 3. Each response is carried by a ResponseConverter and copied field by field into or out of a
 * Response. The jVar path collects parsed converters in an instance list, and the JDyn path reuses
 * an instance list of responses, so a converter instance keeps state between calls.
 */
package com.fendenor.soa.services.data.converter;

import com.jbase.jremote.JDynArray;
import com.fendenor.soa.exceptions.InvalidNestLevelException;
import com.fendenor.soa.services.data.Response;
import com.fendenor.soa.services.data.ResponseDetails;
import com.fendenor.soa.utils.JDynUtils;
import com.fendenor.soa.utils.JVarObject;
import com.fendenor.soa.utils.JVarUtils;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResponseDetailsConverter implements JVarObject
{
    private String returnCode;
    private String serviceName;
    /**
     * Used by fromJDyn as the list that ResponseConverter fills; it is cleared at the start of
     * each such call.
     */
    private List<Response> responses = new ArrayList<Response>();
    /**
     * Filled by fromJVar(ResponseDetails, jVar) with one converter per response read from position
     * 3, before each entry is copied into a Response.
     */
    private List<ResponseConverter> responsesConverterList = new ArrayList<ResponseConverter>();
    
    /**
     * Reading and writing use the same positions, so a value written by toJVar or toJDyn is found
     * by the matching from method.
     */
    private static final int RETURN_CODE_INDEX = 1;
    private static final int SERVICE_NAME_INDEX = 2;
    private static final int RESPONSE_LIST_INDEX = 3;
    
    public ResponseDetailsConverter() {
        super();
    }
    
    public ResponseDetailsConverter(jVar jv) throws InvalidNestLevelException {
        super();
        this.fromJVar(jv);
    }

    /**
     * With no ResponseDetails to read from, this returns a fresh jVar from the factory with
     * nothing set in it.
     */
    public jVar toJVar() throws InvalidNestLevelException {
        jVar jv = jVarFactory.get();
        
        return jv;
    }
    
    /**
     * Writes the two scalar fields first, then builds one ResponseConverter per response, so an
     * array of two responses becomes a two-element list stored at position 3.
     */
    public jVar toJVar(ResponseDetails res) throws InvalidNestLevelException {
        JVarUtils utils = new JVarUtils();
        jVar jv = jVarFactory.get();
        
        utils.setValue(jv, RETURN_CODE_INDEX, res.getReturnCode());
        utils.setValue(jv, SERVICE_NAME_INDEX, res.getServiceName());
        
        try {
            List<ResponseConverter> resConvList = new ArrayList<ResponseConverter>();
            
            for(int i = 0 ; i < res.getResponses().length; i++) {
                ResponseConverter resConv = new ResponseConverter();
                
                resConv.setResponseCode(res.getResponses()[i].getResponseCode());
                resConv.setResponseType(res.getResponses()[i].getResponseType());
                resConv.setResponseText(res.getResponses()[i].getResponseText());
                resConv.setResponseInfo(res.getResponses()[i].getResponseInfo());
                resConvList.add(resConv);
            }
            
            utils.setValue(jv, RESPONSE_LIST_INDEX, resConvList);
            
        } catch (InvalidNestLevelException e) {
            throw e;
        }
        
        return jv;
    }
    
    public void fromJVar(jVar jv) throws InvalidNestLevelException {
    }
    
    /**
     * getJVarObjectList receives a blank ResponseConverter together with responsesConverterList to
     * fill, and the loop below then copies each entry's four fields into a new Response.
     */
    public void fromJVar(ResponseDetails rd, jVar jv) throws InvalidNestLevelException {
        JVarUtils utils = new JVarUtils();        
            
            rd.setReturnCode(utils.getString(jv, RETURN_CODE_INDEX));
            rd.setServiceName(utils.getString(jv, SERVICE_NAME_INDEX));
            
            try {
                utils.getJVarObjectList(jv, RESPONSE_LIST_INDEX, responsesConverterList, new ResponseConverter());
            } catch (InvalidNestLevelException e) {
                throw e;
            }
            
            List<Response> resList = new ArrayList<Response>();
            for(int i = 0; i< responsesConverterList.size(); i++) {
                Response res = new Response();
                
                res.setResponseCode(this.responsesConverterList.get(i).getResponseCode());
                res.setResponseType(this.responsesConverterList.get(i).getResponseType());
                res.setResponseText(this.responsesConverterList.get(i).getResponseText());
                res.setResponseInfo(this.responsesConverterList.get(i).getResponseInfo());
                
                resList.add(res);
            }
            // When no responses were read, the list is empty and rd gets an empty array rather
            // than null.
            rd.setResponses(resList.toArray(new Response[0]));
    }

    /**
     * Returns a new converter built from the jVar instead of filling this instance.
     */
    public JVarObject get(jVar jv) throws InvalidNestLevelException {
        return new ResponseDetailsConverter(jv);
    }
    
    public void get(ResponseDetails resp, jVar jv) throws InvalidNestLevelException {
        this.fromJVar(resp, jv);
    }
    
  //JDyn
    public JDynArray toJDyn(ResponseDetails responseDetails) throws InvalidNestLevelException {
        JDynUtils jdUtils = new JDynUtils();
        JDynArray jd = new JDynArray();
        
        jdUtils.setValue(jd, RETURN_CODE_INDEX, responseDetails.getReturnCode());
        jdUtils.setValue(jd, SERVICE_NAME_INDEX, responseDetails.getServiceName());
        
        ResponseConverter resConv = new ResponseConverter();
        // Arrays.asList wraps the response array as a list, which ResponseConverter writes into jd
        // at position 3.
        resConv.toJDyn(Arrays.asList(responseDetails.getResponses()), jd, RESPONSE_LIST_INDEX);
        
        return jd;
    }
    
    public void fromJDyn(ResponseDetails rd, JDynArray jd) throws InvalidNestLevelException {
        JDynUtils jdUtils = new JDynUtils();
            
        rd.setReturnCode(jdUtils.getString(jd, RETURN_CODE_INDEX));
        rd.setServiceName(jdUtils.getString(jd, SERVICE_NAME_INDEX));
        
        ResponseConverter resConv = new ResponseConverter();
        // Clearing first keeps responses from an earlier call on this instance out of the result.
        responses.clear();
        resConv.fromJDyn(responses, jd, RESPONSE_LIST_INDEX);
        rd.setResponses(responses.toArray(new Response[0]));
    }
}
