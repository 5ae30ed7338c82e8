/*
 * Turns a PDF colour-space object into a typed wrapper whose count() gives its number of colour
 * components. parse is the single entry point: it resolves one level of indirect reference,
 * unwraps one-element arrays, then matches first on bare device names and then on the name heading
 * an array. It picks an AtomExpr, ListExpr or FuncExpr subclass, and each subclass decides count()
 * and whether the wrapped object must be indirect.
 */
package app.expr;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.itextpdf.kernel.pdf.PdfObject;
import com.itextpdf.kernel.pdf.PdfObjectWrapper;
import com.itextpdf.kernel.pdf.PdfArray;
import com.itextpdf.kernel.pdf.PdfIndirectReference;
import com.itextpdf.kernel.pdf.PdfName;

public abstract class Expr extends PdfObjectWrapper {
    /**
     * Holds the four names that parse accepts as bare values.
     */
    public static final Set ops;

    static {
        ops = new HashSet<>(
                Arrays.asList(PdfName.DeviceGray, PdfName.DeviceRGB, PdfName.DeviceCMYK, PdfName.Pattern));
    }

    protected Expr(PdfObject d) {
        super(d);
    }

    public abstract int count();

    /**
     * Wraps the given object after resolving a reference and unpacking a
     * single-element array; returns null when no kind matches.
     */
    public static Expr parse(PdfObject d) {
        // d must be non-null, and only one level of reference is followed.
        if (d.isIndirectReference())
            d = ((PdfIndirectReference) d).getRefersTo();
        if (d.isArray()) {
            PdfArray p = (PdfArray) d;
            // A one-element array such as [/DeviceRGB] is reduced to its element, so it yields
            // ThreeAtomExpr with count 3.
            if (p.size() == 1)
                d = p.get(0);
        }
        // Bare values are checked before list heads; Pattern matches here as a bare value and again
        // below as a list head, where it gives WrapExpr.
        if (PdfName.DeviceGray.equals(d))
            return new AtomExpr.OneAtomExpr();
        if (PdfName.DeviceRGB.equals(d))
            return new AtomExpr.ThreeAtomExpr();
        if (PdfName.DeviceCMYK.equals(d))
            return new AtomExpr.FourAtomExpr();
        if (PdfName.Pattern.equals(d))
            return new FuncExpr.NoArgExpr();
        if (d.isArray()) {
            PdfArray p = (PdfArray) d;
            PdfName s = p.getAsName(0);
            if (PdfName.CalGray.equals(s))
                return new ListExpr.OneExpr(p);
            if (PdfName.CalRGB.equals(s))
                return new ListExpr.ThreeArgExpr(p);
            if (PdfName.Lab.equals(s))
                return new ListExpr.ThreeExpr(p);
            if (PdfName.ICCBased.equals(s))
                return new ListExpr.CountExpr(p);
            if (PdfName.Indexed.equals(s))
                return new FuncExpr.BinaryFuncExpr(p);
            if (PdfName.Separation.equals(s))
                return new FuncExpr.UnaryFuncExpr(p);
            if (PdfName.DeviceN.equals(s))
                return p.size() == 4 ? new FuncExpr.CountArgsExpr(p) : new FuncExpr.ArgsExpr(p);
            if (PdfName.Pattern.equals(s))
                return new FuncExpr.WrapExpr(p);
        }
        return null;
    }
}
