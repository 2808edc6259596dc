// Stand-in for the mediation SDK's banner view and its sizes, and the banner load request and
// result.
package com.chartboost.chartboostmediationsdk.ad

import android.content.Context
import android.util.Size
import android.widget.FrameLayout
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError
import org.json.JSONObject

class ChartboostMediationBannerAdView(context: Context) : FrameLayout(context) {
    open class ChartboostMediationBannerSize(val width: Int, val height: Int, val isAdaptive: Boolean = false) {
        /**
         * The real size class also offers MEDIUM, LEADERBOARD and adaptive sizes; this stub has
         * only STANDARD.
         */
        object STANDARD : ChartboostMediationBannerSize(320, 50)

        companion object {
            fun asSize(size: ChartboostMediationBannerSize?): Size? = size?.let { Size(it.width, it.height) }

            @JvmName("toSize")
            fun ChartboostMediationBannerSize.asSize(): Size? = asSize(this)
        }
    }
}

class ChartboostMediationBannerAdLoadRequest(
    val placement: String,
    val size: ChartboostMediationBannerAdView.ChartboostMediationBannerSize,
)

class ChartboostMediationBannerAdLoadResult(
    val loadId: String,
    val metrics: JSONObject,
    val error: ChartboostMediationError?,
    val winningBidInfo: Map<String, String>?,
    val placement: String,
    val size: Size?,
)
