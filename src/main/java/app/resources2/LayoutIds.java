/*
 * Declares one public int constant, fuelPriceLayoutId, in an abstract holder class.
 */
package app.resources2;

public abstract class LayoutIds {
    public static final int fuelPriceLayoutId=2131558506;
}
