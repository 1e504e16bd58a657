package jalralio.semultiservicios;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs doRecargar with the panel and join point stored at construction; always returns null.
 */
public class RecargarClosure extends AroundClosure {

	public RecargarClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] values = this.state;
		PMultiservicios panel = (PMultiservicios) values[0];
		PMultiservicios.doRecargar(panel,
				(JoinPoint) values[1]);
		return null;
	}
}
