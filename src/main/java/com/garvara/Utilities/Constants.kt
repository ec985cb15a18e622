/*
 * Holds shared preference and screen-finish key names, plus a dollar-prefixed grouped price
 * format.
 */
package com.garvara.Utilities

import java.text.DecimalFormat

object Constants {
    var KPreferencesName = "PREFERENCES"
    var kFinishActivity = "kFinishActivity"
    var kFinishSucursalMapActivity = "kFinishSucursalMapActivity"
    val priceFormat:DecimalFormat = DecimalFormat("${'$'}#,###.###")
}
