// Stand-in for the evaluation context of the Kwai render SDK's expression engine (not served by
// any registry). The properties here read live state and need nothing from it.
package com.kwai.network.render;

public class EvalContext {
}
