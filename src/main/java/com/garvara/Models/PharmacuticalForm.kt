/*
 * Holds a pharmaceutical form's id and name, copied from JSON only when they are strings.
 */
package com.garvara.Models

import org.json.JSONObject

class PharmacuticalForm() {


    var id = ""
    var name = ""


    constructor(jsonObject: JSONObject?) : this() {
        if (jsonObject != null) {

            // Indexing calls get, which throws JSONException for a missing key; a non-String value
            // leaves the default "".
            val _id = jsonObject["id"]
            if (_id is String) {
                this.id = _id
            }

            val _name = jsonObject["name"]
            if (_name is String) {
                this.name = _name
            }
        }
    }
}
