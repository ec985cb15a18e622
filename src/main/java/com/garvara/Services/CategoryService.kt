/*
 * Shared singleton holding the category list and the selected category and subcategory ids.
 */
package com.garvara.Services

import com.garvara.Models.Category

import java.util.ArrayList

object CategoryService {
    var categorias: ArrayList<Category> = ArrayList()
    var catego_principal_id: String = ""
    var subcatego_principal_id:String = ""
}
