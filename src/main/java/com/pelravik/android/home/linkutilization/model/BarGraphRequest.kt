/*
 * Wraps the utilization request so Gson nests it under a top-level BarGraphRequest key.
 */
package com.pelravik.android.home.linkutilization.model

import com.google.gson.annotations.SerializedName

class BarGraphRequest(
        @SerializedName("BarGraphRequest") val ciRequest: CIRequestUtilization
)
