/*
 * Builds the name "I<service>ProxyAdaptor.<operation>" from the first two arguments and hands it
 * back through the third argument, or an empty value if no routine of that name exists. The first
 * lookup of each name goes through CheckRoutineExist, and the answer is kept in a CheckProxyCache
 * owned by the instance. That cache lasts across calls because INSTANCE returns the object that
 * stack stored in the session's runtime cache. invoke binds the arguments, runs main, restores the
 * session precision and stores the instance again.
 */
package com.fendenor.t24;

import com.fendenor.tafj.basic.CheckRoutineExist;
import com.fendenor.tafj.common.jSession;
import com.fendenor.tafj.common.jSystem;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;
import com.fendenor.tafj.runtime.jRunTime;

import java.lang.reflect.Field;

// This routine returns the proxy adaptor interface and stores in proxyInterfaceName.
public class GetProxyInterface_14_cl extends jRunTime {
	/**
	 * The output stays empty if either input is empty. For example, service "Account" and
	 * operation "Get" give "IAccountProxyAdaptor.Get". Returning -1 (LABEL_NULL) makes invoke go
	 * through check rather than CB.
	 */
	protected int main() {
		_l(26);
		set(_proxyInterfaceName,"");//LET proxyInterfaceName=''
		_l(27);
		if (boolVal(op_and(op_ne(_serviceName,""),op_ne(_operationName,"")))){//IF (serviceName<>'' AND operationName<>'') THEN
			_l(28);
			set(_proxyInterfaceName,"I"+_serviceName.toString()+"ProxyAdaptor."+_operationName.toString());//LET proxyInterfaceName='I':serviceName:'ProxyAdaptor.':operationName
			set(_exists,"");//LET exists=''
			// A null result means this name has not been checked yet by this instance. True or
			// false comes from an earlier call, and is copied back into exists as "1" or "0".
			Boolean cacheResult = _checkProxyCache.checkCache(_proxyInterfaceName.toString());
			_l(31);
			if (cacheResult == null){//IF cacheResult EQ '' THEN
				CheckRoutineExist.INSTANCE(session).invoke(new Object []{_proxyInterfaceName,_exists,jVarFactory.get("")});//CALL CheckRoutineExist(proxyInterfaceName, exists, '')
				// Both found and not-found answers are cached, so later calls with the same name
				// skip CheckRoutineExist.
				_checkProxyCache.addCache(_proxyInterfaceName.toString(), boolVal(_exists));//CALL jframe(checkProxyCache,'addCache', proxyInterfaceName, FIELD(exists, "", 1))
			} else if (cacheResult) {
				set(_exists,"1");//LET exists = '1'
			} else {
				set(_exists,"0");//LET exists = '0'
			}
			_l(32);
			// Clearing the name means callers get an empty result rather than a name with no
			// routine behind it.
			if (boolVal(NOT(_exists))){ //IF NOT(exists) THEN
				_l(33);
				set(_proxyInterfaceName,"");//LET proxyInterfaceName=""
			}//END
		}//END
		_l(37);
		return -1;
	}
	public jVar invoke(Object... args) { return invoke(args[0],args[1],args[2]); }
	// ***** Language Declaration *****
	boolean _isBreak=false,_isContinue=false;
	boolean _loop_=true;
	boolean _NeedInitialise=true;
	String[] _varList=null;
	// ***** Variable Declaration *****
	protected jVar _operationName;
	protected jVar _serviceName;
	protected jVar _exists;
	protected jVar _proxyInterfaceName;
	// ***** Cache Declaration *****
	protected CheckProxyCache _checkProxyCache;
	// ***** Label Declaration *****
	protected static final int LABEL_EXIT = -3;
	protected static final int LABEL_STOP = -2;
	protected static final int LABEL_NULL = -1;
	// ***** Subroutine Declaration *****
	protected static final int main=0;
	// ***** Constructor *****
	public static synchronized jRunTime INSTANCE(jSession session){
		jRunTime prg=null;
		prg=session.getRuntimeCache("GetProxyInterface_14_cl");
		if(prg==null){
			prg=new GetProxyInterface_14_cl();
			prg.init(session);
		}
		return prg;
	}
	public void stack(GetProxyInterface_14_cl prg) {
		// _NeedInitialise becomes false only when the session accepts the entry.
		if(session.setRuntimeCache("GetProxyInterface_14_cl",prg)) {
			_NeedInitialise=false;
		}
	}
	// ***** Call Program Between Languages *****
	public jVar invoke(Object _serviceName, Object _operationName, Object _proxyInterfaceName) {
		this._serviceName=toVarNoCache(_serviceName);
		this._operationName=toVarNoCache(_operationName);
		this._proxyInterfaceName=toVarNoCache(_proxyInterfaceName);
		int nStoredPrecision=session.getPrecision();
		invokeStart("GetProxyInterface_14_cl",false);
		int nRet=main();
		// A positive return is a label number, run through CB.
		if (nRet>0)
			CB(nRet);
		else
			check(nRet);
		this.release();
		invokeStop("GetProxyInterface_14_cl",false);
		session.setPrecision(nStoredPrecision);
		if(_Cached)
			_NeedInitialise=false;
		this.stack(this);
		return _Sys_RetRoutine;
	}
	public String getBASICName() { return "GetProxyInterface"; }
	public int getNbLines() { return 7; }
	public static int getNbLinesStatic() { return 7; }
	public String[] getVarList() {
		if(_varList==null) {
			_varList=new String[4];
			_varList[0]="exists(jVar)";
			_varList[1]="operationName(jVar)";
			_varList[2]="proxyInterfaceName(jVar)";
			_varList[3]="serviceName(jVar)";
		}
		return _varList;
	}
	/**
	 * Takes a "name(type)" string like the entries from getVarList; with no suffix the type is
	 * jVar. For example, "exists(jVar)" gives nPos 6, type "jVar" and name "exists". The field is
	 * looked up in this class first, then in its superclass. Type "unknow" tries jVar, then
	 * String, then long, and any failure returns "N/A".
	 */
	public String getVarValue(String sVarName){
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
				long jv=((Long)fVar.get(this)).longValue();
				return String.valueOf(jv);
			}else if (sType.equals("String")){
				String jv=(String)fVar.get(this);
				return jv;
			}else if (!sType.equals("unknow")){
				jVar jv=(jVar)fVar.get(this);
				return jv.toExternalString();
			}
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
	/**
	 * The name is parsed the same way as in getVarValue. A long is parsed from sValue and a String
	 * is set directly; any other type is treated as a jVar and changed in place. Any exception
	 * returns "! Failure !".
	 */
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
		// A new instance gets a fresh proxy cache and variables. The reset branch keeps the
		// existing _checkProxyCache and only clears exists.
		if(_NeedInitialise) {
			_checkProxyCache=new CheckProxyCache();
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
		_serviceName.CLEAR();
		_exists.CLEAR();
		_proxyInterfaceName.CLEAR();
	}
	// ***** Release variables *****
	public void release(){
		_exists.release();
	}
	// ***** CALL SUBROUTINE *****
	protected void GOSUB(int nLabel){
		GOSUB(nLabel,true);
	}
	/**
	 * If the call-stack check throws, the label and result both become -3 (LABEL_EXIT), and the
	 * session's subroutine state is set to the same value. Only label 0 (main) is dispatched; any
	 * other label leaves nRet at -1 for check.
	 */
	protected void GOSUB(int nLabel,boolean checkCallStack){
		int nRet=-1;
		if (checkCallStack) {
			try{ checkCallStack("-gs:"+getLabelName(nLabel)); }
			catch(Exception e) { session.setStateSubroutine(-3); nLabel=-3; nRet=-3; }
		}
		switch(nLabel){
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
	public String getPathFileNameBasic() { return "GetProxyInterface.b"; }
	public String getCompileInfo() { return "Generated but not compiled with tCompile."; }
	public String getReplacementInfo(){ return "false"; }
}
