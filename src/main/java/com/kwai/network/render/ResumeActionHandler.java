/*
 * Turns a resume-render event into a TriggerEvent on the event bus. The schemes are logged first,
 * and when they are null nothing is dispatched; otherwise they become the event's trigger keys.
 */
package com.kwai.network.render;

import android.util.Log;

public class ResumeActionHandler implements RenderEventHandler {

    public final EventDispatcher eventBus;

    @Override
    public void onResumeRender(int eventType, RenderTarget target, ResumeRenderParams params) {
        StringBuilder sb = new StringBuilder();
        sb.append("ResumeActionService resumeRenderEvent schemes:");
        sb.append(params.schemes == null ? "" : String.valueOf(params.schemes));
        AdLogger.log("ADBrowserLogger", sb.toString());
        if (params.schemes == null) {
            return;
        }

        Log.i("TextItemNode", "triggerKey = " + params.schemes);
        TriggerEvent event = new TriggerEvent();
        event.triggerKeys = params.schemes;
        // Dispatch is keyed by the TriggerEvent class.
        eventBus.dispatch(TriggerEvent.class, event);
    }

    public ResumeActionHandler(EventDispatcher eventBus) {
        this.eventBus = eventBus;
    }
}
