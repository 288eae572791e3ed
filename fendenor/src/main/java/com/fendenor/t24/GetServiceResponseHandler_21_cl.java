/*
 * Resolves which service response handler name to use: main reads the shared common value
 * SOA$SERVICE.RESPONSE.HANDLER and copies it into responseHandlerName when it is set, otherwise
 * writes the default "HandleServiceResponse". invoke(Object) wraps main with start and stop
 * notifications, saves and restores the session precision, routes the return code and any caught
 * error, then caches the instance in the session so INSTANCE can hand it out again.
 * invoke(Object...) checks the argument count and reruns the call after a restart request. The
 * reflective getVarValue and setVarValue read and write fields by name.
 */
package com.fendenor.t24;

import com.fendenor.tafj.common.exception.JBCCatchableException;
import com.fendenor.tafj.common.exception.NeedRestartException;
import com.fendenor.tafj.common.jSession;
import com.fendenor.tafj.common.jSystem;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;
import com.fendenor.tafj.runtime.jRunTime;

import java.lang.reflect.Field;

public class GetServiceResponseHandler_21_cl extends jRunTime {

  /**
   * Volatile so that a stopMoving call from another thread is seen by the keepMoving loop.
   */
  private volatile boolean _inMove_ = false;
  private boolean _commonWasNull = false;

  /**
   * Blocks the calling thread, waking every 200 ms, until stopMoving clears the flag.
   */
  public void keepMoving() {
    _inMove_ = true;
    while (_inMove_)
      move();
  }

  public void move() {
      try {
        // An interrupt is swallowed here, so the loop in keepMoving only ends through stopMoving.
        Thread.sleep(200);
      } catch (InterruptedException ex) {
      }
  }

  public void stopMoving() {
    _inMove_ = false;
  }

private boolean _isBreak_ = false;
private boolean _isContinue_ = false;
private boolean _loop_ = true;
/**
 * True on a new instance so init calls create; stack clears it once the session accepts this
 * instance into its cache, and later init calls then run reset instead.
 */
private boolean _NeedInitialise_ = true;

private String[] _varList_ = null;
private String[] _componentList_ = null;

/**
 * Static, so every instance shares one array, filled lazily by getParamList or getParamListStatic.
 */
private static String[] _paramList_ = null;

////////////////////////////////////////////////
// Variables
public jVar _SOA_d_SERVICE_RESPONSE_HANDLER;
public jVar _responseHandlerName;

////////////////////////////////////////////////
// Routine identifiers

protected static final int LABEL_EXIT = -3;
/**
 * Negative labels are terminal codes; invoke passes any positive return code to CB and any other
 * to check.
 */
protected static final int LABEL_STOP = -2;
protected static final int LABEL_NULL = -1;
protected static final int main = 0;


////////////////////////////////////////////////
// Main routine

protected int main() {
/* {%line:4%} */    _l(4, true);

/* {%line:4%}  */ INSERT__I__SOA_RESPONSE_HANDLER_COMMON();
/* {%line:6%} */    _l(6);

/* {%line:6%} */ if (boolVal(_SOA_d_SERVICE_RESPONSE_HANDLER)) {
/* {%line:7%} */      _l(7);

/* {%line:7%}  */     set(_responseHandlerName, _SOA_d_SERVICE_RESPONSE_HANDLER);
                     } else {
/* {%line:8%} */      _l(8);

/* {%line:8%} */      _l(9);
/* {%line:9%} */      // No handler configured: fall back to the default one
                      set(_responseHandlerName, "HandleServiceResponse");
                       }
/* {%line:10%} */    _l(10);

/* {%line:12%} */    _l(12, 257);

  // main always ends with LABEL_NULL, so invoke sends its result to check rather than CB.
  _Sys_ReturnTo = LABEL_NULL;
  return LABEL_NULL;
}

////////////////////////////////////////////////
// Static access

@Override
public jVar invoke(Object... args ) {
  // Exactly one argument is accepted, the handler name that main overwrites.
  if (args.length != 1)
    throw new RuntimeException("Wrong number of arguments : GetServiceResponseHandler has 1 arguments ");
  // Each NeedRestartException reports the restart, clears the restart flag, rebuilds state with
  // create, then loops to retry with the same argument.
  while(true) {
    try {
      return invoke(args[0]);
    } catch (NeedRestartException ex) {
          invokeRestart("GetServiceResponseHandler_21_cl", false, new jVar[] { _responseHandlerName });
          super.setNeedRestart(false);
          create();
    }
  }
}

/**
 * A new instance is not put in the session cache here; that happens through stack at the end of
 * invoke.
 */
public static jRunTime INSTANCE(jSession session ) {
  jRunTime aRuntime = session.getRuntimeCache("GetServiceResponseHandler_21_cl");
  if (aRuntime == null) {
    aRuntime = new GetServiceResponseHandler_21_cl();
    aRuntime.init(session);
  }
  return aRuntime;
}

public void stack(GetServiceResponseHandler_21_cl aRuntime) {
  // The flag is cleared only when the session reports that it stored the instance.
  if (session.setRuntimeCache("GetServiceResponseHandler_21_cl",aRuntime))
    _NeedInitialise_ = false;
}

public jVar invoke(Object __arg1) {
  int _retJmp = 0;
  // main writes the resolved name into this same variable, replacing the caller's value.
  _responseHandlerName = toVarNoCache(__arg1);
  // Saved so that the precision is put back after the routine, whatever main changed.
  int _Precision = session.getPrecision();
  invokeStart("GetServiceResponseHandler_21_cl", false, new jVar[] { _responseHandlerName });
  JBCCatchableException localCatchException = null;

  try {
    _retJmp = main();
  } catch (JBCCatchableException e) {
    try {
      // When the error handler returns Integer.MIN_VALUE the original exception is kept and
      // rethrown after cleanup; an exception thrown by the handler itself replaces it.
      if (lbl_CATCH__ERROR() == Integer.MIN_VALUE)
        localCatchException = e;
    } catch (JBCCatchableException e2) {
      localCatchException = e2;
    }
  }

  // A positive code goes to CB, which dispatches through GOSUB without the call-stack check.
  if (_retJmp > 0)
    CB(_retJmp);
  else
    check(_retJmp);
  release();
  invokeStop("GetServiceResponseHandler_21_cl", false, new jVar[] { _responseHandlerName });
  session.setPrecision(_Precision);
  // The instance is cached before any rethrow, so it is reused after a failed call as well.
  stack(this);
  if (localCatchException != null)
    throw localCatchException;
  return _Sys_RetRoutine;
}

public String getBASICName() { return "GetServiceResponseHandler"; }
public static String getBASICNameStatic() { return "GetServiceResponseHandler"; }

public int getNbLines() { return 7; }
public static int getNbLinesStatic() { return 7; }

public String[] getVarList() {
  if (_varList_ == null) {
    _varList_ = new String[2];
    _varList_[0] = "SOA$SERVICE.RESPONSE.HANDLER(Common:SOA.RESPONSE.COMMON:0)";
    _varList_[1] = "responseHandlerName(jVar)";
  }
  return _varList_;
}

/**
 * Strips a trailing "(type)" suffix, e.g. "responseHandlerName(jVar)" becomes
 * "responseHandlerName", converts the name with jSystem.convertNameVar, and looks for the field on
 * this class and then on its superclass; any failure yields "N/A".
 */
public String getVarValue(String vVar) {
  String sType = "jVar";
  int iPos = vVar.lastIndexOf("(");
  if (iPos>0) {
     String s = vVar.substring(iPos+1, vVar.length()-1);
     vVar = vVar.substring(0, iPos);
  }
  String sVar = jSystem.convertNameVar(vVar);
  try {
     Field f;
     String s;
     try {
        f = this.getClass().getDeclaredField(sVar);
        s = f.getType().getName();
     } catch (NoSuchFieldException nsfe) {
        f = this.getClass().getSuperclass().getDeclaredField(sVar);
        s = f.getType().getName();
     }
     if (s.equals("long"))
        return String.valueOf(f.getLong(this));
     if (s.equals("String"))
        return (String) f.get(this);
     if (!s.equals("unknow"))
        return ((jVar) f.get(this)).toExternalString();
     try {
        return ((jVar) f.get(this)).toExternalString();
     } catch (Exception e) {
        try {
          return (String) f.get(this);
        } catch (Exception e2) {
           try {
              return String.valueOf(f.getLong(this));
           } catch (Exception e3) {
           }
        }
     }
  } catch (Exception e) {
     // On abandonne
  }
  return "N/A";
}

/**
 * Unlike getVarValue, the "(type)" suffix picks how the value is written: "long" parses it,
 * "String" stores it as is, anything else calls set on the jVar; any exception, including a bad
 * number, returns "! Failure !".
 */
public String setVarValue(String vVar, String vValue) {
  String sType = "jVar";
  int iPos = vVar.lastIndexOf("(");
  if (iPos>0) {
     String s = vVar.substring(iPos+1, vVar.length()-1);
     sType = s;
     vVar = vVar.substring(0, iPos);
  }
  String sVar = jSystem.convertNameVar(vVar);
  try {
     Field f;
     try {
       f = this.getClass().getDeclaredField(sVar);
     } catch (NoSuchFieldException nsfe) {
       f = this.getClass().getSuperclass().getDeclaredField(sVar);
     }
     if (sType.equals("long")) {
        f.setLong(this, Long.parseLong(vValue));
        return vValue;
     }
     if (sType.equals("String")) {
        f.set(this, vValue);
        return vValue;
     }
     ((jVar) f.get(this)).set(vValue);
     return vValue;
  } catch (Exception e) {
     // echec
  }
  return "! Failure !";
}

public int INSERT__I__SOA_RESPONSE_HANDLER_COMMON() {
  // Binds the common variable on the first call only; later calls keep the same reference.
  if (_SOA_d_SERVICE_RESPONSE_HANDLER == null)
    _SOA_d_SERVICE_RESPONSE_HANDLER = session.getCommonNamed("SOA.RESPONSE.COMMON", 0, "SOA$SERVICE.RESPONSE.HANDLER");
  return 0;
}


@Override
public void init(jSession session) {
  super.init(session);
  // A fresh instance runs create; one that has already been cached runs reset.
  if (_NeedInitialise_)
  create();
  else {
  reset();
  }
}

public String[] getComponentList() {
  if (_componentList_ == null) {
    _componentList_ = new String[0];
  }
  return _componentList_;
}

public void create() {
}

public void reset() {
}


public void CLEAR() {
  _file0001.CLEAR();
  _responseHandlerName.CLEAR();
}

public void release() {
}

protected void GOSUB(int Label) {
  GOSUB (Label, true);
}

protected void GOSUB(int Label, boolean ProtectionCallStack) {
  int ReturnCode = LABEL_NULL;
  // If checkCallStack throws, the subroutine state becomes LABEL_EXIT, dispatch is skipped and
  // check receives LABEL_EXIT.
  if (ProtectionCallStack) {
    try {
      checkCallStack("-gs:" + getLabelName(Label));
    } catch (Exception e) {
      session.setStateSubroutine(LABEL_EXIT);
      Label = LABEL_EXIT;
      ReturnCode = LABEL_EXIT;
    }
  }
  // Only the main label runs code; any other label leaves ReturnCode at LABEL_NULL.
  switch (Label) {
    case LABEL_EXIT:
      break;
    default:
      break;
    case main:
      ReturnCode = main();
      break;
  }
  check(ReturnCode);
}

protected void CB(int _ReturnCode) {
  GOSUB(_ReturnCode, false);
}

private String getLabelName(int Label) {
  String sLabel = "";
    return sLabel;
}

public String[] getParamList() {
  if (_paramList_ == null) {
    _paramList_ = new String[1];
    _paramList_[0] = "responseHandlerName";
  }
  return _paramList_;
}

public jVar[] getParams() {
  return new jVar[] { _responseHandlerName };
}

public static String[] getParamListStatic() {
  if (_paramList_ == null) {
    _paramList_ = new String[1];
    _paramList_[0] = "responseHandlerName";
  }
  return _paramList_;
}

/**
 * Collects public fields whose names start with the prefix, drops the prefix and turns underscores
 * into dots, joined by sFM, e.g. "_h__i__d__d__e__n__fields_A_B" gives "A.B"; with none the result
 * is empty.
 */
public jVar getDataStructureNames() {
  StringBuilder names = new StringBuilder();
  boolean first = true;
  Class c = this.getClass();
  for (Field f : c.getFields()) {
    if (f.getName().startsWith("_h__i__d__d__e__n__fields_")) {
      if (!first)
        names.append(sFM);
      first = false;
      names.append(f.getName().substring("_h__i__d__d__e__n__fields_".length()).replace('_', '.'));
    }
  }
  return jVarFactory.get(names.toString());
}

/**
 * Reverses the naming of getDataStructureNames, reads the static String[] from that field and
 * joins it with sFM; if there is no such field or reading fails, the result is empty.
 */
public jVar getDataStructureFields(Object name) {
  String nameStr = name.toString();
  StringBuilder fields = new StringBuilder();
  try {
    Field f = this.getClass().getField("_h__i__d__d__e__n__fields_" + nameStr.replace('.', '_'));
    if (f != null) {
      String[] tab = (String[]) f.get(null);
      boolean first = true;
      for (String s : tab) {
        if (!first)
          fields.append(sFM);
        first = false;
        fields.append(s);
      }
    }
  } catch (Exception e) {
  }
  return jVarFactory.get(fields.toString());
}
public static String[] getDependenciesStatic() { return new String[0]; }

public String getPathFileNameBasic() { return "/mnt/resource/jenkins/workspace/Integration-Factory/TAFJ/R21/SoaFramework/src/main/basic/GetServiceResponseHandler.b"; }
public static String getPathFileNameBasicStatic() { return "/mnt/resource/jenkins/workspace/Integration-Factory/TAFJ/R21/SoaFramework/src/main/basic/GetServiceResponseHandler.b"; }

public String getCompileInfo() { return "1619458581646\t26 Apr 2021 17:36:21\tbuild-host.example\t3"; }
public static String getCompileInfoStatic() { return "1619458581646\t26 Apr 2021 17:36:21\tbuild-host.example\t3"; }

public String getPackageBasic() { return ""; }
public static String getPackageBasicStatic() { return ""; }
public String getImportBasic() { return "com.fendenor.t24"; }
public static String getImportBasicStatic() { return "com.fendenor.t24"; }

public String getVersion() { return "R21_AMR.0"; }
public static String getVersionStatic() { return "R21_AMR.0"; }

public String getReplacementInfo() { return "false"; }
}
