/*
 * Holds the panel and its join point so ActionAspect can run PMultiservicios.doEditarTrm through
 * this closure; run reads both back from the closure state.
 */
package jalralio.semultiservicios;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditarTrmClosure extends AroundClosure {

	public EditarTrmClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] values = this.state;
		PMultiservicios panel = (PMultiservicios) values[0];
		PMultiservicios.doEditarTrm(panel,
				(JoinPoint) values[1]);
		return null;
	}
}
