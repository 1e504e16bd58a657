// Stand-in for the host's money converter (jalralio.sutil.converter.MonedaConverter): BigDecimal
// to text like "$1,500.00" and back, between the given prefix and suffix.
package jalralio.sutil.converter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import org.jdesktop.beansbinding.Converter;

/**
 * Reverse keeps only digits, dots and minus signs: "$1,500.00" gives 1500.00.
 */
public class MonedaConverter extends Converter<BigDecimal, String> {

    private final String prefijo, sufijo;

    public MonedaConverter(String prefijo, String sufijo) {
        this.prefijo = prefijo;
        this.sufijo = sufijo;
    }

    @Override
    public String convertForward(BigDecimal value) {
        return prefijo + new DecimalFormat("$#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value) + sufijo;
    }

    @Override
    public BigDecimal convertReverse(String value) {
        return new BigDecimal(value.replaceAll("[^0-9.\\-]", ""));
    }
}
