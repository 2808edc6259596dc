// Stand-in for the Kwai render SDK's arithmetic name resolver (not served by any registry): it
// resolves the numeric constants Infinity, NaN, Math.PI and Math.E, and no other name.
package com.kwai.network.render;

public final class ArithmeticFactory extends PropertyFactory {
    public static final ArithmeticFactory DEFAULT = new ArithmeticFactory();

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public ExpressionProperty create(String name) {
        switch (name) {
            case "Infinity":
                return constant(name, Double.POSITIVE_INFINITY);
            case "NaN":
                return constant(name, Double.NaN);
            case "Math.PI":
                return constant(name, Math.PI);
            case "Math.E":
                return constant(name, Math.E);
            default:
                return null;
        }
    }
}
