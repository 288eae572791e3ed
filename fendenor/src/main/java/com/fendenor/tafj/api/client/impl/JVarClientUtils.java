package com.fendenor.tafj.api.client.impl;

import com.fendenor.soa.exceptions.InvalidNestLevelException;
import com.fendenor.tafj.api.client.jVarClient;
import com.fendenor.tafj.common.constants.ConstantsBasic;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Use this class to convert between different representations of a jVarClient object. 
 *
 * Use {@link #toJVar(JVarClientObject) toJVar} methods to convert from Java objects to jVarClient  
 * and the getString, getInteger, getBoolean and related methods to convert from jVarClient objects to 
 * Java objects at a given field, value or sub-value position.
 * 
 * Use {@link #setValue(jVarClient, int, Integer) setValue} and  
 * {@link #getInteger(jVarClient, int) getInteger} methods to manipulate 
 * data via jVarClient objects
 * 
 * Use {@link #getNumberOfAttributes(jVarClient) getNumberOfAttributes} to 
 * get the number of fields in a dynamic array. Use {@link #getNumberOfValues(jVarClient, int) getNumberOfValues} 
 * to get the number of values for a field. Use {@link #getNumberOfSubValues(jVarClient, int, int) getNumberOfSubValues} get 
 * the number of subvalues for a particular value within a field
 * 
 *
 */
public class JVarClientUtils {
	
	/**
	 * Constructs a field mark
	 */
	private final String FM = ConstantsBasic.sFM;
	/**
	 * Constructs a value mark
	 */
	private final String VM = ConstantsBasic.sVM;
	
	/**
	 * Constructs a sub-value mark
	 */
	private final String SM = ConstantsBasic.sSM;
	
	/**
	 * Singleton instance
	 */
	private static JVarClientUtils INSTANCE = null;
	
	private JVarClientUtils(){
	}
	
	public static  JVarClientUtils getInstance ()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new JVarClientUtils();
		}
		return INSTANCE;
	}
	
	/**
	 * Convert from a jVarClient to a jVar object
	 * @param jVc object data
	 * @return jVar object
	 */
	public jVar tojVarAPI (jVarClient jVc)
	{
		// A jVarClientImpl hands back its own jVar. Any other client is rebuilt from its string
		// form.
		if(jVc instanceof jVarClientImpl) {
			return ((jVarClientImpl)jVc).getJVar();
		}
		else {
			return jVarFactory.get(jVc.toString());
		}
	}
	
	/**
	 * Convert from an Integer to jVarClient object
	 * @param i integer data
	 * @return jVarClient object
	 */
	public jVarClient toJVar (Integer i)
	{
		// A null Integer throws NullPointerException here.
		return jVarClientFactory.get(i.toString());
	}
	
	/**
	 * Convert from a String to jVarClient object
	 * @param s string data
	 * @return jVarClient object
	 */
	public jVarClient toJVar (String s)
	{
		return jVarClientFactory.get(s);
	}
	
	/**
	 * Convert from a Boolean to jVarClient object
	 * @param b boolean data
	 * @return jVarClient object
	 */
	public jVarClient toJVar (Boolean b)
	{
		// true becomes "1" and false becomes "0".
		return jVarClientFactory.get(getBooleanString (b));
	}
	
	/**
	 * Convert from a JVarClientObject to a jVarClient object
	 * @param jvco object data
	 * @return jVarClient object
	 */
	public jVarClient toJVar (JVarClientObject jvco) throws InvalidNestLevelException		
	{
		return jvco.toJVarClient();
	}
	
	/**
	 * Convert a list of values to a jVarClient object, one field per element
	 * @param values list data
	 * @return jVarClient object
	 */
	public jVarClient toJVar (List<? extends Object> values) throws InvalidNestLevelException		
	{
		// Each element becomes one field, lowered one level so its fields become values and its
		// values sub-values. Example: ["a", object with fields x and y] gives "a" FM "x" VM "y".
		// An element that already holds sub-value marks throws InvalidNestLevelException. An empty
		// list gives an empty client.
		jVarClient retval = jVarClientFactory.get();
		for(int ii=0;ii<values.size();ii++){
			setValue ( retval, ii+1,lower( toJVar(values.get(ii))  ).toString());
		}
		return retval;
	}
	/**
	 * Set the field at <code>fieldPos</code> of a jVarClient to the list <code>value</code> 
	 * @param target
	 * @param fieldPos
	 * @param value
	 * @throws InvalidNestLevelException
	 */
	public void setValue (jVarClient target, int fieldPos, List<? extends Object> value) throws InvalidNestLevelException
	{
		// The whole list is lowered so it fits inside the single field at fieldPos.
		setValue( target, fieldPos, lower(toJVar(value)).toString() );		
	}
	
	/**
	 * Set the field at <code>fieldPos</code> of a jVarClient to the integer <code>value</code> 
	 * @param target
	 * @param fieldPos
	 * @param value
	 * @throws InvalidNestLevelException
	 */
	public void setValue (jVarClient target, int fieldPos, Integer value) throws InvalidNestLevelException
	{
		// A null Integer is stored as an empty field.
		setField (target, fieldPos, getStringValue(value)); 
	}
	
	/**
	 * Set the field at <code>fieldPos</code> of a jVarClient to the string <code>value</code> 
	 * @param target
	 * @param fieldPos
	 * @param value
	 */
	public void setValue (jVarClient target, int fieldPos, String value)
	{
		setField (target, fieldPos, value); 
	}
	
	/**
	 * Set the field at <code>fieldPos</code> of a jVarClient to the boolean <code>value</code> 
	 * @param target
	 * @param fieldPos
	 * @param value
	 * @throws InvalidNestLevelException
	 */
	public void setValue (jVarClient target, int fieldPos, Boolean value) throws InvalidNestLevelException
	{
		setField (target, fieldPos, getBooleanString (value));
	}
	
	/**
	 * Set the field at <code>fieldPos</code> of a jVarClient to the object <code>jjco</code> 
	 * @param target
	 * @param fieldPos
	 * @param jjco
	 * @throws InvalidNestLevelException
	 */
	public void setValue (jVarClient target, int fieldPos, JVarClientObject jjco) throws InvalidNestLevelException
	{
		// The object is lowered so all its fields fit in one field of target. This throws if the
		// object already uses sub-value marks.
		setValue ( target, fieldPos, lower(toJVar(jjco) ).toString());
	}
	
	/**
	 * Set the field at <code>fieldPos</code> of a jVarClient to the jVarClient <code>jVc</code> 
	 * @param target
	 * @param fieldPos
	 * @param jVc
	 * @throws InvalidNestLevelException
	 */
	public void setValue (jVarClient target, int fieldPos, jVarClient jVc) throws InvalidNestLevelException
	{
		setValue ( target, fieldPos, lower(jVc).toString());
	}
	
	/**
	 * Get an integer at the given sub-value 
	 * @param source
	 * @param field
	 * @param value
	 * @param subValue
	 * @return Integer object
	 */
	public Integer getInteger (jVarClient source, int field, int value, int subValue)
	{
		// An empty sub-value gives null. Non-numeric text throws NumberFormatException.
		return getIntegerValue (getField(source, field, value, subValue));
	}
	
	/**
	 * Get an integer at the given value 
	 * @param source
	 * @param field
	 * @param value
	 * @return Integer object
	 */
	public Integer getInteger (jVarClient source, int field, int value)
	{
		return getIntegerValue (getField(source, field, value));
	}
	
	/**
	 * Get an integer at the given field 
	 * @param source
	 * @param field
	 * @return Integer object
	 */
	public Integer getInteger (jVarClient source, int field)
	{
		return getIntegerValue (getField(source, field));
	}
	
	/**
	 * Get the whole source as an integer 
	 * @param source
	 * @return Integer object
	 */
	public Integer getInteger (jVarClient source)
	{
		return getIntegerValue (source.toString());
	}
	
	/**
	 * Get a string at the given sub-value 
	 * @param source
	 * @param field
	 * @param value
	 * @param subValue
	 * @return String object
	 */
	public String getString (jVarClient source, int field, int value, int subValue)
	{
		return getField(source, field, value, subValue);
	}
	
	/**
	 * Get a string at the given value 
	 * @param source
	 * @param field
	 * @param value
	 * @return String object
	 */
	public String getString (jVarClient source, int field, int value)
	{
		return getField(source, field, value);
	}
	
	/**
	 * Get a string at the given field 
	 * @param source
	 * @param field
	 * @return String object
	 */
	public String getString (jVarClient source, int field)
	{
		return getField(source, field);
	}
	
	/**
	 * Get the whole source as a string 
	 * @param source
	 * @return String object
	 */
	public String getString (jVarClient source)
	{
		return source.toString();
	}
	
	/**
	 * Get a boolean at the given sub-value 
	 * @param source
	 * @param field
	 * @param value
	 * @param subValue
	 * @return boolean object
	 */
	public Boolean getBoolean (jVarClient source, int field, int value, int subValue)
	{
		return getBooleanValue (getField(source, field, value, subValue));
	}
	
	/**
	 * Get a boolean at the given value 
	 * @param source
	 * @param field
	 * @param value
	 * @return Boolean object
	 */
	public Boolean getBoolean (jVarClient source, int field, int value)
	{
		return getBooleanValue (getField(source, field, value));
	}
	
	/**
	 * Get a boolean at the given field 
	 * @param source
	 * @param field
	 * @return Boolean object
	 */
	public Boolean getBoolean (jVarClient source, int field)
	{
		return getBooleanValue (getField(source, field));
	}
	
	/**
	 * Get the whole source as a boolean 
	 * @param source
	 * @return Boolean object
	 */
	public Boolean getBoolean (jVarClient source)
	{
		return getBooleanValue (source.toString());
	}
	
	/**
	 * Return an array of strings from the top nest level
	 * 
	 * @param source
	 * @return String array
	 */
	public String[] getStringArray (jVarClient source)
	{		
		return getFields(source);
	}
	
	public String[] getStringArray (jVarClient source, int field) throws InvalidNestLevelException
	{		
		// Raising turns the field's values into top-level fields. Example: field "a" VM "b" gives
		// ["a", "b"].
		return getStringArray (raise(jVarClientFactory.get(getField(source, field))));		
	}
	
	/**
	 * Return an array of strings from the sub-values of a value
	 * 
	 * @param source
	 * @param field
	 * @param value
	 * @return String array
	 */
	public String[] getStringArray (jVarClient source, int field, int value) throws InvalidNestLevelException
	{		
		// Raising twice turns the value's sub-values into top-level fields.
		return getStringArray (raise(raise(jVarClientFactory.get(getField(source, field, value)))));		
	}
	
	/**
	 * Fill a list with the strings from the top nest level
	 * 
	 * @param source
	 * @param target list to fill
	 */
	public void getStringList (jVarClient source, List<String> target)
	{
		getListFromArray (target, getFields(source) );
	}
	
	/**
	 * Fill a list with the strings from the values of a field
	 * 
	 * @param source
	 * @param field
	 * @param target list to fill
	 */
	public void getStringList (jVarClient source, int field, List<String> target) throws InvalidNestLevelException
	{
		getStringList ( raise(jVarClientFactory.get(getField(source, field))), target);
	}
	
	/**
	 * Fill a list with the strings from the sub-values of a value
	 * 
	 * @param source
	 * @param field
	 * @param value
	 * @param target list to fill
	 */
	public void getStringList (jVarClient source, int field, int value, List<String> target) throws InvalidNestLevelException
	{
		getStringList ( raise(raise(jVarClientFactory.get(getField(source, field, value)))), target);
	}
	
	/**
	 * Return an array of integer elements from the top nest level
	 * 
	 * @param source
	 * @return array of integer objects
	 */
	public Integer[] getIntegerArray (jVarClient source)
	{
		return stringArrToIntegerArr( getFields(source) );	
	}
	
	/**
	 * Return an array of integer elements from the values of a field
	 * 
	 * @param source
	 * @param field
	 * @return array of integer objects
	 */
	public Integer[] getIntegerArray (jVarClient source, int field) throws InvalidNestLevelException
	{		
		return getIntegerArray (raise(jVarClientFactory.get(getField(source, field))));		
	}
	
	/**
	 * Return an array of integer elements from the sub-values of a value
	 * 
	 * @param source
	 * @param field
	 * @param value
	 * @return array of integer objects
	 */
	public Integer[] getIntegerArray (jVarClient source, int field, int value) throws InvalidNestLevelException
	{		
		return getIntegerArray (raise(raise(jVarClientFactory.get(getField(source, field, value)))));		
	}
	
	/**
	 * Fill a list with the integer elements from the top nest level
	 * 
	 * @param source
	 * @param target list to fill
	 */
	public void getIntegerList (jVarClient source, List<Integer> target)
	{
		getListFromArray (target, stringArrToIntegerArr( getFields(source) ) );
	}
	
	/**
	 * Fill a list with the integer elements from the values of a field
	 * 
	 * @param source
	 * @param field
	 * @param target list to fill
	 */
	public void getIntegerList (jVarClient source, int field, List<Integer> target) throws InvalidNestLevelException
	{
		getIntegerList ( raise(jVarClientFactory.get(getField(source, field))), target);
	}
	
	/**
	 * Fill a list with the integer elements from the sub-values of a value
	 * 
	 * @param source
	 * @param field
	 * @param value
	 * @param target list to fill
	 */
	public void getIntegerList (jVarClient source, int field, int value, List<Integer> target) throws InvalidNestLevelException
	{
		getIntegerList ( raise(raise(jVarClientFactory.get(getField(source, field, value)))), target);
	}
	
	/**
	 * Return an array of Boolean elements from the top nest level
	 * 
	 * @param source
	 * @return array of Boolean objects
	 */
	public Boolean[] getBooleanArray (jVarClient source)
	{		
		return stringArrToBooleanArr( getFields(source) );
	}

	/**
	 * Return an array of Boolean elements from the values of a field
	 * 
	 * @param source
	 * @param field
	 * @return array of Boolean objects
	 */
	public Boolean[] getBooleanArray (jVarClient source, int field) throws InvalidNestLevelException
	{		
		return getBooleanArray (raise(jVarClientFactory.get(getField(source, field))));		
	}
	
	/**
	 * Return an array of Boolean elements from the sub-values of a value
	 * 
	 * @param source
	 * @param field
	 * @param value
	 * @return array of Boolean objects
	 */
	public Boolean[] getBooleanArray (jVarClient source, int field, int value) throws InvalidNestLevelException
	{		
		return getBooleanArray (raise(raise(jVarClientFactory.get(getField(source, field, value)))));		
	}
	
	/**
	 * Fill a list with the Boolean elements from the top nest level
	 * 
	 * @param source
	 * @param target list to fill
	 */
	public void getBooleanList (jVarClient source, List<Boolean> target)
	{
		getListFromArray (target, stringArrToBooleanArr( getFields(source) ) );
	}

	/**
	 * Fill a list with the Boolean elements from the values of a field
	 * 
	 * @param source
	 * @param field
	 * @param target list to fill
	 */
	public void getBooleanList (jVarClient source, int field, List<Boolean> target) throws InvalidNestLevelException
	{
		getBooleanList ( raise(jVarClientFactory.get(getField(source, field))), target);
	}
	
	/**
	 * Fill a list with the Boolean elements from the sub-values of a value
	 * 
	 * @param source
	 * @param field
	 * @param value
	 * @param target list to fill
	 */
	public void getBooleanList (jVarClient source, int field, int value, List<Boolean> target) throws InvalidNestLevelException
	{
		getBooleanList ( raise(raise(jVarClientFactory.get(getField(source, field, value)))), target);
	}
	
	/**
	 * Fill an array with jVarClientObjects from the top nest level
	 * 
	 * @param source
	 * @param emptyArray array to fill
	 * @param obj prototype used to create the elements
	 */
	public <T extends JVarClientObject> void getJVarObjectArray (jVarClient source, T[] emptyArray, T obj ) throws InvalidNestLevelException
	{
		// emptyArray must have at least one slot per field, or ArrayIndexOutOfBoundsException is
		// thrown. Empty fields still get an element, built from obj.get(null).
		String[] sourceDetail = getFields(source);
		
		for (int i=0; i<sourceDetail.length; i++)
		{
			if (sourceDetail[i].equals(""))
			{
				emptyArray[i] = (T) obj.get(null);
			}
			else
			{
				emptyArray[i] = (T) obj.get(raise(jVarClientFactory.get(sourceDetail[i])));
			}		
		}		
	}
	
	/**
	 * Fill an array with jVarClientObjects from the values of a field
	 * 
	 * @param source
	 * @param field
	 * @param emptyArray array to fill
	 * @param obj prototype used to create the elements
	 */
	public <T extends JVarClientObject> void getJVarObjectArray (jVarClient source, int field, T[] emptyArray, T obj ) throws InvalidNestLevelException
	{		
		getJVarObjectArray ( raise(jVarClientFactory.get(getField(source, field))), emptyArray, obj);
	}
	
	/**
	 * Fill a list with jVarClientObjects from the top nest level, skipping empty fields
	 * 
	 * @param source
	 * @param target list to fill
	 * @param obj prototype used to create the elements
	 */
	public <T extends JVarClientObject> void getJVarObjectList (jVarClient source, List<T> target, T obj) throws InvalidNestLevelException
	{
		// Target is cleared first. Empty fields are skipped, so list indexes need not match field
		// positions.
		target.clear();
		String[] sourceDetail = getFields(source);
		
		for (int i=0; i<sourceDetail.length; i++)
		{
			if (!sourceDetail[i].equals(""))
			{
				target.add( (T) obj.get(raise(jVarClientFactory.get(sourceDetail[i]))) );
			}		
		}		
	}

	/**
	 * Fill a list with jVarClientObjects from the values of a field
	 * 
	 * @param source
	 * @param field
	 * @param target list to fill
	 * @param obj prototype used to create the elements
	 */
	public <T extends JVarClientObject> void getJVarObjectList (jVarClient source, int field, List<T> target, T obj ) throws InvalidNestLevelException
	{
		getJVarObjectList ( raise(jVarClientFactory.get(getField(source, field))), target, obj);
	}
		
	/**
	 * Populate a JVarClientObject from the jVarClient source, unless it is empty
	 * @param source
	 * @param target
	 * @throws InvalidNestLevelException
	 */	
	public void fromJVar (jVarClient source, JVarClientObject target) throws InvalidNestLevelException
	{		
		// An empty source leaves target unchanged.
		if (!source.toString().equals(""))
			target.fromJVarClient(source);
	}
	
	/**
	 * Populate a JVarClientObject from a field of the jVarClient source
	 * @param source
	 * @param field
	 * @param target
	 * @throws InvalidNestLevelException
	 */	
	public void fromJVar (jVarClient source, int field, JVarClientObject target) throws InvalidNestLevelException
	{		
		fromJVar (raise(jVarClientFactory.get(getField(source, field))), target);
	}
	
	/**
	 * Get a particular field, or an empty string if out of range
	 * @param jVc
	 * @param pos
	 * @return field data
	 */
	public String getField (jVarClient jVc, int pos)
	{
		// Positions are 1-based. Zero, negative or past-the-end positions give "". Example: "a" FM
		// "b" gives "b" for 2 and "" for 3.
		String retval = "";
		String[] bit = splitArray(jVc.toString(), FM);
		if ((pos > bit.length) || (pos < 1))
			retval = "";		
		else
			retval = bit[pos-1];			
		return retval;
	}
	
	/**
	 * Get a particular value of a field, or an empty string if out of range
	 * @param jVc
	 * @param field
	 * @param value
	 * @return value data
	 */
	public String getField (jVarClient jVc, int field, int value)
	{
		String retval = getField (jVc, field); 		
		// An empty field has no values, so any value position gives "".
		if (retval.length() == 0)
			return "";
		String[] bit = splitArray(retval, VM);
		if ((value > bit.length) || (value < 1))
			retval = "";		
		else
			retval = bit[value-1];
		return retval;
	}
	
	/**
	 * Get a particular sub-value of a value, or an empty string if out of range
	 * @param jVc
	 * @param field
	 * @param value
	 * @param subValue
	 * @return sub-value data
	 */
	public String getField (jVarClient jVc, int field, int value, int subValue)
	{
		String retval = getField (jVc, field, value);		
		if (retval.length() == 0)
			return "";
		String[] bit =  splitArray(retval, SM);
		if ((subValue > bit.length) || (subValue < 1))
			retval = "";		
		else
			retval = bit[subValue-1];
		return retval;
	}
	
	/**
	 * Set the field target<pos> to value
	 * @param target
	 * @param pos
	 * @param value
	 */
	private void setField (jVarClient target, int pos, String value)
	{
		target.set(pos, 0, 0, value);
	}
	
	/**
	 * Convert the supplied String to a jVarClient object
	 * @param s
	 * @return jVarClient object
	 */
	private jVarClient stringTojVar (String s)
	{	
		return jVarClientFactory.get(s);
	}
	
	/**
	 * Return the String representation of the supplied Object
	 * @param o
	 * @return String object
	 */
	private String getStringValue (Object o) throws InvalidNestLevelException
	{
		String retval = "";
		if (o == null)
			retval = "";
		else
			if (o instanceof String)
				retval = (String) o;
			else
				if (o instanceof JVarClientObject)
					retval = toJVar((JVarClientObject) o).toString();
				else
					retval = o.toString();
		return retval;			
	}
	
	private <T> void getListFromArray (List<T> list, T[] array)
	{
		list.clear();
		for (int i=0; i<array.length; i++)
			list.add(array[i]);
	}
	
	private Integer[] stringArrToIntegerArr ( String[] stringArr)
	{
		Integer[] retval = new Integer[stringArr.length];
		for (int i=0; i<stringArr.length; i++)
			retval[i] = getIntegerValue(stringArr[i]);		
		return retval;
	}
	
	private Boolean[] stringArrToBooleanArr ( String[] stringArr)
	{
		Boolean[] retval = new Boolean[stringArr.length];
		for (int i=0; i<stringArr.length; i++)
			retval[i] = getBooleanValue(stringArr[i]);		
		return retval;
	}
	
	public  String[] getFields(jVarClient jVc)
	{
		String[] retval = splitArray(jVc.toString(), FM);
		return retval;
	}
	
	/**
	 * Returns the integer value of the String <code>val</code>
	 * @param val
	 * @return Integer object
	 */
	private Integer getIntegerValue (String val)
	{
		Integer retval = null;
		if (val.equals(""))
			retval = null;
		else
			retval = Integer.parseInt(val);
		return retval;
	}
	
	/**
	 * Return the Boolean presentation of the String <code>val</code>
	 * @param val
	 * @return Boolean object, or null if not recognised
	 */
	private Boolean getBooleanValue (String val)
	{
		Boolean retval;
		// "true" and "yes" are matched case-insensitively, as is "1". "false", "no", "0" and ""
		// give false. Anything else, e.g. "2", gives null.
		if ((val.toLowerCase().equals("true")) || (val.equals("1")) || (val.toLowerCase().equals("yes")))
			retval = true;
		else
			if ((val.toLowerCase().equals("false")) || (val.equals("0")) || (val.toLowerCase().equals("no")) || (val.toLowerCase().equals("")))
				retval = false;
			else
				retval = null;
		return retval;
	}
	
	private String getBooleanString (Boolean b)
	{
		String retval;
		// null maps to null, so callers must not rely on a mark being produced.
		if (Boolean.TRUE.equals(b))
			retval = "1";
		else
			if (Boolean.FALSE.equals(b))
				retval = "0";
			else
				retval = null;
		return retval;
	}
	
	/**
	 * Splits on the first character of delim only. Unlike String.split, empty elements are kept,
	 * including a trailing one. Example: "a,,b," on ',' gives ["a", "", "b", ""]. An empty source
	 * gives a zero-length array.
	 */
	private String[] splitArray(String source, String delim)
	{
		List<String> ret = new ArrayList<String>();
		char[] data = source.toCharArray();
		char separator = delim.toCharArray()[0];
		int startIdx = 0;
        int count = 0;
		int length = data.length;
        
        for (char c : data)
        {
        	if (c == separator)
        	{
        		ret.add(new String(data, startIdx, count));
        		startIdx = startIdx + count + 1;
        		count = 0;
        	}
        	else count++;
        }
        
        // a trailing separator still yields a final empty element
        if (count > 0) ret.add(new String(data, startIdx, count));
        else if (length > 0) ret.add("");
        
        return ret.toArray(new String[ret.size()]);		
	}
	
	/**
	 * Increase the nest level of the data from top-level to level 2
	 * @param jVc nest level data 
	 * @return identical data at level 2 
	 * @throws InvalidNestLevelException
	 */
	public jVarClient lower (jVarClient jVc) throws InvalidNestLevelException
	{		
		// Shifts every mark down one level: VM becomes SM and FM becomes VM. A sub-value mark has
		// no lower level, so it throws. Each character is visited once, so converted marks are not
		// converted again.
		char[] data = jVc.toString().toCharArray();
		char FM1 = FM.charAt(0);
		char VM1 = VM.charAt(0);
		char SM1 = SM.charAt(0);		
		for (int i=0; i<data.length; i++)
		{
			if (data[i] == SM1)
				throw new InvalidNestLevelException("Attempt to nest objects beyond allowable range");
			else
				if (data[i] == VM1)
					data[i] = SM1;
				else
					if (data[i] == FM1)
						data[i] = VM1;
		}
			return  stringTojVar(new String(data));		
	}
	
	/**
	 * Decrease the nest level of the data from the top-level down to level 1
	 * @param jVc nest level data 
	 * @return identical data at level 1 
	 * @throws InvalidNestLevelException
	 */
	public jVarClient raise (jVarClient jVc) throws InvalidNestLevelException
	{
		// Inverse of lower: VM becomes FM and SM becomes VM. An existing field mark throws because
		// there is no higher level.
		char[] data = jVc.toString().toCharArray();
		char FM1 = FM.charAt(0);
		char VM1 = VM.charAt(0);
		char SM1 = SM.charAt(0);	
		for (int i=0; i<data.length; i++)
		{
			if (data[i] == FM1)
				throw new InvalidNestLevelException("Attempt to nest objects beyond allowable range");
			else
				if (data[i] == VM1)
					data[i] = FM1;
				else
					if (data[i] == SM1)
						data[i] = VM1;
		}							
			return stringTojVar(new String(data));		
	}
	
	/**
	 * Convert an object supplied by the user to a jVarClient representation
	 * @param source user data
	 * @return jVarClient representation
	 * @throws InvalidNestLevelException
	 */
	private jVarClient toJVar (Object source) throws InvalidNestLevelException
	{
		// Checks run in a fixed order. A jVarClient is returned as-is, and unmatched types go to
		// the factory.
		jVarClient retval = null;		
		if (source instanceof String)
			retval = toJVar((String) source);
		else
			if (source instanceof JVarClientObject)		
				retval = toJVar((JVarClientObject) source);
			else
				if (source instanceof Integer)
					retval = toJVar((Integer) source);
				else
					if (source instanceof Boolean)
						retval = toJVar((Boolean) source);
					else
						if (source instanceof jVarClient)
							retval = (jVarClient)source;
					else retval = jVarClientFactory.get(source);	
		return retval;
	}
	
	/**
	 * The result is the marker count plus one, so an empty string counts as 1. Example: "a" FM "b"
	 * gives 2. getFields returns zero elements for an empty string.
	 */
	private int countJVarMarkers (jVarClient jVc, char marker)
	{
		long count = jVc.count(marker);
		return (int) (count+1);
	}
	
	/**
	 * Counts the number of fields in the dynamic array
	 * @param jVc jVarclient object data
	 * @return Number of fields in dynamic array
	 */
	public int getNumberOfAttributes (jVarClient jVc)
	{		
		return countJVarMarkers (jVc, FM.charAt(0));		
	}
	
	/**
	 * Counts the number of values within the specified field
	 * @param jVc jVarclient object data
	 * @param field Field number
	 * @return Number of values in the relevant field
	 * @throws InvalidNestLevelException
	 */
	public int getNumberOfValues (jVarClient jVc, int field) throws InvalidNestLevelException
	{
		// A missing or empty field still reports 1 value.
		return countJVarMarkers (jVarClientFactory.get(getField(jVc, field)), VM.charAt(0));
	}
	
	/**
	 * Counts the number of sub-values within the specified value
	 * @param jVc jVarclient object data
	 * @param field Field number
	 * @param value Value number
	 * @return Number of sub-values in the relevant value
	 */
	public int getNumberOfSubValues (jVarClient jVc, int field, int value) throws InvalidNestLevelException
	{
		// A missing or empty value still reports 1 sub-value.
		return countJVarMarkers (jVarClientFactory.get(getField(jVc, field, value)), SM.charAt(0));
	}
	
}
