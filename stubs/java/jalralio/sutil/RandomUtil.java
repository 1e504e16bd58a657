// Stand-in for the host's random helper (jalralio.sutil.RandomUtil).
package jalralio.sutil;

import java.util.concurrent.ThreadLocalRandom;

/**
 * For 3 digits: 100 to 999.
 */
public class RandomUtil {

    // A random number with exactly the given number of digits
    public static long createRandomInteger(int digitos) {
        long min = (long) Math.pow(10, digitos - 1);
        return ThreadLocalRandom.current().nextLong(min, min * 10);
    }
}
