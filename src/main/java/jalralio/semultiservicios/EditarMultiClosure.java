/*
 * Holds the panel and its join point so ActionAspect can run PMultiservicios.doEditarMulti through
 * this closure; run reads both back from the closure state.
 */
package jalralio.semultiservicios;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditarMultiClosure extends AroundClosure {

	public EditarMultiClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] values = this.state;
		PMultiservicios panel = (PMultiservicios) values[0];
		PMultiservicios.doEditarMulti(panel,
				(JoinPoint) values[1]);
		return null;
	}
}
