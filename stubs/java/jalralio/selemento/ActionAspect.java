// Stand-in for the host's action aspect (jalralio.selemento.ActionAspect). The host's aspect checks
// permissions; this one only runs the action.
package jalralio.selemento;

import org.aspectj.lang.ProceedingJoinPoint;

public class ActionAspect {

    private static final ActionAspect aspecto = new ActionAspect();

    public static ActionAspect aspectOf() {
        return aspecto;
    }

    public Object around(ProceedingJoinPoint pjp) {
        try {
            return pjp.proceed();
        } catch (RuntimeException | Error ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new RuntimeException(ex);
        }
    }

    public Object actionValidator(ProceedingJoinPoint pjp) {
        return around(pjp);
    }
}
