/*
 * Wrapper holding no PDF object; SimpleExprImpl adds no members and stays abstract.
 */
package app.expr;

import com.itextpdf.kernel.pdf.PdfObjectWrapper;

public abstract class SimpleExpr extends PdfObjectWrapper {
    protected SimpleExpr() {
        super(null);
    }

    public abstract static class SimpleExprImpl extends SimpleExpr {

    }
}
