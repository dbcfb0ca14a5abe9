/*
 * Wraps the utilization request so Gson nests it under a top-level LineGraphRequest key.
 */
package com.pelravik.android.home.linkutilization.model

import com.google.gson.annotations.SerializedName

class LineGraphRequest(
        @SerializedName("LineGraphRequest") val ciRequest: CIRequestUtilization
)
