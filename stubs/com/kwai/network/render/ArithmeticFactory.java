// Stand-in for the Kwai render SDK's arithmetic name resolver (not served by any registry). Which
// names it resolves is not visible from its callers, so it resolves none.
package com.kwai.network.render;

public final class ArithmeticFactory extends PropertyFactory {
    public static final ArithmeticFactory DEFAULT = new ArithmeticFactory();

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public ExpressionProperty create(String name) {
        return null;
    }
}
