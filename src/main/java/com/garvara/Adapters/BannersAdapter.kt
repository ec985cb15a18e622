/*
 * Pages banners through a state-saving fragment pager, with one page per entry in dataSource. Each
 * page is a BannerFragment built without arguments. getItem sets a flag, and the next getCount
 * call clears it and calls notifyDataSetChanged once.
 */
package com.garvara.Adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.garvara.Models.Banner
import com.garvara.mvp.Banner.Views.BannerFragment

class BannersAdapter(fm: FragmentManager?, context: Context?, dataSource: ArrayList<Banner>): FragmentStatePagerAdapter(fm!!) {

    /**
     * getItem sets this and the next getCount clears it, so each getItem call leads to at most one
     * notifyDataSetChanged call.
     */
    private var doNotifyDataSetChangedOnce = false
    var myContext : Context? = null
    var dataSource: ArrayList<Banner>

    init {
        this.myContext = context
        this.dataSource = dataSource

    }

    override fun getItem(position: Int): Fragment {
        doNotifyDataSetChangedOnce = true
        return BannerFragment()
    }

    /**
     * The page count always comes from dataSource.size, so an empty list gives zero pages.
     */
    override fun getCount(): Int {
        if (doNotifyDataSetChangedOnce) {
            doNotifyDataSetChangedOnce = false
            notifyDataSetChanged()
        }
        return dataSource.size
    }


}
