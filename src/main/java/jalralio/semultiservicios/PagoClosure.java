package jalralio.semultiservicios;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs doPago with the panel and join point stored at construction; always returns null.
 */
public class PagoClosure extends AroundClosure {

	public PagoClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] values = this.state;
		PMultiservicios panel = (PMultiservicios) values[0];
		PMultiservicios.doPago(panel, (JoinPoint) values[1]);
		return null;
	}
}
