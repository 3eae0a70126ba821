/*
 * Runs the activity's item-click body once the login aspect calls proceed.
 */
package com.calravex.cyvelor.app.shenlun.SLSpracitice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LvItemClickClosure extends AroundClosure {
   public LvItemClickClosure(Object[] closureState) {
      super(closureState);
   }

   @Override
   public Object run(Object[] args) {
      Object[] closureState = this.state;
      // The state indices match the array built in onLvItemClick: activity, boxed position, join
      // point.
      SLSpecialListActivity.onLvItemClickBody((SLSpecialListActivity)closureState[0], Conversions.intValue(closureState[1]), (JoinPoint)closureState[2]);
      return null;
   }
}
