package jalralio.semultiservicios.exception;

/**
 * Excepcion RPS
 */
public class RPS extends Exception{

    /**
     * Constructor vacio
     */
    public RPS(){
        // Checked exception, so callers must catch or declare it.
        super();
    }
    /**
     * Constructor con mensaje
     * @param mens
     */
    public RPS(String mens){
        super(mens);
    }
}
