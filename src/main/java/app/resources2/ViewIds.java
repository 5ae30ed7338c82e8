/*
 * Declares three public static final int constants in an abstract holder class.
 */
package app.resources2;

public abstract class ViewIds {
    public static final int cornerCellId=2131361809;
    public static final int headerCellId=2131361810;
    public static final int labelTextId=2131361817;
}
