package com.fendenor.tafj.runtime;

import com.fendenor.tafj.common.constants.ConstantsBasic;
import com.fendenor.tafj.common.jSession;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;

/**
 * Stand-in for the TAFJ runtime's jRunTime, the base of every compiled jBC routine. It runs the routines the session
 * holds; the debugger and call stack bookkeeping does nothing here.
 */
public class jRunTime {

  protected static final String sFM = ConstantsBasic.sFM;

  protected jSession session;
  protected int _Sys_ReturnTo;
  protected jVar _Sys_RetRoutine = jVarFactory.get();
  protected jVar _file0001 = jVarFactory.get();

  public void init(jSession session) {
    this.session = session;
  }

  public jVar invoke(Object... parameters) {
    return _Sys_RetRoutine;
  }

  protected void CALL_AT(String name, Object[] parameters) {
    session.call(name, parameters);
  }

  /** jBC arguments pass by reference: a jVar is handed back as it is. */
  protected jVar toVarNoCache(Object value) {
    return value instanceof jVar ? (jVar) value : jVarFactory.get(value);
  }

  protected void set(jVar target, Object value) {
    target.set(value == null ? "" : value.toString());
  }

  /** jBC truth: "" and 0 are false. */
  protected boolean boolVal(jVar value) {
    String text = value.toString().trim();
    try {
      return !text.isEmpty() && Double.parseDouble(text) != 0;
    } catch (NumberFormatException e) {
      return true;
    }
  }

  protected jVar op_ne(jVar left, Object right) {
    return truth(!left.toString().equals(String.valueOf(right)));
  }

  protected jVar op_and(jVar left, jVar right) {
    return truth(boolVal(left) && boolVal(right));
  }

  protected jVar NOT(jVar value) {
    return truth(!boolVal(value));
  }

  private jVar truth(boolean value) {
    return jVarFactory.get(value ? "1" : "0");
  }

  protected void _l(int line) {
  }

  protected void _l(int line, boolean start) {
  }

  protected void _l(int line, int flags) {
  }

  protected void invokeStart(String name, boolean debug) {
  }

  protected void invokeStart(String name, boolean debug, jVar[] parameters) {
  }

  protected void invokeStop(String name, boolean debug) {
  }

  protected void invokeStop(String name, boolean debug, jVar[] parameters) {
  }

  protected void invokeRestart(String name, boolean debug, jVar[] parameters) {
  }

  protected void setNeedRestart(boolean needRestart) {
  }

  protected void check(int line) {
  }

  protected void checkCallStack(String label) {
  }

  /** There is no CATCH label. */
  protected int lbl_CATCH__ERROR() {
    return Integer.MIN_VALUE;
  }
}
