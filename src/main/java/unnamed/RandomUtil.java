/*
 * Random ints from one shared generator; random(3, 5) gives 3 + nextInt(3), so 3, 4 or 5.
 */
package unnamed;

import java.util.Random;

public final class RandomUtil {
    private static Random random = new Random();

    // 0..n-1
    public static int random(int n) {
        return random.nextInt(n);
    }

    // a..b
    public static int random(int a, int b) {
        return a + random.nextInt(b - a + 1);
    }
}
