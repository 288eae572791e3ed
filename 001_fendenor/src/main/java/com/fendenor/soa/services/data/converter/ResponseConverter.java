/*
 * Converts a four-part response (code, type, text, info) between Java strings or Response objects
 * and two positional formats, jVar and JDynArray. Each part sits at a fixed 1-based position set
 * by the index constants, and reads and writes use the same positions. The jVar methods go through
 * JVarUtils and the JDyn methods through JDynUtils. An instance can convert its own fields
 * (toJVar(), fromJVar(jVar)), or act as a helper that only fills or reads a Response passed in.
 * The list methods store many responses as the values of one field, and read them back by turning
 * each value into its own JDynArray.
 */
package com.fendenor.soa.services.data.converter;

import com.jbase.jremote.JDynArray;
import com.fendenor.soa.exceptions.InvalidNestLevelException;
import com.fendenor.soa.services.data.Response;
import com.fendenor.soa.utils.JDynUtils;
import com.fendenor.soa.utils.JVarObject;
import com.fendenor.soa.utils.JVarUtils;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;

import java.util.List;

public class ResponseConverter implements JVarObject
{
    private String responseCode;
    private String responseType;
    private String responseText;
    private String responseInfo;
    
    /**
     * Every conversion method here uses these positions. Changing one changes the layout for both
     * writing and reading.
     */
    private static final int RESPONSE_CODE_INDEX = 1;
    private static final int RESPONSE_TYPE_INDEX = 2;
    private static final int RESPONSE_TEXT_INDEX = 3;
    private static final int RESPONSE_INFO_INDEX = 4;
    
    public ResponseConverter() {
        super();
    }
    
    /**
     * Fills the fields straight from jv. An InvalidNestLevelException thrown while reading
     * propagates out of the constructor.
     */
    public ResponseConverter(jVar jv) throws InvalidNestLevelException {
        super();
        this.fromJVar(jv);
    }

    public ResponseConverter(String code, String type, String text, String info) {
        super();
        this.responseCode = code;
        this.responseType = type;
        this.responseText = text;
        this.responseInfo = info;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getResponseText() {
        return responseText;
    }

    public String getResponseInfo() {
        return responseInfo;
    }

    /**
     * String concatenation prints an unset field as "null".
     */
    public String toString() {
        String responseString = "";
        responseString += "Response Code = " + responseCode;
        responseString += ", Response Type = " + responseType;
        responseString += ", Response Text = " + responseText;
        responseString += ", Response Info = " + responseInfo;
        return responseString;
    }
    
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public void setResponseInfo(String responseInfo) {
        this.responseInfo = responseInfo;
    }

    /**
     * Builds a new jVar from jVarFactory and writes this object's fields at positions 1 to 4. It
     * is the inverse of fromJVar(jVar).
     */
    public jVar toJVar() throws InvalidNestLevelException {
        JVarUtils utils = new JVarUtils();
        jVar jv = jVarFactory.get();
        
        utils.setValue(jv, RESPONSE_CODE_INDEX, this.getResponseCode());
        utils.setValue(jv, RESPONSE_TYPE_INDEX, this.getResponseType());
        utils.setValue(jv, RESPONSE_TEXT_INDEX, this.getResponseText());
        utils.setValue(jv, RESPONSE_INFO_INDEX, this.getResponseInfo());
        
        return jv;
    }
    
    /**
     * Uses the same layout as toJVar() but reads from res and ignores this object's own fields.
     * res is dereferenced, so it must not be null.
     */
    public jVar toJVar(Response res) throws InvalidNestLevelException {
        JVarUtils utils = new JVarUtils();
        jVar jv = jVarFactory.get();
        
        utils.setValue(jv, RESPONSE_CODE_INDEX, res.getResponseCode());
        utils.setValue(jv, RESPONSE_TYPE_INDEX, res.getResponseType());
        utils.setValue(jv, RESPONSE_TEXT_INDEX, res.getResponseText());
        utils.setValue(jv, RESPONSE_INFO_INDEX, res.getResponseInfo());
        
        return jv;
    }

    /**
     * Overwrites all four fields, including any that were set before.
     */
    public void fromJVar(jVar jv) throws InvalidNestLevelException {
        JVarUtils utils = new JVarUtils();

        responseCode = utils.getString(jv, RESPONSE_CODE_INDEX);
        responseType = utils.getString(jv, RESPONSE_TYPE_INDEX);
        responseText = utils.getString(jv, RESPONSE_TEXT_INDEX);
        responseInfo = utils.getString(jv, RESPONSE_INFO_INDEX);
    }
    
    /**
     * Writes into resp rather than into this object, so this converter's own fields stay
     * unchanged.
     */
    public void fromJVar(Response resp, jVar jv) throws InvalidNestLevelException {
        JVarUtils utils = new JVarUtils();

        resp.setResponseCode(utils.getString(jv, RESPONSE_CODE_INDEX));
        resp.setResponseType(utils.getString(jv, RESPONSE_TYPE_INDEX));
        resp.setResponseText(utils.getString(jv, RESPONSE_TEXT_INDEX));
        resp.setResponseInfo(utils.getString(jv, RESPONSE_INFO_INDEX));
    }

    /**
     * Returns a new converter built from jv instead of filling this one.
     */
    public JVarObject get(jVar jv) throws InvalidNestLevelException {
        return new ResponseConverter(jv);
    }
    
    public void get(Response resp, jVar jv) throws InvalidNestLevelException {
        this.fromJVar(resp, jv);
    }

    //JDyn
    public JDynArray toJDyn(Response res) throws InvalidNestLevelException {
        // Uses a flat layout: the four parts become fields 1 to 4 of a new array. This differs
        // from the list form below.
        JDynUtils jdUtils = new JDynUtils();
        JDynArray jd = new JDynArray();
        
        jdUtils.setValue(jd, RESPONSE_CODE_INDEX, res.getResponseCode());
        jdUtils.setValue(jd, RESPONSE_TYPE_INDEX, res.getResponseType());
        jdUtils.setValue(jd, RESPONSE_TEXT_INDEX, res.getResponseText());
        jdUtils.setValue(jd, RESPONSE_INFO_INDEX, res.getResponseInfo());
        
        return jd;
    }
    
    /**
     * Example: with fieldNum 5 and two responses, the first goes to value 1 of field 5 with code
     * at subvalue 1 and info at subvalue 4, and the second goes to value 2. The i + 1 is there
     * because positions are 1-based. jd is changed in place, and an empty list writes nothing.
     */
    public void toJDyn(List<Response> resList, JDynArray jd, int fieldNum) throws InvalidNestLevelException {
        JDynUtils jdUtils = new JDynUtils();
        
        for(int i = 0; i < resList.size(); i++) {        
            jdUtils.setValue(jd, fieldNum, i + 1, RESPONSE_CODE_INDEX, resList.get(i).getResponseCode());
            jdUtils.setValue(jd, fieldNum, i + 1, RESPONSE_TYPE_INDEX, resList.get(i).getResponseType());
            jdUtils.setValue(jd, fieldNum, i + 1, RESPONSE_TEXT_INDEX, resList.get(i).getResponseText());
            jdUtils.setValue(jd, fieldNum, i + 1, RESPONSE_INFO_INDEX, resList.get(i).getResponseInfo());
        }
    }
    
    /**
     * Reads the flat layout written by toJDyn(Response), taking fields 1 to 4.
     */
    public void fromJDyn(Response resp, JDynArray jd) throws InvalidNestLevelException {
        JDynUtils jdUtils = new JDynUtils();
            
        resp.setResponseCode(jdUtils.getString(jd, RESPONSE_CODE_INDEX));
        resp.setResponseType(jdUtils.getString(jd, RESPONSE_TYPE_INDEX));
        resp.setResponseText(jdUtils.getString(jd, RESPONSE_TEXT_INDEX));
        resp.setResponseInfo(jdUtils.getString(jd, RESPONSE_INFO_INDEX));
    }
    
    /**
     * Reads subvalues 1 to 4 of value valueNum in field fieldNum, so it matches one entry written
     * by the list form of toJDyn.
     */
    public void fromJDyn(Response resp, JDynArray jd, int fieldNum, int valueNum) throws InvalidNestLevelException {
        JDynUtils jdUtils = new JDynUtils();
        
        resp.setResponseCode(jdUtils.getString(jd, fieldNum, valueNum, RESPONSE_CODE_INDEX));
        resp.setResponseType(jdUtils.getString(jd, fieldNum, valueNum, RESPONSE_TYPE_INDEX));
        resp.setResponseText(jdUtils.getString(jd, fieldNum, valueNum, RESPONSE_TEXT_INDEX));
        resp.setResponseInfo(jdUtils.getString(jd, fieldNum, valueNum, RESPONSE_INFO_INDEX));
    }
    
    /**
     * Loops once per value counted in fieldNum. Each value is wrapped in a new JDynArray and read
     * as field 1, value 1, so its subvalues give the four parts. The new responses are appended to
     * respList, and entries already in the list are kept.
     */
    public void fromJDyn(List<Response> respList, JDynArray jd, int fieldNum) throws InvalidNestLevelException {
        for (int i = 0; i < jd.getNumberOfValues(fieldNum); i++) {
            Response response = new Response();
            this.fromJDyn(response, new JDynArray(jd.get(fieldNum, i + 1)), 1, 1);
            respList.add(response);
        }
    }
    
    /**
     * Delegates to the flat-layout fromJDyn.
     */
    public void get(Response resp, JDynArray jd) throws InvalidNestLevelException {
        this.fromJDyn(resp, jd);
    }

}
