package app.callbacks;

/**
 * Both kind branches behave identically. b() returns the function's Boolean result, and equality
 * and hashing depend only on the wrapped function, never on kind.
 */
public final class FunctionKeyWrapper implements w1.a_2.a_3, cg.f_2 {
    public final int kind;
    public final bg.a_2 function;

    public FunctionKeyWrapper(bg.a_2 supplier, int kind) {
        this.kind = kind;
        this.function = supplier;
    }

    @Override
    public final pf.a_2 a() {
        return this.function;
    }

    @Override
    public final boolean b() {
        int kind = this.kind;
        bg.a_2 function = this.function;
        switch (kind) {
            case 0:
                // The result is cast to Boolean, so a null or non-Boolean result throws.
                return ((Boolean)function.invoke()).booleanValue();
            default:
                return ((Boolean)function.invoke()).booleanValue();
        }
    }

    @Override
    public final boolean equals(Object other) {
        int kind = this.kind;
        bg.a_2 function = this.function;
        boolean equals = false;
        switch (kind) {
            case 0:
                // Equal only to objects implementing both interfaces whose a() matches this
                // function under cg.l_2.a.
                if (other instanceof w1.a_2.a_3 && other instanceof cg.f_2) {
                    equals = cg.l_2.a(function, ((cg.f_2)other).a());
                }
                return equals;
            default:
                if (other instanceof w1.a_2.a_3 && other instanceof cg.f_2) {
                    equals = cg.l_2.a(function, ((cg.f_2)other).a());
                }
                return equals;
        }
    }

    @Override
    public final int hashCode() {
        int kind = this.kind;
        bg.a_2 function = this.function;
        switch (kind) {
            case 0:
                // Hashes the function alone, matching equals, which ignores kind.
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }
}
