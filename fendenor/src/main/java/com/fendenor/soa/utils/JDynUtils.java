package com.fendenor.soa.utils;

import com.jbase.jremote.JDynArray;
import com.jbase.jremote.io.IByteObject;
import com.fendenor.soa.exceptions.InvalidNestLevelException;

import java.util.List;

/**
 * This class is used for conversion between 'JBASE Dyn Array' and the native java list, arrays and simple types. This
 * conversion is achieved using the helper methods of this class
 *
 */
public class JDynUtils {
	/**
	 * Delimiter bytes ordered from outermost (nFM) to innermost (nSM). lower and raise move each
	 * mark a single step along this order.
	 */
	private static final byte nFM = -2;
	private static final byte nVM = -3;
	private static final byte nSM = -4;
	
	private static JDynUtils INSTANCE;
	
	private JDynUtils() {
	}
	
	/**
	 * Returns the singular instance of JDynUtils
	 * 
	 * @return JDynUtils
	 */
	public static JDynUtils getInstance() {
		// Created lazily on the first call; the class has no instance fields.
		if (INSTANCE == null) {
			INSTANCE = new JDynUtils();
		}
		return INSTANCE;
	}

	/**
	 * Converts a JBASE DynArray object from an Integer
	 * 
	 * @param Integer
	 * @return JDynArray
	 * @throws NullPointerException
	 */
	public JDynArray toJDyn(Integer value){
		// A null Integer throws NullPointerException.
		return new JDynArray(value.toString());
	}
	
	/**
	 * Converts a JBASE DynArray object from a string
	 * 
	 * @param String
	 * @return JDynArray
	 */
	public JDynArray toJDyn(String value){
		return new JDynArray(value);
	}
	
	/**
	 * Converts a JBASE DynArray object from a Boolean
	 * 
	 * @param Boolean
	 * @return JDynArray
	 */
	public JDynArray toJDyn(Boolean value){
		// Booleans are stored as "1" and "0", which getBooleanValue reads back.
		return new JDynArray(this.getBooleanString(value));
	}
	
	/**
	 * Converts a JBASE DynArray object from a list of objects
	 * 
	 * @param List<? extends Object>
	 * @return JDynArray
	 * @throws NullPointerException
	 * @throws InvalidNestLevelException
	 */
	public JDynArray toJDyn(List<? extends Object> valueList) 
	throws InvalidNestLevelException{
		JDynArray ret = new JDynArray();
		// An empty list gives an empty array.
		for (int i=0; i<valueList.size(); i++){
			// Each element goes through toJDyn(Object), so any type other than String, JDynArray,
			// Integer or Boolean gives an empty attribute. Lowering keeps a multi-field element
			// inside one attribute: "X<FM>Y" is stored as "X<VM>Y". For example, ["A", 5, true]
			// gives the attributes "A", "5" and "1".
			this.setValue(ret, i+1,
					lower(this.toJDyn(valueList.get(i))).get(1).toString());
		}
		return ret;	
	}
	
	/**
	 * Inserts a list of objects to one level down from the {@code level} attribute of the JDyn array id {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param List<? extends Object> {@code valueList}
	 * @throws NullPointerException 
	 * @throws InvalidNestLevelException
	 */
	public void setValue(JDynArray arr, int level, 
			List<? extends Object> valueList) throws InvalidNestLevelException{
		// A null list inserts nothing. A null element throws NullPointerException from toString.
		if (valueList != null){
			for (int i=0; i < valueList.size(); i++){
				arr.insert(valueList.get(i).toString(), level, i+1);
			}
		}
	}
	
	/**
	 * Inserts a list of objects from {@code valueList} to one level down from the {@code value_num}
	 * value of the {@code level} attribute of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param int {@code value_num}
	 * @param List<? extends Object> {@code valueList}
	 * @throws NullPointerException 
	 * @throws InvalidNestLevelException
	 */
	public void setValue(JDynArray arr, int level,
			int value_num,
			List<? extends Object> valueList) throws InvalidNestLevelException{
		if (valueList != null){
			for (int i=0; i < valueList.size(); i++){
				// Same as the list overload above, except that each element becomes sub-value i+1
				// of value value_num.
				arr.insert(valueList.get(i).toString(), level, value_num, i+1);
			}
		}
	}
	
	/**
	 * Inserts a string {@code value} at the {@code sub_value_num}
	 * of the {@code value_num} level of the {@code level} value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param int {@code value_num}
	 * @param int {@code sub_value_num}
	 * @param String {@code value}
	 */
	public void setValue(JDynArray arr, int level,
			int value_num,
			int sub_value_num,
			String value){
		arr.insert(value, level, value_num, sub_value_num);
	}
	
	/**
	 * Inserts a string {@code value} at the {@code value_num} value
	 * of the {@code level} value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param int {@code value_num}
	 * @param String {@code value}
	 */
	public void setValue(JDynArray arr, int level, int value_num, String value){
		arr.insert(value, level, value_num);
	}
	

	/**
	 * Inserts an integer {@code value} at the {@code level} value
	 * of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param Integer {@code value}
	 */
	public void setValue(JDynArray arr, int level, Integer value) 
	throws InvalidNestLevelException{
		this.setField(arr, level,(String) getStringValue((Object)value));
	}
	
	/**
	 * Inserts a string {@code value} at the {@code level} value
	 * of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param String {@code value}
	 */
	public void setValue(JDynArray arr, int level, String value) {
		this.setField(arr, level, (String) value);
	}
	
	/**
	 * Inserts a Boolean {@code value} at the {@code level} value
	 * of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param Boolean {@code value}
	 */
	public void setValue(JDynArray arr, int level, Boolean value) 
	throws InvalidNestLevelException{
		// Stores Boolean.toString, "true" or "false", unlike toJDyn(Boolean), which gives "1" or
		// "0". getBooleanValue accepts both forms.
		this.setField(arr, level, (String) getStringValue((Object)value));
	}
	
	/**
	 * Inserts an IByteObject {@code value} to one level down from the {@code level} value
	 * of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param IByteObject {@code value}
	 */
	public void setValue(JDynArray arr, int level, IByteObject value) 
				throws InvalidNestLevelException{
		// Only a JDynArray is converted here; any other IByteObject gives an empty array. Its
		// field marks become value marks, so the whole object fills the level attribute as values.
		this.setValue(arr, level, this.lower(this.toJDyn(value)).toString());
	}
	
	/**
	 * Inserts a list of JDynObjects {@code valueList} to one level down from the {@code level} attribute
	 * of the JDyn array id {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param List<T extending JDynObject> {@code valueList}
	 * @throws InvalidNestLevelException
	 *
	 */
	public <T extends JDynObject> void setJDynObjectList(JDynArray arr,
			int level,
			List<T> valueList) throws InvalidNestLevelException {
		for (int i=0; i < valueList.size(); i++){
			// Lowering twice turns field marks into sub-value marks, so value i+1 of attribute
			// level holds the whole object. For example, "A<FM>B" becomes "A<SM>B". An object
			// whose array already has value marks fails on the second lower with
			// InvalidNestLevelException.
			this.setValue(arr,level, i+1,
					this.lower(this.lower((valueList.get(i)).toJDyn())).get(1,1)
					);
		}
	}
	
	/**
	 * Inserts a list of JDynObjects {@code valueList} to one level down from the attributes
	 * of the JDyn array id {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param List<T extending JDynObject> {@code valueList}
	 * @throws InvalidNestLevelException 
	 */
	public <T extends JDynObject> void setJDynObjectList(JDynArray arr, List<T> valueList) 
										throws InvalidNestLevelException {
		for (int i=0; i < valueList.size(); i++){
			// One lower turns the object's field marks into value marks and its value marks into
			// sub-value marks. get(1) then holds the whole object, which is stored as attribute
			// i+1. Sub-value marks already in the object throw InvalidNestLevelException.
			this.setValue(arr, i+1,
					this.lower((valueList.get(i)).toJDyn()).get(1)
					);
		}
	}

	
	/**
	 * Gets the Integer value from the {@code level} attribute value of the {@code arr} JDyn array
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @return Integer
	 */
	public Integer getInteger(JDynArray arr, int level){
		return this.getIntegerValue(this.getField(arr, level));
	}
	
	/**
	 * Gets the Integer value from the {@code level.value_num} value of the {@code arr} JDyn array
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param int {@code value_num}
	 * @return Integer
	 */
	public Integer getInteger(JDynArray arr, int level, int value_num){
		return this.getIntegerValue(this.getField(arr, level, value_num));
	}
	
	/**
	 * Gets the Integer value from the {@code level.value_num.sub_value_num} value of the {@code arr} JDyn array
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param int {@code value_num}
	 * @param int {@code sub_value_num}
	 * @return Integer
	 */
	public Integer getInteger(JDynArray arr, int level,int value_num,int sub_value_num){
		return this.getIntegerValue(this.getField(arr, level, value_num, sub_value_num));
	}
	
	/**
	 * Gets the Integer value of the whole {@code arr} JDyn array
	 * 
	 * @param JDynArray {@code arr}
	 * @return Integer
	 */
	public Integer getInteger(JDynArray arr){
		return this.getIntegerValue(arr.toString());		
	}	
	
	/**
	 * Gets the String value of the whole {@code arr} JDyn array
	 * 
	 * @param JDynArray {@code arr}
	 * @return String
	 */
	public String getString(JDynArray arr){
		return arr.toString();		
	}
	
	/**
	 * Gets the string value from the {@code level} attribute value of the {@code arr} JDyn array
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @return String
	 */
	public String getString(JDynArray arr, int level){
		return this.getField(arr, level);
	}
	
	/**
	 * Gets the string value from the {@code level.value_num} value of the {@code arr} JDyn array
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param int {@code value_num}
	 * @return String
	 */
	public String getString(JDynArray arr, int level, int value_num){
		return this.getField(arr, level, value_num);
	}
	
	/**
	 * Gets the string value from the {@code level.value_num.sub_value_num} value of the {@code arr} JDyn array
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param int {@code value_num}
	 * @param int {@code sub_value_num}
	 * @return String
	 */
	public String getString(JDynArray arr, int level ,int value_num, int sub_value_num){
		return this.getField(arr, level, value_num, sub_value_num);
	}
	
	/**
	 * Get the Boolean value from the {@code level} attribute value of the {@code arr} JDyn array
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @return Boolean
	 */
	public Boolean getBoolean(JDynArray arr, int level){
		return this.getBooleanValue(this.getField(arr, level));
	}
	
	/**
	 * Gets the Boolean value from the {@code level.value_num} value of the {@code arr} JDyn array
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param int {@code value_num}
	 * @return Boolean
	 */
	public Boolean getBoolean(JDynArray arr, int level, int value_num){
		return this.getBooleanValue(this.getField(arr, level, value_num));
	}
	
	/**
	 * Gets the Boolean value from the {@code level.value_num.sub_value_num} value of the {@code arr} JDyn array
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param int {@code value_num}
	 * @param int {@code sub_value_num}
	 * @return Boolean
	 */
	public Boolean getBoolean(JDynArray arr, int level, int value_num, int sub_value_num){
		return this.getBooleanValue(this.getField(arr, level, value_num, sub_value_num));
	}
	
	/**
	 * Gets the Boolean value of the whole {@code arr} JDyn array
	 * 
	 * @param JDynArray {@code arr}
	 * @return Boolean
	 */
	public Boolean getBoolean(JDynArray arr){
		return this.getBooleanValue(arr.toString());		
	}	

	/**
	 * Gets the attribute values of the JDyn array {@code arr} into the string List
	 *
	 * @param JDynArray {@code arr}
	 * @param List<String> {@code ret}
	 */
	public void getStringList(JDynArray arr, List<String> ret){
		this.getListFromArray(ret, this.getFields(arr));
	}
	
	/**
	 * Gets the string values to the string List from one level below the {@code first} attribute value of the JDyn array {@code arr}
	 *
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @param List<String> {@code ret}
	 * @throws InvalidNestLevelException 
	 */
	public void getStringList(JDynArray arr, int first, List<String> ret) 
							throws InvalidNestLevelException{
		// Raising turns the attribute's value marks into field marks so that getFields lists each
		// value: "a<VM>b" gives ["a", "b"].
		this.getStringList(this.raise(new JDynArray(arr.get(first))), ret);
	}
	
	/**
	 * Gets the string values to the string List from one level below the {@code first,second} value of the JDyn array {@code arr}
	 *
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @param int {@code second}
	 * @param List<String> {@code ret}
	 * @throws InvalidNestLevelException 
	 */
	public void getStringList(JDynArray arr, int first, int second, List<String> ret)
							throws InvalidNestLevelException{
		// The sub-values need two raises to become attributes. The first turns sub-value marks
		// into value marks; the second turns those into field marks.
		this.getStringList(this.raise(this.raise(new JDynArray(arr.get(first, second)))), ret);
	}
		
	
	/**
	 * Gets the attribute values of the JDyn array {@code arr} as a string array
	 * 
	 * @param JDynArray {@code arr}
	 * @return String[]
	 */
	public String[] getStringArray(JDynArray arr){
		return this.getFields(arr);
	}
	
	/**
	 * Gets the string array from one level below the {@code first} attribute value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @return String[]
	 * @throws InvalidNestLevelException 
	 */
	public String[] getStringArray(JDynArray arr, int first) throws InvalidNestLevelException{
		return this.getStringArray(this.raise(new JDynArray(arr.get(first))));
	}
	
	/**
	 * Gets the string array from one level below the {@code first,second} value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @param int {@code second}
	 * @return String[]
	 * @throws InvalidNestLevelException 
	 */
	public String[] getStringArray(JDynArray arr, int first, int second) 
								throws InvalidNestLevelException{		
		return this.getStringArray(this.raise(this.raise(new JDynArray(arr.get(first,second)))));
	}
	
		
	/**
	 * Gets the attribute values of the JDyn array {@code arr} as an Integer array
	 * 
	 * @param JDynArray {@code arr}
	 * @return Integer[]
	 */
	public Integer[] getIntegerArray(JDynArray arr){
		return this.stringArrToIntegerArr(this.getFields(arr));
	}
	
	/**
	 * Gets the Integer array from one level below the {@code first} attribute value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @return Integer[]
	 * @throws InvalidNestLevelException 
	 */
	public Integer[] getIntegerArray(JDynArray arr, int first) throws InvalidNestLevelException{
		// Uses getField, so an out-of-range first reads as "" before raising instead of reaching
		// arr.get.
		return this.getIntegerArray(this.raise(new JDynArray(this.getField(arr, first))));
	}
	
	/**
	 * Gets the Integer array from one level below the {@code first.second} value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @param int {@code second}
	 * @return Integer[]
	 * @throws InvalidNestLevelException 
	 */
	public Integer[] getIntegerArray(JDynArray arr, int first, int second) throws InvalidNestLevelException{
		return this.getIntegerArray(this.raise(this.raise(new JDynArray(this.getField(arr, first, second)))));
	}
	
	
	/**
	 * Gets the attribute values of the JDyn array {@code arr} into the Integer List
	 * 
	 * @param JDynArray {@code arr}
	 * @param List<Integer> {@code ret}
	 */
	public void getIntegerList(JDynArray arr, List<Integer> ret){
		this.getListFromArray(ret, this.stringArrToIntegerArr(this.getFields(arr)));
	}

	/**
	 * Gets the Integer List from one level below the {@code first} attribute value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @param List<Integer> {@code ret}
	 * @throws InvalidNestLevelException 
	 */
	public void getIntegerList(JDynArray arr, int first, List<Integer> ret) 
					throws InvalidNestLevelException{
		this.getIntegerList(this.raise(new JDynArray(this.getField(arr, first))), ret);
	}

	/**
	 * Gets the Integer List from one level below the {@code first.second} value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @param int {@code second}
	 * @param List<Integer> {@code ret}
	 * @throws InvalidNestLevelException 
	 */
	public void getIntegerList(JDynArray arr, int first, int second, List<Integer> ret) 
					throws InvalidNestLevelException{
		this.getIntegerList(this.raise(this.raise(new JDynArray(this.getField(arr, first, second)))), ret);
	}
	
	/**
	 * Gets the attribute values of the JDyn array {@code arr} as a Boolean array
	 * 
	 * @param JDynArray {@code arr}
	 * @return Boolean[]
	 */
	public Boolean[] getBooleanArray(JDynArray arr){
		return this.stringArrToBooleanArr(this.getFields(arr));
	}
	
	/**
	 * Gets the Boolean array from one level below the {@code first} attribute value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @return Boolean[]
	 * @throws InvalidNestLevelException 
	 */
	public Boolean[] getBooleanArray(JDynArray arr, int first) throws InvalidNestLevelException{
		return this.getBooleanArray(this.raise(new JDynArray(this.getField(arr, first))));
	}
	
	/**
	 * Gets the Boolean array from one level below the {@code first.second} value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @param int {@code second}
	 * @return Boolean[]
	 * @throws InvalidNestLevelException 
	 */
	public Boolean[] getBooleanArray(JDynArray arr, int first, int second) throws InvalidNestLevelException{
		return this.getBooleanArray(this.raise(this.raise(new JDynArray(this.getField(arr, first, second)))));
	}
	
	/**
	 * Gets the attribute values of the JDyn array {@code arr} into the Boolean List
	 * 
	 * @param JDynArray {@code arr}
	 * @param List<Boolean> {@code ret}
	 */
	public void getBooleanList(JDynArray arr, List<Boolean> ret){
		this.getListFromArray(ret, this.stringArrToBooleanArr(this.getFields(arr)));
	}
	
	/**
	 * Gets the Boolean List from one level below the {@code first} attribute value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @param List<Boolean> {@code ret}
	 * @throws InvalidNestLevelException 
	 */
	public void getBooleanList(JDynArray arr, int first, 
			List<Boolean> ret) 
					throws InvalidNestLevelException{
		this.getBooleanList(this.raise(new JDynArray(this.getField(arr, first))), ret);
	}
	
	/**
	 * Gets the Boolean List from one level below the {@code first.second} value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @param int {@code second}
	 * @param List<Boolean> {@code ret}
	 * @throws InvalidNestLevelException 
	 */
	public void getBooleanList(JDynArray arr,
			int first,
			int second,
			List<Boolean> ret) 
					throws InvalidNestLevelException{
		this.getBooleanList(this.raise(this.raise(new JDynArray(this.getField(arr, first,second)))), ret);
	}

	/**
	 * Gets the List of JDynObjects from the attribute values of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param List<T> {@code arrList}
	 * @param T {@code object}
	 * @throws InvalidNestLevelException 
	 */
	public <T extends JDynObject> void getJDynObjectList(JDynArray arr,
			List<T> arrList,
			T object) throws InvalidNestLevelException{
		// Attributes are 1-based, so the loop runs from 1 to getNumberOfAttributes inclusive.
		for(int i=1; i<=arr.getNumberOfAttributes();i++){
			// An empty attribute is handed to object.get as null rather than as an empty array.
			// Results are appended and arrList is not cleared first, unlike the string, integer
			// and boolean lists.
			if(arr.get(i).equals(""))
				arrList.add((T) object.get(null));
			else
				arrList.add((T) object.get(this.raise(new JDynArray(arr.get(i)))));
		}	
	}
	
	/**
	 * Gets the List of JDynObjects from one level below the {@code first} attribute value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @param List<T> {@code arrList}
	 * @param T {@code object}
	 * @throws InvalidNestLevelException 
	 */
	public <T extends JDynObject> void getJDynObjectList(JDynArray arr,
			int first,
			List<T> arrList,
			T object) throws InvalidNestLevelException{
		this.getJDynObjectList(this.raise(new JDynArray(this.getField(arr, first))), arrList, object );
	}
	
	/**
	 * Gets the List of JDynObjects from one level below the {@code first.second} value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @param int {@code second}
	 * @param List<T> {@code arrList}
	 * @param T {@code object}
	 * @throws InvalidNestLevelException 
	 */
	public <T extends JDynObject> void getJDynObjectList(JDynArray arr,
			int first,
			int second,
			List<T> arrList,
			T object) throws InvalidNestLevelException{
		this.getJDynObjectList(this.raise(this.raise(new JDynArray(this.getField(arr, first,second)))), arrList, object);
	}
	
	/**
	 * Gets an array of JDynObjects from the attribute values of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param T[] {@code arrArr}
	 * @param T {@code object}
	 * @throws InvalidNestLevelException 
	 */
	public <T extends JDynObject> void getJDynObjectArray(JDynArray arr,
			T[] arrArr,
			T object) throws InvalidNestLevelException{
		// arrArr must have at least fields.length slots, or an ArrayIndexOutOfBoundsException is
		// thrown. Slots past that count are left as they were.
		String[] fields = this.getFields(arr);
		for(int i=0; i<fields.length;i++){
			if(fields[i].equals(""))
				arrArr[i] = (T) object.get(null);
			else
				arrArr[i] = (T) object.get(this.raise(new JDynArray(fields[i])));
		}
	}
	
	/**
	 * Gets an array of JDynObjects from one level below the {@code first} attribute value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @param T[] {@code arrArr}
	 * @param T {@code object}
	 * @throws InvalidNestLevelException 
	 */
	public <T extends JDynObject> void getJDynObjectArray(JDynArray arr,
			int first,
			T[] arrArr,
			T object) throws InvalidNestLevelException{
		this.getJDynObjectArray(this.raise(new JDynArray(this.getField(arr, first))), arrArr, object);
	}
	
	/**
	 * Gets an array of JDynObjects from one level below the {@code first.second} value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code first}
	 * @param int {@code second}
	 * @param T[] {@code objArray}
	 * @param T {@code object}
	 * @throws InvalidNestLevelException 
	 */
	public <T extends JDynObject> void getJDynObjectArray(JDynArray arr,
			int first,
			int second,
			T[] objArray,
			T object) throws InvalidNestLevelException{
		this.getJDynObjectArray(this.raise(this.raise(new JDynArray(this.getField(arr, first,second)))), objArray, object);
	}
	
	
	/**
	 * Inserts the contents of {@code array} as the first attribute of {@code arr}, unless it is empty
	 * 
	 * @param JDynArray {@code array}
	 * @param JDynArray {@code arr}
	 * @throws InvalidNestLevelException 
	 */
	public void fromJDyn(JDynArray array, JDynArray arr) 
							throws InvalidNestLevelException{
		// An empty source leaves arr unchanged.
		if(!array.toString().equals("")){
			arr.insert(array.toString(), 1);
		}
	}
	
	/**
	 * Inserts the raised {@code level} attribute value of {@code array} as the first attribute of {@code arr}
	 * 
	 * @param JDynArray {@code array}
	 * @param int {@code level}
	 * @param JDynArray {@code arr}
	 * @throws InvalidNestLevelException 
	 */
	public void fromJDyn(JDynArray array,int level,JDynArray arr) 
						throws InvalidNestLevelException{
		// The attribute's values are raised to attributes before insertion. A missing attribute
		// reads as "" and inserts nothing.
		this.fromJDyn(this.raise(this.toJDyn(this.getField(array, level))), arr);
	}
	
	/**
	 * This function returns the value at the specified {@code level} attribute value
	 * or returns an empty string if the attribute is invalid.
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @return String
	 */
	public String getField(JDynArray arr, int level){
		String ret;
		// Positions are 1-based. Anything below 1 or past the last attribute reads as "" instead
		// of reaching arr.get.
		if(level > arr.getNumberOfAttributes() || level < 1)
			ret = "";
		else
			ret = arr.get(level);
		return ret;
	}
	
	/**
	 * This function returns the value at the specified {@code level.value_num} value position
	 * or returns an empty string if the value is invalid
	 * 
	 * @param JDynArray
	 * @param int {@code level}
	 * @param int {@code value_num}
	 * @return String
	 */
	public String getField(JDynArray arr, int level, int value_num ){
		String ret;
		if (level > arr.getNumberOfAttributes() || level < 1)
			ret = "";
		else if (value_num > arr.getNumberOfValues(level) || value_num < 1)
			ret = "";
		else
			ret = arr.get(level, value_num);
		return ret;
	}
	
	/**
	 * This function returns the value at the specified {@code level.value_num.second} value
	 * position or returns an empty string if the value is invalid
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code level}
	 * @param int {@code value_num}
	 * @param int {@code second}
	 * @return String
	 */
	public String getField(JDynArray arr,
			int level,
			int value_num,
			int second){
		String ret;
		if (level > arr.getNumberOfAttributes() || level < 1)
			ret = "";
		else if (value_num > arr.getNumberOfValues(level) || value_num < 1)
			ret = "";
		else if (second > arr.getNumberOfSubValues(level,value_num) || second < 1)
			ret = "";
		else
			ret = arr.get(level, value_num, second);
		return ret;
	}
	
	/**
	 * This function inserts the {@code value} value at the specified {@code level} attribute
	 * value position of the JDyn array {@code arr}
	 * 
	 *  @param JDynArray {@code arr}
	 *  @param int {@code level}
	 *  @param String {@code value}
	 */
	private void setField(JDynArray arr,
			int level,
			String value){
		arr.insert(value, level);
	}

	/**
	 * Returns the value of the Object in the string format
	 * 
	 * @param Object {@code obj}
	 * @return String
	 * @throws InvalidNestLevelException 
	 */
	public String getStringValue(Object obj) 
					throws InvalidNestLevelException{
		String ret;
		// Null stays null, so setValue with a null Integer or Boolean passes null on to insert.
		if(obj == null)
			ret = null;
		else if (obj instanceof String)	
			ret = (String) obj;
		else {
			ret = obj.toString();
		}
		return ret;
	}
	
	/**
	 * Replaces the contents of {@code list} with the array elements
	 * 
	 * @param List<T> {@code list}
	 * @param T[] {@code arr}
	 */
	private <T> void getListFromArray(List<T> list, 
			T[] arr){
		// Existing contents are replaced. ret must not be null, since add is still called on it.
		if (list != null && list.size() != 0){
			list.clear();
		}
		for (int i=0; i< arr.length; i++){
			list.add(arr[i]);
		}
	}

	/**
	 * Returns the String array elements converted into the Integer array
	 * 
	 * @param String[] {@code values}
	 * @return Integer[]
	 */
	private Integer[] stringArrToIntegerArr(String[] values){
		Integer[] ret = new Integer[values.length];
		// Empty strings become null elements. Non-numeric text throws NumberFormatException
		// partway through the array.
		for (int i=0; i<values.length; i++){
			ret[i] = this.getIntegerValue(values[i]);
		}
		return ret;
	}
	
	/**
	 * Returns the String array elements converted into the Boolean array
	 * 
	 * @param String[] {@code values}
	 * @return Boolean[]
	 */
	private Boolean[] stringArrToBooleanArr(String[] values){
		Boolean[] ret = new Boolean[values.length];
		for (int i=0; i<values.length; i++){
			ret[i] = this.getBooleanValue(values[i]);
		}
		return ret;
	}

	/**
	 * Returns the attribute as a String array of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @return String[]
	 */
	public String[] getFields(JDynArray arr){
		int numberOfAttributes = arr.getNumberOfAttributes();
		String[] ret = new String[numberOfAttributes];
		for(int i=0; i<numberOfAttributes; i++ ){
			// Element i holds attribute i+1. An array with no attributes gives a zero-length
			// result.
			ret[i] = arr.get(i+1);
		}
		return ret;
	}
	/**
	 * Converts a String value to an Integer
	 * 
	 * @param String
	 * @return Integer
	 */
	private Integer getIntegerValue(String value){
		Integer ret;
		// Empty and null both map to null. Any other text that is not a whole int throws
		// NumberFormatException; this includes surrounding spaces and values outside the int
		// range.
		if(value==null){
			ret = null;
		} else if (value.equals("")){
			ret =null;
		} else{
			ret = Integer.parseInt(value);
		}
		return ret;
	}
	
	/**
	 * Converts a String value to a Boolean
	 * 
	 * @param String
	 * @return Boolean
	 */
	private Boolean getBooleanValue(String value){
		Boolean ret;
		if(value==null){
			ret = null;
		} else if (value.toLowerCase().equals("true")
				|| value.equals("1")
				|| value.toLowerCase().equals("yes")){
			ret = true;
		} else if (value.toLowerCase().equals("false")
				|| value.equals("0")
				|| value.toLowerCase().equals("no")
				|| value.toLowerCase().equals("")){
			ret = false;
		} else {
			ret = null;
		}
		return ret;
	}
	
	
	/**
	 * Returns a String representation of a Boolean Object
	 * @param Boolean obj
	 * @return String 
	 */
	private String getBooleanString(Boolean obj){	
		String ret;
		if(obj==null){
			ret = null;
		} else if (obj.equals(true)){
			ret = "1";
		} else if (obj.equals(false)){
			ret = "0";
		} else{
			ret = null;
		}
		return ret;
	}
	
	/**
	 * Reduces the attribute separation level of the 'JBASE Dyn Array':
	 * value marks become sub-value marks and field marks become value marks.
	 * 
	 * @param JDynArray jdyn
	 * @return JDynArray
	 * @throws InvalidNestLevelException if a sub-value mark is already present
	 */
	public JDynArray lower(JDynArray jdyn) throws InvalidNestLevelException {
		byte[] bytes = jdyn.getBytes();
		// One pass, innermost mark first: "a<VM>b<FM>c" becomes "a<SM>b<VM>c". The array can go
		// down one level only while it has no sub-value marks.
		for (int i = 0; i < bytes.length; i++) {
			// This is checked before the value mark case, so only marks present on input throw. A
			// value mark converted earlier in this pass is behind the index and is not looked at
			// again.
			if (bytes[i] == nSM) {
				throw new InvalidNestLevelException ("Attempt to nest to Objects beyond allowable range");
			} else if (bytes[i] == nVM) {
				bytes[i] = nSM;
			} else if (bytes[i] == nFM) {
				bytes[i] = nVM;
			}
		}
		return new JDynArray(bytes);
	}

	/**
	 * Increases the attribute separation level of the 'JBASE Dyn Array':
	 * value marks become field marks and sub-value marks become value marks.
	 * 
	 * @param JDynArray jdyn
	 * @return JDynArray
	 * @throws InvalidNestLevelException if a field mark is already present
	 */
	public JDynArray raise(JDynArray jdyn) throws InvalidNestLevelException {
		byte[] bytes = jdyn.getBytes();
		// Mirror of lower: "a<SM>b<VM>c" becomes "a<VM>b<FM>c". Any field mark on input throws,
		// since there is no level above it.
		for (int i = 0; i < bytes.length; i++) {
			if (bytes[i] == nFM) {
				throw new InvalidNestLevelException ("Attempt to nest to Objects beyond allowable range");
			} else if (bytes[i] == nVM) {
				bytes[i] = nFM;
			} else if (bytes[i] == nSM) {
				bytes[i] = nVM;
			}
		}
		return new JDynArray(bytes);
	}
	
	/**
	 * Converts a JBASE DynArray object for any object; unsupported types give an empty array
	 * 
	 * @param Object
	 * @return JDynArray
	 */
	private JDynArray toJDyn(Object value) throws InvalidNestLevelException{
		// A JDynArray is returned as the same instance. Null and all other types fall through to
		// this empty array.
		JDynArray ret = new JDynArray();
		if (value instanceof String)
			ret = this.toJDyn((String)value);
		else if (value instanceof JDynArray)
			ret = (JDynArray) value;
		else if (value instanceof Integer)
			ret = this.toJDyn((Integer) value);
		else if (value instanceof Boolean)
			ret = this.toJDyn((Boolean) value);
		return ret;
	}

	/**
	 * Inserts the values of the first attribute of {@code value} as values of the {@code a} attribute of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code a}
	 * @param JDynArray {@code value}
	 * @throws NullPointerException 
	 */
	public void setValue(JDynArray arr,int a,JDynArray value) {
		// With no values, a single empty value is still inserted at a.1, so the position exists.
		// The count is read again on every pass of the loop.
		if(value.getNumberOfValues(1)> 0){
			for(int b=0; b<value.getNumberOfValues(1);b++)
				arr.insert(value.get(1,b+1),a, b+1);
			}else {
			arr.insert("", a, 1);
		}
	}
	
	/**
	 * Inserts the sub-values of the first value of {@code value} as sub-values of the {@code a.b} value of the JDyn array {@code arr}
	 * 
	 * @param JDynArray {@code arr}
	 * @param int {@code a}
	 * @param int {@code b}
	 * @param JDynArray {@code value}
	 * @throws NullPointerException 
	 */
	public void setValue(JDynArray arr,int a,int b,JDynArray value) {
		// Same rule one level down: an empty first value still gives an empty sub-value at a.b.1.
		if(value.getNumberOfSubValues(1,1)> 0){
			for(int c=0; c<value.getNumberOfSubValues(1,1);c++)
				arr.insert(value.get(1,1,c+1),a, b, c+1);
			}else {
			arr.insert("", a, b, 1);
		}
	}
}
