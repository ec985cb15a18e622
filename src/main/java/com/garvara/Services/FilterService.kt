/*
 * Holds process-wide filter and sort state for product listings in mutable singleton fields.
 * productsSort turns a numeric option into a sort field and direction and keeps the five radio
 * flags in step.
 */
package com.garvara.Services

import com.garvara.Models.Banner

import java.util.ArrayList

object FilterService {
    var scroll:Boolean = false
    var applyFilter:Boolean = false
    var posicionMas:Boolean = false
    var categoClk:Boolean = false
    var bannerClk:Boolean = false
    var laboratoryId: String = ""
    var laboratoryName: String = ""
    var pharmaceuticalFormId: String = ""
    var pharmaceuticalFormName: String = ""
    var fromView: String = ""

    /**
     * The lists are mutable and shared by every reader of this object.
     */
    var word: String = ""
    var skues = ArrayList<String>()
    var banners = ArrayList<Banner>()

    /**
     * At start only azRbtn is true, and productsSort leaves exactly one flag true for options 1 to
     * 5.
     */
    var azRbtn  = true
    var zaRbtn  = false
    var menorRbtn  = false
    var mayorRbtn  = false
    var exisRbtn  = false

    /**
     * For example, 2 gives PRICING, ASC and only menorRbtn true, while any value outside 1 to 5
     * changes nothing.
     */
    fun productsSort(number : Int){
        when(number){
            1->{
                fieldSort = "PRICING"
                sort = "DESC"
                azRbtn  = false
                zaRbtn  = false
                menorRbtn  = false
                mayorRbtn  = true
                exisRbtn  = false
            }
            2->{
                fieldSort = "PRICING"
                sort = "ASC"
                azRbtn  = false
                zaRbtn  = false
                menorRbtn  = true
                mayorRbtn  = false
                exisRbtn  = false
            }
            3->{
                fieldSort = "DESCRIP"
                sort = "ASC"
                azRbtn  = true
                zaRbtn  = false
                menorRbtn  = false
                mayorRbtn  = false
                exisRbtn  = false
            }
            4->{
                fieldSort = "DESCRIP"
                sort = "DESC"
                azRbtn  = false
                zaRbtn  = true
                menorRbtn  = false
                mayorRbtn  = false
                exisRbtn  = false
            }
            5->{
                fieldSort = "STOCK"
                sort = "DESC"
                azRbtn  = false
                zaRbtn  = false
                menorRbtn  = false
                mayorRbtn  = false
                exisRbtn  = true
            }
        }
    }

    /**
     * These stay empty until productsSort gets a valid option.
     */
    var fieldSort: String =""
    var sort: String = ""
}
