// Stand-in for the Kwai render SDK's factory of expression properties (not served by any
// registry). It is the expression engine's RefFactory: resolving a name creates its property, or
// gives null when the factory does not handle the name.
package com.kwai.network.render;

public abstract class PropertyFactory implements RefFactory {
    public abstract ExpressionProperty create(String expression);

    @Override
    public Ref resolve(String name) {
        return create(name);
    }
}
