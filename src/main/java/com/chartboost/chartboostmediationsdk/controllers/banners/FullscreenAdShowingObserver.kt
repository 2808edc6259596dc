package com.chartboost.chartboostmediationsdk.controllers.banners

import com.chartboost.chartboostmediationsdk.utils.FullscreenAdShowingState

/**
 * Used to pause and resume auto refresh during a fullscreen ad's lifecycle
 *
 * @property controller The [BannerController] the fullscreen ad helper is associated with.
 */
private class FullscreenAdShowingObserver(
    private val controller: BannerController
) : FullscreenAdShowingState.FullscreenAdShowingStateObserver {
    /**
     * Refresh is paused for as long as a fullscreen ad is on screen, so the banner does not change
     * behind it.
     */
    override fun onFullscreenAdShown() {
        controller.pauseRefresh()
    }

    /**
     * Dismissal does not resume refresh directly. It goes through checkAndResumeRefresh, so that
     * check still decides whether refresh restarts.
     */
    override fun onFullscreenAdDismissed() {
        controller.checkAndResumeRefresh()
    }
}
