package app.expr;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import mb.a0_2;
import mb.c0_2;
import mb.i_2;
import mb.s_2;
import mb.u_2;

public abstract class Expr extends c0_2 {
    /**
     * Holds the same four values that parse matches as bare atoms.
     */
    public static final Set ops;

    static {
        ops = new HashSet<>(
                Arrays.asList(u_2.s3, u_2.u3, u_2.r3, u_2.ga));
    }

    protected Expr(a0_2 d) {
        super(d);
    }

    public abstract int count();

    /**
     * Wraps the given object after resolving a reference and unpacking a
     * single-element array; returns null when no kind matches.
     */
    public static Expr parse(a0_2 d) {
        // A reference is resolved first so every match below sees the target object.
        if (d.Q0())
            d = ((s_2) d).m1();
        // A one-element list is treated as its only element, so a wrapped atom matches the same as
        // the atom itself.
        if (d.M0()) {
            i_2 p = (i_2) d;
            if (p.size() == 1)
                d = p.j1(0);
        }
        // Bare values are checked before list heads; ga matches here as a bare value and again
        // below as a list head, where it gives WrapExpr.
        if (u_2.s3.equals(d))
            return new AtomExpr.OneAtomExpr();
        if (u_2.u3.equals(d))
            return new AtomExpr.ThreeAtomExpr();
        if (u_2.r3.equals(d))
            return new AtomExpr.FourAtomExpr();
        if (u_2.ga.equals(d))
            return new FuncExpr.NoArgExpr();
        if (d.M0()) {
            i_2 p = (i_2) d;
            u_2 s = p.n1(0);
            if (u_2.M1.equals(s))
                return new ListExpr.OneExpr(p);
            if (u_2.N1.equals(s))
                return new ListExpr.ThreeArgExpr(p);
            if (u_2.i7.equals(s))
                return new ListExpr.ThreeExpr(p);
            if (u_2.z6.equals(s))
                return new ListExpr.CountExpr(p);
            if (u_2.L6.equals(s))
                return new FuncExpr.BinaryFuncExpr(p);
            if (u_2.ic.equals(s))
                return new FuncExpr.UnaryFuncExpr(p);
            // A four-element list takes CountArgsExpr; any other size takes ArgsExpr, which counts
            // the same way.
            if (u_2.t3.equals(s))
                return p.size() == 4 ? new FuncExpr.CountArgsExpr(p) : new FuncExpr.ArgsExpr(p);
            if (u_2.ga.equals(s))
                return new FuncExpr.WrapExpr(p);
        }
        return null;
    }
}
