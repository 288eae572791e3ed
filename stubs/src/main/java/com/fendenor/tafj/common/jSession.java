package com.fendenor.tafj.common;

import com.fendenor.tafj.common.exception.JBCCatchableException;
import com.fendenor.tafj.runtime.jRunTime;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TAFJ runtime's jSession: the runtime cache, precision, named commons, and T24's routines by name.
 * T24's routines are put here with putRoutine, as the T24 server would hold them.
 */
public class jSession {

  private final Map<String, jRunTime> runtimeCache = new HashMap<String, jRunTime>();
  private final Map<String, jVar> commons = new HashMap<String, jVar>();
  private final Map<String, jRunTime> routines = new HashMap<String, jRunTime>();
  private int precision = 4;
  private int stateSubroutine;

  public jRunTime getRuntimeCache(String name) {
    return runtimeCache.get(name);
  }

  public boolean setRuntimeCache(String name, jRunTime runtime) {
    runtimeCache.put(name, runtime);
    return true;
  }

  public int getPrecision() {
    return precision;
  }

  public void setPrecision(int precision) {
    this.precision = precision;
  }

  public void setStateSubroutine(int stateSubroutine) {
    this.stateSubroutine = stateSubroutine;
  }

  public jVar getCommonNamed(String common, int index, String name) {
    String key = common + ":" + index;
    if (!commons.containsKey(key)) {
      commons.put(key, jVarFactory.get());
    }
    return commons.get(key);
  }

  public void putRoutine(String name, jRunTime routine) {
    routine.init(this);
    routines.put(name, routine);
  }

  public jRunTime getRoutine(String name) {
    return routines.get(name);
  }

  /** Runs the routine of that name, failing as TAFJ does when there is none. */
  public void call(String name, Object[] parameters) {
    jRunTime routine = routines.get(name);
    if (routine == null) {
      throw new JBCCatchableException("SUBROUTINE_CALL_FAIL " + name);
    }
    routine.invoke(parameters);
  }
}
