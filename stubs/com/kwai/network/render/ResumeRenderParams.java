// Stand-in for the parameters of a "resume render" event in the Kwai render SDK (not served by any
// registry): the schemes to resume with, or null.
package com.kwai.network.render;

import java.util.List;

public class ResumeRenderParams {
    public List<String> schemes;
}
