package com.fendenor.soa.utils;

import com.fendenor.soa.exceptions.InvalidNestLevelException;
import com.fendenor.tafj.common.constants.ConstantsBasic;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class to help with data type conversion between the Java primitive types and jVar, 
 * and to manipulate fields, attributes and data within the jVar objects.
 */
public class JVarUtils {

	/**
	 * These marker strings are treated as single characters, with FM above VM above SM in nesting.
	 */
	private static final String FM = ConstantsBasic.sFM;
	private static final String VM = ConstantsBasic.sVM; 
	private static final String SM = ConstantsBasic.sSM; 	
	
	/**
	 * Convert an integer to a jVar.
	 * @param orig the Java integer to convert.
	 * @return the resulting jVar.
	 */
	public jVar toJVar(Integer orig) {
		// orig must not be null, or toString throws NullPointerException.
		return jVarFactory.get(orig.toString());
	}
	
	/**
	 * Convert a string to a jVar.
	 * @param orig the Java string to convert.
	 * @return the resulting jVar.
	 */
	public jVar toJVar(String orig) {
		return jVarFactory.get(orig);
	}
	
	/**
	 * Convert a boolean to a jVar.
	 * @param orig the Java boolean to convert.
	 * @return the resulting jVar.
	 */	
	public jVar toJVar(Boolean orig) {
		return jVarFactory.get(getBooleanString(orig));
	}
	
	/**
	 * Convert a POJO (JVarObject) to jVar.
	 * @param orig the POJO to convert.
	 * @return the resulting jVar.
	 * @throws InvalidNestLevelException
	 */
	public jVar toJVar(JVarObject orig) throws InvalidNestLevelException {
		return orig.toJVar();
	}
	
	/**
	 * Convert an array of POJOs to jVar. The POJOs will be represented as attributes.
	 * @param list the list of POJOs to convert.
	 * @return the resulting jVar.
	 * @throws InvalidNestLevelException
	 */	
	public jVar toJVar(List<? extends Object> list) throws InvalidNestLevelException {
		jVar ret = jVarFactory.get();
		for (int i=0; i<list.size(); i++) {
			// Each element lands at attribute i+1 after being lowered, so an element's attributes
			// become values. An element that already holds sub-values makes lower throw.
			setValue(ret,i+1,lower(toJVar(list.get(i))).toString());
		}
		return ret;
	}

	public void setValue(jVar orig, int index1, List<? extends Object> list) throws InvalidNestLevelException {
		// The list is lowered twice in total, once per element inside toJVar(List) and once here.
		// So each element may hold attribute markers but no value markers, or lower throws.
		setValue(orig,index1,lower(toJVar(list)).toString());
	}
	
	/**
	 * Assign an integer to a jVar at the specified field index.
	 * @param dest the destination jVar object
	 * @param index1 the 1-based position of the attribute to set.
	 * @param orig the integer value to set.
	 * @throws InvalidNestLevelException
	 */	
	public void setValue(jVar dest, int index1, Integer orig) throws InvalidNestLevelException {
		setField(dest,index1,getStringValue(orig));
	}
	
	/**
	 * Assign a string to a jVar at the specified field index.
	 * @param dest the destination jVar object
	 * @param index1 the 1-based position of the attribute to set.
	 * @param orig the string value to set.
	 */		
	public void setValue(jVar dest, int index1, String orig) {
		setField(dest,index1,orig);
	}
	
	/**
	 * Assign a boolean to a jVar at the specified field index.
	 * @param dest the destination jVar object
	 * @param index1 the 1-based position of the attribute to set.
	 * @param orig the Boolean value to set.
	 * @throws InvalidNestLevelException
	 */		
	public void setValue(jVar dest, int index1, Boolean orig) throws InvalidNestLevelException {
		setField(dest,index1,getBooleanString(orig));		
	}	
	
	/**
	 * Assign a POJO (JVarObject) to a jVar at the specified field index as a string.
	 * @param dest the destination jVar object
	 * @param index1 the 1-based position of the attribute to set.
	 * @param orig the object to set.
	 * @throws InvalidNestLevelException
	 */		
	public void setValue(jVar dest, int index1, JVarObject orig) throws InvalidNestLevelException {
		// The object's attributes are stored as values of attribute index1, so the object itself
		// may not contain sub-values.
		setValue(dest,index1,lower(toJVar(orig)).toString());
	}	
	
	/**
	 * Assign a jVar object, lowered by one level, to a destination jVar at the specified field index.
	 * @param dest the destination jVar object
	 * @param index1 the 1-based position of the attribute to set.
	 * @param orig the object to set.
	 * @throws InvalidNestLevelException
	 */			
	public void setValue(jVar dest, int index1, jVar orig) throws InvalidNestLevelException {		
		// Lowering is required so the nested markers don't split dest's own attributes. orig must
		// not already hold sub-values.
		setValue(dest,index1,lower(orig).toString());
	}
	
	/**
	 * Fetch an Integer value from a jVar object.
	 * 
	 * As jVars do not understand data types, the bytes are only converted to an integer
	 * ONLY when this method is called.  
	 * 
	 * @param orig the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param index2 the 1-based position of the field to fetch.
	 * @param index3 the 1-based position of the subvalue to fetch.
	 * @return the converted Integer.
	 */	
	public Integer getInteger(jVar orig, int index1, int index2, int index3) {
		return getIntegerValue(getField(orig,index1,index2,index3));
	}
	
	/**
	 * Fetch an Integer value from a jVar object.
	 * 
	 * As jVars do not understand data types, the bytes are only converted to an integer
	 * ONLY when this method is called.  
	 * 
	 * @param orig the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param index2 the 1-based position of the field to fetch.
	 * @return the converted Integer.
	 */	
	public Integer getInteger(jVar orig, int index1, int index2) {
		return getIntegerValue(getField(orig,index1,index2));
	}
	
	/**
	 * Fetch an Integer value from a jVar object.
	 * 
	 * As jVars do not understand data types, the bytes are only converted to an integer
	 * ONLY when this method is called.  
	 * 
	 * @param orig the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @return the converted Integer.
	 */	
	public Integer getInteger(jVar orig, int index1) {
		return getIntegerValue(getField(orig,index1));
	}
	
	/**
	 * Fetch an Integer value from a jVar object.
	 * 
	 * As jVars do not understand data types, the bytes are only converted to an integer
	 * ONLY when this method is called.  
	 * 
	 * @param orig the object to extract the string from.
	 * @return the converted Integer.
	 */	
	public Integer getInteger(jVar orig) {
		// The whole content is parsed, so any marker inside makes parseInt throw.
		return getIntegerValue(orig.toString());
	}
	
	/**
	 * Fetch a string value from a jVar object.
	 *
	 * @param orig the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param index2 the 1-based position of the field to fetch.
	 * @param index3 the 1-based position of the subvalue to fetch.
	 * @return the resulting string.
	 */		
	public String getString(jVar orig, int index1, int index2, int index3) {
		return getField(orig,index1,index2,index3);
	}	
	
	/**
	 * Fetch a string value from a jVar object.
	 *
	 * @param orig the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param index2 the 1-based position of the field to fetch.
	 * @return the resulting string.
	 */	
	public String getString(jVar orig, int index1, int index2) {
		return getField(orig,index1,index2);
	}	
	
	/**
	 * Fetch a string value from a jVar object.
	 *
	 * @param orig the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @return the resulting string.
	 */	
	public String getString(jVar orig, int index1) {
		return getField(orig,index1);
	}	
	
	/**
	 * Fetch a string value from a jVar object.
	 *
	 * @param orig the object to extract the string from.
	 * @return the resulting string.
	 */		
	public String getString(jVar orig) {
		return orig.toString();
	}
	
	/**
	 * Fetch a Boolean value from a jVar object.
	 * 
	 * As jVars do not understand data types, the bytes are only converted to a boolean
	 * ONLY when this method is called.  
	 * 
	 * @param orig the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param index2 the 1-based position of the field to fetch.
	 * @param index3 the 1-based position of the subvalue to fetch.
	 * @return the converted Boolean.
	 */	
	public Boolean getBoolean(jVar orig, int index1, int index2, int index3) {
		return getBooleanValue(getField(orig,index1,index2,index3));
	}
	
	/**
	 * Fetch a Boolean value from a jVar object.
	 * 
	 * As jVars do not understand data types, the bytes are only converted to a boolean
	 * ONLY when this method is called.  
	 * 
	 * @param orig the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param index2 the 1-based position of the field to fetch.
	 * @return the converted Boolean.
	 */	
	public Boolean getBoolean(jVar orig, int index1, int index2) {
		return getBooleanValue(getField(orig,index1,index2));
	}
	
	/**
	 * Fetch a Boolean value from a jVar object.
	 * 
	 * As jVars do not understand data types, the bytes are only converted to a boolean
	 * ONLY when this method is called.  
	 * 
	 * @param orig the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @return the converted Boolean.
	 */	
	public Boolean getBoolean(jVar orig, int index1) {
		return getBooleanValue(getField(orig,index1));
	}	
	
	/**
	 * Fetch a Boolean value from a jVar object.
	 * 
	 * As jVars do not understand data types, the bytes are only converted to a boolean
	 * ONLY when this method is called.  
	 * 
	 * @param orig the object to extract the string from.
	 * @return the converted Boolean.
	 */	
	public Boolean getBoolean(jVar orig) {
		return getBooleanValue(orig.toString());
	}	
	
	/**
	 * Fetch an array of Strings from a jVar object.
	 * 
	 * @param r the object to extract the string from.
	 * @return the resulting array of strings.
	 */			
	public String[] getStringArray(jVar r) {
		// Elements follow splitArray rules: an empty jVar gives an empty array, and a trailing
		// marker adds a final "".
		return getFields(r);
	}
	
	/**
	 * Fetch an array of Strings from a jVar object, as represented by an attribute.
	 * @param r the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @return the resulting array of strings.
	 * @throws InvalidNestLevelException
	 */	
	public String[] getStringArray(jVar r, int index1) throws InvalidNestLevelException {	
		// A field returned by getField holds no attribute marker, so this raise never throws. Its
		// values become the array elements.
		return getStringArray(raise(jVarFactory.get(getField(r,index1))));
	}
		
	/**
	 * Fetch an array of Strings from a jVar object, as represented by a field and an attribute.
	 * @param r the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param index2 the 1-based position of the field to fetch.
	 * @return the resulting array of strings.
	 * @throws InvalidNestLevelException
	 */	
	public String[] getStringArray(jVar r, int index1, int index2) throws InvalidNestLevelException {	
		// One raise turns the sub-values into values and the second turns them into attributes.
		// getField has already removed attribute and value markers, so neither raise can throw.
		return getStringArray(raise(raise(jVarFactory.get(getField(r,index1,index2)))));
	}
		
	/**
	 * Fetch a list of Strings from a jVar object.
	 * @param r the object to extract the string from.
	 * @param list The generic List reference to hold the array.
	 */			
	public void getStringList(jVar r, List<String> list) {		
		getListFromArray(list,getFields(r));
	}
	
	/**
	 * Fetch a list of Strings from a jVar object, as represented by an attribute.
	 * @param r the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param list The generic List reference to hold the array.
	 * @throws InvalidNestLevelException
	 */	
	public void getStringList(jVar r, int index1, List<String> list) throws InvalidNestLevelException {
		getStringList(raise(jVarFactory.get(getField(r,index1))),list);
	}
	
	/**
	 * Fetch a list of Strings from a jVar object, as represented by a field and an attribute.
	 * @param r the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param index2 the 1-based position of the field to fetch.
	 * @param list The generic List reference to hold the array.
	 * @throws InvalidNestLevelException
	 */	
	public void getStringList(jVar r, int index1, int index2, List<String> list) throws InvalidNestLevelException {
		getStringList(raise(raise(jVarFactory.get(getField(r,index1,index2)))),list);
	}
	
	/**
	 * Fetch an array of Integers from a jVar object.
	 * @param r the object to extract the string from.
	 * @return the resulting array of Integers.
	 */	
	public Integer[] getIntegerArray(jVar r) {		
		// Empty elements become null entries, and non-numeric ones throw NumberFormatException.
		return stringArrToIntegerArr(getFields(r));
	}
	
	/**
	 * Fetch an array of Integers from a jVar object, as represented by an attribute.
	 * @param r the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @return the resulting array of Integers.
	 * @throws InvalidNestLevelException
	 */	
	public Integer[] getIntegerArray(jVar r, int index1) throws InvalidNestLevelException {	
		return getIntegerArray(raise(jVarFactory.get(getField(r,index1))));
	}
	
	/**
	 * Fetch an array of Integers from a jVar object, as represented by a field and an attribute.
	 * @param r the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param index2 the 1-based position of the field to fetch.
	 * @return the resulting array of Integers.
	 * @throws InvalidNestLevelException
	 */	
	public Integer[] getIntegerArray(jVar r, int index1, int index2) throws InvalidNestLevelException {	
		return getIntegerArray(raise(raise(jVarFactory.get(getField(r,index1,index2)))));
	}
	
	/**
	 * Fetch a list of Integers from a jVar object.
	 * @param r the object to extract the string from.
	 * @param list The generic List reference to hold the array.
	 */			
	public void getIntegerList(jVar r, List<Integer> list) {		
		getListFromArray(list,stringArrToIntegerArr(getFields(r)));
	}
	
	/**
	 * Fetch a list of Integers from a jVar object, as represented by an attribute.
	 * @param r the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param list The generic List reference to hold the array.
	 * @throws InvalidNestLevelException
	 */	
	public void getIntegerList(jVar r, int index1, List<Integer> list) throws InvalidNestLevelException {
		getIntegerList(raise(jVarFactory.get(getField(r,index1))),list);
	}
	
	/**
	 * Fetch a list of Integers from a jVar object, as represented by a field and an attribute.
	 * @param r the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param index2 the 1-based position of the field to fetch.
	 * @param list The generic List reference to hold the array.
	 * @throws InvalidNestLevelException
	 */	
	public void getIntegerList(jVar r, int index1, int index2, List<Integer> list) throws InvalidNestLevelException {
		getIntegerList(raise(raise(jVarFactory.get(getField(r,index1,index2)))),list);
	}
	
	/**
	 * Fetch an array of Booleans from a jVar object.
	 * @param r The object to extract the string from.
	 * @return The resulting array of Booleans.
	 */	
	public Boolean[] getBooleanArray(jVar r) {		
		// Empty elements become FALSE, and unrecognised text becomes null.
		return stringArrToBooleanArr(getFields(r));
	}
	
	/**
	 * Fetch an array of Booleans from a jVar object, as represented by an attribute.
	 * @param r The object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @return The resulting array of Booleans.
	 * @throws InvalidNestLevelException 
	 */	
	public Boolean[] getBooleanArray(jVar r, int index1) throws InvalidNestLevelException {	
		return getBooleanArray(raise(jVarFactory.get(getField(r,index1))));
	}
	
	/**
	 * Fetch an array of Booleans from a jVar object, as represented by a field and an attribute.
	 * @param r The object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param index2 the 1-based position of the field to fetch.
	 * @return The resulting array of Booleans.
	 * @throws InvalidNestLevelException 
	 */	
	public Boolean[] getBooleanArray(jVar r, int index1, int index2) throws InvalidNestLevelException {	
		return getBooleanArray(raise(raise(jVarFactory.get(getField(r,index1,index2)))));
	}
	
	/**
	 * Fetch a list of Booleans from a jVar object.
	 * @param r the object to extract the string from.
	 * @param list The generic List reference to hold the array.
	 */			
	public void getBooleanList(jVar r, List<Boolean> list) {
		getListFromArray(list,stringArrToBooleanArr(getFields(r)));
	}
	
	/**
	 * Fetch a list of Booleans from a jVar object, as represented by an attribute.
	 * @param r the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param list The generic List reference to hold the array.
	 * @throws InvalidNestLevelException
	 */	
	public void getBooleanList(jVar r, int index1, List<Boolean> list) throws InvalidNestLevelException {
		getBooleanList(raise(jVarFactory.get(getField(r,index1))),list);
	}
	
	/**
	 * Fetch a list of Booleans from a jVar object, as represented by a field and an attribute.
	 * @param r the object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param index2 the 1-based position of the field to fetch.
	 * @param list The generic List reference to hold the array.
	 * @throws InvalidNestLevelException
	 */	
	public void getBooleanList(jVar r, int index1, int index2, List<Boolean> list) throws InvalidNestLevelException {
		getBooleanList(raise(raise(jVarFactory.get(getField(r,index1,index2)))),list);
	}
	
	/**
	 * Fetch an array of POJOs from a jVar object.
	 * @param r The object to extract the string from.
	 * @param arrayObj An empty array object of the class type to extract.
	 * @param obj An empty object of the class type to extract.
	 * @throws InvalidNestLevelException
	 */	
	@SuppressWarnings("unchecked")
	public <T extends JVarObject> void getJVarObjectArray(jVar r,T[] arrayObj, T obj) throws InvalidNestLevelException {
		
		// arrayObj must have at least fields.length slots or an ArrayIndexOutOfBoundsException is
		// thrown. obj serves only to produce instances through get.
		String[] fields = getFields(r);
		for (int i=0; i<fields.length; i++) {
			// An empty field still fills its slot, through get(null), so array positions stay
			// aligned with attributes.
			if(fields[i].equals("")) {
				arrayObj[i] = (T) obj.get(null);													
			} else {
				arrayObj[i] = (T) obj.get(raise(jVarFactory.get(fields[i])));					
			}
		}
	}	
	
	/**
	 * Fetch an array of POJOs from a jVar object, as represented by an attribute.
	 * @param r The object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param arrayObj An empty array object of the class type to extract.
	 * @param obj An empty object of the class type to extract.
	 * @throws InvalidNestLevelException
	 */	
	public <T extends JVarObject> void getJVarObjectArray(jVar r, int index1, T[] arrayObj, T obj) throws InvalidNestLevelException {
		getJVarObjectArray(raise(jVarFactory.get(getField(r,index1))),
						   arrayObj, obj);
	}
	
	/**
	 * Fetch a list of POJOs from a jVar object.
	 * @param r The object to extract the string from.
	 * @param listObj An empty list object containing instances of the class type to extract.
	 * @param obj An empty object of the class type to extract.
	 * @throws InvalidNestLevelException 
	 */	
	@SuppressWarnings("unchecked")
	public <T extends JVarObject> void getJVarObjectList(jVar r, List<T> listObj, T obj) throws InvalidNestLevelException {
		// Any previous contents are dropped. Empty fields are skipped, so the list can be shorter
		// than the attribute count and positions are not preserved.
		listObj.clear();
		String[] fields = getFields(r);
		for (int i=0; i<fields.length; i++) {
			if(!fields[i].equals("")) {
				listObj.add((T) obj.get(raise(jVarFactory.get(fields[i]))));													
			} 
		}
	}
	
	/**
	 * Fetch a list of POJOs from a jVar object, as represented by an attribute.
	 * @param r The object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param listObj An empty list object containing instances of the class type to extract.
	 * @param obj An empty object of the class type to extract.
	 * @throws InvalidNestLevelException 
	 */	
	public <T extends JVarObject> void getJVarObjectList(jVar r, int index1, List<T> listObj, T obj) throws InvalidNestLevelException {
		getJVarObjectList(raise(jVarFactory.get(getField(r,index1))),listObj,obj);
	}
	
	/**
	 * Pass the jVar data to the obj Object instance via the JVarObject fromJVar() method, 
	 * but only if the jVar data is not an empty string. 
	 * @param r The object to extract the string from.
	 * @param obj An object of the JVarObject type to hold the converted data.
	 * @throws InvalidNestLevelException 
	 */		
	public void fromJVar(jVar r, JVarObject obj) throws InvalidNestLevelException {
		// An empty value leaves obj unchanged rather than passing it to fromJVar.
		if (!r.toString().equals("")) {
			obj.fromJVar(r);
		}
	}
	
	/**
	 * As fromJVar(r, obj), but accessing jVar data at a specified attribute.
	 * 
	 * @param r The object to extract the string from.
	 * @param index1 the 1-based position of the attribute to fetch.
	 * @param obj An object of the JVarObject type to hold the converted data.
	 * @throws InvalidNestLevelException 
	 */	
	public void fromJVar(jVar r, int index1, JVarObject obj) throws InvalidNestLevelException {
		fromJVar(raise(jVarFactory.get(getField(r,index1))),obj);
	}
	
	/**
	 * Returns the field value at the specified level. If the field does not exist then an empty
	 * string is returned.
	 * @param r The object to extract the string from.
	 * @param index1 The index / level to extract the string from.
	 * @return The resulting string.
	 */
	public String getField(jVar r, int index1) {
		final String[] fields = splitArray(r.toString(), FM);
		String ret;
		// An index outside 1..number of attributes, including 0 or a negative index, yields ""
		// rather than an exception.
		if(index1<=fields.length && index1>=1)
			ret = fields[index1-1];
		else
			ret = "";
		
		return ret;
	}	
	
	public String getField(jVar r, int index1, int index2) {
		// An empty attribute yields no values, so any index2 returns "".
		final String[] sub = getField(r,index1).length()==0 ? new String[0] : splitArray(getField(r,index1),VM);
		String ret;
		
		if(index2<=sub.length && index2>=1) 
			ret = sub[index2-1];
		else
			ret = "";
			
		return ret;
	}
	
	public String getField(jVar r, int index1, int index2, int index3) {
		// An empty value yields no sub-values, so any index3 returns "".
		final String[] sub = getField(r,index1,index2).length()==0 ? new String[0] : splitArray(getField(r,index1,index2),SM);
		String ret;
		
		if(index3<=sub.length && index3>=1) 
			ret = sub[index3-1];
		else
			ret = "";
			
		return ret;
	}
		
	/*######################################################
	 *                  PRIVATE METHODS
	 ######################################################*/	
	
	/**
	 * Sets the field value at the specified level. 
	 * @param orig The jVar object to set.
	 * @param index1 The 1-based index / position of the field to set.
	 * @param fieldValue The string value to set.
	 */	
	private void setField(jVar orig, int index1, String fieldValue) {
		// Only the attribute position varies; value and sub-value positions are always passed as
		// 0.
		orig.set(index1,0,0,fieldValue,null);
	}
	
	/**
	 * Convert a string to a jVar.
	 * @param orig
	 * @return
	 */	
	private jVar stringTojVar(String orig) {
		return jVarFactory.get(orig);
	}
	
	/**
	 * Extract a string value from an object.
	 *
	 * @param orig
	 * @return
	 * @throws InvalidNestLevelException 
	 */	
	private String getStringValue(Object orig) throws InvalidNestLevelException {
		String ret;
		// A null yields "", so setValue with a null Integer writes an empty attribute.
		if(orig==null) 							ret = "";
		else if(orig instanceof String)			ret = (String)orig;	
		else if(orig instanceof JVarObject)		ret = toJVar((JVarObject)orig).toString();
		else 									ret = orig.toString();
		return ret;
	}
	
	/**
	 * Given an array of values, this method constructs a list.
	 * @param list
	 * @param arr
	 */	
	private <T> void getListFromArray(List<T> list,T[] arr) {
		// The target list is emptied first, so callers get only this jVar's elements.
		list.clear();
		for (int i=0; i<arr.length; i++) {
			list.add(arr[i]);
		}
	}
	
	/**
	 * Convert an array of strings to integers.
	 * @param arr
	 * @return
	 */	
	private Integer[] stringArrToIntegerArr(String[] arr) {
		Integer[] intArr = new Integer[arr.length];
		for (int i=0; i<arr.length; i++) {
			intArr[i] = getIntegerValue(arr[i]);
		}
		return intArr;
	}
	
	/**
	 * Convert an array of strings to boolean.
	 * @param arr
	 * @return
	 */		
	private Boolean[] stringArrToBooleanArr(String[] arr) {
		Boolean[] boolArr = new Boolean[arr.length];
		for (int i=0; i<arr.length; i++) {
			boolArr[i] = getBooleanValue(arr[i]);
		}
		return boolArr;
	}
	
	/**
	 * Extracts the fields from the string.
	 * @param r
	 * @return
	 */	
	public String[] getFields(jVar r) {
		return splitArray(r.toString(),FM);
	}
	
	/**
	 * Returns the string from the field, as an integer.
	 * @param orig Reference to the string.
	 * @return The integer value.
	 */	
	private Integer getIntegerValue(String orig) {
		Integer theResult;
		
		// An empty field maps to null, not 0. Anything else goes to Integer.parseInt, which throws
		// NumberFormatException for non-digits, spaces, or values beyond int range such as
		// 2147483648.
		if(orig.equals("")) {
			theResult = null;
		} else
			theResult = Integer.parseInt(orig);
		return theResult;
	}
	
	/**
	 * Returns the string from the field, as a boolean.
	 * @param orig Reference to the string.
	 * @return The boolean value.
	 */		
	private Boolean getBooleanValue(String orig) {
		Boolean theResult;
		// true, yes and their other letter cases, as well as 1, map to TRUE. false, no, 0 and the
		// empty string map to FALSE. Any other text gives null. Unlike getIntegerValue, empty
		// means FALSE here, and a null input throws NullPointerException.
		if (orig.toLowerCase().equals("true") ||
			orig.equals("1") ||
			orig.toLowerCase().equals("yes")) {
			theResult = true;
		} else if (orig.toLowerCase().equals("false") ||
			orig.equals("0") ||
			orig.toLowerCase().equals("no") ||
			orig.toLowerCase().equals("")) {
			theResult = false;
		} else
			theResult = null;
		return theResult;
	}
	
	/**
	 * Sets the String value according to the value of the boolean. 
	 * <p>A boolean true is represented as a string 1 and a boolean false is represented as a string 0.
	 * @param orig
	 * @return
	 */		
	private String getBooleanString(Boolean orig) {
		String ret;
		// This mirrors getBooleanValue, so 1 and 0 read back as TRUE and FALSE. A null Boolean
		// gives a null string.
		if (Boolean.TRUE.equals(orig))		ret = "1";
		else if (Boolean.FALSE.equals(orig))ret = "0";
		else						ret = null;
		return ret;
	}		
	
	/**
	 * This method splits an array by a character and returns a String array.
	 * <p>Note that unlike method Split, consecutive breaker characters have an empty string 
	 * inserted between them, as per TAFC / JBC method.
	 * @param inputStr The string to split.
	 * @param breaker The breaker character.
	 * @return
	 */		
    private String[] splitArray(String inputStr, String breaker) {
    	
    	ArrayList<String> retVector = new ArrayList<String>();
    	
    	int stringPosition = 0;
    	int subStringSize = 0;
    	int inputStrSize = inputStr.toCharArray().length;
    	
    	// Only the first character of breaker is used, and an empty breaker throws
    	// ArrayIndexOutOfBoundsException.
    	char delim = breaker.toCharArray()[0];
    	
    	// Every marker closes the current piece, so consecutive markers yield empty elements. For
    	// example, a<FM><FM>b gives [a, "", b], a trailing a<FM> gives [a, ""], and an empty input
    	// gives an empty array.
    	for (char c : inputStr.toCharArray()) {
    		if (c == delim) {
    			retVector.add(new String(inputStr.toCharArray(), stringPosition, subStringSize));
    			stringPosition += subStringSize+1;
    			subStringSize = 0;
    		} else {
    			subStringSize++;
    		}
    	}
    	
    	// A non-empty input that ends in a marker still gets its final empty element. An empty
    	// input adds nothing here.
    	if (subStringSize > 0) {
    		retVector.add(new String(inputStr.toCharArray(), stringPosition, subStringSize)); 
    	} else if (inputStrSize > 0) {
    		retVector.add("");
    	}
		
		return retVector.toArray(new String[retVector.size()]);					    	
    } 
	 
    /**
     * Takes a reference to a jVar structure and returns a new jVar with every marker moved
     * one level down: attributes become values and values become sub-values.
     * @param orig
     * @return
     * @throws InvalidNestLevelException if the structure already contains sub-values.
     */		
   public jVar lower(jVar orig) throws InvalidNestLevelException {	
	   
	   char[] arr = orig.toString().toCharArray();
	   char fm = FM.charAt(0);
	   char vm = VM.charAt(0);
	   char sm = SM.charAt(0);
	   
	   for (int i=0; i<arr.length; i++) {
		   // A sub-value marker has no lower level, so a structure can be lowered at most twice
		   // from flat text before this throws.
		   if (arr[i] == sm) {
			   throw new InvalidNestLevelException("Attempt to nest objects beyond allowable range");
		   } else if (arr[i] == vm) {
			   arr[i] = sm;
		   } else if (arr[i] == fm) {
			   arr[i] = vm;
		   }
	   }
	   // The single pass rewrites each marker exactly once. Sequential replace-all calls would
	   // shift an attribute marker twice, turning it into a sub-value marker. For example,
	   // a<FM>b<VM>c becomes a<VM>b<SM>c.
	   return stringTojVar(new String(arr));
   } 
	 
   /**
    * Takes a reference to a jVar structure and returns a new jVar with every marker moved
    * one level up: values become attributes and sub-values become values.
    * @param orig
    * @return
    * @throws InvalidNestLevelException if the structure already contains attributes.
    */		
   public jVar raise(jVar orig) throws InvalidNestLevelException {	
	   
	   char[] arr = orig.toString().toCharArray();
	   char fm = FM.charAt(0);
	   char vm = VM.charAt(0);
	   char sm = SM.charAt(0);
	   
	   for (int i=0; i<arr.length; i++) {
		   if (arr[i] == fm) {
			   throw new InvalidNestLevelException("Attempt to nest objects beyond allowable range");
		   } else if (arr[i] == vm) {
			   arr[i] = fm;
		   } else if (arr[i] == sm) {
			   arr[i] = vm;
		   }
	   }
	   // This is the inverse of lower, done in one pass for the same reason. For example,
	   // a<VM>b<SM>c becomes a<FM>b<VM>c. Any attribute marker in the input makes it throw.
	   return stringTojVar(new String(arr));
   }
   
   /**
    * Converts a Java object to jVar by selecting the appropriate jVar method to call.
    * @param orig The object to check against.
    * @return 
    * @throws InvalidNestLevelException 
    */	 
   private jVar toJVar(Object orig) throws InvalidNestLevelException {
	   jVar ret;
	   // Checks run in this order, and only the listed types get typed conversion.
	   if(orig instanceof String) 			ret =  toJVar((String)orig);
	   else if(orig instanceof JVarObject)	ret =  toJVar((JVarObject)orig);
	   else if(orig instanceof Integer)		ret =  toJVar((Integer)orig);     
	   else if(orig instanceof Boolean)		ret =  toJVar((Boolean)orig);     	   
	   else if(orig instanceof jVar)		ret =  (jVar)orig;     	   	   
	   else									ret =  jVarFactory.get(orig);
	   
	   return ret;
   }
   
	/**
	 * Returns the number of markers for a string. As there is always at least
	 * one element in a String, the actual count is incremented by one. 
	 * @param orig
	 * @param breaker
	 * @return
	 */
	@SuppressWarnings("cast")
	private int countJVarMarkers(jVar orig, char breaker) {
		
		// One more than the marker count. For example, a<FM>b<FM>c has 2 markers and gives 3.
		// Unlike getFields, an empty value still reports 1.
		return (int)(orig.count(breaker) + 1);
	}
	
	/**
	 * Returns the number of attributes contained in the specified string.
	 * @param orig The string to query.
	 * @return The number of delimited attributes.
	 */
	public int getNumberOfAttributes(jVar orig) {
		return countJVarMarkers(orig,FM.charAt(0));
	}

	/**
	 * Returns the number of values to a field.
	 * @param orig
	 * @param index1
	 * @return
	 * @throws InvalidNestLevelException 
	 */
	public int getNumberOfValues(jVar orig,int index1) throws InvalidNestLevelException {
		// An index outside the attributes reads as an empty field, which is counted as 1 value.
		return countJVarMarkers(jVarFactory.get(getField(orig,index1)),VM.charAt(0));
	}
	
	/**
	 * Returns the number of sub-values to a field and value.
	 * @param orig
	 * @param index1
	 * @param index2
	 * @return
	 * @throws InvalidNestLevelException 
	 */	
	public int getNumberOfSubValues(jVar orig,int index1, int index2) throws InvalidNestLevelException {
		return countJVarMarkers(jVarFactory.get(getField(orig,index1,index2)),SM.charAt(0));
	}
}
