/*
 * Singleton sharing a picked file's Uri, its path strings and filename.
 */
package com.garvara.Services

import android.net.Uri

object UrlXlsxService {
    var uri : Uri? = null
    var uriPath : String = ""
    var uriXlsx : String = ""
    var filename: String = ""
}
