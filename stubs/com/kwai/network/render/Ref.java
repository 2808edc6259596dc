// Stand-in for the resolved-name type of the Kwai render SDK's expression engine (not served by
// any registry): a name in an expression resolves to a Ref, whose value is read on evaluation.
package com.kwai.network.render;

public interface Ref {
    Object getValue(EvalContext evalContext, Object obj);
}
