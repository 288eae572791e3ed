/*
 * Maps the four string fields of a response (code, type, text and info) onto positions 1 to 4 of
 * three multi-value containers: jVar, jVarClient and JDynArray. It works in two modes. Methods
 * without a Response argument read or write this object's own fields. The overloads that take a
 * Response copy between that Response and the container and leave this object untouched. The get
 * methods are the hooks for the JVarObject and JVarClientObject interfaces: they either build a
 * new converter from a container or fill a given Response. The JDynArray overloads also handle a
 * list of responses laid out under one nested position.
 */
package com.fendenor.soa.services.data.converter;

import com.jbase.jremote.JDynArray;
import com.fendenor.soa.exceptions.InvalidNestLevelException;
import com.fendenor.soa.services.data.Response;
import com.fendenor.soa.utils.JDynUtils;
import com.fendenor.soa.utils.JVarObject;
import com.fendenor.soa.utils.JVarUtils;
import com.fendenor.tafj.api.client.impl.JVarClientObject;
import com.fendenor.tafj.api.client.impl.JVarClientUtils;
import com.fendenor.tafj.api.client.impl.jVarClientFactory;
import com.fendenor.tafj.api.client.jVarClient;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;

import java.util.List;

/**
 * Converts Response objects to and from jVar, jVarClient and JDynArray.
 */
public class ResponseConverter implements JVarObject,JVarClientObject
{
	/**
	 * Instance state used only by the no-Response methods: it is filled by the jVar and jVarClient
	 * constructors or by fromJVar/fromJVarClient, and written out by toJVar/toJVarClient.
	 */
	private String responseCode;
	private String responseType;
	private String responseText;
	private String responseInfo;
	/**
	 * One-based positions shared by all three container forms, so changing a value here changes
	 * the layout for jVar, jVarClient and JDynArray alike, including the nested third level used
	 * by the list overloads.
	 */
	private static final int RESPONSE_CODE_INDEX = 1;
	private static final int RESPONSE_TYPE_INDEX = 2;
	private static final int RESPONSE_TEXT_INDEX = 3;
	private static final int RESPONSE_INFO_INDEX = 4;

	/**
	 * Leaves all four fields null. ResponseDetailsConverter uses this form, then either calls the
	 * setters or only uses the Response-taking overloads.
	 */
	public ResponseConverter()
	{
	}

	public ResponseConverter(String responseCode, String responseType, String responseText, String responseInfo)
	{
		this.responseCode = responseCode;
		this.responseType = responseType;
		this.responseText = responseText;
		this.responseInfo = responseInfo;
	}

	public String getResponseCode()
	{
		return responseCode;
	}

	public String getResponseType()
	{
		return responseType;
	}

	public String getResponseText()
	{
		return responseText;
	}

	public String getResponseInfo()
	{
		return responseInfo;
	}

	/**
	 * Fields that were never set print as the text null, because string concatenation is used.
	 */
	public String toString()
	{
		String lvString = "";
		lvString = lvString + "Response Code = " + this.responseCode;
		lvString = lvString + ", Response Type = " + this.responseType;
		lvString = lvString + ", Response Text = " + this.responseText;
		lvString = lvString + ", Response Info = " + this.responseInfo;
		return lvString;
	}

	public void setResponseCode(String responseCode)
	{
		this.responseCode = responseCode;
	}

	public void setResponseType(String responseType)
	{
		this.responseType = responseType;
	}

	public void setResponseText(String responseText)
	{
		this.responseText = responseText;
	}

	public void setResponseInfo(String responseInfo)
	{
		this.responseInfo = responseInfo;
	}

	/**
	 * Fills all four fields by reading positions 1 to 4 of the given jVar through fromJVar.
	 */
	@SuppressWarnings("unchecked")
	public ResponseConverter(jVar response) throws InvalidNestLevelException
	{
		fromJVar(response);
	}

	/**
	 * Creates a fresh jVar and writes this object's fields at positions 1 to 4.
	 */
	public jVar toJVar() throws InvalidNestLevelException
	{
		JVarUtils lvJVarUtils = new JVarUtils();
		jVar lvjVar = jVarFactory.get();
		lvJVarUtils.setValue(lvjVar, RESPONSE_CODE_INDEX, this.getResponseCode());
		lvJVarUtils.setValue(lvjVar, RESPONSE_TYPE_INDEX, this.getResponseType());
		lvJVarUtils.setValue(lvjVar, RESPONSE_TEXT_INDEX, this.getResponseText());
		lvJVarUtils.setValue(lvjVar, RESPONSE_INFO_INDEX, this.getResponseInfo());
		return lvjVar;
	}

	/**
	 * Same layout as toJVar(), but the values come from the given Response, so a single converter
	 * can write any number of Responses.
	 */
	public jVar toJVar(Response response) throws InvalidNestLevelException
	{
		JVarUtils lvJVarUtils = new JVarUtils();
		jVar lvjVar = jVarFactory.get();
		lvJVarUtils.setValue(lvjVar, RESPONSE_CODE_INDEX, response.getResponseCode());
		lvJVarUtils.setValue(lvjVar, RESPONSE_TYPE_INDEX, response.getResponseType());
		lvJVarUtils.setValue(lvjVar, RESPONSE_TEXT_INDEX, response.getResponseText());
		lvJVarUtils.setValue(lvjVar, RESPONSE_INFO_INDEX, response.getResponseInfo());
		return lvjVar;
	}

	/**
	 * Overwrites all four fields from the jVar, so calling it on a converter that already holds
	 * values replaces them.
	 */
	public void fromJVar(jVar jVarObject) throws InvalidNestLevelException
	{
		JVarUtils lvJVarUtils = new JVarUtils();
		this.responseCode = lvJVarUtils.getString(jVarObject, RESPONSE_CODE_INDEX);
		this.responseType = lvJVarUtils.getString(jVarObject, RESPONSE_TYPE_INDEX);
		this.responseText = lvJVarUtils.getString(jVarObject, RESPONSE_TEXT_INDEX);
		this.responseInfo = lvJVarUtils.getString(jVarObject, RESPONSE_INFO_INDEX);
	}

	/**
	 * Writes the four values into the given Response through its setters; this converter's own
	 * fields stay unchanged.
	 */
	public void fromJVar(Response response, jVar jVarObject) throws InvalidNestLevelException
	{
		JVarUtils lvJVarUtils = new JVarUtils();
		response.setResponseCode(lvJVarUtils.getString(jVarObject, RESPONSE_CODE_INDEX));
		response.setResponseType(lvJVarUtils.getString(jVarObject, RESPONSE_TYPE_INDEX));
		response.setResponseText(lvJVarUtils.getString(jVarObject, RESPONSE_TEXT_INDEX));
		response.setResponseInfo(lvJVarUtils.getString(jVarObject, RESPONSE_INFO_INDEX));
	}

	/**
	 * Factory for the JVarObject interface: it returns a new populated converter, not this
	 * instance.
	 */
	public JVarObject get(jVar response) throws InvalidNestLevelException
	{
		return new ResponseConverter(response);
	}

	/**
	 * Fills the caller's Response in place instead of creating a new object.
	 */
	public void get(Response response, jVar jVarObject) throws InvalidNestLevelException
	{
		fromJVar(response, jVarObject);
	}

	/**
	 * Constructor with initialization through jVarClient parameter. Using
	 * this constructor, generates an instance set with values from jVarClient.
	 * 
	 * @param jVarClient
	 *            jVarClient to be converted into a Response converter.
	 * @throws InvalidNestLevelException
	 */
	public ResponseConverter(jVarClient jVarClient) throws InvalidNestLevelException
	{
		fromJVarClient(jVarClient);
	}

	/**
	 * Returns this instance as a jVarClient.
	 * 
	 * @return jVarClient of this instance.
	 * @throws InvalidNestLevelException
	 */

	public jVarClient toJVarClient() throws InvalidNestLevelException
	{
		// Uses the same four positions as toJVar, but writes them through the JVarClientUtils
		// singleton into a new jVarClient.
		jVarClient lvjVarClient = jVarClientFactory.get();
		JVarClientUtils.getInstance().setValue(lvjVarClient, RESPONSE_CODE_INDEX, this.getResponseCode());
		JVarClientUtils.getInstance().setValue(lvjVarClient, RESPONSE_TYPE_INDEX, this.getResponseType());
		JVarClientUtils.getInstance().setValue(lvjVarClient, RESPONSE_TEXT_INDEX, this.getResponseText());
		JVarClientUtils.getInstance().setValue(lvjVarClient, RESPONSE_INFO_INDEX, this.getResponseInfo());
		return lvjVarClient;
	}

	/**
	 * Variant of toJVarClient that reads from the Response; this converter's fields are not used.
	 */
	public jVarClient toJVarClient(Response response) throws InvalidNestLevelException
	{
		jVarClient lvjVarClient = jVarClientFactory.get();
		JVarClientUtils.getInstance().setValue(lvjVarClient, RESPONSE_CODE_INDEX, response.getResponseCode());
		JVarClientUtils.getInstance().setValue(lvjVarClient, RESPONSE_TYPE_INDEX, response.getResponseType());
		JVarClientUtils.getInstance().setValue(lvjVarClient, RESPONSE_TEXT_INDEX, response.getResponseText());
		JVarClientUtils.getInstance().setValue(lvjVarClient, RESPONSE_INFO_INDEX, response.getResponseInfo());
		return lvjVarClient;
	}

	/**
	 * Initializes this instance using the values of the jVarClient passed.
	 * 
	 * @param jVarClientObject
	 * @throws InvalidNestLevelException
	 */
	public void fromJVarClient(jVarClient jVarClientObject) throws InvalidNestLevelException
	{
		this.responseCode = JVarClientUtils.getInstance().getString(jVarClientObject, RESPONSE_CODE_INDEX);
		this.responseType = JVarClientUtils.getInstance().getString(jVarClientObject, RESPONSE_TYPE_INDEX);
		this.responseText = JVarClientUtils.getInstance().getString(jVarClientObject, RESPONSE_TEXT_INDEX);
		this.responseInfo = JVarClientUtils.getInstance().getString(jVarClientObject, RESPONSE_INFO_INDEX);
	}

	/**
	 * Copies positions 1 to 4 of the jVarClient into the Response's setters without changing this
	 * converter.
	 */
	public void fromJVarClient(Response response, jVarClient jVarClient) throws InvalidNestLevelException
	{
		response.setResponseCode(JVarClientUtils.getInstance().getString(jVarClient, RESPONSE_CODE_INDEX));
		response.setResponseType(JVarClientUtils.getInstance().getString(jVarClient, RESPONSE_TYPE_INDEX));
		response.setResponseText(JVarClientUtils.getInstance().getString(jVarClient, RESPONSE_TEXT_INDEX));
		response.setResponseInfo(JVarClientUtils.getInstance().getString(jVarClient, RESPONSE_INFO_INDEX));
	}

	/**
	 * Factory for the JVarClientObject interface: it returns a new converter filled from the
	 * jVarClient.
	 */
	public JVarClientObject get(jVarClient jVarClient) throws InvalidNestLevelException
	{
		return new ResponseConverter(jVarClient);
	}

	public void get(Response response, jVarClient jVarClient) throws InvalidNestLevelException
	{
		fromJVarClient(response, jVarClient);
	}

	/**
	 * Returns the given Response as a JDynArray.
	 * 
	 * @return JDynArray of the given Response.
	 * @throws InvalidNestLevelException
	 */

	public JDynArray toJDyn(Response response) throws InvalidNestLevelException
	{
		// Flat layout: code, type, text and info become top-level positions 1 to 4 of a new
		// JDynArray.
		JDynArray lvjDynArray = new JDynArray();
		JDynUtils.getInstance().setValue(lvjDynArray, RESPONSE_CODE_INDEX, response.getResponseCode());
		JDynUtils.getInstance().setValue(lvjDynArray, RESPONSE_TYPE_INDEX, response.getResponseType());
		JDynUtils.getInstance().setValue(lvjDynArray, RESPONSE_TEXT_INDEX, response.getResponseText());
		JDynUtils.getInstance().setValue(lvjDynArray, RESPONSE_INFO_INDEX, response.getResponseInfo());
		return lvjDynArray;
	}

	/**
	 * Writes each response under the given nest position, using its one-based list index as the
	 * second level and 1 to 4 as the third level. For example, with nest 3, the second element (i
	 * = 1) has its text written at (3, 2, 3). An empty list writes nothing. The JDynArray passed
	 * in is modified directly and not returned.
	 */
	public void toJDyn(List<Response> response, JDynArray jDynArray, int nest) throws InvalidNestLevelException
	{
		for (int i = 0; i < response.size(); i++)
		{
			JDynUtils.getInstance().setValue(jDynArray, nest, i + 1, RESPONSE_CODE_INDEX, response.get(i).getResponseCode());
			JDynUtils.getInstance().setValue(jDynArray, nest, i + 1, RESPONSE_TYPE_INDEX, response.get(i).getResponseType());
			JDynUtils.getInstance().setValue(jDynArray, nest, i + 1, RESPONSE_TEXT_INDEX, response.get(i).getResponseText());
			JDynUtils.getInstance().setValue(jDynArray, nest, i + 1, RESPONSE_INFO_INDEX, response.get(i).getResponseInfo());
		}
	}

	/**
	 * Reads the flat top-level layout that toJDyn(Response) writes.
	 */
	public void fromJDyn(Response response, JDynArray jDynArray) throws InvalidNestLevelException
	{
		response.setResponseCode(JDynUtils.getInstance().getString(jDynArray, RESPONSE_CODE_INDEX));
		response.setResponseType(JDynUtils.getInstance().getString(jDynArray, RESPONSE_TYPE_INDEX));
		response.setResponseText(JDynUtils.getInstance().getString(jDynArray, RESPONSE_TEXT_INDEX));
		response.setResponseInfo(JDynUtils.getInstance().getString(jDynArray, RESPONSE_INFO_INDEX));
	}

	/**
	 * Reads the four values from a two-level address, at (nest1, nest2, 1) through (nest1, nest2,
	 * 4).
	 */
	public void fromJDyn(Response response, JDynArray jDynArray, int nest1, int nest2) throws InvalidNestLevelException
	{
		response.setResponseCode(JDynUtils.getInstance().getString(jDynArray, nest1, nest2, RESPONSE_CODE_INDEX));
		response.setResponseType(JDynUtils.getInstance().getString(jDynArray, nest1, nest2, RESPONSE_TYPE_INDEX));
		response.setResponseText(JDynUtils.getInstance().getString(jDynArray, nest1, nest2, RESPONSE_TEXT_INDEX));
		response.setResponseInfo(JDynUtils.getInstance().getString(jDynArray, nest1, nest2, RESPONSE_INFO_INDEX));
	}

	/**
	 * Reads the number of values at the nest position. Each value is wrapped as its own JDynArray
	 * and read at (1, 1, 1..4) into a new Response. Results are appended, so entries already in
	 * the list are kept. For example, nest 3 with two values turns (3, 1) and (3, 2) into two
	 * Responses.
	 */
	public void fromJDyn(List<Response> responses, JDynArray jDynArray, int nest) throws InvalidNestLevelException
	{
		for (int i = 0; i < jDynArray.getNumberOfValues(nest); i++)
		{
			Response response = new Response();
			// i + 1 turns the zero-based loop counter into the one-based value position.
			fromJDyn(response, new JDynArray(jDynArray.get(nest, i + 1)), 1, 1);
			responses.add(response);
		}
	}

	/**
	 * Fills the given Response from the flat layout through fromJDyn.
	 */
	public void get(Response response, JDynArray jDynArray) throws InvalidNestLevelException
	{
		fromJDyn(response, jDynArray);
	}

}
