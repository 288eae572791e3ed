/*
 * Turns a service, an operation and an interface kind into a qualified operation name, and blanks
 * that name when the operation cannot be found, caching each existence check by name. Callers get
 * the per-session instance through INSTANCE and call invoke, which binds the four arguments to
 * fields, runs main, then hands the instance back to the session cache through stack. Once the
 * session accepts the instance, _NeedInitialise is false, so a later init keeps the existing
 * CheckServiceOperationCache and only resets _exists; cached results therefore carry across calls
 * in that session.
 */
package com.fendenor.t24;

import com.fendenor.tafj.basic.CheckRoutineExist;
import com.fendenor.tafj.common.Version;
import com.fendenor.tafj.common.jSession;
import com.fendenor.tafj.common.jSystem;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;
import com.fendenor.tafj.runtime.jRunTime;

import java.lang.reflect.Field;

public class CheckServiceOperationExist_22_cl extends jRunTime   {

	boolean _isBreak = false;
	boolean _isContinue = false;
	boolean _loop_ = true;
	boolean _NeedInitialise = true;
	String[] _varList = null;
	
	// Variables 
	protected jVar _operationName;
    /**
     * Output parameter: holds the qualified name on success and an empty string otherwise.
     */
    protected jVar _serviceOperationName;
	protected jVar _serviceName;
	protected jVar _exists;
	protected jVar _interfaceName;
	// Internal variables 
	protected CheckServiceOperationCache _checkServiceOperationCache;
	
	// Constants variables
	protected final static int LABEL_EXIT = -3;
	protected final static int LABEL_STOP = -2;
	protected final static int LABEL_NULL = -1;
	protected final static int main = 0;
	
	/**
	 * Returns LABEL_NULL on both exits; the result reaches the caller through
	 * _serviceOperationName, not the return value.
	 */
	protected int main() {
		_l(21);
		set(_serviceOperationName, "");
		_l(22);
		// All three inputs must be non-empty; otherwise the output stays empty and no lookup
		// happens.
		if (boolVal(op_and(op_and(op_ne(_serviceName, ""), op_ne(_operationName, "")), op_ne(_interfaceName, "")))) {
			_l(24);
			// Example: service Customer and operation get give ICustomerProxyAdaptor.get for
			// PROXY, Customer.get for API and T24CustomerImpl.get for IMPL; the comparison is
			// case-sensitive.
			if (_interfaceName.toString().equals("PROXY")) {
				_l(26);
				set(_serviceOperationName, "I" + _serviceName.toString() + "ProxyAdaptor." + _operationName.toString());
			} else if (_interfaceName.toString().equals("API")) {
				_l(29);
				set(_serviceOperationName, _serviceName.toString() + "." + _operationName.toString());
			} else if (_interfaceName.toString().equals("IMPL")) {
				_l(32);
				set(_serviceOperationName, "T24" + _serviceName.toString() + "Impl." + _operationName.toString());
			} else {
				_l(35);
				// Any other interface kind leaves the output empty and skips the existence check.
				_Sys_ReturnTo = LABEL_NULL;
				return LABEL_NULL;
			}
			set(_exists, "");
			// Only look the routine up when its existence is not cached yet
			Boolean cached = _checkServiceOperationCache.checkCache(_serviceOperationName.toString());
			_l(39);
			// On a miss the routine check fills _exists and its truth value is stored, so the next
			// call with the same name takes a cached branch and sets _exists to 1 or 0 without
			// calling the check.
			if (cached == null) {
				CheckRoutineExist.INSTANCE(session).invoke(new Object[]{_serviceOperationName, _exists, jVarFactory.get("")});
				_checkServiceOperationCache.addCache(_serviceOperationName.toString(), boolVal(_exists));
			} else if (cached) {
				set(_exists, "1");
			} else {
				set(_exists, "0");
			}
			_l(41);
			// A missing operation clears the output, whether the answer came from the cache or
			// from a fresh check.
			if (boolVal(NOT(_exists))) {
				_l(42);
				set(_serviceOperationName, "");
			}
		}
		_l(46);
		_Sys_ReturnTo = LABEL_NULL;
		return LABEL_NULL;
	}
	
	/**
	 * Returns the runtime the session holds under this class name; only a newly created instance
	 * is initialised here, and calls to INSTANCE are serialised on the class.
	 */
	public static synchronized jRunTime INSTANCE(jSession session) {
		jRunTime runtime_;
		runtime_ = session.getRuntimeCache("CheckServiceOperationExist_22_cl");
		if (runtime_==null) {
			runtime_ = new CheckServiceOperationExist_22_cl();
			runtime_.init(session);
		}
		return runtime_;
	}
	
	/**
	 * _NeedInitialise is cleared only when the session accepts this instance, which makes the next
	 * init keep the cache.
	 */
	public void stack(CheckServiceOperationExist_22_cl runTime_) {
		if (session.setRuntimeCache("CheckServiceOperationExist_22_cl", runTime_)) {
			_NeedInitialise = false;
		}
	}
	
	/**
	 * Binds the arguments through toVarNoCache so main reads and writes them, and saves the
	 * session precision so it can be restored after the run.
	 */
	public jVar invoke(Object serviceName_, Object operationName_, Object interfaceName_, Object serviceOperationName_) {
		_serviceName = toVarNoCache(serviceName_);
		_operationName = toVarNoCache(operationName_);
		_interfaceName = toVarNoCache(interfaceName_);
		_serviceOperationName = toVarNoCache(serviceOperationName_);
		int precision_ = session.getPrecision(); 
		invokeStart("CheckServiceOperationExist_22_cl", false);
		int line = main();
		// main returns LABEL_NULL, so check(line) is the branch taken; CB runs only for a positive
		// label.
		if (line > 0) {CB(line);} else { check(line);}
		release();
		invokeStop("CheckServiceOperationExist_22_cl", false);
		session.setPrecision(precision_);
		// Hands the instance back to the session so the next INSTANCE call reuses it together with
		// its operation cache.
		stack(this);
		return(_Sys_RetRoutine);
	}
	
	public String getBASICName() {return("CheckServiceOperationExist");}
	public int getNbLines() {return(11);}
	public static int getNbLinesStatic() {return(11);}
	
	@Override
	public jVar invoke(Object ... parameters) {
		// Needs at least four elements; a shorter array throws ArrayIndexOutOfBoundsException
		// before any work is done.
		return(invoke(parameters[0],parameters[1],parameters[2],parameters[3]) );
	}	
	
	public String[] getVarList() {
		if (_varList==null) {
		_varList = new String[5];
		_varList[0] = "exists(jVar)";
		_varList[1] = "interfaceName(jVar)";
		_varList[2] = "operationName(jVar)";
		_varList[3] = "serviceName(jVar)";
		_varList[4] = "serviceOperationName(jVar)";
		}
		return(_varList);
	}	
	
	/**
	 * Parses names like exists(jVar): the text after the last opening parenthesis, minus the final
	 * character, is the type, and the text before it is the name; without a parenthesis past index
	 * 0 the type defaults to jVar.
	 */
	public String getVarValue(String variableName_) {
		int Sys_ = variableName_.lastIndexOf("(");
		String Sys_TypeVar_ = "jVar";
		if (Sys_>0) {
			Sys_TypeVar_  = variableName_.substring(Sys_+1,variableName_.length()-1);
			variableName_ = variableName_.substring(0,Sys_);
		}
		String convertName_ = jSystem.convertNameVar(variableName_);
		Field sysVar_ = null;
		try {
			try {
				// The field is looked up on this class first, then on its direct superclass only.
				sysVar_ = this.getClass().getDeclaredField(convertName_);
			} catch (NoSuchFieldException  ePr_) {
				sysVar_ = this.getClass().getSuperclass().getDeclaredField(convertName_);
			}
		    if (Sys_TypeVar_.equals("long")) {
		    	Long valLong_= (Long) sysVar_.get(this);
		    	return( String.valueOf(valLong_.longValue()) );
		   	}
		    if (Sys_TypeVar_.equals("String")) {
				return( (String)sysVar_.get(this));
			}
		    // Any type other than long and String is read as a jVar, except unknow, which tries
		    // jVar, String and Long in turn.
		    if (!Sys_TypeVar_.equals("unknow")) {
		    	jVar dyn_ = (jVar) sysVar_.get(this);
		    	return( dyn_.toExternalString());
		    }
		    try {	
		    	jVar dyn_ = (jVar) sysVar_.get(this);
		    	return( dyn_.toExternalString());
		    } catch (Exception ePr_) {}
		    try {	
			    return((String) sysVar_.get(this));
		    } catch (Exception ePr_) {}
		    try {	
		    	Long valLong_= (Long) sysVar_.get(this);
		    	return( String.valueOf(valLong_.longValue()) );
		    } catch (Exception ePr_) {}
		} catch (Exception ePr_) {}
		// Reached when lookup or conversion throws, for example on a missing field or a failed
		// cast.
		return("N/A"); 
	}	
	
	/**
	 * Uses the same name(type) parsing as getVarValue; long values go through Long.parseLong,
	 * String fields are replaced, and any other type updates the held jVar in place.
	 */
	public String setVarValue(String variableName_, String valueToSet_) {
		int Sys_ = variableName_.lastIndexOf("(");
		String Sys_TypeVar_ = "jVar";
		if (Sys_>0) {
			Sys_TypeVar_  = variableName_.substring(Sys_+1,variableName_.length()-1);
			variableName_ = variableName_.substring(0,Sys_);
		}
		String convertName_ = jSystem.convertNameVar(variableName_);
		Field sysVar_ = null;
		try {
			try {
				sysVar_ = this.getClass().getDeclaredField(convertName_);
			} catch (NoSuchFieldException  ePr_) {
				sysVar_ = this.getClass().getSuperclass().getDeclaredField(convertName_);
			}
		    if (Sys_TypeVar_.equals("long")) {
		    	sysVar_.setLong(this, Long.parseLong(valueToSet_));
		   		return(valueToSet_);
		   	}
		    if (Sys_TypeVar_.equals("String")) {
				sysVar_.set(this,valueToSet_);
				return(valueToSet_);
			}
 	    	jVar dyn_ = (jVar) sysVar_.get(this);
	    	dyn_.set(valueToSet_);
	    	return(valueToSet_);
		} catch (Exception ePr_) {
		}
		// Returned when lookup, parsing or assignment throws; on success the input value is echoed
		// back.
		return("! Failure !"); 
	}	

	public String getCompileInfo() {
		return("1432114737536\t20 May 2015 15:08:57\tBASIC-REP\t0");
	}
	
	public String getPathFileNameBasic() {
		return("TAFJ/SoaFramework/src/main/basic/CheckServiceOperationExist.b");
	}
	
	public String getVersion() {
		return(Version.INSTANCE.getMajor() + "_" + Version.INSTANCE.getMinor() + "");
	}

	public String getReplacementInfo() {
		return("false");
	}
	
	public void create() {
		_exists = jVarFactory.get();
	}
	
	@Override 
	public void init( jSession session) {
		super.init(session);
		// A fresh instance builds its cache and _exists; one already stacked in the session only
		// resets _exists and keeps its cached results.
		if (_NeedInitialise) {
			_checkServiceOperationCache = new CheckServiceOperationCache();
			create();
		} else {
			reset();
		}
	}
	
	public void reset() {
		_exists.reset();
	}
	
	public void CLEAR() {
		_file0001.CLEAR(); 
		_operationName.CLEAR(); 
        _serviceOperationName.CLEAR(); 
		_serviceName.CLEAR(); 
		_exists.CLEAR(); 
		_interfaceName.CLEAR(); 
	}
	
	public void release() {
		_exists.release();
	}
	
	protected void GOSUB(int GO_) {
		GOSUB(GO_ , true);
	}
	
	/**
	 * With Spec_GO true the call stack is checked first, and if that throws, the subroutine state
	 * becomes LABEL_EXIT and main is skipped; only label main (0) dispatches.
	 */
	protected void GOSUB(int GO_ , boolean Spec_GO) {
		int line=LABEL_NULL;
		if (Spec_GO) {
			try {
				checkCallStack("-gs:" + getLabelName(GO_));
			} catch (Exception e) {
				session.setStateSubroutine(LABEL_EXIT);
				GO_ = LABEL_EXIT;
				line = LABEL_EXIT;
			}
		}
		switch (GO_) {
			case main: line = main(); break;
			default: break;
		} 
		check(line);
	}
	
	protected void CB(int line) {
		GOSUB(line,false); // n'active pas les debugs
	}
	
	/**
	 * Always returns an empty name, so the call-stack marker is just -gs:.
	 */
	private String getLabelName(int label) {
		String labelName = "";
		return(labelName);
	}

}
