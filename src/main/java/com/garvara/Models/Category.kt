/*
 * Builds a Category by reading four keys through get_String with "" as the last argument; a null
 * object keeps all defaults.
 */
package com.garvara.Models

import com.garvara.Utilities.get_String

import org.json.JSONObject

class Category {
    var _id: String = ""
    var name: String = ""
    var imageCat: String = ""
    var imageSub: String = ""

    constructor()
    constructor(jsonObject: JSONObject?){
        if(jsonObject != null) {
            _id = get_String(jsonObject, "_id", "")
            name = get_String(jsonObject, "name", "")
            // imageCat comes from "img_url" and imageSub from "image_url", despite the similar key
            // names.
            imageCat = get_String(jsonObject, "img_url", "")
            imageSub = get_String(jsonObject, "image_url", "")
        }
    }

}
