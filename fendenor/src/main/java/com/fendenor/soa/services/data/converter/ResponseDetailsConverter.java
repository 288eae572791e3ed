/*
 * Converts a response-details object (return code, service name and an array of Response entries)
 * to and from jVar, jVarClient and JDynArray. The two strings go at positions 1 and 2 and the list
 * at position 3. For jVar and jVarClient, each Response is copied into a ResponseConverter before
 * the list is written. On the way back, the utility fills the responsesConverterList field, and
 * its entries are copied into new Response objects. For JDynArray, the list is written and read
 * through ResponseConverter's nested-list overloads, with the responses field as the intermediate
 * list.
 */
package com.fendenor.soa.services.data.converter;

import com.jbase.jremote.JDynArray;
import com.fendenor.soa.exceptions.InvalidNestLevelException;
import com.fendenor.soa.services.data.Response;
import com.fendenor.soa.services.data.ResponseDetails;
import com.fendenor.soa.utils.JDynUtils;
import com.fendenor.soa.utils.JVarObject;
import com.fendenor.soa.utils.JVarUtils;
import com.fendenor.tafj.api.client.impl.JVarClientObject;
import com.fendenor.tafj.api.client.impl.JVarClientUtils;
import com.fendenor.tafj.api.client.impl.jVarClientFactory;
import com.fendenor.tafj.api.client.jVarClient;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Converts ResponseDetails to and from jVar, jVarClient and JDynArray.
 * Internally it invokes the ResponseConverter.
 */
public class ResponseDetailsConverter implements JVarObject, JVarClientObject
{
  /**
   * Intermediate list for fromJDyn; it is cleared and refilled on every call, and its contents end
   * up copied into the target's array.
   */
  private List<Response> responses = new ArrayList<Response>();
  /**
   * List that getJVarObjectList fills during fromJVar(ResponseDetails, jVar) and
   * fromJVarClient(ResponseDetails, jVarClient); both methods then copy its entries into Response
   * objects.
   */
  private List<ResponseConverter> responsesConverterList = new ArrayList<ResponseConverter>();

  /**
   * Positions of the three parts in every container form; position 3 holds the nested response
   * list.
   */
  private static final int RETURN_CODE_INDEX = 1;
  private static final int SERVICE_NAME_INDEX = 2;
  private static final int RESPONSE_LIST_INDEX = 3;

  public ResponseDetailsConverter()
  {
  }

  @SuppressWarnings("unchecked")
  public ResponseDetailsConverter(jVar response) throws InvalidNestLevelException
  {
    this.fromJVar(response);
  }

  public jVar toJVar() throws InvalidNestLevelException
  {
    return jVarFactory.get();
  }

  /**
   * getResponses() must not return null, because its length is read. Each Response is copied field
   * by field into a ResponseConverter, so the list passed to setValue consists of converters. A
   * zero-length array passes an empty list.
   */
  public jVar toJVar(ResponseDetails response) throws InvalidNestLevelException
  {
    JVarUtils lvJVarUtils = new JVarUtils();
    jVar lvjVar = jVarFactory.get();
    lvJVarUtils.setValue(lvjVar, RETURN_CODE_INDEX, response.getReturnCode());
    lvJVarUtils.setValue(lvjVar, SERVICE_NAME_INDEX, response.getServiceName());

    try
    {
      List<ResponseConverter> lv = new ArrayList<ResponseConverter>();

      for (int i = 0; i < response.getResponses().length; i++)
      {
        ResponseConverter rc = new ResponseConverter();
        rc.setResponseCode(response.getResponses()[i].getResponseCode());
        rc.setResponseType(response.getResponses()[i].getResponseType());
        rc.setResponseText(response.getResponses()[i].getResponseText());
        rc.setResponseInfo(response.getResponses()[i].getResponseInfo());
        lv.add(rc);
      }

      lvJVarUtils.setValue(lvjVar, RESPONSE_LIST_INDEX, lv);
    }
    catch (InvalidNestLevelException e)
    {
      throw e;
    }

    return lvjVar;
  }

  public void fromJVar(jVar jVarObject) throws InvalidNestLevelException
  {
  }

  /**
   * Reads the return code and service name, then passes responsesConverterList and a new
   * ResponseConverter to getJVarObjectList. Finally it turns each converter in that list into a
   * new Response and sets the resulting array on the target.
   */
  public void fromJVar(ResponseDetails response, jVar jVarObject) throws InvalidNestLevelException
  {
    JVarUtils lvJVarUtils = new JVarUtils();
    response.setReturnCode(lvJVarUtils.getString(jVarObject, RETURN_CODE_INDEX));
    response.setServiceName(lvJVarUtils.getString(jVarObject, SERVICE_NAME_INDEX));

    try
    {
      lvJVarUtils.getJVarObjectList(jVarObject, RESPONSE_LIST_INDEX, responsesConverterList, new ResponseConverter());
    }
    catch (InvalidNestLevelException e)
    {
      throw e;
    }

    List<Response> lv = new ArrayList<Response>();

    for (int i = 0; i < responsesConverterList.size(); i++)
    {
      Response r = new Response();
      r.setResponseCode(responsesConverterList.get(i).getResponseCode());
      r.setResponseType(responsesConverterList.get(i).getResponseType());
      r.setResponseText(responsesConverterList.get(i).getResponseText());
      r.setResponseInfo(responsesConverterList.get(i).getResponseInfo());
      lv.add(r);
    }

    // toArray with a zero-length array returns a Response[] sized to the list, so an empty list
    // gives an empty array rather than null.
    response.setResponses(lv.toArray(new Response[0]));

  }

  /**
   * Factory for the JVarObject interface: it returns a new converter rather than this one.
   */
  public JVarObject get(jVar jVarObject) throws InvalidNestLevelException
  {
    return new ResponseDetailsConverter(jVarObject);
  }

  public void get(ResponseDetails response, jVar jVarObject) throws InvalidNestLevelException
  {
    // Fills the caller's ResponseDetails in place.
    this.fromJVar(response, jVarObject);
  }

  public ResponseDetailsConverter(jVarClient response) throws InvalidNestLevelException
  {
    this.fromJVarClient(response);
  }

  public jVarClient toJVarClient() throws InvalidNestLevelException
  {
    return jVarClientFactory.get();
  }

  /**
   * Does the same as toJVar(ResponseDetails), with the same positions and the same copy into
   * ResponseConverter objects, but writes through JVarClientUtils. The responses array must be
   * non-null here as well.
   */
  public jVarClient toJVarClient(ResponseDetails response) throws InvalidNestLevelException
  {
    jVarClient lvjVarClient = jVarClientFactory.get();

    JVarClientUtils.getInstance().setValue(lvjVarClient, RETURN_CODE_INDEX, response.getReturnCode());
    JVarClientUtils.getInstance().setValue(lvjVarClient, SERVICE_NAME_INDEX, response.getServiceName());

    try
    {
      List<ResponseConverter> lv = new ArrayList<ResponseConverter>();

      for (int i = 0; i < response.getResponses().length; i++)
      {
        ResponseConverter rc = new ResponseConverter();
        rc.setResponseCode(response.getResponses()[i].getResponseCode());
        rc.setResponseType(response.getResponses()[i].getResponseType());
        rc.setResponseText(response.getResponses()[i].getResponseText());
        rc.setResponseInfo(response.getResponses()[i].getResponseInfo());
        lv.add(rc);
      }

      JVarClientUtils.getInstance().setValue(lvjVarClient, RESPONSE_LIST_INDEX, lv);
    }
    catch (InvalidNestLevelException e)
    {
      throw e;
    }
    return lvjVarClient;
  }

  public void fromJVarClient(jVarClient jVarClientObject) throws InvalidNestLevelException
  {
  }

  /**
   * Same steps as fromJVar(ResponseDetails, jVar), done through JVarClientUtils, and it fills the
   * same responsesConverterList field before copying its entries into Responses.
   */
  public void fromJVarClient(ResponseDetails response, jVarClient jVarClient) throws InvalidNestLevelException
  {
    response.setReturnCode(JVarClientUtils.getInstance().getString(jVarClient, RETURN_CODE_INDEX));
    response.setServiceName(JVarClientUtils.getInstance().getString(jVarClient, SERVICE_NAME_INDEX));
    try
    {
      JVarClientUtils.getInstance().getJVarObjectList(jVarClient, RESPONSE_LIST_INDEX, responsesConverterList, new ResponseConverter());
    }
    catch (InvalidNestLevelException e)
    {
      throw e;
    }

    List<Response> lv = new ArrayList<Response>();

    for (int i = 0; i < responsesConverterList.size(); i++)
    {
      Response r = new Response();
      r.setResponseCode(responsesConverterList.get(i).getResponseCode());
      r.setResponseType(responsesConverterList.get(i).getResponseType());
      r.setResponseText(responsesConverterList.get(i).getResponseText());
      r.setResponseInfo(responsesConverterList.get(i).getResponseInfo());
      lv.add(r);
    }

    response.setResponses(lv.toArray(new Response[0]));
  }

  /**
   * Factory for the JVarClientObject interface: it returns a new converter instead of this one.
   */
  public JVarClientObject get(jVarClient jVarClient) throws InvalidNestLevelException
  {
    return new ResponseDetailsConverter(jVarClient);
  }

  public void get(ResponseDetails response, jVarClient jVarClient) throws InvalidNestLevelException
  {
    fromJVarClient(response, jVarClient);
  }

  /**
   * Writes the return code and service name at positions 1 and 2, then hands the list to
   * ResponseConverter, which places each Response at (3, n, 1..4). For example, the first entry's
   * code lands at (3, 1, 1). Arrays.asList wraps the array without copying it.
   */
  public JDynArray toJDyn(ResponseDetails response) throws InvalidNestLevelException
  {
    JDynArray jDynArray = new JDynArray();
    JDynUtils.getInstance().setValue(jDynArray, RETURN_CODE_INDEX, response.getReturnCode());
    JDynUtils.getInstance().setValue(jDynArray, SERVICE_NAME_INDEX, response.getServiceName());
    new ResponseConverter().toJDyn(Arrays.asList(response.getResponses()), jDynArray, RESPONSE_LIST_INDEX);
    return jDynArray;
  }

  public void fromJDyn(ResponseDetails response, JDynArray jDynArray) throws InvalidNestLevelException
  {
    response.setReturnCode(JDynUtils.getInstance().getString(jDynArray, RETURN_CODE_INDEX));
    response.setServiceName(JDynUtils.getInstance().getString(jDynArray, SERVICE_NAME_INDEX));
    // Clearing is needed because ResponseConverter.fromJDyn only appends. Without it, entries from
    // an earlier call on this converter would be carried into the new result.
    responses.clear();
    new ResponseConverter().fromJDyn(responses, jDynArray, RESPONSE_LIST_INDEX);
    response.setResponses(responses.toArray(new Response[0]));
  }
}
