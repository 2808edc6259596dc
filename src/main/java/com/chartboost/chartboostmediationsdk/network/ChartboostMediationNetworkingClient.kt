package com.chartboost.chartboostmediationsdk.network

import okhttp3.OkHttpClient

/**
 * The function to instantiate the Chartboost Mediation SDK OkHttp client.
 */
private val ChartboostMediationNetworkingClient = {
    OkHttpClient.Builder().addInterceptor(
        ChartboostMediationNetworking.createHttpLoggingInterceptor(),
    ).also { builder ->
        ChartboostMediationNetworking.customInterceptor?.let { interceptor ->
            builder.addInterceptor(interceptor)
        }
    }.build()
}
