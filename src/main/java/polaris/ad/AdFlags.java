/*
 * A single static switch that stays false until other code sets it.
 */
package polaris.ad;

public final class AdFlags
{
    public static boolean enabled;
}
