/*
 * Turns a service name, an operation name and an interface type into a qualified routine name, and
 * blanks that name when no such routine exists. invoke binds the four arguments, runs main,
 * restores session precision and then stores the instance in the session runtime cache. INSTANCE
 * hands back that cached instance, so later calls reuse its CheckServiceOperationCache and skip
 * CheckRoutineExist for names already checked. getVarValue and setVarValue read and write the
 * fields listed by getVarList through reflection.
 */
package com.fendenor.t24;

import com.fendenor.tafj.basic.CheckRoutineExist;
import com.fendenor.tafj.common.jSession;
import com.fendenor.tafj.common.jSystem;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;
import com.fendenor.tafj.runtime.jRunTime;

import java.lang.reflect.Field;

// Builds the routine name for a service operation of the given interface type and clears it if that routine does not exist.
public class CheckServiceOperationExist_22_cl extends jRunTime {
	protected int main() {
		_l(21);
		set(_serviceOperationName,"");//LET serviceOperationName='';
		_l(22);
		// All three inputs must be non-empty; otherwise the result stays empty and no lookup is
		// made.
		if (boolVal(op_and(op_and(op_ne(_serviceName,""),op_ne(_operationName,"")),op_ne(_interfaceName,"")))){//IF (serviceName<>'' AND operationName<>'' AND interfaceName<>'') THEN
			_l(24);
			// Interface matching is exact and case-sensitive. With serviceName Customer and
			// operationName get, PROXY gives ICustomerProxyAdaptor.get, API gives
			// CustomerService.get and IMPL gives T24CustomerServiceImpl.get.
			if (_interfaceName.toString().equals("PROXY")){//IF (interfaceName EQ "PROXY") THEN
				_l(26);
				set(_serviceOperationName,"I"+_serviceName.toString()+"ProxyAdaptor."+_operationName.toString());//LET serviceOperationName='I':serviceName:'ProxyAdaptor.':operationName
			} else if (_interfaceName.toString().equals("API")){//END ELSE IF (interfaceName EQ "API") THEN
				_l(29);
				set(_serviceOperationName,_serviceName.toString()+"Service."+_operationName.toString());//LET serviceOperationName=serviceName:'Service.':operationName
			} else if (_interfaceName.toString().equals("IMPL")){//END ELSE IF (interfaceName EQ "IMPL") THEN
				_l(32);
				set(_serviceOperationName,"T24"+_serviceName.toString()+"ServiceImpl."+_operationName.toString());//LET serviceOperationName='T24':serviceName:'ServiceImpl.':operationName
			} else {//END ELSE
				_l(35);
				// Any other interface type leaves the result empty and skips the existence check.
				_Sys_ReturnTo = -1;//GOTO EXIT
				return -1;
			}//END
			set(_exists,"");//LET exists=''
			Boolean cacheResult = _checkServiceOperationCache.checkCache(_serviceOperationName.toString());
			_l(39);
			// Null means this instance has never checked the name; a stored false marks a
			// known-absent routine, which is not checked again.
			if (cacheResult == null){//IF cacheResult EQ '' THEN
				// Only on a cache miss is CheckRoutineExist called; its truth value is then
				// cached, so the next call for the same name takes one of the branches below.
				CheckRoutineExist.INSTANCE(session).invoke(new Object []{_serviceOperationName,_exists,jVarFactory.get("")});//CALL CheckRoutineExist(serviceOperationName, exists, '')
				_checkServiceOperationCache.addCache(_serviceOperationName.toString(), boolVal(_exists));//CALL jframe(thread,checkServiceOperationCache,'addCache', serviceOperationName, FIELD(exists, "", 1))
			} else if (cacheResult) {
				set(_exists,"1");//LET exists = '1'
			} else {
				set(_exists,"0");//LET exists = '0'
			}
			_l(41);
			// A routine found absent, whether from the cache or from CheckRoutineExist, clears the
			// result, so the caller gets an empty name instead of the built one.
			if (boolVal(NOT(_exists))){ //IF NOT(exists) THEN
				_l(42);
				set(_serviceOperationName,"");//LET serviceOperationName=""
			}//END
		}////END
		_l(46);
		_Sys_ReturnTo = -1;//GOTO EXIT
		// main returns -1 on every path, so invoke always takes the check branch and never CB.
		return -1;
	}//EXIT
	/**
	 * Needs at least four arguments, in the order service, operation, interface, result; fewer
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public jVar invoke(Object... args) { return invoke(args[0],args[1],args[2],args[3]); }
	// ***** Language Declaration *****
	boolean _isBreak=false,_isContinue=false;
	boolean _loop_=true;
	boolean _NeedInitialise=true;
	String[] _varList=null;
	// ***** Variable Declaration *****
	protected jVar _operationName;
	protected jVar _serviceOperationName;
	protected jVar _serviceName;
	protected jVar _exists;
	protected jVar _interfaceName;
	// ***** Cache Declaration *****
	protected CheckServiceOperationCache _checkServiceOperationCache;
	// ***** Label Declaration *****
	protected static final int LABEL_EXIT = -3;
	protected static final int LABEL_STOP = -2;
	protected static final int LABEL_NULL = -1;
	// ***** Subroutine Declaration *****
	protected static final int main=0;
	// ***** Constructor *****
	public static synchronized jRunTime INSTANCE(jSession session){
		// Reuses the instance the session holds under this class name, or builds and initialises a
		// new one; stack stores it after each run.
		jRunTime prg=null;
		prg=session.getRuntimeCache("CheckServiceOperationExist_22_cl");
		if(prg==null){
			prg=new CheckServiceOperationExist_22_cl();
			prg.init(session);
		}
		return prg;
	}
	public void stack(CheckServiceOperationExist_22_cl prg) {
		if(session.setRuntimeCache("CheckServiceOperationExist_22_cl",prg)) {
			// Once the session accepts the instance, later init calls go through reset, so the
			// existing operation cache is kept and not rebuilt.
			_NeedInitialise=false;
		}
	}
	// ***** Call Program Between Languages *****
	public jVar invoke(Object _serviceName, Object _operationName, Object _interfaceName, Object _serviceOperationName) {
		this._serviceName=toVarNoCache(_serviceName);
		this._operationName=toVarNoCache(_operationName);
		this._interfaceName=toVarNoCache(_interfaceName);
		this._serviceOperationName=toVarNoCache(_serviceOperationName);
		// The session precision is saved here and restored after the run, so the routine leaves
		// that setting as it found it.
		int nStoredPrecision=session.getPrecision();
		invokeStart("CheckServiceOperationExist_22_cl",false);
		int nRet=main();
		if (nRet>0)
			CB(nRet);
		else
			check(nRet);
		this.release();
		invokeStop("CheckServiceOperationExist_22_cl",false);
		session.setPrecision(nStoredPrecision);
		if(_Cached)
			_NeedInitialise=false;
		this.stack(this);
		return _Sys_RetRoutine;
	}
	public String getBASICName() { return "CheckServiceOperationExist"; }
	public int getNbLines() { return 11; }
	public static int getNbLinesStatic() { return 11; }
	public String[] getVarList() {
		if(_varList==null) {
			_varList=new String[5];
			_varList[0]="exists(jVar)";
			_varList[1]="interfaceName(jVar)";
			_varList[2]="operationName(jVar)";
			_varList[3]="serviceName(jVar)";
			_varList[4]="serviceOperationName(jVar)";
		}
		return _varList;
	}
	public String getVarValue(String sVarName){
		// A name such as exists(jVar) splits into the field name exists and the type jVar; a name
		// without parentheses defaults to jVar.
		int nPos=sVarName.lastIndexOf("(");
		String sType="jVar";
		if(nPos>0){
			sType=sVarName.substring(nPos+1, sVarName.length()-1);
			sVarName=sVarName.substring(0, nPos);
		}
		sVarName=jSystem.convertNameVar(sVarName);
		try{
			Class c=getClass();
			Field fVar=null;
			try{
				fVar=c.getDeclaredField(sVarName);
			}catch(NoSuchFieldException e){
				// The lookup falls back only to the direct superclass, one level up.
				c = getClass().getSuperclass();
				fVar=c.getDeclaredField(sVarName);
			}
			if (sType.equals("long")){
				long jv=((Long)fVar.get(this)).longValue();
				return String.valueOf(jv);
			}else if (sType.equals("String")){
				String jv=(String)fVar.get(this);
				return jv;
			}else if (!sType.equals("unknow")){
				jVar jv=(jVar)fVar.get(this);
				return jv.toExternalString();
			}
			// For type unknow the value is tried as a jVar, then a String, then a long; if all
			// fail, or any earlier step throws, the result is N/A.
			try{
				jVar jv=(jVar)fVar.get(this);
				return jv.toExternalString();
			}catch(Exception e){
				try{
					String jv=(String)fVar.get(this);
					return jv;
				}catch(Exception ex){
					try{
						long jv=((Long)fVar.get(this)).longValue();
						return String.valueOf(jv);
					}catch(Exception ex2){
					}
				}
			}
		}catch(Exception e){
		}
		return "N/A";
	}
	public String setVarValue(String sVarName,String sValue){
		int nPos=sVarName.lastIndexOf("(");
		String sType="jVar";
		if(nPos>0){
			sType=sVarName.substring(nPos+1, sVarName.length()-1);
			sVarName=sVarName.substring(0, nPos);
		}
		sVarName=jSystem.convertNameVar(sVarName);
		try{
			Class c=getClass();
			Field fVar=null;
			try{
				fVar=c.getDeclaredField(sVarName);
			}catch(NoSuchFieldException e){
				c = getClass().getSuperclass();
				fVar=c.getDeclaredField(sVarName);
			}
			if (sType.equals("long")){
				fVar.setLong(this, Long.parseLong(sValue));
				return sValue;
			}else if (sType.equals("String")){
				fVar.set(this, sValue);
				return sValue;
			}
			// A jVar field is updated in place, not replaced; if any step throws, the method
			// returns the failure string instead.
			jVar jv=(jVar)fVar.get(this);
			jv.set(sValue);
			return sValue;
		}catch(Exception e){
		}
		return "! Failure !";
	}
	// ***** Construct prog and reset variables *****
	public void init(jSession _s_){
		super.init(_s_);
		// Only a fresh instance gets a new operation cache; a reused one keeps its cached results
		// across calls.
		if(_NeedInitialise) {
			_checkServiceOperationCache=new CheckServiceOperationCache();
			create();
		} else {
			reset();
		}
	}
	public void create(){
		_exists=jVarFactory.get();
	}
	public void reset(){
		_exists.reset();
	}
	public void CLEAR(){
		_file0001.CLEAR();
		_operationName.CLEAR();
		_serviceOperationName.CLEAR();
		_serviceName.CLEAR();
		_exists.CLEAR();
		_interfaceName.CLEAR();
	}
	// ***** Release variables *****
	public void release(){
		_exists.release();
	}
	// ***** CALL SUBROUTINE *****
	protected void GOSUB(int nLabel){
		GOSUB(nLabel,true);
	}
	protected void GOSUB(int nLabel,boolean checkCallStack){
		int nRet=-1;
		// The call-stack tag is -gs: followed by the empty label name; if the check throws, the
		// subroutine state becomes -3 and no label runs.
		if (checkCallStack) {
			try{ checkCallStack("-gs:"+getLabelName(nLabel)); }
			catch(Exception e) { session.setStateSubroutine(-3); nLabel=-3; nRet=-3; }
		}
		switch(nLabel){
		// Label 0 is the only one that runs code; any other label passes -1 straight to check.
		case 0:
			nRet=main();
			break;
		}
		check(nRet);
	}
	protected void CB(int sNext) { GOSUB(sNext,false); }
	private String getLabelName(int nLabel){
		return "";//Unknow
	}
	public String getPathFileNameBasic() { return "SoaFramework/src/main/basic/CheckServiceOperationExist.b"; }
	public String getCompileInfo() { return "1315578550521\t09 Sep 2011 15:29:10\tbuild01.example\t1"; }
	public String getReplacementInfo(){ return "false"; }
}
