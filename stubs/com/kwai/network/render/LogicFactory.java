// Stand-in for the Kwai render SDK's logic name resolver (not served by any registry). Which names
// it resolves is not visible from its callers, so it resolves none.
package com.kwai.network.render;

public final class LogicFactory extends PropertyFactory {
    public static final LogicFactory DEFAULT = new LogicFactory();

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public ExpressionProperty create(String name) {
        return null;
    }
}
