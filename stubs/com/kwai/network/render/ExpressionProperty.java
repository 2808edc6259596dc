// Stand-in for the Kwai render SDK's expression property (not served by any registry): a name
// resolved in an expression, whose value is read on each evaluation.
package com.kwai.network.render;

public abstract class ExpressionProperty implements Ref {
    public final String expression;

    public ExpressionProperty(String expression) {
        this.expression = expression;
    }

    @Override
    public abstract Object getValue(EvalContext evalContext, Object obj);
}
