// Stand-in for the Kwai render SDK's logic name resolver (not served by any registry): it resolves
// "undefined" to a null value, and no other name.
package com.kwai.network.render;

public final class LogicFactory extends PropertyFactory {
    public static final LogicFactory DEFAULT = new LogicFactory();

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public ExpressionProperty create(String name) {
        return "undefined".equals(name) ? constant(name, null) : null;
    }
}
