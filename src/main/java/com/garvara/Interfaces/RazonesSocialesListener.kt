/*
 * Callback that passes a RazonSocial together with an Int position to razonSocialClicked.
 */
package com.garvara.Interfaces

import com.garvara.Models.RazonSocial

interface RazonesSocialesListener {

    fun razonSocialClicked(razonSocial: RazonSocial, position: Int)
}
