package com.fendenor.tafj.basic;

import com.fendenor.tafj.common.jSession;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.runtime.jRunTime;

/**
 * Stand-in for TAFJ's CheckRoutineExist routine: sets its second argument to 1 when the session holds a routine of the
 * name in its first, else to 0.
 */
public class CheckRoutineExist extends jRunTime {

  public static jRunTime INSTANCE(jSession session) {
    CheckRoutineExist routine = new CheckRoutineExist();
    routine.init(session);
    return routine;
  }

  @Override
  public jVar invoke(Object... parameters) {
    set(toVarNoCache(parameters[1]), session.getRoutine(parameters[0].toString()) != null ? "1" : "0");
    return _Sys_RetRoutine;
  }
}
