// Stand-in for the host program's data module (jalralio.smodulos): called members only.
package jalralio.smodulos.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;
import jalralio.smodulos.jpa.Impuesto;

public class Calculador {

    /**
     * Precio sin los impuestos de la lista (tasas en por ciento, sumadas), a la escala dada.
     * El módulo siempre pasa false y cero en los dos parámetros intermedios, que aquí no se usan.
     */
    public BigDecimal calcularPrecioSinImpuestos(BigDecimal precio, List<Impuesto> impuestos, boolean incluido, BigDecimal cuota, int escala) {
        BigDecimal tasas = BigDecimal.ZERO;
        for (Impuesto i : impuestos) {
            tasas = tasas.add(i.getTasa());
        }
        BigDecimal factor = BigDecimal.ONE.add(tasas.movePointLeft(2));
        return precio.divide(factor, MathContext.DECIMAL128).setScale(escala, RoundingMode.HALF_UP);
    }
}
