/*
 * Works out the name of the routine that should handle a service response: slot 0 of the session
 * common "SOA.RESPONSE.COMMON" is read, and if it tests true that value is set into the jVar built
 * from the caller's argument; otherwise "HandleServiceResponse" is set. A caller gets a
 * per-session instance through INSTANCE and then calls invoke. invoke binds the argument, runs
 * main between invokeStart and invokeStop, restores the session precision and hands the instance
 * back to the session cache through stack. getVarValue and setVarValue reach fields by name
 * through reflection.
 */
package com.fendenor.t24;

import com.fendenor.tafj.common.jSession;
import com.fendenor.tafj.common.jSystem;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.runtime.jRunTime;

import java.lang.reflect.Field;

public class GetServiceResponseHandler_21_cl extends jRunTime {

  boolean _isBreak             = false;
  boolean _isContinue          = false;
  boolean _loop_               = true;
  /**
   * Chooses between create and reset in init; it is cleared once stack caches this instance or
   * when _Cached is set.
   */
  boolean _NeedInitialise      = true;
  /**
   * Built on the first getVarList call and reused after that.
   */
  String[] _varList            = null; 

   protected jVar _SOA_d_SERVICE_RESPONSE_HANDLER ;
   protected jVar _responseHandlerName ;

	/**
	 * Negative codes mark exit, stop and no label. main (0) is the only label that GOSUB
	 * dispatches.
	 */
	protected static final int LABEL_EXIT =  -3;
	protected static final int LABEL_STOP =  -2;
	protected static final int LABEL_NULL =  -1;
	protected static final int main = 0;
	/**
	 * <p>The GetServiceResponseHandler routine returns the name of the service response handler routine.
 By default it is named "HandleServiceResponse" however this can be over ridden by the common variable.</p> 
	 */
	protected int main()
	{
	    // MAIN
	    
	    _l(4,true);
	    
	    // Must run before the test below, because it fills the common field on first use.
	    INSERT__I__SOA_RESPONSE_HANDLER_COMMON() ;
	    
	    _l(6);
	    
	    {
	        if (boolVal(_SOA_d_SERVICE_RESPONSE_HANDLER)) {
	          
	          _l(7);
	          
	          set(_responseHandlerName, _SOA_d_SERVICE_RESPONSE_HANDLER) ;
	          
	        }
	        else {
	          
	          _l(9);
	          
	          set(_responseHandlerName, "HandleServiceResponse") ;
	          
	        }
	        
	    }
	    // Returning -1 makes invoke take the check path rather than jumping through CB.
	    _l(12,230);
	    
	    _Sys_ReturnTo = -1;
	    return -1 ;
	}
	
	@Override
	public jVar invoke(Object... args) {
	    // Only the first argument is passed on. An empty array throws
	    // ArrayIndexOutOfBoundsException.
	    return invoke(args[0]);
	}

	/**
	 * A new instance is initialised here but not cached. It only enters the session cache when
	 * stack runs at the end of invoke.
	 */
	public static synchronized jRunTime INSTANCE(jSession session)
	{
		jRunTime rt = session.getRuntimeCache("GetServiceResponseHandler_21_cl");
		if (rt == null) {
		    rt = new GetServiceResponseHandler_21_cl();
		    rt.init(session);
		}
		return rt;
	}
	
	public void stack(GetServiceResponseHandler_21_cl rt)
	{
	    // _NeedInitialise is cleared only when the session accepts the instance, so the next init
	    // calls reset instead of create.
	    if (session.setRuntimeCache("GetServiceResponseHandler_21_cl", rt))
	        _NeedInitialise=false;
	}

  public jVar invoke(Object responseHandlerName) {
    _responseHandlerName = toVarNoCache(responseHandlerName) ;
    
    // Saved so any precision change made during the run is undone before returning.
    int oldPrecision=session.getPrecision();
	invokeStart("GetServiceResponseHandler_21_cl",false);
	
	int gotoValue=main();
	// A positive value is a label to jump to; zero or a negative value goes to check.
	if (gotoValue>0) CB(gotoValue); else check(gotoValue);
	
	release();
	invokeStop("GetServiceResponseHandler_21_cl",false);
	session.setPrecision(oldPrecision);
	if (_Cached)
        _NeedInitialise=false;
	
	stack(this);
	return _Sys_RetRoutine;}

    
  
  public String getBASICName()
  {
	  return "GetServiceResponseHandler";
  }
  
 
  public int getNbLines()
  {
      return 5;
  }
  public static int getNbLinesStatic()
  {
      return 5;
  }
    
  public String[] getVarList() 
  {
	  if (_varList==null) {
		_varList = new String[2];
		_varList[0] = "SOA$SERVICE.RESPONSE.HANDLER(Common)";
		_varList[1] = "responseHandlerName(jVar)";
	  }
	  return _varList;
  }
  
  public String getVarValue(String strVarName) {
	    // For "responseHandlerName(jVar)", iPos is 19, so varType is "jVar" and the name is
	    // "responseHandlerName". With no "(" (or one at index 0), the type stays "jVar".
	    int iPos = strVarName.lastIndexOf("(");
        String varType = "jVar";
        if (iPos>0) {
            varType = strVarName.substring(iPos+1, strVarName.length() - 1);
            strVarName = strVarName.substring(0, iPos);
        }
        strVarName = jSystem.convertNameVar(strVarName);
        
        try {
            Field field = null;
            
            try {
                field = this.getClass().getDeclaredField(strVarName);
            }
            catch (NoSuchFieldException e2) {
                // Only one superclass level is searched; a miss there lands in the outer catch.
                field = this.getClass().getSuperclass().getDeclaredField(strVarName);
            }
            
            
            if (varType.equals("long")) {
                return String.valueOf(((Long) field.get(this)).longValue());
            }
            else if (varType.equals("String")) {
                return (String) field.get(this);
            }
            
            else if (varType.equals("unknow")) {
                // Try to extract the data with different type set
                try {
                return ((jVar) field.get(this)).toExternalString();
              } catch (Exception e) {
                  try {
                      return (String) field.get(this);
                  } catch (Exception e1) {
                      try {
                          return String.valueOf(((Long) field.get(this)).longValue());
                      } catch (Exception e2) {
                          ;
                      }
                  }
              }
               return "N/A";                
            }    
            else {
                return ((jVar) field.get(this)).toExternalString();
            }
            
            
            
        }
        catch (Exception e) {
              // Any failure, such as an unknown field or a wrong cast, is reported as "N/A" rather
              // than thrown.
              return "N/A";
        }
  }
  
  public String setVarValue(String strVarName, String strVarValue) {
      int iPos = strVarName.lastIndexOf("(");
      String varType = "jVar";
      if (iPos > 0) {
          varType = strVarName.substring(iPos + 1, strVarName.length() - 1);
          strVarName = strVarName.substring(0, iPos);
      }
      strVarName = jSystem.convertNameVar(strVarName);

      try {
          Field field=null;
          try {
            field = this.getClass().getDeclaredField(strVarName);
        } catch (NoSuchFieldException e2) {
            field = this.getClass().getSuperclass().getDeclaredField(strVarName);
        }
          // A jVar field is updated in place through set, so the field keeps the same object.
          if (varType.equals("long"))
              field.setLong(this, Long.parseLong(strVarValue));
          else if (varType.equals("String"))
              field.set(this, strVarValue);
          else {
                ((jVar) field.get(this)).set(strVarValue);
          }
          return strVarValue;
      } catch (Exception e) {
          // Failures, including a value that is not a number for a "long" field, return this
          // marker instead of throwing.
          return "! Failure !";
      }
  }

  public  int INSERT__I__SOA_RESPONSE_HANDLER_COMMON() {
        _l(4,"I_SOA.RESPONSE.HANDLER.COMMON",false);
        // The common is fetched only while the field is null, so a reused instance keeps the
        // reference it first got.
        if (_SOA_d_SERVICE_RESPONSE_HANDLER == null) {
            _SOA_d_SERVICE_RESPONSE_HANDLER = session.getCommon("SOA.RESPONSE.COMMON", 0);
        }
        return 0 ;
  }
    @Override
    public void init(jSession jSession) {
        super.init(jSession);
        if (_NeedInitialise) {
            create();
        } else {
            reset();
        }
    }

    public void create() {
    }
    
    public void reset() {
    }
  
  
  public void CLEAR() {
    _file0001.CLEAR();
    _responseHandlerName.CLEAR();
  }
  
  public void release() {}
  
	protected void GOSUB( int label) {
		GOSUB(label, true);
	}

	/**
	 * If checkCallStack throws, the result becomes LABEL_EXIT, matches no case, and is passed to
	 * check as -3.
	 */
	protected void GOSUB( int label, boolean callCheck) {
	    
		int resultCode=-1;

		if (callCheck) {
    		try {
    			checkCallStack("-gs:"+getLabelName(label));
    		} catch (Exception e) {
    			session.setStateSubroutine(LABEL_EXIT);
    			label = LABEL_EXIT;
    			resultCode=LABEL_EXIT;
    		}
    	}

		switch (label) {
			case main: resultCode=main(); break;

		} // switch
		check(resultCode);
		
	}
    

	
	protected void CB(int level) {
		GOSUB( level, false);}

/**
 * Always empty, so every call-stack entry pushed by GOSUB is just "-gs:".
 */
private String getLabelName(int label) {
		return "";
	}

public String getPathFileNameBasic()
{
	return "C:\\projects\\T24Technology\\SoaFramework\\build\\tafj\\basic\\GetServiceResponseHandler.b";
}

public String getCompileInfo() {
	return "1345735336076\t23 Aug 2012 17:22:16\tbuild-host.example\t1" ;
}

public String getReplacementInfo() {
	return "false" ;
}

  
}
