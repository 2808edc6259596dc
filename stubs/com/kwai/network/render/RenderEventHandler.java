// Stand-in for the render-event handler interface of the Kwai render SDK (not served by any
// registry).
package com.kwai.network.render;

public interface RenderEventHandler {
    void onResumeRender(int eventType, RenderTarget target, ResumeRenderParams params);
}
